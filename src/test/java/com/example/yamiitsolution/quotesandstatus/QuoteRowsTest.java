/*
 * Exercises the buttons on quote rows in both lists: MessageActivity for category "1", and
 * LikedActivity after one quote is stored through DbHelper. Helpers build each screen, fetch a
 * laid-out row, read its text, check that a file starts like a JPEG, unwrap the chooser intent and
 * pick Image or Text from the share popup. The tests cover liking and unliking against the
 * database and saving into each list's folder. They also cover failed saves and image shares,
 * copying, image and text sharing with FileProvider URIs, the colour dialog, and cycling
 * backgrounds through TempleteActivity.TEMPLETES.
 */
package com.example.yamiitsolution.quotesandstatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.example.yamiitsolution.quotesandstatus.Models.LikedStuff;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The row actions of both quote lists: MessageActivity's and the Favourites of LikedActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteRowsTest {

    /**
     * The application context serves for intents and for a DbHelper that opens the same database
     * file as the activities.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The root under which the save folders are created, blocked and checked.
     */
    private final File storage = Environment.getExternalStorageDirectory();

    private Activity quotes() {
        // Category "1" from the bundled asset fills the list with its quotes.
        Intent intent = new Intent(context, MessageActivity.class).putExtra("catid", "1");
        return Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
    }

    private Activity favourites() {
        // The insert has to happen before the activity starts, because LikedActivity reads the
        // table only in onCreate.
        new DbHelper(context).insertRecord_textData("A liked quote");
        return Robolectric.buildActivity(LikedActivity.class, new Intent(context, LikedActivity.class)).setup().get();
    }

    private View row(Activity activity, int position) {
        // Idling lets the ListView lay out. getChildAt counts visible children, which match
        // adapter positions while the list is at the top.
        shadowOf(Looper.getMainLooper()).idle();
        return ((ListView) activity.findViewById(R.id.list)).getChildAt(position);
    }

    private String text(View row) {
        return ((TextView) row.findViewById(R.id.txtMessageText)).getText().toString();
    }

    private static void assertJpeg(File file) throws Exception {
        byte[] data = Files.readAllBytes(file.toPath());
        // The first three bytes must be the JPEG signature. A file shorter than three bytes fails
        // here with an index error.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF}, new byte[]{data[0], data[1], data[2]});
    }

    /** The intent that the chooser, started last by the activity, wraps. */
    private Intent chosen(Activity activity) {
        // Removes and returns the most recent start. If nothing was started this is null and the
        // next line throws.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual send intent travels inside the chooser as EXTRA_INTENT.
        Intent intent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        return intent;
    }

    private void share(View row, String title) {
        row.findViewById(R.id.lshare).performClick();
        // The share button opens a PopupMenu, and Robolectric keeps the latest one.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The menu order is fixed: Image at index 0 and Text at index 1.
        assertEquals("Image", popup.getMenu().getItem(0).getTitle());
        assertEquals("Text", popup.getMenu().getItem(1).getTitle());
        int item = title.equals("Image") ? 0 : 1;
        // The item goes straight to the listener the row set on the popup, which is the call a
        // real tap would make.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(item));
    }

    @Test
    public void likeStoresQuotesAndFavouritesDeletesThem() {
        Activity quotes = quotes();
        // Liking the first two rows stores them in that order.
        row(quotes, 0).findViewById(R.id.llike).performClick();
        assertEquals("Added To Favourites", ShadowToast.getTextOfLatestToast());
        row(quotes, 1).findViewById(R.id.llike).performClick();
        // The texts are read from the rows so they can be compared with what favourites shows.
        String first = text(row(quotes, 0));
        String second = text(row(quotes, 1));

        // A new LikedActivity reads the table afresh, in id order.
        Activity liked = Robolectric.buildActivity(LikedActivity.class, new Intent(context, LikedActivity.class)).setup().get();
        ListView list = liked.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(first, text(row(liked, 0)));
        assertEquals(second, text(row(liked, 1)));

        // In favourites the like button removes the row from the list and from the table.
        row(liked, 0).findViewById(R.id.llike).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(second, text(row(liked, 0)));
        // A new DbHelper reads the same database file, which confirms the delete reached storage.
        ArrayList<LikedStuff> stored = new DbHelper(context).getAllRecords();
        assertEquals(1, stored.size());
        assertEquals(second, stored.get(0).getTextData());
    }

    @Test
    public void saveWritesJpegAndHidesWatermarkAgain() throws Exception {
        // MessageActivity is expected to save under Pictures/QuotesMaker and LikedActivity under
        // QuotesMaker, the two folders SavedimageActivity scans.
        String[] folders = {"Pictures/QuotesMaker", "QuotesMaker"};
        Activity[] lists = {quotes(), favourites()};
        for (int i = 0; i < lists.length; i++) {
            View row = row(lists[i], 0);
            row.findViewById(R.id.lsave).performClick();
            assertEquals("Save Successfully", ShadowToast.getTextOfLatestToast());
            // After saving, the watermark view must be invisible again.
            assertEquals(View.INVISIBLE, row.findViewById(R.id.wmimage).getVisibility());
            File[] saved = new File(storage, folders[i]).listFiles();
            // Exactly one file is expected, since the folder holds only this save.
            assertEquals(1, saved.length);
            assertJpeg(saved[0]);
        }
    }

    @Test
    public void saveAndImageShareReportWhenNoFileCanBeWritten() throws Exception {
        // Plain files stand where the folders belong, so no JPEG can be written.
        new File(storage, "Pictures").mkdirs();
        // A plain file with the folder's name makes both creating the folder and writing inside it
        // fail.
        new File(storage, "Pictures/QuotesMaker").createNewFile();
        new File(storage, "QuotesMaker").createNewFile();
        Activity quotes = quotes();
        View row = row(quotes, 0);
        row.findViewById(R.id.lsave).performClick();
        assertEquals("Save Failed", ShadowToast.getTextOfLatestToast());
        // Even when the save fails, the watermark must end up hidden.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.wmimage).getVisibility());
        share(row, "Image");
        assertEquals("Share Failed", ShadowToast.getTextOfLatestToast());
        // A failed image share starts no chooser.
        assertNull(shadowOf(quotes).getNextStartedActivity());
        // Favourites save into QuotesMaker, which the plain file also blocks.
        row(favourites(), 0).findViewById(R.id.lsave).performClick();
        assertEquals("Save Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyPutsTextOnClipboard() {
        for (Activity list : new Activity[]{quotes(), favourites()}) {
            View row = row(list, 0);
            row.findViewById(R.id.lcopy).performClick();
            // The row's copy button should put exactly the row's text on the clipboard service.
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals(text(row), clipboard.getText().toString());
        }
    }

    @Test
    public void shareSendsImageOrText() throws Exception {
        // FileProvider keeps the root it resolved first, and each test has its own storage.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        Activity quotes = quotes();
        // From MessageActivity, an image share is expected to save a JPEG in Pictures/QuotesMaker
        // and share it by content URI.
        share(row(quotes, 0), "Image");
        Intent image = chosen(quotes);
        assertEquals("image/*", image.getType());
        File[] saved = new File(storage, "Pictures/QuotesMaker").listFiles();
        assertJpeg(saved[0]);
        // The URI is built from the provider authority, a path name mapped to that folder, and the
        // saved file's name.
        assertEquals(Uri.parse("content://com.latest.quotesandstatus.editor.maker.provider/quotes/" + saved[0].getName()),
                image.getParcelableExtra(Intent.EXTRA_STREAM));

        Activity liked = favourites();
        // The favourites image share is expected to write image.jpg into DCIM/Camera, so the
        // folder is made here beforehand.
        File camera = new File(storage, "DCIM/Camera");
        camera.mkdirs();
        share(row(liked, 0), "Image");
        image = chosen(liked);
        assertEquals("image/*", image.getType());
        assertEquals(Uri.parse("content://com.latest.quotesandstatus.editor.maker.provider/camera/image.jpg"),
                image.getParcelableExtra(Intent.EXTRA_STREAM));
        assertJpeg(new File(camera, "image.jpg"));

        for (Activity list : new Activity[]{quotes, liked}) {
            // A text share from either list should send the row's text with type text/plain.
            share(row(list, 0), "Text");
            Intent text = chosen(list);
            assertEquals("text/plain", text.getType());
            assertEquals(text(row(list, 0)), text.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    /** Touches the picker to the right of its middle (red) or below it, then presses a button. */
    private void pickColour(View row, float dx, float dy, int button) {
        // Opens the colour dialog. Idling lets it show and lay out, so the picker has a size to
        // touch.
        row.findViewById(R.id.colorchanger).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View picker = shadowOf(dialog).getView();
        // A single ACTION_DOWN at the given offset from the picker's centre selects the colour
        // under that point.
        long now = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                picker.getWidth() / 2f + dx, picker.getHeight() / 2f + dy, 0));
        // BUTTON_POSITIVE should apply the picked colour; BUTTON_NEGATIVE should leave the text
        // colour unchanged.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void colourPickerOkChangesTextColourAndCancelDoesNot() {
        for (Activity list : new Activity[]{quotes(), favourites()}) {
            View row = row(list, 0);
            TextView text = row.findViewById(R.id.txtMessageText);
            pickColour(row, 10, 0, AlertDialog.BUTTON_POSITIVE);
            assertEquals(Color.RED, text.getCurrentTextColor());
            pickColour(row, 0, 10, AlertDialog.BUTTON_NEGATIVE);
            // Cancelling after touching a different point must keep the red applied before.
            assertEquals(Color.RED, text.getCurrentTextColor());
        }
    }

    @Test
    public void backgroundTapsStepThroughAllAndWrap() {
        for (Activity list : new Activity[]{quotes(), favourites()}) {
            ImageView background = row(list, 0).findViewById(R.id.imageView);
            // A row starts on template 0, so tap n should show index n % 24. The 24th tap
            // therefore wraps back to index 0.
            for (int tap = 1; tap <= TempleteActivity.TEMPLETES.length; tap++) {
                background.performClick();
                int expected = TempleteActivity.TEMPLETES[tap % TempleteActivity.TEMPLETES.length];
                assertEquals(expected, shadowOf(background.getDrawable()).getCreatedFromResId());
            }
        }
    }
}
