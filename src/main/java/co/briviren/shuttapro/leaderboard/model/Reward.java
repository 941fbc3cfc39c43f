/*
 * Mutable model of one reward row: loaders fill in display text, code, URLs, flags and the backing
 * ParseObject through setters, while the index given to the constructor never changes.
 * RewardLoadListener inserts a Reward built with index 2 and nothing else set as its header row,
 * so that row's type stays 0.
 */
package co.briviren.shuttapro.leaderboard.model;

import com.parse.ParseObject;

public class Reward {

    private String code;
    /**
     * Stays 0 unless setType is called.
     */
    private int type = 0;
    private String title;
    private String expiryDate;
    private String description;
    private String redeemUrl;
    private String imageUrl;
    private String rewardId;
    private boolean isRedeemed;
    private boolean isLocked;
    private ParseObject parseObject;
    /**
     * Fixed at construction; there is no setter.
     */
    private int index;

    public Reward(int index) {
        this.index = index;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRedeemUrl() {
        return redeemUrl;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public ParseObject getParseObject() {
        return parseObject;
    }

    public int getIndex() {
        return index;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public boolean isRedeemed() {
        return isRedeemed;
    }

    @Override
    public String toString() {
        // Logs the same text it returns, so each call also writes a debug line.
        timber.log.Timber.d("toString(): called what the fuck is this? %s",
                "mType: " + type
                + "\nmTitle: " + title
                + "\nmExpiryDate: " + expiryDate
                + "\nmDescription: " + description
                + "\nmRedeemUrl: " + redeemUrl
                + "\nmIsRedeemed: " + isRedeemed);
        // Fields are joined by newlines, and a null string prints as null. Code, image URL, reward
        // id, lock state, index and the Parse object are left out.
        return "mType: " + type
                + "\nmTitle: " + title
                + "\nmExpiryDate: " + expiryDate
                + "\nmDescription: " + description
                + "\nmRedeemUrl: " + redeemUrl
                + "\nmIsRedeemed: " + isRedeemed;
    }

    public String getCode() {
        return code;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setRedeemUrl(String redeemUrl) {
        this.redeemUrl = redeemUrl;
    }

    public String getRewardId() {
        return rewardId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRedeemed(boolean redeemed) {
        isRedeemed = redeemed;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public void setParseObject(ParseObject parseObject) {
        this.parseObject = parseObject;
    }
}
