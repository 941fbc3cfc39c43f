/*
 * Mutable row model for the leaderboard list: the int type is fixed at construction, while name,
 * description, subtitle and photo URL are set later through setters. LeaderboardLoadListener adds
 * type 2 entries with no other fields set, which it logs as headers.
 */
package co.briviren.shuttapro.leaderboard.model;

public class LeaderEntry {
    private int type;
    private String name;
    private String description;
    private String subtitle;
    private String photoUrl;

    public LeaderEntry(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getDescription() {
        return description;
    }
}
