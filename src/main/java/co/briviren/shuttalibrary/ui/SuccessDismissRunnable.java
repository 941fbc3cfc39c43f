/*
 * Runs 700 ms after a button-less success dialog appears, closing the helper's current dialog and
 * then notifying the optional DismissListener.
 */
package co.briviren.shuttalibrary.ui;

class SuccessDismissRunnable implements Runnable {

    final DialogHelper owner;

    SuccessDismissRunnable(final DialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dismissDialog(owner.dialog);
        if (owner.dismissListener != null) {
            owner.dismissListener.onDismiss();
        }
    }
}
