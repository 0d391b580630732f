/*
 * A list row for a program the user is enrolled in. It inflates its layout into itself, binds the
 * views, labels the next-workout title and tints the progress bar. setModel fills the time,
 * progress and image, and must run before any tap. click reads the model to open
 * ActivityProgramEnrolled with the program's external id.
 */
package com.briravio.streetworkoutrankmanager.ui.programs;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nau.streetworkoutrankmanager.R;
import com.squareup.picasso.Picasso;
import com.lanlator.common.enums.ImageKind;

import data.FeatureFlags;

import models.ProgramEnrolledModel;

import resources.ResourceType;

import localization.Strings;

import imaging.ImageResolver;

import urls.ImageUrlBuilder;

public class ListItemProgramEnrolled extends LinearLayout {

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.tvNextTitle)
    TextView tvNextTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;

    ProgramEnrolledModel model;

    Context context;

    public ListItemProgramEnrolled(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's children to this LinearLayout and
        // returns this, so binding against v binds this row.
        LinearLayout v = (LinearLayout)inflater.inflate(R.layout.listitem_program_enrolled, this);

        ButterKnife.bind(this, v);
        tvNextTitle.setText(Strings.translate("pe_next_workout") + ":");

        // API 21 and later tint the bar with the accent color state list. Older versions multiply
        // the progress drawable by the onSurface2 colour instead.
        if(Build.VERSION.SDK_INT >= 21)
            progress.setProgressTintList(ContextCompat.getColorStateList(this.context, R.color.accent));
        else
            progress.getProgressDrawable().setColorFilter(ContextCompat.getColor(this.context, R.color.onSurface2), android.graphics.PorterDuff.Mode.MULTIPLY);

    }

    /**
     * ListItemProgramEnrolled_ViewBinding attaches this to the llContainer view. It dereferences
     * model, so setModel must already have been called.
     */
    @OnClick()
    public void click(){
        long externalId = model.program.entity.idExternal;//id_external
        Intent intent = new Intent(context, ActivityProgramEnrolled.class);
        intent.putExtra("id_external", externalId);
        context.startActivity(intent);
    }

    public ProgramEnrolledModel getModel() {
        return model;
    }

    public void setModel(ProgramEnrolledModel model) {
        this.model = model;
        tvTime.setText(model.time);
        // ProgressBar clamps the value to its own min and max range.
        progress.setProgress(this.model.progress);

        if(FeatureFlags.isEnabled(ImageKind.ProgramImages, 1) &&
                model.program.entity.userExternalId == 0) {
            // programs without an owning user load their image remotely
            Picasso.get().load(ImageUrlBuilder.getProgramImageUrl(model.program.entity.idExternal, true)).placeholder(R.drawable.program_placeholder).into(ivImage);
        }
        else {
            // Used when the flag is off or the program has a nonzero userExternalId. The bundled
            // drawable is resolved from the program's image resource name, with no placeholder.
            Picasso.get().load(ImageResolver.getResourceId(model.program.getImgResName(), ResourceType.drawable)).into(ivImage);
        }
    }
}
