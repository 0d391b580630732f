package controls;

/** Told by UcRatingCounter when the server returns the new average after the user rated. */
public interface RatingListener {
    void onRatingChanged(float rating, int votes);
}
