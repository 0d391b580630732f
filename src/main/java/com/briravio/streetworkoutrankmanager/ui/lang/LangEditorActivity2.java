/*
 * Lets the user pick a string from a list in one tab and edit it in a second tab, then posts the
 * edited translation asynchronously. setupPager puts FindFragment at tab 0 and EditFragment at tab
 * 1. onItemClick hands the clicked view's key to EditFragment, turns on edit mode and opens tab 1.
 * sendTranslation shows a progress dialog and starts an ApiClient request, whose result comes back
 * through onTaskComplete. onTaskComplete accepts only a translation response that matches the
 * latest requestId. While edit mode is off, swiping is disabled and the edit tab's header is
 * hidden.
 */
package com.briravio.streetworkoutrankmanager.ui.lang;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.briravio.streetworkoutrankmanager.ui.ListItemLanguage;
import com.briravio.streetworkoutrankmanager.ui.uiextensions.CustomViewPager;
import com.nau.streetworkoutrankmanager.R;

import java.util.Objects;

import app.config.Settings;
import app.i18n.TranslationStore;
import langeditor.EditFragment;
import langeditor.FindFragment;
import app.billing.LanguageManager;
import tasks.ApiClient;
import tasks.TaskCallback;
import pager.TitledFragmentPagerAdapter;
import api.request.ApiMethod;
import api.request.ApiResponse;
import api.request.TranslationPostRequest;
import swipe.SwipeDirection;

public class LangEditorActivity2 extends AppCompatActivity implements TaskCallback<ApiResponse>, AdapterView.OnItemClickListener {

    LangEditorActivity2 activity;
    ProgressDialog progressDialog;
    /**
     * Id of the latest send; onTaskComplete ignores translation responses carrying any other
     * entityId.
     */
    Long requestId;
    Toolbar toolbar;

    private EditFragment editFragment;
    private FindFragment findFragment;

    private CustomViewPager viewPager;
    private TabLayout tabLayout;
    private boolean editMode = false;

    private View secondTabView;

    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * The order of the addFragment calls fixes the tab indexes that onItemClick and onTaskComplete
     * select by number.
     */
    private void setupPager(ViewPager pager) {
        TitledFragmentPagerAdapter adapter = new TitledFragmentPagerAdapter(getSupportFragmentManager());

        findFragment = new FindFragment();
        adapter.addFragment(findFragment, TranslationStore.lookup("st_find"));

        editFragment = new EditFragment();
        adapter.addFragment(editFragment, TranslationStore.lookup("menu_edit_account"));


        pager.setAdapter(adapter);
    }

    @Override
    public void onTaskComplete(ApiResponse response) {
        if( response.method == ApiMethod.apiTranslationPost ) {
            // Objects.equals also copes with a null requestId; e.g. after two sends, only the
            // response for the second id dismisses the dialog.
            if( !Objects.equals(response.entityId, requestId) ) return;
            dismissProgressDialog();
            if( response.success ) {
                Toast.makeText(activity, TranslationStore.lookup("tr_succes"), Toast.LENGTH_LONG).show();
                // After a success the editor is locked again and the user is returned to tab 0.
                setEditMode(false);
                tabLayout.getTabAt(0).select();
            }else{
                Toast.makeText(activity, TranslationStore.lookup("tr_send_error"), Toast.LENGTH_LONG).show();
            }
        }
    }

    public void sendTranslation( String text, String translation ){
        progressDialog = ProgressDialog.show(activity,
            TranslationStore.lookup("tr_wait"),
            TranslationStore.lookup("tr_sending_data"), true);

        requestId = ApiClient.nextRequestId();
        TranslationPostRequest request = new TranslationPostRequest(requestId);
        request.key = text;
        request.text = translation;
        request.context = Settings.getCountry();
        request.language = LanguageManager.getCurrentLanguage().code;
        // The request runs asynchronously; this method returns at once, and the result arrives in
        // onTaskComplete.
        new ApiClient(activity).execute(request);
    }

    // The edit tab can only be reached after a string was picked
    public void setEditMode( boolean editMode ){
        this.editMode = editMode;
        // Swiping and the second tab's header are toggled together, so neither route leads to tab
        // 1 while edit mode is off.
        viewPager.setAllowedSwipeDirection(editMode? SwipeDirection.all : SwipeDirection.none);
        secondTabView.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_lang_editor2);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(TranslationStore.lookup("menu_improve_translation"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewPager = findViewById(R.id.viewpager);
        setupPager(viewPager);

        // Set the tabs with the ViewPager
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // The TabLayout's first child is the strip holding one view per tab, and child 1 is the
        // edit tab's header that setEditMode hides; this needs setupWithViewPager to have created
        // the tabs first.
        LinearLayout tabStrip = ((LinearLayout)tabLayout.getChildAt(0));
        secondTabView = tabStrip.getChildAt(1);
        // Starts locked to the first tab until an item is picked.
        setEditMode(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The key is read from the clicked row view itself, so the cast expects every item view to
        // be a ListItemLanguage.
        ListItemLanguage lng = (ListItemLanguage)view;
        editFragment.setLanguageKey(lng.getKey());
        setEditMode(true);
        tabLayout.getTabAt(1).select();
    }
}
