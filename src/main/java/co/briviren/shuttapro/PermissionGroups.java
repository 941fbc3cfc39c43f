/*
 * Groups Android permission names into static arrays, storage read and write plus camera, so a
 * group can be requested in one call.
 */
package co.briviren.shuttapro;

public class PermissionGroups
{
    public static String[] storagePermissions = new String[]
            {
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };

    public static String[] cameraPermissions = new String[]
            {
                    android.Manifest.permission.CAMERA
            };
}
