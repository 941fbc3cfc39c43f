/*
 * Terms screen in the share flow, with two checkboxes and a Next button. It paints the terms text
 * with a radial gradient. When the arguments flag a mission, it turns that text into a link to the
 * first mission's website. Each checkbox listener receives both boxes and the Next button. Next
 * calls ShareActivity.postAfterSignIn.
 */
package co.briviren.shuttapro.fragments;

import android.graphics.Color;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import co.briviren.shuttapro.R;
import co.briviren.shuttapro.activities.ShareActivity;
import co.briviren.shuttapro.model.ListItem;

import java.util.List;
import java.util.Objects;

public class MissionTermsFragment extends Fragment {

    public MissionTermsFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mission_term_condition, container, false);
        Button nextButton = root.findViewById(R.id.btn_next);
        CheckBox missionButton = root.findViewById(R.id.checkbox_1_mission_tc);
        CheckBox termsButton = root.findViewById(R.id.checkbox_2_mission_tc);
        // Both boxes start with the unselected drawable.
        termsButton.setButtonDrawable(R.drawable.img_toc_checkbox_unselected_small);
        missionButton.setButtonDrawable(R.drawable.img_toc_checkbox_unselected_small);
        TextView termsView = root.findViewById(R.id.tos_mission);
        // Centred at (1, 35) px with a 270 px radius: white at the centre shading to cyan at the
        // edge, repeating beyond that radius.
        Shader textShader = new RadialGradient(
                1,
                35,
                270,
                Color.WHITE,
                Color.CYAN,
                Shader.TileMode.REPEAT);

        termsView.getPaint().setShader(textShader);

        // A missing key reads as false, so without arguments or the flag the text stays as laid
        // out.
        if (getArguments() != null && getArguments().getBoolean("co.briviren.chuttapro.has_mission")) {
            // requireNonNull throws if the fragment has no activity, and the cast requires the
            // host to be a ShareActivity.
            List<ListItem> missions = ((ShareActivity) (Objects.requireNonNull(getActivity()))).getMissions();
            if (missions != null) {
                // Only the first mission is used; an empty list throws IndexOutOfBoundsException.
                String missionUrl = missions.get(0).getWebsiteUrl();
                if (missionUrl != null) {
                    String text = "<a href=\"" + missionUrl + "\">Terms of Service</a>";
                    termsView.setText(Html.fromHtml(text));
                    // Without LinkMovementMethod, the anchor is drawn but taps on it do nothing.
                    termsView.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        }

        missionButton.setOnCheckedChangeListener(new TermsCheckListener(this, missionButton, nextButton, termsButton));

        termsButton.setOnCheckedChangeListener(new PrivacyCheckListener(this, termsButton, missionButton, nextButton));

        nextButton.setOnClickListener(new ShareNextClickListener(this));
        return root;
    }
}
