/*
 * Supplies one page per image URL in the given list to a ViewPager, loading each into an ImageView
 * with Glide. Each page's own view serves as its key: instantiateItem adds and returns it,
 * isViewFromObject matches by identity, and destroyItem removes it.
 */
package com.taltevan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.taltevan.R;

import java.util.ArrayList;

public class ProductDetailPagerAdapter extends PagerAdapter {
    private Context mContext;
    ArrayList<String> listImage;
    public ProductDetailPagerAdapter(Context mContext,ArrayList<String> listImage) {
        this.mContext = mContext;
        this.listImage=listImage;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // attachToRoot is false here, and the next line adds the page explicitly, as PagerAdapter
        // expects from instantiateItem.
        ViewGroup view  = (ViewGroup)  LayoutInflater.from(mContext).inflate(R.layout.item_pager_product_details, container,false);
        container.addView(view  );
        ImageView img_pro = (ImageView) view.findViewById(R.id.imageView12);
        Glide.with(mContext).load(listImage.get(position)).into(img_pro);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }

    @Override
    public int getCount() {
        return listImage.size();

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works only because instantiateItem returns the page view itself as the key object.
        return view == object;
    }
}
