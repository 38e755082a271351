/*
 * Feeds a list of SpinnerModel items to a spinner, showing each item's name in a row inflated from
 * the layout resource given to the constructor. The closed spinner and its open dropdown both go
 * through getItemView, so the two look the same.
 */
package com.selrivik.ultralite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrivik.R;
import com.selrivik.ultralite.model.SpinnerModel;

import java.util.List;

public class CustomSpinnerAdapter extends ArrayAdapter<SpinnerModel> {
    private Context context;
    private int resource; // custom dropdown element layout
    /**
     * The same list object passed to the ArrayAdapter superclass; getItemView reads rows from it
     * by position.
     */
    private List<SpinnerModel> spinnerModelList;

    public CustomSpinnerAdapter(@NonNull Context context, int resource, @NonNull List<SpinnerModel> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
        this.spinnerModelList = objects;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    /**
     * Inflates a new row on every call and does not use convertView. The layout must contain a
     * TextView with id name, and position must lie within spinnerModelList.
     */
    public View getItemView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(resource,parent,false);
        SpinnerModel model = spinnerModelList.get(position);

        TextView tvName = view.findViewById(R.id.name);
        tvName.setText(model.getName());
        return view;
    }
}
