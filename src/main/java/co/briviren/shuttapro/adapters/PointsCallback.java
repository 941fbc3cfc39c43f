package co.briviren.shuttapro.adapters;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

/**
 * Fills the rewards header's points label when the Parse fetch finishes. A missing "brivirenPoints"
 * value shows as "0". A failed fetch only logs and leaves the label as it was.
 */
class PointsCallback implements GetCallback<ParseObject> {
    final RewardAdapter.RewardHeaderViewHolder owner;

    PointsCallback(RewardAdapter.RewardHeaderViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void done(ParseObject object, ParseException e) {
        if (e == null) {
            final Number points = object.getNumber("brivirenPoints");

            if (points != null) {
                owner.brivirenPointsText.setText(points.toString());
            }
            else {
                owner.brivirenPointsText.setText("0");
            }
        }
        else {
            timber.log.Timber.d("done(): getCurrentBalloon object error %s", e.getMessage());
        }
    }
}
