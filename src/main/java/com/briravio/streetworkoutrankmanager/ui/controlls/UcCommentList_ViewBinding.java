/*
 * Fills UcCommentList's loader, load-more button and recycler from the source view. It makes the
 * load-more button's listener, through its b override, call cutomLoadMoreComments. loadMoreView
 * keeps the button so that unbind can remove that listener; the loader and recycler get no
 * listeners and need no release.
 */
package com.briravio.streetworkoutrankmanager.ui.controlls;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.nau.streetworkoutrankmanager.R;

import u1.b_2;
import u1.c_2;

public class UcCommentList_ViewBinding implements Unbinder {
    public UcCommentList_ViewBinding(final UcCommentList target, View source) {
        target.loader = c_2.e(source, R.id.loader, "field 'loader'", UcLoader.class);
        View view;
        view = c_2.d(source, R.id.bLoadMore, "field 'bLoadMore' and method 'cutomLoadMoreComments'");
        target.bLoadMore = c_2.b(view, R.id.bLoadMore, "field 'bLoadMore'", Button.class);
        loadMoreView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.cutomLoadMoreComments();
            }
        });
        target.recycler = c_2.e(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    private View loadMoreView;

    @Override
    public void unbind() {
        // A second unbind would find loadMoreView null and throw NullPointerException.
        loadMoreView.setOnClickListener(null);
        loadMoreView = null;
    }
}
