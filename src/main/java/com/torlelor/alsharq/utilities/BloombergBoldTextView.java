/*
 * A TextView created from layout XML that replaces its typeface with a bold font read from the app
 * assets each time an instance is built.
 */
package com.torlelor.alsharq.utilities;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class BloombergBoldTextView extends TextView {

    public BloombergBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface customFont = Typeface.createFromAsset(context.getAssets(), "Neue_Haas_Bloomberg_Bold.ttf");
        setTypeface(customFont);
    }
}
