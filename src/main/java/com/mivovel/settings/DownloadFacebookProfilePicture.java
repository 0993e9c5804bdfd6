package com.mivovel.settings;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the profile picture at the given URL and hands it to facebookPictureResponse on the
 * main thread; null when it could not be loaded.
 */
public class DownloadFacebookProfilePicture extends AsyncTask<String, Void, Bitmap> {

    public FacebookPictureResponse facebookPictureResponse;

    @Override
    protected Bitmap doInBackground(String... urls) {
        try (InputStream in = new URL(urls[0]).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (facebookPictureResponse != null) {
            facebookPictureResponse.returnPicture(bitmap);
        }
    }
}
