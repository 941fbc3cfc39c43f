package co.briviren.shuttapro.fragments;

import co.briviren.shuttapro.R;

/*
 * CountSubscriber
 * Handle count subscription for the first profile tab.
 */

class CountSubscriber extends rx.Subscriber<Integer> {

    final ProfileFragment owner;

    CountSubscriber(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {

        if (owner.isAdded()) {

            // The raw count is stored before maxCount is rescaled below.
            owner.profileData.setHeight(owner.maxCount);

            if (owner.maxCount >= 1000) {

                float remainder = owner.maxCount % 1000.0f;

                // maxCount is overwritten with the count in thousands, e.g. 2500 becomes 2.5.
                owner.maxCount = owner.maxCount / 1000.0f;

                if (remainder == 0
                        || remainder < 100) {

                    owner.photoCountText.setText(String.format(owner.getString(R.string.count_k), (int) owner.maxCount));

                } else {

                    owner.photoCountText.setText(String.format(owner.getString(R.string.count_decimal), owner.maxCount));
                }

            } else {
                // Counts under 1000 are shown as a whole number.
                owner.photoCountText.setText(String.format(owner.getString(R.string.count), (int) owner.maxCount));
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(Integer num) {

        // Negative counts are clamped to 0.
        if (num >= 0) {
            owner.maxCount = (float) num;
        }

        else {
            owner.maxCount = 0f;
        }
    }
}
