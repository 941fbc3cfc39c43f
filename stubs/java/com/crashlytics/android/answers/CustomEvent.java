/*
 * Stand-in for com.crashlytics.android.answers.CustomEvent of Answers (com.crashlytics.sdk.android:answers, not
 * served by any registry): an analytics event with a name of the app's choosing.
 */
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent<CustomEvent> {

    private final String eventName;

    public CustomEvent(String eventName) {
        if (eventName == null) {
            throw new NullPointerException("eventName must not be null");
        }
        this.eventName = eventName;
    }

    @Override
    String eventType() {
        return eventName;
    }
}
