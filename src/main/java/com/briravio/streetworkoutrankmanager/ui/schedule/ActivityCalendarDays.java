/*
 * Shows schedule days as swipeable pages, one ScheduleDayFragment per date. Each page receives its
 * day as epoch milliseconds under "date". The pager opens on the day passed in the intent's "date"
 * extra. The four bottom buttons act on the fragment of the visible page: workoutButton opens an
 * add menu, measureButton adds a measurement, nutritionButton adds nutrition and noteButton adds a
 * note. From the add menu, the first option ends the activity with result code 1 and the second
 * asks the visible day to add a session.
 */
package com.briravio.streetworkoutrankmanager.ui.schedule;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.binding.CalendarDaysBinding;
import app.i18n.TranslationStore;
import pager.DatePagerAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ActivityCalendarDays extends AppCompatActivity {

    DatePagerAdapter<ScheduleDayFragment> pagerAdapter;
    Context context;
    /**
     * This is the code handed to setResult when the first add-menu option is chosen. It is public,
     * static and mutable, so every instance shares the current value.
     */
    public static int resultCode = 1;

    CalendarDaysBinding binding;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = CalendarDaysBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;

        Toolbar toolbar = binding.toolbar;

            toolbar.setTitle(TranslationStore.lookup("st_action_calendar"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The listeners are named for pager moves, but the handlers they reach call
        // addMeasurement, addNote and addNutrition on the visible day.
        binding.workoutButton.setOnClickListener(this::onAddClick);
        binding.measureButton.setOnClickListener(this::onPreviousClick);
        binding.nutritionButton.setOnClickListener(this::onTodayClick);
        binding.noteButton.setOnClickListener(this::onNextClick);

        ViewPager pager = binding.viewPager;
        setupPager(pager);

        binding.title.setText(TranslationStore.lookup("sch_add_event_title"));

        Bundle extras = getIntent().getExtras();
        // Bundle.getLong yields 0 if "date" is missing, which would open on the epoch day.
        long date = extras.getLong("date");

        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(date);

        // The adapter turns the Calendar into a page index, so the pager must already have its
        // adapter.
        pager.setCurrentItem(pagerAdapter.getPosition(day));
    }

    private void onNextClick(View view)
    {
        moveToNextPage();
    }

    private void onTodayClick(View view) {
        moveToToday();
    }

    private void onPreviousClick(View view){
        moveToPreviousPage();
    }

    private void onAddClick(View view)
    {
        showAddMenu();
    }

    private void setupPager(ViewPager pager)
    {
        // Each fragment stores its day under "date", the same key this activity reads from its own
        // intent.
        pagerAdapter = new DatePagerAdapter<ScheduleDayFragment>(getSupportFragmentManager()) {
            @Override
            public Fragment createFragment(Calendar day) {
                Bundle bundle = new Bundle();
                bundle.putLong("date", day.getTimeInMillis());


                return Fragment.instantiate(context, ScheduleDayFragment.class.getName(), bundle);
            }
        };
        pager.setAdapter(pagerAdapter);

        binding.tabs.setUpWithViewPager(pager);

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

    public void moveToPreviousPage()
    {
        // Always targets the fragment at the pager's current position, not a neighbouring page.
        pagerAdapter.getFragment(binding.viewPager.getCurrentItem()).addMeasurement();
    }

    public void moveToNextPage()
    {
        pagerAdapter.getFragment(binding.viewPager.getCurrentItem()).addNote();
    }

    public void moveToToday()
    {
        pagerAdapter.getFragment(binding.viewPager.getCurrentItem()).addNutrition();
    }

    public void showAddMenu()
    {
        // The order of these adds fixes the item indexes 0 and 1 that onDialogChoice compares
        // against.
        List<CharSequence> options = new ArrayList<>();

            options.add(TranslationStore.lookup("ws_add_workout_from_list"));
            options.add(TranslationStore.lookup("ws_create_sesson_from_exercises"));


        CharSequence[] cs = options.toArray(new CharSequence[options.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(TranslationStore.lookup("ws_new_workout"));
        // Passes 0 and 1 as the positions of the "from list" and "create" options.
        builder.setItems( cs, (d,i) -> onDialogChoice(0,1,d,i));

        builder.create().show();
    }

    /**
     * An index matching neither position does nothing and leaves the dialog's default dismissal.
     */
    private void onDialogChoice(int choiseFrom, int choiseCreate, DialogInterface dialog, int item)
    {
        if( item == choiseFrom)
        {
            // Sets the result without a data Intent before finishing, so the caller receives only
            // the code.
            ActivityCalendarDays.this.setResult( resultCode);
            this.finish();
        }
        else if( item == choiseCreate)
        {
           ScheduleDayFragment fragment = pagerAdapter.getFragment(binding.viewPager.getCurrentItem());
            fragment.addSession();
        }
    }
}
