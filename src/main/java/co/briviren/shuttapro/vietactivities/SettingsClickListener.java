package co.briviren.shuttapro.vietactivities;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * Action of the storage-permission snackbar: opens this app's system settings page, where the
 * permission can be granted.
 */
class SettingsClickListener implements View.OnClickListener {
    final MediaPickerFragment fragment;

    SettingsClickListener(MediaPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        if (fragment.getActivity() != null) {
            Uri uri = Uri.fromParts("package", fragment.getActivity().getPackageName(), null);
            settingsIntent.setData(uri);
            fragment.startActivity(settingsIntent);
        }
    }
}
