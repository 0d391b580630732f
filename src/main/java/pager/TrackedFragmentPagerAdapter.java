/*
 * Base for a state pager that records each live fragment by position between instantiateItem and
 * destroyItem, so callers can reach the fragment currently at a position through getFragment.
 */
package pager;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class TrackedFragmentPagerAdapter<T extends Fragment> extends FragmentStatePagerAdapter
{
	/**
	 * Holds each fragment from instantiateItem until destroyItem is called for its position. getFragment
	 * returns null for positions not held.
	 */
	private SparseArray<T> fragmentsByPosition = new SparseArray<>();

	public TrackedFragmentPagerAdapter(FragmentManager fm)
	{
		super(fm);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		// The entry is removed before the base class destroys the fragment, so getFragment never
		// returns one that is being torn down.
		fragmentsByPosition.remove(position);
		super.destroyItem(container, position, object);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		T fragment = (T) super.instantiateItem(container, position);
		// Stored under its position, replacing any earlier entry there.
		this.fragmentsByPosition.put(position, fragment);
		return fragment;
	}

	public T getFragment(int position)
	{
		return fragmentsByPosition.get(position);
	}
}
