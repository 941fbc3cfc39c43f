/*
 * Follower-count result handler that cancels the pending authentication flow through AuthHelper's
 * shared authCallback when the result is false; a true result does nothing.
 */
package co.briviren.shuttapro.helpers;

import co.briviren.shuttapro.widgets.TwitterHelper;

final class BooleanFlagCallback extends TwitterHelper.FollowerCountCallback {

        @Override public void onResult(Boolean aBoolean) {
            if (!aBoolean) {
                if (AuthHelper.authCallback != null) {
                    AuthHelper.authCallback.onCancelled();
                }
            }
        }
    }
