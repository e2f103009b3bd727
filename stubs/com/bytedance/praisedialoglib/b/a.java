// Stand-in for the maker's praise-dialog library: keeps the market and feedback params.
package com.bytedance.praisedialoglib.b;

import org.json.JSONObject;

public class a {
    private static final a INSTANCE = new a();
    private JSONObject mParams = new JSONObject();

    public static a a() {
        return INSTANCE;
    }

    /** Takes marketPackage, feedbackUrl and type. */
    public void a(JSONObject params) {
        mParams = params;
    }

    public JSONObject b() {
        return mParams;
    }
}
