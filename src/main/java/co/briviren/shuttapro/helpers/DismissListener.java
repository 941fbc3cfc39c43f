/*
 * Dialog button listener that just dismisses the clicked dialog; the PhotoPoster it holds is not
 * read here.
 */
package co.briviren.shuttapro.helpers;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
        final PhotoPoster owner;

        DismissListener(PhotoPoster owner) {
            this.owner = owner;
        }

        @Override public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
