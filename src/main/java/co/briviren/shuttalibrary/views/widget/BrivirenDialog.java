/*
 * Builds a Dialog with a transparent, untitled window sized to match its parent. The window holds
 * one of four layouts picked by number: a message with up to two option buttons, a rating bar, a
 * text input, or a web view. The nested builder gathers strings, listeners and the touch-outside
 * flag through chained setters. createDialog then creates the dialog, sets up its window, inflates
 * the chosen layout and keeps the inflated views in builder fields that the getters hand out
 * afterwards. Button clicks go through small listener classes that read the builder's option
 * listeners when clicked, and showMessage types new text into an open dialog's message view.
 */
package co.briviren.shuttalibrary.views.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import co.briviren.shuttalibrary.ColorIds;
import co.briviren.shuttalibrary.LayoutIds;
import co.briviren.shuttalibrary.StyleIds;
import co.briviren.shuttalibrary.ViewIds;
import co.briviren.shuttalibrary.util.KeyboardUtils;

/**
 * Dialog built by BrivirenDialogBuilder in one of four layouts; showMessage finds its view only in
 * the normal layout.
 */
public class BrivirenDialog extends Dialog {

    public BrivirenDialog(Context context) {
        super(context);
    }

    /**
     * Holds the settings and, after createDialog, the views of the last dialog it built; a second
     * createDialog call replaces those view references. A getter returns null before createDialog,
     * or when the chosen layout does not look that view up: getRatingBar is filled only for type 2
     * and getWebView only for type 4.
     */
    public static class BrivirenDialogBuilder {

        private Context context;
        private int optionTextSize = -1;
        /**
         * titleTextSize and messageTextSize use -1 to keep the size from the layout; inflateV2View
         * applies any other value in sp.
         */
        private int titleTextSize = -1;
        private int messageTextSize = -1;
        /**
         * Package-private so the button listener classes can read them when a click happens rather
         * than when the dialog is built.
         */
        DialogInterface.OnClickListener option1Listener;
        DialogInterface.OnClickListener option2Listener;
        private String option1Text;
        private String message;
        private String option2Text;
        private String title;
        /**
         * Only the type 1 layout reads this flag; the rating, input and web view layouts always
         * turn touch-outside cancelling off.
         */
        private boolean cancelableOnTouchOutside;
        private ImageView imageView;
        private TextView titleView;
        /**
         * Typed as DialogTextDisplay, so each layout's message id must inflate that class or the
         * casts below fail.
         */
        private DialogTextDisplay messageView;
        private TextView option1View;
        private TextView option2View;
        private AppCompatRatingBar ratingBar;
        private EditText inputField;
        private WebView webView;


        public BrivirenDialogBuilder(Context context) {
            this.context = context;
        }

        public AppCompatRatingBar getRatingBar() {
            return ratingBar;
        }

        public WebView getWebView() {
            return webView;
        }

        public EditText getInputField() {
            return inputField;
        }

        public TextView getMessageView() {
            return messageView;
        }

        /**
         * Setters only store values, which reach views when createDialog inflates a layout;
         * calling a setter after createDialog leaves an existing dialog unchanged.
         */
        public BrivirenDialogBuilder setMessage(String message) {
            try {
                this.message = message;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this;
        }

        public BrivirenDialogBuilder setTitle(String title) {
            try {
                this.title = title;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * A null text leaves the button as the layout defines it, and a text with a null listener
         * shows the button without a click handler. The rating layout ignores the text but its
         * button still calls this listener.
         */
        public BrivirenDialogBuilder setOption1(String optionText1, DialogInterface.OnClickListener listener) {
            try {
                this.option1Text = optionText1;
                this.option1Listener = listener;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this;
        }

        public BrivirenDialogBuilder setOption2(String optionText2, DialogInterface.OnClickListener listener) {
            try {
                this.option2Text = optionText2;
                this.option2Listener = listener;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this;
        }


        /**
         * Type 1 layout. It applies the bold asset font to title, message and both options, and
         * paints the option text with a gradient. It then fills in texts and sizes, wires the
         * options, and re-centres option 1 when it stands alone.
         */
        private View inflateV2View(LayoutInflater inflater, final BrivirenDialog dialog) {
            View v = inflater.inflate(LayoutIds.dialog_v2, null);

            imageView = v.findViewById(ViewIds.imageViewMessageBG);

            titleView = v.findViewById(ViewIds.dialogV2_briviren_title);
            messageView = (DialogTextDisplay) v.findViewById(ViewIds.dialogV2_briviren_message);
            option1View = (TextView) v.findViewById(ViewIds.dialogV2_briviren_option_1);
            option2View = (TextView) v.findViewById(ViewIds.dialogV2_briviren_option_2);

            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/courierNewBold.ttf");

            titleView.setTypeface(typeface);
            messageView.setTypeface(typeface);
            option1View.setTypeface(typeface);
            option2View.setTypeface(typeface);

            // One shader is shared by both option paints and works in each view's local
            // coordinates. Both options therefore get the same gradient, white at (1, 35) turning
            // cyan at a 270 px radius, repeating outward.
            Shader textShader = new RadialGradient(1f, 35f, 270f,
                    Color.WHITE, Color.CYAN, Shader.TileMode.REPEAT);
            option1View.getPaint().setShader(textShader);
            option2View.getPaint().setShader(textShader);


            if (messageView != null) {
                messageView.setText(message);
                // Sets the 40 ms per-character delay that applies when showMessage later calls
                // typeText; the initial message appears at once through setText.
                messageView.setCharacterDelay(40L);
                if (messageTextSize != -1) {
                    messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, messageTextSize);
                }
            }

            if (titleView != null) {
                titleView.setText(title);
                if (titleTextSize != -1) {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
                }

            }

            // Each option becomes visible only when its text was set, and gets a click handler
            // only when its listener was also set.
            if (option1Text != null) {
                option1View.setText(option1Text);
                option1View.setVisibility(View.VISIBLE);
                if (option1Listener != null) {
                    option1View.setOnClickListener(new PrimaryButtonListener(this, dialog));
                }
            }
            if (option2Text != null) {
                option2View.setText(option2Text);
                option2View.setVisibility(View.VISIBLE);
                if (option2Listener != null) {
                    option2View.setOnClickListener(new SecondaryButtonListener(this, dialog));
                }
            }
            if (cancelableOnTouchOutside) {
                dialog.setCanceledOnTouchOutside(true);
            } else {
                dialog.setCanceledOnTouchOutside(false);
            }

            // When option 2 is visible, both buttons keep their layout positions. Otherwise the
            // constraint set is cloned from the layout, so every other constraint stays, and
            // option 1's start and end are tied to the background image's start and end with zero
            // margin, which centres it.
            if (option2View.getVisibility() == View.VISIBLE) {
                timber.log.Timber.d("createNormalDialog(): view is visible");

            } else {

                // Only one option: centre it horizontally on the message background.
                ConstraintLayout rl = (ConstraintLayout) v.findViewById(ViewIds.constraintLayout);

                ConstraintSet set = new ConstraintSet();
                set.clone(rl);
                set.connect(ViewIds.dialogV2_briviren_option_1, ConstraintSet.END, ViewIds.imageViewMessageBG, ConstraintSet.END,0 );
                set.connect(ViewIds.dialogV2_briviren_option_1, ConstraintSet.START, ViewIds.imageViewMessageBG, ConstraintSet.START,0 );
                set.applyTo(rl);


                timber.log.Timber.d("createNormalDialog(): view is gone");

            }
            timber.log.Timber.d("createNormalDialog(): return called");
            return v;
        }

        /**
         * Type 2 layout. No title, message or option text is applied, and the button is always
         * wired to forward clicks to option1Listener. The dialog can be cancelled with back but
         * not by touching outside.
         */
        private View inflateRatingView(LayoutInflater inflater, final BrivirenDialog dialog) {

            View v = inflater.inflate(LayoutIds.dialog_rating, null);
            option1View = (TextView) v.findViewById(ViewIds.dialog_briviren_option_1);
            option1View.setOnClickListener(new RatingButtonListener(this, dialog));

            ratingBar = v.findViewById(ViewIds.rating_bar);

            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            return v;
        }

        /**
         * Type 3 layout. Title and message are set as plain text with no font or size changes, and
         * only option 1 is used. The caller reads the entered text through getInputField.
         */
        private View inflateInputView(LayoutInflater inflater, final BrivirenDialog dialog) {
            View v = inflater.inflate(LayoutIds.dialog_input, null);
            titleView = v.findViewById(ViewIds.dialog_briviren_title);
            if (titleView != null) {
                titleView.setText(title);
            }

            messageView = (DialogTextDisplay) v.findViewById(ViewIds.dialog_briviren_message);
            if (messageView != null) {
                messageView.setText(message);
            }

            option1View = (TextView) v.findViewById(ViewIds.dialog_briviren_option_1);

            if (option1Text != null) {
                option1View.setText(option1Text);
                option1View.setVisibility(View.VISIBLE);
                if (option1Listener != null) {
                    option1View.setOnClickListener(new InputButtonListener(this, dialog));
                }
            }

            inputField = v.findViewById(ViewIds.input_field);

            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);

            return v;
        }

        /**
         * Type 4 layout. It only keeps the web view and text view and does not apply the message
         * string, so the caller fills both through getWebView and getMessageView.
         */
        private View inflateWebView(LayoutInflater inflater, final BrivirenDialog dialog) {
            View v = inflater.inflate(LayoutIds.dialog_web_view, null);
            webView = v.findViewById(ViewIds.dialog_briviren_web_view);
            messageView = (DialogTextDisplay) v.findViewById(ViewIds.dialog_briviren_text_view);

            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);

            return v;
        }

        public BrivirenDialogBuilder setCancelableOnTouchOutside(boolean cancelable) {
            try {
                this.cancelableOnTouchOutside = cancelable;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this;
        }


        /**
         * requestFeature has to come before setContentView, which is why the window is configured
         * before any layout is inflated. dialogType 1 to 4 picks the layout; any other value
         * leaves v null when it reaches setContentView.
         */
        public BrivirenDialog createDialog(int dialogType) {

            View v;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final BrivirenDialog dialog = new BrivirenDialog(context);

            Drawable d = new ColorDrawable(androidx.core.content.ContextCompat.getColor(context, ColorIds.transparent));
            dialog.getWindow().setBackgroundDrawable(d);
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

            dialog.getWindow().setWindowAnimations(StyleIds.DialogAnimation_2);

            v = null;

            // Dialog types: 1 = normal, 2 = rating, 3 = input, 4 = web view.
            if (dialogType == 1) {
                v = inflateV2View(inflater, dialog);
            }
            if (dialogType == 2) {
                v = inflateRatingView(inflater, dialog);
            }
            if (dialogType == 3) {
                v = inflateInputView(inflater, dialog);
            }
            if (dialogType == 4) {
                v = inflateWebView(inflater, dialog);
            }


            dialog.setContentView(v);

            // Both calls size the window after its content is set; the MATCH_PARENT call runs
            // last, so that is the size the window keeps.
            dialog.getWindow().setLayout(KeyboardUtils.dpToPx(context, 300), 1024);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            return dialog;
        }
    }

    /**
     * Looks up the type 1 message view in the dialog's content and restarts its typing with the
     * new text. Any exception, such as a failed lookup or cast, is printed and swallowed.
     */
    public void showMessage(String message) {
        try {
            DialogTextDisplay dialogMessage = (DialogTextDisplay) BrivirenDialog.this.findViewById(ViewIds.dialogV2_briviren_message);
            dialogMessage.typeText(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
