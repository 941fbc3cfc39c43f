/*
 * Callback that hands over a loaded list whose element type is a wildcard, so callers must cast
 * elements themselves.
 */
package co.briviren.shuttapro.callbacks;

import java.util.List;

public interface ListCallback {
    void onListLoaded(List<?> list);
}
