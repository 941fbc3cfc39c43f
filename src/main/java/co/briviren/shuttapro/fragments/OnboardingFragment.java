/*
 * Runs the onboarding swipe demo: the title and text fade in, and the swipe button is dragged by
 * MissionDragTouchListener, which keeps its gesture state in this fragment's package fields. A
 * drag whose target leaves the bounds ends in startCameraHint. That swaps the demo for the camera
 * text and starts a two-second timer whose end calls openHome to launch the home screen.
 */
package co.briviren.shuttapro.fragments;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import co.briviren.shuttapro.R;
import co.briviren.shuttapro.activities.HomeActivity;
import co.briviren.shuttapro.utils.AppPreferences;

/**
 * A simple {@link Fragment} subclass.
 */
public class OnboardingFragment extends Fragment {

    ImageView swipeButton;
    private ImageView swipeDiamonds;

    private TextView swipeText;
    private TextView demoText;
    private TextView demoTitleText;
    private TextView cameraText;

    private View contentView;

    /**
     * Scaled touch slop in pixels; the drag only starts once the finger moves farther than this.
     */
    int touchSlop;
    /**
     * Area the dragged button must stay in. The touch listener reads it on every move, so it has
     * to be set before the first drag.
     */
    RectF bounds;
    float dragOffsetX;
    float dragOffsetY;
    /**
     * Resting position the button snaps back to on release or cancel; homeY is also the fixed Y of
     * a horizontal drag.
     */
    float homeX;
    float homeY;
    float downRawX;
    float downRawY;
    float targetX;
    float targetY;
    /**
     * Last in-bounds target, restored whenever a new target falls outside the bounds.
     */
    float lastX;
    float lastY;
    boolean horizontalDrag;
    boolean dragStarted;
    boolean outOfBounds;

    public OnboardingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_onboarding_demo, container, false);

        swipeText = (TextView) contentView.findViewById(R.id.txt_swipe_right);
        demoTitleText = (TextView) contentView.findViewById(R.id.demo_text_title);
        demoText = (TextView) contentView.findViewById(R.id.demo_text);
        cameraText = (TextView) contentView.findViewById(R.id.camera_text);

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(demoTitleText,
                "alpha", 0f, 1f);
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(demoText,
                "alpha", 0f, 1f);

        objectAnimator.setDuration(1000);
        objectAnimator1.setDuration(1000);

        objectAnimator.start();
        objectAnimator1.start();

        demoTitleText.setAlpha(0);
        demoText.setAlpha(0);

        swipeButton = (ImageView) contentView.findViewById(R.id.swipe_button);
        swipeDiamonds = (ImageView) contentView.findViewById(R.id.swipe_diamonds);

        // Gradient centred at (1, 35) in the text's drawing coordinates with radius 270, repeating
        // outward, so the swipe text glyphs are painted white fading to cyan.
        RadialGradient radialGradient = new RadialGradient(1, 35, 270,
                Color.WHITE, Color.CYAN,
                Shader.TileMode.REPEAT);

        swipeText.getPaint().setShader(radialGradient);

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        // A global layout listener fires after layout, the first point at which the button's
        // position and size are known.
        swipeButton.getViewTreeObserver().addOnGlobalLayoutListener(new PhotoLayoutListener(this));
        swipeButton.setOnTouchListener(new MissionDragTouchListener(this, getActivity()));

        return contentView;
    }

    /**
     * Hides the swipe demo, shows the camera text, and opens the home screen two seconds later,
     * unless the fragment is gone by then. Each call starts its own timer.
     */
    final void startCameraHint() {
        demoTitleText.setVisibility(View.GONE);
        demoText.setVisibility(View.GONE);
        swipeButton.setVisibility(View.GONE);
        swipeText.setVisibility(View.GONE);
        swipeDiamonds.setVisibility(View.GONE);
        cameraText.setVisibility(View.VISIBLE);
        new OnboardingCountdownTimer(this, 2000, 2000).start();
    }

    final void openHome() {
        // A fragment removed before the delay ended has no context to start from.
        if (getContext() == null) {
            return;
        }
        // The boolean extra tells the started activity it came from onboarding. The joystick
        // onboarding-done flag is stored in preferences before the activity is started.
        Intent home = new Intent(getContext(), HomeActivity.class);
        home.putExtra("co.briviren.shuttapro.activities.from_onboarding", true);
        AppPreferences.markJoystickInstructionOnboardingDone(getContext());
        startActivity(home);
    }

}
