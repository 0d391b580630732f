/*
 * Shows one feed post with its comments. The post id comes from the "content_type" extra, or else
 * from the number after the last '-' in the opening link. loadPost fetches the post, and the
 * result, like every other request made here, returns to onTaskComplete, which branches on the
 * response's API method. The menu offers edit and delete for the user's own post and report for
 * anyone else's. Edit and delete show a progress dialog until their response arrives.
 */
package com.briravio.streetworkoutrankmanager.ui.post;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.nau.streetworkoutrankmanager.R;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import app.post.DeletePostRequest;
import app.post.EditPostRequest;
import app.post.GetPostRequest;
import app.post.AddPostResult;
import feed.FeedItem;
import dialogs.LoginDialogs;
import dialogs.ReportAbuseDialog;
import app.ui.binding.ActivityPostBinding;
import app.billing.UserSession;
import app.enums.FeedItemType;
import api.request.ApiResponse;
import api.request.ApiMethod;
import tasks.ApiClient;
import tasks.TaskCallback;
import app.i18n.TranslationStore;
import menus.MenuUtils;
import text.util.StringUtils;

public class ActivityPost extends AppCompatActivity implements TaskCallback<ApiResponse> {

	MenuItem editItem;
	MenuItem deleteItem;
	MenuItem reportItem;

	ActivityPostBinding binding;
	ActivityPost activity;

	/**
	 * Holds the post id. It is sent in the get and delete requests and passed to the comment list.
	 */
	private long contentType;
	private ProgressDialog progressDialog;
	private FeedItem post;

	/**
	 * Each holds the id generated for the latest request of its kind.
	 */
	Long loadRequestId;
	Long editRequestId;
	Long deleteRequestId;
	Long reportRequestId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		binding = ActivityPostBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		activity = this;

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setTitle(TranslationStore.lookup("st_content_post"));

		Bundle extras = getIntent().getExtras();
		// Extras take precedence over the link data.
		if(extras != null && extras.containsKey("content_type")) {
			contentType  = extras.getLong("content_type");
		}
		else {
			// the id is the part of the link after the last '-'
			String lastPathSegment = getIntent().getDataString();
			// For example, a link ending in "-42" gives 42. Without a '-', lastIndexOf returns -1
			// and the whole string is parsed. A link without a valid id closes the screen.
			String sid = lastPathSegment == null ? "" : lastPathSegment.substring(lastPathSegment.lastIndexOf('-') + 1);
			try {
				contentType = Long.parseLong(sid);
			} catch (NumberFormatException e) {
				finish();
				return;
			}
		}
		binding.loader.setMainView(binding.scrollView);
		// Try again fetches the whole post from scratch.
		binding.loader.setOnTryAgainListener(new View.OnClickListener() {

			@Override public void onClick(View v) {

				loadPost();
			}

		});
		loadPost();

	}

	private void loadPost() {

		// The loader shows progress until showPost or an error replaces it.
		binding.loader.showLoading();

		loadRequestId = ApiClient.nextRequestId();
		GetPostRequest request = new GetPostRequest(loadRequestId);
		request.id = this.contentType;

		new ApiClient(this).execute(request);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.post, menu);
		editItem = menu.findItem(R.id.action_edit);
		editItem.setTitle(TranslationStore.lookup("menu_edit_account"));

		deleteItem = menu.findItem(R.id.action_delete);
		deleteItem.setTitle(TranslationStore.lookup("menu_delete"));

		reportItem = menu.findItem(R.id.action_report_abuse);
		reportItem.setTitle(TranslationStore.lookup("st_report_abuse"));

		MenuUtils.styleMenu(menu);
		updateMenuVisibility();
		return true;
	}

	/**
	 * Called after the menu is created and again after the post loads, since either may come
	 * first. It does nothing until both exist.
	 */
	public void updateMenuVisibility() {

		if(this.editItem != null && this.post != null) {
			com.lanlator.common.dal.entities.User user = UserSession.getCurrentUser();
			// An own post shows edit and delete, and any other post shows report.
			boolean isMine = this.post.group.authorId == user.ExternalId;

			editItem.setVisible(isMine);
			deleteItem.setVisible(isMine);

			reportItem.setVisible(!isMine);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

			case android.R.id.home: {

				finish();
				return true;
			}

			case R.id.action_edit: {

				// null makes the editor start from the post's saved message.
				showEditDialog(null);
				return true;
			}

			case R.id.action_delete: {

				confirmDelete();
				return true;
			}

			case R.id.action_report_abuse: {

				// Offline users get a login prompt instead of the report dialog.
				if(!UserSession.getCurrentUser().isOnline()) {
					LoginDialogs.showLoginRequired(activity);
				}
				else {
					ReportAbuseDialog dialog = new ReportAbuseDialog();
					reportRequestId = ApiClient.nextRequestId();
					// This activity is the callback, so the report result lands in
					// onTaskComplete's apiContentReportAbuse branch.
					dialog.show(activity, this, this.post.group.id, FeedItemType.feed, reportRequestId);
				}
				return true;
			}

			default:

				return super.onOptionsItemSelected(item);
		}
	}

	private void confirmDelete() {

		new AlertDialog.Builder(activity)
				.setTitle(TranslationStore.lookup("wt_are_you_sure"))
				.setNegativeButton(TranslationStore.lookup("sg_cancel"), null)
				.setPositiveButton(TranslationStore.lookup("ok_string"),

						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {

								deleteRequestId = ApiClient.nextRequestId();
								DeletePostRequest request = new DeletePostRequest(deleteRequestId);
								// Delete uses the post id from the intent, while edit uses
								// post.group.id.
								request.id = contentType;

								new ApiClient(activity) .execute(request);
								showProgressDialog();
							}

						})
				.create().show();
	}

	private void showEditDialog(String defaultValue) {

		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setTitle(TranslationStore.lookup("st_your_comment"));

		final EmojiconEditText input = new EmojiconEditText(activity);
		input.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		input.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent));

		// After a failed save the editor reopens with the unsent text. A null or empty value falls
		// back to the saved message.
		if(StringUtils.isNullOrEmpty(defaultValue)) {

			input.setText(post.group.message);
		}
		else {
			input.setText(defaultValue);
		}
		dialog.setView(input);
		dialog.setPositiveButton(TranslationStore.lookup("st_save"),

				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {

						String value = input.getText().toString();
						editRequestId = ApiClient.nextRequestId();
						EditPostRequest request = new EditPostRequest(editRequestId);
						request.id = post.group.id;
						request.message = value;

						new ApiClient(activity).execute(request);
						showProgressDialog();
					}

				});

		dialog.setNegativeButton(TranslationStore.lookup("sg_cancel"), null);
		dialog.show();
	}

	@Override
	public void onTaskComplete(ApiResponse response) {

		if(response.method == ApiMethod.apiPostGet) {
			if(response.success) {
				FeedItem post = ((AddPostResult) response).item;
				showPost(post);
			}
			else {
				binding.loader.setError(app.api.ApiClient.localizeError(response.statusCode, response.errorText));
			}
		}

		if(response.method == ApiMethod.apiPostEdit) {
			hideProgressDialog();
			// The text is read back from the request carried by the response, so it matches
			// exactly what was sent.
			String comment = ((EditPostRequest)response.request).message;
			if(response.success) {
				// Updates the local model and rebinds it instead of fetching the post again.
				post.group.message = comment;
				binding.feed.setModel(post);
				Toast.makeText(activity, TranslationStore.lookup("post_saved"), Toast.LENGTH_SHORT).show();
			}
			else {
				// reopen the editor with the unsaved text
				Toast.makeText(activity, app.api.ApiClient.localizeError(response.statusCode, response.errorText), Toast.LENGTH_SHORT).show();
				showEditDialog(comment);
			}
		}

		else if(response.method == ApiMethod.apiPostDelete) {
			hideProgressDialog();
			if(response.success) {
				progressDialog.dismiss();
				// Returns result code 4 to the starting activity before closing.
				this.setResult(4);
				finish();
			}
			else {
				binding.loader.setError(app.api.ApiClient.localizeError(response.statusCode, response.errorText));
			}
		}

		else if(response.method == ApiMethod.apiContentReportAbuse) {
			if(!response.success) {
				Toast.makeText(activity, app.api.ApiClient.localizeError(response.statusCode, response.errorText), Toast.LENGTH_LONG).show();
			}
			else {
				Toast.makeText(activity, TranslationStore.lookup("tr_succes"), Toast.LENGTH_LONG).show();
			}
		}
	}

	private void showPost(FeedItem post) {

		// Switches the item to its full, expanded form before it is bound.
		post.isPreview = false;
		post.isExpanded = true;
		this.post = post;
		binding.loader.showMainView();
		binding.feed.setModel(this.post);
		binding.commentList.setupComments(contentType, FeedItemType.feed, binding.commentPost);
		binding.commentList.setParentScrollview(binding.scrollView);
		// The post's author is known only now, so menu visibility is refreshed.
		updateMenuVisibility();
	}

	private void hideProgressDialog() {

		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				// Hiding keeps the instance for reuse by showProgressDialog.
				progressDialog.hide();
			}
		}
	}

	private void showProgressDialog() {

		// Created once, on first use. It cannot be cancelled, so the user waits for the response.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setTitle(TranslationStore.lookup("tr_wait"));
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
		}
		progressDialog.show();
	}

}
