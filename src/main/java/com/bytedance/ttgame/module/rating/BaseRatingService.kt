/*
 * Shows a rating prompt in two ways. The deprecated methods hand straight to RatingManager. The
 * config-based showRatingView first requests remote settings and matches the SDK's channel against
 * a JSON list of channel entries. Only on a passing result that checkMarket also accepts does it
 * set up the praise-dialog library, call the subclass's initMarket and install a hook that routes
 * custom-dialog requests to the listener given to setCustomUICallback. The dialog is then tried at
 * once, or only after a server check when config.serverJudge() is true.
 */
package com.bytedance.ttgame.module.rating

import android.app.Activity
import android.content.Context
import com.bytedance.news.common.settings.api.SettingsData
import com.bytedance.praisedialoglib.callback.ICustomPraiseDialogCallback
import com.bytedance.praisedialoglib.callback.IPraiseDialogCallback
import com.bytedance.praisedialoglib.callback.IPraiseDialogEnableCallback
import com.bytedance.praisedialoglib.manager.PraiseDialogCfgManager
import com.bytedance.praisedialoglib.manager.PraiseDialogDependManager
import com.bytedance.praisedialoglib.manager.PraiseDialogManager
import com.bytedance.ttgame.framework.module.settings.SettingsManager
import com.bytedance.ttgame.module.rating.api.IRatingService
import com.bytedance.ttgame.module.rating.api.IRatingViewCallback
import com.bytedance.ttgame.module.rating.api.callback.CustomDialogManager
import com.bytedance.ttgame.module.rating.api.callback.ICustomRatingDialog
import com.bytedance.ttgame.module.rating.api.configration.IRatingConfig
import com.bytedance.ttgame.module.rating.configration.PraiseDialogConfigImpl
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import optional.rating.RatingInfo
import optional.rating.RatingManager
import timber.log.Timber

abstract class BaseRatingService : IRatingService {

    private val RATING_TAG = "gsdk_rating"

    /**
     * Key read from the app settings; its value is parsed as a JSON array of RatingInfo.
     */
    private val SETTINGS_ID = "gsdk_rating_channel"

    /**
     * Only this result code from checkDialogEnable lets the dialog show; any other code drops the
     * attempt silently.
     */
    private val DIALOG_ENABLE = 100

    /**
     * Read once when the service is constructed, so SdkCoreData's config must already be available
     * then; it is passed to tryShowDialog as the event source.
     */
    private val praiseEventFrom = SdkCoreData.getInstance().config.appId

    /**
     * While null, custom-dialog requests still register the adapter with CustomDialogManager but
     * notify no one.
     */
    private var mCustomRatingListener: ICustomRatingDialog? = null

    @Suppress("DEPRECATION")
    private val ratingManager = RatingManager()

    @Deprecated("230版本后废弃")
    override fun showRatingView(activity: Activity, callback: IRatingViewCallback) {
        Timber.tag(RATING_TAG).i("showRatingView.")
        ratingManager.showRating(activity, callback)
    }

    @Deprecated("230版本后废弃")
    override fun dismissRatingView() {
        Timber.tag(RATING_TAG).i("dismissRatingView.")
        ratingManager.dismissDialog()
    }

    @Deprecated("230版本后废弃")
    fun onRelease() {
        Timber.tag(RATING_TAG).i("onRelease.")
        ratingManager.dismissDialog()
    }

    override fun setCustomUICallback(customRatingDialogListener: ICustomRatingDialog) {
        mCustomRatingListener = customRatingDialogListener
    }

    /**
     * Subclasses can veto a show per market name, which is null when the settings could not be
     * read; the default allows every show.
     */
    open fun checkMarket(activity: Activity, marketPackage: String?): Boolean {
        return true
    }

    override fun showRatingView(activity: Activity, config: IRatingConfig) {
        // checkSettingsChannel invokes this once per channel entry, so several matching entries
        // repeat the setup and the show attempt; a false result returns before any setup.
        class MarketCheckCallback : Function2<Boolean, String?, Unit> {
            override fun invoke(result: Boolean, market: String?) {
                if (!result) {
                    return
                }
                if (!checkMarket(activity, market)) {
                    return
                }
                // Runs on every passing result, so the library is re-initialized with this config
                // before initMarket and the show calls.
                PraiseDialogDependManager.getInstance().init(PraiseDialogConfigImpl(config), activity.application)
                initMarket()
                PraiseDialogCfgManager.getInstance().setCustomPraiseDialogCallback(object : ICustomPraiseDialogCallback {
                    override fun onShowCustomDialog(callback: IPraiseDialogCallback) {
                        CustomDialogManager.getInstance()
                            .setIPraiseDialogCallback(RatingDialogCallbackAdapter(callback))
                        mCustomRatingListener?.onCustomRatingShow()
                    }
                })
                if (config.serverJudge()) {
                    // Asked with two zero arguments; the show happens only inside this callback.
                    PraiseDialogManager.getInstance().checkDialogEnable(0, 0, object : IPraiseDialogEnableCallback {
                        override fun onDialogEnableResult(code: Int, message: String?) {
                            if (code == DIALOG_ENABLE) {
                                PraiseDialogManager.getInstance().tryShowDialog(activity, praiseEventFrom)
                            }
                        }
                    })
                } else {
                    PraiseDialogManager.getInstance().tryShowDialog(activity, praiseEventFrom)
                }
            }
        }
        // Nothing is shown from here directly; every show starts inside the settings observer.
        checkSettingsChannel(activity, MarketCheckCallback())
    }

    // Reports, per configured channel entry, whether it matches this SDK's channel; on failure allows rating.
    private fun checkSettingsChannel(context: Context, callback: Function2<Boolean, String?, Unit>) {
        // A subclass of TypeToken keeps the List<RatingInfo> element type, which erasure would
        // otherwise lose for Gson.
        class ChannelMarketListType : TypeToken<List<RatingInfo>>()
        class ChannelMarketCallback : Function1<SettingsData?, Unit> {
            override fun invoke(settingsData: SettingsData?) {
                var list: List<RatingInfo>? = null
                try {
                    // A missing setting gives Gson null, so it yields null and the cast throws,
                    // falling into the catch below.
                    list = Gson().fromJson(
                        settingsData?.appSettings?.getString(SETTINGS_ID),
                        ChannelMarketListType().type
                    ) as List<RatingInfo>
                    list.forEach {
                        // Example: entries for channels A then B with the SDK on B give (false,
                        // A's market) then (true, B's market); return@forEach only ends the
                        // current iteration.
                        if (it.channel == SdkCoreData.getInstance().config.channelOp) {
                            callback.invoke(true, it.market)
                            return@forEach
                        } else {
                            callback.invoke(false, it.market)
                        }
                    }
                } catch (e: Exception) {
                    Timber.tag(RATING_TAG).d(e.toString())
                    // A setting that can't be read or parsed allows rating with no market name; a
                    // failure in the show itself is not retried.
                    if (list == null) callback.invoke(true, null)
                }
            }
        }
        SettingsManager.getInstance(context).requestSettings().observe(ChannelMarketCallback())
    }

    /**
     * Called after the library is initialized and before the custom-dialog hook is installed, once
     * per passing channel result.
     */
    abstract fun initMarket()
}
