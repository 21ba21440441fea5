/*
 * Checks the helpers in UtilNS against a live grid activity: the hint, text and exit dialogs,
 * toasts, the network check and its dialog, sharing text, starting activities, screen metrics and
 * the tablet check. Dialogs are driven through clickOnLatestDialog, which presses one button on
 * the newest dialog and runs the main looper so that the dismissal and any started intent are in
 * place before the test checks them.
 */
package com.zalneria.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.zalneria.android.imageviewer.titanic.MainActivity;
import com.zalneria.android.imageviewer.titanic.NextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilNSTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets a fresh activity and a
     * UtilNS bound to it.
     */
    private final Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final UtilNS util = new UtilNS(activity);

    static AlertDialog clickOnLatestDialog(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Asserting first shows that the helper just opened a dialog, rather than an earlier,
        // closed one still being the latest.
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void hintAndTextDialogsCloseOnTheirButtonAndToastsShow() {
        util.showHint(activity);
        AlertDialog hint = clickOnLatestDialog(AlertDialog.BUTTON_NEUTRAL);
        assertTrue(message(hint).startsWith("Tap a thumbnail"));
        assertFalse(hint.isShowing());

        util.showDialog("No images were found.");
        AlertDialog text = clickOnLatestDialog(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("No images were found.", message(text));
        assertFalse(text.isShowing());

        util.showToast(activity, "Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitHintFinishesOnlyOnYes() {
        // The negative button leaves the activity running; only the positive one finishes it.
        util.showExitHint(activity);
        AlertDialog exit = clickOnLatestDialog(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Exit Titanic Wallpaper", shadowOf(exit).getTitle().toString());
        assertEquals("Do you want to close Titanic Wallpaper?", message(exit));
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        util.showExitHint(activity);
        clickOnLatestDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hasNetworkOnlyWhenTheActiveNetworkIsConnected() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Three states are tried: no active network, a disconnected Wi-Fi network and a connected
        // one; only the last counts as a network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(util.hasNetwork(activity));
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(util.hasNetwork(activity));
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(util.hasNetwork(activity));
    }

    @Test
    public void networkDialogOpensWirelessSettingsOrCancels() {
        util.displayNetworkDialog(activity);
        assertFalse(clickOnLatestDialog(AlertDialog.BUTTON_NEGATIVE).isShowing());
        // Cancelling starts nothing, so no intent is waiting.
        assertNull(shadowOf(activity).getNextStartedActivity());

        util.displayNetworkDialog(activity);
        AlertDialog dialog = clickOnLatestDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals("No network connection is available.", message(dialog));
        // Yes opens the system's wireless settings screen by its action string.
        assertEquals("android.settings.WIRELESS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void shareItemOffersTheTextWithItsFooter() {
        util.shareItem(activity, "Look at <b>this</b>");

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/html", send.getType());
        assertEquals("A wallpaper for you", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The bold tags are gone from the text, so the HTML is parsed rather than sent as written,
        // and a footer follows after a line of three dashes.
        assertEquals("Look at this\n---\nfrom Android Redflagdeals Application "
                + "https://market.android.com/details?id=com.zalneria.android.imageviewer.titanic",
                send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
    }

    @Test
    public void startActivityStartsTheClassWithOrWithoutAStringArray() {
        util.startActivity(activity, NextActivity.class);
        // Without extras the intent has ACTION_VIEW and names the class as its component.
        Intent plain = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, plain.getAction());
        assertEquals(NextActivity.class.getName(), plain.getComponent().getClassName());

        String[] values = {"a", "b"};
        // The overload adds the array under the given key; both its length and an element are
        // checked.
        util.startActivity(activity, NextActivity.class, "VALUES", values);
        Intent withExtra = shadowOf(activity).getNextStartedActivity();
        assertEquals(NextActivity.class.getName(), withExtra.getComponent().getClassName());
        assertEquals(values[1], withExtra.getStringArrayExtra("VALUES")[1]);
        assertEquals(2, withExtra.getStringArrayExtra("VALUES").length);
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void screenMetricsTruncateOrRoundTheScaledValue() {
        // hdpi sets a density of 1.5 on the default 320 by 470 dp screen, giving 480 by 705
        // pixels; 3 times 1.5 is 4.5, which one method cuts down and the other rounds up.
        assertEquals(480, util.getTheScreenWidth(activity));
        assertEquals(705, util.getTheScreenHeight(activity));
        assertEquals(705, util.getScreenHeight(activity));
        assertEquals(4, util.getDensityValueOfPixel(activity, 3)); // 4.5 truncated
        assertEquals(5, util.getScaledDP(activity, 3));            // 4.5 rounded
    }

    @Test
    public void isTabletOnALargeScreenOnly() {
        // The default screen is normal size; after setQualifiers("large") the same application
        // context reports a tablet.
        assertFalse(util.isTablet(RuntimeEnvironment.getApplication()));
        RuntimeEnvironment.setQualifiers("large");
        assertTrue(util.isTablet(RuntimeEnvironment.getApplication()));
    }
}
