/*
 * Shows saved image files in a pager and jumps to the index the caller passed, or to the first
 * page if none was passed. The files arrive as absolute paths in a string list extra, which the
 * tests fill from SavedimageActivity's grid.
 */
package com.example.yamiitsolution.quotesandstatus;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.example.yamiitsolution.quotesandstatus.Adapter.GallarysliderAdpater;

/**
 * Pages through the saved images in "myBitmapimage", starting at "imageposition".
 */
public class GallarysliderActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);

        ViewPager viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new GallarysliderAdpater(this, getIntent().getStringArrayListExtra("myBitmapimage")));
        // The adapter is set before this call, so the requested page exists when the pager moves
        // to it.
        viewPager.setCurrentItem(getIntent().getIntExtra("imageposition", 0));
    }
}
