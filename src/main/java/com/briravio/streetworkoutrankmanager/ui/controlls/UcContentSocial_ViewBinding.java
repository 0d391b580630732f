/*
 * Connects a UcContentSocial to its layout by storing its child views, looked up by id, in the
 * target's fields. It installs four listeners whose b overrides call commentClick, shareClick,
 * favoriteClick and mainClick. The fourth listener goes on source itself rather than on a child.
 * Each view with a listener is kept in a private field so that unbind can remove the listener and
 * drop the reference, in comment, share, favorite, main order.
 */
package com.briravio.streetworkoutrankmanager.ui.controlls;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.nau.streetworkoutrankmanager.R;

import u1.b_2;
import u1.c_2;

public class UcContentSocial_ViewBinding implements Unbinder {
    public UcContentSocial_ViewBinding(final UcContentSocial target, View source) {
        target.ivComment = c_2.e(source, R.id.ivComment, "field 'ivComment'", ImageView.class);
        target.tvCommented = c_2.e(source, R.id.tvCommented, "field 'tvCommented'", TextView.class);
        target.llMain = c_2.e(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
        target.ucLikeCounter = c_2.e(source, R.id.ucLikeCounter, "field 'ucLikeCounter'", UcLikeCounter.class);
        target.ucRatingCounter = c_2.e(source, R.id.ucRatingCounter, "field 'ucRatingCounter'", UcRatingCounter.class);
        target.llViews = c_2.e(source, R.id.llViews, "field 'llViews'", LinearLayout.class);
        View view;
        // llComment, llShare and llFavortite each follow one pattern. The view is looked up once,
        // the c_2.b result is stored in the field, and the view is kept for unbind and given the
        // listener.
        view = c_2.d(source, R.id.llComment, "field 'llComment' and method 'commentClick'");
        target.llComment = c_2.b(view, R.id.llComment, "field 'llComment'", LinearLayout.class);
        commentView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.commentClick();
            }
        });
        target.llTimer = c_2.e(source, R.id.llTimer, "field 'llTimer'", LinearLayout.class);
        View view2;
        view2 = c_2.d(source, R.id.llShare, "field 'llShare' and method 'shareClick'");
        target.llShare = c_2.b(view2, R.id.llShare, "field 'llShare'", LinearLayout.class);
        shareView = view2;
        view2.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.shareClick();
            }
        });
        target.tvViews = c_2.e(source, R.id.tvViews, "field 'tvViews'", TextView.class);
        target.tvTime = c_2.e(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        View view3;
        // The spelling llFavortite is shared by R.id and the target field; changing it on one side
        // only stops this class compiling.
        view3 = c_2.d(source, R.id.llFavortite, "field 'llFavortite' and method 'favoriteClick'");
        target.llFavortite = c_2.b(view3, R.id.llFavortite, "field 'llFavortite'", LinearLayout.class);
        favoriteView = view3;
        view3.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.favoriteClick();
            }
        });
        target.ivFavorite = c_2.e(source, R.id.ivFavorite, "field 'ivFavorite'", ImageView.class);
        View view4;
        // mainView is the source view itself rather than a child found by id, so mainClick is tied
        // to the control's root.
        view4 = source;
        mainView = view4;
        view4.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.mainClick();
            }
        });
    }

    private View commentView;
    private View shareView;
    private View favoriteView;
    private View mainView;

    @Override
    public void unbind() {
        // Each field is nulled right after its listener is cleared, so unbind can run only once; a
        // second call throws NullPointerException at commentView.
        commentView.setOnClickListener(null);
        commentView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        favoriteView.setOnClickListener(null);
        favoriteView = null;
        mainView.setOnClickListener(null);
        mainView = null;
    }
}
