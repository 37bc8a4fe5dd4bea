package com.example.yamiitsolution.quotesandstatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class QuoteRowsTest {

    private Activity quotes() {
        Intent intent = new Intent(Robolectric.setupActivity(Activity.class), MessageActivity.class).putExtra("catid", "1");
        return Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
    }

    private View firstRow(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((ListView) activity.findViewById(R.id.list)).getChildAt(0);
    }

    @Test
    public void saveWritesJpeg() throws Exception {
        View row = firstRow(quotes());
        row.findViewById(R.id.lsave).performClick();
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures/QuotesMaker");
        File[] files = dir.listFiles();
        byte[] data = Files.readAllBytes(files[0].toPath());
        System.out.println("SAVE " + files[0] + " " + data.length + " " + String.format("%02X %02X %02X", data[0], data[1], data[2]));
        assertEquals("Save Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.wmimage).getVisibility());
    }
}
