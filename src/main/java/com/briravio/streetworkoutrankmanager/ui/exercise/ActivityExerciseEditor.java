/*
 * Shows the exercise's photos as a row of tiles. Each tile is an ExerciseImageView whose model is
 * an ExerciseImageRequest. A stored photo is named by exercise id and image number, and a newly
 * picked one by the PhotoOptions from ActivityExercisePhotoSelect. The add and edit clicks open
 * that photo screen, and onActivityResult turns its reply into a new tile or a new model for the
 * tile being edited. save builds one request from the fields and from the tiles in their on-screen
 * order. Each request gets a fresh requestId, and onTaskComplete handles only the reply to the
 * latest one.
 */
package com.briravio.streetworkoutrankmanager.ui.exercise;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlator.common.models.ExerciseModel;
import com.nau.streetworkoutrankmanager.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import api.request.ApiMethod;
import api.request.ApiResponse;
import app.billing.ExerciseCache;
import app.exercise.api.ExerciseGetRequest;
import app.exercise.api.ExerciseIdResponse;
import app.exercise.api.ExerciseResponse;
import app.exercise.api.ExerciseSaveRequest;
import app.i18n.TranslationStore;
import app.model2.UnitType;
import app.net.FileRequestBody;
import app.photo.PhotoOptions;
import app.search.ExerciseImageRequest;
import app.ui.binding.ExerciseEditorBinding;
import tasks.ApiClient;
import tasks.TaskCallback;
import text.util.StringUtils;

/**
 * Creates an exercise, or edits the user's own one ("id" = its external id): name, description,
 * unit and photos. Saving sends exercise.save (new photos go as files), reloads the saved exercise
 * into the local cache and returns RESULT_OK with its "id".
 */
public class ActivityExerciseEditor extends AppCompatActivity implements TaskCallback<ApiResponse>, ExerciseImageView.MenuListener {

    /**
     * Request codes that tell a photo for a new tile apart from one replacing the photo of
     * editedTile.
     */
    private static final int REQUEST_ADD_PHOTO = 1;
    private static final int REQUEST_EDIT_PHOTO = 2;

    ExerciseEditorBinding binding;
    long exerciseId;
    /**
     * Id of the latest request sent; onTaskComplete drops replies tagged with any other id.
     */
    Long requestId;
    /**
     * Tile whose photo is being replaced; it is kept only in memory, so an edit result that
     * arrives while it is null is dropped.
     */
    ExerciseImageView editedTile;
    /**
     * Shown from save until the last reply arrives or the screen is destroyed.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ExerciseEditorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(TranslationStore.lookup("st_exercise"));

        binding.name.setHint(TranslationStore.lookup("enterName"));
        binding.description.setHint(TranslationStore.lookup("st_description"));
        binding.quantity.setText(TranslationStore.lookup("st_quantity"));
        binding.repsRadio.setText(UnitType.repeat.getQuantityLabel());
        binding.timeRadio.setText(UnitType.second.getQuantityLabel());
        binding.distanceRadio.setText(UnitType.meter.getQuantityLabel());
        binding.addImageButton.setOnClickListener(v -> onAddImageClick());
        binding.createButton.setOnClickListener(v -> save());

        // 0 (no extra) means a new exercise: the button reads create, no cached model is looked up
        // and the unit defaults to repetitions.
        exerciseId = getIntent().getLongExtra("id", 0);
        binding.createButton.setText(TranslationStore.lookup(exerciseId > 0 ? "st_save" : "st_create"));
        ExerciseModel model = exerciseId > 0 ? ExerciseCache.getModel(exerciseId) : null;
        // The stored unit index picks which one of the three radio buttons starts checked.
        UnitType unit = model == null ? UnitType.repeat : UnitType.fromIndex(model.entity.unit_type);
        binding.repsRadio.setChecked(unit == UnitType.repeat);
        binding.timeRadio.setChecked(unit == UnitType.second);
        binding.distanceRadio.setChecked(unit == UnitType.meter);
        if (model != null) {
            binding.name.setText(model.getName());
            binding.description.setText(model.entity.description);
            // Stored images are numbered from 1, so imagesCount 3 gives tiles for images 1, 2 and
            // 3, each naming its image by exercise id and number rather than by a file.
            for (int i = 1; i <= model.entity.imagesCount; i++) {
                ExerciseImageRequest image = new ExerciseImageRequest();
                image.exerciseId = exerciseId;
                image.imageNumber = i;
                addTile(image);
            }
        }
    }

    /**
     * Adds a square tile as high as exercise_imgcontainer_height, with a right margin as the gap,
     * and takes this activity as the listener for its edit and delete actions. Its model is set
     * only after the tile is in the row.
     */
    private void addTile(ExerciseImageRequest image) {
        ExerciseImageView tile = new ExerciseImageView(this);
        int size = (int) getResources().getDimension(R.dimen.exercise_imgcontainer_height);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(0, 0, (int) getResources().getDimension(R.dimen.view_vertical_margin), 0);
        tile.setScaleType(ImageView.ScaleType.CENTER_CROP);
        tile.setListener(this);
        binding.thumbnails.addView(tile, params);
        tile.setModel(image);
    }

    public void onAddImageClick() {
        startActivityForResult(new Intent(this, ActivityExercisePhotoSelect.class), REQUEST_ADD_PHOTO);
    }

    @Override
    public void onEdit(ExerciseImageView view) {
        // Remembered so that the REQUEST_EDIT_PHOTO result knows which tile to update.
        editedTile = view;
        startActivityForResult(new Intent(this, ActivityExercisePhotoSelect.class), REQUEST_EDIT_PHOTO);
    }

    @Override
    public void onDelete(ExerciseImageView view) {
        // The image is dropped from the next save, because save sends only the tiles still in the
        // row.
        binding.thumbnails.removeView(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel on the photo screen, or a reply with no data, leaves the tiles unchanged.
        if (resultCode != RESULT_OK || data == null)
            return;
        ExerciseImageRequest image = new ExerciseImageRequest();
        image.exerciseId = exerciseId;
        // The picked photo comes back as PhotoOptions; when it is set, save later uploads the
        // photo as a file.
        image.photoOptions = (PhotoOptions) data.getSerializableExtra("photo");
        if (requestCode == REQUEST_ADD_PHOTO)
            addTile(image);
        else if (requestCode == REQUEST_EDIT_PHOTO && editedTile != null) {
            // The replaced tile keeps its image number, so the new photo takes that image's place.
            image.imageNumber = editedTile.getViewModel().imageNumber;
            editedTile.setModel(image);
        }
    }

    /**
     * Time wins when it is checked, then distance; when neither is checked the unit is
     * repetitions.
     */
    private UnitType selectedUnit() {
        if (binding.timeRadio.isChecked())
            return UnitType.second;
        return binding.distanceRadio.isChecked() ? UnitType.meter : UnitType.repeat;
    }

    public void save() {
        // The name is trimmed, so a name made only of spaces counts as empty and the save stops
        // with an error on the field.
        String name = binding.name.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            binding.name.setError(TranslationStore.lookup("val_required"));
            return;
        }

        // The fresh id is stored in requestId before sending, so replies to any earlier request
        // stop matching.
        ExerciseSaveRequest request = new ExerciseSaveRequest(requestId = ApiClient.nextRequestId());
        // Stays 0 for a new exercise.
        request.exerciseId = (int) exerciseId;
        request.name = name;
        request.description = binding.description.getText().toString();
        request.category = selectedUnit();
        request.images = new ArrayList<>();
        // New photos go as files keyed by their place among the images.
        Map<Integer, FileRequestBody> files = new HashMap<>();
        // Example: with tiles A (stored), B (new photo) and C (stored), images lists all three in
        // that order and files holds only key 1 with B's file. Each file is sent as image/jpeg
        // with a progress callback that does nothing.
        for (int i = 0; i < binding.thumbnails.getChildCount(); i++) {
            ExerciseImageRequest image = ((ExerciseImageView) binding.thumbnails.getChildAt(i)).getViewModel();
            request.images.add(image.getModel());
            if (image.photoOptions != null)
                files.put(i, new FileRequestBody(image.photoOptions.file, "image/jpeg", written -> {}));
        }
        // The file map goes out in the request's translations field.
        request.translations = files;

        // The dialog is indeterminate and can't be cancelled, so the user waits until the reply
        // arrives.
        progressDialog = ProgressDialog.show(this, TranslationStore.lookup("tr_wait"),
                TranslationStore.lookup("tr_sending_data"), true, false);
        new ApiClient(this).execute(request);
    }

    @Override
    public void onTaskComplete(ApiResponse response) {
        // Replies to an earlier request, or ones that arrive after the screen is gone, are
        // ignored. For example, once save used id 7 and the read-back used id 8, a late reply
        // tagged 7 is skipped.
        if (!Objects.equals(response.entityId, requestId) || isDestroyed())
            return;
        // Once saved, the exercise is read back as the server keeps it (id, images count).
        if (response.success && response.method == ApiMethod.apiExerciseSave) {
            // The server's id replaces 0 for a new exercise, so the read-back and the returned
            // "id" both use it. The progress dialog stays up through this second request.
            exerciseId = ((ExerciseIdResponse) response).exerciseId;
            ExerciseGetRequest request = new ExerciseGetRequest(requestId = ApiClient.nextRequestId());
            request.exerciseId = exerciseId;
            new ApiClient(this).execute(request);
            return;
        }
        // At this point the reply is a failed save, a failed read-back or the read-back itself,
        // and each of these ends the wait.
        progressDialog.dismiss();
        if (!response.success) {
            // The status code and error text become a localized message, and the screen stays open
            // so the user can try again.
            Toast.makeText(this, app.api.ApiClient.localizeError(response.statusCode, response.errorText), Toast.LENGTH_LONG).show();
            return;
        }
        ExerciseModel model = ((ExerciseResponse) response).exercise;
        // The exercise is stored locally and in the cache before returning, so the caller can read
        // it by the returned id.
        model.entity.save();
        ExerciseCache.putInCache(model);
        setResult(RESULT_OK, new Intent().putExtra("id", exerciseId));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen without setting a result, so the caller gets RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the dialog does not outlive its window.
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onDestroy();
    }
}
