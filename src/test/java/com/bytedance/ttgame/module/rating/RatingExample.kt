/*
 * Shared fixtures for the rating tests, plus a runnable walk-through of the game's side. The
 * helpers apply the SDK config, make market links resolvable, pump the main looper, find the
 * showing dialog, and supply a game config and a dialog look. run() first opens the rating dialog,
 * presses submit and lets the host release the module. It then registers a custom prompt that
 * praises at once, and prints the host log and the opened market link.
 */
package com.bytedance.ttgame.module.rating

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.bytedance.ttgame.framework.module.spi.ModuleManager
import com.bytedance.ttgame.module.rating.api.IRatingService
import com.bytedance.ttgame.module.rating.api.IRatingViewCallback
import com.bytedance.ttgame.module.rating.api.callback.CustomDialogManager
import com.bytedance.ttgame.module.rating.api.callback.ICustomRatingDialog
import com.bytedance.ttgame.module.rating.api.configration.IRatingConfig
import com.bytedance.ttgame.module.rating.api.configration.IRatingUIConfig
import com.bytedance.ttgame.module.rating.impl.R
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import server.SdkServer
import java.io.File
import java.net.URI

/**
 * A relative path is resolved against the working directory, so runs must start from the module
 * root.
 */
val exampleData = File("src/test/resources/rating-data.json")
/**
 * SdkServer listens on the port of GSDK_SERVER_URL, so requests to that URL reach it.
 */
val serverPort = URI(ChannelConstants.GSDK_SERVER_URL).port

/** The game's SDK config, as the host reads it. */
fun gameSdkConfig(appId: String = "1001", channel: String = "gp") = SdkCoreData.getInstance().init(
    JSONObject().put("app_id", appId).put("channel_op", channel).put("feedback_url", "https://tanks.example/feedback"))

/** A market app on the device, so that market links resolve. */
fun installMarket(context: Context) {
    // com.android.vending is the package the praise tests expect the market intent to name.
    val market = ComponentName("com.android.vending", "com.android.vending.Market")
    shadowOf(context.packageManager).apply {
        addActivityIfNotPresent(market)
        addIntentFilterForActivity(market, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("market")
        })
    }
}

/** Runs the main looper until the condition holds or the time is up; returns the condition. */
fun waitFor(millis: Long = 3000, condition: () -> Boolean): Boolean {
    // A real-time bound is used because answers come from other threads; each pass sleeps 20 ms,
    // then runs what those threads posted to the main looper.
    val end = System.currentTimeMillis() + millis
    while (!condition() && System.currentTimeMillis() < end) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
    // Evaluated once more, so a condition met by the last idle counts as true.
    return condition()
}

/**
 * The latest dialog Robolectric recorded may already be dismissed, so only a showing one is
 * returned, otherwise null.
 */
fun latestShownDialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

/**
 * defaultDialog picks the module's own dialog over the game's hook; judge leaves the decision to
 * the server.
 */
class GameRatingConfig(private val defaultDialog: Boolean = false, private val judge: Boolean = false) : IRatingConfig {
    /**
     * Each target passed to goToFeedback, in order, for the tests to assert.
     */
    val feedback = mutableListOf<String>()

    override fun packageName() = "com.tanks.game"

    override fun goToFeedback(context: Context, method: String) {
        println("game: feedback at $method")
        feedback += method
    }

    override fun needShowDefaultDialog() = defaultDialog

    override fun serverJudge() = judge

    override fun defaultUIConfig() = GameUIConfig
}

/**
 * The look of the module's default dialog; the four texts appear there in this order, as
 * defaultDialogShowsGameTexts expects.
 */
object GameUIConfig : IRatingUIConfig {
    override val mainBackgroundResId = android.R.color.white
    override val mainTitleString = "Having fun?"
    override val mainTitleStrColor = "#202020"
    override val mainTitleStrSize = 20
    override val secondTitleString = "Tell us what you think"
    override val secondTitleStrColor = "#606060"
    override val secondTitleStrSize = 14
    /**
     * All three middle image styles share one drawable.
     */
    override val middleImageResId = R.drawable.gsdk_rating_icon
    override val middleImageStyle2ResId = R.drawable.gsdk_rating_icon
    override val middleImageStyle3ResId = R.drawable.gsdk_rating_icon
    override val positiveBtnText = "Love it"
    override val positiveBtnTextColor = "#FFFFFF"
    override val positiveBtnResId = android.R.color.holo_green_dark
    override val positiveBtnTextSize = 16
    override val negativeBtnText = "Needs work"
    override val negativeBtnTextColor = "#FFFFFF"
    override val negativeBtnTextSize = 16
    override val negativeBtnResId = android.R.color.holo_red_dark
}

/**
 * The game's part, run under Robolectric by `mvn test -Pexample`. The SDK server stand-in answers
 * from -Ddata=<file> (this folder's rating-data.json by default); with no such file it stays stopped.
 */
@RunWith(RobolectricTestRunner::class)
class RatingExample {
    @Test
    fun run() {
        // -Ddata picks another data file; a missing one leaves the server stopped, so the failure
        // paths run.
        val data = File(System.getProperty("data", exampleData.path))
        if (data.isFile) SdkServer.start(serverPort, data) else println("SDK server stopped")
        gameSdkConfig()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        installMarket(activity)
        val service = ModuleManager.getService(IRatingService::class.java)!!

        println("== rating dialog")
        val callback = object : IRatingViewCallback {
            override fun onShow() = println("game: onShow")
            override fun onDismiss() = println("game: onDismiss")
            override fun onCancelBtnClick() = println("game: onCancelBtnClick")
            override fun onSubmitBtnClick() = println("game: onSubmitBtnClick")
        }
        service.showRatingView(activity, callback)
        // The dialog may appear asynchronously. If none shows within the default 3 s, that is
        // printed rather than failing.
        if (waitFor { latestShownDialog() != null }) {
            println("dialog title: " + latestShownDialog()!!.findViewById<TextView>(R.id.dialog_title).text)
            println("player presses submit")
            // installMarket above makes the market link resolvable, so submit opens it.
            latestShownDialog()!!.findViewById<Button>(R.id.submit).performClick()
            println("market link opened: " + shadowOf(activity).nextStartedActivity?.dataString)
            // Shown again so that the release below has an open dialog to close.
            service.showRatingView(activity, callback)
            waitFor { latestShownDialog() != null }
            println("host releases the module")
            ModuleManager.release()
        } else {
            println("no rating dialog")
        }

        println("== praise prompt")
        // This hook plays the game's dialog at once, reporting through the callback
        // CustomDialogManager holds for the current prompt.
        service.setCustomUICallback(object : ICustomRatingDialog {
            override fun onCustomRatingShow() {
                println("game: shows its own prompt; the player praises")
                CustomDialogManager.getInstance().iPraiseDialogCallback.apply {
                    onDialogShow()
                    onPraiseBtnClick()
                    onDialogDismiss()
                }
            }
        })
        // With no default dialog and no judging, the prompt is expected to go to the hook above.
        service.showRatingView(activity, GameRatingConfig())
        // Praise starts the market activity, so a started intent marks the prompt as done; peeking
        // leaves the intent for the print below.
        if (!waitFor { shadowOf(activity).peekNextStartedActivity() != null }) println("no praise prompt")
        // Prints every message logged under the SdkCoreData tag during the run.
        ShadowLog.getLogsForTag("SdkCoreData").forEach { println("host log: " + it.msg) }
        // nextStartedActivity consumes the intent; with none, the line prints null.
        println("market link opened: " + shadowOf(activity).nextStartedActivity?.let { "${it.dataString} (${it.`package`})" })
        SdkServer.stop()
    }
}
