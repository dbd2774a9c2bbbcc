/*
 * Offers a set of service entries that each open another screen, some gated by the union state
 * read from the application object. skill, degree and college treat states "0" and "3" as not
 * joined and show the join dialog, and treat "1" as under review with a toast. Any other state is
 * allowed for those three, while medical allows only "2", "5", "6" and "7". The join dialog starts
 * the joining screen for a result, and onActivityResult re-reads the union state when it returns
 * OK.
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
import com.velvoza.hanggongefamily.activity.FuLiHuiActivity;
import com.velvoza.hanggongefamily.activity.INeedKeepSafeGuardActivity;
import com.velvoza.hanggongefamily.activity.MedicalAssistanceActivity;
import com.velvoza.hanggongefamily.activity.MedicalHelpActivity;
import com.velvoza.hanggongefamily.activity.SpringActivity;
import com.velvoza.hanggongefamily.activity.WebBrowserActivity;
import com.velvoza.hanggongefamily.baseView.MyApplication;
import com.velvoza.hanggongefamily.utils.ResourceUtils;
import com.velvoza.hanggongefamily.utils.SpUtils;
import com.velvoza.hanggongefamily.utils.ToastUtils;

public class ServiceFragmentLeft extends Fragment {
    /**
     * Request code for the joining screen started from the join dialog; onActivityResult checks
     * it.
     */
    private int joinRequestCode = 7;
    /**
     * Holds the union state read after the joining screen returns OK.
     */
    private String status;
    public static ServiceFragmentLeft newInstance() {
        Bundle args = new Bundle();
        ServiceFragmentLeft fragment = new ServiceFragmentLeft();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.fragment_home_service_left,container,false);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @OnClick(R.id.tv_activist)
    public void activist(){
        Intent intent = new Intent(getActivity(),INeedKeepSafeGuardActivity.class);
        intent.putExtra("type", ResourceUtils.getString(getContext(), R.string.mian_my_safeguard));
        startActivity(intent);
    }
    @OnClick(R.id.tv_skill)
    public void skill(){
        // Example: state "2" or "4" opens the page, "1" shows the review toast, and "0" or "3"
        // shows the join dialog. The state is fetched again for each test.
        if (!MyApplication.getApplicationInstance2().getUnionState().equals("0") &&
                !MyApplication.getApplicationInstance2().getUnionState().equals("3")){
            if (MyApplication.getApplicationInstance2().getUnionState().equals("1")){
                ToastUtils.show(getContext(),"你提交的信息正在审核中！");
            }else {
                Intent intent = new Intent(getActivity(), WebBrowserActivity.class);
                intent.putExtra("action_key", "encourage_skill");
                // Unlike degree and college, this page also gets ABC set to "0".
                intent.putExtra("ABC","0");
                startActivity(intent);
            }
        }else showJoinDialog();


    }

    private String appendUserInfo(String url) {
        String telephone = SpUtils.getString(getContext(), "xxxx", "phone");
        String name = SpUtils.getString(getContext(), "xxxx", "cardname");
        String sfzh = SpUtils.getString(getContext(), "xxxx", "credentials_no");

        // Builds url?sfz=..&xm=..&sjh=.. from the id number, name and phone stored under "xxxx",
        // appending each value as it is stored.
        return url + "?sfz=" + sfzh + "&xm=" + name + "&sjh=" + telephone;
    }

    @OnClick(R.id.tv_degree)
    public void degree(){
        // Same gating as skill, opening the hanggongxuetang page.
        if (!MyApplication.getApplicationInstance2().getUnionState().equals("0") &&
                !MyApplication.getApplicationInstance2().getUnionState().equals("3")){
            if (MyApplication.getApplicationInstance2().getUnionState().equals("1")){
                ToastUtils.show(getContext(),"你提交的信息正在审核中！");
            }else {
                Intent intent = new Intent(getActivity(), WebBrowserActivity.class);
                intent.putExtra("action_key", "hanggongxuetang");
                startActivity(intent);

            }
        }else showJoinDialog();

    }
    @OnClick(R.id.tv_benefit_action)
    public void benefitAction(){
        Intent intent = new Intent(getActivity(),SpringActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.tv_college)
    public void college(){
        // Same gating as skill, opening the training_saminars page.
        if (!MyApplication.getApplicationInstance2().getUnionState().equals("0") &&
                !MyApplication.getApplicationInstance2().getUnionState().equals("3")){
            if (MyApplication.getApplicationInstance2().getUnionState().equals("1")){
                ToastUtils.show(getContext(),"你提交的信息正在审核中！");
            }else {
                Intent intent = new Intent(getContext(), WebBrowserActivity.class);
                intent.putExtra("action_key", "training_saminars");
                startActivity(intent);
            }
        }else showJoinDialog();

    }
    @OnClick(R.id.tv_medical)
    public void medical(){
        // Gating differs from skill: only "2", "5", "6" and "7" open the screen, so a state such
        // as "4" shows the join dialog here, although skill would open its page. default is
        // written first but still only matches states that no case lists.
        switch (MyApplication.getApplicationInstance2().getUnionState()){
            default: showJoinDialog(); break;
            case "1": ToastUtils.show(getContext(),"您正在审核中，请耐心等待");break;
            case "2":
            case "5":
            case "6":
            // The stored medicacl_bean entry is removed every time the screen is opened from here.
            case "7": SpUtils.remove(getContext(), "xxxx", "medicacl_bean");
                Intent intent = new Intent(getContext(),MedicalHelpActivity.class);
                startActivity(intent);
                break;

        }


    }
    @OnClick(R.id.tv_welfare)
    public void welfare(){

        Intent intent = new Intent(getActivity(),FuLiHuiActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.tv_find_fate)
    public void findFate(){
        Intent intent = new Intent(getActivity(),WebBrowserActivity.class);
        intent.putExtra("action_key", "xingfujiaoyou");
        startActivity(intent);
    }

    private void showJoinDialog() {
        // Reuses the dialog_tel layout, replacing its message and button texts.
        final Dialog dialog = new Dialog(getContext(), R.style.NobackDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tel);
        TextView textView = dialog.findViewById(R.id.message);
        textView.setText("您尚未加入工会,是否加入工会？");
        Button btn_ok = dialog.findViewById(R.id.ok);
        Button btn_no = dialog.findViewById(R.id.no);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_no.setText("取消");
        btn_ok.setText("确定");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the joining screen starts. The fragment starts it
                // itself, so the result comes back to this fragment's onActivityResult.
                dialog.dismiss();
                Intent intent = new Intent(getContext(), MedicalAssistanceActivity.class);
                intent.putExtra("type", "加入工会");
                ServiceFragmentLeft.this.startActivityForResult(intent, joinRequestCode);
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result or request code leaves status unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == joinRequestCode) {
                status = MyApplication.getApplicationInstance2().getUnionState();
            }
        }
    }

}
