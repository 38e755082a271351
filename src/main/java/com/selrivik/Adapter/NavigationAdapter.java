/*
 * Fills each navigation_item row from a NavigationItems entry, reusing the recycled row view when
 * the list passes one in.
 */
package com.selrivik.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrivik.R;
import com.selrivik.model.NavigationItems;

import java.util.List;

/**
 * Rows of the dashboard's menu: icon, text and a divider in the item's colour.
 */
public class NavigationAdapter extends ArrayAdapter<NavigationItems> {

    public NavigationAdapter(Context context, List<NavigationItems> items) {
        super(context, R.layout.navigation_item, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled view; the parent supplies the layout params,
        // while false leaves adding the row to the list.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.navigation_item, parent, false);
        NavigationItems item = getItem(position);
        ((ImageView) view.findViewById(R.id.iv_nav_icon)).setImageResource(item.getImage());
        ((TextView) view.findViewById(R.id.tv_nav_text)).setText(item.getNav_text());
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, so each
        // item's divider colour must be a form such as "#RRGGBB".
        view.findViewById(R.id.v_nav_divider).setBackgroundColor(Color.parseColor(item.getDividercolor()));
        return view;
    }
}
