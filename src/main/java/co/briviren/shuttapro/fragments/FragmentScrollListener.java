/*
 * Drives paging of the mission list in MissionFragment. Outside picker mode, each scroll stores
 * the item count and last visible position on the fragment. When the end is near and more items
 * are allowed, it asks the fragment for a loading placeholder, and that placeholder starts the
 * delayed page load.
 */
package co.briviren.shuttapro.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.briviren.shuttapro.activities.HomeActivity;

/*
 * FragmentScrollListener
 * Manage scrolling of mission list.
 */

class FragmentScrollListener extends RecyclerView.OnScrollListener {

    final MissionFragment owner;
    final LinearLayoutManager layoutManager;

    FragmentScrollListener(MissionFragment owner, LinearLayoutManager manager) {
        this.owner = owner;
        layoutManager = manager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if(!owner.isPicker) {

            // ignoreScroll starts true on the fragment, so the first scroll callback after
            // creation is dropped and the flag is cleared.
            if (owner.ignoreScroll) {
                owner.ignoreScroll = false;
                return;
            }

            owner.totalItemCount = layoutManager.getItemCount();
            owner.lastVisibleItem = layoutManager.findLastVisibleItemPosition();

            // A placeholder is added only when both adapter and fragment allow more and
            // totalItemCount is at most lastVisibleItem plus prefetchThreshold (3).
            if (owner.missionAdapter.canLoadMore() &&
                    owner.canLoadMore &&
                    owner.totalItemCount <= (owner.lastVisibleItem + owner.prefetchThreshold)) {

                // For example, with 20 items and position 17 visible, 20 <= 17 + 3 holds and a
                // placeholder is added; with position 16 visible it is not.
                owner.addLoadingPlaceholder();
            }
        }
    }

    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        boolean isFeedView = owner.getActivity() instanceof HomeActivity;
    }
}
