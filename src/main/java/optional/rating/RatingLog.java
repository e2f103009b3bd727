/*
 * Sends rating analytics through the SDK core logger. An exposure is sent with an empty payload; a
 * click carries the pressed button under click_button.
 */
package optional.rating;

import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;

import org.json.JSONException;
import org.json.JSONObject;

public class RatingLog {

    private static final String CLICK_EVENT = "rating_click";
    private static final String EXPOSURE_EVENT = "rating_exposure";

    public static final String GOOD_VALUE = "good";
    public static final String BAD_VALUE = "bad";
    public static final String CANCEL_VALUE = "cancel";

    public static void sendExposure() {
        SdkCoreData.getInstance().sendLog(EXPOSURE_EVENT, new JSONObject());
    }

    public static void sendClick(String clickButton) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null clickButton removes the key, so the click is logged with an empty payload.
            // The event is sent even if put throws.
            jsonObject.put("click_button", clickButton);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkCoreData.getInstance().sendLog(CLICK_EVENT, jsonObject);
    }
}
