/*
 * Shows one leaderboard row for a RecordModel: a "rating. note" title, a bold repeats value, a
 * progress bar and a round avatar, highlighting the row whose id matches the one passed in. The
 * child views are found once in initView, and bind fills them for each item.
 */
package com.briravio.streetworkoutrankmanager.ui.usermenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briravio.streetworkoutrankmanager.MyApplication;
import com.briravio.streetworkoutrankmanager.tools.Str.HtmlTools;
import com.nau.streetworkoutrankmanager.R;
import com.squareup.picasso.Picasso;

import app.i18n.TranslationStore;
import transformations.CircleTransformation;
import app.model.RecordModel;
import app.net.url.ServerUrls;
import dialogs.LoginDialogs;

public class UserRatingItemView extends LinearLayout {
    Context context;
    UserRatingItemView self;
    RecordModel item;

    TextView titleText;
    private TextView ratingText;
    ImageView imageView;
    private ProgressBar ratingBar;


    public UserRatingItemView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        self = this;

        // Inflates with this as parent, so the layout's views are attached to this row and found
        // through it.
        LinearLayout l = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.listitem_user_rating, this);

        titleText = l.findViewById(R.id.tvTitle);
        imageView = l.findViewById(R.id.ivImage);
        ratingText = l.findViewById(R.id.tvRating);
        ratingBar = l.findViewById(R.id.pbRating);

        imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void bind(RecordModel item, long mRatingId) {
        this.item = item;
        // The title joins rating and note, so rating 3 with note "x" reads "3. x".
        titleText.setText(String.format("%s. %s", item.rating, item.note));
        ratingText.setText(HtmlTools.fromHtml(String.format("%s: <b>%s</b>", TranslationStore.translateFormatted("tab_rating_label"), item.repeats)));

        // The bar's maximum is duration and its fill is repeats, so duration 50 with repeats 20
        // fills 40 percent.
        ratingBar.setMax(item.duration);
        ratingBar.setProgress(item.repeats);

        // The avatar URL is built from recordId.
        Picasso.get().load(ServerUrls.profilePhotoUrl(this.item.recordId, ServerUrls.PhotoSize.sml)).transform(new CircleTransformation()).placeholder(LoginDialogs.getProfileDefaultRoundedRes()).into(imageView);
        // The row whose recordId equals mRatingId gets the highlight color and every other row the
        // surface color, set on each bind so a reused view does not keep an old highlight.
        if (mRatingId == item.recordId) {
            setBackgroundColor(androidx.core.content.ContextCompat.getColor(MyApplication.instance, R.color.listiItemHighligtedBackground));
        } else {
            setBackgroundColor(androidx.core.content.ContextCompat.getColor(MyApplication.instance, R.color.surface));
        }
    }
}
