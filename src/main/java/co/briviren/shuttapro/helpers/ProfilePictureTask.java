/*
 * Downloads a profile image off the UI thread, then back on the UI thread stores two scaled copies
 * on the user as ParseFiles before saving the user. doInBackground returns the downloaded bitmap,
 * or the bundled default profile image if anything throws. onPostExecute builds the medium and
 * small files from that bitmap.
 */
package co.briviren.shuttapro.helpers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import co.briviren.shuttalibrary.ui.DialogHelper;
import co.briviren.shuttalibrary.util.ImageUtils;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.utils.AppUtils;

import com.parse.ParseFile;
import com.parse.ParseUser;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

final class ProfilePictureTask extends AsyncTask<Void, Void, Bitmap> {
        final String url;
        final Activity activity;
        final ParseUser user;


        ProfilePictureTask(String url, Activity activity, ParseUser user) {
            this.url = url;
            this.activity = activity;
            this.user = user;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {

            Bitmap bitmap;

            try {
                URLConnection sut = new URL(url).openConnection();
                sut.setUseCaches(true);
                sut.connect();

                InputStream is = sut.getInputStream();
                BufferedInputStream bis = new BufferedInputStream(is);
                // decodeStream returns null for data it cannot decode without throwing, which
                // leads to the Bitmap null message instead of the default image.
                bitmap = BitmapFactory.decodeStream(bis);
                bis.close();
                is.close();
            } catch (Exception e) {
                e.printStackTrace();

                bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.img_default_profile_circle);
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap x) {
            super.onPostExecute(x);

            if (x != null) {

                Bitmap mediumBitmap = ImageUtils.scaleToSize(x, 300, true);
                ParseFile mediumFile = AppUtils.toParseFile(mediumBitmap, "profile_medium");

                user.put("profilePictureMedium", mediumFile);

                // The small copy is half the medium one in each dimension: a 300 by 200 medium
                // bitmap gives 150 by 100, and integer division drops odd remainders, so 301 gives
                // 150.
                Bitmap smallBitmap = ImageUtils.resize(
                        mediumBitmap,
                        mediumBitmap.getWidth() / 2,
                        mediumBitmap.getHeight() / 2);
                ParseFile smallFile = AppUtils.toParseFile(smallBitmap, "profile_small");

                user.put("profilePictureSmall", smallFile);
                user.put("customProfileImage", "1");

                // The user is saved only after all three fields are put, so one save carries them
                // together.
                user.saveInBackground(new CounterSaveCallback(this));
            } else {
                new DialogHelper(activity).showMessage(null, "Bitmap null", true, false);
            }
        }
    }
