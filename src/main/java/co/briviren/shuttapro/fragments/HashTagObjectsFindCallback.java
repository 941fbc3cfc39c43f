package co.briviren.shuttapro.fragments;

/**
 * Second step of PhotoFragment's delete: the hashTagObjects rows that link hashtags to the deleted
 * photo are queued with deleteEventually, as ActivityFindCallback does with the Activity rows.
 */
class HashTagObjectsFindCallback extends ActivityFindCallback {

    HashTagObjectsFindCallback(DeleteCallbackHandler owner) {
        super(owner);
    }
}
