/*
 * Shows one exercise photo, either a local file with its crop and rotation edits applied or the
 * server's large image for an exercise id and image number. setModel keys each image by a path or
 * URL stored in the view tag and skips reloading when the key is unchanged. Tapping the view opens
 * a two-item dialog whose choices are forwarded to a MenuListener as edit or delete, with the view
 * itself as the argument.
 */
package com.briravio.streetworkoutrankmanager.ui.exercise;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import com.nau.streetworkoutrankmanager.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import app.billing.ExerciseCache;

import app.net.url.ServerUrls;

import app.search.ExerciseImageRequest;

import app.i18n.TranslationStore;

import app.image.CropRect;

import transformations.CropTransformation;
import transformations.RotateTransformation;
import com.squareup.picasso.Callback;

import androidx.core.content.ContextCompat;

public class ExerciseImageView extends AppCompatImageView {

    Context context;
    /**
     * Reference to the view itself for the anonymous listener and callback classes below.
     */
    ExerciseImageView selfView;
    ExerciseImageRequest model;
    MenuListener listener;

    public interface MenuListener
    {
        void onEdit(ExerciseImageView view);
        void onDelete(ExerciseImageView view);
    }

    public ExerciseImageView(Context context) {
        super(context);
        initialize(context);
    }

    private void initialize(Context context)
    {
        this.context = context;
        this.selfView = this;

        // Listen for clicks
        final ExerciseImageView view = this;
        setOnClickListener(v -> view.showOptionsMenu(v));
    }

    private void showOptionsMenu(View v)
    {
        // Options list
        List<String> itemsList = new ArrayList<String>();
        itemsList.add(TranslationStore.lookup("menu_edit_account"));
        itemsList.add(TranslationStore.lookup("menu_delete"));

        // Build menu
        CharSequence[] items = itemsList.toArray(new CharSequence[itemsList.size()]);

        // Show menu
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {

                // Edit
                if (position == 0)
                {
                    if (listener != null)
                        listener.onEdit(selfView);
                }

                // Delete
                else if (position == 1)
                {
                    if (listener != null)
                        listener.onDelete(selfView);
                }

            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public ExerciseImageRequest getViewModel() {
        return model;
    }

    public void setListener(MenuListener listener) {
        this.listener = listener;
    }

    public void setModel(ExerciseImageRequest model) {
        // Generate url
        String photoUrl;

        if (model.photoOptions != null)
            photoUrl = model.photoOptions.file.getName();
        else
            photoUrl = ServerUrls.exerciseLargeImageUrl(model.exerciseId, model.imageNumber);

        // The model is stored before the tag check, so getViewModel returns the newest model even
        // when the image is not reloaded.
        this.model = model;

        // Update image from server if needed
        if (!photoUrl.equals(selfView.getTag())) {
            // Mark for cache check
            selfView.setTag(photoUrl);

            RequestCreator creator;

            // Local photo
            if (model.photoOptions != null)
                creator = Picasso.get().load(model.photoOptions.file)
                        .error((Drawable) ExerciseCache.getPlaceholderIcon());

                // Remote photo
            else
                creator = Picasso.get().load(photoUrl)
                        .error((Drawable) ExerciseCache.getPlaceholderIcon());

            if (model.photoOptions != null) {
                CropRect crop = model.photoOptions.editParams.largeCrop;
                // The crop's edges are computed from its origin and size; for example x 10 and
                // width 100 give a right edge of 110. Picasso applies transformations in the order
                // they are added, so cropping happens before rotation.
                creator = creator.transform(new CropTransformation(crop.x, crop.y, crop.x + crop.width, crop.y + crop.height));

                int rotateDegrees = model.photoOptions.editParams.rotateDegrees;
                // A zero rotation adds no transformation.
                if (rotateDegrees != 0)
                    creator = creator.transform(new RotateTransformation(rotateDegrees));
            }

            creator.into(selfView, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    // Use surface color as background when loading fails
                    selfView.setBackgroundColor(ContextCompat.getColor(context, R.color.surface));
                }
            });
        }
    }
}
