/*
 * Screen where a user asks for a password reset email. The Next button and the keyboard's Done
 * action both lead to requestPasswordReset. That method validates the field text, sends the reset
 * request through Parse in the background, shows a toast and navigates back. Invalid input instead
 * shows an error on the input layout and focuses it.
 */
package co.briviren.shuttapro.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import co.briviren.shuttalibrary.util.KeyboardUtils;
import co.briviren.shuttapro.R;

import com.google.android.material.textfield.TextInputLayout;
import com.parse.ParseUser;

public class ForgotPasswordFragment extends Fragment {

    EditText emailField;
    TextInputLayout emailLayout;

    public ForgotPasswordFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        Button nextButton = rootView.findViewById(R.id.btn_next);
        emailField = rootView.findViewById(R.id.et_email);
        emailLayout = rootView.findViewById(R.id.input_layout_email);

        nextButton.setOnClickListener(new ResetPasswordClickListener(this));
        emailField.setOnEditorActionListener(new ForgotPasswordEditorListener(this));

        // The keyboard opens at once, so the user can type without first tapping the field.
        KeyboardUtils.showKeyboard(getActivity(), emailField);
        return rootView;
    }

    private static boolean isValidEmail(String email) {
        // A null or empty string fails here before the email pattern is tried.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private boolean validateEmail() {
        String email = emailField.getText().toString().trim();

        // The text is trimmed first, so a field holding only spaces counts as empty and shows the
        // error.
        if (email.isEmpty() || !isValidEmail(email)) {
            emailLayout.setError(getString(R.string.email_is_invalid));
            focusInvalidField(emailLayout);
            return false;
        } else {
            // Disabling the error clears one left from an earlier invalid attempt.
            emailLayout.setErrorEnabled(false);
        }
        return true;
    }


    void requestPasswordReset(String email) {

        // Validation reads the field itself, not the email argument, so both callers are checked
        // against the current field text.
        if (!validateEmail()) return;

        // No callback is passed, so the toast and back navigation happen without waiting for the
        // request to finish or succeed.
        ParseUser.requestPasswordResetInBackground(email);
        Toast.makeText(getContext(), R.string.check_reset_password_mail, Toast.LENGTH_SHORT).show();
        getActivity().onBackPressed();
    }

    private void focusInvalidField(View invalidField) {
        // The soft keyboard is forced visible only if the field actually took focus.
        if (invalidField.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

}
