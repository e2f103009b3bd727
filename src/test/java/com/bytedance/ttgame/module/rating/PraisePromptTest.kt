/*
 * Robolectric tests of the config-driven praise prompt, run against SdkServer started from the
 * example data before each test and stopped after it. Most cases go through prompt(), which resets
 * the hook counter, reapplies app id and channel, asks the service to show, and pumps the main
 * looper until the game's hook fires or a dialog is showing. It then returns the callback the game
 * would report through. Assertions read events from the SdkCoreData log tag and market links from
 * the activity's started intents.
 */
package com.bytedance.ttgame.module.rating

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.ttgame.framework.module.spi.ModuleManager
import com.bytedance.ttgame.module.rating.api.IRatingService
import com.bytedance.ttgame.module.rating.api.callback.CustomDialogManager
import com.bytedance.ttgame.module.rating.api.callback.ICustomRatingDialog
import com.bytedance.ttgame.module.rating.api.callback.IRatingDialogCallback
import com.bytedance.ttgame.module.rating.configration.PraiseDialogNetworkImpl
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import server.SdkServer

/** The praise prompt, its events and feedback, the server judge, the default dialog, the network. */
@RunWith(RobolectricTestRunner::class)
class PraisePromptTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Fetched from ModuleManager on each access rather than held, and !! fails at once if no
     * IRatingService is registered.
     */
    private val service get() = ModuleManager.getService(IRatingService::class.java)!!
    /**
     * Counts hand-offs to the game's own dialog; prompt() zeroes it, so each call sees only its
     * own prompt.
     */
    private var prompts = 0
    private val log get() = ShadowLog.getLogsForTag("SdkCoreData").map { it.msg }
    private val good = "rating_click {\"click_button\":\"good\"}"

    @Before
    fun setUp() {
        gameSdkConfig()
        SdkServer.start(serverPort, exampleData)
        // Registered afresh for each test; it is called when the prompt should appear in the
        // game's own dialog instead of the default one.
        service.setCustomUICallback(object : ICustomRatingDialog {
            override fun onCustomRatingShow() { prompts++ }
        })
    }

    @After
    fun tearDown() = SdkServer.stop()

    /**
     * Returns null both when nothing showed and when the default dialog showed; callers tell these
     * cases apart with latestShownDialog().
     */
    private fun prompt(config: GameRatingConfig = GameRatingConfig(), appId: String = "1001", channel: String = "gp"): IRatingDialogCallback? {
        prompts = 0
        gameSdkConfig(appId, channel)
        service.showRatingView(activity, config)
        // The decision may arrive asynchronously, so the looper is pumped for up to 1500 ms; a
        // timeout only leaves prompts at 0.
        waitFor(1500) { prompts > 0 || latestShownDialog() != null }
        // CustomDialogManager holds whichever callback was set last, so takeIf drops one left over
        // from an earlier prompt when this one did not reach the game.
        return CustomDialogManager.getInstance().iPraiseDialogCallback.takeIf { prompts > 0 }
    }

    @Test
    fun customPromptReachesGameAndPraiseIsLoggedAndOpensMarket() {
        // Driven in the order a game's dialog reports. Because a choice was made, the dismissal
        // logs no cancel after the good click.
        prompt()!!.apply {
            onDialogShow()
            onPraiseBtnClick()
            onDialogDismiss()
        }
        assertEquals(listOf("rating_exposure {}", good), log)
        // Praise opens the market page for the config's packageName(), aimed at the
        // com.android.vending package.
        val market = shadowOf(activity).nextStartedActivity
        assertEquals("market://details?id=com.tanks.game", market.dataString)
        assertEquals("com.android.vending", market.`package`)
    }

    @Test
    fun feedbackGoesToGameAndDismissWithoutChoiceIsCancel() {
        val config = GameRatingConfig()
        prompt(config)!!.apply {
            onFeedbackBtnClick()
            onDialogDismiss()
        }
        // The same config is used again so that feedback accumulates; this second prompt is closed
        // without pressing any button.
        prompt(config)!!.onDialogDismiss()
        // goToFeedback receives the feedback_url set in gameSdkConfig. Only the bare dismiss logs
        // cancel; the first dismiss, after feedback, logs nothing more.
        assertEquals(listOf("https://tanks.example/feedback"), config.feedback)
        assertEquals(listOf("rating_click {\"click_button\":\"bad\"}", "rating_click {\"click_button\":\"cancel\"}"), log)
    }

    @Test
    fun channelSettingDecides() {
        // The example data is expected to refuse channel "other". Once the server is stopped the
        // setting is missing, and the prompt shows.
        assertNull(prompt(channel = "other"))
        SdkServer.stop()
        // A missing setting allows the prompt.
        assertNotNull(prompt(channel = "other"))
    }

    @Test
    fun serverJudgeShowsOnlyOnCode100() {
        // App 1001's enable answer has code 100, as the network test checks; with judging on, app
        // 1002 is expected to get no prompt.
        assertNull(prompt(GameRatingConfig(judge = true), appId = "1002"))
        assertNotNull(prompt(GameRatingConfig(judge = true)))
        // The default dialog shown on the server's answer belongs to the activity's window.
        assertNull(prompt(GameRatingConfig(defaultDialog = true, judge = true)))
        // Equal tokens mean the dialog sits on the activity's window. Dismissing it keeps the next
        // prompt's wait from ending on this stale dialog.
        latestShownDialog()!!.apply { assertEquals(activity.window.attributes.token, window!!.attributes.token) }.dismiss()
        SdkServer.stop()
        // With the server down a judged prompt stays hidden, whereas an unjudged one shows in
        // channelSettingDecides.
        assertNull(prompt(GameRatingConfig(judge = true)))
    }

    @Test
    fun defaultDialogShowsGameTexts() {
        assertNull(prompt(GameRatingConfig(defaultDialog = true)))
        // The root under android.R.id.content is the dialog's vertical layout. Buttons are
        // TextViews too, so only the ImageView is filtered out.
        val content = latestShownDialog()!!.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val views = (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<TextView>()
        assertEquals(listOf("Having fun?", "Tell us what you think", "Love it", "Needs work"), views.map { it.text.toString() })
        // Index 2 is the positive button; its click reports praise and then dismisses the dialog.
        views[2].performClick()
        assertNull(latestShownDialog())
        assertEquals(listOf("rating_exposure {}", good), log)
    }

    @Test
    fun networkPostSplitsUrlAndSendsCommonParamsAsFields() {
        gameSdkConfig()
        val network = PraiseDialogNetworkImpl()
        val fields = HashMap<String, String>()
        // A full URL with a query is passed. The answer is the raw JSON body, and the common
        // params, app_id among them, land in fields.
        val answer = network.a(0, ChannelConstants.BSDK_SERVER_URL + "/gsdk/praise/enable?scene=1", fields)
        assertEquals(100, JSONObject(answer!!).getInt("code"))
        assertEquals("1001", fields["app_id"])
        // Text with no scheme or host yields null rather than an exception.
        assertNull(network.a(0, "no url", fields))
    }
}
