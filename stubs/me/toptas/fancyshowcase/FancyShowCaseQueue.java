// Small working replacement of the FancyShowCaseView library's FancyShowCaseQueue, written for
// this app: shows its hints one after another, the next one when the last is tapped away.
package me.toptas.fancyshowcase;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FancyShowCaseQueue {

    // The hints of every queue wait in one line. A screen often starts several queues at once
    // (one for each list row, one for the fragment), so an activity shows one hint at a time and
    // a hint that has been shown is skipped when its turn comes.
    private static final List<FancyShowCaseView> waiting = new ArrayList<>();

    private final List<FancyShowCaseView> views = new ArrayList<>();

    public FancyShowCaseQueue add(FancyShowCaseView view) {
        views.add(view);
        return this;
    }

    public void show() {
        waiting.addAll(views);
        for (FancyShowCaseView view : views) {
            showNext(view.getActivity());
        }
    }

    /** Shows the first waiting hint of the activity, unless one is already on its screen. */
    static void showNext(Activity activity) {
        if (FancyShowCaseView.isShowingOn(activity)) {
            return;
        }
        Iterator<FancyShowCaseView> iterator = waiting.iterator();
        while (iterator.hasNext()) {
            FancyShowCaseView view = iterator.next();
            Activity owner = view.getActivity();
            if (owner.isFinishing() || owner.isDestroyed()) {
                iterator.remove();
                continue;
            }
            if (owner != activity) {
                continue;
            }
            iterator.remove();
            if (!view.wasShownBefore()) {
                view.show();
                return;
            }
        }
    }
}
