package com.briravio.streetworkoutrankmanager.ui.controlls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nau.streetworkoutrankmanager.R;

/**
 * A titled text block that expands and collapses when the title or the arrow is tapped.
 */
public class UcExpandableText extends LinearLayout{
    public UcExpandableText(Context context, String title, String text) {
        super(context);
        // This constructor passes null attrs, so the title comes from setTitle below, not from the
        // XML attribute.
        init(context,null);

        setTitle(title);
        setText(text);
    }

    private void init(Context context, AttributeSet attrs){
        String infService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li;
        li = (LayoutInflater) context.getSystemService(infService);
        // With this as the root, inflate attaches the layout and returns this, so the cast holds.
        LinearLayout layout = (LinearLayout) li.inflate(R.layout.uc_expandable_text, this);

        ButterKnife.bind(this, layout);

        // Reads the android:title attribute as raw text. This is skipped whenever attrs is null.
        if(attrs != null) {
            String title  = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "title");
            tvTitle.setText (title);
        }
    }

    @BindView
    TextView tvTitle;

    @BindView
    TextView tvText;

    @BindView
    ImageView imExpander;

    /**
     * Any state other than VISIBLE, including INVISIBLE, counts as collapsed and expands. The
     * arrow points down when collapsed and up when expanded.
     */
    @OnClick
    public void expanderClick(){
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
