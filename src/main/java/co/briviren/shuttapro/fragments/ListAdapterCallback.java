/*
 * Loads the result of a user suggestion lookup into the comment input's suggestion adapter. Null
 * or empty results leave the current suggestions untouched.
 */
package co.briviren.shuttapro.fragments;

import java.util.ArrayList;
import java.util.List;

import co.briviren.shuttapro.callbacks.ListUpdateCallback;

class ListAdapterCallback implements ListUpdateCallback {

    final SearchTextWatcher2 owner;

    ListAdapterCallback(SearchTextWatcher2 owner) {
        this.owner = owner;
    }

    @Override
    public void onListUpdated(List<?> data) {
        if (data != null && data.size() > 0) {
            // The adapter is attached again on every non-empty update, before it is cleared and
            // refilled.
            owner.owner.commentInput.setAdapter(owner.owner.userSuggestionAdapter);
            owner.owner.userSuggestionAdapter.clear();
            // The raw cast requires the data to be an ArrayList.
            owner.owner.userSuggestionAdapter.addAll((ArrayList) data);
            owner.owner.userSuggestionAdapter.notifyDataSetChanged();
        }
    }
}
