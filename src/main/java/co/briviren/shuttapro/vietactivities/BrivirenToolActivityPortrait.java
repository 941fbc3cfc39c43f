/*
 * Portrait variant of the tool screen. It repeats the portrait request after the base onCreate has
 * finished.
 */
package co.briviren.shuttapro.vietactivities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

public final class BrivirenToolActivityPortrait extends BrivirenToolActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
