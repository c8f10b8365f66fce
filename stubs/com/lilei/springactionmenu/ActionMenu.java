// Small working replacement of the SpringActionMenu library's ActionMenu, written for this app:
// a horizontal bar of icon buttons, each added with addView(drawable id), that reports which one
// was tapped, numbered from 1 in the order they were added.
package com.lilei.springactionmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ActionMenu extends LinearLayout {

    private OnActionItemClickListener itemClickListener;
    private int itemCount;

    public ActionMenu(Context context) {
        this(context, null);
    }

    public ActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /** Adds an icon button showing the drawable; its number is one more than the last one's. */
    public void addView(int drawableId) {
        final int position = ++itemCount;
        ImageView button = new ImageView(getContext());
        button.setImageResource(drawableId);
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setItemClickListener(OnActionItemClickListener listener) {
        itemClickListener = listener;
    }
}
