/*
 * Entry screen with login, sign-up and loginWithFacebook buttons, each handled by a listener that
 * reads this fragment's loginActivity. The login and sign-up listeners add their fragments to the
 * activity's frame_login_signup container with back stack entries. loginActivity is set from the
 * context in onAttach and cleared in onDetach. Progress and error callbacks from the
 * RecoveryPresenter are passed on to that activity.
 */
package co.briviren.shuttapro.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import co.briviren.shuttapro.R;
import co.briviren.shuttapro.activities.LoginSignupActivity;
import co.briviren.shuttapro.helpers.AuthHelper;
import co.briviren.shuttapro.presenters.RecoveryPresenter;
import co.briviren.shuttapro.presenters.RecoveryPresenterImpl;
import co.briviren.shuttapro.views.ErrorProgressView;

public class LoginSignupFragment extends Fragment implements ErrorProgressView {
    /**
     * Built in onCreate with the host activity and this fragment as its ErrorProgressView.
     */
    private RecoveryPresenter presenter;

    /**
     * Parent activity that's loading this fragment.
     */
    protected LoginSignupActivity loginActivity;

    private Context context;

    public LoginSignupFragment() {
        // Required empty public constructor
    }

    @Override
    public void hideProgress() {
        // Skips the call once the fragment is detached or the activity is finishing, so a closing
        // activity's UI is not touched.
        if (loginActivity != null && !loginActivity.isFinishing()) {
            loginActivity.hideProgress();
        }
    }

    @Override
    public void showProgress() {
        // The guard checks getActivity, but the call is made on loginActivity, which onAttach sets
        // only for a LoginSignupActivity host.
        if (getActivity() != null && !loginActivity.isFinishing()) {
            loginActivity.showProgress();
        }
    }

    @Override
    public void showError() {
        // Errors send the user to the home screen through AuthHelper; nothing is shown here.
        AuthHelper.goToHome(loginActivity);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Only a LoginSignupActivity host fills the field; any other host leaves it null.
        if (loginActivity == null && context instanceof LoginSignupActivity) {
            loginActivity = (LoginSignupActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new RecoveryPresenterImpl(getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_login_signup, container, false);
        Button loginButton = (Button) view.findViewById(R.id.btn_login);
        Button signupButton = (Button) view.findViewById(R.id.btn_signup);
        Button facebookButton = (Button) view.findViewById(R.id.btn_facebook);

        // Each button listener keeps this fragment so it can reach loginActivity when clicked.
        loginButton.setOnClickListener(new LoginButtonListener(this));

        signupButton.setOnClickListener(new SignupButtonListener(this));

        facebookButton.setOnClickListener(new FacebookButtonListener(this));

        return view;
    }

    @Override
    public void onDetach() {
        // Cleared before super.onDetach, so LoginButtonListener's null check ignores clicks once
        // detached.
        loginActivity = null;
        super.onDetach();
    }
}
