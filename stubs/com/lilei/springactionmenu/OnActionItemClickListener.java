// Small working replacement of the SpringActionMenu library's click listener, written for this
// app.
package com.lilei.springactionmenu;

public interface OnActionItemClickListener {

    /** An icon of the bar was tapped; icons are numbered from 1 in the order they were added. */
    void onItemClick(int position);

    /**
     * Part of the callers' listeners. The bar of this replacement is always open and has no
     * open/close animation, so it never calls this.
     */
    void onAnimationEnd(boolean open);
}
