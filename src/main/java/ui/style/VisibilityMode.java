package ui.style;

/**
 * Keep declaration order stable, because it fixes each constant's ordinal().
 */
public enum VisibilityMode {

    /** Always visible */
    ALWAYS,

    /** Adaptive */
    ADAPTIVE,

    /** Never visible */
    NEVER;

}
