/*
 * Shows one comment as a list row, with author name, round photo, text with links, time and a like
 * control, all filled from a SelectableItemModel, and offers actions on it. Tapping the photo or
 * name opens the author's profile. Tapping the row opens a menu: copy for every comment, plus edit
 * and delete when the author's recordId equals the current user's ExternalId, or report abuse
 * otherwise. Edits and reports are sent with this view as callback, and onTaskComplete only shows
 * toasts. Delete and reply are handed on through the model's notifyRemoved and notifyAdded.
 * setModel must run before any click, since every handler reads mModel.
 */
package com.briravio.streetworkoutrankmanager.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.briravio.streetworkoutrankmanager.tools.Str.HtmlTools;
import com.briravio.streetworkoutrankmanager.ui.usermenu.ActivityProfile;
import com.squareup.picasso.Picasso;
import com.lanlator.common.dal.entities.User;
import com.lanlator.common.models.IModel;

import tasks.ApiClient;
import tasks.TaskCallback;

import dialogs.LoginDialogs;
import dialogs.ReportAbuseDialog;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ListItemCommentBinding;

import app.billing.UserSession;

import app.enums.FeedItemType;

import app.model.SelectableItemModel;

import app.i18n.TranslationStore;

import api.request.ApiMethod;
import api.request.ApiResponse;

import app.comment.CommentEditParams;

import text.util.StringUtils;


import app.net.url.ServerUrls;

import transformations.CircleTransformation;

import app.media.ClipboardUtil;

/**
 * The type parameter only types the Class argument of the first constructor.
 */
public class ListItemComment<T> extends LinearLayout implements ModelView, TaskCallback<ApiResponse> {

    SelectableItemModel mModel;
    Context mContext;
    ListItemComment mInstance;

    ListItemCommentBinding binding;

    /**
     * Ids of the last report and edit requests. onTaskComplete here tells replies apart by method,
     * not by these ids.
     */
    Long sessionReportAbuse;
    Long sessionCommentEdit;

    public ListItemComment(Context context, Class<T> type) {
        super(context);
        Init(context, type);
    }
    public ListItemComment(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init(context, ListItemCommentBinding.class);
    }
    /**
     * Accepts only ListItemCommentBinding.class and throws IllegalArgumentException for any other
     * class, so callers of the Class constructor must pass exactly that class.
     */
    private void Init(Context context, Class loadType) {

        if(loadType == ListItemCommentBinding.class) {
            binding = ListItemCommentBinding.inflate(LayoutInflater.from(context), this, true);
        }
        else throw new IllegalArgumentException();

        mContext = context;
        mInstance = this;
        binding.ivImage.setOnClickListener(view -> onClickUser());
        binding.tvUser.setOnClickListener(view -> onClickUser());
        binding.bReply.setOnClickListener(view -> replyClick());

        setOnClickListener(view -> onClick());
        binding.ivImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    static void startEdit(ListItemComment<?> sender) {
        sender.edit();

    }
    private void edit() {
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setTitle(TranslationStore.lookup("st_your_comment"));

        final EditText input = new EditText(mContext);
        // The dialog is prefilled with the stored comment converted from HTML to displayable text.
        input.setText(HtmlTools.fromHtml(mModel.name));
        input.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        alert.setView(input);

        alert.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String name = input.getText().toString();
                // Empty input, or input equal to the current plain-text form, is rejected with a
                // toast. Nothing is changed or sent in that case.
                if(StringUtils.isNullOrEmpty(name) || name.equals(HtmlTools.fromHtml(mModel.name).toString())) {
                    Toast.makeText(mContext, TranslationStore.lookup("tr_equal_or_empty"), Toast.LENGTH_LONG).show();
                    return;
                }
                // The row and the model take the new text before the request goes out. A failed
                // edit only shows a toast and leaves the new text in place.
                binding.tvText.setText(name);
                mModel.name = name;
                dialog.dismiss();
                CommentEditParams request = new CommentEditParams(sessionCommentEdit = ApiClient.nextRequestId());
                // sortOrder serves as the comment id here, for the like control and for the abuse
                // report.
                request.commentId = mModel.sortOrder;
                request.text = mModel.name;
                new ApiClient(mInstance).execute(request);
            }
        });

        alert.setNegativeButton(android.R.string.cancel, null);

        alert.show();
    }
    public void onClick() {
        List<CharSequence> optionsList = new ArrayList<>();
        User session = UserSession.getCurrentUser();

        optionsList.add(TranslationStore.lookup("action_copy_text"));
        // Options not added keep index -1, which the which value of a tapped item never equals.
        // Copy is always index 0. For your own comment the list is copy, edit, delete (edit=1,
        // delete=2); for another user's it is copy, report (report=1).
        int editIndex = -1, deleteIndex = -1, reportIndex = -1;
        if(mModel.recordId == session.ExternalId) {

            editIndex = optionsList.size();
            optionsList.add(TranslationStore.lookup("menu_edit_account"));

            deleteIndex = optionsList.size();
            optionsList.add(TranslationStore.lookup("menu_delete"));
        }
        else {
            reportIndex = optionsList.size();
            optionsList.add(TranslationStore.lookup("st_report_abuse"));
        }

        CharSequence[] options = optionsList.toArray(new CharSequence[optionsList.size()]);

        final int finalEditIndex = editIndex;
        final int finalDeleteIndex = deleteIndex;
        final int finalReportIndex = reportIndex;

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setItems(options, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                if (which == 0)
                {
                    ClipboardUtil.copyToClipboard(mContext, mModel.name);
                    Toast.makeText(mContext, TranslationStore.lookup("menu_copy_text_succesfull"), Toast.LENGTH_SHORT).show();
                }
                else if(which == finalEditIndex) {
                    startEdit(mInstance);
                }
                else if(which == finalDeleteIndex) {
                    mModel.notifyRemoved();
                }
                else if (which == finalReportIndex) {
                    ReportAbuseDialog newFragment = new ReportAbuseDialog();
                    // The report request id is stored before the dialog sends it, and the dialog
                    // reports back to this view.
                    newFragment.show(mContext, mInstance, mModel.sortOrder, FeedItemType.comment, sessionReportAbuse = ApiClient.nextRequestId());
                }
            }
        });

        AlertDialog option = builder.create();
        option.show();
    }
    public void onClickUser() {
        Intent i = new Intent(mContext, ActivityProfile.class);
        i.putExtra("id", mModel.recordId);
        mContext.startActivity(i);
    }
    public void replyClick() {
        // Replying needs a user who is online. Anyone else gets the login prompt, and the model is
        // not notified.
        if(!UserSession.getCurrentUser().isOnline()) {
            LoginDialogs.showLoginRequired(getContext());
            return;
        } else {
            mModel.notifyAdded();
        }
    }

    @Override
    public void setModel(IModel model) {
        setModel((SelectableItemModel)model);
    }
    public void setModel(SelectableItemModel model) {
        mModel = model;

        // The model fields map as follows: label is the author name, name is the HTML comment
        // text, hint is the time, sortOrder is the comment id and recordId is the author id. step
        // and isChecked go to the like control.
        binding.tvUser.setText(mModel.label);
        binding.tvText.setText(HtmlTools.fromHtml(mModel.name));
        // A failure while adding links is swallowed, so the text set just above stays shown.
        try {
            Linkify.addLinks(binding.tvText, Linkify.ALL);
        } catch (Exception ignored) {}
        binding.tvTime.setText(mModel.hint);

        binding.ucLike.bind(FeedItemType.comment, mModel.sortOrder, mModel.step, mModel.isChecked);

        Picasso.get()
                .load(ServerUrls.profilePhotoUrl(mModel.recordId, ServerUrls.PhotoSize.sml))
                .transform(new CircleTransformation())
                .placeholder(LoginDialogs.getProfileDefaultRoundedRes())
                .into(binding.ivImage)
        ;
    }

    @Override
    public void onTaskComplete(ApiResponse response) {
        // An edit reports only failures. A report abuse request reports both success and failure.
        if(response.method == ApiMethod.apiCommentEdit) {
            if(!response.success) {
                Toast.makeText(mContext, app.api.ApiClient.localizeError(response.statusCode, response.errorText), Toast.LENGTH_SHORT).show();
            }
        } else if(response.method == ApiMethod.apiContentReportAbuse) {
            if(!response.success) {
                Toast.makeText(mContext, app.api.ApiClient.localizeError(response.statusCode, response.errorText), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(mContext, TranslationStore.lookup("tr_succes"), Toast.LENGTH_LONG).show();

            }
        }
    }
}
