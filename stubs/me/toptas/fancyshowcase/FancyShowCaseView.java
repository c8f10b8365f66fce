// Small working replacement of the FancyShowCaseView library, written for this app. A hint dims
// the whole activity (it is laid over the window's decor view), leaves a clear spot around the
// view or position it points at and shows its title. A tap takes it away. A hint with a showOnce
// key is remembered in SharedPreferences once shown and is never shown again.
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Hints reach the screen here only through FancyShowCaseQueue, because show() is package-private.
 * In the library, show() is public and a single hint can be shown on its own.
 */
public class FancyShowCaseView extends FrameLayout implements View.OnClickListener {

    private static final String PREFERENCES = "fancy_show_case";

    private final Activity activity;
    private final String showOnceKey;
    private final FocusShape focusShape;
    private final View focusView;
    private final int circleX;
    private final int circleY;
    private final int circleRadius;
    private final double radiusFactor;

    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dimPath = new Path();
    private final int[] location = new int[2];

    private FancyShowCaseView(Builder builder) {
        super(builder.activity);
        activity = builder.activity;
        showOnceKey = builder.showOnceKey;
        focusShape = builder.focusShape;
        focusView = builder.focusView;
        circleX = builder.circleX;
        circleY = builder.circleY;
        circleRadius = builder.circleRadius;
        radiusFactor = builder.radiusFactor;

        setWillNotDraw(false);
        setOnClickListener(this);
        dimPaint.setColor(Color.argb(200, 0, 0, 0));
        dimPath.setFillType(Path.FillType.EVEN_ODD);

        TextView titleView = new TextView(activity);
        titleView.setText(builder.title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        titleView.setGravity(Gravity.CENTER);
        int padding = dp(24);
        titleView.setPadding(padding, padding, padding, padding);
        int gravity = builder.titleGravity;
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == 0) {
            gravity |= Gravity.CENTER_HORIZONTAL;
        }
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
    }

    Activity getActivity() {
        return activity;
    }

    boolean wasShownBefore() {
        return showOnceKey != null && preferences().getBoolean(showOnceKey, false);
    }

    /** Lays the hint over the activity and remembers its showOnce key. */
    void show() {
        if (showOnceKey != null) {
            preferences().edit().putBoolean(showOnceKey, true).apply();
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    static boolean isShowingOn(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof FancyShowCaseView) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        ((ViewGroup) getParent()).removeView(this);
        FancyShowCaseQueue.showNext(activity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        dimPath.reset();
        dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (focusView != null) {
            // Positions are read at draw time, after the pointed-at view has been laid out.
            getLocationInWindow(location);
            int myX = location[0];
            int myY = location[1];
            focusView.getLocationInWindow(location);
            float left = location[0] - myX;
            float top = location[1] - myY;
            float width = focusView.getWidth();
            float height = focusView.getHeight();
            if (width > 0 && height > 0) {
                if (focusShape == FocusShape.ROUNDED_RECTANGLE) {
                    int pad = dp(8);
                    RectF rect = new RectF(left - pad, top - pad, left + width + pad, top + height + pad);
                    dimPath.addRoundRect(rect, dp(16), dp(16), Path.Direction.CW);
                } else {
                    float radius = (float) (Math.hypot(width, height) / 2 * radiusFactor);
                    dimPath.addCircle(left + width / 2, top + height / 2, radius, Path.Direction.CW);
                }
            }
        } else if (circleRadius > 0) {
            dimPath.addCircle(circleX, circleY, circleRadius, Path.Direction.CW);
        }
        canvas.drawPath(dimPath, dimPaint);
    }

    private SharedPreferences preferences() {
        return activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public static class Builder {

        private final Activity activity;
        private String title;
        private String showOnceKey;
        private FocusShape focusShape = FocusShape.CIRCLE;
        private View focusView;
        private int circleX;
        private int circleY;
        private int circleRadius;
        private double radiusFactor = 1;
        private int titleGravity = Gravity.CENTER;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder showOnce(String key) {
            showOnceKey = key;
            return this;
        }

        public Builder focusShape(FocusShape shape) {
            focusShape = shape;
            return this;
        }

        public Builder focusOn(View view) {
            focusView = view;
            return this;
        }

        /** A clear circle at a fixed window position, in pixels. */
        public Builder focusCircleAtPosition(int x, int y, int radius) {
            circleX = x;
            circleY = y;
            circleRadius = radius;
            return this;
        }

        /** Scales the circle drawn around the focused view. */
        public Builder focusCircleRadiusFactor(double factor) {
            radiusFactor = factor;
            return this;
        }

        public Builder titleGravity(int gravity) {
            titleGravity = gravity;
            return this;
        }

        public FancyShowCaseView build() {
            return new FancyShowCaseView(this);
        }
    }
}
