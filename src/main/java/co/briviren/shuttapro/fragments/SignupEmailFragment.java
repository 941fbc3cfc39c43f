/*
 * First sign-up step: collects an email and password and receives the sign-in presenter's results
 * through the SignInView methods. onAttach takes the host activity reference when the context is a
 * LoginSignupActivity, and onDetach clears it. onCreate, which runs after onAttach, passes that
 * reference to the presenter. Progress calls reach the activity only while it is attached, and an
 * account-not-found result hands the trimmed email and password to AuthHelper.showSignupUsername.
 */
package co.briviren.shuttapro.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import co.briviren.shuttalibrary.util.KeyboardUtils;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.activities.LoginSignupActivity;
import co.briviren.shuttapro.helpers.AuthHelper;
import co.briviren.shuttapro.presenters.SignInPresenter;
import co.briviren.shuttapro.presenters.SignInPresenterImpl;
import co.briviren.shuttapro.views.SignInView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Sign-up step that asks the user for an email and a password.
 */
public class SignupEmailFragment extends LoginSignupFragment implements SignInView {

    TextInputEditText emailField;
    TextInputEditText passwordField;

    private TextInputLayout emailLayout;
    private TextInputLayout passwordLayout;

    SignInPresenter presenter2;
    /**
     * Set only when the attaching context is a LoginSignupActivity, so it stays null under any
     * other host; onDetach clears it.
     */
    protected LoginSignupActivity activity;
    private Context context2;

    public SignupEmailFragment() {
        // Required empty public constructor
    }

    /**
     * A wrong-password result is shown as an email-already-taken error on the email field's
     * layout.
     */
    @Override
    public void showWrongPassword() {
        emailLayout.setError(getString(R.string.email_already_taken));
    }

    @Override
    public void showEmailMissing() {
        emailLayout.setError(getString(R.string.email_is_invalid));
        // Hiding the keyboard needs the activity, so that step is skipped once the fragment is
        // detached.
        if (activity != null) {
            KeyboardUtils.hideKeyboard(activity, emailField);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context2 = context;
        if (activity == null && context instanceof LoginSignupActivity) {
            this.activity = (LoginSignupActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment lifecycle runs onAttach before onCreate, so the activity field is already
        // set here when the host is a LoginSignupActivity.
        presenter2 = new SignInPresenterImpl(activity, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup_step_1, container, false);

        emailField = (TextInputEditText) view.findViewById(R.id.et_email);
        passwordField = (TextInputEditText) view.findViewById(R.id.et_password);

        emailLayout = (TextInputLayout) view.findViewById(R.id.input_layout_email);
        passwordLayout = (TextInputLayout) view.findViewById(R.id.input_layout_password);

        TextView haveAccountText = (TextView) view.findViewById(R.id.txt_have_account);

        Button nextButton = (Button) view.findViewById(R.id.btn_next);
        Button facebookButton = (Button) view.findViewById(R.id.btn_facebook);

        // Submission can start from either the password field's keyboard action or the Next
        // button.
        passwordField.setOnEditorActionListener(new SubmitEditorActionListener(this));
        nextButton.setOnClickListener(new SubmitClickListener2(this));
        facebookButton.setOnClickListener(new FacebookLoginClickListener(this));
        haveAccountText.setOnClickListener(new OpenLoginListener(this));

        return view;
    }

    @Override
    public void onDetach() {
        activity = null;
        super.onDetach();
    }


    @Override
    public void hideProgress() {
        if (activity != null) {
            activity.hideProgress();
        }
    }

    @Override
    public void showProgress() {
        if (activity != null) {
            activity.showProgress();
        }
    }

    @Override
    public void showAccountNotFound() {
        // Both values are trimmed before they are passed on.
        AuthHelper.showSignupUsername(activity, emailField.getText().toString().trim(),
                passwordField.getText().toString().trim());
    }

}
