package com.velvoza.hanggongefamily.areawheel;

/**
 * Answer of BaseActivity.showWheelDialog: onAreaPicked with the picked area, onCancel when closed.
 */
public interface AreaPickListener {
    void onAreaPicked(AreaAddress areaAddress);

    void onCancel();
}
