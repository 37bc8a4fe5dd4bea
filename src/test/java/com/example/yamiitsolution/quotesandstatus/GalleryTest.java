/*
 * Drives the saved-images grid with the gallery slider, and the templates grid with FinalActivity,
 * under Robolectric. saveJpeg writes a square JPEG of a chosen size into a folder, so the slider
 * test can tell two files apart by their decoded width. currentPage finds the page the ViewPager
 * is scrolled to. Each test checks the intent a tap starts, then builds the target activity from
 * that intent and checks what it shows.
 */
package com.example.yamiitsolution.quotesandstatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Saved images with the gallery slider, and templates with FinalActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /** Saves a JPEG as the Save buttons do; its size tells it apart. */
    private static String saveJpeg(String folder, int size) throws Exception {
        // The folder is relative to the external storage root, matching the two folders
        // SavedimageActivity scans.
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        // Both test files get the same name and differ only by folder, so their grid order comes
        // from the order in which SavedimageActivity walks the folders.
        File file = new File(dir, "1700000000000.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps a valid JPEG whose decoded width is the size passed in, 8 or 16.
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** The page that the pager shows now. */
    private static View currentPage(ViewPager pager) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager lays its pages side by side and scrolls to the current one, so the shown
            // page is the child whose left edge equals the scroll offset.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        // This is reached when no page lines up, for example when layout has not run.
        throw new AssertionError("no page in view");
    }

    @Test
    public void savedImagesOpenTheSliderAtTheTappedOne() throws Exception {
        // Expected order: Pictures/QuotesMaker first, then QuotesMaker, as SavedimageActivity
        // walks them.
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(saveJpeg("Pictures/QuotesMaker", 8), saveJpeg("QuotesMaker", 16)));
        Activity saved = Robolectric.setupActivity(SavedimageActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = saved.findViewById(R.id.grid);
        // Two cells, one per folder.
        assertEquals(2, grid.getChildCount());
        for (int i = 0; i < 2; i++) {
            ImageView thumb = grid.getChildAt(i).findViewById(R.id.thumbImage);
            // Glide decodes on its own threads and hands the image to the main looper.
            for (int wait = 0; wait < 100 && thumb.getDrawable() == null; wait++) {
                // Idling runs whatever Glide has posted. Up to 100 rounds of 20 ms are allowed.
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(thumb.getDrawable());
        }

        // Tapping the second thumbnail should pass the whole path list and index 1.
        grid.getChildAt(1).findViewById(R.id.thumbImage).performClick();
        Intent intent = shadowOf(saved).getNextStartedActivity();
        assertEquals(GallarysliderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(paths, intent.getStringArrayListExtra("myBitmapimage"));
        assertEquals(1, intent.getIntExtra("imageposition", -1));

        ViewPager pager = Robolectric.buildActivity(GallarysliderActivity.class, intent).setup().get().findViewById(R.id.pager);
        // GallarysliderActivity has moved the pager to the tapped index.
        assertEquals(1, pager.getCurrentItem());
        ImageView image = currentPage(pager).findViewById(R.id.iv_Galary);
        // Width 16 identifies the file saved under QuotesMaker, so the page shows the tapped image
        // and not the first one.
        assertEquals(16, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void savedImagesOpenEmptyWhenNothingIsSaved() {
        // Fresh storage has neither folder, so listFiles returns null for both, the activity skips
        // them and the adapter holds zero items.
        GridView grid = Robolectric.setupActivity(SavedimageActivity.class).findViewById(R.id.grid);
        assertEquals(0, grid.getAdapter().getCount());
    }

    @Test
    public void templatesOpenFinalActivityAtTheTappedOne() {
        Activity templates = Robolectric.setupActivity(TempleteActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = templates.findViewById(R.id.grid);
        // Taps the third cell, index 2.
        grid.getChildAt(2).performClick();
        Intent intent = shadowOf(templates).getNextStartedActivity();
        assertEquals(FinalActivity.class.getName(), intent.getComponent().getClassName());
        // The whole template array travels in the intent, not only the tapped drawable.
        assertArrayEquals(TempleteActivity.TEMPLETES, intent.getIntArrayExtra("tempImage"));
        assertEquals(2, intent.getIntExtra("tempos", -1));

        ViewPager pager = Robolectric.buildActivity(FinalActivity.class, intent).setup().get().findViewById(R.id.pager);
        assertEquals(2, pager.getCurrentItem());
        // Pages 2, 3, 0 and 23 cover the start page, a neighbour, the first page and the last of
        // 24. Setting the page without smooth scrolling jumps at once, so currentPage finds it
        // after idling.
        for (int page : new int[]{2, 3, 0, 23}) {
            pager.setCurrentItem(page, false);
            View background = currentPage(pager).findViewById(R.id.linearLayout);
            // Each page's background must be built from the template at that page's index.
            assertEquals(TempleteActivity.TEMPLETES[page], shadowOf(background.getBackground()).getCreatedFromResId());
        }
    }
}
