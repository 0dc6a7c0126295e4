/*
 * A TextView created from layout XML that applies, on creation, the same regular font asset that
 * setTypeFaceBloomBergRegular loads.
 */
package com.torlelor.alsharq.utilities;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class BloombergRegularTextView extends TextView {

    public BloombergRegularTextView (Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface customFont = Typeface.createFromAsset(context.getAssets(), "NeueHaasBloombergRegular.ttf");
        setTypeface(customFont);
    }
}
