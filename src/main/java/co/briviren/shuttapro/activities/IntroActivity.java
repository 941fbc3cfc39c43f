package co.briviren.shuttapro.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import co.briviren.shuttapro.utils.AppPreferences;

import com.parse.ParseAnonymousUtils;
import com.parse.ParseUser;

public class IntroActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ParseUser currentUser = ParseUser.getCurrentUser();
        // A signed-in user opens HomeActivity. Missing or anonymous users are flagged anonymous
        // first and see the joystick walkthrough until it is done. finish() keeps the intro out
        // of the back stack.
        if (currentUser != null && !ParseAnonymousUtils.isLinked(currentUser)) {
            startActivity(new Intent(this.getApplicationContext(), co.briviren.shuttapro.activities.HomeActivity.class));
            finish();

        } else {
            AppPreferences.setAnonymousUser(this, true);
            Intent loginHome = new Intent(this.getApplicationContext(), AppPreferences.isJoystickInstructionOnboardingDone(this)
                    ? co.briviren.shuttapro.activities.HomeActivity.class : OnBoardingActivity.class);
            startActivity(loginHome);
            finish();
        }

    }
}
