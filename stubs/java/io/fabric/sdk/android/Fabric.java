/*
 * Stand-in for io.fabric.sdk.android.Fabric of the Fabric SDK (io.fabric.sdk.android:fabric, not served by any
 * registry): the process-wide entry point that starts the crash and analytics kits. This stand-in sends nothing
 * off the device; the kits write what they would report to android.util.Log.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Fabric {

    static final String TAG = "Fabric";

    private static volatile Fabric singleton;

    private final Map<Class<? extends Kit>, Kit> kits;

    private Fabric(Map<Class<? extends Kit>, Kit> kits) {
        this.kits = kits;
    }

    /**
     * Starts the given kits, and the kits each KitGroup brings, once per process. Later calls return the
     * running instance and leave its kits as they are.
     */
    public static Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            synchronized (Fabric.class) {
                if (singleton == null) {
                    Map<Class<? extends Kit>, Kit> started = new LinkedHashMap<>();
                    for (Kit kit : kits) {
                        add(started, kit);
                    }
                    singleton = new Fabric(started);
                    Log.d(TAG, "Initializing Fabric with kits " + started.keySet());
                }
            }
        }
        return singleton;
    }

    private static void add(Map<Class<? extends Kit>, Kit> started, Kit kit) {
        started.put(kit.getClass(), kit);
        if (kit instanceof KitGroup) {
            for (Kit child : ((KitGroup) kit).getKits()) {
                add(started, child);
            }
        }
    }

    /** The started kit of that class, or null when Fabric.with has not started one. */
    public static <T extends Kit> T getKit(Class<T> cls) {
        Fabric fabric = singleton;
        return fabric == null ? null : cls.cast(fabric.kits.get(cls));
    }
}
