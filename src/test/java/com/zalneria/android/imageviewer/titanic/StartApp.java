/*
 * Finds the app's launcher activity from the manifest instead of naming it, then starts it with
 * the intent a launcher would send.
 */
package com.zalneria.android.imageviewer.titanic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app under Robolectric as Android's launcher does, and prints what its first screen
 * shows. Not part of the test run: README.md gives the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // setPackage keeps the query to this app's own activities.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first match for MAIN with the LAUNCHER category is the activity a launcher would
        // open.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        // A launcher starts the app in a new task, so the intent carries the same flag.
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // buildActivity needs a class, so the name from the manifest is loaded and checked to be
        // an Activity.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();

        GridView grid = (GridView) activity.findViewById(R.id.gridview);
        System.out.println("Screen: " + activity.getTitle());
        System.out.println("Hint: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        System.out.println("Thumbnails in the grid: " + grid.getAdapter().getCount());
    }
}
