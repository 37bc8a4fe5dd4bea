/*
 * Supplies the grid cells for a list of categories, each showing the category name and an image
 * that Picasso loads from a URL built from the category's stored image path. getView inflates a
 * cell only when no recycled view is passed in. It keeps the cell's child views in a ViewHolder
 * stored as the view's tag, so later binds only look them up. Tapping a cell starts
 * MessageActivity with that category's id, so the grid leads into the message list for one
 * category.
 */
package com.example.yamiitsolution.quotesandstatus.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yamiitsolution.quotesandstatus.MessageActivity;
import com.example.yamiitsolution.quotesandstatus.Models.CategoryDetail;
import com.example.yamiitsolution.quotesandstatus.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CustomCategoryAdapter extends BaseAdapter {

    Context context;
    /**
     * Backing list held by reference; getCount reports its size and getView reads the entry at
     * each position, so every position the grid asks for must be in 0..size-1.
     */
    ArrayList<CategoryDetail> categoryDetails;

    private LayoutInflater mInflater;

    public CustomCategoryAdapter(Context context, ArrayList<CategoryDetail> categoryDetails) {
        this.context = context;
        this.categoryDetails = categoryDetails;
    }


    @Override
    public int getCount() {
        return categoryDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is fetched from the context on every call, before the recycle check needs
        // it.
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder;
        // A null convertView means there is no recycled cell, so a new one is inflated and its
        // holder is attached as the tag; otherwise the tag set here earlier is read back.
        if (convertView == null) {
            View v = mInflater.inflate(R.layout.griditem_category, parent, false);
            holder = ViewHolder.create((LinearLayout) v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.txtCategoryname.setText(categoryDetails.get(position).getCategoryName());

        // The stored image path is appended to a fixed host prefix, so a path of "x.png" loads the
        // prefix followed by "x.png"; a path starting with a slash would give a double slash.
        String imageurl = "http://www.images-host.example/"+categoryDetails.get(position).getCategoryImageurl();

        // Placeholder and error both use the accent colour, so the cell shows a solid colour while
        // loading and stays that colour if the load fails.
        Picasso
                .with(context)
                .load(imageurl)
                .placeholder(R.color.colorAccent)
                .error(R.color.colorAccent)
                .into(holder.imgCategory);

        // The listener is set again on each bind, so a recycled cell opens the category at its
        // current position, not the one it showed before.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intentmsg=new Intent(context,MessageActivity.class);
                // The category id is passed under the key "catid" for the started activity to
                // read.
                intentmsg.putExtra("catid",categoryDetails.get(position).getCategoryId());
               context. startActivity(intentmsg);
            }
        });

        return holder.rootView;
    }

    private static class ViewHolder {


        public final LinearLayout rootView;
        public final ImageView imgCategory;
        public final TextView txtCategoryname;

        private ViewHolder(LinearLayout rootView, ImageView imgCategory, TextView txtCategoryname) {
            this.rootView = rootView;
            this.imgCategory = imgCategory;
            this.txtCategoryname = txtCategoryname;

        }

        /**
         * Expects a layout that contains both ids; the holder keeps the root itself so getView can
         * return it.
         */
        public static ViewHolder create(LinearLayout v) {
            ImageView imgCategory = v.findViewById(R.id.imgCategory);
            TextView txtCategoryname = v.findViewById(R.id.txtCategoryname);
            return new ViewHolder(v, imgCategory, txtCategoryname);
        }
    }
}
