/*
 * Shows a title above a collapsible body text, with the layout coming from
 * UcExpandableTextBinding. Clicks on the title or on the arrow image both call expanderClick,
 * which toggles the body between VISIBLE and GONE and swaps the arrow icon to match. The
 * constructor calls init before setTitle and setText because those two methods write into views
 * that init assigns.
 */
package com.briravio.streetworkoutrankmanager.ui.controlls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nau.streetworkoutrankmanager.R;

import app.ui.binding.UcExpandableTextBinding;

public class UcExpandableText extends LinearLayout{
    public UcExpandableText(Context context, String title, String text) {
        super(context);
        init(context,null);

        setTitle(title);
        setText(text);
    }

    /**
     * The constructor passes null attrs, so the android:title attribute lookup is skipped on that
     * path.
     */
    private void init(Context context, AttributeSet attrs){
        UcExpandableTextBinding binding = UcExpandableTextBinding.inflate(LayoutInflater.from(context), this, true);
        tvTitle = binding.titleText;
        tvText = binding.bodyText;
        imExpander = binding.expanderImage;
        tvTitle.setOnClickListener(v -> expanderClick());
        imExpander.setOnClickListener(v -> expanderClick());

        if(attrs != null) {
            String title  = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "title");
            tvTitle.setText (title);
        }
    }

    TextView tvTitle;
    TextView tvText;
    ImageView imExpander;

    public void expanderClick(){
        // Any state other than VISIBLE, including INVISIBLE, counts as collapsed, so the click
        // expands the text.
        if(tvText.getVisibility() == VISIBLE){
            tvText.setVisibility(View.GONE);
            imExpander.setImageResource(R.drawable.ic_keyboard_arrow_down_gray_dark2_24dp);
        }else{
            tvText.setVisibility(View.VISIBLE);
            imExpander.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
        }
    }

    public void setText(String text){
        tvText.setText(text);
    }

    public void setTitle(String text){
        tvTitle.setText(text);
    }
}
