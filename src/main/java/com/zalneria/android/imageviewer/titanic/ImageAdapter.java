/*
 * Supplies the gallery grid with square thumbnail cells for a fixed set of drawables. The
 * constructor looks up each drawable's id by name and stores it in two static arrays, which
 * NextActivity also reads. getView decodes each cell's bitmap when the cell is bound, and sizes
 * new cells from the screen width and the orientation given to the constructor.
 */
package com.zalneria.android.imageviewer.titanic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter {
	
    private Context mContext = null;
    private Display mDisplay = null;
    /**
     * Number of the first drawable; index i maps to drawable number startNum + i.
     */
    static int startNum = 1;
    
    /**
     * Sized from MainActivity.TOTAL_IMAGES when this class loads; an entry stays 0 where
     * getIdentifier finds no drawable of that name.
     */
    public static Integer[] mThumbIds = new Integer[MainActivity.TOTAL_IMAGES];
    public static Integer[] mImageIds = new Integer[MainActivity.TOTAL_IMAGES];
    
    ImageView imageView;
    int imageNum = 0;
    int mOrientation = MainActivity.ORIENTATION_PORTRAIT;

    public ImageAdapter(Context c, int orientation) {
    	mContext = c;
    	mDisplay = ((WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        // resolve drawable ids by name, numbered with three digits
        for (int i=0; i<MainActivity.TOTAL_IMAGES; i++) {
        	imageNum = startNum + i;
            // Pads the number to three digits: 7 gives "007", 42 gives "042" and 257 stays "257",
            // so index 0 names titanic_001.
            String uri = mContext.getPackageName() + ":drawable/" + MainActivity.GALLERY_PREFIX + 
					 (imageNum < 10 ? "00" + imageNum : (imageNum < 100 ? "0" + imageNum : imageNum));
            mThumbIds[i] = mContext.getResources().getIdentifier(uri, null, null);
            
            uri = mContext.getPackageName() + ":drawable/" + MainActivity.GALLERY_PREFIX + 
				  (imageNum < 10 ? "00" + imageNum : (imageNum < 100 ? "0" + imageNum : imageNum));
            // Builds the same name as the thumbnail lookup, so both arrays hold the same id at
            // each index.
            mImageIds[i] = mContext.getResources().getIdentifier(uri, null, null);
        }
        mOrientation = orientation;
    }

    public int getCount() {
        return mThumbIds.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    // create a new ImageView for each item referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)  // if it's not recycled, initialize some attributes
        {
            imageView = new ImageView(mContext);
            int width = 0;
            switch (mOrientation) {
    		case MainActivity.ORIENTATION_PORTRAIT:
    	    	// Integer division already truncates: a 720-pixel-wide display gives 720 / 3 =
    	    	// 240, minus 24 = 216. Any other orientation value leaves width at 0.
    	    	width = Math.round(mDisplay.getWidth() / 3) - 24;
    			break;
    		case MainActivity.ORIENTATION_LANDSCAPE:
    	    	width = Math.round(mDisplay.getWidth() / 5) - 24;
    			break;
    		}
            imageView.setLayoutParams(new AbsListView.LayoutParams(width, width));
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setPadding(8, 8, 8, 8);
        }
        else {
            imageView = (ImageView) convertView;
        }

        // decode a downsampled thumbnail
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at a quarter of each dimension, one sixteenth of the pixels, every time a cell
        // is bound.
        options.inSampleSize = 4;
       	Bitmap bm = BitmapFactory.decodeResource(mContext.getResources(), mThumbIds[position], options);
        imageView.setImageBitmap(bm);
        return imageView;
    }
}
