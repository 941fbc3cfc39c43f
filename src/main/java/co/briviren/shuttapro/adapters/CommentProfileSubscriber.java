package co.briviren.shuttapro.adapters;

/**
 * Receives the formatted time for a comment row. The String callback writes it to the label and
 * caches it on the item, so later binds reuse it. The no-argument callback unsubscribes the
 * holder's subscription unless f() returns true. Errors are only printed.
 */
class CommentProfileSubscriber extends l.j_2<String> {
        final CommentsAdapter.CommentViewHolder holder;

        CommentProfileSubscriber(CommentsAdapter.CommentViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void a() {
            if (holder.subscription != null && !holder.subscription.f()) {
                holder.subscription.unsubscribe();
            }
        }

        @Override
        public void a(Throwable e) {
            e.printStackTrace();
        }

        @Override
        public void a(String s) {
            holder.timeView.setText(s);
            holder.item.setTimeText(s);
        }
    }
