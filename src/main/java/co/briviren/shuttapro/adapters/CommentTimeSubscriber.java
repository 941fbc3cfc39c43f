package co.briviren.shuttapro.adapters;

/**
 * Receives the formatted time for a comment row. The String callback writes it to the label and
 * caches it on the item, so later binds reuse it. The no-argument callback unsubscribes the
 * holder's subscription unless isUnsubscribed() returns true. Errors are only printed.
 */
class CommentTimeSubscriber extends rx.Subscriber<String> {
        final CommentsAdapter.CommentViewHolder holder;

        CommentTimeSubscriber(CommentsAdapter.CommentViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onCompleted() {
            if (holder.subscription != null && !holder.subscription.isUnsubscribed()) {
                holder.subscription.unsubscribe();
            }
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
        }

        @Override
        public void onNext(String s) {
            holder.timeView.setText(s);
            holder.item.setTimeText(s);
        }
    }
