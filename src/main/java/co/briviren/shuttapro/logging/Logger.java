package co.briviren.shuttapro.logging;

/**
 * Convenience logger class
 */
public interface Logger {
    /**
     * Sends a warning to the log.
     * @param message message to display
     * @param args     additional parameters
     */
    void warn(String message, Object... args);

    /**
     * Sends an info message to the log
     * @param message message to display
     * @param args     additional parameters
     */
    void info(String message, Object... args);

    /**
     * Sends a debug message to the log
     * @param message message to display
     * @param args     additional parameters
     */
    void debug(String message, Object... args);

    /**
     * Sends an error message to the log
     * @param message message to display
     * @param args     additional parameters
     */
    void error(String message, Object... args);

    /**
     * Sends an error message with an exception's stacktrace to the log
     * @param throwable the exception that was thrown
     * @param message   message to display
     * @param args      additional parameters
     */
    void error(Throwable throwable, String message, Object... args);
}
