/*
 * Shows loaded hashtags: a non-empty list sets the hashTagAdapter of MentionTextWatcher2's owner
 * on the input view and replaces its contents; a null or empty list changes nothing.
 */
package co.briviren.shuttapro.fragments;

import java.util.List;

import co.briviren.shuttapro.callbacks.ListCallback;

/*
 * ItemsReplacedCallback
 * Handle items replaced callback.
 */

class ItemsReplacedCallback implements ListCallback {

    final MentionTextWatcher2 owner;

    ItemsReplacedCallback(MentionTextWatcher2 owner) {
        this.owner = owner;
    }

    @Override
    public void onListLoaded(List<?> list) {

        if (list != null && list.size() > 0) {

            owner.inputView.setAdapter(owner.owner.hashTagAdapter);
            owner.owner.hashTagAdapter.clear();
            owner.owner.hashTagAdapter.addAll((List) list);
            owner.owner.hashTagAdapter.notifyDataSetChanged();
        }
    }
}
