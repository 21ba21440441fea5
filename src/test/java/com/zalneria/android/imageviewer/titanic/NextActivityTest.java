/*
 * Opens the full-size viewer the way the grid does and checks what it shows and how it reacts: the
 * tapped image and its three buttons, swipes that step through the images and wrap at both ends,
 * swipes that are ignored, and what the wallpaper, save and share buttons and the menu and back
 * keys do. openViewerAt feeds the intent from MainActivityTest.tapThumbnail into a new viewer,
 * shownImage reads back which resource the image view was loaded from, and the save and share
 * tests read the files written under galleryDir.
 */
package com.zalneria.android.imageviewer.titanic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class NextActivityTest {

    /** Opens the viewer as a user does: a tap on the grid's thumbnail at that position. */
    static NextActivity openViewerAt(int position) {
        // The intent carries the same position and count extras a real tap would, so the viewer
        // starts from the grid's own data.
        Intent tapped = MainActivityTest.tapThumbnail(position);
        return Robolectric.buildActivity(NextActivity.class, tapped).setup().get();
    }

    static int shownImage(NextActivity viewer) {
        ImageView image = (ImageView) viewer.findViewById(R.id.images);
        // A drawable's shadow records the resource id it was loaded from, which identifies the
        // image on screen.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /**
     * A steady swipe in 20 steps: the host's velocity tracker keeps its last 20 samples across
     * gestures, so each swipe fills them all.
     */
    static void fling(NextActivity viewer, float x1, float y1, float x2, float y2, long millis) {
        View image = viewer.findViewById(R.id.images);
        // Event times are evenly spaced offsets from one start time: with millis 100 each of the
        // 19 moves comes 5 ms after the last, and the swipe's speed is its distance over millis,
        // so 240 px in 100 ms is 2400 px/s.
        long t0 = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int step = 1; step < 20; step++) {
            float f = step / 20f;
            image.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + (long) (millis * f), MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * f, y1 + (y2 - y1) * f, 0));
        }
        image.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + millis, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    static void click(NextActivity viewer, int buttonId) {
        viewer.findViewById(buttonId).performClick();
        // Idling runs what the click posted to the main looper, such as dialogs and toasts, before
        // the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static File galleryDir() {
        return new File(Environment.getExternalStorageDirectory(), MainActivity.GALLERY_NAME);
    }

    @Test
    public void showsTheTappedImageWithThreeHalfTransparentButtons() {
        NextActivity viewer = openViewerAt(5);

        // Grid position 5 shows the sixth image, as the resource names count from one.
        assertEquals(R.drawable.titanic_006, shownImage(viewer));
        String[] labels = {"Wallpaper", "Save", "Share"};
        int[] ids = {R.id.btnwallpaper, R.id.btnsave, R.id.btnshare};
        for (int i = 0; i < ids.length; i++) {
            Button button = (Button) viewer.findViewById(ids[i]);
            assertEquals(labels[i], button.getText().toString());
            assertEquals(View.VISIBLE, button.getVisibility());
            // An alpha of 125 out of 255 leaves each button background about half transparent.
            assertEquals(125, ((ColorDrawable) button.getBackground()).getAlpha());
        }
    }

    @Test
    public void swipesMoveToNextAndPreviousAndWrapAtBothEnds() {
        NextActivity viewer = openViewerAt(256);

        // From the last position a swipe to the left wraps to the first image, a swipe to the
        // right wraps back to the last, and a second one steps to the image before it.
        fling(viewer, 280, 200, 40, 200, 100); // right to left
        assertEquals(R.drawable.titanic_001, shownImage(viewer));
        fling(viewer, 40, 200, 280, 200, 100); // left to right
        assertEquals(R.drawable.titanic_257, shownImage(viewer));
        fling(viewer, 40, 200, 280, 200, 100);
        assertEquals(R.drawable.titanic_256, shownImage(viewer));
    }

    @Test
    public void shortSlowAndVerticalFlingsChangeNothing() {
        NextActivity viewer = openViewerAt(10);

        // The swipes that do change the image cover 240 px at 2400 px/s; here the first covers 100
        // px at 2000 px/s, the second 150 px at 150 px/s, and the vertical ones 300 px at 3000
        // px/s, so speed alone or a long vertical path alone moves nothing.
        fling(viewer, 200, 200, 100, 200, 50);    // 100 px: too short
        fling(viewer, 280, 200, 130, 200, 1000);  // 150 px/s: too slow
        fling(viewer, 160, 400, 160, 100, 100);   // up
        fling(viewer, 160, 100, 160, 400, 100);   // down
        assertEquals(R.drawable.titanic_011, shownImage(viewer));
    }

    @Test
    public void wallpaperIsSetOnlyOnYes() {
        NextActivity viewer = openViewerAt(3);
        // The shadow keeps the bitmap last set for each flag, so the test reads the system
        // wallpaper back directly.
        WallpaperManager wallpaper = WallpaperManager.getInstance(viewer);

        click(viewer, R.id.btnwallpaper);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Set wallpaper", shadowOf(confirm).getTitle().toString());
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isShowing());
        assertNull(shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM));

        click(viewer, R.id.btnwallpaper);
        confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isShowing());
        Bitmap set = shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // sameAs compares pixels, so the wallpaper must be the full fourth image, for position 3,
        // decoded from its resource.
        assertTrue(set.sameAs(BitmapFactory.decodeResource(viewer.getResources(), R.drawable.titanic_004)));
    }

    @Test
    public void saveWritesTimestampedJpegAnnouncesItAndToasts() throws Exception {
        NextActivity viewer = openViewerAt(0);
        SimpleDateFormat stamp = new SimpleDateFormat("yyyyMMddHHmmss");
        // The 14 fixed-width digits sort as text in time order, so a name between the stamps taken
        // before and after the click was made during it; the bare before stamp sorts below the
        // same stamp with .jpg added, and after plus .jpg is the upper bound.
        String before = stamp.format(new Date());

        click(viewer, R.id.btnsave);

        String after = stamp.format(new Date());
        File[] saved = galleryDir().listFiles();
        assertEquals(1, saved.length);
        String name = saved[0].getName();
        assertTrue(name, name.matches("\\d{14}\\.jpg"));
        assertTrue(name, name.compareTo(before) >= 0 && name.compareTo(after + ".jpg") <= 0);
        try (FileInputStream in = new FileInputStream(saved[0])) {
            // 0xFF followed by 0xD8 is the start-of-image marker that begins a JPEG file.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        // The save announces the new file with a broadcast whose data is that file's own URI.
        Intent broadcast = shadowOf(viewer.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcast.getAction()); // not the system's protected MEDIA_MOUNTED
        assertEquals(Uri.fromFile(saved[0]), broadcast.getData());
        assertEquals("Image saved by Titanic Wallpaper.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveToastsTheFailureWhenTheFileCannotBeWritten() throws Exception {
        NextActivity viewer = openViewerAt(0);
        // createNewFile returns true only if nothing was at that path, so the gallery starts empty
        // here.
        assertTrue(galleryDir().createNewFile()); // a plain file where the folder should be

        click(viewer, R.id.btnsave);

        assertEquals("The image could not be saved.", ShadowToast.getTextOfLatestToast());
        // On failure no scan broadcast is sent.
        assertTrue(shadowOf(viewer.getApplication()).getBroadcastIntents().isEmpty());
    }

    @Test
    public void shareSavesThenOffersTheImageWithSubjectAndText() {
        NextActivity viewer = openViewerAt(0);

        // Share writes the image first, so one file is in the gallery before the chooser opens.
        click(viewer, R.id.btnshare);

        File[] saved = galleryDir().listFiles();
        assertEquals(1, saved.length);
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/html", send.getType());
        assertEquals("A wallpaper for you", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("I found this image in Titanic Wallpaper. Get Titanic Wallpaper for your Android phone too.",
                send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
        // The stream extra is a file URI built from the path the share just wrote.
        assertEquals(Uri.parse("file://" + saved[0].getPath()), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void menuKeyTogglesTheButtonsAndBackCloses() {
        NextActivity viewer = openViewerAt(0);
        View save = viewer.findViewById(R.id.btnsave);

        // The menu key toggles all three buttons between VISIBLE and INVISIBLE, which hides them
        // but keeps their place in the layout.
        viewer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertEquals(View.INVISIBLE, save.getVisibility());
        assertEquals(View.INVISIBLE, viewer.findViewById(R.id.btnwallpaper).getVisibility());
        assertEquals(View.INVISIBLE, viewer.findViewById(R.id.btnshare).getVisibility());
        viewer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertEquals(View.VISIBLE, save.getVisibility());

        viewer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(viewer.isFinishing());
    }

    static AdView adAtTheBottom(NextActivity viewer) {
        // The ad view is the root layout's last child; its rule pins it to the parent's bottom,
        // and after layout its bottom edge equals the root's height.
        RelativeLayout root = (RelativeLayout) viewer.findViewById(R.id.root);
        AdView ad = (AdView) root.getChildAt(root.getChildCount() - 1);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ad.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(root.getHeight(), ad.getBottom());
        return ad;
    }

    @Test
    public void resumeAddsALoadedBannerAtTheBottomOnAPhone() {
        // The banner size's height of 50 dp times the default density of 1 gives 50 px.
        assertEquals(50, adAtTheBottom(openViewerAt(0)).getHeight());
    }

    @Test
    @Config(qualifiers = "large")
    public void resumeAddsALeaderboardOnALargeScreen() {
        // With the large screen qualifier the leaderboard size is used: 90 dp at density 1 gives
        // 90 px.
        assertEquals(90, adAtTheBottom(openViewerAt(0)).getHeight());
    }
}
