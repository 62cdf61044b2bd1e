package la.dahuo.app.android.xiaojia.xianjinniu.library.util;

/**
 * Checks text typed by the user: check() gives 0 for valid text, EMPTY for blank text and
 * ILLEGAL_CHAR for text holding control characters or characters beyond the basic plane (emoji).
 */
final class TextChecker {

    static final int VALID = 0;
    static final int EMPTY = 1;
    static final int ILLEGAL_CHAR = 2;

    private final String text;

    TextChecker(String text) {
        this.text = text;
    }

    int check() {
        if (text.trim().isEmpty()) {
            return EMPTY;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isISOControl(c) || Character.isSurrogate(c)) {
                return ILLEGAL_CHAR;
            }
        }
        return VALID;
    }
}
