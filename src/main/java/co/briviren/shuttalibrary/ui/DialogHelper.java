/*
 * Builds and shows BrivirenDialog message, success and yes/no dialogs for an Activity, and leaves
 * closing them to small listener and runnable classes in this package. Each dialog it builds is
 * stored in the shared dialog field, which those classes read when a button is pressed or a timer
 * fires. Because of this, only the most recently built dialog is ever closed. After an OK press or
 * the auto-close timer, the optional DismissListener is notified, and an OK press can also finish
 * the Activity. The public show and build methods do nothing when the context is null or its
 * Activity is finishing.
 */
package co.briviren.shuttalibrary.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import co.briviren.shuttalibrary.StringResourceIds;
import co.briviren.shuttalibrary.views.widget.BrivirenDialog;

@SuppressWarnings({"unused", "WeakerAccess"})
public class DialogHelper {

    // Passed to buildWarningDialog; yes calls onConfirm and no calls onCancel.
    public interface DialogCallback {
        void onConfirm();
        void onCancel();
    }
    // Called after an OK press or an auto-close, but not after a yes/no click.
    public interface DismissListener {
        void onDismiss();
    }

    Context context;
    // Overwritten by every build, so the listeners act on the latest dialog only.
    BrivirenDialog dialog;
    DismissListener dismissListener;

    public DialogHelper(final Context context) {
        this.context = context;
    }

    public DialogHelper(final Context context, final DismissListener dismissListener) {
        this.context = context;
        this.dismissListener = dismissListener;
    }

    public void showError(final Integer titleResId, final int messageResId, final boolean useOkButton, boolean finishActivity) {
        // The context must be an Activity for this cast; skipping a finishing Activity avoids
        // opening a window on a screen that is going away.
        if (context != null && !((Activity)context).isFinishing()) {
            showDialog(titleResId, context.getString(messageResId), useOkButton, finishActivity);
        }
    }

    public void showMessage(final Integer titleResId, final String message, final boolean useOkButton, final boolean finishActivity) {
        if (context != null && !((Activity)context).isFinishing()) {
            showDialog(titleResId, message, useOkButton, finishActivity);
        }
    }

    private void showDialog(final Integer titleResId, final String message,
                            final boolean useOkButton, boolean finishActivity) {
        // With an OK button the dialog stays until it is pressed and ignores outside touches;
        // without one it closes after 700 ms or on an outside touch.
        if (useOkButton) {

            final BrivirenDialog.BrivirenDialogBuilder builder = new BrivirenDialog.BrivirenDialogBuilder(context);

            //Set to default title if null is provided
            builder.setTitle(titleResId != null
                    ? context.getString(titleResId)
                    : context.getString(StringResourceIds.error));

            //Set the message
            builder.setMessage(message);

            //Set button and listener
            builder.setOption1(context.getString(StringResourceIds.ok), new ErrorOkClickListener(this, finishActivity));

            //Disable touch outside
            builder.setCancelableOnTouchOutside(false);

            // type 1: message dialog
            dialog = builder.createDialog(1);
            dialog.show();
        } else {
            final BrivirenDialog.BrivirenDialogBuilder builder = new BrivirenDialog.BrivirenDialogBuilder(context);

            builder.setTitle(titleResId != null
                    ? context.getString(titleResId)
                    : context.getString(StringResourceIds.error));
            builder.setMessage(message);
            builder.setCancelableOnTouchOutside(true);

            dialog = builder.createDialog(1);

            dialog.show();

            // new Handler() uses the calling thread's Looper, so this must run on a thread that
            // has one, normally the main thread.
            new Handler().postDelayed(new ErrorDismissRunnable(this), 700);
        }
    }

    // Returns the yes/no dialog without showing it, so the caller must call show(); it returns
    // null when nothing was built. Both buttons share one callback and then close the dialog.
    public BrivirenDialog buildWarningDialog(final Integer titleResId, final int messageResId, final DialogCallback callback) {
        if (context != null && !((Activity)context).isFinishing()) {

            final String message = context.getString(messageResId);

            timber.log.Timber.d("buildWarningDialogWithOptions(): %s", message);

            final BrivirenDialog.BrivirenDialogBuilder builder = new BrivirenDialog.BrivirenDialogBuilder(context);

            //Set to default title if null is provided
            builder.setTitle(titleResId != null
                    ? context.getString(titleResId)
                    : context.getString(StringResourceIds.error));

            //Set the message
            builder.setMessage(message);

            //Set button and listener
            builder.setOption1(context.getString(StringResourceIds.yes), new ConfirmClickListener(this, callback));
            // The same callback instance serves both buttons, so a single object gets either
            // onConfirm or onCancel.
            builder.setOption2(context.getString(StringResourceIds.no), new CancelClickListener(this, callback));

            //Disable touch outside
            builder.setCancelableOnTouchOutside(false);

            // Stored in the shared field so that Confirm/CancelClickListener close this instance.
            dialog = builder.createDialog(1);

            return dialog;
        }
        return null;
    }

    // Works in the same two modes as showDialog but uses a success default title and takes the
    // message as a resource id.
    public void showSuccess(final Integer titleResId, final int messageResId, final boolean useOkButton, boolean finishActivity) {
        if (context != null && !((Activity)context).isFinishing()) {
            if (useOkButton) {

                final BrivirenDialog.BrivirenDialogBuilder builder = new BrivirenDialog.BrivirenDialogBuilder(context);

                //Set to default title if null is provided
                builder.setTitle(titleResId != null
                        ? context.getString(titleResId)
                        : context.getString(StringResourceIds.success));

                //Set the message
                builder.setMessage(context.getString(messageResId));

                //Set button and listener
                builder.setOption1(context.getString(StringResourceIds.ok),
                        new SuccessOkClickListener(this, finishActivity));

                //Disable touch outside
                builder.setCancelableOnTouchOutside(false);

                dialog = builder.createDialog(1);
                dialog.show();
            } else {
                final BrivirenDialog.BrivirenDialogBuilder builder = new BrivirenDialog.BrivirenDialogBuilder(context);

                builder.setTitle(titleResId != null ? context.getString(titleResId) : context.getString(StringResourceIds.success));
                builder.setMessage(context.getString(messageResId));
                builder.setCancelableOnTouchOutside(true);

                dialog = builder.createDialog(1);
                dialog.show();

                // SuccessDismissRunnable closes the dialog and notifies the dismiss listener 700
                // ms after the dialog appears.
                new Handler().postDelayed(new SuccessDismissRunnable(this), 700);
            }
        }
    }

    // Package-level so the listener and runnable classes can call it. A null or hidden dialog is
    // skipped, and any exception from dismiss is printed instead of reaching the caller.
    void dismissDialog(final BrivirenDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    void finishActivity(Context context) {
        if (context != null) {
            // Finishes only once; a second request on a finishing Activity is ignored.
            if (!((Activity)context).isFinishing()) {
                ((Activity)context).finish();
            }
        }
    }
}
