/*
 * Returns its argument unchanged, throwing NullPointerException when it is null; the message form
 * converts the message with String.valueOf.
 */
package co.briviren.shuttalibrary.util;

public final class NullChecks {
    public static  <T> T requireNonNull(T obj) {
        if (obj == null)
            throw new NullPointerException();
        return obj;
    }

    public static <T> T requireNonNull(T obj, Object message) {
        if (obj == null)
            throw new NullPointerException(String.valueOf(message));
        return obj;
    }
}
