/*
 * Maps the build channel to a market package: i18nToutiao gets one, every other channel an empty
 * string.
 */
package optional.rating;

public class MarketHelper {

    public static String getMarketPackage() {
        switch (BuildConfig.CHANNEL) {
            case "i18nToutiao":
                return "com.android.vending";

            default:
                return "";
        }
    }
}
