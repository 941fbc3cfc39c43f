package co.briviren.shuttapro.fragments;

/**
 * Second step of PhotoFragment's delete: the Mentions rows that point at the deleted photo are
 * queued with deleteEventually, as ActivityFindCallback does with the Activity rows.
 */
class MentionsFindCallback extends ActivityFindCallback {

    MentionsFindCallback(DeleteCallbackHandler owner) {
        super(owner);
    }
}
