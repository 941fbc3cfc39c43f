/*
 * Share-result handler bound to a PhotoPoster whose onResult only unboxes the result and acts on
 * neither outcome.
 */
package co.briviren.shuttapro.helpers;

import co.briviren.shuttapro.widgets.TwitterHelper;

class BooleanValueCallback extends TwitterHelper.ShareCallback {
        final PhotoPoster owner;

        BooleanValueCallback(PhotoPoster owner) {
            this.owner = owner;
        }

        @Override public void onResult(Boolean aBoolean) {
            aBoolean.booleanValue();
        }
    }
