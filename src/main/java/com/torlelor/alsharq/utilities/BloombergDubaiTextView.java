/*
 * A TextView created from layout XML whose constructor loads the Dubai-Regular.ttf asset and
 * applies it as the typeface.
 */
package com.torlelor.alsharq.utilities;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class BloombergDubaiTextView extends TextView {

    public BloombergDubaiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface customFont = Typeface.createFromAsset(context.getAssets(), "Dubai-Regular.ttf");
        setTypeface(customFont);
    }
}
