/*
 * Appends two strings to the given builder and returns its whole content, including anything it
 * held before, not just the appended part.
 */
package app.noiselevel.ui;

public final class StringAppends {

    public static String appendBoth(
            final StringBuilder sb,
            final String text,
            final String appendix) {
        sb.append(text);
        sb.append(appendix);
        return sb.toString();
    }
}
