/*
 * Opens a pager over the template drawable ids passed in the int array extra and starts at the
 * index passed with them. The array is copied into a list because SliderAdapter takes a list, and
 * an empty text list goes with it.
 */
package com.example.yamiitsolution.quotesandstatus;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.example.yamiitsolution.quotesandstatus.Adapter.SliderAdapter;

import java.util.ArrayList;

/**
 * Shows the template at "tempos" of the array "tempImage", and pages to the others.
 */
public class FinalActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);

        ArrayList<Integer> images = new ArrayList<>();
        // The extra must be present, because iterating a null array throws.
        for (int image : getIntent().getIntArrayExtra("tempImage")) {
            images.add(image);
        }
        ViewPager viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new SliderAdapter(this, images, new ArrayList<String>()));
        // The index is set after the adapter, so ViewPager clamps it to the page range. A missing
        // position starts at page 0.
        viewPager.setCurrentItem(getIntent().getIntExtra("tempos", 0));
    }
}
