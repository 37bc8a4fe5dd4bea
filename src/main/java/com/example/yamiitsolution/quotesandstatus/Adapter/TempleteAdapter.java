/*
 * Shows template images from an array of drawable ids in a grid, one cell per id. Tapping a cell
 * opens FinalActivity with the whole array under tempImage and the tapped index under tempos, so
 * that screen can start on the chosen template. getView inflates griditem_templete only when no
 * recycled cell is offered and caches its image view in a ViewHolder. On every call it sets the
 * image again and replaces the click listener.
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

import com.example.yamiitsolution.quotesandstatus.FinalActivity;
import com.example.yamiitsolution.quotesandstatus.R;

public class TempleteAdapter extends BaseAdapter {
    Context context;
    int[] templete;
    private LayoutInflater mInflater;
    public TempleteAdapter(Context context, int[] templete){
        this.context=context;
        this.templete=templete;
    }
    @Override
    public int getCount() {
        // One cell per entry in the array, so an empty array shows an empty grid.
        return templete.length;
    }

    @Override
    public Object getItem(int i) {
        // getItem returns null and getItemId returns 0 for every position; cells read the array
        // directly.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        if (view == null) {
            // get layout from griditem_templete.xml
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) ;
            LinearLayout itemView = (LinearLayout) mInflater.inflate(R.layout.griditem_templete, viewGroup, false);

            vh = ViewHolder.create(itemView);
            itemView.setTag(vh);

        } else {
            vh = (ViewHolder) view.getTag();
         }
        // Rebinding the image on each call keeps a recycled cell from showing the template it
        // displayed before.
        vh.templeteImage.setImageResource(templete[position]);
        // The listener is replaced on every bind, so it always carries the position of the cell's
        // current template.
        vh.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it=new Intent(context,FinalActivity.class);
                it.putExtra("tempImage", templete);
                it.putExtra("tempos", position);
                context.startActivity(it);
            }
        });
        return vh.rootView;
    }
    /**
     * Caches a cell's image view so it is found once per inflated cell.
     */
    private static class ViewHolder {
        public final LinearLayout rootView;
        public final ImageView templeteImage;

        private ViewHolder(LinearLayout rootView, ImageView templeteImage) {
            this.rootView = rootView;
            this.templeteImage = templeteImage;
        }

        public static ViewHolder create(LinearLayout rootView) {
            ImageView templeteImage = rootView.findViewById(R.id.templeteImage);
            return new ViewHolder(rootView, templeteImage);
        }
    }
}
