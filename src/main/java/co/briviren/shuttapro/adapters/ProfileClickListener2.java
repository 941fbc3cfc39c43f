/*
 * Handles taps on a like row. It passes the clicked view's context and the holder's current item
 * user to LikeViewHolder.openProfile, which needs that context to be a HomeActivity.
 */
package co.briviren.shuttapro.adapters;

import android.view.View;

class ProfileClickListener2 implements View.OnClickListener {
        final CommentsAdapter.LikeViewHolder holder;
        final CommentsAdapter outer;

        ProfileClickListener2(CommentsAdapter.LikeViewHolder holder, CommentsAdapter outer) {
            this.holder = holder;
            this.outer = outer;
        }

        @Override
        public void onClick(View v) {
            holder.openProfile(v.getContext(), holder.item.getUser());
        }
    }
