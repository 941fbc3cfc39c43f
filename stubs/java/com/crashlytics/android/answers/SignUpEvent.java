/*
 * Stand-in for com.crashlytics.android.answers.SignUpEvent of Answers (com.crashlytics.sdk.android:answers, not
 * served by any registry): the predefined "signUp" analytics event, with the method used and whether it succeeded.
 */
package com.crashlytics.android.answers;

public class SignUpEvent extends AnswersEvent<SignUpEvent> {

    public SignUpEvent putMethod(String method) {
        return put("method", method);
    }

    public SignUpEvent putSuccess(boolean success) {
        return put("success", success);
    }

    @Override
    String eventType() {
        return "signUp";
    }
}
