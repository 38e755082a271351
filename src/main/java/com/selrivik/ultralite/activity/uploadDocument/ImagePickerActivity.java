/*
 * Each launch handles one pick. onCreate starts the camera or the gallery, onActivityResult reads
 * the picture back, and saveImage crops and scales it and writes it as a new JPEG in the cache
 * before the activity finishes. The caller's crop and size options travel in the launching intent,
 * which saveImage reads again. showImagePickerOptions is the dialog a caller shows first; it hands
 * the choice to the caller's own listener.
 */
package com.selrivik.ultralite.activity.uploadDocument;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.selrivik.Activity.BaseDialogActivity;
import com.selrivik.Utills.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Takes a picture with the device's camera, or picks one from its gallery, crops it to the asked
 * aspect ratio, caps its size and returns it as a file Uri in "path", with the caller's
 * "SELECTED_ITEM_POSITION".
 */
public class ImagePickerActivity extends AppCompatActivity {

    public interface PickerOptionListener {
        void onTakeCameraSelected();

        void onChooseGallerySelected();
    }

    /**
     * Also the value of the "image_picker_option" extra that selects the camera. Because the extra
     * defaults to 0, a launch without it opens the camera, and any other value opens the gallery.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 0;
    private static final int REQUEST_GALLERY_IMAGE = 1;

    /** Asks for the camera or the gallery; the texts come from the calling screen's static data. */
    public static void showImagePickerOptions(Context context, PickerOptionListener listener) {
        // The context must be a BaseDialogActivity, whose staticDataList supplies the title and
        // both item texts; any other context throws ClassCastException.
        BaseDialogActivity activity = (BaseDialogActivity) context;
        String[] options = {Constant.getMessageFromCode(activity.staticDataList, "DS501"),
                Constant.getMessageFromCode(activity.staticDataList, "DS502")};
        new AlertDialog.Builder(context)
                .setTitle(Constant.getMessageFromCode(activity.staticDataList, "DS500"))
                .setItems(options, (dialog, which) -> {
                    // Item 0 is the camera, matching the order of options; every other index opens
                    // the gallery.
                    if (which == 0) {
                        listener.onTakeCameraSelected();
                    } else {
                        listener.onChooseGallerySelected();
                    }
                })
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the external app is not started again, and its result still arrives
        // through onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        if (getIntent().getIntExtra("image_picker_option", 0) == REQUEST_IMAGE_CAPTURE) {
            File cameraFile = cameraFile();
            // The camera app writes into this folder, so the folder is created first.
            cameraFile.getParentFile().mkdirs();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The authority must match a FileProvider declared for the app whose paths cover the
            // cache's camera folder, or getUriForFile throws.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".provider", cameraFile));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera returns no Uri of its own, so the picture is read back from the fixed cache
        // file. A gallery pick carries its Uri in the result intent, which may be null.
        Uri source = requestCode == REQUEST_IMAGE_CAPTURE ? Uri.fromFile(cameraFile()) : data == null ? null : data.getData();
        // A cancel, a missing source or an unreadable image all end in RESULT_CANCELED.
        File picked = resultCode == RESULT_OK && source != null ? saveImage(source) : null;
        if (picked == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra("path", Uri.fromFile(picked));
            result.putExtra("SELECTED_ITEM_POSITION", getIntent().getIntExtra("SELECTED_ITEM_POSITION", 0));
            setResult(RESULT_OK, result);
        }
        finish();
    }

    /** Where the camera app writes the picture it takes. */
    private File cameraFile() {
        // The name is fixed, so each capture overwrites the one before.
        return new File(new File(getCacheDir(), "camera"), "camera.jpg");
    }

    /** The picture cropped and scaled as the caller asked, as a JPEG in the cache; null if unreadable. */
    private File saveImage(Uri source) {
        Intent options = getIntent();
        try (InputStream in = getContentResolver().openInputStream(source)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            if (options.getBooleanExtra("lock_aspect_ratio", false)) {
                // With x 1 and Y 1 the ratio is 1, so a 4000×3000 picture crops to width min(4000,
                // 3000) = 3000 and height min(3000, 3000) = 3000, centred at offset (500, 0).
                float ratio = (float) options.getIntExtra("aspect_ratio_x", 1) / options.getIntExtra("aspect_ratio_Y", 1);
                int width = Math.min(bitmap.getWidth(), Math.round(bitmap.getHeight() * ratio));
                int height = Math.min(bitmap.getHeight(), Math.round(width / ratio));
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
            }
            if (options.getBooleanExtra("set_bitmap_max_width_height", false)) {
                // The scale never exceeds 1, so smaller pictures are not enlarged. With the
                // default 1000 caps, the 3000×3000 crop scales by 1000/3000 and becomes 1000×1000.
                float scale = Math.min(1f, Math.min((float) options.getIntExtra("max_width", 1000) / bitmap.getWidth(),
                        (float) options.getIntExtra("max_height", 1000) / bitmap.getHeight()));
                // Math.max keeps each side at least one pixel after rounding.
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
