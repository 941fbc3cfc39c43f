/*
 * Empties the caption input field when the clear button is clicked; the owning fragment is stored
 * but not read here.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;
import android.widget.MultiAutoCompleteTextView;

/*
 * ClearTextClickListener
 * Listener for clear text button click.
 */

class ClearTextClickListener implements View.OnClickListener {

    final PhotoDetailFragment owner;
    final MultiAutoCompleteTextView captionField;

    ClearTextClickListener(PhotoDetailFragment owner, MultiAutoCompleteTextView captionField) {
        this.owner = owner;
        this.captionField = captionField;
    }

    @Override
    public void onClick(View view) {
        // Only the field text is cleared; the photo's stored caption stays as it is until a save
        // is made.
        captionField.setText("");
    }
}
