package com.parse;

import java.io.File;

/** Test-only access to the Parse SDK's package-private state. */
public final class ParseTestAccess {
    private ParseTestAccess() {}

    /**
     * Drops Parse's static singletons so that the next test initializes Parse anew, and its files (the
     * queue of eventually-commands among them), so that no test replays another's.
     */
    public static void destroy() {
        if (Parse.isInitialized()) {
            File dir = Parse.getParseDir();
            Parse.destroy();
            ParseFileUtils.deleteQuietly(dir);
        }
    }
}
