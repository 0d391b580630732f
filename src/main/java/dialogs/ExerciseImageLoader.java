/*
 * Shows an exercise image in an ImageView. A drawable supplied by the caller is set directly;
 * without one, Picasso loads the medium image URL for the exercise and shows the cached
 * placeholder icon until it arrives.
 */
package dialogs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.billing.ExerciseCache;

import app.net.url.ServerUrls;

import com.squareup.picasso.Picasso;
import com.lanlator.common.models.ExerciseModel;

public class ExerciseImageLoader
{
	public static void loadExerciseImage(long exerciseId, Drawable drawable, ImageView imageView, Context context)
	{
		if (drawable != null)
		{
			imageView.setImageDrawable(drawable);
		}
		else
		{
			ExerciseModel model = ExerciseCache.getModel(exerciseId);
			// An exercise missing from the cache, or one with a count of zero or less, falls back
			// to 1. For example, a cached count of 0 gives 1, and a count of 3 is passed as 3 into
			// the URL.
			int imagesCount = model == null || model.entity.imagesCount <= 0 ? 1 : model.entity.imagesCount;
			Picasso.get().load(ServerUrls.exerciseMediumImageUrl(exerciseId, imagesCount)).
					placeholder((Drawable) ExerciseCache.getPlaceholderIcon()).into(imageView);
		}
	}
}
