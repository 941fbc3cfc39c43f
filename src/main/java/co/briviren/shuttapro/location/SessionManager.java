package co.briviren.shuttapro.location;

import android.content.Context;

import co.briviren.shuttapro.location.provider.impl.LocationProvider;
import co.briviren.shuttapro.logging.Logger;
import co.briviren.shuttapro.logging.LoggerFactory;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Location tracking of one application. Sessions are kept per application context, so tracking
 * started from the application context can be stopped with forContext from any activity.
 */
public class SessionManager {
    private static final Map<Context, SessionManager> SESSIONS = new WeakHashMap<>();

    private final Context context;
    private final Logger logger;
    private LocationControl locationControl;

    private SessionManager(Context context, Logger logger) {
        this.context = context;
        this.logger = logger;
    }

    /**
     * Returns the session last built for the context's application, or a new one with logging
     * off when none was built.
     */
    public static SessionManager forContext(Context context) {
        SessionManager session = SESSIONS.get(context.getApplicationContext());
        return session != null ? session : new Builder(context).build();
    }

    /**
     * Binds the provider to this session; a provider bound before is stopped first.
     */
    public LocationControl locationControl(LocationProvider provider) {
        if (locationControl != null) {
            locationControl.stop();
        }
        locationControl = new LocationControl(provider, logger);
        return locationControl;
    }

    /**
     * The bound control, or one on a new LocationProvider when none is bound.
     */
    public LocationControl locationControl() {
        if (locationControl == null) {
            locationControl = new LocationControl(new LocationProvider(context), logger);
        }
        return locationControl;
    }

    public static class Builder {
        private final Context context;
        private boolean loggingEnabled;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setLoggingEnabled(boolean loggingEnabled) {
            this.loggingEnabled = loggingEnabled;
            return this;
        }

        /**
         * The new session replaces the application's previous one, whose tracking is stopped.
         */
        public SessionManager build() {
            SessionManager previous = SESSIONS.get(context);
            if (previous != null && previous.locationControl != null) {
                previous.locationControl.stop();
            }
            SessionManager session = new SessionManager(context, LoggerFactory.create(loggingEnabled));
            SESSIONS.put(context, session);
            return session;
        }
    }

    public static class LocationControl {
        private final LocationProvider provider;
        private final Logger logger;

        LocationControl(LocationProvider provider, Logger logger) {
            this.provider = provider;
            this.logger = logger;
        }

        public void start(LocationUpdateListener listener) {
            logger.debug("start(): location updates");
            provider.start(listener, logger);
        }

        public void stop() {
            logger.debug("stop(): location updates");
            provider.stop();
        }
    }
}
