/*
 * Shows one attachment tile and runs its upload. setPhoto or setVideo sets type, loads a preview
 * with Picasso and calls upload. upload clears id, shows the overlay and progress ring, and sends
 * a PhotoAddRequest or VideoAddRequest. Photo uploads report bytes through onProgress. The reply
 * reaches onTaskComplete, which stores the server id or shows the warning icon. The post screen
 * checks isUploaded before sending, and requestId ties each reply to the latest upload.
 */
package com.briravio.streetworkoutrankmanager.ui.post;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Objects;

import api.request.ApiResponse;
import app.enums.ShareableType;
import app.net.FileRequestBody;
import app.net.UploadProgressListener;
import app.photo.PhotoAddRequest;
import app.photo.PhotoAddResult;
import app.ui.binding.ListItemAttachmentBinding;
import app.video.VideoAddRequest;
import app.video.VideoAddResult;
import app.youtube.YoutubeUrls;
import tasks.ApiClient;
import tasks.TaskCallback;

/**
 * One attachment of a new post: a photo file or a YouTube video, uploaded at once with a progress
 * ring. id stays 0 until the server has stored it; a failed upload shows the warning, which retries.
 */
public class ListItemAttachment extends FrameLayout implements TaskCallback<ApiResponse>, UploadProgressListener {
    ImageView ivClose;
    ImageView ivWarning;
    ImageView ivImage;
    DonutProgress pbProgress;
    View vOverlay;

    /**
     * Set by setPhoto or setVideo; upload and onTaskComplete both branch on it.
     */
    public ShareableType type;
    /**
     * Server id of the stored photo or video, 0 while uploading or after a failure.
     */
    public long id;
    File file;
    String youtubeId;
    /**
     * Id of the latest upload request: a retry replaces it and closing clears it, so only the
     * newest live upload matches.
     */
    Long requestId;

    public ListItemAttachment(Context context) {
        super(context);
        // Inflates with attach true, so the layout's views go straight into this FrameLayout.
        ListItemAttachmentBinding binding = ListItemAttachmentBinding.inflate(LayoutInflater.from(context), this, true);
        ivClose = binding.ivClose;
        ivWarning = binding.ivWarning;
        ivImage = binding.ivImage;
        pbProgress = binding.pbProgress;
        vOverlay = binding.vOverlay;
        ivClose.setOnClickListener(v -> onCloseClick());
        ivWarning.setOnClickListener(v -> onReloadClick());
    }

    public void setPhoto(File file) {
        type = ShareableType.photo;
        this.file = file;
        // fit and centerCrop scale the preview to fill the tile.
        Picasso.get().load(file).fit().centerCrop().into(ivImage);
        upload();
    }

    public void setVideo(String youtubeId) {
        type = ShareableType.video;
        this.youtubeId = youtubeId;
        Picasso.get().load(YoutubeUrls.getMqThumbnailUrl(youtubeId)).fit().centerCrop().into(ivImage);
        upload();
    }

    public boolean isUploaded() {
        return id > 0;
    }

    private void upload() {
        // Cleared first, so a retried row counts as not uploaded until its new reply arrives.
        id = 0;
        ivWarning.setVisibility(GONE);
        vOverlay.setVisibility(VISIBLE);
        pbProgress.setProgress(0);
        pbProgress.setVisibility(VISIBLE);
        requestId = ApiClient.nextRequestId();
        if (type == ShareableType.photo) {
            PhotoAddRequest request = new PhotoAddRequest(requestId);
            // The body reports written bytes to this view's onProgress; the type is image/jpeg,
            // matching the .jpg cache file.
            request.photo = new FileRequestBody(file, "image/jpeg", this);
            new ApiClient(this).execute(request);
        } else {
            VideoAddRequest request = new VideoAddRequest(requestId);
            // A video is sent as its YouTube id in the title field; no file is uploaded.
            request.videoTitle = youtubeId;
            new ApiClient(this).execute(request);
        }
    }

    /** Called on the upload thread with the bytes sent so far. */
    @Override
    public void onProgress(long bytesWritten) {
        // The max with 1 keeps the divisor above zero for an empty file; 40960 of 81920 bytes
        // gives 50.
        long length = Math.max(file.length(), 1);
        // post runs the update on the UI thread, because views may not be touched from the upload
        // thread.
        post(() -> pbProgress.setProgress((int) (bytesWritten * 100 / length)));
    }

    @Override
    public void onTaskComplete(ApiResponse response) {
        // Replies to an older try or to a closed tile do not match and are ignored.
        if (!Objects.equals(requestId, response.entityId)) return;
        pbProgress.setVisibility(GONE);
        if (response.success) {
            // The result class is chosen by type, and the id read from it is what isUploaded and
            // sendPost use.
            id = type == ShareableType.photo ? ((PhotoAddResult) response).id : ((VideoAddResult) response).videoId;
            vOverlay.setVisibility(GONE);
        } else {
            // The warning icon also serves as the retry button, wired in the constructor.
            ivWarning.setVisibility(VISIBLE);
            Toast.makeText(getContext(), app.api.ApiClient.localizeError(response.statusCode, response.errorText), Toast.LENGTH_SHORT).show();
        }
    }

    /** Drops the attachment; a reply still on its way is then ignored. */
    public void onCloseClick() {
        // Removing the view also takes it out of the layout that sendPost reads.
        requestId = null;
        ((ViewGroup) getParent()).removeView(this);
    }

    public void onReloadClick() {
        // Sends the same file or video id again under a new request id.
        upload();
    }
}
