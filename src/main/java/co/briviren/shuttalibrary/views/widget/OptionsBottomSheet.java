/*
 * Shows a bottom sheet with a cancel icon and up to three text options, each with an optional
 * start icon and click listener, coloured light or dark. The builder collects the theme and the
 * string and drawable resource ids. newInstance copies them into the fragment's argument Bundle,
 * and onCreate reads them back into fields. setupDialog then inflates the layout, colours it,
 * wires the cancel icon to dismiss and calls bindOptions, which uses those fields plus the
 * listeners given through the fragment's setters. onStart sets the window background for the
 * theme.
 */
package co.briviren.shuttalibrary.views.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import androidx.core.content.ContextCompat;
import co.briviren.shuttalibrary.ColorIds;
import co.briviren.shuttalibrary.DrawableIds;
import co.briviren.shuttalibrary.LayoutIds;
import co.briviren.shuttalibrary.ViewIds;

public class OptionsBottomSheet extends BottomSheetDialogFragment {

    /**
     * A colour resource id, used as the sheet's background colour and compared with THEME_DARK to
     * pick dark or light styling. Any id other than THEME_DARK gets light styling.
     */
    private int theme;
    private TextView option1View;
    private TextView option2View;
    private TextView option3View;
    private View.OnClickListener option1Listener;
    /**
     * Text fields hold string resource ids and drawable fields hold drawable resource ids; UNSET
     * (-1) means that part of the option is skipped.
     */
    private int option1Text;
    private int option2Text;
    private int option3Text;
    private int option1Drawable;
    private int option2Drawable;
    private int option3Drawable;
    private View.OnClickListener option2Listener;
    private View.OnClickListener option3Listener;

    /**
     * Only the theme and resource ids go into the argument Bundle; listeners are not included and
     * are set on the fragment instead.
     */
    public static OptionsBottomSheet newInstance(OptionsBottomSheetBuilder builder) {

        OptionsBottomSheet fragment = new OptionsBottomSheet();
        Bundle args = new Bundle();

        args.putInt("co.briviren.shuttalibrary.extraTheme", builder.theme);
        args.putInt("co.briviren.shuttalibrary.extraOption1Text", builder.option1Text);
        args.putInt("co.briviren.shuttalibrary.extraOption2Text", builder.option2Text);
        args.putInt("co.briviren.shuttalibrary.extraOption3Text", builder.option3Text);

        args.putInt("co.briviren.shuttalibrary.extraOption1Drawable", builder.option1Drawable);
        args.putInt("co.briviren.shuttalibrary.extraOption2Drawable", builder.option2Drawable);
        args.putInt("co.briviren.shuttalibrary.extraOption3Drawable", builder.option3Drawable);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Listeners have to be set before the dialog is set up, because bindOptions reads them only
     * once, from setupDialog.
     */
    public void setOption2Listener(View.OnClickListener option2Listener) {
        this.option2Listener = option2Listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads back what newInstance stored, so the fragment must be made through newInstance or
        // the builder; otherwise getArguments() returns null here.
        theme = this.getArguments().getInt("co.briviren.shuttalibrary.extraTheme");

        option1Text = this.getArguments().getInt("co.briviren.shuttalibrary.extraOption1Text");
        option2Text = this.getArguments().getInt("co.briviren.shuttalibrary.extraOption2Text");
        option3Text = this.getArguments().getInt("co.briviren.shuttalibrary.extraOption3Text");

        option1Drawable = this.getArguments().getInt("co.briviren.shuttalibrary.extraOption1Drawable");
        option2Drawable = this.getArguments().getInt("co.briviren.shuttalibrary.extraOption2Drawable");
        option3Drawable = this.getArguments().getInt("co.briviren.shuttalibrary.extraOption3Drawable");


    }

    @Override
    public void onStart() {
        super.onStart();

        // The window can be null, so the background is set only when it exists; this runs again on
        // every start.
        if (getDialog().getWindow() != null) {

            if (theme == OptionsBottomSheetBuilder.THEME_DARK) {
                getDialog().getWindow().setBackgroundDrawableResource(OptionsBottomSheetBuilder.BACKGROUND_DARK);

            } else {
                getDialog().getWindow().setBackgroundDrawableResource(OptionsBottomSheetBuilder.BACKGROUND_LIGHT);
            }
        }

    }


    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // Inflated with a null parent and set as the dialog's content; the option views are looked
        // up from it before bindOptions uses them.
        View contentView = View.inflate(getContext(), LayoutIds.fragment_bottomsheet, null);
        dialog.setContentView(contentView);

        LinearLayout linearLayout = contentView.findViewById(ViewIds.bottom_sheet_container);
        linearLayout.setBackgroundColor(ContextCompat.getColor(getContext(), theme));
        ImageView cancelIcon = contentView.findViewById(ViewIds.cancel_icon);
        // Only the dark theme swaps in a white cancel icon; the light theme keeps the layout's
        // icon.
        if (theme == OptionsBottomSheetBuilder.THEME_DARK) {
            cancelIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), DrawableIds.ic_cancel_white_45dp));
        }

        cancelIcon.setOnClickListener(new DismissOnClickListener(this, dialog));

        option1View = contentView.findViewById(ViewIds.option_1);
        option2View = contentView.findViewById(ViewIds.option_2);
        option3View = contentView.findViewById(ViewIds.option_3);

        bindOptions();
    }


    /**
     * Treats each of the three options the same way. A set text makes the view visible and shows
     * the string, in white for the dark theme. A listener is attached whether or not text was set.
     * A set drawable becomes the start icon, with 0 leaving the other sides empty. Options with
     * UNSET text keep the visibility the layout gives them.
     */
    private void bindOptions() {
        if (option1Text != OptionsBottomSheetBuilder.UNSET) {
            option1View.setVisibility(View.VISIBLE);
            // getString here and the setText(int) calls for options 2 and 3 both resolve a string
            // resource.
            option1View.setText(getContext().getString(option1Text));
            if (theme == OptionsBottomSheetBuilder.THEME_DARK) {
                option1View.setTextColor(ContextCompat.getColor(getContext(), ColorIds.white));
            }
        }
        if (option1Listener != null) {
            option1View.setOnClickListener(option1Listener);
        }
        if (option1Drawable != OptionsBottomSheetBuilder.UNSET) {
            option1View.setCompoundDrawablesRelativeWithIntrinsicBounds(option1Drawable, 0, 0, 0);
        }

        if (option2Text != OptionsBottomSheetBuilder.UNSET) {
            option2View.setVisibility(View.VISIBLE);
            option2View.setText(option2Text);
            if (theme == OptionsBottomSheetBuilder.THEME_DARK) {
                option2View.setTextColor(ContextCompat.getColor(getContext(), ColorIds.white));
            }
        }
        if (option2Listener != null) {
            option2View.setOnClickListener(option2Listener);
        }
        if (option2Drawable != OptionsBottomSheetBuilder.UNSET) {
            option2View.setCompoundDrawablesRelativeWithIntrinsicBounds(option2Drawable, 0, 0, 0);
        }

        if (option3Text != OptionsBottomSheetBuilder.UNSET) {
            option3View.setVisibility(View.VISIBLE);
            option3View.setText(option3Text);
            if (theme == OptionsBottomSheetBuilder.THEME_DARK) {
                option3View.setTextColor(ContextCompat.getColor(getContext(), ColorIds.white));
            }

        }
        if (option3Listener != null) {
            option3View.setOnClickListener(option3Listener);
        }
        if (option3Drawable != OptionsBottomSheetBuilder.UNSET) {
            option3View.setCompoundDrawablesRelativeWithIntrinsicBounds(option3Drawable, 0, 0, 0);

        }
    }


    public void setOption1Listener(View.OnClickListener option1Listener) {
        this.option1Listener = option1Listener;
    }

    public void setOption3Listener(View.OnClickListener option3Listener) {
        this.option3Listener = option3Listener;
    }

    /**
     * Collects the theme, texts and icons as resource ids; options that are not set stay UNSET and
     * bindOptions skips them.
     */
    public static class OptionsBottomSheetBuilder {
        private int theme = THEME_LIGHT;
        /**
         * The theme and background constants are colour resource ids; the fragment compares the
         * theme with THEME_DARK using ==.
         */
        public static int THEME_DARK = ColorIds.black_tint_design;
        public static int THEME_LIGHT = ColorIds.white;
        public static int BACKGROUND_DARK = ColorIds.black_40;
        public static int BACKGROUND_LIGHT = ColorIds.white_80_bottom_sheet;

        public static int UNSET = -1;

        private int option1Text = UNSET;
        private int option2Text = UNSET;
        private int option3Text = UNSET;


        private int option1Drawable = UNSET;
        private int option2Drawable = UNSET;
        private int option3Drawable = UNSET;

        public OptionsBottomSheetBuilder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        /**
         * Passing UNSET for either value skips that part; for example, setOption2(textId, UNSET)
         * shows the text without an icon.
         */
        public OptionsBottomSheetBuilder setOption2(int option2Text, int option2Drawable) {
            this.option2Text = option2Text;
            this.option2Drawable = option2Drawable;
            return this;
        }

        public OptionsBottomSheetBuilder setOption1(int option1Text, int option1Drawable) {
            this.option1Text = option1Text;
            this.option1Drawable = option1Drawable;
            return this;
        }

        public OptionsBottomSheetBuilder setOption3(int option3Text, int option3Drawable) {
            this.option3Text = option3Text;
            this.option3Drawable = option3Drawable;
            return this;
        }

        /**
         * Copies the values into a new fragment's arguments; listeners are set on the returned
         * fragment.
         */
        public OptionsBottomSheet build() {
            return OptionsBottomSheet.newInstance(this);
        }
    }
}
