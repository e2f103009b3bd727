/*
 * Mutable holder for a channel string and a market string that Gson maps to the JSON keys channel
 * and market. Both fields stay null until set.
 */
package optional.rating;

import com.google.gson.annotations.SerializedName;

public class RatingInfo {

    public RatingInfo() {

    }

    @SerializedName("channel")
    private String channel;

    @SerializedName("market")
    private String market;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }
}
