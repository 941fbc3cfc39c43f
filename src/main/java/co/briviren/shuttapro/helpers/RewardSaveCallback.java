/*
 * Save callback for the userRewards row that only logs a failure; success needs no action, and the
 * RewardCallback reference is not read.
 */
package co.briviren.shuttapro.helpers;

import app.logging.Logger;

import com.parse.ParseException;
import com.parse.SaveCallback;

class RewardSaveCallback implements SaveCallback {
        final RewardCallback reward;

        RewardSaveCallback(RewardCallback reward) {
            this.reward = reward;
        }

        @Override public void done(ParseException e) {
            if (e != null) {
                Logger.error("done():  setReward error2 %s", e.getMessage());
            }
        }
    }
