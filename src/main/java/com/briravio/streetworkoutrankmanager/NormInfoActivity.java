/*
 * Shows one normative for one candidate: its title, description, video button, thumbnail, and the
 * candidate's current value and progress. onCreate binds every view and reads the ids from intent
 * extras before populateView fills them in, so it must keep that order. The thumbnail loads
 * asynchronously through ImageLoader, tagged with this instance's requestId, and onResult takes
 * only a matching, successful result. Sending is enabled only when the candidate is the logged
 * user.
 */
package com.briravio.streetworkoutrankmanager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briravio.streetworkoutrankmanager.lang.Translator;
import com.nau.streetworkoutrankmanager.R;

import common.AdHelper;
import common.Callback;
import common.Result;
import common.SyncResult;
import common.ThumbUrls;
import common.UserPrefs;
import entities.CandidatNormative;
import entities.DOBase;
import entities.Normative;
import images.ImageLoader;
import images.ImageRequest;
import models.NormValue;
import queries.NormativeLookup;

import java.util.UUID;

public class NormInfoActivity extends android.support.v7.a.g_2 implements Callback<Result> {

    private Button watchVideoButton;
    private Button sendButton;
    private TextView candidateNameView;
    private TextView descriptionView;
    private TextView titleView;
    Normative norm;
    NormInfoActivity activity;
    long candidateId;
    private View.OnClickListener sendClickListener = new SendNormClickListener(this);
    EditText progressEdit;
    ProgressBar progressBar;
    private long normId;
    ImageView thumbView;
    NormValue normValue;
    /**
     * A random value for each instance, so image results meant for other requests can be told
     * apart and ignored.
     */
    Long requestId = UUID.randomUUID().getMostSignificantBits();

    private void setThumbnail(Bitmap bm)
    {
        thumbView.setImageBitmap(bm);
        thumbView.setAdjustViewBounds(true);
        thumbView.setVisibility(View.VISIBLE);
    }

    private void populateView()
    {
        descriptionView.setMovementMethod(new ScrollingMovementMethod());
        norm = (Normative) DOBase.SelectById(Normative.class, normId);
        descriptionView.setText(norm.description);
        titleView.setText(norm.name);

        if (norm.video != null && !norm.video.isEmpty())
        {
            watchVideoButton.setOnClickListener(new WatchVideoClickListener(this));
            watchVideoButton.setText(Translator.translate("watch_video"));
        }
        else
        {
            String text = Translator.translate("watch_video") + " " + Translator.translate("ui_coming_soon");
            watchVideoButton.setText(text);
            watchVideoButton.setEnabled(false);
        }

        if (norm.thumb != null && !norm.thumb.isEmpty())
        {

            progressBar.setVisibility(ProgressBar.VISIBLE);
            ImageRequest request = new ImageRequest(requestId);

            // A thumb starting with http is kept as originalUrl, and the request targets
            // ThumbUrls.normativeUrl(id); any other value is used as the url directly. After a
            // successful load, onResult stores that normativeUrl, so the next visit takes the else
            // branch.
            if (norm.thumb.startsWith("http"))
            {
                request.originalUrl = norm.thumb;
                request.url = ThumbUrls.normativeUrl(norm._id);
            }
            else
            {
                request.url = norm.thumb;
            }

            ImageLoader loader = new ImageLoader(activity);
            loader.load(request);
        }

        sendButton.setText(Translator.translate("ui_send_norm"));
        sendButton.setOnClickListener(sendClickListener);

        // An id of -1 means nobody is logged in, so it never matches a stored candidate id.
        boolean isMine = candidateId == UserPrefs.getLong("LoggedUserId", -1L);
        sendButton.setEnabled(isMine);

        CandidatNormative cn = NormativeLookup.find(candidateId, norm._id);
        normValue = new NormValue(Translator.translate("norm_cur_value"), norm.unit, cn.value, candidateId, norm._id);
        normValue.recordId = cn._id;
        normValue.setListener(new NormValueListener(this));
        candidateNameView.setText(normValue.displayValue());

        // The text is set before the watcher is attached, so the initial value does not fire it.
        progressEdit.setText(Integer.toString( normValue.getProgress()));
        progressEdit.addTextChangedListener(new ProgressTextWatcher(this));
    }

    @Override
    public void onResult(Result r) {
        // Hidden for every result, including ones ignored for a different requestId or a failure.
        progressBar.setVisibility(ProgressBar.GONE);
        SyncResult result = (SyncResult)r;
        boolean ignore = requestId != result.requestId || !result.success;
        if (!ignore)
        {
            norm.thumb = ThumbUrls.normativeUrl(norm._id);
            norm.Save();
            setThumbnail(result.bitmap);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        g().b(true);
        g().a(true);
        setContentView(R.layout.activity_norm_info);
        watchVideoButton = (Button)findViewById(R.id.b_watch_video);
        sendButton = (Button)findViewById(R.id.b_send_to_verify);
        thumbView = (ImageView)findViewById(R.id.imageView1);
        progressBar = (ProgressBar)findViewById(R.id.progressBar1);
        descriptionView =  (TextView)findViewById(R.id.normDescription);
        titleView =  (TextView)findViewById(R.id.normTitle);
        candidateNameView = (TextView)findViewById(R.id.textViewName);
        progressEdit = (EditText)findViewById(R.id.textViewProgress);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // getLong returns 0 when an extra is missing.
        candidateId = bundle.getLong("candidateID");
        normId = bundle.getLong("normID");
        populateView();
        AdHelper.attach(this, R.id.adView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
