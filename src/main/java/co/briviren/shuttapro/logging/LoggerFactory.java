/*
 * Hands out either a logger that writes to Android's Log or one that drops everything, chosen by a
 * flag. The Android logger tags each line with the name of the method that called it, found by
 * walking the current stack trace. It applies String.format only when arguments are given.
 */
package co.briviren.shuttapro.logging;

import android.util.Log;

/**
 * A factory for Logger classes
 */
public class LoggerFactory {

    /**
     * Each call returns a new instance. Passing false gives a logger whose methods do nothing.
     */
    public static Logger create(boolean logEnabled) {
        return logEnabled ? new AndroidLogger() : new NoOpLogger();
    }

    /**
     * An android Log wrapper for convenience, tagged with the calling method's name
     */
    private static class AndroidLogger implements Logger {

        /**
         * Walks the stack from this method outward and returns the first method whose class is
         * neither AndroidLogger nor logging.core.Logger. Example: onCreate calls debug; the frames
         * are getCallerMethodName, debug and onCreate, so the tag is "onCreate". If no frame
         * qualifies, the tag is an empty string.
         */
        private String getCallerMethodName() {
            // The first frame outside this logger and the static facade is the caller's.
            for (StackTraceElement frame : new Exception().getStackTrace()) {
                if (!frame.getClassName().equals(AndroidLogger.class.getName())
                        && !frame.getClassName().equals(logging.core.Logger.class.getName())) {
                    return frame.getMethodName();
                }
            }
            return "";
        }

        private String formatMessage(String message, Object ... args) {
            // With no arguments the message is used as is, so a literal "%" is safe. With
            // arguments, a pattern that does not fit them throws IllegalFormatException out of the
            // log call.
            return args.length == 0 ? message : String.format(message, args);
        }

        @Override public void warn(String message, Object... args) {
            Log.w(getCallerMethodName(), formatMessage(message, args));
        }

        @Override public void info(String message, Object... args) {
            Log.i(getCallerMethodName(), formatMessage(message, args));
        }

        @Override public void debug(String message, Object... args) {
            Log.d(getCallerMethodName(), formatMessage(message, args));
        }

        @Override public void error(String message, Object... args) {
            Log.e(getCallerMethodName(), formatMessage(message, args));
        }

        @Override public void error(Throwable throwable, String message, Object... args) {
            Log.e(getCallerMethodName(), formatMessage(message, args), throwable);
        }
    }

    /**
     * No operation class to stub out logging when log isn't enabled
     */
    private static class NoOpLogger implements Logger {
        /**
         * Every method ignores its input, but callers still build the arguments array before
         * calling.
         */
        @Override public void warn(String message, Object... args) {}
        @Override public void info(String message, Object... args) {}
        @Override public void debug(String message, Object... args) {}
        @Override public void error(String message, Object... args) {}
        @Override public void error(Throwable throwable, String message, Object... args) {}
    }
}
