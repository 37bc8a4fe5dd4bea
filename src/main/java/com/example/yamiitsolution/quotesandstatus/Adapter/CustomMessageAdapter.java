/*
 * Binds each quote row: the quote text in an asset font over a background image, plus actions for
 * like, save, copy, share and text colour. Tapping the background cycles through 24 drawables.
 * Like stores the shown text through DbHelper, and copy puts it on the clipboard. Save captures
 * quoteLayout, with the watermark briefly visible, as a JPEG under Pictures/QuotesMaker on
 * external storage. Share offers either that captured image through a FileProvider URI or the
 * plain text. Like and save each draw a random number from 1 to 5 and request an interstitial ad
 * on one value, so about one tap in five. Row state lives in a ViewHolder kept as the view's tag,
 * and the listeners built on each bind capture that holder.
 */
package com.example.yamiitsolution.quotesandstatus.Adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.yamiitsolution.quotesandstatus.DbHelper;
import com.example.yamiitsolution.quotesandstatus.Models.MessageDetail;
import com.example.yamiitsolution.quotesandstatus.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdActivity;
import com.facebook.ads.InterstitialAdListener;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

public class CustomMessageAdapter extends BaseAdapter {

    Context context;
    ArrayList<MessageDetail> messageDetails;
    /**
     * Last interstitial created by Interad; each call replaces it with a new one.
     */
    InterstitialAd interstitialAd;
    private LayoutInflater mInflater;
     int index = 0;

    /**
     * Log tag taken from the ad activity class's simple name and used by every log call in
     * Interad.
     */
    public final String TAG=InterstitialAdActivity.class.getSimpleName();

    public CustomMessageAdapter(Context context, ArrayList<MessageDetail> messageDetails) {

        this.context = context;
        this.messageDetails = messageDetails;
    }

    @Override
    public int getCount() {
        return messageDetails.size();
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
        ViewHolder holder;
        if (convertView == null) {
            // Only needed when a row is inflated, so the inflater is fetched inside this branch.
            mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = mInflater.inflate(R.layout.listitem_message, parent, false);
            holder = ViewHolder.create((LinearLayout) v);
            v.setTag(holder);
            // One DbHelper is created per inflated row and stays in the holder, so a recycled row
            // reuses it instead of opening another.
            holder.dbHelper = new DbHelper(context);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 24 background drawables, indexes 0 to 23; index 0 is the default that each bind applies.
        final int[] imaages = {R.drawable.a, R.drawable.b, R.drawable.bc, R.drawable.c, R.drawable.d, R.drawable.de,
                R.drawable.e, R.drawable.f, R.drawable.fg, R.drawable.g, R.drawable.h, R.drawable.hi,
                R.drawable.i, R.drawable.j, R.drawable.jk, R.drawable.k, R.drawable.l, R.drawable.lm, R.drawable.m,
                R.drawable.n, R.drawable.no, R.drawable.o, R.drawable.p, R.drawable.pq};

        // A final alias, so the anonymous listeners below can capture the holder of this row.
        final ViewHolder viewHolder = holder;

        holder.txtMessageText.setText(messageDetails.get(position).getMessage());
        // The typeface is loaded from assets again on every bind.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/font7.ttf");

        holder.txtMessageText.setTypeface(tf);
        // Every bind resets the background to the first image and the text to white, so a recycled
        // row does not keep the image or colour chosen on another quote.
        holder.imageView.setImageResource(imaages[0]);
        holder.txtMessageText.setTextColor(Color.WHITE);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            // Index of the next image to show. It starts at 1 because the bind already shows image
            // 0. Each bind installs a new listener, so the cycle restarts from image 1 whenever
            // the row is rebound.
            int k = 1;

            @Override
            public void onClick(View v) {
                // k only ranges over 0 to 23, the valid indexes of the 24 images. After image 23
                // the cycle wraps back to image 0, and the next tap shows image 1.
                if (k <= 23) {
                    viewHolder.imageView.setImageResource(imaages[k]);
                    k++;
                } else {
                    k = 0;
                    viewHolder.imageView.setImageResource(imaages[k]);
                    k++;
                }
            }
        });
        holder.llike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                        // getRandomNumber(1,5) gives 1 to 5 inclusive, so x is 2 about one time in
                        // five. Only then is an ad requested, and the favourite is saved either
                        // way.
                        int x = getRandomNumber(1,5);
                        if (x == 2) {
                            Interad();
                        }

                // The text is read from the view, not the list, so the stored text is exactly what
                // the row shows.
                String txtMsg = viewHolder.txtMessageText.getText().toString();
                viewHolder.dbHelper.insertRecord_textData(txtMsg);
                Toast.makeText(context, "Added To Favourites", Toast.LENGTH_SHORT).show();
            }
        });
        holder.lsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                        int x = getRandomNumber(1,5);
                        if (x == 3) {
                            Interad();
                        }

                // The watermark must be visible before the capture so that it is part of the saved
                // JPEG. It is hidden again on success and when the file cannot be opened.
                viewHolder.wmimage.setVisibility(View.VISIBLE);
                viewHolder.quoteLayout.buildDrawingCache();
                Bitmap bm = viewHolder.quoteLayout.getDrawingCache();
                OutputStream fOutputStream = null;
                // The folder is under the external storage root. The result of mkdirs is not
                // checked, so a folder that cannot be made only shows up when the stream fails to
                // open.
                File folder = Environment.getExternalStorageDirectory();
                File sd = new File(folder.getAbsolutePath() + "/Pictures/QuotesMaker");
                sd.mkdirs();
                // The file name is the current time in milliseconds, so a time of 1234567 ms gives
                // 1234567.jpg. Two saves in the same millisecond would write the same file.
                String fileName = String.format("%d.jpg", System.currentTimeMillis());
                File destFile = new File(sd, fileName);
                try {
                    fOutputStream = new FileOutputStream(destFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Save Failed", Toast.LENGTH_SHORT).show();
                    viewHolder.wmimage.setVisibility(View.INVISIBLE);
                    return;
                }

                // Quality 100 is the highest JPEG setting. Flush and close are caught separately,
                // so close is still tried after a failed flush, and neither failure stops the
                // success toast.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);
                try {
                    fOutputStream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    fOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Toast.makeText(context, "Save Successfully", Toast.LENGTH_SHORT).show();
                viewHolder.wmimage.setVisibility(View.INVISIBLE);

            }
        });
        holder.lcopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(viewHolder.txtMessageText.getText());
                Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show();


            }
        });
        holder.lshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup is anchored to the share button and its items come from the popup_menu
                // resource.
                PopupMenu popupMenu = new PopupMenu(context, viewHolder.lshare);
                popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The branch depends on the item's title text. A title of "Image" shares a
                        // captured picture, and any other title shares the quote as plain text.
                        if (item.getTitle().equals("Image")) {

                            // The watermark is shown only while the card is captured, and the old
                            // cache is dropped first, so the captured bitmap reflects the current
                            // background, text colour and watermark.
                            viewHolder.wmimage.setVisibility(View.VISIBLE);
                            viewHolder.quoteLayout.destroyDrawingCache();
                            viewHolder.quoteLayout.buildDrawingCache();
                            Bitmap bm = viewHolder.quoteLayout.getDrawingCache();
                            OutputStream fOutputStream = null;
                            File folder = Environment.getExternalStorageDirectory();
                            File sd = new File(folder.getAbsolutePath() + "/Pictures/QuotesMaker");
                            sd.mkdirs();
                            String fileName = String.format("%d.jpg", System.currentTimeMillis());
                            File destFile = new File(sd, fileName);
                            try {
                                fOutputStream = new FileOutputStream(destFile);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(context, "Share Failed", Toast.LENGTH_SHORT).show();
                                viewHolder.wmimage.setVisibility(View.INVISIBLE);
                                return true;
                            }
                            bm.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);
                            try {
                                fOutputStream.flush();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                fOutputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            // The URI points at the file just written, rebuilt from the same
                            // folder and file name. The authority string has to match the
                            // FileProvider declared for the app, or getUriForFile throws.
                            Uri imageUri = FileProvider.getUriForFile(context, "com.latest.quotesandstatus.editor.maker.provider", new File(folder.getAbsolutePath() + "/Pictures/QuotesMaker/" + fileName));
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/*");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                            // The chooser lets the user pick the receiving app; the image is
                            // already on disk, so the hiding below does not change what is shared.
                            context.startActivity(Intent.createChooser(shareIntent, "Share Image"));


                            viewHolder.wmimage.setVisibility(View.INVISIBLE);

                        } else {
                            // Text sharing reads the current TextView content, the same source
                            // that like and copy use.
                            String shareBody = viewHolder.txtMessageText.getText().toString();
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                            context.startActivity(Intent.createChooser(sharingIntent, "Share..."));
                        }


                        return true;
                    }
                });
                popupMenu.show();

            }
        });
        holder.colorchanger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at white with density 8. Only the positive button applies a
                // colour, and cancel leaves the text as it was. The chosen colour lives only in
                // the TextView.
                ColorPickerDialogBuilder
                        .with(context)
                        .setTitle(R.string.select_color)
                        .initialColor(Color.WHITE)
                        .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                        .density(8)
                        .setPositiveButton(R.string.ok, new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                viewHolder.txtMessageText.setTextColor(selectedColor);
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .build()
                        .show();

            }
        });
        // The slide animation runs on every bind, including recycled rows as they scroll into
        // view.
        Animation i = AnimationUtils.loadAnimation(context, R.anim.left);
        holder.rootView.startAnimation(i);

        return holder.rootView;
    }
    /**
     * Holds the child views of one inflated row, found once in create so that binds skip repeated
     * lookups.
     */
    private static class ViewHolder {

        public final LinearLayout rootView;
        public final ImageView imageView;
        public final TextView txtMessageText;
        public final LinearLayout llike;
        public final ImageView like;
        public final LinearLayout lsave;
        public final LinearLayout lcopy;
        public final LinearLayout lshare;
        public final ImageView colorchanger;
        public final RelativeLayout quoteLayout;
        public final ImageView wmimage;
        /**
         * Not final because getView sets it after create, only for newly inflated rows.
         */
        public DbHelper dbHelper;

        private ViewHolder(LinearLayout rootview, RelativeLayout quoteLayout, ImageView imageView, TextView txtMessageText, LinearLayout llike, ImageView like, LinearLayout lsave, LinearLayout lcopy, LinearLayout lshare, ImageView colorchanger, ImageView wmimage) {
            this.rootView = rootview;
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
         * Looks up each action view by id in the row layout, which must contain all ten ids;
         * rootview itself is kept as the row to return.
         */
        public static ViewHolder create(LinearLayout rootview) {

            RelativeLayout quoteLayout = rootview.findViewById(R.id.quoteLayout);
            ImageView imageView = rootview.findViewById(R.id.imageView);
            TextView txtMessageText = rootview.findViewById(R.id.txtMessageText);
            LinearLayout llike = rootview.findViewById(R.id.llike);
            ImageView like = rootview.findViewById(R.id.like);
            LinearLayout lsave = rootview.findViewById(R.id.lsave);
            LinearLayout lcopy = rootview.findViewById(R.id.lcopy);
            LinearLayout lshare = rootview.findViewById(R.id.lshare);
            ImageView colorchanger = rootview.findViewById(R.id.colorchanger);
            ImageView wmimage = rootview.findViewById(R.id.wmimage);
            return new ViewHolder(rootview, quoteLayout, imageView, txtMessageText, llike, like, lsave, lcopy, lshare, colorchanger, wmimage);

        }
    }
    /**
     * Builds a fresh interstitial on each call. The listener logs each ad event and shows the ad
     * once it reports loaded, and loadAd starts that request.
     */
    public void Interad() {
        interstitialAd = new InterstitialAd(context, "YOUR_PLACEMENT_ID");
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            // Showing happens here because the ad can only be displayed after it has loaded.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });

        interstitialAd.loadAd();
        interstitialAd.show();
    }
    /**
     * nextInt(max - min + 1) returns 0 to max - min, and adding min shifts that to min to max
     * inclusive. With (1,5), nextInt(5) gives 0 to 4, which becomes 1 to 5. A new Random is made
     * on each call.
     */
    private int getRandomNumber(int min, int max) {
        return new Random().nextInt(max - min + 1) + min;
    }
}
