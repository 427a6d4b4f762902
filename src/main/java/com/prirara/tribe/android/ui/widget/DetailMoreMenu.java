package com.prirara.tribe.android.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewCompat;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prirara.tribe.android.util.AppHelper;

/**
 * Drop-down list of the items of a menu resource. Only the items the filter lets through are
 * shown; tapping one closes the list and passes the item to the click listener.
 */
public class DetailMoreMenu extends PopupWindow {

    /**
     * Null until set; a tap then only closes the list.
     */
    private MenuItem.OnMenuItemClickListener menuItemClickListener;

    public DetailMoreMenu(Context context, int menuRes, MenuFilter filter) {
        super(context);
        // PopupMenu only serves to inflate the resource into a Menu.
        PopupMenu popupMenu = new PopupMenu(context, new View(context));
        popupMenu.getMenuInflater().inflate(menuRes, popupMenu.getMenu());
        Menu menu = popupMenu.getMenu();

        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        int horizontal = (int) AppHelper.dpToPx(20);
        int vertical = (int) AppHelper.dpToPx(12);
        // Items keep the order of the menu resource. If the filter rejects every item, the popup
        // holds an empty list.
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            // The filter is asked only here, while the list is built, so what it returns later
            // does not change this list.
            if (!filter.isShown(item.getItemId())) {
                continue;
            }
            TextView itemView = new TextView(context);
            itemView.setText(item.getTitle());
            itemView.setTextColor(Color.parseColor("#333333"));
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            itemView.setPadding(horizontal, vertical, horizontal, vertical);
            // The list is dismissed before the listener runs, so it is already closed when the
            // listener acts.
            itemView.setOnClickListener(v -> {
                dismiss();
                if (menuItemClickListener != null) {
                    menuItemClickListener.onMenuItemClick(item);
                }
            });
            list.addView(itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Elevation is set on the list view, not on the window.
        ViewCompat.setElevation(list, AppHelper.dpToPx(4));
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background lets a touch outside the list close it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // A focusable window takes key events, so Back closes it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    /**
     * Decides from an item id whether the item is listed.
     */
    public interface MenuFilter {
        boolean isShown(int menuId);
    }
}
