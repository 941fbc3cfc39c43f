package co.briviren.shuttapro.fragments;

import co.briviren.shuttapro.R;

/**
 * Shows the count once it completes. Negative values are stored as 0.
 */
class FollowingCountSubscriber extends rx.Subscriber<Integer> {
    final ProfileFragment fragment;

    FollowingCountSubscriber(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
        if (this.fragment.isAdded()) {
            // The raw count is saved before followingCount is scaled, and after scaling followingCount keeps
            // the scaled value.
            this.fragment.profileData.setDepth(this.fragment.followingCount);

            // For example, 1500 has remainder 500, not below 100, so count_decimal gets 1.5.
            // 250000 has remainder 0, so it becomes 250 and goes to count_k as 250.
            if (this.fragment.followingCount >= 1000.0f) {
                boolean whole = this.fragment.followingCount % 1000.0f == 0 || this.fragment.followingCount % 1000.0f < 100.0f;
                this.fragment.followingCount /= 1000.0f;
                if (whole) {
                    this.fragment.followingCountText.setText(String.format(this.fragment.getString(R.string.count_k), (int)this.fragment.followingCount));
                } else {
                    this.fragment.followingCountText.setText(String.format(this.fragment.getString(R.string.count_decimal), this.fragment.followingCount));
                }

            } else {
                this.fragment.followingCountText.setText(String.format(this.fragment.getString(R.string.count), (int)this.fragment.followingCount));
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
            this.fragment.followingCount = integer;
        } else {
            this.fragment.followingCount = 0;
        }
    }
}
