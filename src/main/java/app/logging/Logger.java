package app.logging;

/**
 * The app's name for the static logging facade; debug, warn and error are inherited from
 * logging.core.Logger, so calls made through this name log the same way.
 */
public final class Logger extends logging.core.Logger {

    private Logger() {
    }
}
