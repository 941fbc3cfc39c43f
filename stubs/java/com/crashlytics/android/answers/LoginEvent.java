/*
 * Stand-in for com.crashlytics.android.answers.LoginEvent of Answers (com.crashlytics.sdk.android:answers, not
 * served by any registry): the predefined "login" analytics event, with the method used and whether it succeeded.
 */
package com.crashlytics.android.answers;

public class LoginEvent extends AnswersEvent<LoginEvent> {

    public LoginEvent putMethod(String method) {
        return put("method", method);
    }

    public LoginEvent putSuccess(boolean success) {
        return put("success", success);
    }

    @Override
    String eventType() {
        return "login";
    }
}
