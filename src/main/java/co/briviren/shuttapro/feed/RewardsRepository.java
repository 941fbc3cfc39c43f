/*
 * Builds Parse queries for reward content and keeps each as an Rx observable of StickerSetData.
 * There are three loads: demo rewards, the current user's rewards, and one reward by id. Each load
 * replaces its own observable, which callers read through the matching getter. toRewardItem turns
 * rows into StickerSetData; the user load first passes each row through nextUnseenReward, so a
 * reward held twice appears once.
 */
package co.briviren.shuttapro.feed;

import co.briviren.shuttapro.vietactivities.base.data.model.StickerSetData;

import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.parse.ParseObservable;

public class RewardsRepository {

    private Observable demoObservable;
    private Observable byIdObservable;
    private Observable userObservable;
    /**
     * Reset only by startUserQuery, before the mapper that reads it exists. Ids stay recorded
     * after one subscription, so a second subscription to the same userObservable treats them all
     * as seen.
     */
    private List<String> seenIds;

    public Observable getUserObservable() {
        return userObservable;
    }

    private void startByIdQuery(ParseQuery query) {
        byIdObservable = ParseObservable.find(query).map(new RewardItemMapper(this));
    }

    public void loadDemoRewards() {
        ParseQuery query = new ParseQuery("Rewards");
        query.orderByDescending("createdAt");
        // Only rewardType 1 rows flagged as demos, newest first.
        query.whereEqualTo("rewardType", 1);
        query.whereEqualTo("isDemo", true);
        startDemoQuery(query);
    }

    public void loadUserRewards() {
        ParseQuery query = new ParseQuery("userRewards");
        query.orderByDescending("createdAt");
        // The current user is read when this runs, not when the observable is subscribed.
        query.whereEqualTo("userObject", ParseUser.getCurrentUser());
        query.include("rewardObject");
        startUserQuery(query);
    }

    private void startUserQuery(ParseQuery query) {
        seenIds = new ArrayList<>();
        userObservable = ParseObservable.find(query).map(new RewardObjectMapper(this));
    }

    public void loadRewardById(String rewardId) {
        ParseQuery query = new ParseQuery("Rewards");
        query.orderByDescending("createdAt");
        query.whereEqualTo("objectId", rewardId);
        startByIdQuery(query);
    }

    /**
     * Collects up to four file URLs and four frame URLs, skipping missing slots, and returns null
     * when both lists are empty or the input is null. The position list always gets four entries,
     * nulls included, so it lines up by slot while the file list does not. With only file1 and
     * file3 present, the files are [file1, file3] but the positions hold four values.
     */
    StickerSetData toRewardItem(ParseObject pageItem ) {

        StickerSetData rewardItem = null;
        if (pageItem != null) {

            rewardItem = new StickerSetData();

            //Load image files
            ParseFile file1 = pageItem.getParseFile("file1");
            if (file1 != null) {
                rewardItem.getFileUrlList().add(file1.getUrl());
            }

            ParseFile file2 = pageItem.getParseFile("file2");
            if (file2 != null) {
                rewardItem.getFileUrlList().add(file2.getUrl());
            }


            ParseFile file3 = pageItem.getParseFile("file3");
            if (file3 != null) {
                rewardItem.getFileUrlList().add(file3.getUrl());
            }

            ParseFile file4 = pageItem.getParseFile("file4");
            if (file4 != null) {
                rewardItem.getFileUrlList().add(file4.getUrl());
            }

            //Load frame urls
            ParseFile frame1 = pageItem.getParseFile("file1Frame");
            if (frame1 != null) {
                rewardItem.getFrameList().add(frame1.getUrl());
            }

            ParseFile frame2 = pageItem.getParseFile("file2Frame");
            if (frame2 != null) {
                rewardItem.getFrameList().add(frame2.getUrl());
            }

            ParseFile frame3 = pageItem.getParseFile("file3Frame");
            if (frame3 != null) {
                rewardItem.getFrameList().add(frame3.getUrl());
            }

            ParseFile frame4 = pageItem.getParseFile("file4Frame");
            if (frame4 != null) {
                rewardItem.getFrameList().add(frame4.getUrl());
            }



            //Skip items without any files or frames
            if (isEmptyRewardItem(rewardItem)) {
                return null;
            }


            //Load text
            rewardItem.setTitle(pageItem.getString("title"));

            //Set file count
            rewardItem.setFileCount(pageItem.getInt("fileCount"));

            //Set position strings
            rewardItem.getPositionJsonList().add(pageItem.getString("file1Position"));
            rewardItem.getPositionJsonList().add(pageItem.getString("file2Position"));
            rewardItem.getPositionJsonList().add(pageItem.getString("file3Position"));
            rewardItem.getPositionJsonList().add(pageItem.getString("file4Position"));

        }

        return  rewardItem;

    }

    private void startDemoQuery(ParseQuery query) {
        demoObservable = ParseObservable.find(query).map(new DemoRewardItemMapper(this));
    }


    /**
     * Records the reward's id the first time and returns the reward. A repeat id, a missing
     * rewardObject or null input gives null, which toRewardItem then passes through as null.
     */
    ParseObject nextUnseenReward(ParseObject userRewardObject) {
        if (userRewardObject != null) {
            ParseObject reward = userRewardObject.getParseObject("rewardObject");
            if (reward != null && !seenIds.contains(reward.getObjectId())) {
                seenIds.add(reward.getObjectId());
                return reward;
            }
        }
        return  null;
    }

    private boolean isEmptyRewardItem(StickerSetData item) {

        boolean isEmptyRewardItem = false;

        if( item.getFileUrlList().isEmpty() && item.getFrameList().isEmpty()) {
            isEmptyRewardItem = true;

        }
        return isEmptyRewardItem;
    }


    public Observable getDemoObservable() {
        return demoObservable;
    }

    public Observable getByIdObservable() {
        return byIdObservable;
    }
}
