/*
 * Runs the account screens against the Parse server named by R.string.parse_server_url, so every
 * server step arrives on other threads. idleUntil polls the main looper against a wall clock until
 * a condition holds. Helpers open LoginSignupActivity either directly, with the anonymous-gate
 * extra, or through the launcher and the profile-tab prompt. top reads the fragment in
 * frame_login_signup once pending transactions have run, and wentHome drains the activity's
 * started intents looking for HomeActivity. Accounts the tests need beforehand are made over REST
 * by newAccount. Tests share the current ParseUser, which starts as the anonymous user
 * MyApplication saves, and they compare object ids to tell whether that user was upgraded,
 * replaced or left alone.
 */
package co.briviren.shuttapro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.textfield.TextInputLayout;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseTestAccess;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import co.briviren.shuttalibrary.ViewIds;
import co.briviren.shuttalibrary.views.widget.OptionsBottomSheet;
import co.briviren.shuttapro.AppLauncher;
import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.fragments.ForgotPasswordFragment;
import co.briviren.shuttapro.fragments.LoginFragment;
import co.briviren.shuttapro.fragments.SignupEmailFragment;
import co.briviren.shuttapro.fragments.SignupUsernameFragment;
import co.briviren.shuttapro.helpers.LogoutHelper;
import co.briviren.shuttapro.utils.AppPreferences;

/** Account jobs: email sign-up, log-in, password reset and log-out, on the login/sign-up screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @After
    public void tearDown() {
        // AppState's user fields are static, so they are cleared here before Parse is logged out
        // and torn down.
        AppState.currentUser = null;
        AppState.currentUserRecord = null;
        ParseUser.logOut();
        ParseTestAccess.destroy();
    }

    /**
     * The condition is checked before each idle, so a condition that already holds returns at
     * once. Server replies come back on other threads, which is why the wait is measured in
     * wall-clock time (15 s) and not looper time.
     */
    private static void idleUntil(String what, BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 15_000; !done.getAsBoolean(); ) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The anonymous user MyApplication gives the app, once the server has saved it. */
    private static ParseUser savedAnonymousUser() {
        // A non-null objectId means the server has saved the anonymous user.
        idleUntil("the anonymous user", () -> ParseUser.getCurrentUser().getObjectId() != null);
        assertTrue(ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()));
        return ParseUser.getCurrentUser();
    }

    /** LoginSignupActivity as the Home sign-in gate opens it, showing LoginSignupFragment. */
    private static LoginSignupActivity openLoginSignup(Context context) {
        // The extra is what marks the screen as opened from the anonymous sign-in gate.
        Intent intent = new Intent(context, LoginSignupActivity.class)
                .putExtra("co.briviren.shuttapro.activities.anon_login_sign_up", true);
        LoginSignupActivity activity = Robolectric.buildActivity(LoginSignupActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Draining the started intents here means a later wentHome call only sees intents started
        // after this point; the result is ignored.
        wentHome(activity); // forget activities started before
        return activity;
    }

    /** The launcher (IntroActivity -> HomeActivity), a tab tapped as the anonymous user, then "Login/Signup". */
    private static LoginSignupActivity launchLoginSignup() throws Exception {
        // The anonymous user is saved before the launch, so HomeActivity starts with it current.
        savedAnonymousUser();
        HomeActivity home = (HomeActivity) AppLauncher.launch(RuntimeEnvironment.getApplication());
        home.findViewById(R.id.navigation_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Option 1 of the sign-in prompt starts LoginSignupActivity; Robolectric only records that
        // start, so the next line builds the activity from the recorded intent.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.dialogV2_briviren_option_1).performClick();
        LoginSignupActivity activity = Robolectric.buildActivity(LoginSignupActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** "More ways to log in", "Log in with Google", then Google's result for the account delivered to the activity. */
    private static void logInWithGoogle(LoginSignupActivity activity, String email, String googleId) {
        // btn_more opens an OptionsBottomSheet; get() throws NoSuchElementException if the sheet
        // was not added.
        click(openLogin(activity), R.id.btn_more);
        shadowOf(Looper.getMainLooper()).idle();
        OptionsBottomSheet sheet = (OptionsBottomSheet) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OptionsBottomSheet).findFirst().get();
        sheet.getDialog().findViewById(ViewIds.option_2).performClick();
        // "Log in with Google" starts an activity for a result, recorded here together with its
        // request code.
        ShadowActivity.IntentForResult google = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9001, google.requestCode);
        // Builds a signed-in account from the given id and email; zaa is called with its arguments
        // as they stand.
        GoogleSignInAccount account = GoogleSignInAccount.zaa(googleId, null, email, null, null, null, null, 0L, email, new HashSet<>());
        // receiveResult routes the reply to the activity's onActivityResult, with RESULT_OK and
        // the account under the "googleSignInAccount" extra.
        shadowOf(activity).receiveResult(google.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
    }

    private static Fragment top(LoginSignupActivity activity) {
        // Idling first commits pending fragment transactions; without it, the fragment from before
        // the last click could be returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_login_signup);
    }

    /**
     * Casting to TextView also covers the EditText fields.
     */
    private static void type(Fragment fragment, int id, String text) {
        ((TextView) fragment.requireView().findViewById(id)).setText(text);
    }

    private static void click(Fragment fragment, int id) {
        fragment.requireView().findViewById(id).performClick();
    }

    private static CharSequence error(Fragment fragment, int layoutId) {
        // This returns null when the field has no error; callers wrap it in String.valueOf, which
        // gives "null".
        return ((TextInputLayout) fragment.requireView().findViewById(layoutId)).getError();
    }

    private static boolean wentHome(Activity activity) {
        // Each call consumes pending intents up to and including the first one for HomeActivity;
        // any after it stay queued for the next call.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (HomeActivity.class.getName().equals(next.getComponent().getClassName())) return true;
        }
        return false;
    }

    private static LoginFragment openLogin(LoginSignupActivity activity) {
        click(top(activity), R.id.btn_login);
        // The cast throws ClassCastException if btn_login opened some other fragment.
        return (LoginFragment) top(activity);
    }

    /** A server account made over REST (not through the SDK, which would merge it into the anonymous user). */
    private static String[] newAccount() throws Exception {
        // nanoTime keeps names unique across runs against the same server.
        String name = "acct" + System.nanoTime();
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(
                RuntimeEnvironment.getApplication().getString(R.string.parse_server_url) + "users").openConnection();
        post.setRequestMethod("POST");
        // The request carries only the application id header.
        post.setRequestProperty("X-Parse-Application-Id", RuntimeEnvironment.getApplication().getString(R.string.parse_app_id));
        post.setRequestProperty("Content-Type", "application/json");
        post.setDoOutput(true);
        post.getOutputStream().write(("{\"username\":\"" + name + "\",\"password\":\"secret1\",\"email\":\"" + name
                + "@example.com\"}").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // 201 Created is the status HTTP uses for a newly made resource, so anything else means
        // the account was not made.
        assertEquals(201, post.getResponseCode());
        // Waiting for the saved anonymous user here lets callers read its objectId straight after,
        // as logInWithUsername… does.
        savedAnonymousUser();
        // Callers index the result as 0 = username, 1 = password and 2 = email.
        return new String[] {name, "secret1", name + "@example.com"};
    }

    private static void signUpThroughScreens(LoginSignupActivity activity, String name) {
        // The anonymous user is kept so its object id can be compared after sign-up.
        ParseUser anonymous = savedAnonymousUser();
        click(top(activity), R.id.btn_signup);
        Fragment emailStep = top(activity);
        assertTrue(emailStep instanceof SignupEmailFragment);
        // The spaces around the email are typed on purpose; the step must still accept it and move
        // on to the username step.
        type(emailStep, R.id.et_email, " " + name + "@example.com ");
        type(emailStep, R.id.et_password, "secret1");
        click(emailStep, R.id.btn_next);
        // The email step checks with the server before it moves on, so this waits for the next
        // fragment.
        idleUntil("the username step", () -> top(activity) instanceof SignupUsernameFragment);

        Fragment usernameStep = top(activity);
        type(usernameStep, R.id.et_username, name);
        ((CheckBox) usernameStep.requireView().findViewById(R.id.checkbox_tos)).setChecked(true);
        // The terms box must be checked first, or this click only shows a toast (see
        // signUpRefuses…).
        click(usernameStep, R.id.btn_next);
        idleUntil("home after sign-up", () -> wentHome(activity));

        // The anonymous user became the account (same object), not a second user.
        ParseUser user = ParseUser.getCurrentUser();
        assertEquals(anonymous.getObjectId(), user.getObjectId());
        assertFalse(ParseAnonymousUtils.isLinked(user));
        assertEquals(name, user.getUsername());
        // The display name is set to the chosen username as well.
        assertEquals(name, user.getString("displayName"));
        assertTrue(user.isAuthenticated());
    }

    @Test
    public void emailSignUpUpgradesTheAnonymousUserAndGoesHomeEveryTime() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String first = "su" + System.nanoTime();
        signUpThroughScreens(openLoginSignup(context), first);
        // ParseUser.logIn throws ParseException on a bad password, which would fail the test.
        ParseUser.logIn(first, "secret1"); // the password was stored

        ParseUser.logOut();
        // This blocks until a new anonymous user is current, matching the state the app starts
        // with, so the second sign-up starts from a fresh anonymous user.
        ParseAnonymousUtils.logInInBackground().waitForCompletion();
        assertTrue(ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()));
        signUpThroughScreens(openLoginSignup(context), "su" + System.nanoTime());
    }

    /** A Google account logs in from the launcher through "Log in with Google" and Google's result. */
    @Test
    public void googleLogInFromTheLauncherGoesHome() throws Exception {
        // A new id each run, with the email built from it.
        String googleId = "g" + System.nanoTime(), email = googleId + "@example.com";
        savedAnonymousUser();
        // Logging out first makes signUp create a separate user instead of upgrading the anonymous
        // one, as newAccount's comment says the SDK would.
        ParseUser.logOut();
        ParseUser google = (ParseUser) ParseObject.create("_User");
        google.setUsername(email);
        google.setPassword(googleId);
        google.setEmail(email);
        google.put("googleId", googleId);
        google.signUp();
        // The Google-linked user is logged out and a fresh anonymous user made, so the screens
        // start as they would for a visitor.
        ParseUser.logOut();
        ParseAnonymousUtils.logInInBackground().waitForCompletion();

        LoginSignupActivity activity = launchLoginSignup();
        logInWithGoogle(activity, email, googleId);
        idleUntil("home after the Google log-in", () -> wentHome(activity));
        // An equal object id shows that the existing user stored with that googleId was logged in,
        // not a new one made.
        assertEquals(google.getObjectId(), ParseUser.getCurrentUser().getObjectId());
    }

    /** A Google sign-up after an email sign-up goes home too (the sign-up steps count from 0 again). */
    @Test
    public void googleSignUpAfterAnEmailSignUpGoesHome() throws Exception {
        // The first sign-up goes through the launcher path, so the second run below starts after a
        // completed sign-up in the same process.
        signUpThroughScreens(launchLoginSignup(), "su" + System.nanoTime());
        ParseUser.logOut();
        ParseAnonymousUtils.logInInBackground().waitForCompletion();

        String email = "g" + System.nanoTime() + "@example.com";
        LoginSignupActivity activity = launchLoginSignup();
        // This email and id were never stored, so the Google path must create the account; its
        // username is expected to be the email.
        logInWithGoogle(activity, email, "id" + System.nanoTime());
        idleUntil("home after the Google sign-up", () -> wentHome(activity));
        assertEquals(email, ParseUser.getCurrentUser().getUsername());
    }

    /** A wrong password leaves the anonymous user whole, so an email sign-up after it makes the account. */
    @Test
    public void wrongPasswordThenSignUpCreatesTheAccount() throws Exception {
        String[] account = newAccount();
        LoginSignupActivity activity = launchLoginSignup();
        LoginFragment login = openLogin(activity);
        type(login, R.id.et_username, account[0]);
        type(login, R.id.et_password, "wrong-password");
        click(login, R.id.btn_next);
        String wrong = activity.getString(R.string.login_failed_invalid_username_password);
        // String.valueOf turns a missing error into "null", so the poll keeps going until the
        // message appears.
        idleUntil("wrong password error", () -> wrong.contentEquals(String.valueOf(error(login, R.id.input_layout_username))));

        // Going back returns to the screen with the sign-up button that signUpThroughScreens
        // clicks.
        activity.onBackPressed();
        String name = "su" + System.nanoTime();
        signUpThroughScreens(activity, name);
        // A count of exactly 1 shows that the sign-up made a single user under that name.
        assertEquals(1, ParseQuery.getQuery(ParseUser.class).whereEqualTo("username", name).count());
    }

    /** "Forgot password" from the launcher makes the server write the reset mail to a known email. */
    @Test
    public void forgotPasswordWritesTheResetMail() throws Exception {
        // Only the email of a fresh server account is needed here.
        String email = newAccount()[2];
        LoginSignupActivity activity = launchLoginSignup();
        click(openLogin(activity), R.id.txt_forgot_password);
        Fragment forgot = top(activity);
        type(forgot, R.id.et_email, email);
        click(forgot, R.id.btn_next);
        Path mail = Paths.get("target/backend/mail.jsonl"); // written by the backend's mail stand-in
        idleUntil("the reset mail", () -> {
            try {
                // The whole file is re-read on each poll; a matching line must name this email as
                // "to" and contain a reset-token link.
                return Files.exists(mail) && Files.readAllLines(mail).stream().anyMatch(line ->
                        line.contains("\"to\":\"" + email + "\"") && line.contains("request_password_reset?token="));
            } catch (java.io.IOException e) {
                // IOException is checked and cannot leave the lambda, so it is rethrown as an
                // AssertionError.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void signUpRefusesBadEmailTakenUsernameAndTakenEmail() throws Exception {
        String[] account = newAccount();
        LoginSignupActivity activity = openLoginSignup(RuntimeEnvironment.getApplication());
        click(top(activity), R.id.btn_signup);
        Fragment emailStep = top(activity);
        type(emailStep, R.id.et_email, "not an email");
        type(emailStep, R.id.et_password, "other1");
        click(emailStep, R.id.btn_next);
        // A malformed email is rejected on the device, so the error is there right after the
        // click, with no wait.
        assertEquals(activity.getString(R.string.email_is_invalid), String.valueOf(error(emailStep, R.id.input_layout_email)));

        type(emailStep, R.id.et_email, account[2]);
        click(emailStep, R.id.btn_next);
        // The email already used by account[2] is only found out from the server, so this waits.
        idleUntil("email taken", () -> activity.getString(R.string.email_already_taken)
                .equals(String.valueOf(error(emailStep, R.id.input_layout_email))));

        type(emailStep, R.id.et_email, "fresh" + System.nanoTime() + "@example.com");
        click(emailStep, R.id.btn_next);
        idleUntil("the username step", () -> top(activity) instanceof SignupUsernameFragment);
        Fragment usernameStep = top(activity);
        type(usernameStep, R.id.et_username, account[0]);
        click(usernameStep, R.id.btn_next); // terms not accepted: only a toast
        // With the terms unchecked, the click shows only this toast and makes no server call.
        assertEquals(activity.getString(R.string.plz_check_tos), ShadowToast.getTextOfLatestToast());
        ((CheckBox) usernameStep.requireView().findViewById(R.id.checkbox_tos)).setChecked(true);
        click(usernameStep, R.id.btn_next);
        // A taken username is reported in a dialog, not on the field.
        idleUntil("username taken", () -> latestDialogShows(activity.getString(R.string.username_is_taken)));
        // After every refusal the user is still the anonymous one and no HomeActivity start was
        // recorded.
        assertTrue(ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()));
        assertFalse(wentHome(activity));
    }

    private static boolean latestDialogShows(String text) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // This is false when no dialog has been shown yet or the latest one is closed; otherwise
        // it searches all of the dialog's text.
        return dialog != null && dialog.isShowing() && dialogText(dialog.getWindow().getDecorView()).contains(text);
    }

    private static String dialogText(View view) {
        // A TextView's own text is returned without looking further; for example, a group holding
        // texts "A" and "B" gives "A\nB\n".
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder text = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) text.append(dialogText(group.getChildAt(i))).append('\n');
        }
        return text.toString();
    }

    @Test
    public void logInWithUsernameReplacesTheAnonymousUserAndGoesHome() throws Exception {
        // newAccount waits for the saved anonymous user, so its id can be read on the next line.
        String[] account = newAccount();
        String anonymousId = ParseUser.getCurrentUser().getObjectId();
        LoginSignupActivity activity = openLoginSignup(RuntimeEnvironment.getApplication());
        LoginFragment login = openLogin(activity);
        type(login, R.id.et_username, account[0]);
        type(login, R.id.et_password, account[1]);
        click(login, R.id.btn_next);

        idleUntil("home after log-in", () -> wentHome(activity));
        assertEquals(account[0], ParseUser.getCurrentUser().getUsername());
        assertFalse(ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()));
        // The anonymous user is deleted on the server after the log-in, so its disappearance is
        // polled for.
        idleUntil("the anonymous user's deletion", () -> {
            try {
                return ParseQuery.getQuery(ParseUser.class).whereEqualTo("objectId", anonymousId).count() == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void logInErrorsShowOnTheFields() throws Exception {
        String[] account = newAccount();
        LoginSignupActivity activity = openLoginSignup(RuntimeEnvironment.getApplication());
        LoginFragment login = openLogin(activity);

        // The empty username is reported first; the password is only checked once a username is
        // typed.
        click(login, R.id.btn_next);
        assertEquals(activity.getString(R.string.username_is_empty), String.valueOf(error(login, R.id.input_layout_username)));
        type(login, R.id.et_username, account[0]);
        click(login, R.id.btn_next);
        assertEquals(activity.getString(R.string.password_is_empty), String.valueOf(error(login, R.id.input_layout_password)));

        type(login, R.id.et_password, "wrong-password");
        click(login, R.id.btn_next);
        String wrong = activity.getString(R.string.login_failed_invalid_username_password);
        // A wrong password puts its error on the username field.
        idleUntil("wrong password error", () -> wrong.contentEquals(String.valueOf(error(login, R.id.input_layout_username))));
        assertFalse(wentHome(activity));
        // The current user is still not the account, since the log-in never took.
        assertNotEquals(account[0], ParseUser.getCurrentUser().getUsername());
    }

    @Test
    public void forgotPasswordSendsTheRequestAndGoesBack() throws Exception {
        LoginSignupActivity activity = openLoginSignup(RuntimeEnvironment.getApplication());
        LoginFragment login = openLogin(activity);
        click(login, R.id.txt_forgot_password);
        Fragment forgot = top(activity);
        assertTrue(forgot instanceof ForgotPasswordFragment);

        type(forgot, R.id.et_email, "not-an-email");
        click(forgot, R.id.btn_next);
        assertEquals(activity.getString(R.string.email_is_invalid), String.valueOf(error(forgot, R.id.input_layout_email)));
        // An invalid email shows a field error and no toast.
        assertNull(ShadowToast.getLatestToast());

        type(forgot, R.id.et_email, newAccount()[2]);
        click(forgot, R.id.btn_next);
        // The toast is checked right after the click, with no wait, so it is shown before any
        // server reply.
        assertEquals(activity.getString(R.string.check_reset_password_mail), ShadowToast.getTextOfLatestToast());
        // top() idles first, so the pop back to LoginFragment has already been applied.
        assertTrue(top(activity) instanceof LoginFragment);
    }

    @Test
    public void logOutShowsSuccessThenClosesTheApp() throws Exception {
        String[] account = newAccount();
        // Logging in through the SDK before the launch makes HomeActivity open with a real
        // account.
        ParseUser.logIn(account[0], account[1]);
        HomeActivity home = (HomeActivity) AppLauncher.launch(RuntimeEnvironment.getApplication());
        AppPreferences.setLogged(home, true);
        LogoutHelper.logOut(home);
        idleUntil("the log-out dialog", () -> latestDialogShows(home.getString(R.string.log_out_success)));
        // Log-out sets "logged" to false in "briviren_app_prefs"; the default of true makes a
        // missing key fail.
        assertFalse(home.getSharedPreferences("briviren_app_prefs", Context.MODE_PRIVATE).getBoolean("logged", true));
        // After log-out the current user has no object id.
        assertNull(ParseUser.getCurrentUser().getObjectId());
        // A second of looper time lets the delayed close run, after which the activity is
        // finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(home.isFinishing());
    }
}
