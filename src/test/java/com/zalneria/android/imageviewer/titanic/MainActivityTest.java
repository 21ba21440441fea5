/*
 * Drives the grid screen under Robolectric and checks what a user sees and can do there: the
 * thumbnail count and order, the launch hint, the column width in each orientation, the intent a
 * tap sends to the viewer, and the three menu items. Each helper builds a fresh activity through
 * setup(), so it reads the qualifiers in force at that moment, and the viewer test reuses
 * tapThumbnail to open its own screen.
 */
package com.zalneria.android.imageviewer.titanic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchShowsEveryThumbnailAtQuarterSizeAndTheHint() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        GridView grid = (GridView) activity.findViewById(R.id.gridview);
        assertEquals(257, grid.getAdapter().getCount());
        // Array index i holds image number i + 1; indices 0, 9 and 99 cover names of one, two and
        // three significant digits, and 256 is the last entry of the full-size list.
        assertEquals(R.drawable.titanic_001, (int) ImageAdapter.mThumbIds[0]);
        assertEquals(R.drawable.titanic_010, (int) ImageAdapter.mThumbIds[9]);
        assertEquals(R.drawable.titanic_100, (int) ImageAdapter.mThumbIds[99]);
        assertEquals(R.drawable.titanic_257, (int) ImageAdapter.mImageIds[256]);
        ImageView thumb = (ImageView) grid.getAdapter().getView(256, null, grid);
        Bitmap bitmap = ((BitmapDrawable) thumb.getDrawable()).getBitmap();
        // A quarter of 480 by 320 gives a thumbnail bitmap of 120 by 80 pixels.
        assertEquals(480 / 4, bitmap.getWidth());
        assertEquals(320 / 4, bitmap.getHeight());

        // The hint is shown during setup, so it is the latest dialog.
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(hint.isShowing());
        assertEquals("Titanic Wallpaper: did you know?", shadowOf(hint).getTitle().toString());
        assertTrue(shadowOf(hint).isCancelable());
        assertTrue(shadowOf(hint).isCancelableOnTouchOutside());
        hint.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // The dialog's buttons dismiss it through a message to the main looper, so the looper must
        // run before isShowing turns false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(hint.isShowing());
    }

    /** The grid's column width, which the thumbnails share. */
    static int columnWidth() {
        // The activity is built anew on each call, so qualifiers set since the last call apply;
        // the assertion ties the first thumbnail's layout width to the grid's column width.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.gridview);
        int thumbnailWidth = grid.getAdapter().getView(0, null, grid).getLayoutParams().width;
        assertEquals(grid.getRequestedColumnWidth(), thumbnailWidth);
        return thumbnailWidth;
    }

    @Test
    public void gridIsAThirdOfTheWidthInPortraitAndAFifthInLandscapeLess24() {
        // Robolectric's default screen is 320 dp wide in portrait, so 320 / 3 is 106 by integer
        // division and the column is 82; in landscape the 470 dp height becomes the width, giving
        // 94 - 24 = 70.
        assertEquals(320 / 3 - 24, columnWidth());
        RuntimeEnvironment.setQualifiers("land");
        assertEquals(470 / 5 - 24, columnWidth());
    }

    /** Taps the grid's thumbnail at that position and returns the intent that it starts. */
    static Intent tapThumbnail(int position) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.gridview);
        // getChildAt counts only laid-out children and can give null for a far position;
        // performItemClick still passes the position to the grid's item listener.
        grid.performItemClick(grid.getChildAt(position), position, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tappingAThumbnailOpensTheViewerAtIt() {
        Intent opened = tapThumbnail(7);
        assertEquals(NextActivity.class.getName(), opened.getComponent().getClassName());
        // Both extras are strings: the zero-based position tapped and the total count of images.
        assertEquals("7", opened.getStringExtra("IMG_POS_CURR"));
        assertEquals("257", opened.getStringExtra("IMG_ARRAY_LEN"));
    }

    static MainActivity chooseFromMenu(int itemId) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening the menu and idling the looper builds the options menu so the shadow holds it;
        // performIdentifierAction returns true only when an item handled the id.
        activity.openOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(activity).getOptionsMenu().performIdentifierAction(itemId, 0));
        return activity;
    }

    @Test
    public void menuOpensTheStoreOrExits() {
        Intent moreApps = shadowOf(chooseFromMenu(R.id.menu_item_moreapp)).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        assertEquals(Uri.parse("market://search?q=pub:Zalneria"), moreApps.getData());

        Intent rateIt = shadowOf(chooseFromMenu(R.id.menu_item_rateit)).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rateIt.getAction());
        assertEquals(Uri.parse("market://details?id=com.zalneria.android.imageviewer.titanic"), rateIt.getData());

        MainActivity exited = chooseFromMenu(R.id.menu_item_exit);
        // The exit item both finishes the activity and kills its own process, which ShadowProcess
        // records.
        assertTrue(exited.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
