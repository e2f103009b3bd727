/*
 * Robolectric tests of the rating dialog opened with view callbacks, run against SdkServer started
 * from the example data. show() reapplies the app id, opens the dialog, pumps the main looper for
 * up to 1500 ms and returns the showing dialog or null. Each callback appends to events, so the
 * tests assert the exact order of show, button and dismiss reports. Market links are read from the
 * activity's started intents.
 */
package com.bytedance.ttgame.module.rating

import android.app.Activity
import android.app.Dialog
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.ttgame.framework.module.spi.ModuleManager
import com.bytedance.ttgame.module.rating.api.IRatingService
import com.bytedance.ttgame.module.rating.api.IRatingViewCallback
import com.bytedance.ttgame.module.rating.api.RatingResponse
import com.bytedance.ttgame.module.rating.impl.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.SdkServer

/** The rating dialog, its buttons, and its dismissal by the game and by the host. */
@RunWith(RobolectricTestRunner::class)
class RatingDialogTest {
    private val events = mutableListOf<String>()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val service get() = ModuleManager.getService(IRatingService::class.java)!!

    @Before
    fun setUp() {
        gameSdkConfig()
        SdkServer.start(serverPort, exampleData)
    }

    @After
    fun tearDown() = SdkServer.stop()

    private fun show(appId: String = "1001"): Dialog? {
        gameSdkConfig(appId)
        service.showRatingView(activity, object : IRatingViewCallback {
            override fun onShow() { events += "show" }
            override fun onDismiss() { events += "dismiss" }
            override fun onCancelBtnClick() { events += "cancel" }
            override fun onSubmitBtnClick() { events += "submit" }
        })
        // A dialog still showing from an earlier show() would end this wait at once, so each test
        // closes one dialog before showing another.
        waitFor(1500) { latestShownDialog() != null }
        return latestShownDialog()
    }

    private fun Dialog.title() = findViewById<TextView>(R.id.dialog_title).text.toString()

    @Test
    fun showsServerTextWithAppIcon() {
        // Registering the icon lets the test check that icon_app shows this very drawable.
        val icon = activity.getDrawable(activity.applicationInfo.icon)
        shadowOf(activity.packageManager).setApplicationIcon(activity.packageName, icon)
        val dialog = show()!!
        // The title expected from the server's answer for app 1001.
        assertEquals("Enjoying Tiny Tanks? Give it five stars!", dialog.title())
        assertSame(icon, dialog.findViewById<ImageView>(R.id.icon_app).drawable)
        assertEquals(listOf("show"), events)
    }

    @Test
    fun failedRequestShowsDefaultTextWithAppName() {
        // With the server stopped the request fails, yet a dialog is still expected, titled with
        // the app name.
        SdkServer.stop()
        assertEquals("Enjoying Rating Game? Please rate us!", show()!!.title())
    }

    @Test
    fun unsuccessfulAnswerShowsNothing() {
        // App 1002 is expected to get neither a dialog nor any callback.
        assertNull(show(appId = "1002"))
        assertEquals(emptyList<String>(), events)
        // A message alone does not make a response successful.
        assertFalse(RatingResponse().apply { message = "ok" }.isSuccess)
    }

    @Test
    fun cancelDismissesThenReports() {
        installMarket(activity)
        // Cancel reports dismiss before cancel and, even with a market installed, opens nothing.
        show()!!.findViewById<Button>(R.id.cancel).performClick()
        assertEquals(listOf("show", "dismiss", "cancel"), events)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun submitReportsOpensMarketWhereResolvableThenDismisses() {
        // No app resolves market links yet, so submit starts no activity.
        show()!!.findViewById<Button>(R.id.submit).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        installMarket(activity)
        show()!!.findViewById<Button>(R.id.submit).performClick()
        val market = shadowOf(activity).nextStartedActivity
        // The link names the running app's own package.
        assertEquals("market://details?id=" + activity.packageName, market.dataString)
        // MarketHelper names a market package only for the channel i18nToutiao.
        assertNull(market.`package`)
        // Submit reports before its dismissal, the reverse of cancel.
        assertEquals(listOf("show", "submit", "dismiss", "show", "submit", "dismiss"), events)
    }

    @Test
    fun dismissedByGameAndByHostRelease() {
        show()
        // A dismissal by the game still reports onDismiss.
        service.dismissRatingView()
        show()
        // Releasing the module closes the second dialog and reports its dismissal too.
        ModuleManager.release()
        assertEquals(listOf("show", "dismiss", "show", "dismiss"), events)
        assertFalse(latestShownDialog() != null)
    }
}
