/*
 * Saves videos and bitmaps into a Snapreel folder on external storage and hands each saved file to
 * the media scanner so media apps can find it. The save methods check that the source fits in the
 * free space, write the file under a timestamped name with one-second resolution, then scan it;
 * failures come back as false or null. It also clears a temp folder, lists indexed videos through
 * MediaStore and resolves app-private directories.
 */
package co.briviren.shuttalibrary.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import logging.core.Logger;

public class StorageUtils {

    public static boolean saveVideo(Context context, String sourcePath) {
        // A missing source measures 0 MB and passes this check; the copy then fails to open it and
        // returns null, giving false.
        if (fileSizeMb(sourcePath) >= availableSpaceMb()) {
            return false;
        }

        String path = copyToVideoFolder(sourcePath);
        Logger.debug("saveVideoToSnapreelFolder(): path %s", path);
        if (path == null) return false;
        StorageUtils.scanMedia(context, new String[] {path});
        return true;
    }

    public static boolean saveImage(Context context, Bitmap imageBitmap) {
        if (ImageUtils.sizeMb(imageBitmap) >= availableSpaceMb()) {
            return false;
        }

        String filePath = saveBitmap(imageBitmap, "/Snapreel/Snapreel_Images");
        if (filePath == null) return false;
        scanMedia(context, new String[]{filePath});
        return true;
    }

    /**
     * Returns the copied file's path, or null when space is short or the copy fails.
     */
    public static String saveVideoPath(Context context, String sourcePath) {
        if (fileSizeMb(sourcePath) >= availableSpaceMb()) {
            return null;
        }

        String path = copyToVideoFolder(sourcePath);
        Logger.debug("saveVideoToSnapreelFolder(): path %s", path);
        StorageUtils.scanMedia(context, new String[] {path});
        return path;
    }

    /**
     * Deletes the temp folder itself along with its contents, and does nothing when storage is not
     * mounted or the folder is absent.
     */
    public static void clearTempFolder() {
        if (!isExternalStorageMounted()) return;

        String path = Environment.getExternalStorageDirectory().toString();
        File temp = new File(path + "/Snapreel/temp");

        if (temp.exists() && temp.isDirectory()) {
            deleteRecursively(temp);
        }
    }

    /**
     * Converts bytes to MB by two divisions by 1024: 5,242,880 bytes gives 5.0, and a missing file
     * gives 0.
     */
    private static float fileSizeMb(String sourcePath) {
        File file = new File(sourcePath);
        double sizeKb = 0;
        if (file.exists()) {
            sizeKb = file.length();
            sizeKb = sizeKb / 1024;
        }
        return (float) (sizeKb / 1024);
    }

    private static float availableSpaceMb() {
        StatFs statObj = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize, availableBlocks;
        // The long getters exist from API 18; older devices use the int getters, widened into
        // longs so the product below cannot overflow int.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = statObj.getBlockSizeLong();
            availableBlocks = statObj.getAvailableBlocksLong();
        } else {
            blockSize = statObj.getBlockSize();
            availableBlocks = statObj.getAvailableBlocks();
        }
        // Free bytes over 1,048,576: 4096-byte blocks times 262,144 free blocks gives 1024 MB.
        return blockSize * availableBlocks / 1048576f;
    }

    public static File getVideoFolder() {
        File videoStorageDir = new File(Environment.getExternalStorageDirectory(), "/Snapreel/Snapreel_Videos");
        if (!videoStorageDir.exists()) {
            videoStorageDir.mkdirs();
        }
        return videoStorageDir;
    }

    public static String createVideoFileName() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return "Snapreel" + "_" + timeStamp + ".mp4";
    }

    private static String copyToVideoFolder(String sourcePath) {
        if (sourcePath == null) return null;
        if (!isExternalStorageMounted()) return null;

        File dest = new File (getVideoFolder(), createVideoFileName());
        // Names have one-second resolution, so a second copy within the same second deletes and
        // replaces the first.
        if (dest.exists()) dest.delete();

        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(sourcePath);
            out = new FileOutputStream(dest, false);
            copyStream(in, out);
            // The path is returned only after the finally block has closed both streams; close
            // errors are swallowed so they cannot replace the result.
            return dest.getPath();
        } catch (IOException e) {
            String errMsg = "Failed to copy file: " + sourcePath;
            Log.e("Error", errMsg, e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // Ignore exception
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // Ignore exception
                }
            }
        }
    }

    public static String saveBitmap(Bitmap bitmapImage, String appendPath) {
        if (bitmapImage == null) return null;
        if (!isExternalStorageMounted()) return null;

        String filePath = null;
        OutputStream fOut = null;

        String path = Environment.getExternalStorageDirectory().toString();
        // appendPath is concatenated directly onto the storage root, so it needs a leading '/'.
        File dir = new File(path + appendPath);
        dir.mkdirs();

        File file = new File(dir, createImageFileName());
        if (file.exists()) file.delete();

        try {
            fOut = new FileOutputStream(file);
            // Quality 100 is the JPEG maximum; the stream is closed here and again in finally,
            // where a second close of a FileOutputStream has no effect.
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();

            // Set only when compress, flush and close all succeed; any exception leaves null.
            filePath = file.getPath();

        } catch (Exception e) {
            Logger.error("saveImageToExternalMemory(): exception %s", e.getMessage());
            e.printStackTrace();
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    Logger.error("saveImageToExternalMemory(): IOexception %s", e.getMessage());
                }
            }
        }
        return filePath;
    }

    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    private static boolean isDirEmpty(File dir) {
        final File[] files = dir.listFiles();
        // listFiles gives null when the path is not a readable directory, so a missing folder
        // counts as empty.
        if (files == null) {
            return true;
        }
        if (files.length == 0) {
            return true;
        } else {
            return false;
        }
    }

    private static String[] listVideoPaths() {
        File dirFile = new File(Environment.getExternalStorageDirectory(), "/Snapreel/Snapreel_Videos");
        List<String> pathList = new ArrayList<>();

        File[] files = dirFile.listFiles();
        // Only regular files are kept; rescanVideos calls this only after isDirEmpty has seen a
        // non-null listing.
        for (File file : files) {
            if (file.isFile()) {
                pathList.add(dirFile + "/" + file.getName());
            }
        }
        return pathList.toArray(new String[pathList.size()]);
    }

    public static File getAppDir(Context context, String dirName) {
        ContextWrapper cw = new ContextWrapper(context);
        // getDir creates the directory if needed, with private access.
        return cw.getDir(dirName, Context.MODE_PRIVATE);
    }

    public static File getSubFile(Context context, String dirName, String fileName) {
        File directory = getAppDir(context, dirName);
        // Only builds the File; nothing is created on disk for fileName.
        return new File(directory, fileName);
    }

    public static String createImageFileName() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return "Snapreel" + "_" + timeStamp + ".jpg";
    }

    public static ArrayList<String> getVideoPaths(Context context) {
        Uri uri = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = { MediaStore.Video.VideoColumns.DATA };
        String orderBy = MediaStore.Video.Media.DATE_TAKEN;
        // Newest first by date taken; each row's single column is the file path.
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, orderBy + " DESC");
        ArrayList<String> result = new ArrayList<String>();
        // A null cursor yields an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                result.add(cursor.getString(0));
            }
            cursor.close();
        }
        return result;
    }

    private static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        // Writes only the bytes each read returned; neither stream is closed here.
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    public static void rescanVideos(Context context) {
        File videoFolder = new File(Environment.getExternalStorageDirectory(), "/Snapreel/Snapreel_Videos");
        if (!isDirEmpty(videoFolder)) {
            scanMedia(context, listVideoPaths());
        }
    }

    public static boolean hasSpaceFor(String sourcePath) {
        // Requires mounted storage and a source strictly smaller than the free space, the same
        // size comparison the save methods use.
        return (isExternalStorageMounted() && fileSizeMb(sourcePath) < availableSpaceMb());
    }

    public static void scanMedia(final Context context, String[] paths) {
        NoOpScanListener noOpScanListener = new NoOpScanListener();
        // Uses the application context so the scan does not keep the caller's context; null MIME
        // types let the scanner infer them from file extensions.
        MediaScannerConnection.scanFile(context.getApplicationContext(), paths, null, noOpScanListener);
    }

    public static void deleteRecursively(File f) {
        // Children are deleted first because File.delete removes only empty directories.
        if (f.isDirectory()) {
            for (File child : f.listFiles()) {
                deleteRecursively(child);
            }
        }
        f.delete();
    }
}
