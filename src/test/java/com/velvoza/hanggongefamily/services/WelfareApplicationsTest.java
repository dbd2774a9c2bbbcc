package com.velvoza.hanggongefamily.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.lifeservice.activity.AccidentDetailActivity;
import com.velvoza.hanggongefamily.lifeservice.activity.AccidentHarmListActivity;
import com.velvoza.hanggongefamily.lifeservice.activity.MedicalApplyDetailActivity;
import com.velvoza.hanggongefamily.lifeservice.activity.MedicalApplyListActivity;
import com.velvoza.hanggongefamily.lifeservice.activity.MedicalDetailActivity;
import com.velvoza.hanggongefamily.lifeservice.activity.MedicalQueryListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import standin.StandInServer;
import standin.State;
import testutil.Wait;

/**
 * Welfare applications sent earlier: the member's list (by phone number), one application's
 * detail, and deleting it there (the list then drops the row).
 */
@RunWith(RobolectricTestRunner.class)
public class WelfareApplicationsTest {

    private static Map<String, Object> application(State st, String... kv) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", st.newId());
        row.put("xm", "张工");
        row.put("sfzh", Member.CERT_NO);
        row.put("sjhm", Member.PHONE);
        row.put("yh", "1");
        row.put("yhmc", "工商银行");
        row.put("zhmc", "西湖支行");
        row.put("zh", "6222020200112233445");
        row.put("zt", "1");
        row.put("nd", "2026");
        row.put("sqsj", "2026-12-02 10:00:00");
        for (int i = 0; i < kv.length; i += 2) row.put(kv[i], kv[i + 1]);
        for (String pictures : new String[]{"psfzh", "phyz", "pyhk", "pcyxj", "pyyf", "pgszm", "pqszm", "pfczm", "pxczp", "phjzm", "pswzm", "pjsd", "pplbg"}) {
            row.put(pictures, new ArrayList<>());
        }
        return row;
    }

    /** Opens the list, taps the first row, deletes it on the detail screen, and hands the result back. */
    private static <L extends Activity, D extends Activity> void deleteFirstThroughDetail(
            StandInServer server, String table, Map<String, Object> row, Class<L> listClass, Class<D> detailClass) {
        server.state.table(table).add(row);
        L list = Robolectric.buildActivity(listClass, new Intent(RuntimeEnvironment.getApplication(), listClass)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        Wait.until(() -> rows.getAdapter().getItemCount() > 0);
        rows.measure(1080, 4000);
        rows.layout(0, 0, 1080, 4000);
        int before = rows.getAdapter().getItemCount();
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(detailClass.getName(), open.getComponent().getClassName());
        D detail = Robolectric.buildActivity(detailClass, open).setup().get();
        detail.findViewById(R.id.tv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_dialog_submit).performClick();
        Wait.until(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertNull(server.state.find(table, "id", String.valueOf(row.get("id"))));

        shadowOf(list).receiveResult(open, Activity.RESULT_OK, null);
        assertEquals(before - 1, rows.getAdapter().getItemCount());
    }

    @Test
    public void accidentBenefitListDetailDelete() {
        StandInServer server = Member.signIn();
        Map<String, Object> row = application(server.state, "hyzh", "HY2026001", "bzjlx", "1",
                "ywshsj", "2026-11-30", "ywshdd", "车间", "ywshjg", "手部划伤，已治愈");
        deleteFirstThroughDetail(server, "accident_apps", row, AccidentHarmListActivity.class, AccidentDetailActivity.class);
    }

    @Test
    public void medicalMutualAidListDetailDelete() {
        StandInServer server = Member.signIn();
        Map<String, Object> row = application(server.state, "hzhd", "1", "sfyz", "1", "fycxd", "0");
        deleteFirstThroughDetail(server, "medical_apps", row, MedicalQueryListActivity.class, MedicalDetailActivity.class);
    }

    @Test
    public void seriousIllnessCareListDetailDelete() {
        StandInServer server = Member.signIn();
        Map<String, Object> row = application(server.state, "xb", "1", "company", "星河科技有限公司", "sqyy", "1");
        deleteFirstThroughDetail(server, "illness_apps", row, MedicalApplyListActivity.class, MedicalApplyDetailActivity.class);
    }
}
