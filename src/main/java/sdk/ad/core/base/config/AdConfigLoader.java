package sdk.ad.core.base.config;

import com.jy.jysdk.adnet.http.response.ADInfo;
import com.jy.jysdk.adnet.http.response.ADResponseBean;
import com.jy.jysdk.adnet.http.response.SKSet;

import java.util.List;

import app.model.cache.AdResponseCache;

/**
 * Finds slot configurations in the cached ad response.
 */
public class AdConfigLoader {

    /**
     * The first ad entry for the place and its first slot, or null when there is none.
     */
    public static AdConfig loadConfig(String placeId) {
        ADResponseBean response = AdResponseCache.getInstance().getAdResponse();
        if (response.getAd_list() == null) {
            return null;
        }
        for (ADInfo entry : response.getAd_list()) {
            if (placeId.equals(entry.getPlaceid())) {
                List<SKSet> slots = entry.getAdset() == null ? null : entry.getAdset().getSlist();
                return slots == null || slots.isEmpty() ? null : new AdConfig(entry, slots.get(0), placeId, response.getReqid());
            }
        }
        return null;
    }

    /**
     * The first slot of the group whose skid has not been tried yet, or null when none is left.
     */
    public static AdConfig loadConfig(String groupName, List<String> usedSkIds) {
        ADResponseBean response = AdResponseCache.getInstance().getAdResponse();
        if (response.getAd_list() == null) {
            return null;
        }
        for (ADInfo entry : response.getAd_list()) {
            if (groupName == null || !groupName.equals(entry.getGroupname()) || entry.getAdset() == null || entry.getAdset().getSlist() == null) {
                continue;
            }
            for (SKSet slot : entry.getAdset().getSlist()) {
                if (!usedSkIds.contains(slot.getSkid())) {
                    return new AdConfig(entry, slot, entry.getPlaceid(), response.getReqid());
                }
            }
        }
        return null;
    }
}
