package controls;

import app.model.SelectableItemModel;

/** Told by UcCommentPost when the server has stored a new comment. */
public interface CommentPostListener {
    void onCommentPosted(SelectableItemModel item);
}
