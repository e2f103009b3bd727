/*
 * Adapts the injected IRatingConfig and SDK-wide singletons to a library callback interface. The
 * app id comes from the SDK core config and the device id from the app-log context. The package
 * name, feedback navigation and default-dialog flag are delegated to mConfig. Dialog event names
 * are translated into RatingLog analytics calls.
 */
package com.bytedance.ttgame.module.rating.configration;

import android.content.Context;

import com.bytedance.praisedialoglib.depend.a;
import com.bytedance.ttgame.framework.module.applog.AppLogContext;
import com.bytedance.ttgame.module.rating.api.configration.IRatingConfig;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;

import optional.rating.RatingLog;

import org.json.JSONObject;

public class PraiseDialogAppConfigImpl implements a {
    private static final String TAG = "PraiseDialogAppConfigImpl";
    /**
     * Set only by the constructor; c, a(Context, String) and d dereference it, so it must be
     * non-null.
     */
    private IRatingConfig mConfig;

    public PraiseDialogAppConfigImpl(IRatingConfig config) {
        mConfig = config;
    }

    @Override
    public String a() {
        return SdkCoreData.getInstance().getConfig().appId;
    }

    @Override
    public String b() {
        return AppLogContext.getInstance().getServerDeviceId();
    }

    @Override
    public String c() {
        return mConfig.packageName();
    }

    @Override
    public void a(String event, JSONObject data) {
        // Show becomes an exposure; bad, good and close become clicks tagged bad, good and cancel.
        // Data is ignored, unknown events are dropped, and a null event throws
        // NullPointerException from the string switch.
        switch (event) {
            case "evaluate_pop_show":
                RatingLog.sendExposure();
                break;
            case "evaluate_pop_bad":
                RatingLog.sendClick(RatingLog.BAD_VALUE);
                break;
            case "evaluate_pop_good":
                RatingLog.sendClick(RatingLog.GOOD_VALUE);
                break;
            case "evaluate_pop_close":
                RatingLog.sendClick(RatingLog.CANCEL_VALUE);
                break;
            default:
        }
    }

    @Override
    public void a(Context context, String method) {
        mConfig.goToFeedback(context, method);
    }

    @Override
    public boolean d() {
        return mConfig.needShowDefaultDialog();
    }

    @Override
    public boolean e() {
        return false;
    }
}
