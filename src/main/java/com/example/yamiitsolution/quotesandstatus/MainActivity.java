/*
 * Builds the home screen from the bundled JSON asset. Each element's id, name and image path
 * becomes a CategoryDetail shown in a grid, and three click handlers open the favourites,
 * saved-image and template screens. readCategories is package-visible and shared with
 * MessageActivity, which rereads and parses the whole asset to find one category's quotes. The
 * View parameter of the handlers is not used.
 */
package com.example.yamiitsolution.quotesandstatus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.example.yamiitsolution.quotesandstatus.Adapter.CustomCategoryAdapter;
import com.example.yamiitsolution.quotesandstatus.Models.CategoryDetail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The start: a grid of the categories, and one button each for Favourites, Saved images and
 * Templates.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ArrayList<CategoryDetail> categoryDetails = new ArrayList<>();
        try {
            // A read or parse failure is only logged. Categories parsed before it stay in the list
            // and the grid shows them, which may be none.
            JSONArray categories = readCategories(this);
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = categories.getJSONObject(i);
                // getString throws if a key is missing, and that ends the loop at this element. A
                // numeric id comes back as its text, so 2 and "2" compare the same later.
                categoryDetails.add(new CategoryDetail(category.getString("id"), category.getString("name"), category.getString("image")));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        GridView gridView = findViewById(R.id.grid);
        gridView.setAdapter(new CustomCategoryAdapter(this, categoryDetails));
    }

    /**
     * Reads the categories, each with its quotes, from the data file that ships in assets.
     */
    static JSONArray readCategories(Context context) throws IOException, JSONException {
        // Try-with-resources closes the scanner, and with it the asset stream, even when parsing
        // throws.
        try (Scanner scanner = new Scanner(context.getAssets().open("quotes.json"), "UTF-8")) {
            // The \A delimiter matches only the start of input, so next() returns the whole file
            // as one token. An empty file makes next() throw NoSuchElementException, which is
            // neither of the two declared exceptions.
            return new JSONArray(scanner.useDelimiter("\\A").next());
        }
    }

    public void openFavourites(View view) {
        startActivity(new Intent(this, LikedActivity.class));
    }

    public void openSaved(View view) {
        startActivity(new Intent(this, SavedimageActivity.class));
    }

    public void openTemplates(View view) {
        startActivity(new Intent(this, TempleteActivity.class));
    }
}
