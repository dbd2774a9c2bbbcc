/*
 * Lets the user view their profile (name, masked password, avatar) and replace the avatar, with
 * links to the password and QR-code screens. The avatar flow runs showPhotoDialog → openCamera or
 * openGallery → onActivityResult (REQUEST_CAPTURE or REQUEST_PICK) → cropImage → onActivityResult
 * (REQUEST_CROP) → uploadHead → uploadCallback. The static imagePath carries the photo path from
 * the camera or gallery step into the crop step. headFile carries the saved JPEG from the crop
 * step into the upload callback. On a server result of "1", the callback shows that local file and
 * stores its path under "iconUrl".
 */
package com.velvoza.hanggongefamily.activity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import api.ApiUrls;
import http.HttpRequest;
import callback.ResultCallback;

import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.selfview.CircleImageView;
import com.velvoza.hanggongefamily.utils.AppPaths;
import com.velvoza.hanggongefamily.utils.BitmapUtils;
import com.velvoza.hanggongefamily.utils.FileUtils;
import com.velvoza.hanggongefamily.utils.LogUtils;
import com.velvoza.hanggongefamily.utils.SpUtils;
import com.velvoza.hanggongefamily.utils.ToastUtils;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.bumptech.glide.Glide;

/**
 * 修改信息
 */
public class ChangeInformationActivity extends BaseActivity {
    /**
     * Filled in onCreate from the launching intent's "name", "iconUrl" and "unicon" extras before
     * initView reads them.
     */
    private String userName;
    private String iconUrl;
    private String unionIcon;
    ImageView headImageView;
    private TextView nameView;
    private TextView phoneView;
    private TextView passwordView;
    private TextView unionNameView;
    /**
     * Receives the cropped bitmap that the crop activity returns in its "data" extra.
     */
    private Bitmap bitmap;
    //相机图片文件编码路径
    private static String imagePath;

    /**
     * Folder name that createImageFile places directly under the external storage root.
     */
    private static final String HEAD_CACHE_FOLDER = "HEAD_CACHE";
    /**
     * Request code that onRequestPermissionsResult matches to reopen the camera after the
     * permission is granted.
     */
    private static final int PERMISSION_REQUEST_CAMERA = 7;
    /**
     * Created lazily by getCacheFile and reused on later calls.
     */
    private File cacheFile;

    private String headDir = "/sdcard/myHead/";

    /**
     * Request codes that tell onActivityResult which step finished; only REQUEST_RENAME results
     * are handled when the result is not RESULT_OK.
     */
    private final int REQUEST_CAPTURE = 100; //照相
    private final int REQUEST_PICK = 2; //相册
    private final int REQUEST_CROP = 1; //截图
    private final int REQUEST_RENAME = 3; //姓名

    /**
     * Set when the cropped image is saved and read again in uploadCallback.onResponse, so it must
     * keep pointing at the uploaded file until the response arrives.
     */
    File headFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {  //设置主活动的layout为主布局
        super.onCreate(savedInstanceState);  //调用基类方法
        setContentView(R.layout.activity_changeinformation); //调用基类方法，设置视图
        Intent intent = getIntent();
        userName = intent.getStringExtra("name");
        iconUrl = intent.getStringExtra("iconUrl");
        unionIcon = intent.getStringExtra("unicon");
        // Runs after the extras are read, because initView uses userName and iconUrl.
        initView();

    }

    private void initView() {
        // Declared final so the QR-code click listener can pass it as the "data" extra.
        final String phone = SpUtils.get(this,"xxxx","phone");
        headImageView = (CircleImageView) findViewById(R.id.headimage);
        //修改密码
        findViewById(R.id.mima).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChangeInformationActivity.this,ChangePasswordActivity.class));
            }
        });
        //添加工会
        findViewById(R.id.addgonghui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChangeInformationActivity.this,QRCodeActivity.class);
                intent.putExtra("data",phone);//个人手机号
                intent.putExtra("icon",iconUrl);//头像
                startActivity(intent);
            }
        });
        //返回上一页
        findViewById(R.id.app_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_title = findViewById(R.id.app_title);
        tv_title.setText("修改信息");

        findViewById(R.id.touxiang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoDialog();
            }
        });

        // Loads the current avatar from the URL passed in, caching both the source and the
        // transformed image on disk.
        Glide.with(ChangeInformationActivity.this).load(iconUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(headImageView);
        nameView = findViewById(R.id.name);
        phoneView = findViewById(R.id.phone);
        passwordView = findViewById(R.id.password);
        unionNameView = findViewById(R.id.unionname);

        // The stored password is shown only as its length, with one asterisk per character:
        // "abc123" becomes "******".
        String password = SpUtils.get(this, "xxxx", "password");
        nameView.setText(userName);
        String pass = "";
        for (int i = 0; i < password.length();i++){
            pass += "*";
        }
        passwordView.setText(pass);
    }

    /**
     * 拍照选择
     */
    private void showPhotoDialog() {
        // Reuses the dialog_tel layout: the message reads as the avatar prompt, the "no" button
        // becomes the camera choice and the "ok" button the gallery choice.
        final Dialog dialog = new Dialog(this, R.style.NobackDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tel);
        TextView contont = dialog.findViewById(R.id.message);
        Button ok = dialog.findViewById(R.id.ok);
        Button no = dialog.findViewById(R.id.no);
        no.setText("拍照");
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without camera permission, the request goes out and the dialog stays open; on a
                // grant, onRequestPermissionsResult opens the camera directly.
                int permission = ContextCompat.checkSelfPermission(ChangeInformationActivity.this, Manifest.permission.CAMERA);
                if (permission != PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(ChangeInformationActivity.this,new String[]{Manifest.permission.CAMERA},PERMISSION_REQUEST_CAMERA);
                }else{
                    dialog.dismiss();
                    openCamera();
                }
            }
        });
        contont.setText("修改头像");
        ok.setText("相册");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openGallery();
            }
        });
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CAMERA){
            // Only one permission was requested, so only the first grant result is checked.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                openCamera();
            }else{
                Toast.makeText(ChangeInformationActivity.this,"Permission Denied",Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 开启相机
     */

    private void openCamera() {
        // The camera app writes the photo to the EXTRA_OUTPUT file instead of returning it. The
        // path is therefore saved in imagePath beforehand, for REQUEST_CAPTURE to find. The file
        // name is the current time as a 14-digit yyyyMMddHHmmss stamp plus ".jpg".
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //图片路径
        String where = AppPaths.IMAGE_DIR;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date();
        String name = dateFormat.format(date) + ".jpg";
        File folder = new File(where);
        // Creates the image directory so the camera app has somewhere to write.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(where, name);
        imagePath = where + name;
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, REQUEST_CAPTURE);

    }

    //图片夹
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_PICK);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped here, except renames, which check for null data
        // themselves.
        if (resultCode != RESULT_OK && requestCode != REQUEST_RENAME) {
            return;
        }
        // Any exception escaping a branch is printed, so a failed step leaves the current avatar
        // unchanged.
        try {
            switch (requestCode) {

                case REQUEST_RENAME:
                    if (data != null) {
                        nameView.setText(data.getStringExtra("name"));
                    }
                    break;

                case REQUEST_PICK:
                    // Turns the picked content URI into a file path by reading the MediaStore DATA
                    // column from the first row. If the query returns no cursor, the URI's own
                    // path is used.
                    if (data.getData() != null) {
                        Uri mImageCaptureUri = Uri.parse(data.getData().toString());
                        Cursor cursor = getContentResolver().query(mImageCaptureUri, null,
                                null, null, null);
                        if (cursor != null) {
                            cursor.moveToFirst();
                            for (int i = 0; i < cursor.getColumnCount(); i++) {
                                imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            }
                            cursor.close();
                        } else {
                            imagePath = mImageCaptureUri.getPath();
                        }
                        LogUtils.debug("yi","imagePath="+imagePath);
                        cropImage(imagePath);
                    }
                    break;

                case REQUEST_CAPTURE:  //拍照
                    // Registers the new photo with the media scanner, then crops the file
                    // openCamera recorded; any failure here is swallowed silently.
                    try {
                        FileUtils.scanMediaFile(imagePath);
                        cropImage(imagePath);
                    } catch (Exception | Error ignored) {
                    }
                    break;

                case REQUEST_CROP: //截图 == 图标显示(上传图片)
                    // Because cropImage sets return-data, the crop result is a small bitmap in the
                    // extras. It is written as a JPEG at quality 90 to a new head_<millis>.jpg,
                    // and the stream is closed in the finally block. The file is added to the
                    // media store and then uploaded. Both Exception and Error, such as an
                    // out-of-memory Error, end in the same failure toast.
                    try {
                        Bundle extras = data.getExtras(); //Bundle是一个存储类型的集合类
                        bitmap = (Bitmap) extras.get("data");
                        headFile = new File(AppPaths.IMAGE_DIR, "head_" + System.currentTimeMillis() + ".jpg");
                        headFile.getParentFile().mkdirs();
                        FileOutputStream out = new FileOutputStream(headFile);
                        try {
                            bitmap.compress(Bitmap.CompressFormat.JPEG,90,out);
                        } finally {
                            out.close();
                        }
                        FileUtils.scanMediaFile(headFile);
                        BitmapUtils.insertImage(ChangeInformationActivity.this,headFile.getAbsolutePath());

                        uploadHead(headFile); //上传图片到服务器
                    } catch (Exception e) {
                        Log.i("asdsadasd", e.toString());
                        ToastUtils.show(ChangeInformationActivity.this,"图片处理失败");
                    } catch (Error error) {
                        ToastUtils.show(ChangeInformationActivity.this,"图片处理失败");
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the upload result through LoadingStringCallback, so the activity title changes while
     * the request is in flight.
     */
    private ResultCallback<String> uploadCallback = new LoadingStringCallback<String>(){
        @Override
        public void onError(Request request, Exception e) {
            dismissLoading();
            ToastUtils.show(ChangeInformationActivity.this,"图片上传失败");

        }

        @Override
        public void onResponse(String response) {
            Log.e("getPhotoResponse", "onResponse: "+response );
            dismissLoading();
            // Expects a JSON body whose "result" field is the string "1" on success; any other
            // value shows the failure toast.
            JSONObject json = com.alibaba.fastjson.JSON.parseObject(response);
            if (json.getString("result").equals("1")){
                Glide.with(ChangeInformationActivity.this)
                        .load(headFile.getAbsolutePath())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(headImageView);
                // The stored "iconUrl" is the local absolute path of the uploaded file, not a
                // server address.
                SpUtils.put(ChangeInformationActivity.this,"xxxx","iconUrl",headFile.getAbsolutePath());
                ToastUtils.show(ChangeInformationActivity.this,"图片上传成功");
            }else {
                ToastUtils.show(ChangeInformationActivity.this,"图片上传失败");
            }

        }

        public void b(String response) {

        }

        @Override
        public void inProgress(float progress) {

        }
    };

    /**
     * Clears the shared params map first so keys from earlier requests are not sent. It then sends
     * the user id as "id" and the image as the multipart part "file".
     */
    private void uploadHead(File file) {
        showLoading();
        params.clear();
        params.put("id", "" + userId);
        new HttpRequest.RequestBuilder()
                .url(ApiUrls.UPLOAD_HEAD)
                .params(params)
                .params(new Pair[]{Pair.create("file", file)})
                .upload(uploadCallback);
    }
    //截图
    private void cropImage(String imagePath) {
        // Asks the system crop activity for a square (1:1) crop scaled to 60×60. With return-data
        // set, the result arrives as a bitmap extra handled under REQUEST_CROP.
        Uri imageUri = Uri.fromFile(new File(imagePath));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);   //宽高比例1:1
        intent.putExtra("aspectY", 1);

        intent.putExtra("outputX", 60);   //输出头像大小
        intent.putExtra("outputY", 60);

        intent.putExtra("return-data", true); //返回裁剪后的数据
        startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * 获取缓存文件
     */
    private File getCacheFile() {
        // The result can be null, because createImageFile returns null when external storage is
        // not mounted.
        if (cacheFile == null) {
            cacheFile = createImageFile();
        }
        return cacheFile;
    }

    //前提：sd卡可用
    public File createImageFile() {
        //获取sd卡状态
        File myHeadImageFile = null;
        // Only builds a File object at <external root>/HEAD_CACHE/image<millis>.jpg when storage
        // is MEDIA_MOUNTED; nothing is created on disk.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            //获取sd卡根目录
            String sdRoot = Environment.getExternalStorageDirectory() + File.separator + HEAD_CACHE_FOLDER + File.separator;
            String fileName = "image" + System.currentTimeMillis() + ".jpg";
            myHeadImageFile = new File(sdRoot + fileName);
        }
        return myHeadImageFile;
    }

    /**
     * 删除cacheFile
     */
    private void deleteCacheFile() {
        // Calls getCacheFile, so it can create the cache File object just to check whether it
        // exists.
        File cache = getCacheFile();
        if (cache.exists()) {
            deleteFile(cache);
        }
    }

    /**
     * 删除指定目录文件夹
     */
    public static void deleteFile(File dir) {

        // A missing target is only logged; the delete is still attempted.
        if (!dir.exists()) {
            Log.d("rrx", "指定目录不存在:" + dir.getName());
        }
        // A plain delete fails on a non-empty directory. In that case each child is removed,
        // subdirectories recursively, and the directory delete is retried once. A failure after
        // the retry is logged.
        boolean result = dir.delete();
        if (!result) {
            File[] fileArr = dir.listFiles();
            for (int n = 0; n <= fileArr.length - 1; n++) {

                if (fileArr[n].isDirectory()) {
                    deleteFile(fileArr[n]);
                }
                fileArr[n].delete();

            }
            result = dir.delete();

        }
        if (!result) {
            Log.d("rrx", "无法删除:" + dir.getName());
        }
    }

    /**
     * Calls super first, then sets the activity title before the request starts and again after it
     * ends.
     */
    public abstract class LoadingStringCallback<T> extends ResultCallback<T>{

        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
            setTitle("stringResultCallback loading...");
        }

        @Override
        public void onAfter() {
            super.onAfter();
            setTitle("stringResultCallback Sample-okHttp");
        }

    }


}
