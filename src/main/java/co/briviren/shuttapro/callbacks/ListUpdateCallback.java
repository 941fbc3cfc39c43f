/*
 * Callback that hands over an updated list of wildcard element type through onListUpdated.
 */
package co.briviren.shuttapro.callbacks;

import java.util.List;

public interface ListUpdateCallback {
    void onListUpdated(List<?> list);
}
