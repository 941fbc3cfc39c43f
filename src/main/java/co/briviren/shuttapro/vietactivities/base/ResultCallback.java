package co.briviren.shuttapro.vietactivities.base;

/**
 * Object to encapsulate what will be done for each type of result event.
 *
 * @param <T> the type of result object
 */
public interface ResultCallback<T> {
    /**
     * Receives one result per event; this interface has no separate error path.
     */
    void onResult(T result);
}
