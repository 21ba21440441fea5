/*
 * Shows one full-size image from ImageAdapter.mImageIds, starting at the position MainActivity
 * passes in. Horizontal flings step through the other images and wrap at either end. Alongside the
 * ImageView it keeps currBitmap, a decoded copy of the shown image, which the wallpaper, save and
 * share buttons all use; each step recycles the old copy and decodes the new one. Sharing first
 * saves that bitmap as a JPEG in the gallery folder and attaches the saved file. The menu key
 * hides or shows the three buttons, and the back key recycles the bitmap before finishing.
 */
package com.zalneria.android.imageviewer.titanic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.ads.AdView;
import com.zalneria.android.util.UtilNS;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class NextActivity extends Activity {
	
	/**
	 * Minimum travel in pixels between a fling's down and up events; the velocity threshold below
	 * is in pixels per second.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120; // for gesture
	private static final int SWIPE_THRESHOLD_VELOCITY = 200; // for gesture
	
	/**
	 * Local markers for rotateImage's toggle, separate from the Configuration and ActivityInfo
	 * constants.
	 */
	private static int PORTRAIT = 0;
	private static int LANDSCAPE = 1;
	
	public static int ANIM_FROM_LEFT2RIGHT = 0;	
	public static int ANIM_FROM_RIGHT2LEFT = 1;
	
	private AdView adView;
	private ViewFlipper viewFlipper;
	private Context mContext = null;
	private ImageView mView;	
	private Bitmap currBitmap;	
	private Button mButtonWallpaper, mButtonSave, mButtonShare;
	/**
	 * pos is the starting index, len the number of images and curr the index now shown, kept
	 * within 0..len-1.
	 */
	private int pos = 0, len = 0, curr = 0;
	/**
	 * Starting at LANDSCAPE means the first rotateImage call requests portrait.
	 */
	private int currOrientation = LANDSCAPE; // default is landscape
	private boolean isButtonHide = false;
	UtilNS utilNS;
	
    private Runnable onEvery5Minutes = new Runnable() {
        public void run() {
           displayAd();
        }
    };

    private final GestureDetector gdt = new GestureDetector(new GestureListener());

    public void dismissAd() {
        adView.setVisibility(View.INVISIBLE);
        adView.postDelayed(onEvery5Minutes, 300000); // show again after 5 minutes
    }
    
    public void displayAd() {
        adView.setVisibility(View.VISIBLE);
    }
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Both extras are decimal strings from MainActivity's click listener; if one is missing,
        // parseInt receives null and throws NumberFormatException.
        pos = Integer.parseInt(getIntent().getStringExtra("IMG_POS_CURR"));
        len = Integer.parseInt(getIntent().getStringExtra("IMG_ARRAY_LEN"));
        curr = pos;
        
        setContentView(R.layout.nextact);
                
        mView = (ImageView) findViewById(R.id.images);
        // The view loads the drawable itself; the separate decode below keeps a Bitmap for
        // setWallpaper and compress.
        mView.setImageResource(ImageAdapter.mImageIds[pos]);
        mView.setAdjustViewBounds(true);
        mView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        
        currBitmap = BitmapFactory.decodeResource(getResources(), ImageAdapter.mImageIds[pos]);        
        
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
			public boolean onTouch(View v, MotionEvent event) {
 				gdt.onTouchEvent(event);
                // Returning true keeps the touch events coming to this view after ACTION_DOWN, so
                // the detector sees the whole fling.
                return true;
            }
        });   
        
        utilNS = new UtilNS(this);
        
        mButtonWallpaper = (Button)findViewById(R.id.btnwallpaper);  
        mButtonWallpaper.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v){
        		showHint_SetWallpaper();
        	}
        });
        // Alpha 125 of 255 makes each button roughly half transparent over the image.
        mButtonWallpaper.setBackgroundColor(Color.argb(125,0xff,0xff,0x00));
        
        mButtonSave = (Button)findViewById(R.id.btnsave);  
        mButtonSave.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v){
        		saveImage(true);
        	}
        });
        mButtonSave.setBackgroundColor(Color.argb(125,0x00,0xff,0xff));
        
        mButtonShare = (Button)findViewById(R.id.btnshare);  
        mButtonShare.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v){
        		shareImage();
        	}
        });
        mButtonShare.setBackgroundColor(Color.argb(125,0xff,0x00,0xff));
    }
	
	@Override
	public void onResume() {
	    super.onResume();	  
	    
	    RelativeLayout parent = (RelativeLayout)findViewById(R.id.root);
	    // Runs on every resume, so the ad is started again each time the screen returns to the
	    // foreground.
	    utilNS.startAd(this, parent, RelativeLayout.ALIGN_PARENT_BOTTOM);
	}
	
   public void nextImage() {
        // Freed before the next decode so that two full-size bitmaps are not held at once.
        currBitmap.recycle();
        
    	curr++;
    	// Wraps forward: with len 257, curr 256 becomes 257 and then 0.
    	curr = (curr >= len ? 0 : curr);
        
    	mView.setImageResource(ImageAdapter.mImageIds[curr]);
        currBitmap = BitmapFactory.decodeResource(getResources(), ImageAdapter.mImageIds[curr]);
    }
    
    public void previousImage() {
        currBitmap.recycle();
    	curr--;
    	// Wraps backward: curr 0 becomes -1 and then len - 1, which is 256 for 257 images.
    	curr = (curr < 0 ? len-1 : curr);    	        
    	    
    	mView.setImageResource(ImageAdapter.mImageIds[curr]);
        currBitmap = BitmapFactory.decodeResource(getResources(), ImageAdapter.mImageIds[curr]);
    }
    
	public void setViewAnimation(int direction) {
		if ( direction == ANIM_FROM_LEFT2RIGHT )
			viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_from_left_to_right));
		else // ANIM_FROM_RIGHT2LEFT
			viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_from_right_to_left));
		
	}
    
	// change orientation of picture
    public void rotateImage() {      
    	// Each call flips the locked screen orientation and records which one was requested.
    	if ( currOrientation == PORTRAIT ) {
    		currOrientation = LANDSCAPE;
    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    	} else {
    		currOrientation = PORTRAIT;
    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    	}   	
    }
    
    // gesture handling
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // e1 is the down event and e2 the up event. A down point more than 120 px right of the
            // up point, at over 200 px/s, counts as a right-to-left swipe. Horizontal checks run
            // first, so a diagonal fling past both thresholds changes the image.
            if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
            	// swipe right to left
            	nextImage();                 	
            } else if( e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
            	// swipe left to right                		
            	previousImage();                	
            } else if(e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
            	// swipe down to up                	
            } else if( e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
            	// swipe up to down               	
            }
            // Every fling is reported as unconsumed, including those that changed the image.
            return false;           
        }
    }
    
    /**
     * Returns a copy with 12-pixel rounded corners. An opaque rounded rectangle is drawn on a
     * transparent ARGB_8888 canvas, and SRC_IN then draws the source only where that rectangle has
     * alpha, so the corner pixels stay transparent. Only the paint color's alpha matters here.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = 12;

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {		
		super.onCreateOptionsMenu(menu);
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.menu_nextact, menu);
	    return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:		
				// currBitmap is null if decoding failed. The key is consumed, so only this handler
				// finishes the activity.
				if ( currBitmap != null )
					currBitmap.recycle();
				finish(); 
			break;
		case KeyEvent.KEYCODE_MENU:
			// The flag keeps the button state between presses, and the key is consumed here.
			isButtonHide = !isButtonHide;
			hideButton(isButtonHide);
			break;
		default:
			handled = false;
			break;
		}
		return handled;
	}
	
	public void hideButton(boolean hide) {
		// INVISIBLE, not GONE, keeps the buttons' space in the layout.
		int visibility = (hide ? View.INVISIBLE : View.VISIBLE);
		mButtonWallpaper.setVisibility(visibility);
		mButtonShare.setVisibility(visibility);
		mButtonSave.setVisibility(visibility);
	}

	// Hint handler
	void showHint_SetWallpaper() {
        final AlertDialog pop = new AlertDialog.Builder(this).create();
        pop.setTitle(getString(R.string.title_setwallpaper));
        pop.setMessage(getString(R.string.msg_setwallpaper));
        
        pop.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.button_no), new DialogInterface.OnClickListener() {
            @Override 
            public void onClick(DialogInterface dialog, int which) {
                 pop.dismiss();
            } 
        });
        
        // Yes sets currBitmap, the shown image, as the wallpaper; an IOException is dropped and
        // the dialog closes either way.
        pop.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_yes), new DialogInterface.OnClickListener() {
             @Override 
             public void onClick(DialogInterface dialog, int which) {
                 try {
					mContext.setWallpaper(currBitmap);
                 } catch (IOException e) {
				}
                 pop.dismiss();
             }
        });
        pop.setCancelable(true);
        pop.setCanceledOnTouchOutside(true);
        pop.show();
	}

	String mCurrentSavedFileName = "";
	
	void saveImage(boolean showToast) {	
	     try {		    
		        // A folder directly under the external storage root, named by GALLERY_NAME; mkdir
		        // creates only that last level.
		        String galleryPath = Environment.getExternalStorageDirectory().getPath() 
		        						+ "/" + MainActivity.GALLERY_NAME + "/" ;
			    File fileDir = new File(galleryPath);
	
			    if ( !fileDir.exists() )
			    	fileDir.mkdir();
	
			    // Two saves in the same second get the same name, and the later write replaces the
			    // earlier file.
			    String fileName = currentTime() + ".jpg";
			    
			    File file = new File(fileDir, fileName);
			    			    
			    // Returns false without error when the file already exists; the stream below then
			    // overwrites it.
			    file.createNewFile();
			
			    FileOutputStream fos = new FileOutputStream (file);
			    // JPEG quality is 95 out of 100; the finally block closes the stream even when
			    // compress fails.
			    try {
			    	// compress reports a failed write (full storage) by returning false.
			    	if ( !currBitmap.compress(Bitmap.CompressFormat.JPEG, 95, fos) )
			    		throw new IOException("compress failed");
			    
			    	fos.flush();
			    } finally {
			    	fos.close();
			    }
			    
			    // A scan request for the new file, so the gallery can list it. (MEDIA_MOUNTED is a
			    // protected broadcast that only the system may send.)
			    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
			    
			    if ( showToast )
			    	showToast(String.format(this.getString(R.string.save_image_success), MainActivity.APP_NAME));
			    
			    // Set only on success: share clears it first and stops when it stays "".
			    mCurrentSavedFileName = "file://" + galleryPath + fileName;
			    
		     } catch (IOException ioe) {
		    	 if ( showToast )
		    		showToast(this.getString(R.string.save_image_fail));
		     }
	}

	void shareImage() {
		mCurrentSavedFileName = "";
		saveImage(false);
		if ( mCurrentSavedFileName.length() == 0 ) {
			showToast(this.getString(R.string.save_image_fail));
			return;
		}

	    Intent email = new Intent(Intent.ACTION_SEND);
	    // The type is text/html because the body below is HTML from fromHtml; the message format
	    // takes APP_NAME twice.
	    email.setType("text/html");
	    email.putExtra(Intent.EXTRA_SUBJECT, 
	    		String.format(this.getString(R.string.share_item_subject), MainActivity.APP_NAME));
	    email.putExtra(Intent.EXTRA_TEXT, 
	    		Html.fromHtml(String.format(this.getString(R.string.share_msg), MainActivity.APP_NAME, MainActivity.APP_NAME)));
    	email.putExtra(Intent.EXTRA_STREAM, Uri.parse(mCurrentSavedFileName));
	
	    // The chooser lists the apps that accept this SEND intent and lets the user pick one.
	    startActivity(Intent.createChooser(email, this.getString(R.string.share_item_dialog_title)));
	}
	
    public String currentTime() {
		Calendar c = Calendar.getInstance();
		int Y = c.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, hence the + 1.
		int MO = c.get(Calendar.MONTH) + 1;
		int D = c.get(Calendar.DATE);
		int H = c.get(Calendar.HOUR_OF_DAY);
		int MI = c.get(Calendar.MINUTE);
		int S = c.get(Calendar.SECOND);
		
		// Each field below 10 gets a leading zero, so the result is the four-digit year followed
		// by two digits each for month, day, hour, minute and second; a time of 9:05:03 ends in
		// 090503.
		return ( "" + Y + (MO < 10 ? "0" + MO : MO) + (D < 10 ? "0" + D : D) + 
					  (H < 10 ? "0" + H : H) + (MI < 10 ? "0" + MI : MI) +       			
	        		  (S < 10 ? "0" + S : S) ); 		
	}

	// show a toast message
    private void showToast(String msg) {
        // Both success and failure messages use the application context and LENGTH_LONG.
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
        toast.show();
    }
    

}
