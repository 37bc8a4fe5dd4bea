/*
 * Gives a ViewPager one page per gallery image string. Each string is parsed as a Uri and shown in
 * an inflated ImageView. instantiateItem adds the page view to the container and returns that same
 * view as the page's key. isViewFromObject matches by identity, and destroyItem removes that view
 * again.
 */
package com.example.yamiitsolution.quotesandstatus.Adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.yamiitsolution.quotesandstatus.R;

import java.util.ArrayList;

public class GallarysliderAdpater extends PagerAdapter {

    Context context;
    ArrayList<String> galleryImages;

    public GallarysliderAdpater(Context context, ArrayList<String> galleryImages) {
        this.context = context;
        this.galleryImages = galleryImages;
    }

    int currentIndex;

    @Override
    public int getCount() {
        return galleryImages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so it is attached to the container by hand below.
        View view = inflater.inflate(R.layout.item_gallaryslider, null);

        ImageView imageView = view.findViewById(R.id.iv_Galary);

        imageView.setImageURI(Uri.parse(galleryImages.get(position)));

        // Added at index 0; the pager tracks pages through the returned key, not their order among
        // its children.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }

}
