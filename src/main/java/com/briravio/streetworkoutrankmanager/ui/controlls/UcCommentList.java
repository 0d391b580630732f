/*
 * Scrolling comment list for one content item, with a separate post box. setupComments must run
 * first: it stores the item id and type, wires the post box, builds the adapter and starts
 * loading. Each load asks for comments older than sectionMinTime. onTaskComplete prepends the
 * batch, updates the time cursors and shows "show more" while older comments remain. Deletion goes
 * through a confirm dialog and a delete request. New posts are appended and scrolled into view.
 */
package com.briravio.streetworkoutrankmanager.ui.controlls;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.briravio.streetworkoutrankmanager.ui.ListItemComment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import alerts.ConfirmDialog;

import api.request.ApiMethod;
import api.request.ApiResponse;

import app.ui.binding.CommentListBinding;
import app.ui.binding.ListItemCommentBinding;

import app.comment.CommentDeleteParams;
import app.comment.CommentListResponse;
import app.comment.CommentsParams;

import dialogs.LoginDialogs;

import app.enums.FeedItemType;


import controls.CommentPostListener;

import app.list.DividerItemDecoration;
import app.list.ModelListAdapter;
import com.briravio.streetworkoutrankmanager.adapters.recycler.AbstractGenericAdapterWithFooter;

import app.i18n.TranslationStore;

import app.model.SelectableItemModel;

import app.billing.UserSession;

import tasks.ApiClient;
import tasks.TaskCallback;

public class UcCommentList extends NestedScrollView implements TaskCallback<ApiResponse> {

    Context context;
    UcCommentList self;

    private AbstractGenericAdapterWithFooter<SelectableItemModel> adapter;
    CommentListBinding binding;
    UcCommentPost commentPost;
    NestedScrollView parentScrollView;

    /**
     * Both come from each list response; sectionMinTime starts at 0 for the first request and
     * afterwards holds the oldest time fetched.
     */
    long totalMinTime = 0;
    long sectionMinTime = 0;

    long externalId;
    FeedItemType commentType;

    /**
     * Id of the newest list request; responses carrying any other id are dropped, so only the
     * latest load updates the list.
     */
    Long pendingRequestId;
    Long deleteRequestId;
    /**
     * Attached to every comment model: a selection makes it the reply target, a removal asks for
     * confirmation and deletes it.
     */
    SelectableItemModel.SelectionListener actionListener = new SelectableItemModel.SelectionListener() {
        @Override
        public void onAdded(SelectableItemModel model) {

            commentPost.setReplyTo(model);
        }

        @Override
        public void onRemoved(final SelectableItemModel model) {

            // Offline users get a login prompt and nothing is removed.
            if (!UserSession.getCurrentUser().isOnline()) {
                LoginDialogs.showLoginRequired(getContext());
                return;
            }

            ConfirmDialog.show(context, TranslationStore.lookup("wt_are_you_sure"),
                    null, null, null,
                    (dialog, which) -> deleteComment(model, dialog, which), null);
        }

        // The item leaves the adapter at once, before the server replies.
        private void deleteComment(SelectableItemModel model, DialogInterface dialog, int p) {

            adapter.removeItem(model);
            deleteRequestId = ApiClient.nextRequestId();
            CommentDeleteParams params = new CommentDeleteParams(deleteRequestId);
            // The model's sortOrder is sent as the comment id.
            params.commentId = model.sortOrder;

            new ApiClient(UcCommentList.this.self).execute(params);
        }
    };

    public UcCommentList(Context context, AttributeSet attrs) {

        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {

        this.context = context;
        self = this;

        // In layout preview nothing is inflated and binding stays null, hence the early return
        // below.
        if (!isInEditMode()) {

            binding = CommentListBinding.inflate(LayoutInflater.from(context), this, true);
            binding.loadMore.setOnClickListener(this::onLoadMoreClick);
        }

        if (isInEditMode())
            return;

        // After a load error, the retry button restores the list view and loads again from the
        // current cursor.
        binding.loader.setOnTryAgainListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                binding.loader.showMainView();
                loadComments();
            }
        });
    }

    private void onLoadMoreClick(View v) {

        loadComments();
    }

    /**
     * Posting defers the scroll until the freshly appended row is laid out; with a parent scroll
     * view set, that view is scrolled instead of this one.
     */
    private void scrollToBottom() {

        if (parentScrollView != null) {
            parentScrollView.post(new Runnable() {
                @Override
                public void run() {

                    parentScrollView.scrollTo(0, binding.recycler.getBottom());
                }
            });

        } else {
            self.post(new Runnable() {
                @Override
                public void run() {

                    self.scrollTo(0, binding.recycler.getBottom());
                }
            });
        }
    }

    public void loadComments() {

        // The footer acts as a loading row until the matching response removes it.
        adapter.addFooter();

        // Replacing the pending id makes any earlier load still in flight be ignored.
        Long requestId = pendingRequestId = ApiClient.nextRequestId();
        CommentsParams params = new CommentsParams(requestId);
        params.contentId = externalId;
        params.contentType = commentType;
        // 0 on the first call, then the oldest time reached, so each click fetches the next older
        // batch.
        params.maxTime = sectionMinTime;

        (new ApiClient(this)).execute(params);
    }

    @Override
    public void onTaskComplete(ApiResponse response) {

        ApiMethod action = response.method;

        if (action == ApiMethod.apiCommentGet) {

            if (!Objects.equals(pendingRequestId, response.entityId))
                return;

            // Removed before checking success, so the footer never lingers after success or error.
            adapter.removeFooter();
            if (response.success) {
                CommentListResponse commentListResponse = (CommentListResponse)response;
                sectionMinTime = commentListResponse.sectionMinTime;
                totalMinTime = commentListResponse.totalMinTime;

                // Older comments remain while the two times differ: with total 100 and section 250
                // the button shows; once both are 100 it hides.
                binding.loadMore.setVisibility(totalMinTime != sectionMinTime ? VISIBLE : GONE);

                // The post box, hidden at setup, appears after the first successful load and hides
                // again on error.
                if (commentPost.getVisibility() != VISIBLE)
                    commentPost.setVisibility(VISIBLE);

                if (commentListResponse.comments.size() > 0) {
                    for (SelectableItemModel m : commentListResponse.comments) {
                        m.setListener(actionListener);
                    }

                    // Older batches go above the current items, keeping newest comments at the
                    // bottom.
                    adapter.prependAll(commentListResponse.comments);
                }

                // Counted after prepending, so the message appears only when nothing at all has
                // loaded.
                if (adapter.getItemCount() == 0) {
                    binding.loader.setMessage(TranslationStore.lookup(
                            "st_no_comments_yet"));
                }
            } else {

                binding.loader.setError(TranslationStore.lookup("err_load_error"));
                commentPost.setVisibility(GONE);
            }

        } else  if (action == ApiMethod.apiCommentEdit ||
                    action == ApiMethod.apiCommentDelete) {

            // Edit and delete replies share this branch; only failures are shown, as a localized
            // toast.
            if (!response.success) {

                Toast.makeText(context, app.api.ApiClient.localizeError(
                        response.statusCode,
                        response.errorText), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void setupComments(long externalId, FeedItemType commentType, UcCommentPost commentPost) {

        this.externalId = externalId;
        this.commentType = commentType;
        this.commentPost = commentPost;

        // Hidden until the first load succeeds.
        this.commentPost.setVisibility(GONE);
        this.commentPost.setCommentType(commentType);
        this.commentPost.setExternalId(externalId);
        this.commentPost.setListener(new CommentPostListener() {
            @Override
            public void onCommentPosted(SelectableItemModel item) {

                // Clears any empty or error message before appending the new comment at the
                // bottom.
                binding.loader.showMainView();
                item.setListener(actionListener);
                adapter.appendItem(item);
                scrollToBottom();
            }
        });

        binding.loadMore.setText(TranslationStore.lookup("st_show_more"));
        // Lets the recycler scroll with this view rather than on its own.
        binding.recycler.setNestedScrollingEnabled(false);

        List<SelectableItemModel> items = new ArrayList<SelectableItemModel>();
        adapter = new ModelListAdapter<>(
                context, ListItemCommentBinding.class, items, ListItemComment.class);
        binding.recycler.setAdapter(adapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        binding.recycler.setLayoutManager(mLayoutManager);
        binding.recycler.addItemDecoration(new DividerItemDecoration(context));

        loadComments();
    }

    /**
     * Makes scrollToBottom scroll the given outer view instead of this one when the list is nested
     * inside it.
     */
    public void setParentScrollview(NestedScrollView scrollView) {

        this.parentScrollView = scrollView;
    }
}
