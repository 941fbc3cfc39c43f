package co.briviren.shuttapro.fragments;

import co.briviren.shuttapro.activities.HomeActivity;
import co.briviren.shuttapro.adapters.CommentsAdapter;

import n.a.b_2;

/**
 * Collects comment or like items for LikesCommentsFragment and reports their count to the photo
 * detail screen.
 */
class ImageLoadSubscriber extends l.j_2<CommentsAdapter.CommentItem> {

    final LikesCommentsFragment fragment;

    ImageLoadSubscriber(LikesCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        // A null commentItems skips the count update, but the adapter refresh and hideProgress
        // below still run.
        if (fragment.commentItems != null) {
            if (fragment.showLikes) {
                try {
                    // The detail fragment is stored under "IMAGE_DETAIL". A failed lookup or cast
                    // is logged and swallowed.
                    PhotoDetailFragment detailFragment = (PhotoDetailFragment) ((HomeActivity) fragment.getActivity()).getAppState().b("IMAGE_DETAIL");
                    detailFragment.setLikeCount(fragment.commentItems.size());
                } catch (Exception e) {
                    b_2.c("onCompleted(): error %s cause %s", e.getMessage(), e.getCause());
                    e.printStackTrace();
                }
            } else {
                //comments
                try {
                    // Same lookup as above, but updates the comment count.
                    PhotoDetailFragment detailFragment = (PhotoDetailFragment) ((HomeActivity) fragment.getActivity()).getAppState().b("IMAGE_DETAIL");
                    detailFragment.setCommentCount(fragment.commentItems.size());
                } catch (Exception e) {
                    b_2.c("onCompleted(): error %s cause %s", e.getMessage(), e.getCause());
                    e.printStackTrace();
                }
            }
        }

        fragment.commentsAdapter.notifyDataSetChanged();
        fragment.hideProgress();
    }

    @Override
    public void a(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void a(CommentsAdapter.CommentItem commentItem) {
        // Null items are skipped. Progress is hidden on every item, not only at the end.
        if (commentItem != null) {
            if (fragment.commentItems != null) {
                fragment.commentItems.add(commentItem);
            }
        }
        fragment.hideProgress();
    }
}
