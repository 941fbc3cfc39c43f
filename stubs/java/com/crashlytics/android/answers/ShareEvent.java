/*
 * Stand-in for com.crashlytics.android.answers.ShareEvent of Answers (com.crashlytics.sdk.android:answers, not
 * served by any registry): the predefined "share" analytics event, with the share method and the shared content.
 */
package com.crashlytics.android.answers;

public class ShareEvent extends AnswersEvent<ShareEvent> {

    public ShareEvent putMethod(String method) {
        return put("method", method);
    }

    public ShareEvent putContentName(String contentName) {
        return put("contentName", contentName);
    }

    public ShareEvent putContentType(String contentType) {
        return put("contentType", contentType);
    }

    public ShareEvent putContentId(String contentId) {
        return put("contentId", contentId);
    }

    @Override
    String eventType() {
        return "share";
    }
}
