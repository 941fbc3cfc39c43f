/*
 * Handles taps on a comment row: it reads the user stored on the holder's current item and asks
 * the holder to open that user's profile.
 */
package co.briviren.shuttapro.adapters;

import android.view.View;

class CommentClickListener implements View.OnClickListener {
        final CommentsAdapter.CommentViewHolder holder;
        final CommentsAdapter outer;

        CommentClickListener(CommentsAdapter.CommentViewHolder holder, CommentsAdapter outer) {
            this.holder = holder;
            this.outer = outer;
        }

        @Override
        public void onClick(View view) {
            holder.openProfile(holder.item.getUser());
        }
    }
