package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.velvoza.hanggongefamily.R;

import image.ImageLoader;

import model.response.PagedResponse;

import o4.c_2;
import o4.f_2;

/**
 * Binds one audit record. isOwnRecord decides the bt_delete values, the tv_title text and which
 * field fills tv_task_name.
 */
public class AuditAdapter extends c_2<PagedResponse.AuditItem, f_2> {
    public Context context;
    public boolean isOwnRecord;
    public AuditAdapter(Context context, int layoutId, boolean isOwnRcord) {
        super(layoutId);
        this.context = context;
        this.isOwnRecord = isOwnRcord;
    }

    @Override
    public void i0(f_2 helper, PagedResponse.AuditItem item) {
        helper.P(R.id.bt_delete, R.id.bt_reapplea);
        // Only photo_one decides the ll_photo value. When it is present, photo_two and photo_three
        // are loaded even if they are empty.
        if (TextUtils.isEmpty(item.getPhoto_one())) {
            helper.h0(R.id.ll_photo, false);
        } else {
            helper.h0(R.id.ll_photo, true);
            ImageLoader.loadImage(context,(ImageView) helper.X(R.id.iv_photo1),item.getPhoto_one(),5);
            ImageLoader.loadImage(context,(ImageView) helper.X(R.id.iv_photo2),item.getPhoto_two(),5);
            ImageLoader.loadImage(context,(ImageView) helper.X(R.id.iv_photo3),item.getPhoto_three(),5);
        }
        String auditState = item.getAudit_state();
        // The state must not be null, because a switch on a null String throws
        // NullPointerException. Values other than "0", "1" and "2" leave the state views as they
        // are.
        switch (auditState) {
            case "0":
                helper.B0(R.id.tv_state, "审核中");
                helper.C0(R.id.tv_state, Color.parseColor("#666666"));
                helper.h0(R.id.ll_reject_reason,false);
                helper.h0(R.id.bt_reapplea,false);
                helper.h0(R.id.bt_delete,false);
                break;
            case "1":
                helper.B0(R.id.tv_state, "审核通过");
                helper.C0(R.id.tv_state, Color.parseColor("#3D9224"));
                // Own approved records pass false for bt_delete and others' approved records pass
                // true. bt_reapplea is false in both cases.
                if (isOwnRecord) {
                    helper.h0(R.id.ll_reject_reason, true);
                    helper.B0(R.id.tv_title, "通过原因");
                    helper.B0(R.id.tv_reject_reason, item.getAudit_content());
                    helper.e0(R.id.ll_reject_reason, R.drawable.shape_color87e76a_corner8);
                    helper.h0(R.id.bt_delete, false);
                } else {
                    helper.h0(R.id.ll_reject_reason, true);
                    helper.B0(R.id.tv_title, "审核意见");
                    helper.e0(R.id.ll_reject_reason, R.drawable.shape_colorgreen_corner8);
                    helper.h0(R.id.bt_delete, true);
                }
                helper.h0(R.id.bt_reapplea,false);
                break;
            case "2":
                helper.B0(R.id.tv_state, "审核驳回");
                helper.C0(R.id.tv_state, Color.parseColor("#EA3721"));
                helper.h0(R.id.ll_reject_reason,true);
                helper.h0(R.id.bt_reapplea,true);
                // Same split as the approved case: only others' rejected records pass true for
                // bt_delete.
                if (isOwnRecord) {
                    helper.h0(R.id.bt_delete, false);
                } else {
                    helper.h0(R.id.bt_delete, true);
                }
                helper.B0(R.id.tv_title, "驳回原因");
                helper.e0(R.id.ll_reject_reason, R.drawable.shape_colorfff0f0_corner8);
                break;
            default:
        }
        // concat throws NullPointerException if create_date is null.
        helper.B0(R.id.tv_date, "申请时间:".concat(item.getCreate_date()));
        helper.B0(R.id.tv_reason, item.getContent());
        // This runs for every state, so the audit content is set even for state "0".
        helper.B0(R.id.tv_reject_reason, item.getAudit_content());
        if (isOwnRecord) {
            helper.B0(R.id.tv_task_name, item.getRemark());
        } else {
            helper.B0(R.id.tv_task_name, item.getRules_name());
        }
    }
}
