/*
 * Shows a service menu whose four entries open other screens. Two entries always launch their
 * activity directly. The other two first read the application-wide union state: "2", "5", "6" or
 * "7" opens a web page chosen by an action key, "1" shows a pending-review toast, and any other
 * value offers a dialog to join the union. Accepting starts the join screen for a result, which is
 * matched on requestCode and refreshes userType.
 */
package com.velvoza.hanggongefamily.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.OnClick;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activity.HappyValleyActivity;
import com.velvoza.hanggongefamily.activity.MedicalAssistanceActivity;
import com.velvoza.hanggongefamily.activity.WebBrowserActivity;
import com.velvoza.hanggongefamily.baseView.MyApplication;
import com.velvoza.hanggongefamily.utils.ResourceUtils;
import com.velvoza.hanggongefamily.utils.ToastUtils;

public class ServiceFragmentRight extends Fragment {
    private String userType;
    /**
     * Request code 7 marks results coming back from the join-union screen started by the dialog.
     */
    private int requestCode = 7;

    /**
     * The arguments bundle stays empty; the fragment reads nothing from it.
     */
    public static ServiceFragmentRight newInstance() {
        Bundle args = new Bundle();
        ServiceFragmentRight fragment = new ServiceFragmentRight();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home_service_right, container, false);
        // Binding attaches the click listeners, so it must run on the freshly inflated view before
        // it is returned.
        ButterKnife.bind(this, view);
        return view;

    }

    @OnClick(R.id.tv_happy_corner)
    public void happyCorner() {
        Intent intent = new Intent(getActivity(), HappyValleyActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_accident)
    public void accident() {
        Intent intent = new Intent(getActivity(), MedicalAssistanceActivity.class);
        // The "type" extra carries localized text from a string resource rather than a code.
        intent.putExtra("type", ResourceUtils.getString(getContext(), R.string.mian_accident_guarantee));
        startActivity(intent);
    }

    @OnClick(R.id.tv_volunteers)
    public void volunteers() {
        // The state is read again on every click, so a change after joining takes effect on the
        // next tap. For example, "6" opens the volunteer page, "1" only toasts, and "0" falls to
        // the default and prompts to join.
        String unionState = MyApplication.getApplicationInstance2().getUnionState();
        switch (unionState) {
            case "5":
            case "6":
            case "7":
            case "2":
                Intent intent = new Intent(getActivity(), WebBrowserActivity.class);
                // The action key selects which page WebBrowserActivity loads.
                intent.putExtra("action_key", "zhiyuanzhe");
                startActivity(intent);
                break;
            case "1":
                ToastUtils.show(getContext(), "您正在审核中，请耐心等待");
                break;
            default:
                showJoinUnionDialog();
                break;

        }
    }

    @OnClick(R.id.tv_attr)
    public void hangzhouAttr() {
        // Uses the same state gating as volunteers(); only the action key sent to the browser
        // differs.
        String unionState = MyApplication.getApplicationInstance2().getUnionState();
        switch (unionState) {
            case "5":
            case "6":
            case "7":
            case "2":
                Intent intent = new Intent(getActivity(), WebBrowserActivity.class);
                intent.putExtra("action_key", "hangzhou_attr");
                startActivity(intent);
                break;
            case "1":
                ToastUtils.show(getContext(), "您正在审核中，请耐心等待");
                break;
            default:
                showJoinUnionDialog();
                break;

        }
    }

    private void showJoinUnionDialog() {
        // Reuses the dialog_tel layout and overwrites its message and button texts below.
        final Dialog dialog = new Dialog(getContext(), R.style.NobackDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tel);
        TextView textView = dialog.findViewById(R.id.message);
        textView.setText("您尚未加入工会,是否加入工会？");
        Button ok = dialog.findViewById(R.id.ok);
        Button no = dialog.findViewById(R.id.no);

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        no.setText("取消");
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the new screen starts, so it is not left open
                // behind it.
                dialog.dismiss();
                Intent intent = new Intent(getContext(), MedicalAssistanceActivity.class);
                intent.putExtra("type", "加入工会");
                // Started from the fragment, so the result is delivered to this fragment's
                // onActivityResult with request code 7.
                startActivityForResult(intent, requestCode);
            }
        });

        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 7 refreshes userType from the application
        // state.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == this.requestCode) {
                userType = MyApplication.getApplicationInstance2().getUnionState();
            }
        }
    }
}
