package co.briviren.shuttapro.fragments;

import co.briviren.shuttapro.R;

/**
 * Shows the count once it completes. Negative values are stored as 0.
 */
class LikeCountSubscriber extends rx.Subscriber<Integer> {
    final ProfileFragment fragment;

    LikeCountSubscriber(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
        if (this.fragment.isAdded()) {
            // The raw count is saved before minCount is scaled, and after scaling minCount keeps
            // the scaled value.
            this.fragment.profileData.setDepth(this.fragment.minCount);

            // For example, 1500 has remainder 500, not below 100, so count_decimal gets 1.5.
            // 250000 has remainder 0, so it becomes 250 and goes to count_k as 250.
            if (this.fragment.minCount >= 1000.0f) {
                boolean whole = this.fragment.minCount % 1000.0f == 0 || this.fragment.minCount % 1000.0f < 100.0f;
                this.fragment.minCount /= 1000.0f;
                if (whole) {
                    this.fragment.followingCountText.setText(String.format(this.fragment.getString(R.string.count_k), (int)this.fragment.minCount));
                } else {
                    this.fragment.followingCountText.setText(String.format(this.fragment.getString(R.string.count_decimal), this.fragment.minCount));
                }

            } else {
                this.fragment.followingCountText.setText(String.format(this.fragment.getString(R.string.count), (int)this.fragment.minCount));
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(Integer integer) {
        if (integer >= 0) {
            this.fragment.minCount = integer;
        } else {
            this.fragment.minCount = 0;
        }
    }
}
