package com.mivovel.settings;

import android.graphics.Bitmap;

/**
 * Receives the downloaded profile picture, or null when it could not be loaded.
 */
public interface FacebookPictureResponse {
    void returnPicture(Bitmap bitmap);
}
