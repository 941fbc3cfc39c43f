package co.briviren.shuttapro.helpers;

import com.parse.ParseException;
import com.parse.SaveCallback;

/**
 * The save result is only logged. Nothing is retried.
 */
final class RedeemedSaveCallback implements SaveCallback {

    @Override
    public void done(ParseException e) {
        if (e == null) {
            n.a.b_2.a("done(): successful put");
        } else {
            n.a.b_2.b("done(): failed put %s", e.getMessage());
        }
    }
}
