/*
 * Fills the mention suggestions: a non-empty result puts the suggestionAdapter of
 * MentionTextWatcher2's owner on the input view and replaces that adapter's contents with the
 * list.
 */
package co.briviren.shuttapro.fragments;

import java.util.ArrayList;
import java.util.List;

import co.briviren.shuttapro.callbacks.ListUpdateCallback;

/*
 * ItemsLoadedCallback
 * Handle items loaded callback.
 */

class ItemsLoadedCallback implements ListUpdateCallback {

    final MentionTextWatcher2 owner;

    ItemsLoadedCallback(MentionTextWatcher2 owner) {
        this.owner = owner;
    }

    @Override
    public void onListUpdated(List<?> list) {

        // A null or empty result leaves the current adapter and its suggestions untouched.
        if (list != null && list.size() > 0) {

            owner.inputView.setAdapter(owner.owner.suggestionAdapter);
            owner.owner.suggestionAdapter.clear();
            owner.owner.suggestionAdapter.addAll((ArrayList) list);
            owner.owner.suggestionAdapter.notifyDataSetChanged();
        }
    }
}
