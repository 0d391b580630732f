/*
 * Lists every A/B test from AbTestRegistry as an editable row and closes when the toolbar back
 * button is pressed. onCreate sets the layout and finds the list view before loadAbTests runs.
 * loadAbTests wraps each test in an AbTestModel and gives those models to a new ItemListAdapter,
 * with ListItemAbtest as the row view.
 */
package com.briravio.streetworkoutrankmanager.ui.usermenu.admin;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.briravio.streetworkoutrankmanager.MyApplication;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.entities.AbTest;
import com.lanlator.common.models.AbTestModel;

import app.adapter.ItemListAdapter;
import app.billing.AbTestRegistry;
import app.ui.binding.AbTestItemBinding;

import java.util.ArrayList;
import java.util.List;

public class ActivityAbtests extends AppCompatActivity {

    ItemListAdapter<AbTestModel, ListItemAbtest> adapter;

    List<AbTest> abTests;

    ListView listView;

    private void loadAbTests() {
        abTests = AbTestRegistry.getTests();

        List<AbTestModel> result = new ArrayList<>();
        for (AbTest abTest : abTests) {
            result.add(new AbTestModel(abTest));
        }

        // The adapter gets AbTestItemBinding because that is the only binding class ListItemAbtest
        // accepts; any other class makes its Init throw IllegalArgumentException.
        adapter = new ItemListAdapter(MyApplication.context, AbTestItemBinding.class, result, ListItemAbtest.class);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_abtests);

        setTitle("Ab test admin panel");

        // show back button at toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // This must be assigned before loadAbTests runs, because loadAbTests sets the new adapter
        // on this view.
        listView = findViewById(R.id.lvResults);

        loadAbTests();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked; go home
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
