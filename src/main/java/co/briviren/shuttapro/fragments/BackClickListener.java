/*
 * Click handler for the search screen's back button: it hides the soft keyboard for the owning
 * fragment's activity, then triggers that activity's back navigation.
 */
package co.briviren.shuttapro.fragments;

import android.view.View;

import co.briviren.shuttalibrary.util.KeyboardUtils;

class BackClickListener implements View.OnClickListener{

    final SearchFragment owner;

    BackClickListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(owner.getActivity());
        owner.getActivity().onBackPressed();
    }
}
