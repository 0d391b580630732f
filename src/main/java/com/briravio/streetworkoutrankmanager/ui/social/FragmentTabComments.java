/*
 * Shows a comment list and a comment-posting control for one item of content. onCreateView
 * inflates the layout and binds both controls. It then reads the external id and content type from
 * the fragment arguments and passes them, together with the posting control, to the list's init.
 */
package com.briravio.streetworkoutrankmanager.ui.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcCommentList;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcCommentPost;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.enums.ContentType;

public class FragmentTabComments extends Fragment {
  private View rootView;
  public ContentType contentType;

  @BindView(R.id.ucCommentPost)
  UcCommentPost ucCommentPost;
  @BindView(R.id.ucCommentList)

  UcCommentList ucCommentList;
  public FragmentTabComments() {
    // Required empty public constructor
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_tab_comments, container, false);
    // Binding has to come before init below, because ucCommentList and ucCommentPost are only
    // filled in here.
    ButterKnife.bind(this, rootView);

    // Arguments must be set before the view is created. "content_type" must hold the exact name of
    // a ContentType constant, since valueOf throws on any other string or on null.
    Bundle bundle = this.getArguments();
    long idExternal = bundle.getLong("ID_EXTERNAL");
    contentType = ContentType.valueOf(bundle.getString("content_type"));

    // The list receives the posting control as well, so the two work on the same content id and
    // type.
    ucCommentList.init(idExternal, contentType, ucCommentPost);

    return rootView;
  }
}
