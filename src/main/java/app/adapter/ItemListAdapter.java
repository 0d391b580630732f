/*
 * Backs a ListView with a caller's list plus at most one trailing progress row. getCount adds that
 * row while loading, or while totalCount is above the number of items held. Two view types keep
 * recycled progress rows apart from item rows. getView builds a row through createRow and then
 * binds the item according to the row's class.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.briravio.streetworkoutrankmanager.ui.AchievementItemView;
import com.briravio.streetworkoutrankmanager.ui.ModelView;
import com.briravio.streetworkoutrankmanager.ui.usermenu.NotificationView;
import com.briravio.streetworkoutrankmanager.ui.usermenu.UserRatingItemView;
import com.lanlator.common.models.IModel;
import com.lanlator.common.models.NotificationModel;
import com.nau.streetworkoutrankmanager.R;

import java.util.Arrays;
import java.util.List;

import app.model.RecordModel;
import app.model.TrainingItemModel;

/**
 * ListView adapter. Rows are made from the given ModelView class (with (Context) or, given a
 * binding class, (Context, Class)); without one, from the item type: achievements, notifications
 * and rating records. A progress row ends the list while loading or while more items are known
 * to exist.
 */
public class ItemListAdapter<T, V> extends BaseAdapter {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    /**
     * Kept by reference and not copied: getView reads the caller's list, so changes to it show
     * after notifyDataSetChanged.
     */
    private final List<T> items;
    private final Class<?> bindingClass;
    private final Class<V> rowClass;

    /** Items are loaded page by page; getLastPosition reports the total. */
    public boolean paging;
    /** Achievement rows show their title only, not the position and user. */
    public boolean compactMode;

    private boolean loading;
    private int totalCount;
    private long userExternalId;

    public ItemListAdapter(Context context, List<T> items) {
        this(context, null, items, null);
    }

    public ItemListAdapter(Context context, T[] items) {
        this(context, null, Arrays.asList(items), null);
    }

    public ItemListAdapter(Context context, List<T> items, Class<V> rowClass) {
        this(context, null, items, rowClass);
    }

    /**
     * A null bindingClass selects rowClass's (Context) constructor; otherwise the (Context, Class)
     * constructor gets bindingClass.
     */
    public ItemListAdapter(Context context, Class<?> bindingClass, List<T> items, Class<V> rowClass) {
        this.context = context;
        this.bindingClass = bindingClass;
        this.items = items;
        this.rowClass = rowClass;
    }

    public List<T> getItems() {
        return items;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so the footer changes only at the next notify, such as
     * from setLoading.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /** The list is complete with count items. */
    public void setEndReached(int count) {
        // Same effect as setTotalCount: with count equal to the items held, the footer goes away
        // once loading is false.
        totalCount = count;
    }

    /** The number of items the paged list holds in all, or -1 when it is not paged. */
    public int getLastPosition() {
        return paging ? totalCount : -1;
    }

    /** The rating row of this user is highlighted. */
    public void setUserExternalId(long userExternalId) {
        this.userExternalId = userExternalId;
    }

    /**
     * With 20 items, totalCount 50 and no loading, the footer shows and getCount is 21; with
     * totalCount 20 or 0 it is 20.
     */
    private boolean hasFooter() {
        return loading || totalCount > items.size();
    }

    @Override
    public int getCount() {
        return items.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public T getItem(int position) {
        // The footer position gives null.
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only item rows can be clicked; the progress row cannot.
        return getItemViewType(position) == TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            // The ListView recycles only a view of the same type, so a reused footer is always a
            // progress view.
            return convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.progress, parent, false);
        }
        T item = items.get(position);
        View row = convertView != null ? convertView : createRow(item);
        // A ModelView row is tried first and needs an IModel item, or the cast throws. A row of
        // none of these classes is returned unbound.
        if (row instanceof ModelView) {
            ((ModelView) row).setModel((IModel) item);
        } else if (row instanceof AchievementItemView) {
            AchievementItemView view = (AchievementItemView) row;
            view.showPosition = !compactMode;
            view.showName = !compactMode;
            view.setModel((TrainingItemModel) item);
        } else if (row instanceof NotificationView) {
            ((NotificationView) row).setModel((NotificationModel) item);
        } else if (row instanceof UserRatingItemView) {
            ((UserRatingItemView) row).bind((RecordModel) item, userExternalId);
        }
        return row;
    }

    private View createRow(T item) {
        // Without rowClass the row follows the item's type, and any other type throws. Reflection
        // failures are wrapped in IllegalStateException with the cause kept.
        if (rowClass == null) {
            if (item instanceof TrainingItemModel) return new AchievementItemView(context);
            if (item instanceof NotificationModel) return new NotificationView(context);
            if (item instanceof RecordModel) return new UserRatingItemView(context);
            throw new IllegalArgumentException("No row for " + item.getClass());
        }
        try {
            return (View) (bindingClass == null
                    ? rowClass.getConstructor(Context.class).newInstance(context)
                    : rowClass.getConstructor(Context.class, Class.class).newInstance(context, bindingClass));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create row " + rowClass, e);
        }
    }
}
