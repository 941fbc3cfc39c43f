/*
 * Dismiss listener that opens this app's details screen in system settings, using a package URI
 * built from the activity. It starts that screen with startActivityForResult and request code 4.
 */
package co.briviren.shuttapro.fragments;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import co.briviren.shuttalibrary.ui.DialogHelper;

class SettingsDismissListener implements DialogHelper.DismissListener {
    final EditProfileFragment owner;

    SettingsDismissListener(EditProfileFragment owner) {
        this.owner = owner;
    }

    public void onDismiss() {
        Intent settingsIntent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // When the fragment is detached, the intent is built but never started.
        if (owner.getActivity() != null) {
            Uri uri = Uri.fromParts("package", owner.getActivity().getPackageName(), null);
            settingsIntent.setData(uri);
            owner.startActivityForResult(settingsIntent, 4);
        }
    }
}
