/*
 * Builds the rows of a navigation drawer list from NavDrawerItemModel entries, using separate
 * layouts for header, footer and ordinary items. Each row's title, counter, icon, pro ribbon, sync
 * spinner and settings button are filled in only when that view exists in the inflated layout, and
 * the selected position decides which ordinary row is drawn in bold. Subclasses supply
 * onSettingsClick, which the settings icon calls.
 */
package com.briravio.streetworkoutrankmanager.ui.usermenu;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nau.streetworkoutrankmanager.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.lanlator.common.models.menu.NavDrawerItemModel;

import app.api2.SyncManager;
import app.billing.PurchaseCache;
import app.constants.ResourceType;
import app.enums.Screen;
import transformations.CircleTransformation;
import app.platform.ResourceHelper;
import text.util.StringUtils;

import java.util.ArrayList;

public abstract class NavDrawerAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<NavDrawerItemModel> items;
    /**
     * Index of the highlighted ordinary row; it starts at 0 and does not change header or footer
     * rows, which keep their own styling.
     */
    private int selectedPosition;

    public NavDrawerAdapter(Context context, ArrayList<NavDrawerItemModel> navDrawerItems) {
        this.context = context;
        this.items = navDrawerItems;
    }

    public abstract void onSettingsClick();

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Item ids are simply positions, so they change if the list is reordered.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NavDrawerItemModel item = (NavDrawerItemModel) getItem(position);

        View view = null;

        if (item.isHeader) {
            view = LayoutInflater.from(context).inflate(R.layout.drawer_list_item_header, null);
        } else if (item.isFooter) {
            view = LayoutInflater.from(context).inflate(R.layout.drawer_list_item_footer, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.drawer_list_item, null);
        }

        // Any of these may be null when the chosen layout lacks that id, which is why each section
        // below checks its view before use.
        TextView txtTitle = view.findViewById(R.id.menurow_title);
        ImageView imgIcon = view.findViewById(R.id.menurow_icon);
        TextView txtCounter = view.findViewById(R.id.menurow_counter);
        ImageView imgRibbon = view.findViewById(R.id.menurow_pro_ribbon);
        ProgressBar pbSync = view.findViewById(R.id.pbSync);
        ImageView ivSettings = view.findViewById(R.id.ivSettings);

        final ViewHolder holder = new ViewHolder(txtTitle, imgIcon, txtCounter, imgRibbon, pbSync, ivSettings);

        // The holder is stored as the view's tag and read straight back, so viewHolder below is
        // this same holder.
        view.setTag(holder);

        final ViewHolder viewHolder;
        Object viewObj = view.getTag();

        if (viewObj instanceof ViewHolder) {
            viewHolder = (ViewHolder) viewObj;
        } else {
            viewHolder = null;
        }

        if (viewHolder != null && viewHolder.titleView != null) {
            TextView title = viewHolder.titleView;
            title.setText(item.title);

            // Style depends on the row kind and on selectedPosition: header bold in the header
            // color, selected ordinary row bold, footer and other rows regular in the secondary
            // color.
            if (item.isHeader) {
                title.setTextColor(ContextCompat.getColor(context, R.color.drawerOnDrawerHeader));
                title.setTypeface(Typeface.DEFAULT_BOLD);
            } else if (item.isFooter) {
                title.setTextColor(ContextCompat.getColor(context,R.color.onSurface2));
                title.setTypeface(Typeface.DEFAULT);
            } else if (position == selectedPosition) {
                title.setTextColor(ContextCompat.getColor(context,R.color.onSurface));
                title.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                title.setTextColor(ContextCompat.getColor(context,R.color.onSurface2));
                title.setTypeface(Typeface.DEFAULT);
            }
        }

        if (viewHolder != null && viewHolder.counterView != null) {
            TextView counter = viewHolder.counterView;
            // The counter appears only for a positive count; zero or negative hides it.
            if (item.counter > 0) {
                counter.setVisibility(View.VISIBLE);
                counter.setText(String.valueOf(item.counter));
            } else {
                counter.setVisibility(View.GONE);
            }
        }

        if (viewHolder != null && viewHolder.iconView != null) {
            ImageView icon = viewHolder.iconView;
            // The icon stays hidden unless the item has an image path or an icon resource.
            icon.setVisibility(View.GONE); // By default gone

            if (!StringUtils.isEmpty(item.imagePath) || item.iconRes != null) {
                // A non-empty image path wins: it is loaded by Picasso with the icon resource, if
                // any, as placeholder, and header images are cropped to a circle. Without a path,
                // the icon resource is shown directly.
                if (!StringUtils.isEmpty(item.imagePath)) {
                    RequestCreator img = Picasso.get().load(item.imagePath);
                    if (item.iconRes != null) {
                        img = img.placeholder(ResourceHelper.getResourceId(item.iconRes.getName(), ResourceType.drawable));
                    }
                    if (item.isHeader) {
                        img.transform(new CircleTransformation());
                    }
                    img.into(icon);
                    icon.setVisibility(View.VISIBLE);
                } else if (item.iconRes != null) {
                    icon.setImageResource(ResourceHelper.getResourceId(item.iconRes.getName(), ResourceType.drawable));
                    icon.setVisibility(View.VISIBLE);
                }

                // Applies the item's tint color, or removes any color filter when none is set;
                // this runs only when one of the two icon sources exists.
                if (item.tintColor != null) {
                    icon.setColorFilter(ResourceHelper.getColor(item.tintColor));
                } else {
                    icon.setColorFilter(null);
                }
            }
        }

        if (viewHolder != null && viewHolder.proRibbonView != null) {
            // The pro ribbon shows only on the profile entry and only while the current user is
            // pro.
            viewHolder.proRibbonView.setVisibility(item.navItemType == Screen.profile && PurchaseCache.isCurrentUserPro() ? View.VISIBLE : View.GONE);
        }

        if (viewHolder != null && viewHolder.syncProgress != null) {
            // The sync spinner reflects SyncManager's state when the row is drawn and changes only
            // when the row is drawn again.
            viewHolder.syncProgress.setVisibility(SyncManager.isSyncing() ? View.VISIBLE : View.GONE);
        }

        if (viewHolder != null && viewHolder.settingsView != null) {
            // Tapping the settings icon hands off to the subclass's onSettingsClick.
            viewHolder.settingsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSettingsClick();
                }
            });
        }
        return view;
    }

    /**
     * Holds the six child views of a row; any field may be null when the layout lacks that view.
     */
    public static class ViewHolder {
        public final TextView titleView;
        public final ImageView iconView;
        public final TextView counterView;
        public final ImageView proRibbonView;
        public final ProgressBar syncProgress;
        public final ImageView settingsView;

        public ViewHolder(TextView title, ImageView icon,
                          TextView counter, ImageView proRibbon, ProgressBar syncProgress, ImageView settings) {
            this.titleView = title;
            this.iconView = icon;
            this.counterView = counter;
            this.proRibbonView = proRibbon;
            this.syncProgress = syncProgress;
            this.settingsView = settings;
        }
    }
}
