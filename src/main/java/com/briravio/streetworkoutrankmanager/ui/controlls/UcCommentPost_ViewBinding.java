/*
 * Binds the post button, the emoticon button and the emoji edit text of a UcCommentPost. The post
 * button's listener calls postClick through its b override, and the text field's listener calls
 * etClick. Both views with listeners are kept so that unbind can clear them in the order they were
 * set.
 */
package com.briravio.streetworkoutrankmanager.ui.controlls;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;

import com.nau.streetworkoutrankmanager.R;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import u1.b_2;
import u1.c_2;

public class UcCommentPost_ViewBinding implements Unbinder {
    public UcCommentPost_ViewBinding(final UcCommentPost target, View source) {
        View view;
        view = c_2.d(source, R.id.bPost, "field 'bPost' and method 'postClick'");
        target.bPost = c_2.b(view, R.id.bPost, "field 'bPost'", ImageButton.class);
        postView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.postClick();
            }
        });
        // bEmoticons is stored without a listener, unlike the two views around it.
        target.bEmoticons = c_2.e(source, R.id.bEmoticons, "field 'bEmoticons'", ImageButton.class);
        View view2;
        view2 = c_2.d(source, R.id.etText, "field 'etText' and method 'etClick'");
        target.etText = c_2.b(view2, R.id.etText, "field 'etText'", EmojiconEditText.class);
        etTextView = view2;
        view2.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.etClick();
            }
        });
    }

    @Override
    public void unbind() {
        // unbind expects a completed constructor and can run only once. If either kept reference
        // is null, it throws NullPointerException.
        postView.setOnClickListener(null);
        postView = null;
        etTextView.setOnClickListener(null);
        etTextView = null;
    }

    private View postView;
    private View etTextView;
}
