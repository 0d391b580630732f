/*
 * Pager with one page per day, where a position is the number of days since the epoch. Page titles
 * and fragments are built from a Calendar derived from the position. getPosition maps a Calendar
 * back to its position.
 */
package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import dates.DateUtils2;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public abstract class DatePagerAdapter<T extends Fragment> extends TrackedFragmentPagerAdapter<T>
{
	public DatePagerAdapter(FragmentManager fragmentManager)
	{
		super(fragmentManager);
	}

	private Calendar toCalendar(int position)
	{
		if (position < 0)
		{
			throw new IllegalArgumentException("position cannot be negative");
		}

		// Converts days to milliseconds: position 1 gives 86,400,000.
		long delta = TimeUnit.DAYS.toMillis(position);
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(delta);

		// apply timezone offset
		delta -= cal.getTimeZone().getOffset(cal.getTimeInMillis());
		cal.setTimeInMillis(delta);
		return cal;
	}

	@Override
	public int getCount()
	{
		// one page per day
		return 73413;
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		return formatTitle(toCalendar(position));
	}

	@Override
	public Fragment getItem(int position)
	{
		return createFragment(toCalendar(position));
	}

	public int getPosition(Calendar cal)
	{
		if (cal != null)
		{
			Calendar currentWorkoutCal = Calendar.getInstance();
			currentWorkoutCal.setTimeInMillis(cal.getTimeInMillis());
			DateUtils2.startOfDay(currentWorkoutCal);

			// Adding the offset to the local start of day gives the UTC-midnight value, and
			// integer division then yields days. For example, in UTC+2, local midnight of day 1 is
			// 79,200,000; adding 7,200,000 gives 86,400,000, and dividing by 8.64E07 gives
			// position 1.
			double fromTime = currentWorkoutCal.getTimeInMillis()
					+ currentWorkoutCal.getTimeZone().getOffset(currentWorkoutCal.getTimeInMillis());
			// milliseconds per day
			return (int) (fromTime / 8.64E07);
		}

		// A null calendar maps to the first page.
		return 0;
	}

	public String formatTitle(Calendar cal)
	{
		return DateUtils2.format(cal.getTimeInMillis(), 2);
	}

	public abstract Fragment createFragment(Calendar cal);
}
