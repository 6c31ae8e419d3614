/*
 * Draws a radio button entirely from two drawable resources, one for the unchecked state and one
 * for the checked state. setRadioImages must supply both ids before the view is measured or drawn,
 * because onMeasure sizes the view from the checked image and onDraw decodes whichever image
 * matches isChecked.
 */
package com.zentator.lite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class MtImageRadioButton extends RadioButton {
    int m_nToggleState;
    int m_idCheckedImage;
    int m_idNormalImage;
    /**
     * Minimum width in pixels, set through setSize; onMeasure raises it to the checked image's
     * width when that is at least as large, so it never shrinks.
     */
    int mWidth;
    int mHeight;

    /** Initialize required instance variables. To be called from constructors */
    private void init() {
        m_nToggleState = 0;
    }

    /** Creates the view with the given context and attribute set
     */
    public MtImageRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**Creates view with given context
     */
    public MtImageRadioButton(Context context) {
        super(context);
        init();
    }

    public MtImageRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Height comes first in the parameters; only the stored width affects measurement.
     */
    public void setSize( int nHeight, int nWidth) {
        mWidth = nWidth;
        mHeight = nHeight;
    }

    public void setRadioImages( int id1, int id2) {
        m_idNormalImage = id1;
        m_idCheckedImage = id2;
    }

    @Override
    public void toggle() {
        super.toggle();
    }

    /* (non-Javadoc)
     * @see android.view.View#onDraw(android.graphics.Canvas)
     */
    @Override
    protected void onDraw(Canvas canvas) {


    	Bitmap bmpButton;

    	// super.onDraw is not called, so neither the default button mark nor any text is painted,
    	// and the bitmap is decoded again on every draw.
    	if(!super.isChecked())
    		bmpButton = BitmapFactory.decodeResource(this.getResources(), m_idNormalImage);
    	else
    		bmpButton = BitmapFactory.decodeResource(this.getResources(), m_idCheckedImage);

    	canvas.drawBitmap(bmpButton,0, 2, null);
    }

    /* (non-Javadoc)
     * @see android.view.View#onMeasure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	// The parent's measure specs are ignored: height is the checked image's height and width
    	// is the larger of mWidth and the image width, e.g. mWidth 40 with a 60-pixel image gives
    	// 60, while 80 stays 80.
    	Bitmap bmpButton = BitmapFactory.decodeResource(this.getResources(), m_idCheckedImage);
        int desiredWidth;
        int desiredHeight;


        desiredHeight = bmpButton.getHeight();
        // the stored width grows to at least the checked image's width
        if(mWidth <= bmpButton.getWidth() )
        	mWidth = bmpButton.getWidth();
        desiredWidth = mWidth;

        setMeasuredDimension(desiredWidth, desiredHeight);
    }


}
