/*
 * Header showing a title, an optional subtitle and an optional status icon. onFinishInflate links
 * the fields to the inflated children. bind must therefore come after inflation; it fills or
 * collapses each view. Tapping the icon opens a dialog with a translated account message.
 */
package com.briravio.streetworkoutrankmanager.ui.controlls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.nau.streetworkoutrankmanager.R;

import app.ui.binding.HeaderViewBinding;
import app.i18n.TranslationStore;
import text.util.StringUtils;

public class HeaderView extends LinearLayout {

    TextView titleView;
    TextView subtitleView;
    ImageView actionView;
    /**
     * Kept for building the dialog in showInfoDialog.
     */
    Context context;

    public HeaderView(final Context context, AttributeSet attrs) {

        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();

        // Binds to children already inflated into this layout; the three view fields stay null
        // until this runs.
        HeaderViewBinding binding = HeaderViewBinding.bind(this);

        titleView = binding.title;
        subtitleView = binding.subTitle;
        actionView = binding.statusIcon;

        actionView.setOnClickListener(this::onActionClick);
    }

    /**
     * Null or empty text sets GONE, so the view takes no space instead of leaving a blank row.
     */
    private void setTextOrHide(TextView view, String text) {

        if (StringUtils.isEmpty(text)) {
            view.setVisibility(GONE);
        } else {
            view.setText(text);
            view.setVisibility(VISIBLE);
        }
    }

    private void onActionClick(View v) {

        this.showInfoDialog();
    }

    public void bind(String title, String subTitle, boolean showActionIcon) {

        setTextOrHide(titleView, title);
        setTextOrHide(subtitleView, subTitle);
        actionView.setVisibility(showActionIcon ? VISIBLE : GONE);
    }

    public void showInfoDialog() {

        // Fills the %COMPANY% and %EMAIL% placeholders of the translated text with a translated
        // name and the support address resource.
        String text = TranslationStore
                .lookup("profile_stub_account")
                .replace("%COMPANY%", TranslationStore.lookup("gp_ranks_name"))
                .replace("%EMAIL%", getResources().getString(R.string.supportEmail));

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(text);
        // A null listener means the button only dismisses the dialog.
        builder.setPositiveButton(TranslationStore.lookup("ok_string"), null);
        builder.create().show();
    }
}
