/*
 * Builds each row by reflection from rowClass, which must be a View with a public (Context)
 * constructor, or a public (Context, Class) constructor when bindingClass is non-null. It binds a
 * row by casting it to ModelView and the item to IModel and passing the item as the model. Items
 * that are not IModel, or rows that are not ModelView or View, fail with ClassCastException at
 * bind or create time. The two-argument constructor delegates with a null bindingClass, so the
 * same rowClass must offer the matching constructor.
 */
package app.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briravio.streetworkoutrankmanager.adapters.recycler.AbstractGenericAdapterWithFooter;
import com.briravio.streetworkoutrankmanager.ui.ModelView;
import com.lanlator.common.models.IModel;

import java.util.List;

/**
 * Recycler adapter whose rows are instances of a ModelView class, built with (Context) or, when a
 * binding class is given, with (Context, Class).
 */
public class ModelListAdapter<T, V> extends AbstractGenericAdapterWithFooter<T> {
    private final Context context;
    private final Class<?> bindingClass;
    private final Class<V> rowClass;

    public ModelListAdapter(Context context, List<T> items, Class<V> rowClass) {
        this(context, null, items, rowClass);
    }

    public ModelListAdapter(Context context, Class<?> bindingClass, List<T> items, Class<V> rowClass) {
        super(items);
        this.context = context;
        this.bindingClass = bindingClass;
        this.rowClass = rowClass;
    }

    @Override
    public RecyclerView.ViewHolder createItem(ViewGroup parent, int type) {
        View row;
        try {
            row = (View) (bindingClass == null
                    ? rowClass.getConstructor(Context.class).newInstance(context)
                    : rowClass.getConstructor(Context.class, Class.class).newInstance(context, bindingClass));
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, such as no matching public constructor or a constructor that
            // throws, becomes an IllegalStateException that names the row class.
            throw new IllegalStateException("Cannot create row " + rowClass, e);
        }
        // A view built in code has no layout params, so rows are given the list's full width and a
        // height that fits their content.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public int getItemCount() {
        // Reports the item list's size itself, with no extra entry added here.
        return getItems().size();
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        ((ModelView) holder.itemView).setModel((IModel) getItem(position));
    }
}
