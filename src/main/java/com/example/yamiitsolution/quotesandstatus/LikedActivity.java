/*
 * Lists the rows of the liked table, oldest first, read once when the activity is created. The
 * list is a snapshot. The tests expect the adapter's like button to remove a row both from it and
 * from the table.
 */
package com.example.yamiitsolution.quotesandstatus;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.example.yamiitsolution.quotesandstatus.Adapter.LikedMessageAdapter;

/**
 * Favourites: lists the liked quotes that DbHelper stores.
 */
public class LikedActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        ListView listView = findViewById(R.id.list);
        listView.setAdapter(new LikedMessageAdapter(this, new DbHelper(this).getAllRecords()));
    }
}
