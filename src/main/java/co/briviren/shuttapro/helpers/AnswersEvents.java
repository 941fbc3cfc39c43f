/*
 * Static wrappers that send fixed analytics events to the Crashlytics Answers singleton. Login and
 * sign-up events carry a method label and are always marked successful. Custom events are named by
 * a fixed string, and one share event carries a content id from the caller. Each call builds a
 * fresh event and no state is kept, so the methods can be called in any order.
 */
package co.briviren.shuttapro.helpers;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.LoginEvent;
import com.crashlytics.android.answers.ShareEvent;
import com.crashlytics.android.answers.SignUpEvent;

public class AnswersEvents {


    /**
     * The login and sign-up methods here always set putSuccess(true) and there is no failure
     * variant, so they should run only after the step has succeeded.
     */
    public static void logGoogleLogin(){

        Answers.getInstance().logLogin(new LoginEvent()
                .putMethod("Google Log In")
                .putSuccess(true));

    }

    public static void logTwitterLogin(){

        Answers.getInstance().logLogin(new LoginEvent()
                .putMethod("Twitter Log In")
                .putSuccess(true));

    }

    public static void logMissionPost(){

        Answers.getInstance().logCustom(new CustomEvent("Mission Post"));

    }

    public static void logSavedPhotos(){

        Answers.getInstance().logCustom(new CustomEvent("Saved Photos"));

    }

    public static void logShare(){

        Answers.getInstance().logCustom(new CustomEvent("Share"));

    }

    /**
     * id is passed straight through as the share's content id, with no null check in this method.
     */
    public static void logTwitterShare(final String id) {

        Answers.getInstance().logShare(new ShareEvent()
                .putMethod("Twitter")
                .putContentName("Photo")
                .putContentType("tweet")
                .putContentId(id));

    }



    public static void logEmailSignUp(){

        Answers.getInstance().logSignUp(new SignUpEvent()
                .putMethod("Email Sign Up")
                .putSuccess(true));

    }

    public static void logFacebookSignUp(){

        Answers.getInstance().logSignUp(new SignUpEvent()
                .putMethod("Facebook Sign Up")
                .putSuccess(true));

    }

    public static void logGoogleSignUp(){

        Answers.getInstance().logSignUp(new SignUpEvent()
                .putMethod("Google Sign Up")
                .putSuccess(true));

    }



}
