/*
 * Shows the comment list for one content item. onCreateView inflates the tab layout, reads the
 * item's id and FeedItemType from the arguments, and hands them, together with the post control
 * from the same layout, to the comment list's setupComments.
 */
package app.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ui.binding.TabCommentsBinding;
import app.enums.FeedItemType;

public class DetailFragment extends Fragment {
    public FeedItemType contentType;

    DetailFragment self;
    TabCommentsBinding binding;
    private View rootView;

    public DetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TabCommentsBinding.inflate(inflater, container, false);
        rootView = binding.getRootView();

        self = this;

        // Arguments must be set before the view is created. A missing bundle fails here, and
        // valueOf throws unless content_type names a FeedItemType constant exactly.
        Bundle args = this.getArguments();
        long externalId = args.getLong("ID_EXTERNAL");
        contentType = FeedItemType.valueOf(args.getString("content_type"));

        binding.commentList.setupComments(externalId, contentType, binding.commentPost);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
