/*
 * Supplies a process-wide application Context. The nested ApplicationHolder's static initializer
 * runs on first use, reflectively calls ActivityThread.currentActivityThread() and then
 * getApplication() on the result, and logs success or failure. getAppContext fills appContext
 * lazily through initContext, which prefers that reflected Application and otherwise uses the
 * application context of a caller-supplied Context.
 */
package app.context;

import ad.sdk.core.util.AdLog;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppContextHolder {

    /**
     * Not consulted by the context lookup; markInitialized sets it to true and nothing in this
     * class resets it.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static void markInitialized() {
        if (initialized != null) initialized.set(true);
    }

    public static boolean isInitialized() {
        return initialized != null && initialized.get();
    }

    /**
     * Volatile so the unsynchronized null check in getAppContext sees a value assigned inside
     * synchronized initContext.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile Context appContext;

    public static void warmUp() { }

    public static Context getAppContext() {
        // Passing null means only the reflected Application can fill the field; if that is null as
        // well, this returns null.
        if (appContext == null) initContext(null);
        return appContext;
    }

    /**
     * Synchronized with a null re-check, so the first successful assignment wins and contexts
     * passed later are ignored.
     */
    public static synchronized void initContext(Context ctxIn) {
        if (appContext == null) {
            if (ApplicationHolder.getApplication() != null) {
                try {
                    appContext = ApplicationHolder.getApplication();
                    if (appContext != null) return;
                } catch (Throwable ignored) { }
            }
            if (ctxIn != null) {
                // The application context is stored rather than ctxIn itself, so a short-lived
                // Context is not held by the static field.
                appContext = ctxIn.getApplicationContext();
            }
        }
    }

    public static class ApplicationHolder {
        @SuppressLint("StaticFieldLeak")
        public static volatile Application application;

        static {
            try {
                // getActivityThread returns null on failure; getClass then throws, the catch logs
                // it, and application stays null.
                Object activityThread = getActivityThread();
                Method getApplicationMethod = activityThread.getClass().getMethod("getApplication");
                application = (Application) getApplicationMethod.invoke(activityThread);
                AdLog.info("MyApplication", "application get success");
            } catch (Throwable t) {
                AdLog.error("MyApplication", "application get failed  " + t);
            }
        }

        public static Object getActivityThread() {
            Object activityThread = null;
            try {
                Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
                Method getActivityThread = activityThreadClass.getMethod("currentActivityThread");
                getActivityThread.setAccessible(true);
                activityThread = getActivityThread.invoke(null);
            } catch (Throwable t) {
                AdLog.error("MyApplication", "ActivityThread get error, maybe api level <= 4.2.2  " + t);
            }
            return activityThread;
        }

        @Nullable
        public static Application getApplication() {
            return application;
        }
    }
}
