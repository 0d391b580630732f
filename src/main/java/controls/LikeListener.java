package controls;

/** Told by UcLikeCounter when the server confirms a like or unlike. */
public interface LikeListener {
    void onLikeChanged(boolean isLiked, int likeCount);
}
