/*
 * Dialog button listener that opens the system location settings screen through the stored
 * Context. The dialog itself is not dismissed here, and the PhotoPoster owner is not read.
 */
package co.briviren.shuttapro.helpers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class LocationSettingsListener implements DialogInterface.OnClickListener {
        final PhotoPoster owner;
        final Context context;

        LocationSettingsListener(PhotoPoster owner, Context context) {
            this.owner = owner;
            this.context = context;
        }

        @Override public void onClick(DialogInterface dialog, int which) {
            Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            context.startActivity(i);
        }
    }
