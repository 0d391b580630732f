/*
 * Shows one rank. The Rank row is loaded by the id in the fragment arguments. A ListView lists the
 * current user's norm progress for that rank. A footer below the list holds a video preview and a
 * button to send the rank for verification. When the view is created, the fragment also starts an
 * asynchronous RankRequest. onTaskComplete accepts only the reply whose requestId matches the last
 * one sent. If that reply brings a new video, the video is saved on the entity and the preview is
 * reloaded.
 */
package com.briravio.streetworkoutrankmanager.ui.rank;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import alerts.OfflineNotifier;

import com.briravio.streetworkoutrankmanager.MyApplication;
import com.briravio.streetworkoutrankmanager.ui.ActivitySendAchivement;
import com.briravio.streetworkoutrankmanager.ui.ListItemProgress;
import com.briravio.streetworkoutrankmanager.ui.exercise.ActivityExercise;
import com.nau.streetworkoutrankmanager.R;
import com.squareup.picasso.Picasso;
import com.lanlator.common.dal.entities.Rank;
import com.lanlator.common.enums.ItemType;
import com.lanlator.common.models.ExerciseModel;
import com.lanlator.common.models.NormProgressModel;
import com.lanlator.common.models.RankModel;
import com.lanlator.queryorm.lib.Query;

import video.VideoUrls;

import rankapi.RankRequest;
import rankapi.RankResponse;

import data.ProgressRepository;
import app.billing.UserSession;

import java.util.List;

import adapters.ModelListAdapter;

import api.ApiCode;
import api.ApiResponse;

import views.ViewUtils;

import tasks.RequestExecutor;
import tasks.ResultCallback;

import streams.Iterables;

import media.MediaSizes;

import text.util.StringUtils;

import localization.Strings;

import settings.Prefs;

public class FragmentTabRank extends Fragment implements ResultCallback<ApiResponse> {

  Context context;
  View rootView;
  @BindView(R.id.list) ListView lvRanks;
  ImageView footerImage;
  RelativeLayout mediaLayout;
  Button sendToVerifyButton;

  private RankModel rankModel;
  private long currentUserId;

  /**
   * Id of the latest RankRequest, set in onCreateView; replies carrying any other id are dropped.
   */
  long requestId;

  ModelListAdapter<NormProgressModel, ListItemProgress> rankAdapter;

  /**
   * Offline users only get a message; online users open the achievement screen with the rank
   * number and the rank item type.
   */
  private View.OnClickListener sendClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (!UserSession.getCurrentUser().isOnline()) {
        OfflineNotifier.showOfflineMessage(context);
        return;
      }

      Intent intent = new Intent(context, ActivitySendAchivement.class);
      intent.putExtra("itemId", rankModel.entity.rank_number);
      intent.putExtra("type", ItemType.rank);
      startActivity(intent);
    }
  };

  AdapterView.OnItemClickListener itemClickListener =  new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // The footer added in onCreateView sits after the adapter's items, so it reports position ==
      // getCount(). With 3 items, a footer tap gives position 3 and returns here.
      if (position >= rankAdapter.getCount()) return;
      ExerciseModel item = rankAdapter.getItem(position);

      Intent activityExercise = new Intent(context, ActivityExercise.class);
      activityExercise.putExtra("externalId", item.entity.id_external);
      activityExercise.putExtra("mode_send", true);

      // Started through the host activity, so that activity receives the result with request code
      // 1.
      getActivity().startActivityForResult(activityExercise, 1);
    }
  };

  @Override
  public void onTaskComplete(ApiResponse response) {
    if (response.code == ApiCode.apiRankGet) {
      // Drops replies to earlier requests, so a slow old reply cannot overwrite newer data.
      if (requestId != response.requestId) return;

      if(response.success) {
        RankResponse data = (RankResponse) response;

        // Saves only when the reply has a non-empty video that differs from the stored one.
        if (!StringUtils.isEmpty(data.video) && !data.video.equals(rankModel.entity.video)) {
          rankModel.entity.video = data.video;
          rankModel.entity.save();

          // The save above happens even if the fragment is no longer attached; loadMedia needs
          // getResources, so it runs only while the fragment is added.
          if (!isAdded()) return;

          loadMedia();
        }
      }
    }
  }

  /**
   * Builds a fresh adapter from the repository each time rather than updating the old one. It
   * needs rankModel and currentUserId, which are set first in onCreateView.
   */
  void refreshList() {
    List<NormProgressModel> list = ProgressRepository.getNormProgress(currentUserId, rankModel.entity._id);

    rankAdapter = new ModelListAdapter<>(MyApplication.appContext, R.layout.listitem_norm, list, ListItemProgress.class);
    lvRanks.setAdapter(rankAdapter);
  }

  /**
   * Reloads the list only if one of the shown items has this external id. It does nothing before
   * the first refreshList.
   */
  public void refreshItem(long externalId) {
    if (rankAdapter == null) return;

    if (Iterables.fromIterable(rankAdapter.getItems()).anyMatch(m -> m.entity.id_external == externalId)) {
      refreshList();
    }
  }

  private void openVideo(View v) {
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(VideoUrls.getVideoUrl(rankModel.entity.video))));
  }

  /**
   * With no video, the footer gets no click listener and the image is left as inflated.
   */
  private void loadMedia() {
    if (!StringUtils.isEmpty(rankModel.entity.video)) {
      mediaLayout.setOnClickListener(this::openVideo);
      Picasso.get()
          .load(MediaSizes.getPreviewUrl(rankModel.entity.video, getResources().getDisplayMetrics()))
          .into(footerImage);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    context = this.getContext();
    rootView = inflater.inflate(R.layout.fragment_tab_rank, container, false);
    // Binding must come before lvRanks is used below.
    ButterKnife.bind(this, rootView);

    View footerEventView = getActivity().getLayoutInflater().inflate(R.layout.layout_rank_footer, null);
    lvRanks.addFooterView(footerEventView);
    lvRanks.setOnItemClickListener(itemClickListener);

    footerImage = footerEventView.findViewById(R.id.ivImage);
    mediaLayout = footerEventView.findViewById(R.id.rlMedia);
    sendToVerifyButton = footerEventView.findViewById(R.id.b_send_to_verify);

    long id = getArguments().getLong("id");
    Rank entity = Query.selectById(Rank.class, id);
    rankModel = new RankModel(entity);
    currentUserId = Prefs.getUserId();

    sendToVerifyButton.setOnClickListener(sendClickListener);

    ViewUtils.setCornerRadius(footerImage,
        (int) getResources().getDimension(R.dimen.activity_padding_small));

    // With a weight of 5 the label reads "<ui_send_rank text> (+5)".
    sendToVerifyButton.setText(String.format("%s (+%s)",
        Strings.get("ui_send_rank"), rankModel.entity.weight));

    refreshList();
    loadMedia();

    // The id is stored before the request runs so that onTaskComplete can match the reply.
    requestId = RequestExecutor.generateRequestId();
    RankRequest request = new RankRequest(requestId);
    request.rankNumber = rankModel.entity.rank_number;

    new RequestExecutor(this).execute(request);

    return rootView;
  }
}
