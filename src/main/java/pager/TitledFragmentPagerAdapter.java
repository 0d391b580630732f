/*
 * Pager over a fixed list of pages. addFragment appends a fragment and its title together, so
 * index i in both lists belongs to the same page. The page count is the number of fragments.
 */
package pager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TitledFragmentPagerAdapter extends FragmentPagerAdapter
{
	private final List<Fragment> fragments = new ArrayList<>();
	private final List<String>   titles    = new ArrayList<>();

	public TitledFragmentPagerAdapter(FragmentManager fm)
	{
		super(fm);
	}

	@Override
	public int getCount()
	{
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		return titles.get(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		// Stores the fragment the base class returned. This can be one the FragmentManager
		// restored rather than the one originally added, so getItem stays in step with what is
		// shown.
		fragments.set(position, fragment);
		return fragment;
	}

	@Override
	public Fragment getItem(int position)
	{
		return fragments.get(position);
	}

	public void addFragment(Fragment fragment, String title)
	{
		// Both lists grow together. Adding to only one would shift titles against pages, or make
		// getPageTitle throw.
		this.fragments.add(fragment);
		this.titles.add(title);
	}
}
