/*
 * Callback that delivers one ListItem together with an int type code.
 */
package co.briviren.shuttapro.callbacks;

import co.briviren.shuttapro.model.ListItem;

public interface ListItemCallback {
    void onItem(int type, ListItem listItem);
}
