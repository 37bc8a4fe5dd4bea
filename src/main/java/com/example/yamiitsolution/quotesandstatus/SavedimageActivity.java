package com.example.yamiitsolution.quotesandstatus;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.GridView;

import com.example.yamiitsolution.quotesandstatus.Adapter.SavedimageAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Saved images: a grid of the JPEGs that the Save buttons of both quote lists wrote.
 */
public class SavedimageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);

        ArrayList<String> filePaths = new ArrayList<>();
        File root = Environment.getExternalStorageDirectory();
        for (String folder : new String[]{"/Pictures/QuotesMaker", "/QuotesMaker"}) {
            File[] files = new File(root.getAbsolutePath() + folder).listFiles();
            if (files == null) {
                continue;
            }
            // The names are save times in milliseconds, so name order is the order of saving.
            Arrays.sort(files);
            for (File file : files) {
                if (file.getName().endsWith(".jpg")) {
                    filePaths.add(file.getAbsolutePath());
                }
            }
        }
        GridView gridView = findViewById(R.id.grid);
        gridView.setAdapter(new SavedimageAdapter(this, filePaths));
    }
}
