/*
 * Lets the user pick an image, frame it in a fixed 1:1 crop box and rotate it, then sends it in
 * two chained API calls. onDoneClick compresses the framed bitmap to JPEG and starts the first
 * request. onTaskComplete, acting as TaskCallback, answers that by starting the second request
 * with the returned photo id and the stored rect, and on the final answer it dismisses the
 * progress dialog and finishes on success. requestId follows whichever request is current, and
 * photoRect carries the picture size from the first step to the second.
 */
package com.briravio.streetworkoutrankmanager.ui;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.canhub.cropper.CropImageView;
import com.nau.streetworkoutrankmanager.R;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

import api.request.ApiMethod;
import api.request.ApiResponse;
import api.request.ImageUploadRequest;
import app.i18n.TranslationStore;
import app.image.CropRect;
import app.photo.PhotoAddRequest;
import app.photo.PhotoAddResult;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import tasks.ApiClient;
import tasks.TaskCallback;

/**
 * Picks a picture, lets the user frame and turn it, and makes it the profile photo: the framed
 * picture is uploaded (photo.upload), then set with its crop (profile.photo). RESULT_OK on
 * success.
 */
public class ActivityPhotoUpload extends AppCompatActivity implements TaskCallback<ApiResponse> {

    CropImageView ivCropImage;
    TextView tvDesc;
    ImageButton bRotate;
    ImageButton bDone;
    ProgressDialog progressDialog;
    /**
     * Id of the request in flight. It is reassigned when the second request starts, so any later
     * answer to the first request is ignored.
     */
    Long requestId;
    /**
     * The uploaded picture is already framed, so the crop sent to profile.photo covers all of it.
     */
    CropRect photoRect;

    /**
     * Registered as a field initialiser, before the activity starts, as the Activity Result API
     * requires of registerForActivityResult.
     */
    final ActivityResultLauncher<String> imagePicker = registerForActivityResult(
            new ActivityResultContracts.GetContent(), this::onImagePicked);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_upload);
        setTitle(TranslationStore.lookup("prof_picture"));
        ivCropImage = findViewById(R.id.ivCropImage);
        tvDesc = findViewById(R.id.tvDesc);
        bRotate = findViewById(R.id.bRotate);
        bDone = findViewById(R.id.bDone);

        tvDesc.setText(TranslationStore.lookup("prof_photo_desc"));
        ivCropImage.setAspectRatio(1, 1);
        ivCropImage.setFixedAspectRatio(true);
        bRotate.setOnClickListener(v -> onRotateClick());
        bDone.setOnClickListener(v -> onDoneClick());
        findViewById(R.id.bLoadImage).setOnClickListener(v -> onLoadImageClick());
    }

    public void onLoadImageClick() {
        imagePicker.launch("image/*");
    }

    private void onImagePicked(Uri uri) {
        // A null uri means the picker was closed without a choice, so the image already loaded
        // stays.
        if (uri != null)
            ivCropImage.setImageUriAsync(uri);
    }

    public void onRotateClick() {
        // Each tap turns the image 90 degrees inside the crop view while the crop box keeps its
        // 1:1 shape.
        ivCropImage.rotateImage(90);
    }

    public void onDoneClick() {
        // If no bitmap is returned, Done does nothing and no request is sent.
        Bitmap photo = ivCropImage.getCroppedImage();
        if (photo == null)
            return;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 90; these bytes become the body of the first request.
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // Only width and height are filled, from the framed bitmap; a 600x600 crop gives 600 and
        // 600. The other CropRect fields keep their defaults.
        photoRect = new CropRect();
        photoRect.width = photo.getWidth();
        photoRect.height = photo.getHeight();

        // The dialog is indeterminate and cannot be cancelled, so it stays up across both requests
        // until the final answer or onDestroy dismisses it.
        progressDialog = ProgressDialog.show(this, TranslationStore.lookup("tr_wait"),
                TranslationStore.lookup("tr_sending_data"), true, false);
        PhotoAddRequest request = new PhotoAddRequest(requestId = ApiClient.nextRequestId());
        request.photo = RequestBody.create(MediaType.parse("image/jpeg"), out.toByteArray());
        new ApiClient(this).execute(request);
    }

    @Override
    public void onTaskComplete(ApiResponse response) {
        // Ignores stale answers and any answer that arrives after the activity is destroyed.
        if (!Objects.equals(response.entityId, requestId) || isDestroyed())
            return;
        // The method check tells the first answer from the second. Only a successful photo upload
        // starts the follow-up, and it returns before the dialog is dismissed.
        if (response.success && response.method == ApiMethod.apiPhotoUpload) {
            ImageUploadRequest request = new ImageUploadRequest(requestId = ApiClient.nextRequestId());
            // The new photo's id is sent as text in the caption field. The image and the preview
            // both get the same rect.
            request.caption = String.valueOf(((PhotoAddResult) response).id);
            request.image = photoRect;
            request.preview = photoRect;
            new ApiClient(this).execute(request);
            return;
        }
        // Reached when either request fails or when the second one succeeds.
        progressDialog.dismiss();
        if (!response.success) {
            Toast.makeText(this, app.api.ApiClient.localizeError(response.statusCode, response.errorText), Toast.LENGTH_LONG).show();
            return;
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog's window from outliving the activity if it is destroyed
        // while a request is still running.
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onDestroy();
    }
}
