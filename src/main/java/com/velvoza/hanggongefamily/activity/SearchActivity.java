/*
 * Lists server files whose names match what the user types, and downloads and opens a tapped file.
 * initViews wires the views and then calls search with an empty key, so the list starts out with
 * the server's answer to an empty name. search posts the key, refills the shared results list that
 * the adapter reads, and switches between the list and the placeholder text. Tapping a row passes
 * that row's FileBean to download, which builds a local file name from the bean's name and URL
 * extension, saves the file into the download directory and starts the intent built for the saved
 * path.
 */
package com.velvoza.hanggongefamily.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import callback.ResultCallback;

import http.HttpRequest;

import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.adapter.CommonAdapter;
import com.velvoza.hanggongefamily.adapter.ViewHolder;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.bean.FileBean;
import com.velvoza.hanggongefamily.utils.FileUtils;
import com.velvoza.hanggongefamily.utils.ResourceUtils;

import api.ApiUrls;

import json.JsonArray;
import json.JsonObject;
import json.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 * 
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
	private Context context;
	private ListView resultList;
	private TextView emptyView;
	/**
	 * Backing list of resultAdapter; search clears and refills this same instance, so row
	 * positions from clicks index straight into it.
	 */
	private List<FileBean> results = new ArrayList<FileBean>();
	private CommonAdapter<FileBean> resultAdapter;
	// 文件名称
	private String downloadFileName;
	private EditText searchInput;
	private ImageView clearButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_belongstreet);
		initViews();
	}

	private void initViews() {
		this.context = SearchActivity.this;
		findViewById(R.id.app_title_back).setOnClickListener(this);
		((TextView) findViewById(R.id.app_title)).setText(ResourceUtils.getString(context, R.string.search_case));
		emptyView = findViewById(R.id.tv_placeholder);

		TextView rightButton = findViewById(R.id.app_title_right);

		assert rightButton != null;
		rightButton.setText("搜索");

		rightButton.setOnClickListener(this);

		resultList = findViewById(R.id.lv_streer);
		clearButton = findViewById(R.id.guanbi);
		clearButton.setOnClickListener(this);
		searchInput = findViewById(R.id.text);
		// Gaining focus wipes the input and hides the tv_search view; losing focus shows that view
		// again.
		searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					findViewById(R.id.tv_search).setVisibility(View.VISIBLE);
				} else {
					searchInput.setText("");
					findViewById(R.id.tv_search).setVisibility(View.GONE);
				}
			}
		});
		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		findViewById(R.id.ok).setOnClickListener(this);

		// Rows show only the file name; the URL stays in the bean for download.
		resultAdapter = new CommonAdapter<FileBean>(this, results, R.layout.item_text) {

			@Override
			public void convert(ViewHolder viewHolder, FileBean fileBean) {
				((TextView) viewHolder.getView(R.id.text)).setText(fileBean.getFileName());
			}
		};
		resultList.setAdapter(resultAdapter);
		resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The position is valid here because the adapter and this click handler read the
				// same results list.
				download(results.get(position));

			}
		});
		// Runs once on creation with an empty key, before the user has typed anything.
		search("");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.app_title_back:
			finish();
			break;
		case R.id.guanbi:
			searchInput.setText("");
			break;
		// Both the ok button and the title's right button search with the current text; the right
		// button also hides the keyboard first.
		case R.id.ok:
			search(searchInput.getText().toString());
			break;
		case R.id.app_title_right:
			Log.e("startSousuo", "onClick: sousuo");
			hideKeyboard(searchInput.getWindowToken());
			search(searchInput.getText().toString());
			break;
		}
	}

	private void search(String key) {
		showLoading();
		// params is reused across requests, so it is cleared to send only the fileName key.
		params.clear();
		params.put("fileName", key);
		new HttpRequest.RequestBuilder().url(ApiUrls.SEARCH_FILE_URL).params(params).post(new ResultCallback<String>() {
					@Override
					public void onError(Request request, Exception e) {
						dismissLoading();
						showToast("服务器未响应");
					}

					@Override

					public void onResponse(String s) {
						Log.e("startSousuo", "onClick: sousuo" + s);

						dismissLoading();
						JsonObject parseObject = JsonParser.parseObject(s);
						String result = parseObject.getString("result");
						// Only "1" and "0" are handled; any other result leaves the views as they
						// were, with loading already dismissed.
						switch (result) {
						case "1":
							results.clear();
							JsonArray array = parseObject.getJsonArray("data");
							// On an empty array the adapter is still notified so old rows
							// disappear; break leaves the switch and skips the loop.
							if(array.size() == 0){
								resultAdapter.notifyDataSetChanged();
								resultList.setVisibility(View.GONE);
								emptyView.setVisibility(View.VISIBLE);
								break;
							}else {
								resultList.setVisibility(View.VISIBLE);
								emptyView.setVisibility(View.GONE);
							}
							for (int i = 0; i < array.size(); i++) {
								JsonObject fileObject = array.getJsonObject(i);
								FileBean fileBean = new FileBean();
								fileBean.setFileName(fileObject.getString("fileName"));
								fileBean.setFileUrl(fileObject.getString("fileUrl"));
								results.add(fileBean);
							}
							resultAdapter.notifyDataSetChanged();
							break;
						// On "0" the list is hidden but results is not cleared, so old entries
						// remain behind the placeholder.
						case "0":
							resultList.setVisibility(View.GONE);
							emptyView.setVisibility(View.VISIBLE);
							break;
						}
					}
				});
	}

	private void download(FileBean fileBean) {

		// Takes the text after the last dot and lowercases it, e.g. a URL ending in "Report.PDF"
		// gives "pdf"; with no dot, lastIndexOf returns -1 and the whole URL is used.
		String suffix = fileBean.getFileUrl().substring(fileBean
						.getFileUrl().lastIndexOf(".") + 1,
					fileBean.getFileUrl().length())
				.toLowerCase();
		Log.e("nnnn", "tvq--->" + suffix);
		// doc 文件直接使用原文件名，其他类型补上扩展名
		if (suffix.equals("doc")) {
			downloadFileName = fileBean.getFileName();
		} else {
			downloadFileName = fileBean.getFileName() + "."+suffix;
		}
		downloadFileName = toLocalFileName(downloadFileName);
		Log.e("name:", downloadFileName);
		Log.e("fileurl", fileBean.getFileUrl());
		new HttpRequest.RequestBuilder().fileName(downloadFileName).destDir(FileUtils.DOWNLOAD_DIR).url(fileBean.getFileUrl())
				.download(new ResultCallback<String>() {

					@Override
					public void onError(Request request, Exception e) {
						showToast("服务器未响应");

					}

					@Override
					public void onResponse(String filePath) {
						// The callback receives the saved file's path, which is turned into an
						// intent to open it.
						startActivity(FileUtils.getFileIntent(filePath));
					}
				});
	}

	/**
	 * Replaces both path separators with underscores so the name cannot reach into another
	 * directory, e.g. "a/b.pdf" becomes "a_b.pdf"; a name of exactly "." or ".." becomes "_" or
	 * "__".
	 */
	private static String toLocalFileName(String name) {
		String local = name.replace('/', '_').replace('\\', '_');
		if (local.equals(".") || local.equals("..")) {
			local = local.replace('.', '_');
		}
		return local;
	}
}
