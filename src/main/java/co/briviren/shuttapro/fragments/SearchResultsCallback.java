/*
 * Receives hashtag search results for the LikesCommentsFragment behind SearchTextWatcher2. A
 * non-empty list makes hashTagAdapter the comment input's adapter and replaces its items, while a
 * null or empty list leaves the current suggestions untouched.
 */
package co.briviren.shuttapro.fragments;

import co.briviren.shuttapro.callbacks.ListCallback;

import java.util.List;

class SearchResultsCallback implements ListCallback {
    final SearchTextWatcher2 owner;

    SearchResultsCallback(SearchTextWatcher2 owner1) {
        owner = owner1;
    }

    @Override
    public void onListLoaded(List<?> list) {
        if (list != null && list.size() > 0) {
            owner.owner.commentInput.setAdapter(owner.owner.hashTagAdapter);
            owner.owner.hashTagAdapter.clear();
            owner.owner.hashTagAdapter.addAll((List) list);
            owner.owner.hashTagAdapter.notifyDataSetChanged();
        }
    }
}
