/*
 * Preset column masks for the picker. Each constant carries six flags in the order year, month,
 * day, hour, minute, second, which is the layout PickerConfig.typeMask uses.
 */
package picker2;

public enum PickerType {

    /**
     * 默认，年、月、日
     */
    DEFAULT(new boolean[]{true, true, true, false, false, false}),
    /**
     * 全部都支持，年、月、日、时、分、秒
     */
    ALL(new boolean[]{true, true, true, true, true, true}),
    /**
     * 时分秒
     */
    TIME(new boolean[]{false, false, false, true, true, true}),
    /**
     * 年月日时分
     */
    DATE(new boolean[]{true, true, true, true, true, false});

    public final boolean[] typeMask;

    PickerType(boolean[] typeMask) {
        this.typeMask = typeMask;
    }

    /**
     * Returns the stored array itself, so writing to it changes the preset for every later caller.
     */
    public boolean[] getTypeMask() {
        return typeMask;
    }
}
