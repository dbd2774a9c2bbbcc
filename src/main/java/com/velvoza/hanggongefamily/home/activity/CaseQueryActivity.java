/*
 * Lets the user search case files by name and open one. init sets up the toolbar, whose right-hand
 * "确定" text runs a search with the EditText contents, then builds the list and runs a first query
 * with an empty name. queryCases posts file_name to OP/OP17 and refills fileList, which the
 * adapter reads directly. Tapping an item downloads that file into saveDir and then launches an
 * intent to open the saved copy. The download only starts if the file name resolves inside
 * saveDir.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.home.adapter.FileListAdater;
import com.velvoza.hanggongefamily.utils.RecyclerViewDivider;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.family.model.ResponseBean;

import app.net.HttpCallback;

import app.net.request.HttpRequest;

import app.util2.IntentHelper;

import listener.ItemClickListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 案件查询
 */
public class CaseQueryActivity extends BaseActivity implements View.OnClickListener, ItemClickListener<ResponseBean.FileBean> {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.text)
    EditText mText;
    @BindView(R.id.lv_case)
    RecyclerView mRecyclerView;

    /**
     * Created in initData and cleared before every query, so only file_name is ever sent.
     * queryCases must not run before initData.
     */
    public Map<String, String> params;
    /**
     * The adapter holds this same list, so it is changed in place and then notifyDataSetChanged is
     * called. It is never reassigned.
     */
    public List<ResponseBean.FileBean> fileList = new ArrayList<>();
    public String saveDir = Environment.getExternalStorageDirectory() + "/GongHui/";

    @Override
    public int getLayoutId() {
        return R.layout.layout_case;
    }

    @Override
    public void onClick(View view) {
        queryCases(mText.getText().toString());
    }

    @Override
    public void onItemClick(ResponseBean.FileBean fileBean, int position) {
        // Names that escape saveDir get no download. For example, "../x.pdf" resolves to the
        // parent of GongHui and is rejected.
        if (!isInsideSaveDir(fileBean.getFile_name())) {
            return;
        }
        new HttpRequest.RequestBuilder()
                .fileName(fileBean.getFile_name())
                .savePath(saveDir)
                .baseUrl(fileBean.getFile_url())
                .download(new HttpCallback<String>() {
                    @Override
                    public void onError(String message) {
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The path is built the same way the download target is, from saveDir plus
                        // the unchanged file name.
                        startActivity(IntentHelper.buildFileIntent(saveDir + fileBean.getFile_name()));
                    }
                });
    }

    /**
     * Returns false for a null name or when canonicalising fails, so either case blocks the
     * download.
     */
    private boolean isInsideSaveDir(String fileName) {
        if (fileName == null) {
            return false;
        }
        try {
            String base = new File(saveDir).getCanonicalPath();
            String target = new File(saveDir, fileName).getCanonicalPath();
            // Adding the separator makes the check reject the directory itself and sibling
            // directories. For example, "/sdcard/GongHuiX/a" does not start with
            // "/sdcard/GongHui/".
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void init() {
        initView();
        initData();
    }

    public final void initData() {
        params = new HashMap<>();
        // Must come before queryCases, because queryCases calls
        // getAdapter().notifyDataSetChanged(), which needs the adapter set here.
        setupRecyclerView();
        queryCases("");
    }

    public final void initView() {
        mToolBar.setTitle("案件查询");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
        mToolBar.hideDivider();
        mToolBar.setRightTv("确定");
        mToolBar.setRightTvClickListener(this);
    }

    public void queryCases(String name) {
        showProgressDialog();
        params.clear();
        fileList.clear();
        // Old results are cleared from the screen before the request goes out. A failed query
        // therefore leaves the list empty.
        mRecyclerView.getAdapter().notifyDataSetChanged();
        params.put("file_name", name);
        new HttpRequest.RequestBuilder()
                .baseUrl(ApiConfig.BASE_URL)
                .path("OP/OP17")
                .params(params)
                .execute(new HttpCallback<ResponseBean>() {
                    @Override
                    public void onError(String message) {
                        hideProgressDialog();
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(ResponseBean response) {
                        hideProgressDialog();
                        // A result of "0" means success. An empty list only shows the "没有案件"
                        // toast, while any other result shows the server message and adds nothing.
                        if ("0".equals(response.getResult())) {
                            if (response.getList().size() == 0) {
                                showToast("没有案件");
                            } else {
                                fileList.addAll(response.getList());
                            }
                            mRecyclerView.getAdapter().notifyDataSetChanged();
                        } else {
                            showToast(response.getMsg());
                        }
                    }
                });
    }

    public final void setupRecyclerView() {
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this));
        mRecyclerView.setAdapter(new FileListAdater<>(fileList, this));
    }
}
