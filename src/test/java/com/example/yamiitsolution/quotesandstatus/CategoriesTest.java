/*
 * Runs MainActivity under Robolectric with Picasso's singleton replaced by one whose extra request
 * handler answers image-host URLs. For each URL the handler returns a bitmap made and remembered
 * by the test. The test checks the category names and that each cell shows exactly the bitmap made
 * for its URL. It then checks that the three buttons start their screens, and that tapping the
 * second category starts MessageActivity with id "2". Finally it checks that the rows there show
 * the expected quotes, font and background. The singleton is reset before and after each test so
 * no Picasso instance carries over.
 */
package com.example.yamiitsolution.quotesandstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The start: MainActivity's categories, and a category's quotes in MessageActivity. Running this
 * class is also how the app is started in its host.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    /**
     * Only URLs starting with this prefix are answered by the handler below; any other URL goes to
     * Picasso's own handlers.
     */
    private static final String HOST = "http://www.images-host.example/";
    /**
     * load runs on Picasso's worker threads while the assertions read from the test thread, hence
     * a concurrent map keyed by URL.
     */
    private final Map<String, Bitmap> answered = new ConcurrentHashMap<>();

    /**
     * The image host is not reachable here: Picasso gets a handler that answers it with a bitmap
     * made by the test.
     */
    @Before
    public void answerImageHost() {
        // setSingletonInstance throws if a singleton already exists, so the static field is nulled
        // through reflection first.
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication())
                .addRequestHandler(new RequestHandler() {
                    @Override
                    public boolean canHandleRequest(Request data) {
                        // Claiming the host prefix here keeps these requests away from Picasso's
                        // network handler.
                        return data.uri.toString().startsWith(HOST);
                    }

                    @Override
                    public Result load(Request request, int networkPolicy) {
                        // computeIfAbsent makes one 4x4 bitmap per URL, so a repeated request gets
                        // the same object and assertSame can match it to the cell.
                        Bitmap bitmap = answered.computeIfAbsent(request.uri.toString(),
                                url -> Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
                        return new Result(bitmap, Picasso.LoadedFrom.NETWORK);
                    }
                }).build());
    }

    @After
    public void clearPicasso() {
        // The field is nulled again so a later test does not reuse this instance and its handler.
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
    }

    @Test
    public void mainShowsCategoriesAndOpensTheirQuotes() throws Exception {
        // setupActivity runs create, start, resume and visible, so the grid is attached and can
        // lay out its cells.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Running the posted main-looper work completes layout, so getChildAt returns the cells.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = main.findViewById(R.id.grid);
        String[] names = {"Life", "Friendship", "Success"};
        // Expects exactly three categories, in the asset's order.
        assertEquals(names.length, grid.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) grid.getChildAt(i).findViewById(R.id.txtCategoryname)).getText().toString());
            ImageView image = grid.getChildAt(i).findViewById(R.id.imgCategory);
            // Picasso hands its results over in batches on a delay, so the clock is moved on.
            for (int wait = 0; wait < 100 && !(image.getDrawable() instanceof BitmapDrawable); wait++) {
                // The sleep gives the worker thread real time to finish the load, while idleFor
                // moves the paused looper's clock past the batch delay. Up to 100 rounds, about 2
                // seconds of real time, are allowed before the assertion.
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            }
            // The image paths are expected to be cat/1.png, cat/2.png and cat/3.png under HOST.
            // assertSame proves the cell shows the handler's own bitmap and not a placeholder.
            assertSame(answered.get(HOST + "cat/" + (i + 1) + ".png"), ((BitmapDrawable) image.getDrawable()).getBitmap());
        }

        Class<?>[] screens = {LikedActivity.class, SavedimageActivity.class, TempleteActivity.class};
        int[] buttons = {R.id.btnFavourites, R.id.btnSaved, R.id.btnTemplates};
        for (int i = 0; i < buttons.length; i++) {
            // getNextStartedActivity removes the intent it returns, so each iteration sees only
            // the start its own click caused.
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // The second cell should start MessageActivity with catid "2", and that intent then
        // launches a fresh MessageActivity.
        grid.getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("catid"));

        // Building from the captured intent gives MessageActivity the same extra a real launch
        // would.
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        ListView list = messages.findViewById(R.id.list);
        String[] quotes = {"A friend hears the song in your silence.", "Good friends make long roads short.",
                "Share the umbrella, and the rain is lighter."};
        assertEquals(quotes.length, list.getAdapter().getCount());
        for (int i = 0; i < quotes.length; i++) {
            // getView is called directly with no recycled view, so each row is built fresh,
            // whatever the ListView has laid out.
            View row = list.getAdapter().getView(i, null, list);
            TextView text = row.findViewById(R.id.txtMessageText);
            assertEquals(quotes[i], text.getText().toString());
            // The family name Robolectric records for the typeface shows the asset font each row
            // loads.
            assertEquals("fonts/font7.ttf", shadowOf(text.getTypeface()).getFontDescription().getFamilyName());
            ImageView background = row.findViewById(R.id.imageView);
            // Every row starts on the first entry of TempleteActivity.TEMPLETES.
            assertEquals(R.drawable.a, shadowOf(background.getDrawable()).getCreatedFromResId());
        }
    }
}
