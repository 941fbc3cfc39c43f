/*
 * Shows the onboarding controller screen: a diamond with four arrows and five labels fades in
 * together, and when the next button is pressed they fade out and make way for an
 * OnboardingFragment. onCreate hides every view with alpha 0, sets mode to JOYSTICK and starts the
 * fade-in. OnBoardingClickListener calls fadeOutViews once while in JOYSTICK and switches to DEMO;
 * OnBoardingAnimationListener then slides the diamond down and hides the button, and
 * OnBoardingFragmentListener adds the fragment when the slide ends. The fields those listeners
 * read are package-private for that reason.
 */
package co.briviren.shuttapro.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import co.briviren.shuttapro.R;

public class OnBoardingActivity extends AppCompatActivity {

    /**
     * Only JOYSTICK reacts to the next button in OnBoardingClickListener; in any other mode a
     * click does nothing.
     */
    enum Mode {
        JOYSTICK,
        DEMO,
        TRANSITION
    }

    /**
     * the controller diamond
     */
    ImageView diamondImage;
    /**
     * Arrows and labels are private since only this class animates them; the diamond, button and
     * animator stay package-visible for the listeners.
     */
    private ImageView upArrow;
    private ImageView downArrow;
    private ImageView rightArrow;
    private ImageView leftArrow;


    private TextView captureText;
    private TextView navigateText;
    private TextView activityText;
    private TextView profileText;
    private TextView missionText;

    /**
     * button to control controls
     */
    ImageView nextButton;

    /**
     * move diamond animator
     */
    ObjectAnimator moveAnimator;

    /**
     * we have three modes as described by [Mode]
     */
    Mode mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_onboarding);
        diamondImage = (ImageView)findViewById(R.id.img_diamond);
        downArrow = (ImageView) findViewById(R.id.ic_down_arrow);
        leftArrow = (ImageView) findViewById(R.id.ic_arrow_left);
        rightArrow = (ImageView) findViewById(R.id.ic_right_arrow);
        upArrow = (ImageView) findViewById(R.id.ic_up_arrow);

        // Every animated view starts fully transparent so the fade-in begins from nothing.
        diamondImage.setAlpha(0f);
        activityText = (TextView) findViewById(R.id.textViewActivity);
        navigateText = (TextView) findViewById(R.id.text_view_navigate);
        captureText = (TextView) findViewById(R.id.textViewCapture);
        missionText = (TextView) findViewById(R.id.textViewMission);
        profileText = (TextView) findViewById(R.id.textViewProfile);
        navigateText.setAlpha(0f);
        upArrow.setAlpha(0f);
        rightArrow.setAlpha(0f);
        leftArrow.setAlpha(0f);
        downArrow.setAlpha(0f);
        activityText.setAlpha(0f);
        captureText.setAlpha(0f);
        missionText.setAlpha(0f);
        profileText.setAlpha(0f);

        nextButton = (ImageView) findViewById(R.id.btn_next_control);

        // Must be set before the click listener is attached, because OnBoardingClickListener
        // switches on it and a switch on a null enum throws.
        mode = Mode.JOYSTICK;

        fadeInViews(diamondImage);
        nextButton.setOnClickListener(new OnBoardingClickListener(this));
    }



    /**
     * hide views after we press next
     */
    final void fadeOutViews() {

        AnimatorSet set = new AnimatorSet();

        // Each animator runs alpha from 1 to 0 explicitly, so a view that had not finished fading
        // in jumps to full opacity before fading out.
        ObjectAnimator capture = ObjectAnimator.ofFloat(captureText, "alpha", 1f, 0f);
        ObjectAnimator mission = ObjectAnimator.ofFloat(missionText, "alpha", 1f, 0f);
        ObjectAnimator profile = ObjectAnimator.ofFloat(profileText, "alpha", 1f, 0f);
        ObjectAnimator activity = ObjectAnimator.ofFloat(activityText, "alpha", 1f, 0f);
        ObjectAnimator downArrowMover = ObjectAnimator.ofFloat(downArrow, "alpha", 1f, 0f);
        ObjectAnimator leftArrowMover = ObjectAnimator.ofFloat(leftArrow, "alpha", 1f, 0f);
        ObjectAnimator rightArrowMover = ObjectAnimator.ofFloat(rightArrow, "alpha", 1f, 0f);
        ObjectAnimator upArrowMover = ObjectAnimator.ofFloat(upArrow, "alpha", 1f, 0f);
        ObjectAnimator navigate = ObjectAnimator.ofFloat(navigateText, "alpha", 1f, 0f);

        set.playTogether(capture, mission, profile, activity,
                downArrowMover, leftArrowMover, rightArrowMover, upArrowMover, navigate);

        // Setting the duration on the set applies it to every child, so all nine fades last 1000
        // ms.
        set.setDuration(1000);
        set.start();

        // The listener is added after start, but the end callback still fires because a 1000 ms
        // animation cannot end before this line runs on the same thread; it sits on navigate only,
        // so the follow-up runs once rather than once per view.
        navigate.addListener(new OnBoardingAnimationListener(this));
    }

    /**
     * fade in some views to indicate the functionality of the joystick
     * @param diamond the diamond image to fade in
     */
    private void fadeInViews(ImageView diamond) {

        AnimatorSet diamondAndCapture = new AnimatorSet();
        AnimatorSet navigateSet = new AnimatorSet();
        ObjectAnimator capture = ObjectAnimator.ofFloat(captureText, "alpha", 0f, 1f);
        ObjectAnimator mission = ObjectAnimator.ofFloat(missionText, "alpha", 0f, 1f);
        ObjectAnimator activity = ObjectAnimator.ofFloat(activityText, "alpha", 0f, 1f);
        ObjectAnimator profile = ObjectAnimator.ofFloat(profileText, "alpha", 0f, 1f);
        ObjectAnimator diamondMover = ObjectAnimator.ofFloat(diamond, "alpha", 0f, 1f);
        ObjectAnimator upArrowMover = ObjectAnimator.ofFloat(upArrow, "alpha", 0f, 1f);
        ObjectAnimator rightArrowMover = ObjectAnimator.ofFloat(rightArrow, "alpha", 0f, 1f);
        ObjectAnimator leftArrowMover = ObjectAnimator.ofFloat(leftArrow, "alpha", 0f, 1f);
        ObjectAnimator downArrowMover = ObjectAnimator.ofFloat(downArrow, "alpha", 0f, 1f);
        ObjectAnimator navigate = ObjectAnimator.ofFloat(navigateText, "alpha", 0f, 1f);
        diamond.setAlpha(1f);

        // All ten fades share this 1000 ms duration and start together, so the diamond, arrows and
        // labels appear at once.
        diamondAndCapture.setDuration(1000);

        diamondAndCapture.playTogether(diamondMover, upArrowMover, rightArrowMover, leftArrowMover, downArrowMover,
                capture, mission, activity, profile, navigate);

        diamondAndCapture.start();

        navigateSet.setDuration(1000);
        navigateSet.start();


    }


}
