/*
 * Rx subscriber that collects comment items into LikesCommentsFragment's commentItems list, hiding
 * the progress indicator on each item. On completion it pushes the list size to the
 * PhotoDetailFragment found under the "IMAGE_DETAIL" tag. The size goes in as the like count when
 * showLikes is set and as the comment count otherwise; then the adapter is refreshed. On error the
 * count update is skipped, but the adapter is still refreshed and progress hidden.
 */
package co.briviren.shuttapro.fragments;

import co.briviren.shuttapro.activities.HomeActivity;
import co.briviren.shuttapro.adapters.CommentsAdapter;

import timber.log.Timber;

class ImageLoadSubscriber extends rx.Subscriber<CommentsAdapter.CommentItem> {

    final LikesCommentsFragment fragment;

    ImageLoadSubscriber(LikesCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
        if (fragment.commentItems != null) {
            if (fragment.showLikes) {
                try {
                    // A failed activity cast, a missing fragment or a wrong fragment type is
                    // caught and logged, so the adapter refresh below still runs.
                    PhotoDetailFragment detailFragment = (PhotoDetailFragment) ((HomeActivity) fragment.getActivity()).getNavigator().findFragment("IMAGE_DETAIL");
                    detailFragment.setLikeCount(fragment.commentItems.size());
                } catch (Exception e) {
                    Timber.i("onCompleted(): error %s cause %s", e.getMessage(), e.getCause());
                    e.printStackTrace();
                }
            } else {
                //comments
                try {
                    PhotoDetailFragment detailFragment = (PhotoDetailFragment) ((HomeActivity) fragment.getActivity()).getNavigator().findFragment("IMAGE_DETAIL");
                    detailFragment.setCommentCount(fragment.commentItems.size());
                } catch (Exception e) {
                    Timber.i("onCompleted(): error %s cause %s", e.getMessage(), e.getCause());
                    e.printStackTrace();
                }
            }
        }

        // This runs even when commentItems is null.
        fragment.commentsAdapter.notifyDataSetChanged();
        fragment.hideProgress();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        fragment.commentsAdapter.notifyDataSetChanged();
        fragment.hideProgress();
    }

    @Override
    public void onNext(CommentsAdapter.CommentItem commentItem) {
        // Null items are skipped, and so is every item when the fragment has no list.
        if (commentItem != null) {
            if (fragment.commentItems != null) {
                fragment.commentItems.add(commentItem);
            }
        }
        fragment.hideProgress();
    }
}
