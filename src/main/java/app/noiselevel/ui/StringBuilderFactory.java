/*
 * Wraps StringBuilder construction in a single static call that returns a new builder already
 * holding the given text.
 */
package app.noiselevel.ui;

/**
 * Starts string builders.
 */
public final class StringBuilderFactory {

    /**
     * @param text Text the builder starts with.
     * @return A new builder holding the text.
     */
    public static StringBuilder create(final String text) {
        return new StringBuilder(text);
    }
}
