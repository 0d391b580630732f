/*
 * Shows the ranks with a rank number above zero as swipeable pages, one RankDetailFragment per
 * rank titled with its short name. The pages are ordered by that number. It opens on the rank
 * whose id arrives in the intent's "id" extra. A result for request code 1 is passed on to every
 * page's updateProgress. A banner ad is shown once the pager is set up.
 */
package com.briravio.streetworkoutrankmanager.ui.rank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanlator.common.dal.entities.Rank;
import com.lanlator.queryorm.lib.ActiveRecord;
import com.lanlator.queryorm.lib.ComparisonOperator;
import com.lanlator.queryorm.lib.Query;

import app.ui.binding.ActivityRanksBinding;
import app.i18n.TranslationStore;
import app.media.AdManager;
import pager.TitledFragmentPagerAdapter;
import com.annimon.stream.Stream;
import app.rankdetail.RankDetailFragment;

import java.util.List;

public class ActivityRanks extends AppCompatActivity
{
    TitledFragmentPagerAdapter pagerAdapter;
    List<Rank> ranks;
    Context context;

    ActivityRanksBinding binding;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = ActivityRanksBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;

        Toolbar toolbar = binding.toolbar;
            toolbar.setTitle(TranslationStore.lookup("gp_street_workout_ranks"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // Because the pages are built in this list's order, a rank's index here equals its page
        // position. The opening page and the result forwarding both rely on that.
        ranks = ActiveRecord.selectAll( Rank.class, new Query( Rank.class)
            .where("rank_number_rank", 0, ComparisonOperator.IsGreaterThan)
            .orderBy("rank_number_rank"));


        ViewPager pager = binding.viewPager;
        setupPager(pager);


        Bundle extras = getIntent().getExtras();
        // Bundle.getLong gives 0 when the key is absent. The id must belong to one of the loaded
        // ranks, which excludes ranks with a rank number of zero or below.
        long id = extras.getLong("id");

        // The first rank with the matching _id is found, and its list index is used as the page
        // index.
        pager.setCurrentItem(ranks.indexOf(
            Stream.of(ranks)
                .filter(x -> matchesRankId(id, x))
                .findFirst().get()));

        AdManager.showBannerAd(this);
    }

    private void setupPager(ViewPager pager)
    {

        pagerAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager());

        for( Rank rank : ranks)
        {
            Bundle bundle = new Bundle();
            // Each page gets only its rank id under "id" and loads its own details from that.
            bundle.putLong("id", rank._id);

            RankDetailFragment fragment = (RankDetailFragment) Fragment.instantiate(
                context,
                RankDetailFragment.class.getName(),
                bundle
            );

            pagerAdapter.addFragment( fragment, rank.short_name);
        }
        // Tabs are bound after the adapter is set, so they come from the finished page list.
        pager.setAdapter(pagerAdapter);

        binding.tabs.setupWithViewPager(pager);
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item)
    {
        switch( item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult( requestCode, resultCode, data);

        // Every page is updated, not just the visible one, because any
        // created page may show the affected rank. If the result has no "externalId", -1 is passed
        // on.
        if( requestCode == 1 && resultCode == RESULT_OK)
        {
            long rankId = data.getLongExtra("externalId", -1);

            for( int i = 0; i < pagerAdapter.getCount(); i++)
            {
                RankDetailFragment fragment = (RankDetailFragment) pagerAdapter.getItem(i);
                fragment.updateProgress(rankId);
            }
        }
    }

    /**
     * Matches on _id alone, so two ranks with the same id would resolve to the first.
     */
    private static boolean matchesRankId(long id, Rank x) {
        return x._id == id;
    }
}
