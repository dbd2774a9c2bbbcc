/*
 * Lets the user find policy and regulation files, either by tapping one of eight category labels
 * or by typing a file name, and then download a chosen file and open it. Two panels share one
 * screen: the category and search layout, and the result list. showSearchLayout and
 * showRecyclerList switch between them, and showingResults records which one is up, so both the
 * toolbar back image and the hardware back key return to the search panel before the screen
 * closes. searchFiles refills the items list that initRecyclerView handed to the adapter.
 * onItemClick checks that the file name stays inside the download folder before it fetches and
 * opens the file.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.home.adapter.FileListAdater;
import com.velvoza.hanggongefamily.utils.RecyclerViewDivider;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.family.model.FileInfo;

import app.model.PagedResponse;

import app.net.HttpCallback;

import app.net.request.HttpRequest;

import app.util2.IntentHelper;
import app.util2.StringUtils;

import listener.ItemClickListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlanAndLawActivity extends BaseActivity implements ItemClickListener<FileInfo> {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.edt_keyword)
    EditText mEditText;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_program)
    LinearLayout mLayout;

    private boolean showingResults;
    /**
     * Download folder on external storage. Files are saved here and reopened by joining this path
     * with the file name, so it must keep its trailing slash.
     */
    private String filePath = Environment.getExternalStorageDirectory() + "/GongHui/";
    /**
     * The adapter holds this same list, so it is cleared and refilled in place and never replaced.
     */
    private List<FileInfo> items = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.acticity_plan_and_law;
    }

    @Override
    public void init() {
        initToolbar();
        initRecyclerView();
    }

    private void initToolbar() {
        mToolBar.setTitle("政策法规");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as onKeyDown: from the result list go back to the search panel,
                // otherwise close the screen.
                if (showingResults) {
                    showingResults = false;
                    showSearchLayout();
                } else {
                    finish();
                }
            }
        });
    }

    private void showSearchLayout(){
        mLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    private void showRecyclerList(){
        mLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this));
        // The adapter gets the shared items list and this activity as its click listener, so taps
        // on rows arrive in onItemClick.
        mRecyclerView.setAdapter(new FileListAdater<>(items, this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is consumed, and only while results are showing. Every
        // other case falls through to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (showingResults) {
                showingResults = false;
                showSearchLayout();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.search)
    public void startSearch() {
        // A typed search sends an empty program and the entered text as fileName. A category tap
        // does the reverse.
        searchFiles("", mEditText.getText().toString());
    }

    @OnClick({R.id.tv_01, R.id.tv_02, R.id.tv_03, R.id.tv_04,
            R.id.tv_05, R.id.tv_06, R.id.tv_07, R.id.tv_08})
    public void onViewClick(View v) {
        TextView textView = (TextView) v;
        // The bound views are the eight category labels, and a label with blank text sends no
        // request.
        if (textView != null && !TextUtils.isEmpty(textView.getText())) {
            searchFiles(textView.getText().toString(), "");
        }
    }

    /**
     * The list is switched in and cleared before the request, so it stays empty while loading and
     * stays empty after an error or an empty reply. showingResults is set now, so back returns to
     * the search panel even if the request fails.
     */
    private void searchFiles(String programName, String fileName) {
        showProgressDialog();
        showRecyclerList();
        items.clear();
        showingResults = true;
        Map<String, String> params = new HashMap<>();
        params.put("program", programName);
        params.put("fileName", fileName);
        new HttpRequest.RequestBuilder()
                .url(ApiConfig.baseUrl)
                .path("OP/OP20")
                .params(params)
                .execute(new HttpCallback<PagedResponse<FileInfo>>() {

                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        showToast(error);
                    }

                    @Override
                    public void onSuccess(PagedResponse<FileInfo> response) {
                        hideProgressDialog();
                        // A result of "0" is treated as success. Any other value shows the
                        // server's msg as a toast.
                        if (response.result.equals("0")) {
                            if (response.list == null || response.list.size() == 0) {
                                showToast("没有该类型数据");
                            } else {
                                // Appends to the list cleared in searchFiles, then redraws the
                                // whole adapter.
                                items.addAll(response.list);
                                mRecyclerView.getAdapter().notifyDataSetChanged();
                            }
                        } else {
                            showToast(response.msg);
                        }
                    }
                });
    }

    @Override
    public void onItemClick(final FileInfo data, int position) {
        // An empty URL stops here with a toast, and no download is attempted.
        if (!StringUtils.isEmpty(data.fileurl)) {
            // Refuses names that would resolve outside filePath before anything is written. For
            // example, folder /sdcard/GongHui/ with name "../x.pdf" resolves to /sdcard/x.pdf and
            // is rejected.
            if (!isInsideFolder(filePath, data.filename)) {
                showToast("文件名无效");
                return;
            }
            showProgressDialog();
            new HttpRequest.RequestBuilder()
                    .fileName(data.filename)
                    .savePath(filePath)
                    .url(data.fileurl)
                    .download(new HttpCallback<String>() {

                        @Override
                        public void onError(String error) {
                            hideProgressDialog();
                            showToast(error);
                        }

                        @Override
                        public void onSuccess(String result) {
                            hideProgressDialog();
                            // Opens the file at the same folder-plus-name path that savePath and
                            // fileName were given above.
                            startActivity(IntentHelper.openFile(filePath + data.filename));
                        }
                    });
        } else {
            showToast("文件地址为空");
        }
    }

    /**
     * Resolves both paths canonically, so ".." segments and links are collapsed before they are
     * compared. Returns true only when the file lies strictly below the folder.
     */
    private boolean isInsideFolder(String folder, String name) {
        if (name == null) {
            return false;
        }
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(folder, name).getCanonicalPath();
            // The added separator stops a sibling such as /x/GongHuiOther from matching base
            // /x/GongHui. It also rejects a name like "." that resolves to the folder itself.
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            // Any I/O failure while resolving counts as outside, so the download is refused.
            return false;
        }
    }

}
