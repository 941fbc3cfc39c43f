/*
 * Stand-in for com.crashlytics.android.answers.Answers of Answers (com.crashlytics.sdk.android:answers, not
 * served by any registry): the analytics kit, which the Crashlytics kit brings to Fabric.with. Instead of sending
 * events it writes each one, with its attributes, to android.util.Log.
 */
package com.crashlytics.android.answers;

import android.util.Log;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Answers extends Kit<Boolean> {

    static final String TAG = "Answers";

    /** The kit started by Fabric.with, or null before that. */
    public static Answers getInstance() {
        return Fabric.getKit(Answers.class);
    }

    public void logCustom(CustomEvent event) {
        log(event);
    }

    public void logLogin(LoginEvent event) {
        log(event);
    }

    public void logShare(ShareEvent event) {
        log(event);
    }

    public void logSignUp(SignUpEvent event) {
        log(event);
    }

    private void log(AnswersEvent event) {
        if (event == null) {
            throw new NullPointerException("event must not be null");
        }
        Log.i(TAG, "event " + event);
    }
}
