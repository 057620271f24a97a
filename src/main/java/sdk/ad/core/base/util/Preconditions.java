package sdk.ad.core.base.util;

public class Preconditions {

    /**
     * Refuses a null argument with a NullPointerException carrying the message.
     */
    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }
}
