/*
 * Builds one Parse query per feed type when constructed and turns it into Rx observables of filled
 * Photo objects. TIMELINE and PROFILE need a user, MISSION reads the mission static on
 * MissionDetailFragment, and SEARCH matches a hashtag. When the needed input is missing, the query
 * stays null and every load method does nothing. loadFeed, loadFromSkip and loadCount all reuse
 * the same query and store new observables that callers read through getFirstPage, getNextPage and
 * getCount. Each row passes through a mapper into fillPhoto, which copies server fields onto the
 * Photo's setters.
 */
package co.briviren.shuttapro.feed;

import co.briviren.shuttapro.fragments.MissionDetailFragment;
import co.briviren.shuttapro.fragments.PhotoFragment.FeedType;
import co.briviren.shuttapro.helpers.VideoLoader;
import co.briviren.shuttapro.model.Photo;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.parse.ParseObservable;

public class PhotoFeed {

    private ParseQuery query;
    private Observable<Photo> firstPage;
    private Observable<Photo> nextPage;
    private Observable<Integer> countResult;


    private FeedType feedType;
    private ParseUser user;
    private String hashTag;
    /**
     * Read only for PROFILE: true gives only reposts, false only the user's own posts.
     */
    private boolean includeReposts;
    /**
     * Only read by loadCount, so set it through setCountOnly before calling that.
     */
    private boolean countOnly;

    public PhotoFeed(FeedType type) {
        feedType = type;
        setUpQuery();
    }

    public PhotoFeed(FeedType type, ParseUser user) {
        feedType = type;
        this.user = user;
        setUpQuery();
    }

    public PhotoFeed(FeedType type, ParseUser user, boolean reposts) {
        feedType = type;
        this.user = user;
        includeReposts = reposts;
        setUpQuery();
    }

    public PhotoFeed(FeedType type, String hashTag) {
        feedType = type;
        this.hashTag = hashTag;
        setUpQuery();
    }

    /**
     * Runs only from the constructors, so the user, hashtag and current mission are captured once.
     * A feed made while MissionDetailFragment.mission is null keeps a null query.
     */
    private void setUpQuery() {
        switch (feedType) {
            case TIMELINE:
                if (user != null) {
                    // Photos of followed users (without blocked ones) and my own posts
                    query = new ParseQuery("Photo");
                    ParseQuery iBlocked2 = new ParseQuery("Activity");
                    iBlocked2.whereEqualTo("type", "blocked");
                    iBlocked2.whereEqualTo("fromUser", user);
                    ParseQuery blockedMe2 = new ParseQuery("Activity");
                    blockedMe2.whereEqualTo("type", "blocked");
                    blockedMe2.whereEqualTo("toUser", user);

                    ParseQuery friendsQuery = new ParseQuery("Activity");
                    friendsQuery.whereEqualTo("type", "follow");
                    friendsQuery.whereEqualTo("fromUser", user);
                    // Drops follow rows whose target this user has blocked. The limit of 1000 caps
                    // how many followed users feed the photo match.
                    friendsQuery.whereDoesNotMatchKeyInQuery("toUser", "fromUser", iBlocked2);
                    friendsQuery.setLimit(1000);

                    ParseQuery recentQuery = new ParseQuery("Photo");
                    recentQuery.whereMatchesKeyInQuery("user", "toUser", friendsQuery);
                    // Drops photos by users who have blocked this user. Only friends' rows must
                    // have an image; the user's own posts are taken as they are.
                    recentQuery.whereDoesNotMatchKeyInQuery("user", "fromUser", blockedMe2);
                    recentQuery.whereExists("image");

                    ParseQuery myPostQuery = new ParseQuery("Photo");
                    myPostQuery.whereEqualTo("user", user);

                    List queryList = new ArrayList<ParseQuery>();
                    queryList.add(myPostQuery);
                    queryList.add(recentQuery);

                    // The includes are set on the combined query, so the user and origUser
                    // pointers arrive with their data on each row.
                    query = ParseQuery.or(queryList);
                    query.include("origUser");
                    query.include("user");
                }
                break;
            case PROFILE:
                if (user != null) {
                    query = new ParseQuery("Photo");
                    query.whereEqualTo("user", user);
                    if (includeReposts) {
                        // Reposts are the user's rows whose origUser exists and is someone other
                        // than the user.
                        query.whereNotEqualTo("origUser", user);
                        query.whereExists("origUser");
                        query.include("origUser");
                    } else {
                        query.whereDoesNotExist("origUser"); // Only own posts, no reposts
                    }
                    query.include("user");
                }
                break;
            case MISSION:
                if (MissionDetailFragment.mission != null) {
                    query = new ParseQuery("Photo");
                    query.whereExists("MissionObject");
                    query.whereEqualTo("MissionObject", MissionDetailFragment.mission.getOwner());
                    query.whereEqualTo("missionFinalist", true);
                    query.include("MissionObject");
                    query.include("user");
                }
                break;
            case SEARCH:
                // Targets hashTagObjects rather than Photo, which is why createLoader maps these
                // rows through their linkedObject.
                query = new ParseQuery("hashTagObjects");
                query.whereEqualTo("HashTag", hashTag);
                query.include("linkedObject");
                break;
            default:
                break;
        }

        if (query != null) {
            // Every feed pages nine rows at a time, newest first. With this limit, the third page
            // starts at loadFromSkip(18).
            query.orderByDescending("createdAt");
            query.setLimit(9);
        }
    }

    private Observable<Photo> createLoader() {
        Observable<Photo> loader = null;
        if (query != null) {
            if (feedType == FeedType.SEARCH) {
                loader = ParseObservable.find(query).map(new LinkedObjectMapper(PhotoFeed.this));
            } else {
                loader = ParseObservable.find(query).map(new PhotoMapper(PhotoFeed.this));
            }
        }
        return loader;
    }

    public Observable<Photo> getFirstPage() {
        return firstPage;
    }

    public Observable<Photo> getNextPage() {
        return nextPage;
    }

    /**
     * Count and page requests share one query and start from the newest rows.
     */
    public void loadFeed(boolean isCountQuery) {
        // Resetting the skip undoes any offset left by loadFromSkip, so both the count and the
        // first page start from the newest row.
        if (query != null) {
            query.setSkip(0);
            if (isCountQuery) {
                countResult = ParseObservable.count(query);
            } else {
                firstPage = createLoader();
            }
        }
    }

    public void loadFromSkip(int skip) {
        if (query != null) {
            // The skip stays on the shared query until the next loadFeed call resets it.
            query.setSkip(skip);
            nextPage = createLoader();
        }
    }

    /**
     * Copies server fields onto Photo setters and returns the same object, or null for null input.
     * The mapping is: objectId to title, photoType to count, caption to notes, createdAt to
     * takenAt, photoHeight to zoom and photoWidth to rotation. The poster's id, name and small
     * picture go to tag, location and category, and the original poster's go to label, subtitle
     * and caption.
     */
    Photo fillPhoto(Photo image) {
        if (image != null) {
            image.setTitle(image.getObjectId());
            Number type = image.getNumber("photoType");
            if (type != null) {
                image.setCount(type.intValue());
            }
            String fileTitle = image.getString("caption");
            if (fileTitle != null) {
                image.setNotes(fileTitle);
            }
            Date createdAt = image.getCreatedAt();
            if (createdAt != null) {
                image.setTakenAt(createdAt);
            }
            String photoHeight = image.getString("photoHeight");
            if (photoHeight != null) {
                // A value that is not a number makes parseFloat throw NumberFormatException, which
                // ends the Rx stream with an error.
                float num = Float.parseFloat(photoHeight);
                image.setZoom(num);
            }
            String photoWidth = image.getString("photoWidth");
            if (photoWidth != null) {
                float num = Float.parseFloat(photoWidth);
                image.setRotation(num);
            }
            VideoLoader.loadMedia(image);
            ParseUser ownerUser = image.getParseUser("user");
            if (ownerUser != null) {
                image.setOwner(ownerUser);
                image.setTag(ownerUser.getObjectId());
                String displayName = null;
                try {
                    // fetchIfNeeded may block for a network fetch on the thread running the map.
                    // On failure, the trace is printed and the name stays unset.
                    displayName = ownerUser.fetchIfNeeded().getString("displayName");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (displayName != null) {
                    image.setLocation(displayName);
                }

                ParseFile profilePic = ownerUser.getParseFile("profilePictureSmall");
                if (profilePic != null) {
                    image.setCategory(profilePic.getUrl());
                }
            }
            ParseUser originator = image.getParseUser("origUser");
            if (originator != null) {
                image.setUploader(originator);
                image.setLabel(originator.getObjectId());
                String displayName = null;
                try {
                    displayName = originator.fetchIfNeeded().getString("displayName");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (displayName != null) {
                    image.setSubtitle(displayName);
                }

                ParseFile profilePic = originator.getParseFile("profilePictureSmall");
                if (profilePic != null) {
                    image.setCaption(profilePic.getUrl());
                }
            }
        }
        return image;
    }

    public void setCountOnly(boolean countOnly) {
        this.countOnly = countOnly;
    }

    /**
     * With countOnly set, runs the count of the whole query. Otherwise it prepares the first page
     * instead and returns null.
     */
    public Observable<Integer> loadCount() {
        loadFeed(countOnly);
        return countResult;
    }

    public Observable<Integer> getCount() {
        return countResult;
    }
}
