package ad.sdk.core.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Extra request values that the app may set and that the reward callbacks hand back, such as
 * "requestId". An unset value reads as "".
 */
public class ExtraParams {

    public static final Map<String, String> params = new ConcurrentHashMap<>();

    public static void put(String key, String value) {
        params.put(key, value);
    }

    public static String get(String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }
}
