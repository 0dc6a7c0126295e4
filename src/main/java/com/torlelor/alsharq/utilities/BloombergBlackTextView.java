/*
 * A TextView used from layout XML that, after the usual inflation, replaces its typeface with the
 * bold font asset, loaded anew for each instance.
 */
package com.torlelor.alsharq.utilities;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class BloombergBlackTextView extends TextView {

    public BloombergBlackTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface customFont = Typeface.createFromAsset(context.getAssets(), "Neue_Haas_Bloomberg_Bold.ttf");
        setTypeface(customFont);
    }
}
