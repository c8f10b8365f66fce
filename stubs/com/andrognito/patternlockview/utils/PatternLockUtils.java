// Small working replacement of the PatternLockView library's PatternLockUtils, written for this
// app: turns a drawn pattern into the string that is stored and compared.
package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public final class PatternLockUtils {

    private PatternLockUtils() {
    }

    /**
     * One digit per dot in drawing order, the dot's number in the 3x3 grid counted row by row
     * from 0 (top left) to 8 (bottom right): "0125" is a pattern of four dots. The view is taken
     * for the callers' signature; the dots carry their own numbers.
     */
    public static String patternToString(PatternLockView patternLockView, List<PatternLockView.Dot> pattern) {
        StringBuilder builder = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            builder.append(dot.getId());
        }
        return builder.toString();
    }
}
