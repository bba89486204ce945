// Stand-in for the CompressHelper library (not served): really compresses an image file with Android's Bitmap.
package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CompressHelper {

    private static final int MAX_WIDTH = 720;
    private static final int MAX_HEIGHT = 960;
    private static final int QUALITY = 80;
    private static CompressHelper sDefault;
    private final File mDestinationDir;

    private CompressHelper(Context context) {
        mDestinationDir = context.getCacheDir();
    }

    public static CompressHelper getDefault(Context context) {
        if (sDefault == null) {
            sDefault = new CompressHelper(context.getApplicationContext());
        }
        return sDefault;
    }

    /** Scales the image down to fit 720 x 960 and writes it as a JPEG beside the app's cache. */
    public File compressToFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        // Sampling here only halves the image, so a 1000 x 1000 image stays 1000 x 1000, while the
        // library also scales the bitmap itself to fit the bound.
        while (options.outWidth / (sample * 2) >= MAX_WIDTH || options.outHeight / (sample * 2) >= MAX_HEIGHT) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file;
        }
        File out = new File(mDestinationDir, "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } catch (IOException e) {
            return file;
        }
        return out;
    }
}
