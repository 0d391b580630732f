/*
 * Shows a start screen whose two buttons open the two translation editors. One starts
 * LangEditorActivity2, where a string is picked from a list; the other starts LangEditorActivity,
 * which steps through unconfirmed strings in random order. The title, header and button labels all
 * come from TranslationStore, and the up arrow closes the screen.
 */
package com.briravio.streetworkoutrankmanager.ui.lang;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nau.streetworkoutrankmanager.R;

import app.i18n.TranslationStore;

public class LangEditorPretextActivity extends AppCompatActivity {
    Activity activity;
    Button randomButton;
    Button findButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle( TranslationStore.lookup("menu_improve_translation") );
        setContentView(R.layout.activity_lang_editor_pretext);

        findButton = findViewById(R.id.btFindAndTranslate);
        findButton.setText(TranslationStore.lookup("tr_find_and_translate"));
        findButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press starts a new editor on top of this screen, which stays on the back
                // stack so the user can return to it.
                Intent intent = new Intent(activity, LangEditorActivity2.class);
                startActivity(intent);
            }
        });

        randomButton = findViewById(R.id.btGetRandom);
        randomButton.setText(TranslationStore.lookup("tr_random"));
        randomButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, LangEditorActivity.class);
                startActivity(intent);
            }
        });

        TextView tv_hdr = findViewById(R.id.tv_hdr);
        tv_hdr.setText(TranslationStore.lookup("tr_header"));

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
}
