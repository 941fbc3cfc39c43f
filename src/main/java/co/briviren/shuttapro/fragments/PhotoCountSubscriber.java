/*
 * Shows the profile's photo count in owner.photoCountText. onNext stores each emitted count in the
 * shared owner.photoCount. onCompleted then saves that raw value with profileData.setHeight and
 * prints it as a plain number below 1000, or in thousands above.
 */
package co.briviren.shuttapro.fragments;

import co.briviren.shuttapro.R;

/*
 * PhotoCountSubscriber
 * Handle count subscription for the first profile tab.
 */

class PhotoCountSubscriber extends rx.Subscriber<Integer> {

    final ProfileFragment owner;

    PhotoCountSubscriber(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {

        // Fragment.getString fails on a detached fragment, so nothing is shown once it is gone.
        if (owner.isAdded()) {

            // The raw count is stored before photoCount is rescaled below.
            owner.profileData.setHeight(owner.photoCount);

            if (owner.photoCount >= 1000) {

                float remainder = owner.photoCount % 1000.0f;

                // photoCount is overwritten with the count in thousands, e.g. 2500 becomes 2.5.
                owner.photoCount = owner.photoCount / 1000.0f;

                // For example, 3050 leaves remainder 50, below 100, so count_k gets (int) 3.05 =
                // 3. 2500 leaves 500, so count_decimal gets 2.5.
                if (remainder == 0
                        || remainder < 100) {

                    owner.photoCountText.setText(String.format(owner.getString(R.string.count_k), (int) owner.photoCount));

                } else {

                    owner.photoCountText.setText(String.format(owner.getString(R.string.count_decimal), owner.photoCount));
                }

            } else {
                owner.photoCountText.setText(String.format(owner.getString(R.string.count), (int) owner.photoCount));
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(Integer num) {

        // A negative count is shown as 0.
        if (num >= 0) {
            owner.photoCount = (float) num;
        }

        else {
            owner.photoCount = 0f;
        }
    }
}
