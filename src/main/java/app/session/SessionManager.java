package app.session;

import ad.sdk.core.util.EventStats;

import android.content.Context;

import com.jy.jysdk.JYAdConfig;
import com.jy.jysdk.JYVideoContentListener;

/**
 * SessionManager - SDK Session Management
 * 
 * Holds shared SDK ad settings and manages session identifiers.
 * 
 */
public class SessionManager {

    public static JYAdConfig adConfig;
    public static int screenHeight = 0;
    public static int screenWidth = 0;
    public static JYVideoContentListener videoContentListener;

    /**
     * Retrieve the stored session identifier; a new one is generated and stored
     * with its source when none is stored.
     */
    public static String getSessionId(Context context) {
        if (!EventStats.getInstance().getSessionId().equals("") && !EventStats.getInstance().getIdSource().equals("")) {
            return EventStats.getInstance().getSessionId();
        } else {
            String sessionId = generateSessionId();
            EventStats.getInstance().setSessionId(sessionId);
            EventStats.getInstance().setIdSource("custom");
            return sessionId;
        }
    }
    
    /**
     * Check if a session identifier exists
     */
    public static boolean hasSessionId(Context context) {
        return !EventStats.getInstance().getSessionId().equals("");
    }

    /**
     * Generate unique session identifier
     *
     * Creates identifier using timestamp + three random lowercase letters.
     */
    public static String generateSessionId() {
        long timeStamp = System.currentTimeMillis();
        String sessionId = "";
        String timestamp = timeStamp + "";
        String random = "";
        for (int i = 0; i < 3; i++) {
            double offset = Math.random() * 26;
            double code = offset + 97;
            char letter = (char) code;
            random += letter;
        }
        sessionId = timestamp + random;
        return sessionId;
    }
}
