/*
 * Pager whose pages fan out from a center position. Pages before the center get SortDirection.up,
 * and the center and later pages get down. Each page's fragment is built by the subclass from its
 * distance to the center. Fragments are cached by position and are added and removed through this
 * adapter's own FragmentManager transactions. The page count is zero until setCount is called.
 */
package pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.enums.SortDirection;

import com.briravio.streetworkoutrankmanager.ui.usermenu.RatingPageFragment;

import java.util.HashMap;

public abstract class InfinitePagerAdapter extends FragmentStatePagerAdapter
{
	/**
	 * Holds fragments built by getItem, keyed by position. A cached fragment is returned instead
	 * of building a new one, and destroyItem drops the entry for its position.
	 */
	private HashMap<Integer, RatingPageFragment> cachedFragments = new HashMap<>();
	FragmentManager                              fragmentManager;
	int                                          count;
	/**
	 * Pages on either side of this position are counted as distance from it.
	 */
	int                                          centerPosition   = 5000;

	public InfinitePagerAdapter(FragmentManager fm)
	{
		super(fm);
		this.fragmentManager = fm;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.remove((Fragment) object);
		transaction.commit();
		// The cache entry is removed only if it holds this exact object, so a newer fragment
		// cached for the position survives.
		if (cachedFragments.get(position) == object)
		{
			cachedFragments.remove(position);
		}
	}

	@Override
	public int getCount()
	{
		return count;
	}

	@Override
	public boolean isViewFromObject(View view, Object fragment)
	{
		return ((Fragment) fragment).getView() == view;
	}

	@Override
	public Fragment getItem(int position)
	{
		if (cachedFragments.containsKey(position))
		{
			return cachedFragments.get(position);
		}

		// Distances on the up side are shifted by one, so both sides start at 0. For example, 4999
		// gives up with 0, 5000 gives down with 0, and 5001 gives down with 1.
		SortDirection fragmentType = position < centerPosition ? SortDirection.up : SortDirection.down;
		int diff = Math.abs(centerPosition - position);

		RatingPageFragment counterFragment = createPageFragment(
				fragmentType == SortDirection.up ? diff - 1 : diff, fragmentType);
		cachedFragments.put(position, counterFragment);
		return counterFragment;
	}

	public int getCenterPosition()
	{
		return centerPosition;
	}

	@Override
	public Fragment instantiateItem(ViewGroup container, int position)
	{
		Fragment fragment = getItem(position);

		FragmentTransaction transaction = this.fragmentManager.beginTransaction();
		// The tag includes the position, so each page's fragment can be looked up by its position.
		transaction.add(container.getId(), fragment, "fragment:" + position);
		// commit schedules the transaction rather than running it at once.
		transaction.commit();

		return fragment;
	}

	public void clearCache()
	{
		// Replacing the map forgets the cached fragments but does not remove them from the
		// FragmentManager. After this, destroyItem finds no matching entry for them.
		cachedFragments = new HashMap<>();
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	public abstract RatingPageFragment createPageFragment(int diff, SortDirection sortDirection);
}
