/*
 * Takes the follower count from an Rx stream and shows it on the owning ProfileFragment. onNext
 * stores the value in owner.followerCount, with negative values replaced by 0. onCompleted then
 * formats that field into the follower text view, but only while the fragment is attached. Counts
 * from 1000 up are shown in thousands, with a decimal only when the remainder is at least 100.
 */
package co.briviren.shuttapro.fragments;

import co.briviren.shuttapro.R;

import rx.Subscriber;

class FollowCountSubscriber extends Subscriber<Integer> {

    final ProfileFragment owner;

    FollowCountSubscriber(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override public void onCompleted() {
        if (owner.isAdded()) {
            // The raw count is handed to profileData before the field is rescaled, so profileData
            // receives 1500 rather than 1.5.
            owner.profileData.setWidth(owner.followerCount);
            if (owner.followerCount >= 1000) {
                // Remainder of the full count decides whether a decimal is shown.
                float remainder = owner.followerCount % 1000f;
                // From here the owner's field holds thousands, not the raw count. Example: 1500
                // gives remainder 500 and a field value of 1.5, so the decimal format is used.
                // 2050 gives remainder 50 and a field value of 2.05, which is shown as (int) 2
                // with count_k.
                owner.followerCount = owner.followerCount / 1000f;
                if (remainder == 0 || remainder < 100) {
                    owner.followerCountText.setText(
                            String.format(owner.getString(R.string.count_k), (int) owner.followerCount));
                } else {
                    owner.followerCountText.setText(String.format(owner.getString(R.string.count_decimal),
                            owner.followerCount));
                }
            } else {
                owner.followerCountText.setText(
                        String.format(owner.getString(R.string.count), (int) owner.followerCount));
            }
        }
    }

    @Override public void onError(Throwable e) {
        // On error the stack trace is printed and the text view is left as it was.
        e.printStackTrace();
    }

    @Override public void onNext(Integer count) {
        // A negative count is stored as 0, so the text shows 0.
        if (count >= 0) {
            owner.followerCount = count;
        } else {
            owner.followerCount = 0;
        }
    }
}
