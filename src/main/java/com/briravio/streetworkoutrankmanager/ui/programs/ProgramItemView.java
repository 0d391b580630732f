/*
 * Shows one enrolled program's schedule entry as a row: the constructor inflates the row layout
 * into this LinearLayout, and setModel fills in the title, progress and image. A tap anywhere on
 * the container opens ActivityProgramEnrolled for the entry's program, so setModel has to run
 * before any click, because openProgramEnrolled reads the stored entry.
 */
package com.briravio.streetworkoutrankmanager.ui.programs;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.billing.AbTestRegistry;
import app.constants.ResourceType;
import app.enums.FeatureFlag;
import app.i18n.TranslationStore;
import app.model.ScheduleEntry;
import app.net.url.ServerUrls;
import app.platform.ResourceHelper;
import app.ui.binding.ListitemProgramEnrolledBinding;
import com.nau.streetworkoutrankmanager.R;
import com.squareup.picasso.Picasso;

public class ProgramItemView extends LinearLayout {

    ListitemProgramEnrolledBinding binding;

    Context context;
    ScheduleEntry entry;


    public ProgramItemView(Context context)
    {
        super(context);
        init(context);
    }

    private void init(Context context)
    {
        this.context = context;

        // Passing this view as parent with attachToRoot true adds the inflated layout straight
        // into this LinearLayout, so no addView is needed.
        binding = ListitemProgramEnrolledBinding.inflate(LayoutInflater.from(context), this, true);
        binding.container.setOnClickListener(this::onContainerClick);
        binding.nextTitle.setText(TranslationStore.lookup("pe_next_workout") + ":");
        binding.progress.setProgressTintList(ContextCompat.getColorStateList(this.context, R.color.accent));

    }



    private void onContainerClick(View view) {
        openProgramEnrolled();
    }

    public void openProgramEnrolled() {
        // The program is identified by its external id, under the same "id_external" extra key the
        // programs list uses.
        long idExternal = entry.program.entity.idExternal;
        Intent intent = new Intent(context, ActivityProgramEnrolled.class);
        intent.putExtra("id_external", idExternal);
        context.startActivity(intent);
    }

    public ScheduleEntry getModel()
    {
        return entry;
    }

    /**
     * Keeps the entry for later clicks and getModel. Progress is set from entry.position, so the
     * bar reads that value against its own maximum.
     */
    public void setModel(ScheduleEntry entry)
    {
        this.entry = entry;

        binding.time.setText(entry.title);

        binding.progress.setProgress(this.entry.position);

        // The remote image, with a placeholder while it loads, is used only when the ProgramImages
        // test-group check passes and the program has userExternalId 0. Every other case loads the
        // drawable named by getImgResName.
        if(AbTestRegistry.isTestGroup(FeatureFlag.ProgramImages, 1) && this.entry.program.entity.userExternalId == 0) {
            Picasso.get().load(ServerUrls.programPdfUrl(this.entry.program.entity.idExternal, true)).placeholder(R.drawable.program_placeholder).into(binding.image);
        }else{
            Picasso.get().load(ResourceHelper.getResourceId(this.entry.program.getImgResName(), ResourceType.drawable)).into(binding.image);
        }

    }
}
