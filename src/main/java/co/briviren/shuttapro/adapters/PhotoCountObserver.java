/*
 * Rx subscriber that shows a photo count on a follow row: each non-negative count sets the row's
 * plural text and stores the count on the item, errors are printed, and completion cancels the
 * holder's pending request.
 */
package co.briviren.shuttapro.adapters;

import co.briviren.shuttapro.R;

class PhotoCountObserver extends rx.Subscriber<Integer> {
    final FollowAdapter.FollowViewHolder holder;

    PhotoCountObserver(FollowAdapter.FollowViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCompleted() {
        holder.cancelPendingRequest();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(Integer count) {
        if(count >= 0) {
            holder.userPicView.setText(holder.userPicView.getContext()
                    .getResources().getQuantityString(R.plurals.num_photo,
                            count, count));
            holder.item.setCount(count);
        }
    }
}
