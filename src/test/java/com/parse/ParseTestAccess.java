package com.parse;

import java.io.File;
import java.util.concurrent.ThreadPoolExecutor;

import bolts.Task;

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

    /**
     * Waits (5 s at most) until Parse runs no task and no request, so that none of a test's finishes in the next
     * test (a log-in finishing there would make its user the next test's current user).
     */
    public static void awaitIdle() throws InterruptedException {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) Task.BACKGROUND_EXECUTOR;
        ThreadPoolExecutor requests = (ThreadPoolExecutor) ParseRequest.NETWORK_EXECUTOR;
        for (long end = System.currentTimeMillis() + 5_000, idle = 0; idle < 3 && System.currentTimeMillis() < end; ) {
            boolean busy = tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty()
                    || requests.getActiveCount() > 0 || !requests.getQueue().isEmpty();
            idle = busy ? 0 : idle + 1;
            Thread.sleep(20);
        }
    }
}
