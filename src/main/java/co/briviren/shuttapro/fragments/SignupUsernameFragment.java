/*
 * Second sign-up step: reads the email and password passed in its arguments and asks for a
 * username and terms-of-service consent. promptVerification then creates the account through
 * AuthHelper. The class extends the email step and runs that class's lifecycle methods too, so two
 * activity references and two presenters exist; this step uses activity2 and presenter3. The terms
 * check box gates submission in the click and keyboard listeners, which pass the trimmed username
 * to presenter3.verifyEmail.
 */
package co.briviren.shuttapro.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import co.briviren.shuttalibrary.ui.DialogHelper;
import co.briviren.shuttalibrary.util.KeyboardUtils;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.activities.LoginSignupActivity;
import co.briviren.shuttapro.helpers.AuthHelper;
import co.briviren.shuttapro.callbacks2.SignInCallback;
import co.briviren.shuttapro.presenters.SignInPresenter;
import co.briviren.shuttapro.presenters.SignInPresenterImpl;
import co.briviren.shuttapro.views.SignInPromptView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Sign-up step that asks the user for a username and acceptance of the terms of service.
 */
public class SignupUsernameFragment extends SignupEmailFragment implements SignInPromptView {

    TextInputEditText usernameField;

    private TextInputLayout usernameLayout;
    CheckBox tosCheckBox;
    private TextView topScoresText;

    private String savedEmail;
    private String savedPassword;

    SignInPresenter presenter3;
    protected LoginSignupActivity activity2;
    Context context3;

    public SignupUsernameFragment() {
        // Required empty public constructor
    }

    /**
     * Hides the soft keyboard from the focused view's window, falling back to a new unattached
     * View when nothing in the activity has focus. activity2 must be attached.
     */
    final void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager)
                activity2.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            View view = activity2.getCurrentFocus();
            // check if no view has focus:
            if (view == null) {
                view = new View(activity2);
            }
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void showVerifiedMessage() {
        new DialogHelper(activity2).showError(null,
                R.string.username_is_taken, true, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context3 = context;
        if (activity2 == null && context instanceof LoginSignupActivity) {
            activity2 = (LoginSignupActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs after super.onAttach and this class's onAttach, so activity2 is set when the
        // host is a LoginSignupActivity. HIDE_NOT_ALWAYS leaves open a keyboard that was shown
        // with SHOW_FORCED.
        InputMethodManager imm = (InputMethodManager) activity2.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity2.getWindow().getDecorView().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);

        // Missing arguments or keys leave the saved email and password null, and
        // promptVerification passes them on as they are.
        if (getArguments() != null) {
            savedEmail = getArguments().getString("email");
            savedPassword = getArguments().getString("password");
        }

        presenter3 = new SignInPresenterImpl(activity2, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This layout replaces the parent's, so the parent's email and password fields are never
        // inflated for this fragment.
        View view = inflater.inflate(R.layout.fragment_signup_step_2, container, false);

        usernameField = (TextInputEditText) view.findViewById(R.id.et_username);

        usernameLayout = (TextInputLayout) view.findViewById(R.id.input_layout_username);
        topScoresText = (TextView) view.findViewById(R.id.top_scores_text_view);
        tosCheckBox = (CheckBox) view.findViewById(R.id.checkbox_tos);

        Button nextButton = (Button) view.findViewById(R.id.btn_next);

        tosCheckBox.setOnClickListener(new TosCheckBoxClickListener(this));
        nextButton.setOnClickListener(new TosSubmitClickListener(this));
        usernameField.setOnEditorActionListener(new TosEditorActionListener(this));

        KeyboardUtils.hideKeyboard(activity2, usernameField);

        return view;
    }

    @Override
    public void onDetach() {
        // hideProgress dereferences activity2 without a check, so it must run before the field is
        // cleared. super.onDetach then clears the parent's reference.
        hideProgress();
        activity2 = null;
        super.onDetach();
    }

    @Override
    public void hideProgress() {
        activity2.hideProgress();
    }

    @Override
    public void showProgress() {
        if (activity2 != null) {
            activity2.showProgress();
        }
    }

    @Override
    public void promptVerification(SignInCallback callback) {
        // The username is trimmed, while the saved password and email come from the arguments read
        // in onCreate. The arguments are passed in the order username, password, email.
        showProgress();
        AuthHelper.createAccount(activity2, usernameField.getText().toString().trim(),
                savedPassword, savedEmail, callback);
    }

}
