/*
 * On click, closes the fragment through the host activity, which is skipped when the mission
 * fragment is detached, then logs either way.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;

import co.briviren.shuttapro.activities.ShareActivity;

class CameraClickListener2 implements View.OnClickListener {
    final MissionFragment fragment;

    CameraClickListener2(MissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() != null) {
            ((ShareActivity) fragment.getActivity()).closeFragment();
        }

        timber.log.Timber.d("debug mission -> camera called");
    }
}
