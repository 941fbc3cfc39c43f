/*
 * Turns hashtag search strings into HashTagItems, appends them to the search screen's tagResults
 * and shows that list in the tags fragment.
 */
package co.briviren.shuttapro.fragments;

import java.util.List;

import co.briviren.shuttapro.adapters.HashTagSearchAdapter;
import co.briviren.shuttapro.callbacks.ListCallback;

class TagSearchCallback implements ListCallback {

    final SearchTextWatcher owner;

    TagSearchCallback(SearchTextWatcher owner) {
        this.owner = owner;
    }

    @Override
    public void onListLoaded(List<?> items) {
        // Items are appended, not replaced; clearing tagResults before each query is
        // SearchTextWatcher's job.
        for (int i = 0; i < items.size(); i++) {
            HashTagSearchAdapter.HashTagItem item = new HashTagSearchAdapter.HashTagItem(0);
            item.setTag((String) items.get(i));
            owner.owner.tagResults.add(item);
        }

        owner.owner.tagsFragment.showHashtags(owner.owner.tagResults);
    }
}
