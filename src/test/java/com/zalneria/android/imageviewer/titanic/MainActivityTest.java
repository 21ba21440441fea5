package com.zalneria.android.imageviewer.titanic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchShowsEveryThumbnailAtQuarterSizeAndTheHint() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        GridView grid = (GridView) activity.findViewById(R.id.gridview);
        assertEquals(257, grid.getAdapter().getCount());
        assertEquals(R.drawable.titanic_001, (int) ImageAdapter.mThumbIds[0]);
        assertEquals(R.drawable.titanic_010, (int) ImageAdapter.mThumbIds[9]);
        assertEquals(R.drawable.titanic_100, (int) ImageAdapter.mThumbIds[99]);
        assertEquals(R.drawable.titanic_257, (int) ImageAdapter.mImageIds[256]);
        ImageView thumb = (ImageView) grid.getAdapter().getView(256, null, grid);
        Bitmap bitmap = ((BitmapDrawable) thumb.getDrawable()).getBitmap();
        assertEquals(480 / 4, bitmap.getWidth());
        assertEquals(320 / 4, bitmap.getHeight());

        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(hint.isShowing());
        assertEquals("Titanic Wallpaper: did you know?", shadowOf(hint).getTitle().toString());
        assertTrue(shadowOf(hint).isCancelable());
        assertTrue(shadowOf(hint).isCancelableOnTouchOutside());
        hint.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(hint.isShowing());
    }
}
