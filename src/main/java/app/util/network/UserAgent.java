package app.util.network;

import android.webkit.WebSettings;

import app.context.AppContextHolder;

public class UserAgent {

    /**
     * The system WebView's default user agent.
     */
    public static String getUserAgent() {
        return WebSettings.getDefaultUserAgent(AppContextHolder.getAppContext());
    }
}
