/*
 * Binds UcLikeCounter's like icon and count text from the source view. It attaches to source
 * itself a listener whose b override calls likeClick. The root is kept in rootView only so that
 * unbind can clear that listener.
 */
package com.briravio.streetworkoutrankmanager.ui.controlls;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.nau.streetworkoutrankmanager.R;

import u1.b_2;
import u1.c_2;

public class UcLikeCounter_ViewBinding implements Unbinder {
    public UcLikeCounter_ViewBinding(final UcLikeCounter target, View source) {
        target.ivLike = c_2.e(source, R.id.ivLike, "field 'ivLike'", ImageView.class);
        target.tvLiked = c_2.e(source, R.id.tvLiked, "field 'tvLiked'", TextView.class);
        View view;
        view = source;
        rootView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.likeClick();
            }
        });
    }

    private View rootView;

    @Override
    public void unbind() {
        // Running unbind twice throws NullPointerException, since the first call nulls rootView.
        rootView.setOnClickListener(null);
        rootView = null;
    }
}
