/*
 * Lets the user submit a video of a rank or norm (exercise) achievement. A radio group picks the
 * type, a spinner picks the 1-based item, and edit fields take a video link and, for norms, a
 * numeric value. onCreate reads the starting type and item from the intent extras, builds both
 * spinner adapters and loads an interstitial ad. Typing a link starts a thumbnail request, and its
 * reply comes back through onTaskComplete, as does the reply to the send request started by
 * validateAndSend. After a successful send a success dialog appears and a sync request starts;
 * closing the dialog leads to an interstitial screen or ad before the activity finishes.
 */
package com.briravio.streetworkoutrankmanager.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.briravio.streetworkoutrankmanager.tools.Str.HtmlTools;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.entities.Rank;
import com.lanlator.queryorm.lib.ActiveRecord;
import com.lanlator.queryorm.lib.ComparisonOperator;
import com.lanlator.queryorm.lib.Query;

import java.util.List;
import java.util.Objects;

import app.achievement.AchievementSendRequest;
import api.request.ApiMethod;
import api.request.ApiResponse;
import app.billing.AbTestAnalytics;
import app.billing.AbTestRegistry;
import app.ui.binding.ActivitySendAchievementBinding;
import app.enums.FeatureFlag;
import app.enums.ListScope;
import app.i18n.TranslationStore;
import app.images.ImageRequest;
import app.images.ImageResult;
import app.media.AdManager;
import app.sync.ApiSyncRequest;
import tasks.ApiClient;
import tasks.TaskCallback;
import text.util.StringUtils;
import views.InstructionView;
import app.youtube.YoutubeUrls;

public class ActivitySendAchivement extends AppCompatActivity implements TaskCallback<ApiResponse> {

    /**
     * Norm count parsed from etValue at the last validation; it is 0 when the field was empty, and
     * it is only checked when the type is norm.
     */
    int normValue = 0;
    /**
     * Video ID extracted from the URL field at the last validation; it is sent as the request
     * note, and loadPreviewImage skips a thumbnail whose ID equals it.
     */
    String link = null;
    /**
     * requestId tags the send request; loadRequestId tags the sync request started after a
     * successful send.
     */
    Long requestId, loadRequestId;
    ProgressDialog progressDialog;
    ActivitySendAchivement activity;
    ActivitySendAchievementBinding binding;
    ArrayAdapter<String> rankAdapter, normAdapter;
    /**
     * ID of the latest thumbnail request; onTaskComplete drops image replies that carry any other
     * ID.
     */
    private long previewRequestId;
    /**
     * Set once an ad has loaded and cleared when it is dismissed; while it is null,
     * showInterstitialOrFinish closes the screen directly.
     */
    private InterstitialAd interstitialAd;
    private ListScope achievementType;
    private int itemId; // 1-based rank or norm number
    /**
     * Switching type swaps the spinner to the other adapter, shows the value field only for norms
     * and moves the spinner back to its first entry.
     */
    RadioGroup.OnCheckedChangeListener typeChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (binding.rdNorms.isChecked()) {
                binding.spAchievement.setAdapter(normAdapter);
                binding.tiValue.setVisibility(View.VISIBLE);
                achievementType = ListScope.norm;
            } else {
                binding.spAchievement.setAdapter(rankAdapter);
                binding.tiValue.setVisibility(View.GONE);
                achievementType = ListScope.rank;
            }
            binding.spAchievement.setSelection(0);
        }
    };
    AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            itemId = position + 1; // spinner positions start at 0, numbers at 1
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    private void fillInstructions() {
        // The agreement text has %COMMUNITY_URL% and %COMMUNITY_NAME% placeholders that are filled
        // from string resources before it is rendered as HTML; onCreate gives tvAgreement a
        // LinkMovementMethod so its links respond to taps.
        String agreement = TranslationStore.lookup("sa_agreeemnt");
        String community = getResources().getString(R.string.communityBSUrl);
        String community_name = getResources().getString(R.string.communityBSName);
        agreement = agreement.replace("%COMMUNITY_URL%", community);
        agreement = agreement.replace("%COMMUNITY_NAME%", community_name);

        binding.tvAgreement.setText(HtmlTools.fromHtml(agreement));


        // Seven instruction blocks are appended in a fixed order, each built from a title key
        // ending in _t and a body key without it.
        binding.llAgreementDetails.addView(new InstructionView(this, TranslationStore.lookup("sa_send_own_t"), TranslationStore.lookup("sa_send_own")));
        binding.llAgreementDetails.addView(new InstructionView(this, TranslationStore.lookup("sa_dont_use_t"), TranslationStore.lookup("sa_dont_use")));
        binding.llAgreementDetails.addView(new InstructionView(this, TranslationStore.lookup("sa_quality_t"), TranslationStore.lookup("sa_quality")));
        binding.llAgreementDetails.addView(new InstructionView(this, TranslationStore.lookup("sa_how_long_t"), TranslationStore.lookup("sa_how_long")));
        binding.llAgreementDetails.addView(new InstructionView(this, TranslationStore.lookup("sa_norm_video_t"), TranslationStore.lookup("sa_norm_video")));
        binding.llAgreementDetails.addView(new InstructionView(this, TranslationStore.lookup("sa_rank_video_t"), TranslationStore.lookup("sa_rank_video")));
        binding.llAgreementDetails.addView(new InstructionView(this, TranslationStore.lookup("sa_dont_delete_t"), TranslationStore.lookup("sa_dont_delete")));
    }

    /**
     * Closes the wait dialog only if it is still showing and drops the reference, so the call from
     * onDestroy does nothing once a reply has already closed it.
     */
    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void showSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // The dialog cannot be cancelled, so OK is the only way out, and OK always goes on to the
        // ad-or-finish step.
        builder.setMessage(TranslationStore.lookup("tr_succes"))
                .setCancelable(false)
                .setPositiveButton(TranslationStore.lookup("ok_string"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        showInterstitialOrFinish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void onSendClicked(View view) {
        validateAndSend();
    }

    private void sendAchievement() {

        // The indeterminate wait dialog stays up until onTaskComplete receives the send reply or
        // the activity is destroyed.
        progressDialog = ProgressDialog.show(this, TranslationStore.lookup("tr_wait"), TranslationStore.lookup("tr_sending_data"), true);
        requestId = ApiClient.nextRequestId();
        AchievementSendRequest request = new AchievementSendRequest(requestId);
        // These fields come from the last validateAndSend run: the 1-based item, the rank/norm
        // type, the norm value (0 if none was entered) and the extracted video ID.
        request.achievementId = itemId;
        request.payload = achievementType;
        request.amount = normValue;
        request.note = link;
        // The client gets this activity as its callback, so the reply arrives in onTaskComplete.
        new ApiClient(activity).execute(request);
    }

    public void showInterstitialOrFinish() {

        // With the flag on, an in-app interstitial screen opens with request code 1, which
        // onActivityResult turns into finish, but only if ads may be shown. With the flag off, a
        // loaded ad is shown, and the dismiss callback set in onCreate finishes the activity.
        if (AbTestRegistry.isTestActive(FeatureFlag.OneXBetInterstitial)) {
            if (AbTestAnalytics.canShowAds())
                startActivityForResult(new Intent(activity, ActivityInterstitial.class), 1);
            else
                activity.finish();
        } else {
            if (interstitialAd != null) {
                interstitialAd.show(activity);
            } else {
                activity.finish();
            }
        }
    }

    public void initSpinners() {
        // Ranks whose short_name_rank is "0" are left out and the rest are sorted by
        // rank_number_rank, so spinner position p maps to the (p+1)-th listed rank.
        List<Rank> ranks = ActiveRecord.selectAll(Rank.class,
                new Query(Rank.class)
                        .where("short_name_rank", "0", ComparisonOperator.IsNotEqualTo)
                        .orderBy("rank_number_rank"));

        String[] ranksNames = new String[ranks.size()];
        for (int i = 0; i < ranks.size(); i++) {
            ranksNames[i] = TranslationStore.getRankTitle(ranks.get(i));
        }

        // Norm entries are numbered from 1 and prefixed with that number; with a count of 3 they
        // read "1 <title1>", "2 <title2>" and "3 <title3>".
        int numberOfNorms = this.getResources().getInteger(R.integer.rank_norms_count);
        String[] normsNames = new String[numberOfNorms];
        for (int i = 0; i < numberOfNorms; i++) {
            normsNames[i] = String.valueOf(i + 1) + " " + TranslationStore.getNormTitle(i + 1);
        }

        rankAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, ranksNames);
        normAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, normsNames);

        binding.spAchievement.setOnItemSelectedListener(itemSelectedListener);
        // Any type other than rank shows the norm list. The item number from the intent is
        // 1-based, so itemId 4 selects position 3.
        binding.spAchievement.setAdapter(achievementType == ListScope.rank ? rankAdapter : normAdapter);
        binding.spAchievement.setSelection(itemId - 1);

    }

    public void validateAndSend() {

        // An empty value field counts as 0, which fails the norm check below but is accepted for
        // ranks.
        if (!StringUtils.isNullOrEmpty(binding.etValue.getText().toString()))
            normValue = Integer.parseInt(binding.etValue.getText().toString());
        else
            normValue = 0;

        ApiResponse response = new ApiResponse();

        // Only the video ID is kept; a null or empty result marks the URL field with an error.
        link = YoutubeUrls.extractVideoId(binding.etUrl.getText().toString());

        if (StringUtils.isNullOrEmpty(link)) {
            response.errorText = TranslationStore.lookup("sa_bad_link");
            binding.etUrl.setError(response.errorText);
        }

        // Both checks run, so both fields can show errors at the same time; the response keeps the
        // message set last.
        if (achievementType == ListScope.norm && normValue <= 0) {
            response.errorText = TranslationStore.lookup("sa_bad_value");
            binding.etValue.setError(response.errorText);
        }

        // If any error message was set, no request is made and the locally built response goes to
        // onTaskComplete instead.
        if (StringUtils.isNullOrEmpty(response.errorText)) {
            sendAchievement();
        } else {
            onTaskComplete(response);
        }
    }

    @Override
    public void onTaskComplete(ApiResponse response) {

        // Thumbnail replies are recognised by their type and all other replies by their API
        // method, so a reply that matches neither runs no branch.
        if (response instanceof ImageResult) {
            ImageResult result = (ImageResult) response;

            // ignore thumbnails of links that were edited since
            if (!Objects.equals(result.entityId, Long.valueOf(previewRequestId))) return;

            if (result.success) {
                binding.ivThumb.setImageDrawable(new BitmapDrawable(result.bitmap));
                binding.ivThumb.setVisibility(View.VISIBLE);
            } else {
                binding.ivThumb.setVisibility(View.GONE);
            }

        } else if (response.method == ApiMethod.apiAchievementSend) {
            // The wait dialog is closed for both outcomes before either result is shown.
            dismissProgress();
            if (response.success) {
                showSuccessDialog();
                // The sync runs while the success dialog is on screen; its reply also arrives in
                // this method.
                loadRequestId = ApiClient.nextRequestId();
                ApiSyncRequest request = new ApiSyncRequest(loadRequestId);
                new ApiClient(this).execute(request);
            } else {
                // A failure without text from the server falls back to a generic translated send
                // error.
                if (StringUtils.isNullOrEmpty(response.errorText)) {
                    response.errorText = TranslationStore.lookup("tr_send_error");
                }
                Toast.makeText(activity, response.errorText, Toast.LENGTH_LONG).show();
            }
        }
    }

    public void loadPreviewImage() {

        String videoId = YoutubeUrls.extractVideoId(binding.etUrl.getText().toString());
        // A link with no recognisable video ID hides any earlier thumbnail instead of requesting a
        // new one.
        if (StringUtils.isNullOrEmpty(videoId)) {

            binding.ivThumb.setVisibility(View.GONE);
            return;
        }

        // Skips the request when the ID equals the one stored by the last validation.
        if (videoId.equals(link)) return;

        // Each request gets a new ID, so when the text changes quickly only the reply to the
        // latest request is displayed.
        previewRequestId = ApiClient.nextRequestId();
        ImageRequest request = new ImageRequest(previewRequestId);

        // The requested size matches the thumbnail view's last measured size.
        request.height = binding.ivThumb.getMeasuredHeight();
        request.width = binding.ivThumb.getMeasuredWidth();
        request.url = YoutubeUrls.getDefaultThumbnailUrl(videoId);
        new ApiClient(activity).execute(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returned from the interstitial screen
        if (requestCode == 1) {
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = ActivitySendAchievementBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = this;

        binding.btSend.setOnClickListener(v -> onSendClicked(v));
        binding.etUrl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit in the URL field triggers loadPreviewImage.
                loadPreviewImage();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(TranslationStore.lookup("sa_title"));

        BaseBundle parameters = getIntent().getExtras();

        // A missing itemId defaults to the first item.
        if (parameters.containsKey("itemId")) {
            itemId = parameters.getInt("itemId");
        } else
            itemId = 1;

        // The type arrives as a serializable extra and decides which radio button starts checked;
        // anything but rank checks norms.
        achievementType = (ListScope) parameters.get("type");

        // The radio button is checked before typeChangeListener is attached (further down), so
        // this first check does not reset the spinner and initSpinners can select the item from
        // the intent.
        if (achievementType == ListScope.rank) {
            binding.rdRanks.setChecked(true);
            binding.tiValue.setVisibility(View.GONE);
        } else {
            binding.rdNorms.setChecked(true);
        }

        initSpinners();

        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        fillInstructions();

        binding.tvType.setText(TranslationStore.lookup("rt_type") + ":");
        binding.rdRanks.setText(TranslationStore.lookup("rank"));
        binding.rdNorms.setText(TranslationStore.lookup("st_exercise").toLowerCase());
        binding.tvAchTitle.setText(TranslationStore.lookup("acv_achievement") + ":");
        binding.tvUrl.setText(TranslationStore.lookup("sa_link_title") + ":");
        binding.tiValue.setHint(TranslationStore.lookup("sa_value_title"));
        binding.btSend.setText(TranslationStore.lookup("send"));
        binding.rgType.setOnCheckedChangeListener(typeChangeListener);
        binding.ivThumb.setVisibility(View.GONE);


        // Dismissing the ad finishes the activity, which ends the flow started by the success
        // dialog.
        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {

                        interstitialAd = null;
                        activity.finish();
                    }
                };

        // A failed load leaves interstitialAd null, so showInterstitialOrFinish finishes without
        // an ad.
        InterstitialAdLoadCallback adLoadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd i) {
                interstitialAd = i;
                interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

            }
        };

        AdManager.loadInterstitial(activity, fullScreenContentCallback, adLoadCallback);
        AdManager.showBannerAd(activity);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgress();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar Up arrow closes the screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
