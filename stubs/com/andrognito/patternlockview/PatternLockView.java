// Small working replacement of the PatternLockView library, written for this app. A 3x3 grid of
// dots that the user joins with a finger; the view draws the dots and the lines between the
// chosen ones and reports the pattern to its listeners. Colours and sizes are fixed defaults.
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {

    private static final int SIZE = 3;

    private static final Dot[][] DOTS = new Dot[SIZE][SIZE];

    static {
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                DOTS[row][column] = new Dot(row, column);
            }
        }
    }

    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final List<Dot> pattern = new ArrayList<>();
    private boolean drawing;
    private float fingerX;
    private float fingerY;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PatternLockView(Context context) {
        this(context, null);
    }

    /**
     * The attrs go only to View: no layout attributes are read here, so dot count, colours and
     * sizes stay at this stub's fixed values, unlike the library, whose view reads them from XML.
     */
    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        dotPaint.setColor(Color.WHITE);
        selectedPaint.setColor(Color.parseColor("#3F51B5"));
        linePaint.setColor(Color.parseColor("#3F51B5"));
        linePaint.setStrokeWidth(4 * density);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    /** Wipes the drawn pattern and tells the listeners. */
    public void clearPattern() {
        pattern.clear();
        drawing = false;
        invalidate();
        for (PatternLockViewListener listener : listeners) {
            listener.onCleared();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch starts a new pattern.
                pattern.clear();
                drawing = true;
                fingerX = event.getX();
                fingerY = event.getY();
                addDotAt(fingerX, fingerY);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!drawing) {
                    return true;
                }
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addDotAt(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                fingerX = event.getX();
                fingerY = event.getY();
                addDotAt(fingerX, fingerY);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!drawing) {
                    return true;
                }
                drawing = false;
                invalidate();
                if (!pattern.isEmpty()) {
                    List<Dot> complete = new ArrayList<>(pattern);
                    for (PatternLockViewListener listener : listeners) {
                        listener.onComplete(complete);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void addDotAt(float x, float y) {
        float cellWidth = cellWidth();
        float cellHeight = cellHeight();
        int column = (int) ((x - getPaddingLeft()) / cellWidth);
        int row = (int) ((y - getPaddingTop()) / cellHeight);
        if (column < 0 || column >= SIZE || row < 0 || row >= SIZE) {
            return;
        }
        // The finger must come near the dot itself, not just into its cell.
        float dx = x - centerX(column);
        float dy = y - centerY(row);
        float reach = Math.min(cellWidth, cellHeight) * 0.35f;
        if (dx * dx + dy * dy > reach * reach) {
            return;
        }
        Dot dot = DOTS[row][column];
        if (pattern.contains(dot)) {
            return;
        }
        // Only the touched dot is added here. The library also adds a skipped dot lying straight
        // between the last dot and this one (going from 0 to 2 adds 1 first), and this stub does
        // not.
        pattern.add(dot);
        if (pattern.size() == 1) {
            for (PatternLockViewListener listener : listeners) {
                listener.onStarted();
            }
        }
        List<Dot> progress = new ArrayList<>(pattern);
        for (PatternLockViewListener listener : listeners) {
            listener.onProgress(progress);
        }
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) SIZE;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) SIZE;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellWidth() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellHeight() * (row + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(cellWidth(), cellHeight()) / 10;
        for (int i = 1; i < pattern.size(); i++) {
            Dot from = pattern.get(i - 1);
            Dot to = pattern.get(i);
            canvas.drawLine(centerX(from.column), centerY(from.row), centerX(to.column), centerY(to.row), linePaint);
        }
        if (drawing && !pattern.isEmpty()) {
            Dot last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), fingerX, fingerY, linePaint);
        }
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                if (pattern.contains(DOTS[row][column])) {
                    canvas.drawCircle(centerX(column), centerY(row), radius * 1.6f, selectedPaint);
                } else {
                    canvas.drawCircle(centerX(column), centerY(row), radius, dotPaint);
                }
            }
        }
    }

    /** One dot of the grid; there is a single instance per place. */
    public static class Dot {

        private final int row;
        private final int column;

        private Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /** The dot's number, row by row from 0 at the top left. */
        public int getId() {
            return row * SIZE + column;
        }
    }
}
