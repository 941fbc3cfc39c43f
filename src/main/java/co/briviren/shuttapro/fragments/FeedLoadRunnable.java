/*
 * Loads the next page of photos for a PhotoFragment according to its feedType. It resets
 * pageItemCount, removes the adapter's progress row, and builds a PhotoFeed with the arguments
 * that type needs. The feed skips as many items as the adapter already holds. The page is fetched
 * on the io scheduler and delivered to a DetailLoadSubscriber on the main thread, and the
 * subscription is kept in pendingSubscription.
 */
package co.briviren.shuttapro.fragments;

import co.briviren.shuttapro.feed.PhotoFeed;
import co.briviren.shuttapro.model.Photo;

class FeedLoadRunnable implements Runnable {
    final PhotoFragment feed;
    FeedLoadRunnable(PhotoFragment feed) {
        this.feed = feed;
    }

    @Override
    public void run() {
        // Starts the count for this page from zero before anything from the new page can arrive.
        feed.pageItemCount = 0;
        PhotoFeed photoFeed = null;
        switch (feed.feedType) {
            case TIMELINE:
                // Flush the timeline...
                if (feed.timelineAdapter != null) {
                    feed.timelineAdapter.removeProgress();
                }
                // Timeline feeds are keyed by the fragment's user.
                photoFeed = new PhotoFeed(feed.feedType, feed.user);
                // The loading row was just removed, so the skip is the number of photos shown and
                // loading starts after them.
                photoFeed.loadFromSkip(feed.timelineAdapter != null ? feed.timelineAdapter.getItemCount() : 0);
                break;
            case PROFILE:
                // Flush the profile...
                if (feed.gridAdapter != null) {
                    feed.gridAdapter.removeProgress();
                }
                // Only PROFILE passes showingSharedTab to the feed.
                photoFeed = new PhotoFeed(feed.feedType, feed.user, feed.showingSharedTab);
                // The same skip rule as the timeline, counted on the grid adapter. E.g. 30 photos
                // shown means loading starts at 30.
                photoFeed.loadFromSkip(feed.gridAdapter != null ? feed.gridAdapter.getItemCount() : 0);
                break;
            case MISSION:
                // Flush the mission feed...
                if (feed.gridAdapter != null) {
                    feed.gridAdapter.removeProgress();
                }
                // The mission feed takes only the type, with no user or tag.
                photoFeed = new PhotoFeed(feed.feedType);
                photoFeed.loadFromSkip(feed.gridAdapter != null ? feed.gridAdapter.getItemCount() : 0);

                break;
            case SEARCH:
                // Flush the timeline...
                if (feed.timelineAdapter != null) {
                    feed.timelineAdapter.removeProgress();
                }
                // Search feeds are keyed by the fragment's hashTag and use the timeline adapter.
                photoFeed = new PhotoFeed(feed.feedType, feed.hashTag);
                photoFeed.loadFromSkip(feed.timelineAdapter.getItemCount());
                break;
        }
        // When getNextPage returns null, nothing is subscribed and pendingSubscription keeps its
        // previous value.
        rx.Observable<Photo> nextPage = photoFeed.getNextPage();
        if (nextPage != null) {
            // The fetch runs on the io scheduler, off the UI thread. observeOn switches delivery
            // to the main thread so the subscriber can update adapters and views.
            feed.pendingSubscription = nextPage
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new DetailLoadSubscriber(this));
        }
    }

}
