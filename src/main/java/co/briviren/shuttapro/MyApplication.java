package co.briviren.shuttapro;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;

import e.b.a.a.f_2;

import io.intercom.android.sdk.Intercom;

import co.briviren.shuttapro.notifications.ParseInitializer;

public class MyApplication extends b.q.b_2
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
        io.branch.referral.e_2.d();
        io.branch.referral.e_2.a(this);
        n.a.b_2.a(new CrashlyticsTree());

        // disabled(false) keeps Crashlytics reporting on in every build that runs this.
        CrashlyticsCore core = new CrashlyticsCore.Builder().disabled(false).build();
        Crashlytics crashlytics = new Crashlytics.Builder().core(core).build();
        f_2.a(this, crashlytics);
    }

    public class CrashlyticsTree extends n.a.b_2.a_2
    {
        @Override
        protected void a(int priority, String tag, String message, Throwable t)
        {
            // Verbose, debug and info entries are dropped, so only higher priorities are reported.
            if (priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO)
            {
                return;
            }

            // The keys are set before logging so they go with this report; each call overwrites
            // the previous values.
            Crashlytics.setInt("priority", priority);
            Crashlytics.setString("tag", tag);
            Crashlytics.setString("message", message);

            // With no throwable, the message is wrapped in an Exception so the entry is still sent
            // through logException.
            if (t == null)
            {
                Crashlytics.logException(new Exception(message));
            }
            else
            {
                Crashlytics.logException(t);
            }
        }
    }
}
