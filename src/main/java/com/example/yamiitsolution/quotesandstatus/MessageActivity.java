/*
 * Finds the category whose id equals the "catid" extra by rereading the bundled JSON through
 * MainActivity.readCategories. It then lists that category's quote strings in order through
 * CustomMessageAdapter. Every matching category adds its quotes, so duplicate ids merge into one
 * list. No match, or a missing extra, leaves the list empty.
 */
package com.example.yamiitsolution.quotesandstatus;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.example.yamiitsolution.quotesandstatus.Adapter.CustomMessageAdapter;
import com.example.yamiitsolution.quotesandstatus.Models.MessageDetail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists the quotes of the category whose id comes in the extra "catid".
 */
public class MessageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        String catid = getIntent().getStringExtra("catid");
        ArrayList<MessageDetail> messageDetails = new ArrayList<>();
        try {
            JSONArray categories = MainActivity.readCategories(this);
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = categories.getJSONObject(i);
                // equals is called on the file's id, so a null catid never matches and causes no
                // exception.
                if (category.getString("id").equals(catid)) {
                    JSONArray quotes = category.getJSONArray("quotes");
                    for (int j = 0; j < quotes.length(); j++) {
                        // getString also turns non-string entries into text. A missing "quotes"
                        // array throws and ends the search, but quotes already added stay.
                        messageDetails.add(new MessageDetail(quotes.getString(j)));
                    }
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        ListView listView = findViewById(R.id.list);
        listView.setAdapter(new CustomMessageAdapter(this, messageDetails));
    }
}
