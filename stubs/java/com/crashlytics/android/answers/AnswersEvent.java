/*
 * Stand-in for com.crashlytics.android.answers.AnswersEvent of Answers (com.crashlytics.sdk.android:answers, not
 * served by any registry): the base of the analytics events, holding their attributes in the order they were put.
 */
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AnswersEvent<T extends AnswersEvent> {

    final Map<String, Object> attributes = new LinkedHashMap<>();

    public T putCustomAttribute(String key, String value) {
        return put(key, value);
    }

    public T putCustomAttribute(String key, Number value) {
        return put(key, value);
    }

    @SuppressWarnings("unchecked")
    T put(String key, Object value) {
        attributes.put(key, value);
        return (T) this;
    }

    /** The event's type name as it appears in reports, for example "login" or the custom event's name. */
    abstract String eventType();

    @Override
    public String toString() {
        return eventType() + " " + attributes;
    }
}
