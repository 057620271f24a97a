package ad.kuaishou;

/**
 * Told by a network loader that its ad could not be shown, so the JY entry point can report it.
 */
public interface AdCallback {
    void onFail();
}
