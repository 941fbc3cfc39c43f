/*
 * Stand-in for io.fabric.sdk.android.KitGroup of the Fabric SDK (not served by any registry): a kit that
 * brings further kits, which Fabric.with starts along with it (Crashlytics brings CrashlyticsCore and Answers).
 */
package io.fabric.sdk.android;

import java.util.Collection;

public interface KitGroup {

    Collection<? extends Kit> getKits();
}
