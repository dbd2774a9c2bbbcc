/*
 * Lets the user browse union policy files through two lists. One holds categories read from a
 * string array, and the other holds files fetched from the server for a chosen category or search
 * text. Only one list is shown at a time. Tapping a category, a successful search, and the back
 * paths move between them by swapping visibility. selectedType carries the chosen category between
 * calls, so it also narrows later searches. Tapping a file downloads it under a name reduced to
 * its last path segment, then opens it.
 */
package com.velvoza.hanggongefamily.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import api.ApiUrls;

import callback.ResultCallback;

import http.HttpRequest;

import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.adapter.CommonAdapter;
import com.velvoza.hanggongefamily.adapter.ViewHolder;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.bean.CheckableType;
import com.velvoza.hanggongefamily.bean.FileBean;
import com.velvoza.hanggongefamily.utils.FileUtils;
import com.velvoza.hanggongefamily.utils.ResourceUtils;
import com.velvoza.hanggongefamily.utils.ToastUtils;

import json.JsonArray;
import json.JsonObject;
import json.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UnionServiceActivity extends BaseActivity {
    private ImageView backImage;

    private ListView typeListView;
    private CommonAdapter<CheckableType> typeAdapter;
    private String typeNames[];
    /**
     * Holds one CheckableType per category name, in the string array's order. Both the list
     * adapter and the ok and chongzhi buttons read it.
     */
    private List<CheckableType> typeList = new ArrayList<>();
    /**
     * Empty means no category. Otherwise it holds a single category name from a tap, or a
     * comma-joined list from the ok button. loadFiles sends it in preference to its own argument.
     */
    private String selectedType = "";
    private EditText searchText;
    private ImageView searchImage;
    private ListView fileListView;
    private CommonAdapter<FileBean> fileAdapter;
    /**
     * Shared by fileAdapter and the item click handler, so a row position indexes directly into
     * this list.
     */
    private List<FileBean> fileList = new ArrayList<>();
    private String fileName;

    public int defaultLimit = 1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unionservice);

        initViews();
    }

    private void initViews() {

        typeNames = ResourceUtils.getStringArray(this, R.array.unionSericeType);
        //添加默认数据
        typeList.clear();
        // The list is cleared just above so a repeated call would not duplicate entries. Each name
        // becomes an unchecked entry.
        for (int i = 0; i < typeNames.length; i++) {
            CheckableType data = new CheckableType();
            data.setChecked(false);
            data.setType(typeNames[i]);
            typeList.add(data);

        }
        initTypeList();

        searchText = findViewById(R.id.text);
        searchImage = findViewById(R.id.search);
        backImage = findViewById(R.id.toolbar_left_img);
        backImage.setImageResource(R.mipmap.back2x);
        // With the file list showing, the toolbar back returns to the categories instead of
        // leaving. Otherwise it closes the screen.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fileListView.getVisibility() == View.VISIBLE) {
                    fileListView.setVisibility(View.GONE);
                    typeListView.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
            }
        });

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit. Blank or whitespace-only text returns to the category list
                // without a request. Any other text fires a new request, where the empty argument
                // means no category unless selectedType is already set. For example, after tapping
                // category "A" and then typing "x", the request carries program "A" and fileName
                // "x".
                if (s.toString().trim().equals("")) {
                    typeListView.setVisibility(View.VISIBLE);
                    fileListView.setVisibility(View.GONE);
                } else {
                    loadFiles("");
                }
            }
        });

        TextView title_center = findViewById(R.id.toolbar_center_tv);
        title_center.setText("政策法规");

        TextView title_right = findViewById(R.id.toolbar_right_tv);
        title_right.setText("其他咨询");
        findViewById(R.id.toolbar_right_tv).setVisibility(View.VISIBLE);
        findViewById(R.id.toolbar_right_tv).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                startActivity(new Intent(UnionServiceActivity.this, OtherConsultationAvtivity.class));
            }
        });


        // Both list views are cast to MyListView, so the layout must declare them with that class.
        fileListView = (MyListView) findViewById(R.id.lv_type);
        fileAdapter = new CommonAdapter<FileBean>(this, fileList, R.layout.item_text) {
            @Override
            public void convert(ViewHolder holder, FileBean s) {
                ((TextView) holder.getView(R.id.text)).setText(s.getFileName());
            }
        };
        fileListView.setAdapter(fileAdapter);
        fileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                downloadFile(fileList.get(position));
            }
        });
    }

    private void loadFiles(String program) {
        // params is cleared so keys from a previous request don't carry over. The old file list is
        // emptied and redrawn before the request, so stale entries aren't shown while it runs.
        params.clear();
        fileList.clear();
        fileAdapter.notifyDataSetChanged();
        if (selectedType != null && !selectedType.equals("")) {
            params.put("program", selectedType);
        } else {
            params.put("program", program);
        }
        if (TextUtils.isEmpty(searchText.getText())) {
            params.put("fileName", "");
        } else {
            params.put("fileName", searchText.getText().toString());
        }
        Log.e("getData", "loadData: " + selectedType + "   " + searchText.getText());

        new HttpRequest.HttpRequestBuilder()
                .url(ApiUrls.UNION_FILE_LIST)
                .addParams(params)
                .execute(new ResultCallback<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Expects a JSON object whose "data" member is an array of objects with
                        // "filename" and "fileurl" strings. fileList is cleared again so that when
                        // two requests overlap, the list holds only the entries of the reply
                        // handled last.
                        JsonArray jsonArray = JsonParser.parseObject(response).getJsonArray("data");
                        fileList.clear();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JsonObject jb = jsonArray.getJsonObject(i);
                            FileBean bean = new FileBean();
                            bean.setFileName(jb.getString("filename"));
                            bean.setFileUrl(jb.getString("fileurl"));
                            fileList.add(bean);
                        }
                        // An empty result shows a toast and brings the category list back, leaving
                        // the file list's visibility as it was. A non-empty result swaps to the
                        // file list.
                        if (fileList.size() == 0) {
                            showToast("暂无数据");
                            typeListView.setVisibility(View.VISIBLE);
                        } else {
                            typeListView.setVisibility(View.GONE);
                            fileListView.setVisibility(View.VISIBLE);
                        }
                        fileAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        showToast("服务器未响应");
                        typeListView.setVisibility(View.VISIBLE);
                        fileListView.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * On a back key-down event, this either leaves the file list for the categories or finishes.
     * It tests the category list being GONE, while the toolbar button tests the file list being
     * VISIBLE. Returning true for every back key consumes it, so the default back handling never
     * runs; other keys go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (typeListView.getVisibility() == View.GONE) {
                        typeListView.setVisibility(View.VISIBLE);
                        fileListView.setVisibility(View.GONE);
                    } else {
                        finish();
                    }

                }
                break;
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }


    private void downloadFile(FileBean fileBean) {
        Log.e("getData", "文件url-->" + fileBean.getFileUrl()
                + "文件名：" + fileBean.getFileName());

        // The logged extension is the text after the last '.', lowercased, so "dir/Report.PDF"
        // gives "pdf". A URL with no '.' gives the whole URL lowercased, because lastIndexOf
        // returns -1 and substring then starts at 0.
        Log.e("getData", "xmz--->" + fileBean.getFileUrl().
                substring(fileBean.getFileUrl().lastIndexOf(".") + 1, fileBean.getFileUrl().length()).
                toLowerCase());
        fileName = localFileName(fileBean.getFileName());
        // Names that reduce to "", "." or ".." do not name a file inside the download directory,
        // so the download stops here with a toast.
        if (fileName != null && (fileName.isEmpty() || fileName.equals(".") || fileName.equals(".."))) {
            ToastUtils.show(UnionServiceActivity.this, "服务器未响应");
            return;
        }
        Log.e("getData", fileName);
        Log.e("getData", "xmz--->" + fileBean.getFileUrl());

        // Saves into FileUtils.DOWNLOAD_DIR under fileName. The string handed to onResponse goes
        // to FileUtils.getOpenFileIntent, which builds the intent that opens the file.
        new HttpRequest.HttpRequestBuilder().fileName(fileName).destDir(FileUtils.DOWNLOAD_DIR)
                .url(fileBean.getFileUrl())
                .download(new ResultCallback<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("getData", "xmz--->" + response);
                        startActivity(FileUtils.getOpenFileIntent(response));
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.show(UnionServiceActivity.this, "服务器未响应");
                    }
                });

    }

    /**
     * Keeps only the last path segment, so separators or ".." segments in the server's name don't
     * become directories in the local path. Backslashes are first turned into '/', so File also
     * splits Windows-style names. For example, "..\\docs\\rules.doc" becomes "../docs/rules.doc",
     * whose name is "rules.doc". A name of just "\\" becomes "/", whose name is "", and
     * downloadFile rejects that. Null stays null.
     */
    private static String localFileName(String name) {
        if (name == null) {
            return null;
        }
        return new File(name.replace('\\', '/')).getName();
    }

    /**
     * Hands the file URL to the system with ACTION_VIEW, so another app opens it instead of this
     * screen downloading it.
     */
    private void viewFile(FileBean fileBean) {
        String url = fileBean.getFileUrl();
        Intent in = new Intent();
        in.setAction(Intent.ACTION_VIEW);
        in.setData(Uri.parse(url));
        startActivity(in);
    }

    /**
     * Tapping a category replaces any earlier selection with that single name and loads its files
     * right away.
     */
    private void initTypeList() {
        typeListView = (MyListView) findViewById(R.id.lv_head);
        typeAdapter = new CommonAdapter<CheckableType>(this, typeList, R.layout.item_lv_head) {
            @Override
            public void convert(ViewHolder holder, CheckableType s) {
                ((TextView) holder.getView(R.id.tv_name)).setText(s.getType());
            }
        };
        typeListView.setAdapter(typeAdapter);
        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedType = typeList.get(position).getType();
                typeListView.setVisibility(View.GONE);
                // initTypeList runs before initViews assigns fileListView. Clicks only arrive
                // after onCreate has returned, and by then the field is set.
                if (fileListView != null) {
                    fileListView.setVisibility(View.VISIBLE);
                }
                loadFiles(selectedType);
            }
        });

        Button chongzhi = findViewById(R.id.chongzhi);
        Button ok = findViewById(R.id.ok);
        // Joins every checked category with commas, in list order: checking "A" and "C" gives
        // "A,C". With none checked it stays "". It only sets selectedType, and the next loadFiles
        // sends it.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType = "";
                for (CheckableType tmp : typeList) {
                    if (tmp.isChecked()) {
                        if (selectedType == null || selectedType.equals("")) {
                            selectedType = tmp.getType();
                        } else {
                            selectedType += "," + tmp.getType();
                        }
                    }
                }
            }
        });
        // Unchecks every entry, clears the selection, and redraws the categories so the check
        // marks shown match typeList.
        chongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (CheckableType tmp : typeList) {
                    tmp.setChecked(false);
                }
                selectedType = "";
                typeAdapter.notifyDataSetChanged();
            }
        });
    }

}
