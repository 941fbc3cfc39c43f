/*
 * Opens the photo screen in search mode for a tapped hashtag row. On click, it reads the tag from
 * the holder's current item, puts it in a Bundle with isSearch set to true, and asks the
 * HomeNavigator singleton to show the "PHOTO" center fragment.
 */
package co.briviren.shuttapro.adapters;

import android.os.Bundle;
import android.view.View;

import co.briviren.shuttapro.HomeNavigator;

class HashTagClickListener implements View.OnClickListener {

    final HashTagSearchAdapter.HashTagViewHolder hashTagViewHolder;
    final HashTagSearchAdapter adapter;

    HashTagClickListener(HashTagSearchAdapter.HashTagViewHolder holder, HashTagSearchAdapter adapter) {
        this.hashTagViewHolder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        Bundle bundle2 = new Bundle();
        bundle2.putBoolean("isSearch", true);
        bundle2.putString("hashTagText", hashTagViewHolder.hashTag.getTag());
        HomeNavigator.getInstance().showCenterFragment("PHOTO", bundle2);

    }
}
