/*
 * Builds the launch intent for the tool screen of a video file. createIntent reads the file's
 * rotation and size, and createIntentForMode picks a landscape or portrait activity class from
 * them. createIntent then adds the path, rotation and mode as extras. The mode passes through the
 * static videoMode field, so createIntentForMode must run before the mode extra is read. On any
 * exception an error dialog is shown and null is returned.
 */
package co.briviren.shuttapro.vietactivities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import co.briviren.shuttalibrary.ui.DialogHelper;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.helpers.VideoMetadataUtils;
import co.briviren.shuttapro.model.Triple;
import co.briviren.shuttapro.vietactivities.mvp.videoeditor.VideoEditorActivityLandscape;
import co.briviren.shuttapro.vietactivities.mvp.videoeditor.VideoEditorActivityPortrait;

public class BrivirenToolIntents {
    private static int videoMode = -1;

    public static Intent createIntent(Context context, String path) {
        Intent intent = null;
        try {
            Triple videoOrientation = VideoMetadataUtils.getVideoOrientation(path);
            // Request value 0 selects the tool activity, while 1 would select the video editor.
            intent = createIntentForMode(context, videoOrientation, 0);
            intent.putExtra("co.briviren.shuttapro.vietactivities.video_path", path);
            intent.putExtra("co.briviren.shuttapro.vietactivities.video_orientation", videoOrientation.getFirst());
            intent.putExtra("co.briviren.shuttapro.vietactivities.video_mode", videoMode);
        } catch (Exception exception) {
            timber.log.Timber.d("getBrivirenToolActivityIntent(): debug_restore exception %s", exception.getMessage());
            DialogHelper helper = new DialogHelper(context);
            helper.showError(R.string.error_invalid_video_title, R.string.error_invalid_video_message, true, true);
        }

        return intent;
    }

    /**
     * From API 21 the class follows the computed mode; below API 21 the landscape class is used
     * whatever the mode. Null comes back only for a requiredActivity other than 0 or 1.
     */
    private static Intent createIntentForMode(Context context, Triple orientation, int requiredActivity) {
        videoMode = computeMode(orientation);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && videoMode == 0) {
            if (requiredActivity == 0) {
                return new Intent(context, BrivirenToolActivityLandscape.class);
            }

            if (requiredActivity == 1) {
                return new Intent(context, VideoEditorActivityLandscape.class);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && videoMode == 1) {
            if (requiredActivity == 0) {
                return new Intent(context, BrivirenToolActivityPortrait.class);
            }

            if (requiredActivity == 1) {
                return new Intent(context, VideoEditorActivityPortrait.class);
            }
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (requiredActivity == 0) {
                return new Intent(context, BrivirenToolActivityLandscape.class);
            }

            if (requiredActivity == 1) {
                return new Intent(context, VideoEditorActivityLandscape.class);
            }
        }

        return null;
    }

    // 0 = landscape, 1 = portrait
    private static int computeMode(Triple orientation) {
        // Width and height are parsed before the rotation is checked. A non-numeric size therefore
        // throws NumberFormatException even for a 90 degree video, and createIntent catches it.
        String rotation =   orientation.getFirst();
        int width =         Integer.valueOf(orientation.getSecond());
        int height =        Integer.valueOf(orientation.getThird());

        if ("90".equals(rotation) || "270".equals(rotation)) {
            return 1;
        } else if ((!"0".equals(rotation) && !"180".equals(rotation)) || width > height) {
            return 0;
        }

        return 1;
    }
}
