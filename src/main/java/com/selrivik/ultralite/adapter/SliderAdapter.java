/*
 * Pages a list of strings through a ViewPager, one item_slider view per message with the text in
 * its textView. instantiateItem adds the view to the pager and returns the view itself as the page
 * key, which isViewFromObject compares by identity and destroyItem removes again.
 */
package com.selrivik.ultralite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selrivik.R;

import java.util.List;

public class SliderAdapter extends PagerAdapter {

    private List<String> msgList;

    private Context context;

    public SliderAdapter(Context context, List<String> msgList) {
        this.context = context;
        this.msgList = msgList;
    }

    @Override
    public int getCount() {
        // One page per message, so an empty list gives a pager with no pages.
        return msgList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the view is attached to the pager by the addView call below.
        View view = inflater.inflate(R.layout.item_slider, null);

        TextView textView = view.findViewById(R.id.textView);
        LinearLayout linearLayout = view.findViewById(R.id.linearLayout);
        textView.setText(msgList.get(position));

        ((ViewPager)container).addView (view,0);

        // Returning the view as the key is what lets isViewFromObject match pages with ==.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

}
