/*
 * Confirmation screen shown after a program has been scheduled: it shows the program's name and
 * image and a social panel for liking or sharing it. Continue sets RESULT_OK and finishes, which
 * ActivityProgramSetup treats as the end of the whole setup flow.
 */
package com.briravio.streetworkoutrankmanager.ui.programs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.media.AdManager;

import com.nau.streetworkoutrankmanager.R;
import com.squareup.picasso.Picasso;
import com.lanlator.common.dal.entities.Program;
import com.lanlator.common.models.ProgramModel;
import com.lanlator.queryorm.lib.ActiveRecord;

import app.constants.ResourceType;

import app.ui.binding.ProgramStartedBinding;

import app.enums.ActivityAction;
import app.enums.FeatureFlag;
import app.enums.FeedItemType;

import java.util.EnumSet;

import app.i18n.TranslationStore;

import app.billing.AbTestRegistry;

import app.net.url.ServerUrls;

import app.platform.ResourceHelper;

public class ActivityProgramStarted extends AppCompatActivity {
    ProgramStartedBinding binding;
    ProgramModel programModel;

    /**
     * Users in group 1 of the ProgramImages test see the server image for programs with
     * userExternalId 0, with a placeholder while it loads; everyone else gets the bundled drawable
     * named by getImgMinResName.
     */
    private void bindProgram() {
        binding.tvName.setText(programModel.name);

        if (AbTestRegistry.isTestGroup(FeatureFlag.ProgramImages, 1) &&
                programModel.entity.userExternalId == 0) {
            Picasso.get().load(ServerUrls.programPdfUrl(programModel.entity.idExternal, false))
                    .placeholder(R.drawable.program_placeholder).into(binding.ivImage);
        } else {
            int resId = ResourceHelper.getResourceId(programModel.getImgMinResName(),
                    ResourceType.drawable);
            Picasso.get().load(resId).into(binding.ivImage);
        }
    }


    private void onContinueClick(View v) {
        finishWithResult();
    }

    public void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProgramStartedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        context = this;

        getSupportActionBar().setTitle(TranslationStore.lookup("st_done") + "!");
        binding.tvTellFriends.setText(TranslationStore.lookup("prs_done_header"));
        binding.bContinue.setText(TranslationStore.lookup("sg_continue"));
        binding.bContinue.setOnClickListener(this::onContinueClick);

        // Same extra key the setup screen fills; both the program lookup and the social panel use
        // this id.
        long id_external = getIntent().getExtras().getLong("id_external");
        Program p = ActiveRecord.selectByColumnVal(Program.class, "external_id_program", id_external);
        programModel = new ProgramModel(p);

        binding.ucContentSocial.loadContent(FeedItemType.program, id_external, null, false);
        // The panel offers only like and share actions.
        binding.ucContentSocial.setProperties(EnumSet.of(ActivityAction.like, ActivityAction.share));

        bindProgram();
        AdManager.showBannerAd(this);
    }
}
