/*
 * Sends HTTP requests for a library interface through RatingApi on a Retrofit client created once
 * per instance for the SDK server URL. The GET variant passes baseUrl straight through. The POST
 * variant first splits baseUrl into a URL and its query parameters, then sends those together with
 * the form fields. Both methods return the String from f() on the executed response and let any
 * exception reach the caller.
 */
package com.bytedance.ttgame.module.rating.configration;

import android.util.Pair;

import com.bytedance.frameworks.baselib.network.http.e;
import com.bytedance.frameworks.baselib.network.http.f.m;
import com.bytedance.praisedialoglib.depend.d;
import com.bytedance.ttgame.framework.module.network.IRetrofit;
import com.bytedance.ttgame.framework.module.network.IRetrofitService;
import com.bytedance.ttgame.framework.module.spi.ModuleManager;
import com.bytedance.ttgame.module.rating.api.RatingApi;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;

import java.util.LinkedHashMap;
import java.util.Map;

public class PraiseDialogNetworkImpl implements d {
    private IRetrofit mRetrofit;

    public PraiseDialogNetworkImpl() {
        // Built once here and reused by both request methods of this instance.
        mRetrofit = ModuleManager.INSTANCE.getService(IRetrofitService.class)
                .createNewRetrofit(ChannelConstants.BSDK_SERVER_URL);
    }

    @Override
    public String a(int maxLength, String baseUrl) throws Exception {
        return mRetrofit.create(RatingApi.class).doGet(true, baseUrl, maxLength)
                .execute().f();
    }

    @Override
    public String a(int maxLength, String baseUrl, Map<String, String> fieldMap) throws Exception {
        Map<String, String> queryMap = new LinkedHashMap<>();
        // Splits baseUrl and fills queryMap with the parameters it extracts, which are then sent
        // as the query of the POST.
        Pair<String, String> splitUrlPair = m.a(baseUrl, queryMap);
        // A failed split ends the POST before any request, and the caller gets null rather than an
        // exception.
        if (splitUrlPair == null) return null;
        String url = splitUrlPair.first;
        String postfixUrl = splitUrlPair.second;

        // Mutates the caller's fieldMap in place before it is sent as the POST body.
        e.a(fieldMap, true);

        // The target is rebuilt by joining the two split parts, while the extracted parameters
        // travel separately in queryMap.
        return mRetrofit.create(RatingApi.class).doPost(maxLength, url + postfixUrl, queryMap, fieldMap)
                .execute().f();
    }

    @Override
    public int a(Throwable throwable) {
        // Returns 0 for every throwable and does not inspect it.
        return 0;
    }
}
