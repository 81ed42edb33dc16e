// Stand-in for material components: a bottom navigation whose child views are its items.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

public class BottomNavigationView extends LinearLayout {
    private OnNavigationItemSelectedListener listener;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Fires the listener for any id, unlike material components, which acts only on an id in its
     * menu.
     */
    public void setSelectedItemId(int id) {
        MenuItem item = new PopupMenu(getContext(), this).getMenu().add(Menu.NONE, id, Menu.NONE, "");
        listener.onNavigationItemSelected(item);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> setSelectedItemId(v.getId()));
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
