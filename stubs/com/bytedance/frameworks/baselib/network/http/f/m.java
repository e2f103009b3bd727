// Stand-in for the maker's network library: splits a URL for a request.
package com.bytedance.frameworks.baselib.network.http.f;

import android.util.Pair;

import java.net.URI;
import java.net.URLDecoder;
import java.util.Map;

public class m {
    /**
     * Splits url into its address (scheme://host:port) and path, and puts its query params into
     * params; null when url has no scheme or host.
     */
    public static Pair<String, String> a(String url, Map<String, String> params) {
        try {
            URI uri = new URI(url);
            if (uri.getScheme() == null || uri.getRawAuthority() == null) return null;
            if (uri.getRawQuery() != null) {
                for (String pair : uri.getRawQuery().split("&")) {
                    String[] nameValue = pair.split("=", 2);
                    params.put(URLDecoder.decode(nameValue[0], "UTF-8"),
                            nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
                }
            }
            return new Pair<>(uri.getScheme() + "://" + uri.getRawAuthority(), uri.getRawPath());
        } catch (Exception e) {
            return null;
        }
    }
}
