/*
 * Adapts ActivityFeed.toActivityItem to an rx Func1, so each Activity row found by the feed query
 * maps to a CommentItem, or to null.
 */
package co.briviren.shuttapro.feed;

import co.briviren.shuttapro.adapters.CommentsAdapter;

import com.parse.ParseObject;

import rx.functions.Func1;

class ActivityMapper implements Func1<ParseObject, CommentsAdapter.CommentItem> {
    final ActivityFeed owner;

    ActivityMapper(ActivityFeed owner) {
        this.owner = owner;
    }

    @Override
    public CommentsAdapter.CommentItem call(ParseObject object) {
        return owner.toActivityItem(object);
    }
}
