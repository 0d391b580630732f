/*
 * The loader shows its loading state while Picasso fetches the image, then switches to the image
 * on success or to an error message on failure.
 */
package com.briravio.streetworkoutrankmanager.ui;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * Shows one photo at full size, loaded from the "url" extra.
 */
public class ActivityPhotoView extends AppCompatActivity {

    ImageView ivImage;
    UcLoader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        ivImage = findViewById(R.id.ivImage);
        loader = findViewById(R.id.loader);

        // The loader hides this view while it shows loading or an error, and reveals it through
        // showMainView.
        loader.setMainView(ivImage);
        loader.showLoading();
        Picasso.get().load(getIntent().getStringExtra("url")).into(ivImage, new Callback() {
            @Override
            public void onSuccess() {
                loader.showMainView();
            }

            @Override
            public void onError(Exception e) {
                // Picasso reports no HTTP status or server text, so status 0 and null text are
                // passed. No retry listener is set here.
                loader.setError(app.api.ApiClient.localizeError(0, null));
            }
        });
    }
}
