/*
 * Handles OK in the camera welcome dialog. It marks camera onboarding done, so showCamera stops
 * opening the dialog, and dismisses the controller's dialog.
 */
package co.briviren.shuttapro.helpers;

import android.content.DialogInterface;

import co.briviren.shuttapro.utils.AppPreferences;

class DismissClickListener implements DialogInterface.OnClickListener {

    final OnboardingController owner;

    DismissClickListener(OnboardingController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        AppPreferences.markCameraOnboardingDone(owner.activity);
        owner.dialog.dismiss();
    }
}
