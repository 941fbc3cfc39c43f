package com.parse;

/** Test-only access to the Parse SDK's package-private state. */
public final class ParseTestAccess {
    private ParseTestAccess() {}

    /** Drops Parse's static singletons so that the next test initializes Parse anew. */
    public static void destroy() {
        if (Parse.isInitialized()) {
            Parse.destroy();
        }
    }
}
