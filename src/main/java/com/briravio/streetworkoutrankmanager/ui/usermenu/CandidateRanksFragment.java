/*
 * Shows one candidate's progress toward each rank as a list, and opens a rank's detail screen when
 * a row is tapped. onCreateView reads the candidate id, fills the expandable description, builds
 * the list and fills it through reload. It then places a banner ad in the root view. reload can be
 * called again later through Reloadable to rebuild the list from the repository.
 */
package com.briravio.streetworkoutrankmanager.ui.usermenu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.briravio.streetworkoutrankmanager.ui.ListItemProgress;
import com.briravio.streetworkoutrankmanager.ui.rank.ActivityRanks;
import com.lanlator.common.models.RankModel;
import com.lanlator.common.models.RankProgressModel;

import app.list.DividerItemDecoration;
import app.list.ModelListAdapter;
import com.briravio.streetworkoutrankmanager.adapters.recycler.AbstractGenericAdapterWithFooter;
import app.list.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.FragmentRanksBinding;
import app.ui.binding.ListItemRankBinding;

import app.media.AdManager;

import app.billing.NormativeRepository;

import app.i18n.TranslationStore;

public class CandidateRanksFragment extends Fragment implements Reloadable {

    FragmentRanksBinding binding;
    View rootView;
    Context context;
    Long candidateId;

    private AbstractGenericAdapterWithFooter<RankProgressModel> adapter;

    public CandidateRanksFragment() {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        binding = FragmentRanksBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        // getArguments() must be non-null; getLong returns 0 when "candidateID" is absent.
        candidateId = getArguments().getLong("candidateID");
        context = getContext();
        setHasOptionsMenu(true);
        binding.ranksInfo.setTitle(TranslationStore.lookup("st_description"));
        binding.ranksInfo.setViewToExpand(binding.ranksDesc);
        // The description joins two translated texts with a blank line between them.
        binding.ranksDescText.setText(TranslationStore.lookup("i_terms") + "\n\n" + TranslationStore.lookup("sa_ranks_explanation"));

        // The adapter must exist before reload runs, because reload writes into it.
        initRecyclerView();
        reload();
        AdManager.showBannerAdInView(getActivity(), rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void initRecyclerView(){
        LinearLayoutManager lm = new LinearLayoutManager(context);
        binding.recycler.setLayoutManager(lm);
        binding.recycler.setNestedScrollingEnabled(false);
        binding.recycler.addItemDecoration(new DividerItemDecoration(context));
        // The click handler reads the adapter field only when a tap happens, so creating the
        // adapter after this registration works. The tapped item's entity id goes to the rank
        // screen as "id".
        binding.recycler.addOnItemTouchListener(
                new RecyclerItemClickListener(context, binding.recycler, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position, MotionEvent event) {
                        RankModel item = adapter.getItem(position);
                        Intent intent = new Intent(getActivity(), ActivityRanks.class);
                        intent.putExtra("id", item.entity._id);
                        startActivity(intent);
                    }



                    // Long presses do nothing.
                    @Override public void onItemLongClick(View view, int position) {

                    }
                })
        );
        adapter = new ModelListAdapter(getActivity(), ListItemRankBinding.class, new ArrayList<RankProgressModel>(), ListItemProgress.class);
        binding.recycler.setAdapter(adapter);
    }

    @Override
    public void reload() {
        // The progress list is built on the calling thread and handed to the adapter in one
        // setItems call. Calling reload before initRecyclerView would find no adapter.
        List<RankProgressModel> records = NormativeRepository.buildRankProgress(candidateId);
        adapter.setItems(records);
    }

}
