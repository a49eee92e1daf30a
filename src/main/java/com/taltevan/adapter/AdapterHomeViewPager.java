/*
 * Feeds a ViewPager one page per drawable id in the given array, each page being a viewpager_item
 * layout whose image view shows that resource. instantiateItem inflates the page, adds it to the
 * container and returns the view itself as the page key, which isViewFromObject compares by
 * identity and destroyItem removes.
 */
package com.taltevan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.taltevan.R;

public class AdapterHomeViewPager extends PagerAdapter {
    /**
     * Drawable resource ids; an empty array gives zero pages.
     */
    int[] images;
    LayoutInflater layoutInflater;
    Context context;

    public AdapterHomeViewPager(Context context, int[] images) {
        this.context = context;
        this.images = images;
        layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.viewpager_item, container, false);
        ImageView imageView = view.findViewById(R.id.home_viewPager_image);
        // Position n shows images[n], e.g. position 0 shows the first drawable.
        imageView.setImageResource(images[position]);
        // PagerAdapter leaves adding the page to the adapter, and the inflate above did not attach
        // it, so this call is what makes the page visible.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because instantiateItem returns the inflated View as the key.
        container.removeView((View) object);
    }
}
