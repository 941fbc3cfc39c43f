/*
 * Hosts the login and signup screens and runs the Facebook and Google sign-in flows.
 * loginWithFacebook shows the progress dialog and hands the Parse result to FacebookLoginCallback,
 * which calls back hideProgress or onLoginSuccess. Google results arrive through onActivityResult
 * with request code 9001 and go to AuthHelper.loginWithGoogleAccount; every result is also
 * forwarded to ParseFacebookUtils. When started with the anon_login_sign_up extra, the signup
 * fragment is pushed onto the back stack at creation, and onLoginSuccess marks the user as logged
 * in and moves on to HomeActivity.
 */
package co.briviren.shuttapro.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Toast;

import co.briviren.shuttapro.AppState;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.callbacks2.SignInCallback;
import co.briviren.shuttapro.fragments.LoginSignupFragment;
import co.briviren.shuttapro.helpers.AuthHelper;
import co.briviren.shuttapro.utils.AppPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.parse.ParseFacebookUtils;

import java.util.Arrays;
import java.util.List;

/**
 * This activity controls the initial login or signup flow, helped by the
 * fragments that are shown in this screen.
 */

public class LoginSignupActivity extends BaseActivity implements SignInCallback {

    private SignInCallback listener;
    /**
     * Created in onCreate; showProgress and hideProgress check both null and the showing state, so
     * repeated calls are harmless.
     */
    private ProgressDialog progressDialog;

    public void loginWithFacebook() {
        // Facebook read permissions requested at login: public profile, friends list and email.
        List<String> permissions = Arrays.asList("public_profile", "user_friends",
            "email");
        // When AppState.isOnline is false, only a toast is shown. The progress dialog and
        // the login attempt still start.
        if (!AppState.isOnline) {
            Toast.makeText(this, "You must be connected to the internet to login", Toast.LENGTH_LONG).show();
        }
        showProgress();
        // The Facebook result returns through onActivityResult, which forwards it to
        // ParseFacebookUtils, and from there it reaches FacebookLoginCallback.
        ParseFacebookUtils.logInWithReadPermissionsInBackground(this, permissions,
            new FacebookLoginCallback(this));
    }

    private void handleGoogleSignInResult(com.google.android.gms.tasks.Task<GoogleSignInAccount> completedTask) {

        try {
            // getResult throws ApiException when the Google sign-in task did not succeed.
            GoogleSignInAccount acct = completedTask.getResult(ApiException.class);
            AuthHelper.loginWithGoogleAccount(LoginSignupActivity.this, acct, listener);

        } catch (ApiException e) {
            // On failure AuthHelper is still called, with a null account, so it decides how the
            // failure is reported.
            AuthHelper.loginWithGoogleAccount(LoginSignupActivity.this, null, listener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9001 is the code matched for the Google sign-in result; any other code skips this
        // branch.
        if (requestCode == 9001) {
            com.google.android.gms.tasks.Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInResult(task);
        }
        // Called for every result, including Google ones, so ParseFacebookUtils sees each callback
        // whatever its code.
        ParseFacebookUtils.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handle the device back button and navigate through the fragments by
     * popping them from the stack, or closing the activity if there is no more.
     */
    @Override
    public void onBackPressed() {

        // The first fragment added in onCreate is on the back stack too, so a count of 2 pops back
        // to it, while a count of 1 means only that screen is left and back closes the task
        // instead of leaving an empty frame.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            // finishAffinity closes this activity and those below it in the same task.
            finishAffinity();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_login_signup);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.plz_wait_moment));

        // Only a true extra adds the fragment; the extra is then removed from this activity's
        // intent so later reads of getIntent here no longer see it.
        if (getIntent() != null
                && getIntent().getBooleanExtra("co.briviren.shuttapro.activities.anon_login_sign_up", false) == true) {

            androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
            // Added to the back stack so onBackPressed counts it as one entry.
            transaction.add(R.id.frame_login_signup, new LoginSignupFragment());
            transaction.addToBackStack(null);
            transaction.commit();
            getIntent().removeExtra("co.briviren.shuttapro.activities.anon_login_sign_up");
        }
    }

    @Override
    protected void onPause(){
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public void onSignInDone() {
    }

    @Override
    public void onAccountNotFound() {

    }

    @Override
    public void onWrongPassword() {

    }

    @Override
    public void onEmailMissing() {

    }

    @Override
    public void onVerified() {

    }

    @Override
    public void onNotVerified() {

    }

    /**
     * Hides progress, records the logged-in flag, then replaces this screen with HomeActivity;
     * finish keeps back from returning to login.
     */
    public void onLoginSuccess() {
        hideProgress();
        AppPreferences.setLogged(this, true);
        Intent mIntent = new Intent(this, HomeActivity.class);
        startActivity(mIntent);
        finish();
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
}
