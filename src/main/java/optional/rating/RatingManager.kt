/*
 * Drives the rating prompt: showRating replaces any earlier dialog, requests the prompt text over
 * the network and shows the dialog from the request's callback. The manager is the dialog's
 * callback: it logs button presses, forwards every event to the caller's callback, and opens the
 * store page on submit. activity and callback keep the latest showRating arguments for later use.
 */
package optional.rating

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.y
import com.bytedance.ttgame.framework.module.network.IRetrofitService
import com.bytedance.ttgame.framework.module.spi.ModuleManager
import com.bytedance.ttgame.module.rating.api.IRatingViewCallback
import com.bytedance.ttgame.module.rating.api.RatingApi
import com.bytedance.ttgame.module.rating.api.RatingResponse
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants
import timber.log.Timber

class RatingManager : IRatingViewCallback {

    private val TAG = "gsdk_rating"

    var dialog: RatingDialog? = null

    var callback: IRatingViewCallback? = null

    var activity: Activity? = null

    /**
     * 创建评级弹窗并获取弹窗内容
     */
    fun showRating(activity: Activity, callback: IRatingViewCallback) {
        this.activity = activity
        this.callback = callback

        // The old dialog's callback is cleared before it is dismissed, so its onDismiss doesn't
        // reach the caller that was just stored.
        dialog?.apply {
            this.callback = null
            dismiss()
        }

        dialog = RatingDialog(activity)
        dialog?.callback = this

        fetchRatingContent()
    }

    /**
     * 获取评级弹窗内容
     */
    private fun fetchRatingContent() {
        // The !! throws if no IRetrofitService is registered. showRating never shows the dialog
        // itself; only the handlers below do.
        ModuleManager.getService(IRetrofitService::class.java)!!.createNewRetrofit(ChannelConstants.GSDK_SERVER_URL)
            .create(RatingApi::class.java)
            .fetchContents(true)
            .enqueue(object : com.bytedance.retrofit2.e<RatingResponse> {
                // This shows the dialog with the default title that RatingDialog set.
                override fun a(
                    call: Call<RatingResponse>?,
                    throwable: Throwable?
                ) {
                    // Just show default content
                    dialog?.show()
                }

                override fun a(
                    call: Call<RatingResponse>?,
                    httpResponse: y<RatingResponse>?
                ) {
                    if (httpResponse != null && httpResponse.e()) {
                        val response = httpResponse.f()
                        if (response.isSuccess) {
                            // A null data or doc gives an empty string, which keeps the default
                            // title. A doc of "Enjoying the game?" replaces it.
                            val title = response.data?.doc ?: ""
                            if (!TextUtils.isEmpty(title)) {
                                dialog?.setDialogTitle(title)
                            }
                            dialog?.show()
                        }
                    }
                }

            })
    }

    fun dismissDialog() {
        dialog?.dismiss()
    }

    override fun onShow() {
        super.onShow()
        callback?.onShow()
    }

    override fun onDismiss() {
        super.onDismiss()
        callback?.onDismiss()
    }

    override fun onCancelBtnClick() {
        Timber.tag(TAG).i("Click Cancel Button")
        callback?.onCancelBtnClick()
    }

    override fun onSubmitBtnClick() {
        Timber.tag(TAG).i("Click Submit Button")
        callback?.onSubmitBtnClick()
        // The caller is notified before the store jump, so its handler runs before any activity
        // starts.
        jumpToMarket()
    }

    private fun jumpToMarket() {
        val uri = Uri.parse("market://details?id=" + activity?.applicationContext?.packageName)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // If this name is empty, the intent is left open to any app handling the market URI;
        // otherwise it is pinned to that package.
        val packageName = MarketHelper.getMarketPackage()
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName)
        }
        activity?.apply {
            // Checking first keeps startActivity from throwing ActivityNotFoundException when
            // nothing handles the intent; in that case only a warning is logged.
            if (canResolveIntent(this, intent)) {
                Timber.tag(TAG).i("jump to app market. packageName: $packageName")
                startActivity(intent)
            } else {
                Timber.tag(TAG).w("cannot ResolveIntent, so cannot jump to market. packageName: $packageName")
            }
        }
    }

    private fun canResolveIntent(context: Context, intent: Intent?): Boolean {
        if (intent == null) {
            return false
        }
        return try {
            // MATCH_DEFAULT_ONLY keeps only activities accepting CATEGORY_DEFAULT, which is what
            // startActivity launches. A null list or a thrown error counts as unresolvable.
            val list = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            list?.isNotEmpty() ?: false
        } catch (e: Throwable) {
            Timber.tag(TAG).w("queryIntentActivities has error, error: ${e.message}")
            false
        }
    }
}
