/*
 * Click handler for the button that OnboardingHelper puts on each onboarding overlay. A click
 * marks the overlay's case as done through handleSharedPrefs and fades the overlay to transparent
 * over 300 ms. ExitAnimationListener then removes the overlay from parent when the fade ends.
 */
package co.briviren.shuttapro.helpers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.appcompat.widget.AppCompatButton;

final class OnboardingDismissClick implements View.OnClickListener {

    final Context context;
    final int type;
    final View overlay;
    final ViewGroup parent;
    final AppCompatButton button;

    OnboardingDismissClick(Context context, int type, View overlay, ViewGroup parent, AppCompatButton button) {
        this.context = context;
        this.type = type;
        this.overlay = overlay;
        this.parent = parent;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        OnboardingHelper.handleSharedPrefs(context, type);

        overlay
                .animate()
                .setDuration(300)
                .alpha(0.0f)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new ExitAnimationListener(this));

        // Clearing the listener stops a second tap during the fade from marking the preference or
        // starting the fade again.
        button.setOnClickListener(null);
    }
}
