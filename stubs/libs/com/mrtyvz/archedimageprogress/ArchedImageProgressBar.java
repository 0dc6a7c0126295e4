package com.mrtyvz.archedimageprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for ArchedImageProgress's ArchedImageProgressBar: a loading mark drawn as a grey
 * three-quarter arc. The app only looks it up and shows or hides it.
 */
public class ArchedImageProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ArchedImageProgressBar(Context context) {
        this(context, null);
    }

    public ArchedImageProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, -90, 270, false, paint);
    }
}
