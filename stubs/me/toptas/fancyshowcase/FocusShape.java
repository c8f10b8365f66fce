// Small working replacement of the FancyShowCaseView library's FocusShape, written for this app:
// the shape of the clear spot a hint leaves around the view it points at.
package me.toptas.fancyshowcase;

public enum FocusShape {
    CIRCLE,
    ROUNDED_RECTANGLE
}
