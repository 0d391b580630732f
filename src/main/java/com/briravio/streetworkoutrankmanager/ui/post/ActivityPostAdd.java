/*
 * Lets the user write a post and send it to the server. A picked photo is first copied into the
 * cache directory, and a typed YouTube link is reduced to its video id. Either one becomes a
 * ListItemAttachment in attachmentsLayout, and that row starts its own upload. sendPost walks the
 * layout and refuses to send while any row lacks a server id. It then sends the text with each
 * row's id and type as an AddPostRequest. The reply returns through onTaskComplete and counts only
 * if it matches requestId.
 */
package com.briravio.streetworkoutrankmanager.ui.post;

import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.nau.streetworkoutrankmanager.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import api.request.ApiResponse;
import app.emoji.EmojiKeyboardController;
import app.i18n.TranslationStore;
import app.post.AddPostRequest;
import app.records.TimedEntry;
import app.ui.binding.ActivityPostAddBinding;
import app.youtube.YoutubeUrls;
import menus.MenuUtils;
import tasks.ApiClient;
import tasks.TaskCallback;
import text.util.StringUtils;

/**
 * Writes a new post: text with emoji and photo or video attachments, each uploaded as soon as it
 * is added. Sending waits for the uploads; a stored post returns RESULT_OK.
 */
public class ActivityPostAdd extends AppCompatActivity implements TaskCallback<ApiResponse> {
    /**
     * Set in onCreate, and every other method reads its views through it.
     */
    ActivityPostAddBinding binding;
    /**
     * Id of the latest AddPostRequest: null until the first send, and each send replaces it, so
     * only the newest reply is acted on.
     */
    Long requestId;

    /**
     * Activity result launchers must be registered before the activity starts, hence a field
     * initializer. Launching with a MIME type opens the content picker, which hands the chosen
     * Uri, or null on cancel, to onImagePicked.
     */
    final ActivityResultLauncher<String> imagePicker = registerForActivityResult(
            new ActivityResultContracts.GetContent(), this::onImagePicked);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPostAddBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(TranslationStore.lookup("st_content_post"));

        binding.textInput.setHint(TranslationStore.lookup("post_hint"));
        binding.photoButton.setOnClickListener(v -> onLoadImageClick());
        binding.videoButton.setOnClickListener(v -> onLoadVideoClick());
        // Wires the emoji button to a keyboard that types into textInput; the controller is not
        // kept in a field.
        new EmojiKeyboardController(this, binding.getRoot(), binding.textInput, binding.emoticonsButton).init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.post_add, menu);
        // The menu title is replaced with translated text at runtime instead of coming from the
        // menu resource.
        menu.findItem(R.id.action_done).setTitle(TranslationStore.lookup("send"));
        MenuUtils.styleMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen without setting a result, so the caller gets the default
        // RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.action_done) {
            sendPost();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onLoadImageClick() {
        imagePicker.launch("image/*");
    }

    /**
     * Copies the picked content into a cache file named post_photo_<millis>.jpg, so the upload can
     * read a plain File.
     */
    private void onImagePicked(Uri uri) {
        // Null means the picker was cancelled, and nothing is added.
        if (uri == null) return;
        File file = new File(getCacheDir(), "post_photo_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read reports no more bytes.
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
        } catch (IOException e) {
            // After a failed copy no attachment row is created.
            Toast.makeText(this, TranslationStore.lookup("st_unexpected_error"), Toast.LENGTH_LONG).show();
            return;
        }
        // The row is added only after the copy finishes, and setPhoto starts its upload at once.
        addAttachment().setPhoto(file);
    }

    public void onLoadVideoClick() {
        // A plain text field forms the dialog body; the link is read only when OK is pressed.
        final EditText input = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle(TranslationStore.lookup("sa_link_title"))
                .setView(input)
                .setNegativeButton(TranslationStore.lookup("sg_cancel"), null)
                .setPositiveButton(TranslationStore.lookup("ok_string"), (dialog, which) -> {
                    // extractVideoId returns null for text it cannot read as a YouTube link, which
                    // shows an error and adds nothing.
                    String videoId = YoutubeUrls.extractVideoId(input.getText().toString());
                    if (videoId == null)
                        Toast.makeText(this, TranslationStore.lookup("sa_bad_link"), Toast.LENGTH_LONG).show();
                    else
                        addAttachment().setVideo(videoId);
                })
                .show();
    }

    /**
     * Each row is appended as a direct child of attachmentsLayout, so sendPost can cast every
     * child to ListItemAttachment.
     */
    private ListItemAttachment addAttachment() {
        ListItemAttachment item = new ListItemAttachment(this);
        binding.attachmentsLayout.addView(item);
        return item;
    }

    /** Nothing is sent while an attachment is not stored yet, nor an empty post. */
    public void sendPost() {
        // Trimmed, so a message of only spaces counts as empty.
        String text = binding.textInput.getText().toString().trim();
        List<TimedEntry> attachments = new ArrayList<>();
        for (int i = 0; i < binding.attachmentsLayout.getChildCount(); i++) {
            ListItemAttachment item = (ListItemAttachment) binding.attachmentsLayout.getChildAt(i);
            // A single row still uploading or failed blocks the whole send; the user must wait or
            // retry that row.
            if (!item.isUploaded()) {
                Toast.makeText(this, TranslationStore.lookup("post_uploading"), Toast.LENGTH_SHORT).show();
                return;
            }
            // The post carries server ids, not files; item.id and item.type were set by that row's
            // own upload.
            attachments.add(new TimedEntry(item.id, item.type));
        }
        // Text alone, attachments alone or both may be sent: blank text with one uploaded photo
        // still goes out, while blank text with no rows returns silently.
        if (StringUtils.isEmpty(text) && attachments.isEmpty()) return;

        // A fresh id is stored before execute so that the reply can be matched to this send.
        requestId = ApiClient.nextRequestId();
        AddPostRequest request = new AddPostRequest(requestId);
        request.message = text;
        request.attachments = attachments;
        new ApiClient(this).execute(request);
    }

    @Override
    public void onTaskComplete(ApiResponse response) {
        // Ignores replies to any other request, such as an earlier send that a newer one replaced.
        if (!Objects.equals(requestId, response.entityId)) return;
        if (response.success) {
            // RESULT_OK tells the caller that the server stored the post.
            setResult(RESULT_OK);
            finish();
        } else {
            // On failure the screen stays open with its text and attachments, so pressing send
            // again repeats the request.
            Toast.makeText(this, app.api.ApiClient.localizeError(response.statusCode, response.errorText), Toast.LENGTH_LONG).show();
        }
    }
}
