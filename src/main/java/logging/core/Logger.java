package logging.core;

import co.briviren.shuttapro.logging.LoggerFactory;

/**
 * Static logging facade. Each call goes straight to the logger from LoggerFactory, which tags the
 * entry with the name of the method that called this facade.
 */
public class Logger {

    private static final co.briviren.shuttapro.logging.Logger LOGGER = LoggerFactory.create(true);

    protected Logger() {
    }

    public static void debug(String message, Object... args) {
        LOGGER.debug(message, args);
    }

    public static void warn(String message, Object... args) {
        LOGGER.warn(message, args);
    }

    public static void error(String message, Object... args) {
        LOGGER.error(message, args);
    }
}
