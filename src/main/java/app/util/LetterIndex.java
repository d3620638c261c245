package app.util;

public class LetterIndex {
    /**
     * Choice label: 0 gives "A", 25 gives "Z". A negative index (a failed parse) or one past "Z"
     * gives "", never null.
     */
    public static String indexToLetter(int index) {
        if (index < 0 || index >= 26) {
            return "";
        }
        return String.valueOf((char) ('A' + index));
    }
}
