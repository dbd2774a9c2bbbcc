/*
 * Shows a list of service phone contacts and opens the phone dialer for the one the user taps.
 * initData sets up the RecyclerView and its adapter, then asks the ServerPresenter for the list.
 * onPhoneListLoaded stores the returned entries in phoneList and hands them to the adapter. The
 * item click handler reads phoneList by the tapped position. A single number opens the dialer at
 * once, while a comma-separated value first shows a bottom sheet so the user can pick one number.
 */
package com.velvoza.hanggongefamily.newpro.home.activity;

import app.popup.GridDividerDecoration;
import presenter.ServerPresenter;
import te.ServiceModuleList;
import app.util.ToastUtils;
import app.util2.ScreenUtils;
import listadapters.ModuleAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.newpro.module.base.XActivity;

import java.util.HashMap;
import java.util.List;

public class ConnectServerActivity  extends XActivity<ServerPresenter> {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.rv_phone)
    RecyclerView rvPhone;
    public ModuleAdapter adapter;
    public List<ServiceModuleList.ServiceModule> phoneList;
    public String[] telephoneNumbers;

    /**
     * The adapter and RecyclerView are set up before the request is sent, so onPhoneListLoaded
     * always finds an adapter ready. The request carries an empty parameter map.
     */
    @Override
    public void initData(Bundle bundle) {
        // Status bar styling
        ImmersionBar.with(activity).statusBarDarkFont(false).transparentStatusBar().statusBarDarkFont(false).titleBar(this.ivBack).init();
        setupPhoneList();
        HashMap<String, String> hashMap = new HashMap<>();
        getP().requestPhoneList(hashMap);
    }

    /**
     * A null result, a null list or an empty list leaves the adapter's current data untouched.
     * phoneList is still overwritten by the null or empty list in those last two cases.
     */
    public void onPhoneListLoaded(ServiceModuleList serviceModuleList) {
        if (serviceModuleList != null) {
            this.phoneList = serviceModuleList.getList();
            List<ServiceModuleList.ServiceModule> list = this.phoneList;
            if (list != null && list.size() > 0) {
                this.adapter.setNewData(this.phoneList);
            }
        }
    }



    /**
     * Creates the adapter, attaches it to rvPhone and installs the click handler. It reads
     * rvPhone, so it must run after the view binding has filled that field.
     */
    public final void setupPhoneList() {
        this.adapter = new ModuleAdapter(activity, R.layout.item_phone);
        this.rvPhone.setLayoutManager(getLayoutManager(vertical, true));
        // Adds 12 dp of divider spacing between items, converted to pixels for the screen density,
        // with no header rows excluded.
        this.rvPhone.addItemDecoration(GridDividerDecoration.builder().setDividerColor(getResources().getColor(R.color.color_00ffffff)).setDividerWidth(ScreenUtils.dp2px(this.activity, 12.0f)).setHeaderCount(0).build());
        this.rvPhone.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            public BottomSheet.BottomListSheetBuilder builder;

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes phoneList directly, which relies on the adapter showing
                // exactly the entries that were stored in phoneList. An empty or null telephone
                // falls through to the "no phone" toast at the end.
                if (!TextUtils.isEmpty(ConnectServerActivity.this.phoneList.get(position).getTelephone())) {
                    // Several numbers separated by commas: let the user pick one
                    if (ConnectServerActivity.this.phoneList.get(position).getTelephone().contains(",")) {
                        // For example, "110,120" splits into two entries, and each becomes one row
                        // of the centred bottom sheet.
                        ConnectServerActivity.this.telephoneNumbers = ConnectServerActivity.this.phoneList.get(position).getTelephone().split(",");
                        this.builder = new BottomSheet.BottomListSheetBuilder(ConnectServerActivity.this.activity);
                        this.builder.setTitle("请选择");
                        this.builder.setIsCenter(true);
                        for (int i = 0; i < ConnectServerActivity.this.telephoneNumbers.length; i++) {
                            this.builder.addItem(ConnectServerActivity.this.telephoneNumbers[i]);
                        }
                        this.builder.setOnSheetItemClickListener(new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                            @Override
                            public void onClick(BottomSheet bs, View v, int position, String s) {
                                // ACTION_DIAL only opens the dialer with the number filled in, so
                                // no call permission is needed and nothing is dialled
                                // automatically. An empty row text does nothing and leaves the
                                // sheet open.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                if (!TextUtils.isEmpty(s)) {
                                    // Entries like "label:number" dial only the part after the colon
                                    if (s.contains(":")) {
                                        bs.dismiss();
                                        // For a row such as "Office:12345", only "12345" is
                                        // dialled. With more than one colon, only the text between
                                        // the first and second colons is used.
                                        intent.setData(Uri.parse("tel:" + s.split(":")[1]));
                                        ConnectServerActivity.this.startActivity(intent);
                                        return;
                                    }
                                    bs.dismiss();
                                    intent.setData(Uri.parse("tel:" + s));
                                    ConnectServerActivity.this.startActivity(intent);
                                }
                            }
                        });
                        this.builder.build().show();
                        return;
                    }
                    // A value with no comma is dialled exactly as stored.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + ConnectServerActivity.this.phoneList.get(position).getTelephone()));
                    ConnectServerActivity.this.startActivity(intent);
                    return;
                }
                ToastUtils.showWithContext(ConnectServerActivity.this.activity, "暂无电话");
            }
        });
    }




    @Override
    public int getLayoutId() {
        return R.layout.activity_connect_server;
    }

    @Override
    public ServerPresenter getPresenter() {
        return new ServerPresenter();
    }

    /**
     * Only the back arrow is routed here, and tapping it closes the activity.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        if (view.getId() != R.id.iv_back) {
            return;
        }
        finish();
    }
}
