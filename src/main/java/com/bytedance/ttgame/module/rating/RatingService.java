/*
 * Builds the market-feedback parameters from a fixed market package name, the feedback_url entry
 * of the raw SDK config and the constant 1, then hands them to a.a().a as a JSONObject when
 * initMarket runs.
 */
package com.bytedance.ttgame.module.rating;

import com.bytedance.praisedialoglib.b.a;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;
import com.google.gson.Gson;

import optional.rating.MarketFeedbackParams;

import org.json.JSONException;
import org.json.JSONObject;

public class RatingService extends BaseRatingService {
    @Override
    public void initMarket() {
        MarketFeedbackParams marketFeedbackParams = new MarketFeedbackParams("com.android.vending",
                SdkCoreData.getInstance().getConfig().rawConfig.optString("feedback_url"), 1);
        try {
            // Gson writes the parameters as a JSON string that JSONObject parses back; a parse
            // failure is only printed, and nothing is passed on.
            a.a().a(new JSONObject(new Gson().toJson(marketFeedbackParams)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
