// Stand-in for the maker's network library: the SDK's common request params.
package com.bytedance.frameworks.baselib.network.http;

import com.bytedance.ttgame.framework.module.applog.AppLogContext;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;

import java.util.Locale;
import java.util.Map;

public class e {
    public static void a(Map<String, String> params, boolean isApi) {
        params.put("app_id", SdkCoreData.getInstance().getConfig().appId);
        params.put("device_id", AppLogContext.getInstance().getServerDeviceId());
        params.put("lang", Locale.getDefault().getLanguage());
    }
}
