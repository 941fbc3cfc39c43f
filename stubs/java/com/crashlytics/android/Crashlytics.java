/*
 * Stand-in for com.crashlytics.android.Crashlytics of Crashlytics (com.crashlytics.sdk.android:crashlytics, not
 * served by any registry): the kit handed to Fabric.with, which brings CrashlyticsCore (crash reports) and
 * Answers (analytics events). The static calls go to the CrashlyticsCore of the started kit, which writes to
 * android.util.Log. Before Fabric.with has started it, they are dropped with a warning.
 */
package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.core.CrashlyticsCore;

import java.util.Arrays;
import java.util.Collection;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;
import io.fabric.sdk.android.KitGroup;

public class Crashlytics extends Kit<Void> implements KitGroup {

    static final String TAG = "Crashlytics";

    public final Answers answers;
    public final CrashlyticsCore core;

    Crashlytics(Answers answers, CrashlyticsCore core) {
        this.answers = answers;
        this.core = core;
    }

    @Override
    public Collection<? extends Kit> getKits() {
        return Arrays.asList(answers, core);
    }

    public static Crashlytics getInstance() {
        return Fabric.getKit(Crashlytics.class);
    }

    private static CrashlyticsCore startedCore(String call) {
        Crashlytics crashlytics = getInstance();
        if (crashlytics == null) {
            Log.w(TAG, "Crashlytics is not started by Fabric.with; " + call + " is dropped");
            return null;
        }
        return crashlytics.core;
    }

    public static void setInt(String key, int value) {
        CrashlyticsCore core = startedCore("setInt");
        if (core != null) {
            core.setInt(key, value);
        }
    }

    public static void setString(String key, String value) {
        CrashlyticsCore core = startedCore("setString");
        if (core != null) {
            core.setString(key, value);
        }
    }

    public static void logException(Throwable throwable) {
        CrashlyticsCore core = startedCore("logException");
        if (core != null) {
            core.logException(throwable);
        }
    }

    public static void setUserEmail(String email) {
        CrashlyticsCore core = startedCore("setUserEmail");
        if (core != null) {
            core.setUserEmail(email);
        }
    }

    public static void setUserName(String name) {
        CrashlyticsCore core = startedCore("setUserName");
        if (core != null) {
            core.setUserName(name);
        }
    }

    public static class Builder {

        private CrashlyticsCore core;

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        /** Without a core set, reporting is on (a CrashlyticsCore that is not disabled). */
        public Crashlytics build() {
            return new Crashlytics(new Answers(), core != null ? core : new CrashlyticsCore.Builder().build());
        }
    }
}
