package co.briviren.shuttapro.fragments;

import android.view.View;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

/**
 * Receives the mission's MissionExamples rows and fills the example image slots of the detail
 * view. On failure it only logs and the slots stay empty.
 */
class MissionExamplesCallback implements FindCallback<ParseObject> {
    final MissionDetailFragment fragment;
    final View view;

    MissionExamplesCallback(MissionDetailFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void done(List<ParseObject> examples, ParseException e) {
        if (e == null) {
            MissionDetailFragment.loadExamples(fragment, view, examples);
        } else {
            timber.log.Timber.d("done(): exception: %s", e.getMessage());
        }
    }
}
