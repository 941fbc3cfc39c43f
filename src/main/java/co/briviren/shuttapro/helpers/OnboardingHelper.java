/*
 * Shows one-time onboarding overlays and records them as done. The mission and notification entry
 * points return early when their preference is already set. Otherwise showOnboardingView inflates
 * the shared onboarding_base layout into the parent, sets the message, blocks touches on the
 * overlay and gives its button an OnboardingDismissClick with a case number. On click,
 * handleSharedPrefs turns that number back into a preference, so each entry point must pass the
 * case that matches the preference it checks: mission 3, notification 1.
 */
package co.briviren.shuttapro.helpers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import co.briviren.shuttapro.R;
import co.briviren.shuttapro.utils.AppPreferences;

public class OnboardingHelper {

    /**
     * Cases 0 to 12 each mark exactly one preference; case 12 marks camera onboarding as seen
     * rather than done. Any other value only logs and marks nothing.
     */
    static void handleSharedPrefs(Context context, int caseType) {

        switch (caseType) {
            case 0:
                AppPreferences.markTimelineOnboardingDone(context);
                break;
            case 1:
                AppPreferences.markNotificationOnboardingDone(context);
                break;
            case 2:
                AppPreferences.markCameraOnboardingDone(context);
                break;
            case 3:
                AppPreferences.markMissionOnboardingDone(context);
                break;
            case 4:
                AppPreferences.markMediaPickerOnboardingDone(context);
                break;
            case 5:
                AppPreferences.markBrivirenToolOnboardingDone(context);
                break;
            case 6:
                AppPreferences.markVideoEditorOnboardingDone(context);
                break;
            case 7:
                AppPreferences.markShareOnboardingDone(context);
                break;
            case 8:
                AppPreferences.markRewardOnboardingDone(context);
                break;
            case 9:
                AppPreferences.markJoystickInstructionOnboardingDone(context);
                break;
            case 10:
                AppPreferences.markLocationMissionOnboardingDone(context);
                break;
            case 11:
                AppPreferences.markFirstBalloonOnboardingDone(context);
                break;
            case 12:
                AppPreferences.markCameraOnboardingSeen(context);
                break;
            default:
                timber.log.Timber.d("handleSharedPrefs(): should not go to here, caseType: %d", caseType);
                break;
        }
    }

    private static void showOnboardingView(Context context, ViewGroup parent, int text, int caseType) {

        // With a non-null parent, View.inflate attaches the layout and returns the parent itself,
        // so the lookups below search the whole parent.
        View layout = View.inflate(context, R.layout.onboarding_base, parent);

        View overlay = layout.findViewById(R.id.onboarding_base_root);
        TextView textView = (TextView) layout.findViewById(R.id.onboarding_base_text_view);
        AppCompatButton button = (AppCompatButton) layout.findViewById(R.id.onboarding_base_button);

        textView.setText(context.getText(text));
        // Taps on the overlay go nowhere, so only the button can dismiss it.
        overlay.setOnTouchListener(new NoOpTouchListener());
        button.setOnClickListener(new OnboardingDismissClick(context, caseType, overlay, parent, button));
    }

    public static void showNotificationOnboarding(Context context, ViewGroup parent) {
        if (AppPreferences.isNotificationOnboardingDone(context)) return;

        showOnboardingView(context, parent, R.string.message_onboarding_notification, 1);
    }

    public static void showMissionOnboarding(Context context, ViewGroup parent) {
        if (AppPreferences.isMissionOnboardingDone(context)) return;

        showOnboardingView(context, parent, R.string.message_onboarding_mission, 3);
    }
}
