/*
 * Mutable settings for a wheel picker, kept as public fields that are read and written directly.
 * The constructor only chooses the layout resource. Every other field starts from the defaults
 * declared here: white backgrounds, light gray wheels, a filled divider type, a monospace typeface
 * and a column mask that shows the first three columns. Nothing in this class reads the fields
 * back or checks how they combine.
 */
package picker2;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;

import com.xuexiang.xui.R;
import com.xuexiang.xui.widget.picker.wheelview.WheelView;

import java.util.Calendar;

import lc.d_2;
import lc.e_2;
import lc.f_2;
import lc.g_2;

/**
 * 选择器配置对象
 *
 */
public class PickerConfig {
    public Context context;//上下文
    public static final int TYPE_OPTIONS = 1;//选项选择器
    public static final int TYPE_TIME = 2;//时间选择器
    /**
     * Colors are packed ARGB ints. The leading FF byte is full alpha, so every color constant here
     * is opaque.
     */
    public static final int COLOR_BLUE = 0xFF057DFF;
    public static final int COLOR_LIGHT_GRAY = 0xFFF5F5F5;
    public static final int COLOR_BLACK = 0xFF000000;
    public static final int COLOR_WHITE = 0xFFFFFFFF;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public int layoutId;
    public ViewGroup decorView;
    public boolean cyclic = false;
    public boolean centerLabel = false;
    public boolean dividerVisible = false;
    public boolean lunarMode = false;
    /**
     * Six flags in column order, the same layout as the PickerType masks. This default equals
     * PickerType.DEFAULT, so only year, month and day are shown.
     */
    public boolean[] typeMask = new boolean[]{true, true, true, false, false, false};
    public boolean isDecorated = false;
    public boolean isDialog = false;
    public int gravity = Gravity.CENTER;

    //当前时间
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public int minYear, maxYear;

    public int buttonTextSize = 17;
    public int labelTextSize = 18;
    public int textSize = 18;
    public int centerTextColor = 0xFF2A2A2A;
    public int outerTextColor = 0xFFA8A8A8;
    public int dividerColor = 0xFFD5D5D5;
    public int bgColor = COLOR_WHITE;
    public int textColor = COLOR_BLACK;
    public int titleBgColor = COLOR_WHITE;
    public int wheelBgColor = COLOR_LIGHT_GRAY;
    public int yearOffset, monthOffset, dayOffset, hourOffset, minuteOffset, secondOffset;
    public float lineSpacing = 1.6f;

    public d_2 labelFormatter;
    public lc.a_2 dayAdapter;
    public f_2 timeAdapter;
    public g_2 dateAdapter;
    public e_2 optionsAdapter;

    public String labelYear, labelMonth, labelDay, labelHour, labelMinute, labelSecond;
    public String cancelText, submitText, titleText;
    public int cancelColor = COLOR_BLUE;
    public int submitColor = COLOR_BLUE;
    public int year, month, day, hour, minute, second;

    public boolean isLunar = false;
    public boolean isCyclicLabel = true;

    public boolean isBold;
    public String labelPrefix, labelSuffix, labelSeparator;
    public Typeface typeface = Typeface.MONOSPACE;



    /**
     * Any type other than TYPE_OPTIONS gets the time layout. This includes unknown values, so
     * passing 0 also yields the time picker layout.
     */
    public PickerConfig(int type) {
        if (type == TYPE_OPTIONS) {
            layoutId = R.layout.xui_layout_picker_view_options;
        } else {
            layoutId = R.layout.xui_layout_picker_view_time;
        }
    }
}
