/*
 * Lets the user write a comment with text and up to three photos on the post named by the
 * "post_id" extra, then posts it to AC/AC08. Camera and gallery buttons each ask for a permission
 * first, then start an outside activity. onActivityResult turns the returned file into a sampled
 * bitmap, which addPhoto stores as a Base64 string in photoPaths for the grid adapter to show. The
 * photoPath field carries the file path from takePhoto, or from the gallery query, to the decode
 * step. A send with result "0" shows a short success state, and resultHandler then closes the
 * screen with RESULT_OK.
 */
package com.velvoza.hanggongefamily.activityextra.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activityextra.adapter.CommentsAdapter;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.model.ResponseBase;

import app.net.HttpCallback;
import app.net.request.HttpRequest;

import app.util2.BitmapUtils;
import util.Constants;
import app.util2.StringUtils;

import io.reactivex.functions.Consumer;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendCommentsActivity extends BaseActivity implements CommentsAdapter.CommentListener {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.edt_content)
    EditText mEditText;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * The field photoPath holds the image file to decode next. takePhoto sets it before the camera
     * starts, and the gallery branch of onActivityResult sets it before decoding.
     */
    private File photoFile;
    private String photoPath;
    /**
     * These request codes have distinct values so that onActivityResult can tell a camera result
     * from a gallery result.
     */
    private final int cameraRequestCode = 0x64;
    private final int pickRequestCode = 0x65;
    private final int storageRequestCode = 0x66;
    /**
     * Holds Base64 image strings, not file paths, in display and upload order. It is handed to
     * CommentsAdapter in initRecyclerView, and each change below is followed by a notify call on
     * that adapter.
     */
    private List<String> photoPaths = new ArrayList<>();

    private String postId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_comments;
    }

    @Override
    public void init() {
        // postId is sent as related_id in submitComment, so this extra has to be supplied by the
        // caller.
        postId = getIntent().getStringExtra("post_id");
        initToolbar();
        initRecyclerView();
        addEditTextWatcher();
    }

    private void initToolbar() {
        mToolBar.setTitle("写评论");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
    }

    private void launchGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, pickRequestCode);
    }

    private void initRecyclerView() {
        // The grid has three columns, which matches the three-photo cap kept by addPhoto.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(new CommentsAdapter(photoPaths, this, true));
    }

    /**
     * Keeps at most three photos by dropping the oldest one. For example, [A,B,C] plus D becomes
     * [B,C,D]. Every position shifts in that case, so the whole list is refreshed; otherwise only
     * the new last item is inserted.
     */
    private void addPhoto(Bitmap bitmap) {
        String photoStr = BitmapUtils.bitmapToBase64(bitmap);
        if (photoPaths.size() >= 3) {
            photoPaths.remove(0);
            photoPaths.add(photoStr);
            mRecyclerView.getAdapter().notifyDataSetChanged();
        } else {
            photoPaths.add(photoStr);
            mRecyclerView.getAdapter().notifyItemInserted(photoPaths.size() - 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not read; the branch is chosen by the request code alone.
        switch (requestCode) {
            case cameraRequestCode:
                try {
                    // This decodes the file the camera wrote to photoPath. If an exception is
                    // thrown here, it is printed and no photo is added.
                    Bitmap compressBitmap = BitmapUtils.decodeSampledFile(photoPath, 300.0F, 450.0F, 100);
                    addPhoto(compressBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case pickRequestCode:
                try {
                    if (data.getData() != null) {
                        // 获取Uri及图片路径
                        Uri originalUri = Uri.parse(data.getData().toString());
                        // The gallery result is a content Uri. The file path is read from the
                        // MediaStore DATA column of the first row of the query.
                        Cursor cursor = getContentResolver().query(originalUri, null, null, null, null);
                        if (cursor != null) {
                            cursor.moveToFirst();
                            // 获取图片的路径
                            for (int i = 0; i < cursor.getColumnCount(); i++) {
                                photoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            }
                            cursor.close();
                        } else {
                            // If the resolver returns no cursor, the Uri's own path is used as the
                            // file path.
                            photoPath = originalUri.getPath();
                        }
                        Bitmap compressBitmap = BitmapUtils.decodeSampledFile(photoPath, 300.0F, 450.0F, 100);
                        addPhoto(compressBitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @OnClick({R.id.iv_camera, R.id.iv_check_photo})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_camera) {
            // A new RxPermissions is made on each click. requestEach emits one Permission per
            // requested permission, and only a granted one goes on, so a denial does nothing.
            RxPermissions permissions = new RxPermissions(this);
            permissions.requestEach(Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                                takePhoto();
                            }
                        }
                    });
        } else if (id == R.id.iv_check_photo) {
            RxPermissions permissions = new RxPermissions(this);
            permissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission permission) throws Exception {
                    if (permission.granted) {
                        launchGallery();
                    }
                }
            });
        }
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String photoDir = Constants.PHOTO_DIR;
        File dir = new File(photoDir);
        // The file name is a timestamp to the second plus ".jpg", so two shots in the same second
        // get the same name.
        String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File outputFile = new File(photoDir, fileName);
        // photoPath is built by joining strings. It names the same file as outputFile only when
        // PHOTO_DIR ends with a path separator.
        photoPath = photoDir + fileName;
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // From API 24 on, the camera gets a FileProvider content Uri under this authority; earlier
        // versions get a plain file Uri. The read-grant flag added above goes with the intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this,
                    "com.velvoza.hanggongefamily.fileProvider", outputFile));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputFile));
        }
        startActivityForResult(intent, cameraRequestCode);
    }

    @Override
    public void onPictureClick(List<String> paths, boolean isShowDelete, int position) {

    }

    @Override
    public void onDeleteClick(int position) {
        // position is the adapter position, which matches the index in photoPaths because the
        // adapter shows this list.
        photoPaths.remove(position);
        mRecyclerView.getAdapter().notifyItemRemoved(position);
    }

    @OnClick(R.id.tv_send)
    public void sendComments() {
        // A comment needs at least one photo or some non-blank text. Text made only of spaces
        // counts as blank.
        if (photoPaths.size() == 0 && StringUtils.isBlank(mEditText.getText().toString().trim())) {
            showToast("内容和图片必须上传一种");
        } else {
            showProgressDialog("正在上传...");
            submitComment();
        }
    }

    private void submitComment() {
        Map<String, String> params = new HashMap<>();
        params.put("login_name", GhApplication.getLoginName(this));
        params.put("related_id", postId);
        params.put("content_type", "1");
        params.put("oper_type", "0");
        // The text is sent as typed, without the trim used in the check in sendComments.
        params.put("content", mEditText.getText().toString());
        //插入photos
        String photoOne = "", photoTwo = "", photoThree = "";
        if (photoPaths.size() >= 1) {
            photoOne = photoPaths.get(0);
        }
        if (photoPaths.size() >= 2) {
            photoTwo = photoPaths.get(1);
        }
        if (photoPaths.size() >= 3) {
            photoThree = photoPaths.get(2);
        }
        // Empty slots are left out, so one photo sends only photo_one. suffix is always "png".
        if (!TextUtils.isEmpty(photoOne)) {
            params.put("photo_one", photoOne);
        }
        if (!TextUtils.isEmpty(photoTwo)) {
            params.put("photo_two", photoTwo);
        }
        if (!TextUtils.isEmpty(photoThree)) {
            params.put("photo_three", photoThree);
        }
        params.put("suffix", "png");

        new HttpRequest.RequestBuilder()
                .setBaseUrl(ApiConfig.BASE_URL)
                .setPath("AC/AC08")
                .setParams(params)
                .execute(new HttpCallback<ResponseBase>() {
                    @Override
                    public void onSuccess(ResponseBase responseBase) {
                        // On success the dialog text changes and stays up for one second;
                        // resultHandler then closes the screen.
                        if (responseBase.result.equals("0")) {
                            showProgressDialog("上传成功");
                            resultHandler.sendEmptyMessageDelayed(0, 1000);
                        } else {
                            showToast(responseBase.msg);
                            hideProgressDialog();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        hideProgressDialog();
                        showToast(errorMsg);
                    }
                });
    }

    /**
     * Handler() is tied to the looper of the thread that creates the activity, which is the main
     * thread. The delayed message therefore runs setResult and finish on that thread.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setResult(Activity.RESULT_OK);
            finish();
            hideProgressDialog();
        }
    };

    private void addEditTextWatcher() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The selection end is the cursor position. The lastPos check keeps the
                // two-character window from starting before index 0.
                int lastPos = mEditText.getSelectionEnd();
                if (lastPos >= 2) {
                    //过滤表情字符串，表情长度为2
                    boolean isContainEmoji = StringUtils.containsEmoji(s.subSequence(lastPos - 2, lastPos).toString());
                    if (isContainEmoji) {
                        // The emoji test covers only the two characters before the cursor, and
                        // those are removed. The delete runs this watcher again, which checks the
                        // two characters then before the cursor.
                        mEditText.getText().delete(lastPos - 2, lastPos);
                        showToast("不支持输入表情符号");
                    }
                }
            }
        });
    }
}
