/*
 * Helpers shared by the app's screens, wrapped around one Context given to the constructor:
 * launching activities, reading screen size and density, placing a banner ad, checking
 * connectivity, and showing dialogs, toasts, store links and a share chooser. Most methods take
 * their own Context argument, while showDialog, moreApps and rateIt use the stored one, and
 * shareItem uses both. startAd keeps the last ad view, its layout params and its request in
 * fields, so each call replaces them. Nothing else holds state, so the methods can be called in
 * any order.
 */
package com.zalneria.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.zalneria.android.imageviewer.girl002.R;
import com.zalneria.android.imageviewer.titanic.MainActivity;

public class UtilNS {
	/**
	 * Set only by startAd and replaced by each later call.
	 */
	AdRequest request;
	AdView adView;
	RelativeLayout.LayoutParams mRelativeLayoutParams;
	
	/**
	 * Used by showDialog, moreApps and rateIt, and for the package name in shareItem.
	 */
	Context mContext;
	public UtilNS(Context ctx){
		mContext=ctx;
	}
	
	public boolean isFreeVersion(){
		return true;
	}
	public boolean isSourceAvailable(){
		return false;
	}
	public boolean showGetFullVersion(){
		return false;
	}
	/**
	 * Builds an explicit intent for classNext, with ACTION_VIEW set, and starts it from
	 * currContext.
	 */
	public void startActivity(Context currContext, Class classNext){
        Intent nextAct = new Intent();
        nextAct.setAction(Intent.ACTION_VIEW);
        nextAct.setClass(currContext,classNext);
        currContext.startActivity(nextAct);
	}
	/**
	 * Same as the overload above, but also attaches the whole string array as one extra under
	 * intentExtraName.
	 */
	public void startActivity(Context currContext, Class classNext,String intentExtraName,String[] intentExtraValue){
        Intent nextAct = new Intent();
        nextAct.setAction(Intent.ACTION_VIEW);
        nextAct.putExtra(intentExtraName,intentExtraValue);
        nextAct.setClass(currContext,classNext);
        currContext.startActivity(nextAct);		
	}
	/**
	 * Reads the width from the default display of the window manager reached through currContext.
	 */
	public int getTheScreenWidth(Context currContext){
    	WindowManager  wm=(WindowManager) currContext.getSystemService(Context.WINDOW_SERVICE);    
		Display display = wm.getDefaultDisplay();
		return display.getWidth();    	
    }
	public int getTheScreenHeight(Context currContext){
    	WindowManager  wm=(WindowManager) currContext.getSystemService(Context.WINDOW_SERVICE);    
		Display display = wm.getDefaultDisplay();
		return display.getHeight();    	
    }       
	/**
	 * Multiplies by the display density and truncates rather than rounds: at density 1.5, an input
	 * of 3 gives 4.5, which becomes 4.
	 */
	public int getDensityValueOfPixel(Context currContext,int pixel){
		float d = currContext.getResources().getDisplayMetrics().density;
        return((int)(pixel * d));     	
	}
    public boolean isTablet(Context context) {
        // Verifies if the Generalized Size of the device is LARGE or bigger to be
        // considered a Tablet    	
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }    
    /**
     * position is passed straight to addRule, so it must be a RelativeLayout verb such as
     * ALIGN_PARENT_BOTTOM. A tablet gets the leaderboard size and anything else gets the standard
     * banner.
     */
    public void startAd(Activity ctx,RelativeLayout parent,int position){
        adView=new AdView(ctx,isTablet(ctx) ? AdSize.IAB_LEADERBOARD : AdSize.BANNER, MainActivity.ADMOB_ID);
        // Fills the parent's width and sizes the height to the ad, centred horizontally.
        mRelativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        mRelativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRelativeLayoutParams.addRule(position);
        adView.setLayoutParams(mRelativeLayoutParams);  
        parent.addView(adView);
        request=new AdRequest();
        adView.loadAd(request);  
        // Brings the ad above siblings added earlier, so other content in the parent does not
        // cover it.
        parent.bringChildToFront(adView);
	}
	
	//check for network connection
    public boolean hasNetwork(Context currContext){
            //get the connectivity service
       ConnectivityManager conMgr = (ConnectivityManager) currContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                //get active network information
                NetworkInfo mNetInfo = conMgr.getActiveNetworkInfo();
                // Returns true only when an active network exists and reports itself connected. No
                // active network, or one still connecting, gives false.
                if (mNetInfo != null) {
                     //checks whether the active network is connected
                     if (!mNetInfo.isConnected()) {
                          return false;
                     } 
                } else {
                     // No active network
                	return false;
                    }
       return true;
    }		

	public void showDialog(String text) {
        // A button with no listener closes the dialog.
        new AlertDialog.Builder(mContext).setMessage(text).setNeutralButton(R.string.didyouknow_button, null).show();
	}

	/**
	 * Uses the application context, so the toast does not depend on the calling screen staying
	 * alive.
	 */
	public void showToast(Context currContext,String text) {
		Toast toast = Toast.makeText(currContext.getApplicationContext(), text, Toast.LENGTH_LONG);
		toast.show();		
	}
	
    /**
     * Offers to open the wireless settings screen. Cancel, the back key and a touch outside only
     * close the dialog, because their listeners do nothing.
     */
    public void displayNetworkDialog(final Context ctx) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setCancelable(true);
        builder.setMessage(R.string.no_network);
        builder.setPositiveButton(R.string.turn_on_wireless,
                new DialogInterface.OnClickListener() {
                    @Override
        public void onClick(DialogInterface dialog, int which) {
        ctx.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    }
                });
        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
        public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
        public void onCancel(DialogInterface dialog) {
            }
        });
        builder.show();
    }
    
    public void showHint(Context ctx){
        // The neutral button dismisses the popup, and setCancelable and setCanceledOnTouchOutside
        // below also let the back key or an outside touch close it.
        final AlertDialog pop = new AlertDialog.Builder(ctx).create();
        pop.setMessage(ctx.getString(R.string.didyouknow_msg));
        pop.setButton(AlertDialog.BUTTON_NEUTRAL,
        		ctx.getString(R.string.didyouknow_button),
                new DialogInterface.OnClickListener() {
                    @Override
        public void onClick(DialogInterface dialog, int which) {
            	pop.dismiss();            	
                    }
                });        	

        pop.setCancelable(true);
        pop.setCanceledOnTouchOutside(true);
        pop.show();
    }    
	
	public void moreApps(){
		// Opens a store search for the publisher named in the developer string resource. If no app
		// handles the market scheme, startActivity throws ActivityNotFoundException. The intent
		// sets no new-task flag, so mContext should be an Activity.
		Uri uri = Uri.parse("market://search?q=pub:" +mContext.getString(R.string.developer));
		Intent intent = new Intent();
		intent.setData(uri);
		intent.setAction(Intent.ACTION_VIEW);
		mContext.startActivity(intent);
	}
	
	public void rateIt(){
		// Opens the store page for this app's own package name.
		Uri uri = Uri.parse("market://details?id="+mContext.getPackageName());
		Intent intent = new Intent();
		intent.setData(uri);
		intent.setAction(Intent.ACTION_VIEW);
		mContext.startActivity(intent);
	}
	
	/**
	 * Appends a separator and a store link built from the package name to shareString.
	 * Html.fromHtml turns the markup, including the br tags, into styled text, and the chooser
	 * lets the user pick the app that sends it.
	 */
	public void shareItem(Context ctx,String shareString){
	    Intent email = new Intent(Intent.ACTION_SEND);
	    email.setType("text/html");
	    email.putExtra(Intent.EXTRA_SUBJECT, ctx.getString(R.string.share_item_subject));
	    email.putExtra(Intent.EXTRA_TEXT,Html.fromHtml(shareString+"<br>---<br>"+"from Android Redflagdeals Application https://market.android.com/details?id="+mContext.getPackageName()));
	    ctx.startActivity(Intent.createChooser(email, ctx.getString(R.string.share_item_dialog_title)));		
	}
	
	/**
	 * Converts a dp value to pixels for the current display, rounded. At density 1.5, an input of
	 * 10 gives 15.
	 */
	public int getScaledDP(Context currContext,int inputValue){		
		DisplayMetrics metrics = currContext.getResources().getDisplayMetrics();
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,inputValue,metrics));
	}

	/**
	 * Unlike getTheScreenHeight, this reads heightPixels from the resources' DisplayMetrics rather
	 * than asking the Display.
	 */
	int getScreenHeight(Context currContext){
	 DisplayMetrics dm = currContext.getResources().getDisplayMetrics();
	 return dm.heightPixels;	 
	}
	
    /**
     * The title and message resources are format strings filled in with the app name from
     * MainActivity. Yes finishes the given activity, while cancel, back or an outside touch only
     * dismiss the popup.
     */
    public void showExitHint(final Activity activity){
    	final AlertDialog pop = new AlertDialog.Builder(activity).create();
    	pop.setTitle(String.format(activity.getString(R.string.exit_title),MainActivity.APP_NAME));
        pop.setMessage(String.format(activity.getString(R.string.exit_msg),MainActivity.APP_NAME));
        pop.setButton(AlertDialog.BUTTON_NEGATIVE,
                activity.getString(R.string.exit_button_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
        public void onClick(DialogInterface dialog, int which) {
                    	pop.dismiss();
                    }
                });
        pop.setButton(AlertDialog.BUTTON_POSITIVE,
                activity.getString(R.string.exit_button_yes),
                new DialogInterface.OnClickListener() {
                    @Override
        public void onClick(DialogInterface dialog, int which) {
                    	activity.finish();
                    }
                });
        pop.setCancelable(true);
        pop.setCanceledOnTouchOutside(true);
        pop.show();
    }    		
}
