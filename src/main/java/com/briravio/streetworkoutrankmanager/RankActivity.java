/*
 * Lists each normative a rank requires next to the candidate's own value as "value/required". A
 * footer holds the rank thumbnail, the video button and the send button. onCreate reads the
 * candidate and rank ids and opens the database. onResume rebuilds the list every time by matching
 * two queries in memory, then loads the rank and starts an asynchronous thumbnail load, which
 * onResult accepts only for this instance's requestId. rankNormCursor stays open between resumes
 * and is closed on the next resume or in onDestroy.
 */
package com.briravio.streetworkoutrankmanager;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.briravio.streetworkoutrankmanager.lang.Translator;
import com.nau.streetworkoutrankmanager.R;

import common.AdHelper;
import common.Callback;
import common.Result;
import common.SyncResult;
import common.ThumbUrls;
import common.UserPrefs;
import database.DatabaseHelper;
import entities.DOBase;
import entities.Rank;
import images.ImageLoader;
import images.ImageRequest;

import java.util.ArrayList;
import java.util.UUID;

public class RankActivity extends android.support.v7.a.g_2 implements Callback<Result> {

    private Cursor candidateNormCursor;
    Cursor rankNormCursor;
    Rank rank;
    private ListView listView;
    long rankId;
    SQLiteDatabase db;
    DatabaseHelper dbHelper;
    Button watchVideoButton;
    Button sendButton;
    String candidateName;
    ImageView thumbView;
    long candidateId;
    RankActivity activity;
    ProgressBar progressBar;
    Long requestId = UUID.randomUUID().getMostSignificantBits();
    private View.OnClickListener sendClickListener = new RankSendClickListener(this);
    ArrayList<NormItem> items;
    AdapterView.OnItemClickListener itemClickListener = new RankItemClickListener(this);

    private void setThumbnail(Bitmap bm)
    {
        thumbView.setImageBitmap(bm);
        thumbView.setAdjustViewBounds(true);
        thumbView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResult(Result r) {
        progressBar.setVisibility(ProgressBar.GONE);
        SyncResult result = (SyncResult)r;
        // The spinner is hidden for every result; the thumb URL is saved and the image shown only
        // for a successful result carrying this requestId.
        boolean ignore = requestId != result.requestId || !result.success;
        if (!ignore)
        {
            rank.thumb = ThumbUrls.rankUrl(rank._id);
            rank.Save();
            setThumbnail(result.bitmap);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_rank_norms);
        g().b(true);
        g().a(true);
        listView = (ListView) findViewById(R.id.list);
        // The thumbnail and both buttons are looked up in the inflated footer rather than the
        // activity layout; the progress bar comes from the activity layout.
        View view = getLayoutInflater().inflate(R.layout.layout_rank_footer, null);
        listView.addFooterView(view);
        listView.setOnItemClickListener(itemClickListener);
        thumbView = (ImageView)view.findViewById(R.id.rank_footer_image);
        watchVideoButton = (Button) view.findViewById(R.id.b_watch_video);
        sendButton = (Button) view.findViewById(R.id.b_send_to_verify);
        progressBar = (ProgressBar)findViewById(R.id.progressBar1);
        Bundle bundle = getIntent().getExtras();
        candidateName = bundle.getString("candidateName");
        candidateId = bundle.getLong("candidateID");
        rankId = bundle.getLong("rankID");
        dbHelper =  new DatabaseHelper();
        db = dbHelper.getWritableDatabase();
        sendButton.setText(Translator.translate("ui_send_rank"));
        sendButton.setOnClickListener(sendClickListener);
        // Sending is allowed only when this candidate is the logged user; -1 means nobody is
        // logged in.
        boolean isMine = candidateId == UserPrefs.getLong("LoggedUserId", -1L);
        sendButton.setEnabled(isMine);
        AdHelper.attach(this, R.id.adView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        if (rankNormCursor != null)
        {
            rankNormCursor.close();
        }
        db.close();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        items = new ArrayList<NormItem>();
        // Column order matters below: 0 normative id, 1 name, 2 required value, 3 unit, 4 updated
        // flag.
        String sql = "SELECT N._ID, N.name_normative, RN.rankvalue_ranknormative, N.unit_normative, N.is_updated_normative FROM ranknormative RN, normative N WHERE RN.rank_fk_ranknormative = " + rankId + " AND N._ID = RN.normative_fk_ranknormative";
        if (rankNormCursor != null)
        {
            rankNormCursor.close();
        }
        rankNormCursor = db.rawQuery(sql, null);
        sql = "SELECT CN.normative_fk_candidatnormative, CN.value_candidatnormative FROM candidatnormative CN WHERE CN.candidat_fk_candidatnormative = " + candidateId;
        candidateNormCursor = db.rawQuery(sql, null);
        rankNormCursor.moveToFirst();

        // For each required normative, scans the candidate's values from the start for a matching
        // id. For example, a required 20 and a stored 12 give "12/20", and no stored value gives
        // "0/20".
        for (int i = 0; i < rankNormCursor.getCount(); i++)
        {
            NormItem item = null;
            candidateNormCursor.moveToFirst();
            String name = rankNormCursor.getString(1);
            // A unit of "s" adds the translated seconds label to the name.
            if (rankNormCursor.getString(3).equals("s"))
            {
                name += " (" + Translator.translate("unit_seconds_local") + ")";
            }

            boolean found = false;
            for (int j = 0; j < candidateNormCursor.getCount(); j++)
            {
                if (rankNormCursor.getInt(0) == candidateNormCursor.getInt(0))
                {
                    item = new NormItem(name,candidateNormCursor.getInt(1) + "/" +rankNormCursor.getInt(2), rankNormCursor.getString(4));
                    found = true;
                    break;
                }
                candidateNormCursor.moveToNext();
            }
            if (!found)
            {
                item = new NormItem(name, "0/" + rankNormCursor.getInt(2), rankNormCursor.getString(4));
            }

            items.add(item);
            rankNormCursor.moveToNext();
        }

        // Only the candidate cursor is closed here; rankNormCursor stays open until the next
        // resume or onDestroy.
        candidateNormCursor.close();
        NormItem[] normItems = new NormItem[items.size()];
        normItems = items.toArray(normItems);
        LevelListAdapter adapter = new LevelListAdapter(getApplicationContext(),
                R.layout.levellistitem_small, normItems);

        listView.setAdapter(adapter);
        rank = (Rank) DOBase.SelectById(Rank.class,rankId);
        g().a(rank.name);

        // The button is enabled explicitly because an earlier resume may have disabled it.
        if (rank.video != null && !rank.video.isEmpty())
        {
            watchVideoButton.setEnabled(true);
            watchVideoButton.setOnClickListener(new RankWatchVideoClickListener(this));
            watchVideoButton.setText(Translator.translate("watch_video"));
        }
        else
        {
            String text = Translator.translate("watch_video") + " " + Translator.translate("ui_coming_soon");
            watchVideoButton.setText(text);
            watchVideoButton.setEnabled(false);
        }

        // Uses the same thumbnail scheme as the normative screen: an http thumb is loaded into
        // ThumbUrls.rankUrl(id), and onResult later stores that URL on the rank.
        if (rank.thumb != null && !rank.thumb.isEmpty())
        {

            progressBar.setVisibility(ProgressBar.VISIBLE);
            ImageRequest request = new ImageRequest(requestId);

            if (rank.thumb.startsWith("http"))
            {
                request.originalUrl = rank.thumb;
                request.url = ThumbUrls.rankUrl(rank._id);
            }
            else
            {
                request.url = rank.thumb;
            }

            ImageLoader loader = new ImageLoader(activity);
            loader.load(request);
        }
    }
}
