// Small working replacement of the PatternLockView library's listener, written for this app:
// what a PatternLockView reports while a pattern is drawn.
package com.andrognito.patternlockview.listener;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public interface PatternLockViewListener {

    /** The finger reached the first dot of a new pattern. */
    void onStarted();

    /** A dot was added; the list holds the dots so far, in drawing order. */
    void onProgress(List<PatternLockView.Dot> progressPattern);

    /** The finger was lifted; the list holds the drawn dots in order. */
    void onComplete(List<PatternLockView.Dot> pattern);

    /** The pattern was wiped with clearPattern(). */
    void onCleared();
}
