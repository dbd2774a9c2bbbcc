package com.velvoza.hanggongefamily.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.velvoza.hanggongefamily.bean.MessageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An older-version screen opens and binds its views and clicks through its ButterKnife 7 $$ViewBinder. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreenBindTest {

    @Test
    public void keepLawDetailBindsFieldsAndBackClick() {
        MessageBean record = new MessageBean();
        record.thing = "工资拖欠";
        record.name = "张三";
        record.thingcase = "三个月工资未发";
        record.modifyDate = 0L;
        Intent intent = new Intent().putExtra("data", record);
        MyKeepLawDetail screen = Robolectric.buildActivity(MyKeepLawDetail.class, intent).setup().get();

        assertEquals("工资拖欠", screen.theme.getText().toString());
        assertEquals("张三", screen.user.getText().toString());
        assertEquals("三个月工资未发", screen.content.getText().toString());
        assertEquals("我的维权与保障", screen.toolbarCenterTv.getText().toString());

        testutil.Tap.on(screen.toolbarLeftImg);
        assertTrue(screen.isFinishing());
    }
}
