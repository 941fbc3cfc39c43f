/*
 * Login screen for username and password sign-in, with other sign-in options in a bottom sheet.
 * Click and editor listeners call back into login and showLoginOptions. login checks the username,
 * then the password, before handing both to a RecoveryPresenter, which reports back through the
 * RecoveryView and ErrorProgressView methods. loginActivity comes from onAttach and is cleared in
 * onDetach, so onCreate and onCreateView depend on the fragment being attached to a
 * LoginSignupActivity. Google sign-in uses a client built in onCreate and is started from the
 * activity, so its result goes to the activity rather than this fragment.
 */
package co.briviren.shuttapro.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import co.briviren.shuttalibrary.util.KeyboardUtils;
import co.briviren.shuttalibrary.views.widget.OptionsBottomSheet;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.activities.LoginSignupActivity;
import co.briviren.shuttapro.helpers.AuthHelper;
import co.briviren.shuttapro.presenters.RecoveryPresenter;
import co.briviren.shuttapro.presenters.RecoveryPresenterImpl;
import co.briviren.shuttapro.views.ErrorProgressView;
import co.briviren.shuttapro.views.RecoveryView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class LoginFragment extends Fragment implements RecoveryView, ErrorProgressView,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Package-private so the listeners in this package can read the entered text.
     */
    TextInputEditText usernameField;
    TextInputEditText passwordField;
    private TextInputLayout usernameLayout;
    private TextInputLayout passwordLayout;
    /**
     * Created in onCreate with loginActivity as its context and this fragment as the view it
     * reports to.
     */
    RecoveryPresenter loginPresenter;
    private GoogleSignInClient googleSignInClient;

    /**
     * Set true in onConnected, and set false after a resolution attempt in onConnectionFailed.
     */
    boolean googleSignInResolving;

    /**
     * Parent activity that's loading this fragment.
     */
    protected LoginSignupActivity loginActivity;

    /**
     * Shows a bottom sheet with the Twitter and Google login options.
     */
    final void showLoginOptions() {
        OptionsBottomSheet.OptionsBottomSheetBuilder optionsBuilder = new OptionsBottomSheet.OptionsBottomSheetBuilder();
        optionsBuilder.setTheme(OptionsBottomSheet.OptionsBottomSheetBuilder.THEME_DARK);
        optionsBuilder.setOption1(R.string.login_with_twitter, R.drawable.ic_twitter_standard);
        optionsBuilder.setOption2(R.string.login_with_google, R.drawable.ic_google_standard);
        // Option 1 is the Twitter entry and option 2 the Google entry; each listener also receives
        // the dialog it belongs to.
        OptionsBottomSheet optionsDialog = optionsBuilder.build();
        // Supply Listeners for all the buttons.
        optionsDialog.setOption1Listener(new TwitterLoginClickListener(this, optionsDialog));
        optionsDialog.setOption2Listener(new GoogleSignInClickListener(this, optionsDialog));
        // Uses the activity's fragment manager, so loginActivity must be non-null when this is
        // called.
        optionsDialog.show(loginActivity.getSupportFragmentManager(), optionsDialog.getTag());
    }

    /**
     * Validate the password field, shows the keyboard if not valid.
     *
     * @return boolean valid password or not
     */
    private boolean validatePassword() {
        // Only emptiness is checked, so a password made of spaces passes.
        if (passwordField.getText().toString().isEmpty()) {
            passwordLayout.setError(getString(R.string.password_is_empty));
            // The keyboard is shown only while the fragment is attached.
            if (loginActivity != null) {
                KeyboardUtils.showKeyboard(loginActivity, passwordField);
            }
            return false;
        } else {
            // Turning the error off removes both the message and the space the layout kept for it.
            passwordLayout.setErrorEnabled(false);
            return true;
        }
    }

    /**
     * Validate the username field, shows the keyboard if not valid.
     *
     * @return boolean valid username or not
     */
    private boolean validateUsername() {
        if (usernameField.getText().toString().isEmpty()) {
            usernameLayout.setError(getString(R.string.username_is_empty));
            // Focuses the username field with the keyboard so the user can correct it.
            KeyboardUtils.showKeyboard(loginActivity, usernameField);
            return false;
        } else {
            usernameLayout.setErrorEnabled(false);
            return true;
        }
    }

    @Override
    public void showUnknownEmail() {
        // getString needs an attached fragment, so the error is set only while the fragment is
        // added and has its activity.
        if (loginActivity != null && isAdded()) {
            usernameLayout.setError(getString(R.string.invalid_email));
        }
    }

    /**
     * Sign in with Google integration.
     */
    public void signInWithGoogle() {
        timber.log.Timber.d("signIn(): google_debug");
        // The intent is started from the activity, so the result is delivered to the activity's
        // onActivityResult with request code 9001, not to this fragment.
        Intent signInIntent = googleSignInClient.getSignInIntent();
        // 9001 is the request code of the Google sign-in result.
        loginActivity.startActivityForResult(signInIntent, 9001);
    }

    public LoginFragment() {
        // Required empty public constructor
    }

    /**
     * Set in onAttach and not cleared in onDetach; showInvalidCredentials uses it as its guard.
     */
    Context context;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Only the first attach to a LoginSignupActivity sets the field; any other host leaves it
        // null.
        if (loginActivity == null && context instanceof LoginSignupActivity) {
            loginActivity = (LoginSignupActivity) context;
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires loginActivity, so the fragment must be attached to a LoginSignupActivity before
        // onCreate runs.
        InputMethodManager inputMethodManager = (InputMethodManager)  loginActivity.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the soft keyboard as soon as the fragment is created.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        loginPresenter = new RecoveryPresenterImpl(loginActivity, this);

        // DEFAULT_SIGN_IN plus requestEmail asks for the basic profile and the email address.
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        builder.requestEmail();
        GoogleSignInOptions googleSignInOptions = builder.build();
        googleSignInClient = GoogleSignIn.getClient(loginActivity, googleSignInOptions);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        Button moreFab = view.findViewById(R.id.btn_more);
        Button nextFab = view.findViewById(R.id.btn_next);
        TextView forgotPassword = view.findViewById(R.id.txt_forgot_password);
        usernameField = view.findViewById(R.id.et_username);
        passwordField = view.findViewById(R.id.et_password);
        usernameLayout = view.findViewById(R.id.input_layout_username);
        passwordLayout = view.findViewById(R.id.input_layout_password);

        // Each listener keeps this fragment and calls back into it.
        moreFab.setOnClickListener(new KeyboardDismissClickListener(this));

        nextFab.setOnClickListener(new SubmitClickListener(this));

        passwordField.setOnEditorActionListener(new EditorSubmitListener(this));

        forgotPassword.setOnClickListener(new ForgotPasswordClickListener(this));

        // Puts the keyboard on the username field as the view is created, which matches
        // validateUsername checking that field first.
        KeyboardUtils.showKeyboard(loginActivity, usernameField);
        return view;
    }

    @Override
    public void onDetach() {
        // Cleared so callbacks that arrive after detach find null, and the guarded methods skip
        // their work.
        loginActivity = null;
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void showProgress() {
        if (loginActivity != null) {
            loginActivity.showProgress();
        }
    }

    @Override
    public void showInvalidCredentials() {
        // Uses the stored context and isAdded as its guard, because getString fails when the
        // fragment is not attached.
        if (context != null && isAdded()) {
            usernameLayout.setError(getString(R.string.login_failed_invalid_username_password));
        }
    }

    @Override
    public void showError() {
        // Errors are reported by calling AuthHelper.goToHome with the activity; no message is
        // shown here.
        AuthHelper.goToHome(loginActivity);
    }

    /**
     * Username is checked first and a failure stops there, so only one field shows an error and
     * gets the keyboard. Arguments go to the presenter in the order username, password.
     */
    final void login(String username, String password) {
        if(!validateUsername()) {
            return;
        }
        if (!validatePassword()) {
            return;
        }
        loginPresenter.logIn(username, password);
    }

    @Override
    public void onConnected(Bundle bundle) {
        // A successful connection marks a sign-in resolution as in progress.
        googleSignInResolving = true;
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void hideProgress() {
        if (loginActivity != null) {
            loginActivity.hideProgress();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Google Play Services Exception. Initiate error dialogs if the SDK can not resolve an error.
        if (!connectionResult.hasResolution()) {
            // Request code 0 is passed for the error dialog when no resolution is possible.
            Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(loginActivity,
                    connectionResult.getErrorCode(), 0);
            dialog.show();
        } else {
            try {
                // Request code 1 is used, so the resolution result goes to the activity's
                // onActivityResult.
                connectionResult.startResolutionForResult(loginActivity, 1);

            } catch (IntentSender.SendIntentException e) {
                // If the resolution intent cannot be sent, the error dialog is shown instead, with
                // request code 123.
                Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(loginActivity,
                        connectionResult.getErrorCode(), 123);
                dialog.show();
            }

            // Reset after either outcome of the resolution attempt, but only in the branch that
            // has a resolution.
            googleSignInResolving = false;
        }
    }
}
