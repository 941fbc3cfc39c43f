package co.briviren.shuttapro.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * Started as the app exits: the input method service then holds this short-lived window instead of the
 * finished screens, and the activity finishes itself once it has shown.
 */
public class FixInputMethodMemoryLeakActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Handler().post(new FinishActivityRunnable(this));
    }
}
