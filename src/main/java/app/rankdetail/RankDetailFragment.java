/*
 * Shows the detail screen for one rank. A list shows the logged-in user's progress on the rank's
 * norms, and a footer holds a media preview and a send button. onCreateView loads the Rank named
 * by the "id" argument, fills the list, binds the stored video, and then sends a rank API request.
 * If onTaskComplete receives a newer video URL for that request, it saves the URL and rebinds the
 * media. Tapping a row opens the exercise for a result on the host activity, and updateProgress
 * rebuilds the list when that norm appears in it.
 */
package app.rankdetail;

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
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.briravio.streetworkoutrankmanager.MyApplication;
import com.briravio.streetworkoutrankmanager.ui.ActivitySendAchivement;
import com.briravio.streetworkoutrankmanager.ui.ListItemProgress;
import com.briravio.streetworkoutrankmanager.ui.exercise.ActivityExercise;
import com.nau.streetworkoutrankmanager.R;
import com.squareup.picasso.Picasso;
import com.lanlator.common.dal.entities.Rank;
import com.lanlator.common.models.NormProgressModel;
import com.lanlator.common.models.RankModel;

import tasks.TaskCallback;

import app.adapter.ItemListAdapter;

import dialogs.LoginDialogs;

import java.util.List;
import java.util.Objects;

import app.ui.binding.NormListItemBinding;
import app.ui.binding.FragmentTabRankBinding;

import app.billing.NormativeRepository;
import app.billing.UserSession;

import app.enums.ListScope;

import display.DensityUtils;

import api.request.ApiMethod;
import api.request.ApiResponse;

import rankapi.RankGetResponse;
import rankapi.RankRequest;

import tasks.ApiClient;

import app.config.Settings;

import app.youtube.YoutubeUrls;

import text.util.StringUtils;

import app.media.ImageLoader;

import app.i18n.TranslationStore;

import com.annimon.stream.Stream;

import com.lanlator.queryorm.lib.ActiveRecord;

public class RankDetailFragment extends Fragment implements TaskCallback<ApiResponse> {
    private RankModel rankModel;
    Context context;
    View rootView;
    FragmentTabRankBinding binding;
    private long userId;
    /**
     * This is the id of the latest rank request; onTaskComplete ignores responses that carry any
     * other entity id.
     */
    long requestId;
    Button sendButton;
    RelativeLayout mediaLayout;
    ImageView imageView;
    ItemListAdapter<NormProgressModel, ListItemProgress> progressAdapter;
    private View.OnClickListener sendClickListener = v -> {
        // Offline users only see the no-connection dialog. Otherwise the send screen receives the
        // rank number and the rank scope.
        if (!UserSession.getCurrentUser().isOnline()) {
            LoginDialogs.showNoConnection(context);
            return;
        }
        Intent i = new Intent(context, ActivitySendAchivement.class);
        i.putExtra("itemId", rankModel.entity.rank_number);
        i.putExtra("type", ListScope.rank);
        startActivity(i);
    };
    AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> {
        // The footer is part of the list, so tapping it reports a position equal to the item
        // count; that position has no model, so the tap is skipped.
        if (position >= progressAdapter.getItems().size()) return;
        final NormProgressModel model = progressAdapter.getItem(position);
        Intent i = new Intent(context, ActivityExercise.class);
        i.putExtra("externalId", model.entity.id_external);
        i.putExtra("mode_send", true);
        // Because it is started from the activity, the result with request code 1 goes to the host
        // activity, not to this fragment.
        getActivity().startActivityForResult(i, 1);
    };

    private void openVideo(View view){
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(YoutubeUrls.getWatchUrl(rankModel.entity.video)));
        startActivity(browserIntent);
    }

    private void bindMedia(){
        // With no video, the footer gets neither a click listener nor an image.
        if(!StringUtils.isNullOrEmpty(rankModel.entity.video)) {
            mediaLayout.setOnClickListener(this::openVideo);
            Picasso.get()
                    .load(DensityUtils.scaleUrl(rankModel.entity.video, getResources().getDisplayMetrics()))
                    .into(imageView);
        }
    }

    @Override
    public void onTaskComplete(ApiResponse response) {
        if(response.method==ApiMethod.apiRankGet){
            // Responses to an earlier request, for example one sent by a previous view, are
            // dropped here.
            if (!Objects.equals(response.entityId, requestId)) {
                return;
            }

            if(response.success){
                RankGetResponse rankGetResponse = (RankGetResponse) response;
                // Nothing changes unless the server sends a non-empty URL that differs from the
                // stored one.
                if(!StringUtils.isNullOrEmpty(rankGetResponse.videoUrl) && !rankGetResponse.videoUrl.equals(rankModel.entity.video)){
                    rankModel.entity.video = rankGetResponse.videoUrl;
                    // The entity is saved before the isAdded check, so the new URL is stored even
                    // when the fragment is no longer attached; binding needs resources and live
                    // footer views.
                    rankModel.entity.save();

                    if(!isAdded()){
                        return;
                    }

                    bindMedia();
                }
            }
        }
    }

    void refreshProgressList(){
        // The list is rebuilt from the repository with a fresh adapter rather than patched in
        // place.
        List<NormProgressModel> source = NormativeRepository.buildNormProgress(userId, rankModel.entity._id);
        progressAdapter = new ItemListAdapter<>(MyApplication.instance, NormListItemBinding.class, source, ListItemProgress.class);
        binding.listView.setAdapter(progressAdapter);
    }

    public void updateProgress(long externalId) {
        // Before the first onCreateView, or while the view is destroyed, there is no list to refresh.
        if (progressAdapter == null || binding == null) return;
        List<NormProgressModel> items = progressAdapter.getItems();
        // The list refreshes only when one of the listed norms has this external id.
        boolean contains = Stream.of(items).anyMatch(p -> p.entity.id_external == externalId);
        if (contains) {
            refreshProgressList();
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        context=getContext();
        // The root is not attached to the container, because the fragment returns it and the
        // framework attaches it.
        binding=FragmentTabRankBinding.inflate(inflater, container, false);
        rootView=binding.getRoot();

        View footer = getActivity().getLayoutInflater().inflate(R.layout.layout_rank_footer,null);
        binding.listView.addFooterView(footer);

        binding.listView.setOnItemClickListener(itemClickListener);

        imageView=footer.findViewById(R.id.ivImage);
        mediaLayout=footer.findViewById(R.id.rlMedia);
        sendButton=footer.findViewById(R.id.b_send_to_verify);

        // getArguments must carry a long "id"; the Rank row with that id backs this whole screen.
        rankModel=new RankModel(ActiveRecord.selectById(Rank.class,this.getArguments().getLong("id")));
        userId= Settings.getLoggedUserId();

        sendButton.setOnClickListener(sendClickListener);

        ImageLoader.setFullWidth16x9(imageView, (int)getResources().getDimension(R.dimen.activity_padding_small));
        // For example, if the lookup gives "Send" and the weight is 5, the button reads "Send
        // (+5)".
        sendButton.setText(String.format("%s (+%s)",TranslationStore.lookup("ui_send_rank"),rankModel.entity.weight));

        refreshProgressList();
        bindMedia();

        // A new id is taken for every view creation, so only the request from the current view can
        // pass the check in onTaskComplete.
        requestId = ApiClient.nextRequestId();
        RankRequest request = new RankRequest(requestId);
        request.rankNumber = rankModel.entity.rank_number;
        new ApiClient(this).execute(request);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding makes updateProgress return early while no view exists.
        binding = null;
    }
}
