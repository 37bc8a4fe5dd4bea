package com.example.yamiitsolution.quotesandstatus.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yamiitsolution.quotesandstatus.R;

import java.util.List;

/**
 * Feeds a ViewPager one page per image resource id. Each page inflates item_slider and sets the id
 * as the background of its LinearLayout. Pages are added to the container when the pager asks for
 * them and removed when it destroys them. The view itself serves as the page's key object.
 */
public class SliderAdapter extends PagerAdapter {
    private Context context;
    private List<Integer> image;
    private List<String> colorName;

    public SliderAdapter(Context context, List<Integer> images, List<String>colorName) {
        this.context = context;
        this.image = images;
        this.colorName = colorName;
    }

    @Override
    public int getCount() {
        // The page count comes from the image list only, so the size of colorName has no effect on
        // it.
        return image.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view as the key, so a page matches its key only when
        // both are the same object.
        return (view == object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = layoutInflater.inflate(R.layout.item_slider,null);
        TextView textView = itemView.findViewById(R.id.textView);
        LinearLayout linearLayout=itemView.findViewById(R.id.linearLayout);
        linearLayout.setBackgroundResource(image.get(position));
        // Index 0 puts the new page first among the container's children.
        container.addView(itemView,0);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes exactly the view that instantiateItem added and returned.
        container.removeView((View) object);
    }
}
