/*
 * Shows one user's achievements in a compact list. onCreate reads the user's name and ID from the
 * intent extras, loadAchievements starts a single request for all of that user's achievements, and
 * onTaskComplete fills the list or shows an error through the loader. Tapping a row opens the
 * achievement screen and passes that item serialized as JSON.
 */
package com.briravio.streetworkoutrankmanager.ui;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.achievement.AchievementListRequest;
import app.achievement.AchievementListResponse;
import app.adapter.ItemListAdapter;
import api.request.ApiResponse;
import app.enums.ChartField;
import app.enums.ConfirmationStatus;
import app.enums.ListScope;
import filters.AchievementFilter;
import app.i18n.TranslationStore;
import app.json.JsonSerializer;
import menus.MenuUtils;
import app.model.TrainingItemModel;
import tasks.ApiClient;
import tasks.TaskCallback;

public class ActivityUserAchievements extends AppCompatActivity implements AdapterView.OnItemClickListener, TaskCallback<ApiResponse> {

    List<TrainingItemModel> achievements;
    Long requestId;
    UcLoader loader;
    ListView listView;
    ActivityUserAchievements activity;
    private ItemListAdapter<TrainingItemModel, View> adapter;


    /**
     * A new list and adapter are bound before the request goes out, so onItemClick indexes the
     * same list object that the adapter displays.
     */
    private void loadAchievements(long userId) {

        loader.showLoading();

        achievements = new ArrayList<>();
        adapter = new ItemListAdapter<>(this, achievements);
        adapter.compactMode = true;
        listView.setAdapter(adapter);

        // The filter asks for every type and confirmation status from offset 0, sorted by date; no
        // further pages are requested.
        AchievementFilter filter = new AchievementFilter();
        filter.userId = userId;
        filter.offset = 0;
        filter.type = ListScope.all;
        filter.status = ConfirmationStatus.all;
        filter.id = 0;
        filter.orderBy = ChartField.date;

        requestId = ApiClient.nextRequestId();
        AchievementListRequest request = new AchievementListRequest(requestId);
        request.achievements = filter;
        new ApiClient(this).execute(request);
    }

    @Override
    public void onTaskComplete(ApiResponse o) {

        // Replies whose entityId differs from the latest requestId are ignored.
        if (!Objects.equals(o.entityId, requestId)) return;
        loader.showMainView();

        if (o.success) {
            AchievementListResponse response = (AchievementListResponse) o;
            // The total count is the size of this single reply; an empty reply hides the list and
            // shows a no-elements message.
            adapter.setTotalCount(response.achievements.size());
            achievements.addAll(response.achievements);
            if (achievements.size() == 0) {
                listView.setVisibility(View.INVISIBLE);
                loader.setError(TranslationStore.lookup("list_no_elements"));
            }
        } else {
            loader.setError(TranslationStore.lookup("err_load_error"));
            listView.setVisibility(View.INVISIBLE);
        }

        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.candidate_list_view);
        activity = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        listView = findViewById(R.id.itemsList);
        listView.setOnItemClickListener(this);
        loader = findViewById(R.id.loader);


        BaseBundle parameters = getIntent().getExtras();

        String user_name = parameters.getString("user_name");
        // If user_id is absent, Bundle.getLong returns 0, and the request is made for user 0.
        Long user_id = parameters.getLong("user_id");
        getSupportActionBar().setSubtitle(user_name);

        getSupportActionBar().setTitle(TranslationStore.lookup("tab_achievements_label"));

        loadAchievements(user_id);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuUtils.styleMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes the same list that the adapter shows.
        TrainingItemModel model = achievements.get(i);
        Intent intent = new Intent(this, ActivityAchievement.class);
        // The model is passed as a JSON string under the extra key "model".
        intent.putExtra("model", new JsonSerializer().toJson(model));
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
