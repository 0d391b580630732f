/*
 * Shows one candidate's rank progress list under an expandable description section. onCreateView
 * reads the "candidateID" argument, binds the views and fills the description text. It then
 * creates an empty adapter in setupRecycler and fills it through loadRanks. loadRanks also
 * implements AdminPage, so it can re-query RankProgressRepository to refresh the list. Tapping a
 * row opens ActivityRanks with that rank's entity id.
 */
package com.briravio.streetworkoutrankmanager.ui.usermenu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briravio.streetworkoutrankmanager.adapters.recycler.AbstractGenericAdapterWithFooter;
import com.briravio.streetworkoutrankmanager.ui.ListItemProgress;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcExpandableView;
import com.briravio.streetworkoutrankmanager.ui.rank.ActivityRanks;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.models.RankModel;
import com.lanlator.common.models.RankProgressModel;

import data.RankProgressRepository;

import java.util.ArrayList;
import java.util.List;

import lists.DividerItemDecoration;
import lists.GenericAdapter;
import lists.RecyclerItemClickListener;

import localization.Strings;

import toolbars.ToolbarHelper;

public class FragmentRanks extends Fragment implements AdminPage {


    @BindView(R.id.recycler)
    RecyclerView recycler;


    @BindView(R.id.llRanksDesc)
    LinearLayout llRanksDesc;
    @BindView(R.id.tvRanksDesc)
    TextView tvRanksDesc;
    @BindView(R.id.uevRanksInfo)
    UcExpandableView uevRanksInfo;
    View view;
    /**
     * Read from the "candidateID" argument. Bundle.getLong yields 0 if the key is absent, and the
     * fragment needs arguments to be set at all.
     */
    Long candidateId;
    Context context;
    /**
     * Created empty in setupRecycler; loadRanks only swaps its items, so setupRecycler must run
     * first.
     */
    private AbstractGenericAdapterWithFooter<RankProgressModel> adapter;




    private void setupRecycler() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recycler.setLayoutManager(layoutManager);
        recycler.setNestedScrollingEnabled(false);

        recycler.addItemDecoration(new DividerItemDecoration(context));
        recycler.addOnItemTouchListener(new RecyclerItemClickListener(context, recycler, new RecyclerItemClickListener.ItemClickCallback() {

            @Override
            public void onItemTap(View view, int position, MotionEvent e) {

                // The row's model comes from the adapter by position, and its entity._id is passed
                // to ActivityRanks under the "id" extra.
                final RankModel m = adapter.getItem(position);

                Intent startActivityIntent = new Intent(getActivity(), ActivityRanks.class);
                startActivityIntent.putExtra("id", m.entity._id);

                startActivity(startActivityIntent);

            }

            @Override
            public void onItemLongPress(View view, int position) {
            }


        }));

        adapter
                = new GenericAdapter<RankProgressModel>(getActivity(), R.layout.listitem_rank, new ArrayList<RankProgressModel>(), ListItemProgress.class);

        recycler.setAdapter(adapter);


    }

    @Override
    public void loadRanks() {
        // Replaces the adapter's whole contents with the candidate's current progress list rather
        // than appending to it.
        final List<RankProgressModel> ranks = RankProgressRepository.getByCandidate(candidateId);
        adapter.setItems(ranks);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_ranks,
                container, false);
        Bundle arguments = getArguments();
        candidateId = arguments.getLong("candidateID");


        context = getContext();

        ButterKnife.bind(this, view);

        setHasOptionsMenu(true);


        // The expandable view gets a localized title and is told to show or hide llRanksDesc. That
        // panel's text is the terms, a blank line, then the rank explanation.
        uevRanksInfo.setTitle(Strings.getString("st_description"));

        uevRanksInfo.setViewToExpand(llRanksDesc);
        tvRanksDesc.setText(
                Strings.getString("i_terms") + "\n\n" + Strings.getString("sa_ranks_explanation")
        );

        setupRecycler();


        loadRanks();

        // Runs after binding because the toolbar helper works on the inflated fragment view.
        ToolbarHelper.setupToolbar(getActivity(), view);

        return view;
    }
}
