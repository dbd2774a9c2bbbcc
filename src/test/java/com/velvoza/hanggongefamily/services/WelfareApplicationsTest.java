/*
 * Covers three welfare application forms and their list, detail and delete screens under
 * Robolectric, with a StandInServer holding accident_apps, medical_apps and illness_apps. The send
 * tests fill a form through type and choose and put photo paths straight into the form's public
 * photo lists. submit then waits for the form to close and returns the row the server appended.
 * The delete tests build a stored row with application and make it the only row of its table.
 * deleteFirstThroughDetail then walks list, detail, confirm dialog and result back, checking both
 * the server table and the list's item count.
 */
package com.velvoza.hanggongefamily.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.entity.resp.MedicalQueryResp;
import com.velvoza.hanggongefamily.lifeservice.activity.AccidentDetailActivity;
import com.velvoza.hanggongefamily.lifeservice.activity.AccidentHarmActivity;
import com.velvoza.hanggongefamily.lifeservice.activity.AccidentHarmListActivity;
import com.velvoza.hanggongefamily.lifeservice.activity.MedicalApplyActivity;
import com.velvoza.hanggongefamily.lifeservice.activity.MedicalApplyDetailActivity;
import com.velvoza.hanggongefamily.lifeservice.activity.MedicalApplyListActivity;
import com.velvoza.hanggongefamily.lifeservice.activity.MedicalDetailActivity;
import com.velvoza.hanggongefamily.lifeservice.activity.MedicalHelpActivity;
import com.velvoza.hanggongefamily.lifeservice.activity.MedicalQueryListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import standin.StandInServer;
import standin.State;
import testutil.SignedIn;
import testutil.Tap;
import testutil.Wait;

/**
 * Welfare applications (serious-illness care from 更多功能 through JumpUtils; accident benefit and medical mutual aid
 * as all functions opens them): sending one, and for those sent earlier the member's list, one application's detail,
 * and deleting it there (the list drops the row).
 */
@RunWith(RobolectricTestRunner.class)
public class WelfareApplicationsTest {

    /**
     * Builds a stored row owned by the signed-in member, with a fresh id from the state and fixed
     * bank and account fields. kv is read as key, value pairs that add or override fields, so
     * passing "bzjlx", "3" sets bzjlx to 3. An odd-length kv throws ArrayIndexOutOfBoundsException
     * on its last key.
     */
    private static Map<String, Object> application(State st, String... kv) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", st.newId());
        row.put("xm", "张工");
        row.put("sfzh", SignedIn.CERT_NO);
        row.put("sjhm", SignedIn.PHONE);
        row.put("yh", "1");
        row.put("yhmc", "工商银行");
        row.put("zhmc", "西湖支行");
        row.put("zh", "6222020200112233445");
        row.put("zt", "1");
        row.put("nd", "2026");
        row.put("sqsj", "2026-12-02 10:00:00");
        for (int i = 0; i < kv.length; i += 2) row.put(kv[i], kv[i + 1]);
        // Runs after kv, so a picture key passed in kv is replaced by an empty list; a test that
        // wants a picture field absent removes it from the returned row.
        for (String pictures : new String[]{"psfzh", "phyz", "pyhk", "pcyxj", "pyyf", "pgszm", "pqszm", "pfczm", "pxczp", "phjzm", "pswzm", "pjsd", "pplbg"}) {
            row.put(pictures, new ArrayList<>());
        }
        return row;
    }

    /** Opens the list, taps the first row, deletes it on the detail screen, and hands the result back. */
    private static <L extends Activity, D extends Activity> void deleteFirstThroughDetail(
            StandInServer server, String table, Map<String, Object> row, Class<L> listClass, Class<D> detailClass) {
        // only this application is on the member's list
        server.state.table(table).clear();
        // With the table cleared and this row added, the list shows exactly this application at
        // position 0.
        server.state.table(table).add(row);
        L list = Robolectric.buildActivity(listClass, new Intent(RuntimeEnvironment.getApplication(), listClass)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        Wait.until(() -> rows.getAdapter().getItemCount() > 0);
        // Laid out by hand at a fixed size so a view holder exists for row 0 to tap.
        rows.measure(1080, 4000);
        rows.layout(0, 0, 1080, 4000);
        // The count taken here is compared with the count after the result comes back, so the list
        // must drop exactly one row.
        int before = rows.getAdapter().getItemCount();
        Tap.on(rows.findViewHolderForAdapterPosition(0).itemView);

        // The list starts the detail for a result; the same Intent builds the detail and is later
        // used to hand the result back.
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(detailClass.getName(), open.getComponent().getClassName());
        D detail = Robolectric.buildActivity(detailClass, open).setup().get();
        Tap.on(detail.findViewById(R.id.tv_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Deleting asks for confirmation, and tv_dialog_submit in that dialog sends the delete.
        Tap.on(confirm.findViewById(R.id.tv_dialog_submit));
        Wait.until(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // The server row must be gone, looked up by its id as a string, since newId's type is not
        // assumed.
        assertNull(server.state.find(table, "id", String.valueOf(row.get("id"))));

        // Delivering RESULT_OK to the list is what makes it drop the row; without this call the
        // count would stay the same.
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, null);
        assertEquals(before - 1, rows.getAdapter().getItemCount());
    }

    /** Picks choice {@code index} in the bottom list that a form row opens. */
    private static void choose(Activity form, int row, int index) {
        // The row opens a PopupWindow holding a RecyclerView of choices; it is laid out before
        // tapping so the holder at index exists. index is zero-based, so 18 picks the nineteenth
        // entry.
        Tap.on(form.findViewById(row));
        PopupWindow choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = choices.getContentView().findViewById(R.id.recycler_view_popup);
        list.measure(1080, 2000);
        list.layout(0, 0, 1080, 2000);
        Tap.on(list.findViewHolderForAdapterPosition(index).itemView);
    }

    private static void type(Activity form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    /** Taps 提交, waits for the form to close and gives the row the stand-in stored in {@code table}. */
    private static Map<String, Object> submit(StandInServer server, Activity form, String table) {
        // The server appends, so the size before the tap is the index of the new row; get(before)
        // throws if nothing was added.
        int before = server.state.table(table).size();
        Tap.on(form.findViewById(R.id.submit));
        Wait.until(form::isFinishing);
        return server.state.table(table).get(before);
    }

    @Test
    public void accidentBenefitApplicationIsSent() {
        StandInServer server = SignedIn.member(SignedIn.CERT_NO);
        AccidentHarmActivity form = Robolectric.buildActivity(AccidentHarmActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccidentHarmActivity.class)).setup().get();
        type(form, R.id.edt_name, "张工");
        type(form, R.id.edt_id_card, SignedIn.CERT_NO);
        type(form, R.id.edt_phone_number, SignedIn.PHONE);
        type(form, R.id.edt_member, "HY2026001");
        choose(form, R.id.ll_apply_project, 0);
        choose(form, R.id.ll_from_bank, 0);
        type(form, R.id.edt_support_bank_name, "西湖支行");
        type(form, R.id.edt_bank_card_number, "6222020200112233445");
        type(form, R.id.edt_experience, "车间");
        type(form, R.id.edt_local, "2026-11-30");
        type(form, R.id.edt_result, "手部划伤，已治愈");
        // The same photo path from LegalAidTest fills each photo slot the test uses.
        String photo = LegalAidTest.photo();
        form.idCardPhotos.add(photo);
        form.memberCardPhotos.add(photo);
        form.bankCardPhotos.add(photo);
        form.photoList3.add(photo);
        Tap.on(form.findViewById(R.id.submit));
        // only the two photo slots of the chosen project marked required are checked
        assertEquals("请上传必传照片", ShadowToast.getTextOfLatestToast());
        // Filling the second required slot lets the same form go through on the next submit.
        form.photoList4.add(photo);
        Map<String, Object> sent = submit(server, form, "accident_apps");
        // Project choice 0 is sent as bzjlx 1.
        assertEquals("1", sent.get("bzjlx"));
        assertEquals("HY2026001", sent.get("hyzh"));
    }

    @Test
    public void accidentBenefitFromAnotherBankSendsTheTypedBankName() {
        StandInServer server = SignedIn.member(SignedIn.CERT_NO);
        AccidentHarmActivity form = Robolectric.buildActivity(AccidentHarmActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccidentHarmActivity.class)).setup().get();
        type(form, R.id.edt_name, "张工");
        type(form, R.id.edt_id_card, SignedIn.CERT_NO);
        type(form, R.id.edt_phone_number, SignedIn.PHONE);
        type(form, R.id.edt_member, "HY2026001");
        choose(form, R.id.ll_apply_project, 0);
        // 其他银行, the last bank: its name is typed in
        choose(form, R.id.ll_from_bank, 18);
        // The typed bank name box must be visible before it is filled.
        assertEquals(View.VISIBLE, form.findViewById(R.id.edt_bank_name).getVisibility());
        type(form, R.id.edt_bank_name, "宁波银行");
        type(form, R.id.edt_support_bank_name, "西湖支行");
        type(form, R.id.edt_bank_card_number, "6222020200112233445");
        type(form, R.id.edt_experience, "车间");
        type(form, R.id.edt_local, "2026-11-30");
        type(form, R.id.edt_result, "手部划伤，已治愈");
        String photo = LegalAidTest.photo();
        form.idCardPhotos.add(photo);
        form.memberCardPhotos.add(photo);
        form.bankCardPhotos.add(photo);
        form.photoList3.add(photo);
        form.photoList4.add(photo);
        Map<String, Object> sent = submit(server, form, "accident_apps");
        // Bank choice 18 is sent as yh 19, one more than its list index, and yhmc carries the
        // typed name.
        assertEquals("19", sent.get("yh"));
        assertEquals("宁波银行", sent.get("yhmc"));
    }

    @Test
    public void medicalMutualAidReapplyIsFilledFromTheEarlierApplicationAndSent() {
        StandInServer server = SignedIn.member(SignedIn.CERT_NO);
        // the earlier application, as its detail screen hands it on
        MedicalQueryResp earlier = new MedicalQueryResp(Parcel.obtain());
        earlier.hzhd = "1";
        earlier.nd = "2026";
        earlier.yh = "2";
        earlier.yhmc = "建设银行";
        earlier.zhmc = "西湖支行";
        earlier.zh = "6222020200112233445";
        MedicalHelpActivity form = Robolectric.buildActivity(MedicalHelpActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MedicalHelpActivity.class).putExtra("bean", earlier)).setup().get();
        // The consent dialog shows first, and its tv_dialog_cancel is the button that goes on; the
        // prefilled bank is checked only after it.
        Tap.on(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel));
        assertEquals("建设银行", ((TextView) form.findViewById(R.id.tv_from_bank)).getText().toString());
        String photo = LegalAidTest.photo();
        form.idCardImages.add(photo);
        form.pageImages.add(photo);
        form.outOfRecordImages.add(photo);
        form.bankCardImages.add(photo);
        // Only the photos are added here; yh and nd must be sent as the earlier application held
        // them.
        Map<String, Object> sent = submit(server, form, "medical_apps");
        assertEquals("2", sent.get("yh"));
        assertEquals("2026", sent.get("nd"));
    }

    @Test
    public void medicalMutualAidApplicationIsSent() {
        StandInServer server = SignedIn.member(SignedIn.CERT_NO);
        MedicalHelpActivity form = Robolectric.buildActivity(MedicalHelpActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MedicalHelpActivity.class)).setup().get();
        // the consent dialog: "同意" goes on and fills in the member
        Tap.on(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel));
        choose(form, R.id.ll_apply_project, 0);
        // The years are only opened once yearArray is filled after the project is chosen.
        Wait.until(() -> form.yearArray.length > 0);
        choose(form, R.id.ll_year, 0);
        choose(form, R.id.ll_from_bank, 0);
        type(form, R.id.edt_support_bank_name, "西湖支行");
        type(form, R.id.edt_bank_card_number, "6222020200112233445");
        String photo = LegalAidTest.photo();
        form.idCardImages.add(photo);
        form.pageImages.add(photo);
        form.outOfRecordImages.add(photo);
        form.bankCardImages.add(photo);
        Map<String, Object> sent = submit(server, form, "medical_apps");
        // The ID number is not typed on this form, so sfzh must have been filled from the
        // signed-in member.
        assertEquals(SignedIn.CERT_NO, sent.get("sfzh"));
        assertEquals("1", sent.get("hzhd"));
    }

    @Test
    public void seriousIllnessCareApplicationIsSent() {
        StandInServer server = SignedIn.member(SignedIn.CERT_NO);
        // Clearing this member's illness rows lets find by sfzh return the row this test sends.
        server.state.table("illness_apps").removeIf(row -> SignedIn.CERT_NO.equals(row.get("sfzh")));
        MedicalApplyActivity form = Robolectric.buildActivity(MedicalApplyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MedicalApplyActivity.class)).setup().get();
        // the years on offer come from the server (ylhznd) as the form opens
        Wait.until(() -> form.yearArray != null && form.yearArray.length > 0);
        choose(form, R.id.ll_apply_sex, 0);
        choose(form, R.id.ll_year, 0);
        // Reason choice 1 is sent as sqyy 2.
        choose(form, R.id.ll_reason, 1);
        choose(form, R.id.ll_from_bank, 0);
        type(form, R.id.id_unit, "星河科技有限公司");
        type(form, R.id.edt_support_bank_name, "西湖支行");
        type(form, R.id.edt_bank_card_number, "6222020200112233445");
        // Only the bank image list gets a photo. Submit is tapped directly and the row is found by
        // ID number instead of through submit.
        form.bankImagePaths.add(LegalAidTest.photo());
        Tap.on(form.findViewById(R.id.submit));
        Wait.until(form::isFinishing);
        Map<String, Object> sent = server.state.find("illness_apps", "sfzh", SignedIn.CERT_NO);
        assertEquals("星河科技有限公司", sent.get("company"));
        assertEquals("2", sent.get("sqyy"));
    }

    @Test
    public void accidentBenefitListDetailDelete() {
        StandInServer server = SignedIn.member(SignedIn.CERT_NO);
        Map<String, Object> row = application(server.state, "hyzh", "HY2026001", "bzjlx", "1",
                "ywshsj", "2026-11-30", "ywshdd", "车间", "ywshjg", "手部划伤，已治愈");
        deleteFirstThroughDetail(server, "accident_apps", row, AccidentHarmListActivity.class, AccidentDetailActivity.class);
    }

    @Test
    public void accidentBenefitForAHouseSentWithoutInvoicesOrFireCertificateOpens() {
        StandInServer server = SignedIn.member(SignedIn.CERT_NO);
        Map<String, Object> row = application(server.state, "hyzh", "HY2026001", "bzjlx", "3");
        // Removing pyyf and phjzm leaves the keys absent rather than empty, checking that the
        // detail screen still opens for project type 3 without them.
        row.remove("pyyf");
        row.remove("phjzm");
        deleteFirstThroughDetail(server, "accident_apps", row, AccidentHarmListActivity.class, AccidentDetailActivity.class);
    }

    @Test
    public void medicalMutualAidListDetailDelete() {
        StandInServer server = SignedIn.member(SignedIn.CERT_NO);
        Map<String, Object> row = application(server.state, "hzhd", "1", "sfyz", "1", "fycxd", "0");
        deleteFirstThroughDetail(server, "medical_apps", row, MedicalQueryListActivity.class, MedicalDetailActivity.class);
    }

    @Test
    public void seriousIllnessCareListDetailDelete() {
        StandInServer server = SignedIn.member(SignedIn.CERT_NO);
        Map<String, Object> row = application(server.state, "xb", "1", "company", "星河科技有限公司", "sqyy", "1");
        deleteFirstThroughDetail(server, "illness_apps", row, MedicalApplyListActivity.class, MedicalApplyDetailActivity.class);
    }
}
