/*
 * Stand-in for io.fabric.sdk.android.Kit of the Fabric SDK (io.fabric.sdk.android:fabric, not served by any
 * registry): the base type of the kits (Crashlytics, CrashlyticsCore, Answers) that Fabric.with starts.
 */
package io.fabric.sdk.android;

public abstract class Kit<Result> {
}
