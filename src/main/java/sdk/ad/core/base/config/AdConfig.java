package sdk.ad.core.base.config;

import com.jy.jysdk.adnet.http.response.ADInfo;
import com.jy.jysdk.adnet.http.response.SKSet;
import com.jy.jysdk.adnet.http.response.Tracking;

import java.util.List;

/**
 * One slot of a cached ad entry, with the place it is shown for and the id of the response that
 * brought it.
 */
public class AdConfig {

    public final ADInfo entry;
    public final SKSet slot;
    public String placeId;
    public final String reqId;

    public AdConfig(ADInfo entry, SKSet slot, String placeId, String reqId) {
        this.entry = entry;
        this.slot = slot;
        this.placeId = placeId;
        this.reqId = reqId;
    }

    public SKSet getSlot() {
        return slot;
    }

    public String getGroupName() {
        return entry.getGroupname();
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getReqId() {
        return reqId;
    }

    public List<Tracking> getTrackings() {
        return entry.getTrackings();
    }

    public String getExtra() {
        return entry.getExtra();
    }

    public String getAdTag() {
        return entry.getAdtag();
    }
}
