/*
 * Lets a signed-in user type a comment, optionally as a reply, and post it to the server for one
 * content item. Callers must set the content type and content id before sendComment runs, or it
 * throws. sendComment checks the text, locks the input and the button, and sends an
 * AddCommentParams tagged with a fresh request id. onTaskComplete accepts only the response
 * carrying that id. It then either clears the input and reply target and hands the posted comment
 * to the listener, or shows a localized error toast, and it unlocks the controls in both cases.
 */
package com.briravio.streetworkoutrankmanager.ui.controlls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import api.request.ApiMethod;
import api.request.ApiResponse;

import app.ui.binding.CommentPostBinding;

import app.comment.AddCommentParams;
import app.comment.CommentResponse;

import com.lanlator.common.dal.entities.User;
import com.lanlator.queryorm.lib.ActiveRecord;

import app.config.Settings;

import controls.CommentPostListener;

import dialogs.LoginDialogs;

import app.emoji.EmojiKeyboardController;

import app.enums.FeedItemType;


import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import app.i18n.TranslationStore;

import java.util.Objects;

import app.model.SelectableItemModel;

import app.billing.UserSession;

import tasks.ApiClient;
import tasks.TaskCallback;

import text.util.StringUtils;

public class UcCommentPost extends LinearLayout implements TaskCallback<ApiResponse> {
    Context context;
    EmojiconEditText commentInput;
    ImageButton sendButton;
    ImageButton emojiButton;
    UcCommentPost selfView;
    CommentPostListener listener;

    /**
     * Id of the most recent send; responses carrying any other id are ignored.
     */
    Long requestId;
    EmojiKeyboardController emojiPopup;

    FeedItemType commentType = null;
    /**
     * -1 marks the id as unset, and sendComment refuses to run until setExternalId changes it.
     */
    long externalId = -1;
    SelectableItemModel replyTo;



    public UcCommentPost(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        selfView = this;

        CommentPostBinding binding = CommentPostBinding.inflate(LayoutInflater.from(context), this, true);

        sendButton = binding.bPost;
        emojiButton = binding.bEmoticons;
        commentInput = binding.etText;

        if (!isInEditMode()) {
            // Tapping the field while offline prompts for login.
            commentInput.setOnClickListener(this::onInputClick);
            sendButton.setOnClickListener(this::onSendClick);
            commentInput.setHint(TranslationStore.lookup("st_your_comment"));

            // Skipped in the layout editor. Otherwise the stored logged-in user decides, once at
            // construction, whether the button works and whether the field can take focus.
            User currentUser = ActiveRecord.selectById(User.class, Settings.getLoggedUserId());
            sendButton.setEnabled(currentUser.isOnline());
            commentInput.setFocusable(currentUser.isOnline());
        }

        // Built even in edit mode, linking the emoji button to the text field.
        emojiPopup = new EmojiKeyboardController(this.context, binding.getRoot(), commentInput, emojiButton);
        emojiPopup.init();
    }

    private void onInputClick(View view) {
        showLoginIfOffline();
    }

    private void onSendClick(View view) {
        sendComment();
    }

    public void showLoginIfOffline() {
        if (!UserSession.getCurrentUser().isOnline()) {
            LoginDialogs.showLoginRequired(getContext());
        }
    }


    @Override
    public void onTaskComplete(ApiResponse apiResponse) {
        if (apiResponse.method == ApiMethod.apiCommentPost) {
            // Drops responses that belong to an earlier send.
            if (!Objects.equals(requestId, apiResponse.entityId)) {
                return;
            }

            if (apiResponse.success) {
                // A successful comment-post response is expected to be a CommentResponse that
                // carries the saved comment.
                CommentResponse commentResponse = (CommentResponse) apiResponse;
                commentInput.setText("");
                // With replyTo cleared, the next post is a top-level comment unless setReplyTo is
                // called again.
                replyTo = null;
                if (listener != null) {
                    listener.onCommentPosted(commentResponse.comment);
                }
            } else {
                Toast.makeText(context, app.api.ApiClient.localizeError(apiResponse.statusCode, apiResponse.errorText), Toast.LENGTH_LONG).show();
            }

            // Releases the lock set in sendComment after success or failure, so a failed post can
            // be retried.
            sendButton.setEnabled(true);
            commentInput.setEnabled(true);
        }
    }


    public void sendComment() {

        if (!UserSession.getCurrentUser().isOnline()) {
            LoginDialogs.showLoginRequired(getContext());
            return;
        }


        // Both values must be set through their setters; null and -1 mean unset.
        if (commentType == null | externalId == -1) {
            throw new IllegalArgumentException("comment prarameters not set");
        }


        // Trimming makes input of only spaces count as empty.
        String text = commentInput.getText().toString().trim();
        if (StringUtils.isEmpty(text)) {
            return;
        }

        // nothing typed beyond the "name, " reply prefix
        if (replyTo != null && (replyTo.label + ", ").startsWith(text)) {
            // This uses startsWith rather than equals because trim drops the trailing space. With
            // label "Ann" the prefix is "Ann, ", and the trimmed input "Ann," or "An" is a prefix
            // of it, so nothing is sent.
            return;
        }

        // The lock blocks a second send until the response arrives.
        sendButton.setEnabled(false);
        commentInput.setEnabled(false);
        // A fresh id per send lets onTaskComplete match only this request's answer.
        requestId = ApiClient.nextRequestId();

        AddCommentParams params = new AddCommentParams(requestId);
        params.contentType = commentType;
        params.contentId = externalId;
        // The reply target's sortOrder is sent as the id of the comment being answered.
        if (replyTo != null)
            params.replyToId = replyTo.sortOrder;
        params.text = text;
        // This view is the callback, so the result comes back through onTaskComplete.
        ApiClient client = new ApiClient(UcCommentPost.this);
        client.execute(params);
    }


    public void setCommentType(FeedItemType commentType) {
        this.commentType = commentType;
    }

    public void setExternalId(long externalId) {
        this.externalId = externalId;
    }

    public void setListener(CommentPostListener listener) {
        this.listener = listener;
    }

    /**
     * replyTo must not be null. Its label plus ", " is pre-filled with the caret at the end, and
     * sendComment checks against that prefix to skip empty replies.
     */
    public void setReplyTo(SelectableItemModel replyTo) {
        this.replyTo = replyTo;
        this.commentInput.setText(replyTo.label + ", ");
        commentInput.setSelection(commentInput.getText().length());
        commentInput.requestFocus();
    }
}
