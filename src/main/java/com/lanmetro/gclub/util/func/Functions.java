package com.lanmetro.gclub.util.func;

/**
 * Small function helpers.
 */
public class Functions {

    private Functions() {
    }

    /**
     * Marks values as deliberately unused (e.g. the result of a call that only needs to finish).
     */
    public static void ignore(Object... values) {
        // Intentionally empty.
    }

    /**
     * Accepts a result nobody needs to act on.
     */
    public static void dispatchResult(Object result) {
        ignore(result);
    }

    /**
     * For filters: keeps non-null items.
     */
    public static boolean isNotNull(Object value) {
        return value != null;
    }
}
