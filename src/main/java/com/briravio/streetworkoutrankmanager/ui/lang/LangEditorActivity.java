/*
 * Walks the user through default UI strings that are not yet confirmed in the current language,
 * one at a time in shuffled order, and sends an edited or confirmed translation to the server.
 * loadPendingKeys merges the default strings, the secondary translations and the keys stored in
 * the local confirmed_strings table into the untranslated map and the pendingKeys queue. showNext
 * advances currentIndex through that queue and fills the views. SendTranslationTask does the
 * sending; on success it records the key locally, drops it from both collections and calls
 * showNext. The queue is reloaded only once it is empty, and if the reload finds nothing, the
 * no-more panel replaces the editor.
 */
package com.briravio.streetworkoutrankmanager.ui.lang;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.models.LangModel;
import com.lanlator.queryorm.lib.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import app.api2.OfferApi;
import app.config.Settings;
import android.database.Cursor;
import app.exercise.api.RowValues;
import app.i18n.TranslationStore;
import app.billing.LanguageManager;
import tasks.ApiClient;
import api.request.ApiResponse;
import api.request.TranslationPostRequest;
import text.util.StringUtils;

public class LangEditorActivity extends AppCompatActivity {
    Activity activity;
    ProgressDialog progressDialog;
    TextView tv_original;
    TextView tv_no_more;
    TextView tv_count;
    EditText et_edited_value;
    TextView tv_translated_value;
    CheckBox cbTranslationIsCorrect;
    Button btSend;
    /**
     * Shuffled keys still to show; loadPendingKeys appends to it and a successful send removes the
     * sent key.
     */
    List<String> pendingKeys = new ArrayList<>();
    /**
     * Default-language models of unconfirmed strings, keyed like pendingKeys; their Value is shown
     * as the original text.
     */
    Map<String, LangModel> untranslated;
    /**
     * Secondary translations from TranslationStore; a key here supplies the existing translation
     * and decides whether the correctness checkbox appears.
     */
    Map<String, LangModel> translations;
    String currentKey;
    /**
     * Starts at -1 so the first showNext pre-increments it to 0.
     */
    int currentIndex = -1;
    private String lang;
    Long requestId;
    String draft = "";
    ScrollView sv_no_more;
    ScrollView sv_container;
    /**
     * False while the read-only translation is shown, true after the first press on btSend swaps
     * in the edit box; the next press then sends.
     */
    Boolean editing = Boolean.FALSE;

    View ll_buttons_container;

    /**
     * Lets the inner task read lang and close the dialog through the outer instance.
     */
    static String getLang( LangEditorActivity ac ){ return ac.lang; }
    static void dismissProgress( LangEditorActivity ac ){ ac.dismissProgressDialog(); }

    /**
     * Posts one translation for currentKey off the UI thread; onPreExecute, doInBackground and
     * onPostExecute run in that order, so the dialog opened first is closed once the result is
     * known.
     */
    private class SendTranslationTask extends AsyncTask<String, String, Boolean> {
        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                // A fresh id is taken for every send, and the request object is built with it.
                requestId = ApiClient.nextRequestId();
                TranslationPostRequest request = new TranslationPostRequest(requestId);
                request.key = currentKey;
                request.text = strings[0];
                request.context = Settings.getCountry();
                request.language = getLang(LangEditorActivity.this);

                ApiResponse response = OfferApi.addOffer(request);
                // A null response or a false success flag falls through to return FALSE, so
                // onPostExecute shows the error toast.
                if( response!=null && response.success ) {
                    QueryBuilder builder = new QueryBuilder();
                    RowValues rowValues = builder.newRowValues();
                    rowValues.put("lang", getLang(LangEditorActivity.this));
                    rowValues.put("key", currentKey);
                    // Storing lang and key in confirmed_strings is what makes the next
                    // loadPendingKeys treat this string as confirmed and skip it.
                    builder.insert("confirmed_strings", "lang", rowValues);
                    // Both collections are trimmed so this key is not offered again before the
                    // queue is reloaded.
                    untranslated.remove(currentKey);
                    pendingKeys.remove(currentKey);
                    return Boolean.TRUE;
                }
            } catch (final Exception e) {
                // Toasts have to be shown on the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "Ошибка отправки перевода! "+e.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }
            // Reached on a failed response or after an exception, whose toast is already posted to
            // the UI thread.
            return Boolean.FALSE;

        }

        @Override
        protected void onPostExecute(Boolean success) {
            dismissProgress( LangEditorActivity.this );
            // Only a successful send advances to another string; on failure the same string stays
            // on screen so the user can retry.
            if( success ){
                Toast.makeText(activity, TranslationStore.lookup("tr_succes"), Toast.LENGTH_LONG).show();
                showNext();
            }else{
                Toast.makeText(activity, TranslationStore.lookup("tr_send_error"),
                    Toast.LENGTH_LONG).show();
            }

        }

        @Override
        protected void onPreExecute() {
            // Indeterminate dialog shown on the UI thread before doInBackground starts; the
            // reference is kept so dismissProgressDialog can close it.
            progressDialog = ProgressDialog.show(activity,
                TranslationStore.lookup("tr_wait"),
                TranslationStore.lookup("tr_sending_data"), true);
        }
    }

    /**
     * Swaps the editor and its buttons for the scroll view holding the no-more message.
     */
    private void showNoMore(){
        sv_no_more.setVisibility(View.VISIBLE);
        sv_container.setVisibility(View.GONE);
        ll_buttons_container.setVisibility(View.GONE);
    }
    private void dismissProgressDialog(){
        // Clearing the reference after dismissing lets this run again, from onPostExecute and from
        // onDestroy, without touching a closed dialog.
        if( progressDialog!=null && progressDialog.isShowing() ) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Shuffles in place by walking from the end and swapping each slot with a random slot at or
     * before it. Example with length 4: i takes 3, 2, 1 and picks index from 0..3, 0..2 and 0..1;
     * arrays of length 0 or 1 are left unchanged.
     */
    static void shuffle(String[] array ){
        Random rnd = new Random();
        for (int i = array.length - 1; i > 0; i--) {
            int index = rnd.nextInt(i + 1);
            String a = array[index];
            array[index] = array[i];
            array[i] = a;
        }
    }

    void loadPendingKeys(){
        untranslated = new HashMap<>();
        translations = new HashMap<>();

        Map<String, LangModel> allStrings = new HashMap<>();
        allStrings.putAll(TranslationStore.loadDefaultTranslations() );
        translations.putAll(TranslationStore.loadSecondaryTranslations());
        lang = LanguageManager.getCurrentLanguage().code;
        int translatedCount = 0;
        int confirmedCount = 0;
        // Counting first lets the copy loop below be skipped when no loaded translation is
        // confirmed.
        for (Map.Entry<String, LangModel> entry : translations.entrySet()) {
            if( entry.getValue().IsConfirmed ) confirmedCount++;
        }

        // Single quotes in the language code are doubled so the value stays one SQL literal, e.g.
        // a'b becomes 'a''b'.
        String sql = "SELECT key FROM confirmed_strings WHERE lang = '"
                + String.valueOf(lang).replace("'", "''") + "'";
        Cursor cursor = new QueryBuilder().rawQuery(sql);
        // translatedCount becomes the number of locally confirmed keys and bounds the cursor loop
        // below.
        translatedCount = cursor.getCount();
        // Strings confirmed in the loaded translations or stored locally are skipped
        if( confirmedCount > 0 ) {
            // Every confirmed translation key must also be a default key, otherwise get() returns
            // null here and this throws. Example: with 6 confirmed translations, their 6 flags are
            // copied.
            for (Map.Entry<String, LangModel> entry : translations.entrySet()) {
                if( entry.getValue().IsConfirmed ) {
                    allStrings.get(entry.getKey()).IsConfirmed = true;
                }
            }
        }
        // The cursor must sit on the first row before reading; each pass reads column 0, the key,
        // and marks that default string confirmed.
        cursor.moveToFirst();
        for (int t = 0; t < translatedCount; t++) {
            allStrings.get(cursor.getString(0)).IsConfirmed = true;
            cursor.moveToNext();
        }
        cursor.close();
        // Whatever is still unconfirmed after both passes becomes pending. Example: 10 defaults, 3
        // confirmed in translations and 2 other keys in the table leave 5 pending.
        for (Map.Entry<String, LangModel> entry : allStrings.entrySet() ){
            if( entry.getValue().IsConfirmed ) continue;
            untranslated.put(entry.getKey(), entry.getValue());
        }
        Set<String> keysList = untranslated.keySet();
        String[] keysArr = keysList.toArray(new String[keysList.size()]);
        shuffle(keysArr);
        // Appending rather than replacing keeps any keys still queued; showNext reloads only after
        // the list has emptied.
        pendingKeys = appendAll( pendingKeys, keysArr );
    }
    /**
     * Resets the view to its read-only state, then picks the next key, reloading the queue if it
     * has run out.
     */
    void showNext(){
        btSend.setText(TranslationStore.lookup("menu_edit_account"));
        editing = Boolean.FALSE;
        cbTranslationIsCorrect.setVisibility(View.VISIBLE);
        tv_translated_value.setVisibility(View.VISIBLE);
        et_edited_value.setVisibility(View.GONE);
        cbTranslationIsCorrect.setChecked(false);
        // An empty queue triggers one reload; if that also yields nothing, the editor is hidden
        // and currentIndex is left as it was.
        if( pendingKeys.size()==0 ){
            loadPendingKeys();
            if( pendingKeys.size()==0 ){
                showNoMore();
                return;
            }
        }
        // Wraps to the start. Example with 3 pending keys: index 2 becomes 3, which is not below
        // 3, so it resets to 0.
        if( ++currentIndex >= pendingKeys.size() ) currentIndex = 0;
        currentKey = pendingKeys.get(currentIndex);
        LangModel untrModel = untranslated.get(currentKey);
        String originalValue = untrModel.Value;

        // Without a secondary translation the default model is used, so the translated view shows
        // the original text while the edit box below starts empty.
        LangModel trModel = translations.containsKey(currentKey)? translations.get(currentKey) : untrModel;
        String translatedValue = trModel.Value;

        tv_translated_value.setText(translatedValue);
        et_edited_value.setText( translations.containsKey(currentKey)? translatedValue: "" );
        tv_original.setText(originalValue);

        // Shown 1-based, e.g. index 0 of 5 keys reads 1/5.
        tv_count.setText((currentIndex+1)+"/"+pendingKeys.size());

        // The "is correct" checkbox appears only when the existing translation is not yet
        // confirmed.
        if( translations.containsKey(currentKey)
            && !translations.get(currentKey).IsConfirmed ){
            cbTranslationIsCorrect.setVisibility(View.VISIBLE);
        }else{
            cbTranslationIsCorrect.setVisibility(View.GONE);
        }
    }

    List<String> appendAll( List<String> target, String[] src ){
        for( String item:src ) target.add(item); return target;
    }
    /**
     * A checked box means the shown translation is confirmed as it is, so it is sent verbatim;
     * otherwise the trimmed edit text is sent.
     */
    public String getTranslationText(){
        if( cbTranslationIsCorrect.isChecked() )
            return tv_translated_value.getText().toString();
        else
            return et_edited_value.getText().toString().trim();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle( TranslationStore.lookup("menu_improve_translation") );

        setContentView(R.layout.activity_lang_editor);

        Button btNext = findViewById(R.id.btNext);
        btSend = findViewById(R.id.btSend);
        TextView tv_original_hdr = findViewById(R.id.tv_original_hdr);
        tv_original = findViewById(R.id.tv_original_value);
        tv_count = findViewById(R.id.tv_count);
        TextView tv_edited_hdr = findViewById(R.id.tv_edited_hdr);
        tv_translated_value = findViewById(R.id.tv_translated_value);
        et_edited_value = findViewById(R.id.et_edited_value);
        tv_no_more = findViewById(R.id.tv_no_more);
        sv_no_more = findViewById(R.id.sv_no_more);
        sv_container = findViewById(R.id.sv_container);
        ll_buttons_container = findViewById(R.id.ll_buttons_container);
        cbTranslationIsCorrect = findViewById(R.id.cbTranslationIsCorrect);

        btNext.setText(TranslationStore.lookup("next"));
        tv_original_hdr.setText(TranslationStore.lookup("tr_original_hdr"));
        tv_edited_hdr.setText(TranslationStore.lookup("tr_edited_hdr"));
        tv_no_more.setText(TranslationStore.lookup("tr_no_more"));
        cbTranslationIsCorrect.setText(TranslationStore.lookup("tr_is_correct"));

        // btSend works in two steps: the first press turns on editing, the second validates and
        // sends.
        btSend.setOnClickListener( new View.OnClickListener(){
            @Override public void onClick(View v) {
                if( editing ) {
                    // Sending is refused when the trimmed edit equals the shown translation or is
                    // empty, so an unchanged or blank text does not reach the server.
                    if( tv_translated_value.getText().toString()
                        .equals( et_edited_value.getText().toString().trim() )
                        || StringUtils.isEmpty( et_edited_value.getText().toString().trim() )
                        ){
                        Toast.makeText( activity, TranslationStore.lookup("tr_equal_or_empty"),
                            Toast.LENGTH_SHORT).show();
                        return;
                    }
                    new SendTranslationTask().execute(getTranslationText());
                }else{
                    // Entering edit mode hides and unchecks the checkbox, so getTranslationText
                    // then returns the edit box text.
                    editing = Boolean.TRUE;
                    cbTranslationIsCorrect.setVisibility(View.GONE);
                    tv_translated_value.setVisibility(View.GONE);
                    et_edited_value.setVisibility(View.VISIBLE);
                    cbTranslationIsCorrect.setChecked(false);
                    btSend.setText(TranslationStore.lookup("send"));
                }
            }
        });
        btNext.setOnClickListener( new View.OnClickListener(){
            @Override public void onClick(View v) {
                // With the checkbox ticked, Next confirms the existing translation by sending it;
                // otherwise it skips to another string without sending.
                if( cbTranslationIsCorrect.isChecked() ) {
                    new SendTranslationTask().execute(getTranslationText());
                }else{
                    showNext();
                }
            }
        });
        // The initial load runs before the first showNext, which then displays index 0 of the
        // shuffled queue.
        loadPendingKeys();
        showNext();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog left open by an unfinished send when the activity goes away.
        dismissProgressDialog();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action-bar up arrow closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
