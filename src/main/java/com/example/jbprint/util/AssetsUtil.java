package com.example.jbprint.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class AssetsUtil {
    /**
     * Decodes the named file from the app's assets. Returns null when the asset is missing,
     * unreadable or not a decodable image. Errors are only printed.
     */
    public static Bitmap getFileBitmap(Context context, String fileName){
        Bitmap bitmap = null;
        try {
            InputStream is = context.getAssets().open(fileName);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
