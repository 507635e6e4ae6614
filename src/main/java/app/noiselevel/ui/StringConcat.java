package app.noiselevel.ui;

/**
 * Appends a number to a string.
 */
public final class StringConcat {

    /**
     * @param name  Name.
     * @param index Number to append.
     * @return String.
     */
    public static String concatWithIndex(
            final String name,
            final int index
    ) {
        // Example: "log" and 3 give "log3"; a negative index keeps its sign, giving "log-3".
        return name + index;
    }
}
