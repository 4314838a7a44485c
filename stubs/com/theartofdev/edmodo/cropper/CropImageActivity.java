package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the image cropper library's crop screen, with no user step: crops the source image
 * to the requested aspect, centred, scales it to the requested size and saves it. Returns
 * RESULT_OK with the saved file's uri, or 204 with the error.
 */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Intent result = new Intent();
        try {
            Bitmap source;
            try (InputStream in = getContentResolver().openInputStream((Uri) request.getParcelableExtra(CropImage.EXTRA_SOURCE))) {
                source = BitmapFactory.decodeStream(in);
            }
            if (source == null) {
                throw new IOException("Not an image");
            }
            int[] aspect = request.getIntArrayExtra(CropImage.EXTRA_ASPECT);
            int[] size = request.getIntArrayExtra(CropImage.EXTRA_SIZE);
            // The widest centred region with the aspect that fits in the image.
            int width = source.getWidth();
            int height = width * aspect[1] / aspect[0];
            if (height > source.getHeight()) {
                height = source.getHeight();
                width = height * aspect[0] / aspect[1];
            }
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
            Bitmap scaled = Bitmap.createScaledBitmap(cropped, size[0], size[1], true);
            File file = new File(getCacheDir(), "cropped.jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            result.putExtra(CropImage.EXTRA_RESULT, Uri.fromFile(file));
            setResult(RESULT_OK, result);
        } catch (IOException | RuntimeException e) {
            result.putExtra(CropImage.EXTRA_ERROR, e);
            setResult(204, result);
        }
        finish();
    }
}
