// Small working replacement of the DottedProgressBar library, written for this app: a row of dots
// in which the lit dot steps from left to right between startProgress() and stopProgress().
// Colours, dot count and speed are fixed defaults.
package com.trncic.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DottedProgressBar extends View {

    private static final int DOTS = 5;
    private static final long STEP_MILLIS = 300;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int activeDot = -1;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            activeDot = (activeDot + 1) % DOTS;
            invalidate();
            postDelayed(this, STEP_MILLIS);
        }
    };

    public DottedProgressBar(Context context) {
        this(context, null);
    }

    /**
     * The attrs go only to View, so the library's XML attributes for dot count, colours and speed
     * are not read here.
     */
    public DottedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.LTGRAY);
        activePaint.setColor(Color.DKGRAY);
    }

    public void startProgress() {
        removeCallbacks(step);
        activeDot = -1;
        step.run();
    }

    public void stopProgress() {
        removeCallbacks(step);
        activeDot = -1;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) DOTS;
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(cell / 4, height / 2);
        float centerY = getPaddingTop() + height / 2;
        for (int i = 0; i < DOTS; i++) {
            float centerX = getPaddingLeft() + cell * (i + 0.5f);
            canvas.drawCircle(centerX, centerY, i == activeDot ? radius : radius * 0.6f,
                    i == activeDot ? activePaint : dotPaint);
        }
    }
}
