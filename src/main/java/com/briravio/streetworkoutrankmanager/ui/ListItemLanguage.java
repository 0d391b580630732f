/*
 * A list row that inflates the listitem_lang layout and shows one text, keeping a key beside it
 * that callers read back with getKey. setItem sets both together, and the key is null until
 * setItem is first called.
 */
package com.briravio.streetworkoutrankmanager.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nau.streetworkoutrankmanager.R;

public class ListItemLanguage extends LinearLayout {

    Context context;
    ListItemLanguage instance;
    String key;
    TextView textView;

    public ListItemLanguage(Context context) {
        super(context);
        init(context);
    }
    private void init(Context context) {
        this.context = context;
        instance = this;


        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout to this row, so the text view is found
        // inside it.
        LinearLayout v =  (LinearLayout)inflater.inflate(R.layout.listitem_lang, this);

        this.textView = v.findViewById(R.id.tvText);
    }

    public void setItem(String key, String rawText) {
        textView.setText(rawText);
        this.key = key;
    }
    public String getKey() {
        return key;
    }
}
