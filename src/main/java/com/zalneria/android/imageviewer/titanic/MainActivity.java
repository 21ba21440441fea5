/*
 * Shows the gallery: a grid backed by ImageAdapter with a column width that follows the current
 * orientation, plus a hint dialog on each creation and an options menu. Tapping a cell starts
 * NextActivity and passes the tapped position and the image count as string extras. Two menu items
 * hand off to UtilNS, and the third ends the process.
 */
package com.zalneria.android.imageviewer.titanic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zalneria.android.util.UtilNS;

public class MainActivity extends Activity {
    public static final int ORIENTATION_PORTRAIT = Configuration.ORIENTATION_PORTRAIT;
    public static final int ORIENTATION_LANDSCAPE = Configuration.ORIENTATION_LANDSCAPE;
	public static String GALLERY_PREFIX = "titanic_";
	public static String GALLERY_NAME = "TitanicWallpaper"; 
	public static String APP_NAME = "Titanic Wallpaper";
	public static String ADMOB_ID = "YOUR_ADMOB_PUBLISHER_ID";
	/**
	 * Also sizes ImageAdapter's static id arrays, which are created when that class first loads,
	 * so a later change does not resize them.
	 */
	public static int TOTAL_IMAGES = 257;
	
	/**
	 * Keeps 90 when the orientation is neither portrait nor landscape.
	 */
	int columnWidth = 90; // changed according to screen width, orientation
    int mOrientation = ORIENTATION_LANDSCAPE;
    private Display mDisplay = null;

    UtilNS utilNS;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        utilNS = new UtilNS(this);
        
        GridView gridview = (GridView) findViewById(R.id.gridview);
        mOrientation = getResources().getConfiguration().orientation;
        // The adapter gets the orientation read just above, so grid cells and columns use the same
        // width formula.
        gridview.setAdapter(new ImageAdapter(this, mOrientation));

        // specify column width according to orientation
        mDisplay = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        switch (mOrientation) {
		case ORIENTATION_PORTRAIT:
	    	// Same formula as ImageAdapter.getView: a 1280-pixel width in landscape gives 1280 / 5
	    	// = 256, minus 24 = 232.
	    	columnWidth = Math.round(mDisplay.getWidth() / 3) - 24;
			break;
		case ORIENTATION_LANDSCAPE:
	    	columnWidth = Math.round(mDisplay.getWidth() / 5) - 24;
			break;
		}
        gridview.setColumnWidth(columnWidth);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent nextAct = new Intent();
                // The explicit class set below decides which activity starts, not this action.
                nextAct.setAction(Intent.ACTION_SEND);
                // Both values are sent as strings because NextActivity reads them with
                // getStringExtra and parses them as integers.
                nextAct.putExtra("IMG_POS_CURR", String.valueOf(position));
                nextAct.putExtra("IMG_ARRAY_LEN", String.valueOf(ImageAdapter.mThumbIds.length));
                nextAct.setClass(MainActivity.this, NextActivity.class);
                startActivity(nextAct); 
            }
        });
        
        showHint();
        
    }
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Inflate the menu items
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true; 
	}

	// Action item click
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
		case (R.id.menu_item_moreapp):
			utilNS.moreApps();
			break;
		case (R.id.menu_item_rateit):
			utilNS.rateIt();
			break;
		case (R.id.menu_item_exit):
			finish();
			// Killing the process after finish also drops every static field, including the id
			// arrays.
			android.os.Process.killProcess(android.os.Process.myPid());
			break;
		default:
			// Unknown items fall back to Activity's default handling, and its result is returned.
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}
	
	void showHint() {
        final AlertDialog pop = new AlertDialog.Builder(this).create();
        
        // The title resource is a format string that takes APP_NAME.
        pop.setTitle(String.format(this.getString(R.string.didyouknow_title), APP_NAME));
        
        pop.setMessage(this.getString(R.string.didyouknow_msg));

        pop.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.didyouknow_button), new DialogInterface.OnClickListener() {
            @Override 
            public void onClick(DialogInterface dialog, int which) {
                 pop.dismiss(); 
            } 
        });
        // Back or a touch outside also closes the dialog, besides its single button.
        pop.setCancelable(true);
        pop.setCanceledOnTouchOutside(true);
        pop.show();
	}
    
}
