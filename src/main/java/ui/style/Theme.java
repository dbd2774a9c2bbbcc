/*
 * Two-value choice between a light and a dark theme, with no behavior attached.
 */
package ui.style;

public enum Theme {

    LIGHT,

    DARK;

}
