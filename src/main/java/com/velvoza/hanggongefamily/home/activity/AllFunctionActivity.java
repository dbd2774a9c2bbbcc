/*
 * Shows a full menu of feature tiles: a four-column icon grid that is filled asynchronously from
 * LocationManager2, plus fixed tiles in layout grids whose clicks all go through onViewClick. init
 * sets up the toolbar, then the adapter over functionList, then starts the icon load. onLoaded
 * appends into that same list and refreshes the adapter, so the adapter must exist before the load
 * finishes. A click opens a local screen or web page directly or, for the default group, first
 * requires a logged-in user and then an enterprise user, otherwise sending the user to login or to
 * a join-union dialog. init hides one of the two bottom grids depending on the user type.
 */
package com.velvoza.hanggongefamily.home.activity;

import com.velvoza.hanggongefamily.base.ApiConfig;
import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.home.adapter.FunctionAdapter;
import com.velvoza.hanggongefamily.lifeservice.activity.AccidentHarmActivity;
import com.velvoza.hanggongefamily.lifeservice.activity.MedicalHelpActivity;
import com.velvoza.hanggongefamily.lifeservice.activity.UnionWebActivity;
import com.velvoza.hanggongefamily.newpro.home.activity.ServiceStationActivity;
import com.velvoza.hanggongefamily.oldservice.activity.FangDaiJiSuanActivity;
import com.velvoza.hanggongefamily.oldservice.activity.GongZiJiSuanActivity;
import com.velvoza.hanggongefamily.oldservice.activity.LawHelpActivity;
import com.velvoza.hanggongefamily.oldservice.activity.OverTimeMoneyActivity;
import com.velvoza.hanggongefamily.oldservice.activity.SpringActivity;
import com.velvoza.hanggongefamily.oldservice.activity.SupportFileWebActivity;
import com.velvoza.hanggongefamily.oldservice.activity.WeatherQueryActivity;
import com.velvoza.hanggongefamily.oldservice.activity.WuXianYiJinActivity;
import com.velvoza.hanggongefamily.oldservice.activity.ZhuYuanActivity;
import com.velvoza.hanggongefamily.user.activity.CompleteMessageActivity;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;
import com.velvoza.hanggongefamily.widget.CommonDialog;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.family.model.HomeIcon;

import listener.DataView;
import listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

import manager.LocationManager2;

import app.data.UserBean;

import app.util2.PermissionHelper;
import app.util2.UserSession;

/**
 * Acts as the DataView that receives the icon load result and as the item listener handed to
 * FunctionAdapter.
 */
public class AllFunctionActivity extends BaseActivity implements DataView, ItemClickListener<HomeIcon> {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.grid_layout_bottom)
    GridLayout mGridLayout;
    @BindView(R.id.grid_layout_bottom2)
    GridLayout mGridLayout2;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Backing list shared by reference with the FunctionAdapter built in setupRecyclerView.
     * onLoaded appends into it rather than replacing it, so the adapter sees new icons after
     * notifyDataSetChanged. Nothing clears it, so each completed load adds its icons after any
     * already present.
     */
    public List<HomeIcon> functionList = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_all_function;
    }

    /**
     * Registered for 33 views: 15 top tiles (gd_child2 to 16), 10 in the first bottom grid and 8
     * in the second. The generated binding routes every one of them here.
     */
    @OnClick({R.id.gd_child2, R.id.gd_child3, R.id.gd_child4, R.id.gd_child5, R.id.gd_child6, R.id.gd_child7, R.id.gd_child8, R.id.gd_child9,
            R.id.gd_child10, R.id.gd_child11, R.id.gd_child12, R.id.gd_child13, R.id.gd_child14, R.id.gd_child15, R.id.gd_child16,
            R.id.gd_bottom_child1, R.id.gd_bottom_child2, R.id.gd_bottom_child3, R.id.gd_bottom_child4, R.id.gd_bottom_child5, R.id.gd_bottom_child6,
            R.id.gd_bottom_child7, R.id.gd_bottom_child8, R.id.gd_bottom_child9, R.id.gd_bottom_child10,
            R.id.gd_bottom2_child1, R.id.gd_bottom2_child2, R.id.gd_bottom2_child3, R.id.gd_bottom2_child4, R.id.gd_bottom2_child9, R.id.gd_bottom2_child10
            , R.id.gd_bottom2_child7, R.id.gd_bottom2_child8})
    public void onViewClick(View view) {
        // Cases before default need no login. Any other registered id reaches default and the
        // login check, including top tiles other than 12, 13 and 15, and gd_bottom_child9/10 and
        // gd_bottom2_child9/10.
        switch (view.getId()) {
            case R.id.gd_bottom_child1:
            // Paired labels let the same tile in either bottom grid open the same screen, since
            // init leaves only one grid visible.
            case R.id.gd_bottom2_child1: {
                Intent weatherIntent = new Intent(this, WeatherQueryActivity.class);
                startActivity(weatherIntent);
                break;
            }
            case R.id.gd_bottom_child2:
            case R.id.gd_bottom2_child2: {
                Intent overIntent = new Intent(this, OverTimeMoneyActivity.class);
                startActivity(overIntent);
                break;
            }
            case R.id.gd_bottom_child3:
            case R.id.gd_bottom2_child3: {
                //五险一金
                startActivity(new Intent(this, WuXianYiJinActivity.class));
                break;
            }
            case R.id.gd_bottom_child4:
            case R.id.gd_bottom2_child4: {
                startActivity(new Intent(this, GongZiJiSuanActivity.class));
                break;
            }
            // The delivery and flight tiles have ids only in the first bottom grid. Both read
            // their address from string resources and show it through openWebPage.
            case R.id.gd_bottom_child5: {
                String url = getResources().getString(R.string.delivery_url);
                openWebPage("快递查询", url);
                break;
            }
            case R.id.gd_bottom_child6: {
                String url = getResources().getString(R.string.flight_url);
                openWebPage("航班查询", url);
                break;
            }
            case R.id.gd_bottom_child7:
            case R.id.gd_bottom2_child7: {
                //房贷计算器
                Intent calculateIntent = new Intent(this, FangDaiJiSuanActivity.class);
                startActivity(calculateIntent);
                break;
            }
            case R.id.gd_bottom_child8:
            case R.id.gd_bottom2_child8: {
                startActivity(new Intent(this, ZhuYuanActivity.class));
                break;
            }
            // Asks for fine location with request code 0 and opens ServiceStationActivity only
            // from onGranted, so the station screen starts only after the permission is granted.
            case R.id.gd_child12:{//服务驿站

                PermissionHelper.getInstance().requestPermissions(this, new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                }, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        startActivity(new Intent(AllFunctionActivity.this, ServiceStationActivity.class));
                    }

                    @Override
                    public void onDenied() {
                    }
                }, 0);
                break;
            }

            case R.id.gd_child13:{
                Intent readIntent = new Intent(this, ReadEveryThingActivity.class);
                startActivity(readIntent);
                break;
            }

            // Opens a generic web screen at a path under ApiConfig.SERVER, without the login check
            // the default branch applies.
            case R.id.gd_child15:{
                Intent intent = new Intent(this, CommonWebActivity.class);
                intent.putExtra("url",ApiConfig.SERVER + "unionApp/module/h5/nofunc_development01");
                startActivity(intent);
                break;
            }

            // Gate order matters: an anonymous user is sent to LoginActivity and the method
            // returns before UserSession is read, so the user fields below are only read for a
            // logged-in user.
            default:
                if (!GhApplication.isLoggedIn(this)) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // Non-enterprise users get the join-union dialog instead of any feature below.
                if(GhApplication.isEnterpriseUser(this)){//报工才有的
                    String wgzExtras;
                    // The next statement builds a query suffix from the user's cert_no, name and
                    // mobile. With cert_no A1, name B and mobile 1, wgzExtras is
                    // ?sfz=A1&xm=B&sjh=1, which is appended to the resource URLs of tiles 2, 4, 5
                    // and 14.
                    UserBean mUser = UserSession.getUser(this);
                    // identity number, name and phone passed as query parameters
                    wgzExtras = "?sfz=".concat(mUser.cert_no).
                            concat("&xm=").concat(mUser.name).concat("&sjh=").concat(mUser.mobile);
                    switch (view.getId()) {
                        case R.id.gd_child2: {
                            String url = getResources().getString(R.string.skill_encourage);
                            openWebPage("技能激励", url.concat(wgzExtras));
                            break;
                        }

                        case R.id.gd_child3: {
                            startActivity(new Intent(this, SpringActivity.class));
                            break;
                        }

                        case R.id.gd_child4: {
                            String url = getResources().getString(R.string.url_jiaoyu);
                            openWebPage("学历教育", url.concat(wgzExtras));
                            break;
                        }

                        case R.id.gd_child5: {
                            String url = getResources().getString(R.string.training_seminars);
                            openWebPage("杭工学堂", url.concat(wgzExtras));
                            break;
                        }
                        case R.id.gd_child6: {
                            //幸福牵手
                            String url = getResources().getString(R.string.url_xingfu);
                            openWebPage("幸福牵手", url);
                            break;
                        }
                        case R.id.gd_child7: {//大病互助
                            startActivity(new Intent(this, MedicalHelpActivity.class));
                            break;
                        }
                        case R.id.gd_child8: {//意外伤害
                            startActivity(new Intent(this, AccidentHarmActivity.class));
                            break;
                        }
                        case R.id.gd_child9: {//志愿

                            // The volunteer tile builds its own query with different parameter
                            // names (credentials_no, real_name, mobile) instead of using
                            // wgzExtras.
                            String url = "https://m.zyh365.com/city-hangzhou-union/index?credentials_no=".
                                    concat(mUser.cert_no.concat("&real_name=").concat(mUser.name).concat("&mobile=")
                                            .concat(mUser.mobile));

                            openWebPage("志愿者", url);
                            break;
                        }
                        // UnionWebActivity receives a title and a head_url base under
                        // ApiConfig.SERVER as separate extras.
                        case R.id.gd_child10: {
                            Intent intent = new Intent(this, UnionWebActivity.class);
                            intent.putExtra("title", "杭工e联盟");
                            intent.putExtra("head_url", ApiConfig.SERVER + "h5/elm?");
                            startActivity(intent);
                            break;
                        }
                        case R.id.gd_child11: {//法律援助
                            Intent helpIntent = new Intent(this, LawHelpActivity.class);
                            startActivity(helpIntent);
                            break;
                        }
                        case R.id.gd_child14: {//杭城员工工匠
                            String url = getResources().getString(R.string.hangzhou_attr);
                            openWebPage("杭州工匠", url.concat(wgzExtras));
                            break;
                        }
                        case R.id.gd_child16:{//规划纲要
                            startActivity(new Intent(this, PlanAndLawActivity.class));
                            break;
                        }
                    }
                }else{
                    showJoinUnionDialog();
                }
                break;
        }
    }

    /**
     * Builds a title-less CommonDialog. Its submit button dismisses it and opens
     * CompleteMessageActivity, while cancel or a touch outside just closes it.
     */
    public final void showJoinUnionDialog(){
        CommonDialog dialog = new CommonDialog(this, "", "您需要加入工会才能使用本功能，请先加入自己的工会。");
        dialog.hideTitle();
        dialog.setSubmitText("加入工会");
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去完善身份信息
                dialog.dismiss();
                Intent intent = new Intent(AllFunctionActivity.this, CompleteMessageActivity.class);
                startActivity(intent);
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Every web tile goes through here to SupportFileWebActivity, with the address under the url
     * extra.
     */
    public final void openWebPage(String title, String url) {
        Intent webIntent = new Intent(this, SupportFileWebActivity.class);
        webIntent.putExtra("url", url);
        startActivity(webIntent);
    }

    /**
     * Order is required: setupRecyclerView must attach the adapter before initData starts the
     * load, because onLoaded calls getAdapter() on the recycler view.
     */
    @Override
    public void init() {
        initToolbar();
        setupRecyclerView();
        initData();
        // User type "0" hides the first bottom grid and any other type hides the second, so only
        // one set of the duplicated bottom tiles is shown.
        if (GhApplication.getUserType().equals("0")) {
            mGridLayout.setVisibility(View.GONE);
        } else {
            mGridLayout2.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the progress dialog before the request. onLoaded and onError each hide it again.
     */
    public final void initData() {
        LocationManager2 locationManager = LocationManager2.getInstance();
        showProgressDialog();
        locationManager.loadIcons(LocationManager2.HANGZHOU_CODE, this);
    }

    /**
     * Callback for loadIcons. The tag argument is not inspected.
     */
    @Override
    public void onLoaded(List<HomeIcon> list, int tag) {
        hideProgressDialog();
        functionList.addAll(list);
        // Requires the adapter set in setupRecyclerView. A full refresh is used because the
        // appended range is not tracked.
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Hides the progress dialog and shows the error text as a toast. functionList is left
     * unchanged.
     */
    @Override
    public void onError(String error, int tag) {
        hideProgressDialog();
        showToast(error);
    }

    public final void setupRecyclerView() {
        // Four columns with vertical scrolling turned off, so the grid does not scroll by itself.
        // For example, 10 icons lay out as rows of 4, 4 and 2.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter is given functionList itself, which is how onLoaded's additions reach the
        // grid, and this activity as its click listener.
        FunctionAdapter adapter = new FunctionAdapter(FunctionAdapter.TYPE_GRID, functionList, this);
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    public void onItemClick(HomeIcon data, int position) {
    }

    /**
     * Sets the title, the default back image with its finish action, and hides the divider.
     */
    public final void initToolbar() {
        mToolBar.setTitle("全部");
        mToolBar.setDefaultBackImage();
        mToolBar.hideDivider();
        mToolBar.setLeftImageFinish(this);
    }


}
