/*
 * Shows each liked quote as a row of text over a background picture, with buttons that unlike,
 * save the card as a JPEG, copy the text, share it as text or image, and recolour the text.
 * getView reuses a row's ViewHolder when Android passes back a recycled view and otherwise
 * inflates a new row and builds one. Each holder keeps its own DbHelper. On every call getView
 * resets the row's picture and text colour and attaches new click listeners that capture that
 * call's position. Unliking deletes the database record by ID and removes the entry from the
 * shared list, and notifyDataSetChanged then rebinds every visible row. Saving and image sharing
 * both show the watermark view, capture quoteLayout's drawing cache into a JPEG on external
 * storage, and hide the watermark again.
 */
package com.example.yamiitsolution.quotesandstatus.Adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.yamiitsolution.quotesandstatus.DbHelper;
import com.example.yamiitsolution.quotesandstatus.Models.LikedStuff;
import com.example.yamiitsolution.quotesandstatus.R;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class LikedMessageAdapter extends BaseAdapter {
    Context context;
    /**
     * Only the reference is stored, so rows removed by the unlike button also disappear from the
     * list the caller passed in.
     */
    ArrayList<LikedStuff> likedStuffs;
    private LayoutInflater mInflater;
    int i;
    public LikedMessageAdapter(Context context, ArrayList<LikedStuff> likedStuffs) {
        this.context = context;
        this.likedStuffs= likedStuffs;
    }
    @Override
    public int getCount() {
        // The count follows the list's current size, so after an unlike removes an entry the next
        // layout pass shows one row fewer.
        return likedStuffs.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position; rows read likedStuffs directly by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        // A null view means Android has no recycled row to offer, so the layout is inflated and
        // its children are looked up once; a recycled row brings back its holder through the tag.
        if (view == null) {
            // get layout from listitem_liked.xml
            mInflater =  (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout itemView = (LinearLayout) mInflater.inflate(R.layout.listitem_liked,viewGroup,false);

            vh = ViewHolder.create(itemView);
            itemView.setTag(vh);
            // One DbHelper is created per inflated row and reused whenever that row is recycled.
            vh.dbHelper = new DbHelper(context);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        // The 24 background resource ids in the order the picture tap cycles through them.
        final int[] image = {R.drawable.a, R.drawable.b, R.drawable.bc, R.drawable.c, R.drawable.d, R.drawable.de, R.drawable.e, R.drawable.f,
                R.drawable.fg, R.drawable.g, R.drawable.h, R.drawable.hi, R.drawable.i, R.drawable.j, R.drawable.jk, R.drawable.k, R.drawable.l,
                R.drawable.lm, R.drawable.m, R.drawable.n, R.drawable.no, R.drawable.o, R.drawable.p, R.drawable.pq};
        vh.txtMessageText.setText(likedStuffs.get(position).getTextData());
        // The font is loaded from assets again on every bind.
        Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/font7.ttf");
        vh.txtMessageText.setTypeface(type);
        // Each bind starts the row on the first background and white text, whatever a reused view
        // showed before.
        vh.imageView.setImageResource(image[0]);
        vh.txtMessageText.setTextColor(Color.WHITE);
        // The counter belongs to this listener, and a new listener replaces it on each bind, so
        // cycling restarts together with the reset to image[0]. The first tap shows image[1], the
        // 23rd shows image[23], and the 24th shows image[0] and sets i to 1.
        vh.imageView.setOnClickListener(new View.OnClickListener() {
            int i = 1;
            @Override
            public void onClick(View view) {
                // 23 is the last index of the 24-entry array. Past it the counter returns to 0,
                // shows image[0] and moves on to 1.
                if (i <= 23) {
                    vh.imageView.setImageResource(image[i]);
                    i++;
                } else {
                    i = 0;
                    vh.imageView.setImageResource(image[i]);
                    i++;
                }
            }
        });
        // Every row in this list is already liked, so the heart is always drawn red.
        vh.like.setBackgroundResource(R.drawable.ic_likered);
        vh.llike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The record is deleted by its ID before the entry is removed by the position
                // captured at bind time. notifyDataSetChanged then rebinds the rows, so each
                // listener captures its new position.
                vh.dbHelper.deleteRecord(likedStuffs.get(position).getID());
                likedStuffs.remove(position);
                notifyDataSetChanged();
            }
        });
        vh.lsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The watermark has to be visible before the capture so that it appears in the
                // saved picture.
                vh.wmimage.setVisibility(View.VISIBLE);
                //this is used to get image from layout
                vh.quoteLayout.buildDrawingCache();
                Bitmap bitmap=vh.quoteLayout.getDrawingCache();
                //Get path to external storage
                File root= Environment.getExternalStorageDirectory();
                // Saves go to a QuotesMaker folder at the root of external storage. mkdirs creates
                // the folder when it is absent, and its result is not checked.
                File file= new File(root.getAbsolutePath()+"/QuotesMaker");
                //create a directory
                file.mkdirs();
                // The name is the current time in milliseconds plus .jpg, so each save normally
                // writes a new file instead of replacing an earlier one.
                String filename=String.format("%d.jpg",System.currentTimeMillis());
                File outFile=new File(file,filename);
                //create data to outfile
                FileOutputStream outputStream=null;
                try {
                    outputStream=new FileOutputStream(outFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(context,"Save Failed",Toast.LENGTH_SHORT).show();
                    vh.wmimage.setVisibility(View.INVISIBLE);
                    return;
                }
                // Quality 100 is the highest JPEG setting. An exception from flush or close is
                // only printed, so the success toast still appears.
                bitmap.compress(Bitmap.CompressFormat.JPEG,100,outputStream);
                try {
                    outputStream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Toast.makeText(context,"Save Successfully",Toast.LENGTH_SHORT).show();
                vh.wmimage.setVisibility(View.INVISIBLE);
            }
        });

        vh.lcopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the text exactly as it is currently shown in the row.
                ClipboardManager clipboardManager= (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(vh.txtMessageText.getText());
                Toast.makeText(context,"Copied to clipboard",Toast.LENGTH_SHORT).show();
            }
        });
        vh.lshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu is anchored to the share button. A choice titled Image shares a
                // picture, and any other choice shares the text.
                PopupMenu popupMenu=new PopupMenu(context,vh.lshare);
                MenuInflater inflater=popupMenu.getMenuInflater();
                inflater.inflate(R.menu.popup_menu,popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // inside file share
                        if(menuItem.getTitle().equals("Image")){
                            // The watermark is shown only while the card is captured. The drawing
                            // cache must be enabled, or getDrawingCache has nothing to return for
                            // the share.
                            vh.wmimage.setVisibility(View.VISIBLE);
                            vh.quoteLayout.setDrawingCacheEnabled(true);
                            Bitmap b = vh.quoteLayout.getDrawingCache();
                            File root= Environment.getExternalStorageDirectory();
                            // Every image share writes to the same fixed file, so each one
                            // replaces the picture from the previous share.
                            File file=new File(root.getAbsolutePath()+"/DCIM/Camera/image.jpg");
                            file.getParentFile().mkdirs();
                            try {
                                file.createNewFile();
                                FileOutputStream out=new FileOutputStream(file);
                                b.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                out.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(context,"Share Failed",Toast.LENGTH_SHORT).show();
                                vh.wmimage.setVisibility(View.INVISIBLE);
                                // Returning true marks the menu click as handled even when writing
                                // failed.
                                return true;
                            }
                            Intent intent=new Intent(Intent.ACTION_SEND);
                            intent.setType("image/*");
                            // The receiving app gets a content Uri from the app's FileProvider
                            // for the JPEG just written.
                            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "com.latest.quotesandstatus.editor.maker.provider", file));
                            context.startActivity(Intent.createChooser(intent,"Share via"));


                            // The chooser has already been given the file, so the watermark is
                            // hidden again right away.
                            vh.wmimage.setVisibility(View.INVISIBLE);
                        }
                        // inside txt share
                        else {
                            // Shares the text as currently displayed. The subject extra is set to
                            // empty.
                            String iShareText=vh.txtMessageText.getText().toString();
                            Intent iText=new Intent(Intent.ACTION_SEND);
                            iText.setType("text/plain");
                            iText.putExtra(Intent.EXTRA_TEXT,iShareText);
                            iText.putExtra(Intent.EXTRA_SUBJECT, "");
                            context.startActivity(Intent.createChooser(iText,"Share..."));

                        }
                        // Consumes the menu click for both choices.
                        return  true;
                    }
                });
                popupMenu.show();
            }
        });

        vh.colorchanger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a colour wheel that starts at white. The density value controls how many
                // colour steps the wheel offers.
                ColorPickerDialogBuilder
                        .with(context)
                        .setTitle(R.string.select_color)
                        .initialColor(Color.WHITE)
                        .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                        .density(8)
                        .setPositiveButton(R.string.ok, new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                // The picked colour applies only to this row's text view and is
                                // not stored, so the next bind resets it to white.
                                vh.txtMessageText.setTextColor(selectedColor);
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        })
                        .build()
                        .show();
            }
        });
        // Returns the inflated or recycled row.
        return vh.rootView;
    }
    /**
     * Keeps a row's child views so they are looked up once per inflated row rather than on every
     * bind.
     */
    private static class ViewHolder {
        public final LinearLayout rootView;
        public final RelativeLayout quoteLayout;
        public final ImageView imageView;
        public final TextView txtMessageText;
        public final LinearLayout llike;
        public final ImageView like;
        public final LinearLayout lsave,lcopy,lshare;
        public final ImageView colorchanger, wmimage;
        /**
         * Not final, because getView assigns it after create returns.
         */
        public DbHelper dbHelper;

        private ViewHolder(LinearLayout rootView, RelativeLayout quoteLayout, ImageView imageView, TextView txtMessageText, LinearLayout llike, ImageView like, LinearLayout lsave, LinearLayout lcopy, LinearLayout lshare, ImageView colorchanger, ImageView wmimage) {
            this.rootView = rootView;
            this.quoteLayout = quoteLayout;
            this.imageView = imageView;
            this.txtMessageText = txtMessageText;
            this.llike = llike;
            this.like = like;
            this.lsave = lsave;
            this.lcopy = lcopy;
            this.lshare = lshare;
            this.colorchanger = colorchanger;
            this.wmimage = wmimage;
        }

        /**
         * Finds every child by its id in the inflated row and returns them wrapped in a new
         * holder.
         */
        public static ViewHolder create(LinearLayout rootView) {
            RelativeLayout quoteLayout = rootView.findViewById(R.id.quoteLayout);
            ImageView imageView = rootView.findViewById(R.id.imageView);
            TextView txtMessageText = rootView.findViewById(R.id.txtMessageText);
            LinearLayout llike = rootView.findViewById(R.id.llike);
            ImageView like = rootView.findViewById(R.id.like);
            LinearLayout lsave = rootView.findViewById(R.id.lsave);
            LinearLayout lcopy = rootView.findViewById(R.id.lcopy);
            LinearLayout lshare = rootView.findViewById(R.id.lshare);
            ImageView colorchanger = rootView.findViewById(R.id.colorchanger);
            ImageView wmimage = rootView.findViewById(R.id.wmimage);
            return new ViewHolder(rootView, quoteLayout, imageView, txtMessageText, llike, like, lsave, lcopy, lshare, colorchanger, wmimage);
        }
    }
}
