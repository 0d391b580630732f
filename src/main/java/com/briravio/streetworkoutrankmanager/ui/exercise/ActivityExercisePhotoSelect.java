/*
 * Shows the picked image in the crop view of the binding, and the rotate button turns it a quarter
 * turn per click. The picker is the system GetContent flow for any image type, and its uri goes
 * into the crop view. Done copies the picked content unchanged and sends the frame and the turn
 * beside it as values, so the pixels are not cut or turned here.
 */
package com.briravio.streetworkoutrankmanager.ui.exercise;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.i18n.TranslationStore;
import app.image.CropRect;
import app.photo.PhotoOptions;
import app.ui.binding.ExercisePhotoSelectBinding;

/**
 * Loads one picture for the exercise editor and lets the user frame and turn it. Done returns
 * RESULT_OK with "photo": a copy of the picture with the frame (in its pixels) and the turn.
 */
public class ActivityExercisePhotoSelect extends AppCompatActivity {

    ExercisePhotoSelectBinding binding;

    /**
     * Registered as a field so that it exists before the activity starts, as
     * registerForActivityResult requires.
     */
    final ActivityResultLauncher<String> imagePicker = registerForActivityResult(
            new ActivityResultContracts.GetContent(), this::onImagePicked);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ExercisePhotoSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(TranslationStore.lookup("st_exercise"));
        binding.rotateButton.setOnClickListener(v -> onRotateClick());
        binding.doneButton.setOnClickListener(v -> onDoneClick());
        binding.loadImageButton.setOnClickListener(v -> onLoadImageClick());
    }

    public void onLoadImageClick() {
        imagePicker.launch("image/*");
    }

    private void onImagePicked(Uri uri) {
        // A null uri means the picker closed without a choice, and the crop view keeps its current
        // image.
        if (uri != null)
            binding.cropImage.setImageUriAsync(uri);
    }

    public void onRotateClick() {
        // Each click adds 90 degrees, and the total is read back with getRotatedDegrees on done.
        binding.cropImage.rotateImage(90);
    }

    public void onDoneClick() {
        Uri uri = binding.cropImage.getImageUri();
        Rect frame = binding.cropImage.getCropRect();
        // Done does nothing until an image is loaded and a frame is known.
        if (uri == null || frame == null)
            return;

        // The time in milliseconds in the name gives each pick its own file, so it does not
        // overwrite an earlier photo still held by the editor.
        File file = new File(getCacheDir(), "exercise_photo_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read reports no more bytes.
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
        } catch (IOException e) {
            // When the copy fails, the screen stays open with an error and sets no result.
            Toast.makeText(this, TranslationStore.lookup("st_unexpected_error"), Toast.LENGTH_LONG).show();
            return;
        }

        PhotoOptions photo = new PhotoOptions();
        photo.file = file;
        photo.editParams = new PhotoOptions.EditParams();
        // Both crops get the same frame.
        photo.editParams.largeCrop = toCropRect(frame);
        photo.editParams.middleCrop = toCropRect(frame);
        photo.editParams.rotateDegrees = binding.cropImage.getRotatedDegrees();
        setResult(RESULT_OK, new Intent().putExtra("photo", photo));
        finish();
    }

    /**
     * Example: a frame with left 10, top 20, right 110 and bottom 220 gives x 10, y 20, width 100
     * and height 200.
     */
    private static CropRect toCropRect(Rect frame) {
        CropRect crop = new CropRect();
        crop.x = frame.left;
        crop.y = frame.top;
        crop.width = frame.width();
        crop.height = frame.height();
        return crop;
    }
}
