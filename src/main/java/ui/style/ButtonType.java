package ui.style;

/**
 * Declaration order fixes ordinal(); reordering changes any stored or compared ordinals.
 */
public enum ButtonType {

    /** The positive button */
    POSITIVE,

    /** The neutral button */
    NEUTRAL,

    /** The negative button */
    NEGATIVE;

}
