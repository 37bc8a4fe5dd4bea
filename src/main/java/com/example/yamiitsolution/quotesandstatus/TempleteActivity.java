/*
 * Shows the fixed list of template drawables in a grid. TEMPLETES is package-visible and shared.
 * The tests expect a tap to pass this same array and the tapped index to FinalActivity, and expect
 * the quote rows' background taps to step through it in order, wrapping after the last entry.
 */
package com.example.yamiitsolution.quotesandstatus;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import com.example.yamiitsolution.quotesandstatus.Adapter.TempleteAdapter;

/**
 * Templates: a grid of the quote backgrounds.
 */
public class TempleteActivity extends Activity {

    /**
     * The order matters: it is the paging order in FinalActivity and the cycling order of row
     * backgrounds. Its 24 entries set the point where cycling wraps.
     */
    static final int[] TEMPLETES = {R.drawable.a, R.drawable.b, R.drawable.bc, R.drawable.c, R.drawable.d, R.drawable.de,
            R.drawable.e, R.drawable.f, R.drawable.fg, R.drawable.g, R.drawable.h, R.drawable.hi,
            R.drawable.i, R.drawable.j, R.drawable.jk, R.drawable.k, R.drawable.l, R.drawable.lm, R.drawable.m,
            R.drawable.n, R.drawable.no, R.drawable.o, R.drawable.p, R.drawable.pq};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);

        GridView gridView = findViewById(R.id.grid);
        gridView.setAdapter(new TempleteAdapter(this, TEMPLETES));
    }
}
