package co.briviren.shuttapro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import co.briviren.shuttapro.utils.AppPreferences;

/** Starts the app as Android does: the manifest's launcher activity, then each app activity it starts. */
public final class AppLauncher {
    private AppLauncher() {}

    /** As a returning user: the joystick walkthrough is marked done, as OnboardingFragment stores it. */
    public static Activity launch(Context context) throws Exception {
        return launch(context, true);
    }

    /** walkthroughDone false keeps what the app stored: at a test's start a fresh install, which shows the walkthrough. */
    public static Activity launch(Context context, boolean walkthroughDone) throws Exception {
        if (walkthroughDone) {
            AppPreferences.markJoystickInstructionOnboardingDone(context);
        }
        Intent next = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        while (next != null && next.getComponent() != null) { // a system screen (permissions) ends it
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }
}
