/*
 * Landscape variant of the tool screen. Its orientation request runs after the base onCreate,
 * replacing the base's portrait request.
 */
package co.briviren.shuttapro.vietactivities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

public final class BrivirenToolActivityLandscape extends BrivirenToolActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
