/*
 * Receives a Parse photo count for a mission card and stores it as the bound item's sort order,
 * clamping negative counts to zero.
 */
package co.briviren.shuttapro.adapters;

import com.parse.CountCallback;
import com.parse.ParseException;

class MissionCountCallback implements CountCallback {

    final MissionAdapter.MissionViewHolder holder;

    MissionCountCallback(MissionAdapter.MissionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void done(int count, ParseException e) {
        if (count < 0) {
            count = 0;
        }

        holder.mission.setSortOrder(count);
    }
}
