/*
 * Shows image files, given by their paths, as thumbnails that Glide loads. Tapping a thumbnail
 * opens GallarysliderActivity with the whole path list and the tapped index, so that screen can
 * start at the chosen image and page through the others. getView reuses a recycled row's holder
 * when one exists, and binds the image and click listener again on every call.
 */
package com.example.yamiitsolution.quotesandstatus.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.yamiitsolution.quotesandstatus.GallarysliderActivity;
import com.example.yamiitsolution.quotesandstatus.R;

import java.util.ArrayList;

public class SavedimageAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> imagePaths;
    private LayoutInflater mInflater;
    public SavedimageAdapter(Context c, ArrayList<String> filePaths){
        super();
        context=c;
        imagePaths=filePaths;
    }
    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int i) {
        // Both getItem and getItemId return the position itself.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        View row = view;
        ViewHolder holder = null;
        // The inflater is fetched on every call, even when a recycled row is reused.
        mInflater =  (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (row == null) {
            holder = new ViewHolder();
            row = mInflater.inflate(R.layout.gelleryitem, null);
            holder.imageview = row.findViewById(R.id.thumbImage);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        Glide.with(context).load("file://"+imagePaths.get(position)).into(holder.imageview);
        holder.imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(context, GallarysliderActivity.class);
                // The ArrayList goes into the Intent as a Serializable extra alongside the
                // position.
                i.putExtra("myBitmapimage", imagePaths);
                i.putExtra("imageposition", position);
                context.startActivity(i);
            }
        });
        return row;

    }

    class ViewHolder{
        ImageView imageview;
    }
}
