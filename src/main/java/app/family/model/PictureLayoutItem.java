/*
 * List item whose only state is a layout type; getItemType returns it so a multi-type adapter can
 * choose the layout.
 */
package app.family.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PictureLayoutItem implements MultiItemEntity {
    private int fieldType;
    /**
     * Accepts any int; the value is not checked against the TYPE_ constants below.
     */
    public PictureLayoutItem(int type){
        fieldType = type;
    }
    @Override
    public int getItemType() {
        return fieldType;
    }

    public static final int TYPE_NO_PICTURE = -1;
    public static final int TYPE_NO_TITLE_PICTURE = -2;
    public static final int TYPE_LITTLE_PICTURE = 0;
    public static final int TYPE_BIG_PICTURE = 1;
    public static final int TYPE_THREE_PICTURE = 2;
    public static final int TYPE_LONG_PICTURE = 3;
}
