/*
 * Package-private checks that throw NullPointerException or IllegalArgumentException with the
 * caller's message. checkNotNull returns its argument, so it can be used inline in an assignment.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.library.util;

/**
 * Argument checks that fail with the given message.
 */
final class Preconditions {

    static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
