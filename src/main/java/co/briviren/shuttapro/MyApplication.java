/*
 * Sets up services when the process starts: Parse through ParseInitializer, Intercom, Branch with
 * logging on, a Timber tree that reports to Crashlytics, and then Fabric with Crashlytics enabled.
 */
package co.briviren.shuttapro;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;

import io.intercom.android.sdk.Intercom;

import co.briviren.shuttapro.notifications.ParseInitializer;

public class MyApplication extends androidx.multidex.MultiDexApplication
{
    @Override
    public void onCreate()
    {
        super.onCreate();

        ParseInitializer.initialize(this);

        // Intercom
        Intercom.initialize(this,
                "INTERCOM_API_KEY",
                "INTERCOM_APP_ID");

        // Branch
        io.branch.referral.Branch.enableLogging();
        io.branch.referral.Branch.getAutoInstance(this);
        timber.log.Timber.plant(new CrashlyticsTree());

        CrashlyticsCore core = new CrashlyticsCore.Builder().disabled(false).build();
        Crashlytics crashlytics = new Crashlytics.Builder().core(core).build();
        Fabric.with(this, crashlytics);
    }

    public class CrashlyticsTree extends timber.log.Timber.Tree
    {
        @Override
        protected void log(int priority, String tag, String message, Throwable t)
        {
            // Verbose, debug and info logs are dropped; warn, error and assert go on to
            // Crashlytics.
            if (priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO)
            {
                return;
            }

            // Keys are set before logging so they are attached to the report made below.
            Crashlytics.setInt("priority", priority);
            Crashlytics.setString("tag", tag);
            Crashlytics.setString("message", message);

            if (t == null)
            {
                // With no throwable, the message is wrapped in a new Exception so it is still
                // reported as a non-fatal.
                Crashlytics.logException(new Exception(message));
            }
            else
            {
                Crashlytics.logException(t);
            }
        }
    }
}
