/*
 * Click listener tied to the editor activity whose onClick does nothing, so a click on its view
 * has no effect.
 */
package co.briviren.shuttapro.vietactivities.mvp.videoeditor;

import android.view.View;

/* package */
class EmptyClickListener implements View.OnClickListener {
    final VideoEditorActivityBase activity;

    EmptyClickListener(VideoEditorActivityBase activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {

    }
}
