/*
 * Binds one audit record per list row: up to three photos, a colour-coded state label, a note
 * panel, the delete and reapply buttons, then the date, reason and task name. The isOwnRecord flag
 * is fixed at construction. It switches the note panel's title and background, decides when delete
 * can appear, and picks whether the task name comes from the remark or the rule name. Taps on the
 * two buttons reach the host through the adapter's item-child click listener.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.velvoza.hanggongefamily.R;

import image.ImageLoader;

import model.response.PagedResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AuditAdapter extends BaseQuickAdapter<PagedResponse.AuditItem, BaseViewHolder> {
    public Context context;
    public boolean isOwnRecord;
    public AuditAdapter(Context context, int layoutId, boolean isOwnRecord) {
        super(layoutId);
        this.context = context;
        this.isOwnRecord = isOwnRecord;
    }

    @Override
    public void convert(BaseViewHolder helper, PagedResponse.AuditItem item) {
        // Registered on every row, even when a button ends up hidden; the host tells the two apart
        // by view id.
        helper.addOnClickListener(R.id.bt_delete, R.id.bt_reapplea);
        // The first photo decides the whole strip: when it is empty the strip is hidden and
        // nothing loads, otherwise all three views load their URLs. In BaseViewHolder, setGone(id,
        // true) shows a view and false sets it GONE.
        if (TextUtils.isEmpty(item.getPhoto_one())) {
            helper.setGone(R.id.ll_photo, false);
        } else {
            helper.setGone(R.id.ll_photo, true);
            ImageLoader.loadImage(context,helper.getView(R.id.iv_photo1),item.getPhoto_one(),5);
            ImageLoader.loadImage(context,helper.getView(R.id.iv_photo2),item.getPhoto_two(),5);
            ImageLoader.loadImage(context,helper.getView(R.id.iv_photo3),item.getPhoto_three(),5);
        }
        String auditState = item.getAudit_state();
        // State codes are strings: "0" (pending) hides the panel and both buttons, while "1"
        // (approved) and "2" (rejected) show the panel. Any other code touches none of these
        // views, so a recycled row keeps what its previous item set.
        switch (auditState) {
            case "0":
                helper.setText(R.id.tv_state, "审核中");
                helper.setTextColor(R.id.tv_state, Color.parseColor("#666666"));
                helper.setGone(R.id.ll_reject_reason,false);
                helper.setGone(R.id.bt_reapplea,false);
                helper.setGone(R.id.bt_delete,false);
                break;
            case "1":
                helper.setText(R.id.tv_state, "审核通过");
                helper.setTextColor(R.id.tv_state, Color.parseColor("#3D9224"));
                // For approved rows, delete stays hidden on one's own records and shows on
                // others'.
                if (isOwnRecord) {
                    helper.setGone(R.id.ll_reject_reason, true);
                    helper.setText(R.id.tv_title, "通过原因");
                    helper.setText(R.id.tv_reject_reason, item.getAudit_content());
                    helper.setBackgroundRes(R.id.ll_reject_reason, R.drawable.shape_color87e76a_corner8);
                    helper.setGone(R.id.bt_delete, false);
                } else {
                    helper.setGone(R.id.ll_reject_reason, true);
                    helper.setText(R.id.tv_title, "审核意见");
                    helper.setBackgroundRes(R.id.ll_reject_reason, R.drawable.shape_colorgreen_corner8);
                    helper.setGone(R.id.bt_delete, true);
                }
                helper.setGone(R.id.bt_reapplea,false);
                break;
            case "2":
                helper.setText(R.id.tv_state, "审核驳回");
                helper.setTextColor(R.id.tv_state, Color.parseColor("#EA3721"));
                helper.setGone(R.id.ll_reject_reason,true);
                // Reapply is shown only for rejected rows.
                helper.setGone(R.id.bt_reapplea,true);
                if (isOwnRecord) {
                    helper.setGone(R.id.bt_delete, false);
                } else {
                    helper.setGone(R.id.bt_delete, true);
                }
                helper.setText(R.id.tv_title, "驳回原因");
                helper.setBackgroundRes(R.id.ll_reject_reason, R.drawable.shape_colorfff0f0_corner8);
                break;
            default:
        }
        helper.setText(R.id.tv_date, "申请时间:".concat(item.getCreate_date()));
        helper.setText(R.id.tv_reason, item.getContent());
        // This runs for every state, so the note text is refreshed even when the panel is hidden.
        helper.setText(R.id.tv_reject_reason, item.getAudit_content());
        if (isOwnRecord) {
            helper.setText(R.id.tv_task_name, item.getRemark());
        } else {
            helper.setText(R.id.tv_task_name, item.getRules_name());
        }
    }
}
