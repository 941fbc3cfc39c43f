/*
 * Stand-in for com.crashlytics.android.core.CrashlyticsCore of Crashlytics (com.crashlytics.sdk.android:
 * crashlytics-core, not served by any registry): the crash-reporting kit. Instead of sending reports it writes
 * the keys, the user and each logged exception to android.util.Log; when built disabled it records nothing.
 */
package com.crashlytics.android.core;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

import io.fabric.sdk.android.Kit;

public class CrashlyticsCore extends Kit<Void> {

    static final String TAG = "CrashlyticsCore";

    private final boolean disabled;
    private final Map<String, String> keys = new LinkedHashMap<>();
    private String userEmail;
    private String userName;

    CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    /** Sets a key sent with later reports; a later value for the same key replaces the earlier one. */
    public synchronized void setString(String key, String value) {
        if (disabled) {
            return;
        }
        keys.put(key, value);
        Log.d(TAG, "key " + key + " = " + value);
    }

    public void setInt(String key, int value) {
        setString(key, Integer.toString(value));
    }

    public synchronized void setUserEmail(String email) {
        if (disabled) {
            return;
        }
        userEmail = email;
        Log.d(TAG, "user email = " + email);
    }

    public synchronized void setUserName(String name) {
        if (disabled) {
            return;
        }
        userName = name;
        Log.d(TAG, "user name = " + name);
    }

    /** Records a non-fatal exception with the current keys and user. */
    public synchronized void logException(Throwable throwable) {
        if (disabled) {
            return;
        }
        if (throwable == null) {
            Log.w(TAG, "logException was called with a null throwable; nothing is recorded");
            return;
        }
        Log.e(TAG, "non-fatal for user " + userName + " <" + userEmail + "> keys " + keys, throwable);
    }

    public static class Builder {

        private boolean disabled;

        public Builder disabled(boolean isDisabled) {
            this.disabled = isDisabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled);
        }
    }
}
