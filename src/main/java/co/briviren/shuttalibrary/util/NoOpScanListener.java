/*
 * Media-scan completion callback that does nothing, for scans whose result no caller needs.
 */
package co.briviren.shuttalibrary.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class NoOpScanListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override public void onScanCompleted(String path, Uri uri) {
        // No-op
    }
}
