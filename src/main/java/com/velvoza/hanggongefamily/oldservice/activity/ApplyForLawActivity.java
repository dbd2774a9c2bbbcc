/*
 * Runs a legal-aid application form: it prefills the applicant's details from the session user and
 * a union lookup, collects seven groups of attachment images, validates the form and posts
 * everything to the server. Adding an image starts in an ImageAdapter's add click and goes to
 * showPickerMenu, which records uploadType and launches the camera or gallery. onActivityResult
 * resolves a file path into imgUri and passes it to compressAndUpload, whose callback
 * Base64-encodes the compressed file; addPicture then appends that text to the list chosen by
 * uploadType. Each list is shared by reference with its grid adapter, so the lists are changed in
 * place and the adapter is then notified. Submission checks the fields in a fixed order and sends
 * all seven lists in one request.
 */
package com.velvoza.hanggongefamily.oldservice.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.popup.BottomPopupWindow;

import app.family.model.UnionInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import app.data.UserBean;

import app.util2.UserSession;
import app.util2.AppUtils;
import app.util2.StringUtils;

import app.model.ResponseBase;
import app.lifeservice.model.ClaimDocumentRequest;
import app.net.HttpCallback;
import app.net.ParserHolder;
import app.net.request.HttpRequest;

import adapter.ImageAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tbruyelle.rxpermissions2.Permission;
import io.reactivex.functions.Consumer;

public class ApplyForLawActivity
                                extends BaseActivity
                                         implements ImageAdapter.ImageListener {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.edt_name)
    EditText mEdtName;
    @BindView(R.id.edt_phone_number)
    EditText mEdtPhoneNumber;
    @BindView(R.id.edt_cert_no)
    EditText mEdtCertNo;
    @BindView(R.id.edt_address)
    EditText mEdtAddress;
    @BindView(R.id.edt_reason)
    EditText mEdtReason;
    @BindView(R.id.edt_sex)
    EditText mEdtSex;
    @BindView(R.id.rv_id_card)
    RecyclerView rvIdCard;
    @BindView(R.id.rv_contract)
    RecyclerView rvContract;
    @BindView(R.id.rv_wages)
    RecyclerView rvWages;
    @BindView(R.id.rv_injury_job)
    RecyclerView rvInjuryJob;
    @BindView(R.id.rv_labour)
    RecyclerView rvLabour;
    @BindView(R.id.rv_sb)
    RecyclerView rvSb;
    @BindView(R.id.rv_relieve)
    RecyclerView rvRelieve;
    @BindView(R.id.edt_union)
    EditText edtUnion;
    /**
     * Despite the names, these lists hold Base64 text of compressed images, not paths; each
     * instance is handed to its ImageAdapter in initAdapters and sent by reference in
     * postApplication, so it must be mutated in place, never reassigned.
     */
    public List<String> idCardPaths = new ArrayList<>();
    public List<String> contractPaths = new ArrayList<>();
    public List<String> wagesPaths = new ArrayList<>();
    public List<String> injuryJobPaths = new ArrayList<>();
    public List<String> labourPaths = new ArrayList<>();
    public List<String> socialInsurancePaths = new ArrayList<>();
    public List<String> relievePaths = new ArrayList<>();
    /**
     * Group codes 200 to 206 tie each list to its grid: they are passed to the adapters, come back
     * through onAddClick and onRemovePhoto, and serve as case labels, which compiles only because
     * they are final and set to constants.
     */
    public final int idCardCode = 200;
    public final int contractCode = 201;
    public final int wagesCode = 202;
    public final int injuryJobCode = 203;
    public final int labourCode = 204;
    public final int socialInsuranceCode = 205;
    public final int relieveCode = 206;
    /**
     * Set by showPickerMenu before a source is chosen and read later by addPicture when
     * compression finishes; its initial 0 matches no group, so an image arriving before any picker
     * was opened is dropped.
     */
    public int uploadType;

    /**
     * Static, so it is evaluated once when the class loads and shared by every instance; only
     * saveJsonToFile uses it.
     */
    public static File storageDir = Environment.getExternalStorageDirectory();
    /**
     * Request codes for startActivityForResult; onActivityResult switches on the returned code, so
     * each one needs a matching case there to be handled.
     */
    public final int captureCode = 100;
    public final int pickCode = 101;
    public final int cropCode = 102;
    public final int extraCode = 103;
    public int requestType;
    public File croppedFile;

    /**
     * Reads the whole file into memory in 1024-byte chunks; a 2500-byte file takes reads of 1024,
     * 1024 and 452 bytes before read returns -1. On a missing file or I/O error it prints the
     * stack trace and returns null.
     */
    public static byte[] readFileBytes(String path) {
        try {
            File file = new File(path);
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] temp = new byte[1024];
            int size = 0;
            while ((size = fis.read(temp)) != -1) {
                bos.write(temp, 0, size);
            }
            fis.close();
            bos.close();
            return bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes the text, prefixed with an eight-digit yyyyMMdd stamp of the current day, to
     * xianju/jsonStr.txt under storageDir in GBK encoding. An empty string returns early, a null
     * argument throws at equals, and nothing is written unless external storage is mounted.
     */
    public static void saveJsonToFile(String jsonString) {
        if(jsonString.equals("")){
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String curTime = sdf.format(new Date(System.currentTimeMillis()));
        jsonString = curTime.concat(jsonString);
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            //获取文件路径
            File dir = new File(storageDir,"/xianju");
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }
            try {
                if (!dir.exists()){
                    dir.mkdirs();
                }
                File saveFile = new File(storageDir,"/xianju/jsonStr.txt");
                if(saveFile.exists() == false){
                    saveFile.createNewFile();
                }
                // FileOutputStream without append mode truncates the file, so each call replaces
                // the previous contents rather than adding to them.
                FileOutputStream fout = new FileOutputStream(saveFile);
                OutputStreamWriter outWriter = new OutputStreamWriter(fout,"GBK");
                outWriter.write(jsonString);
                outWriter.flush();
                outWriter.close();
                fout.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Compression is asynchronous: the image is added only in onSuccess, using whatever uploadType
     * holds at that moment. The 100 passed to ignoreBy is Luban's size threshold below which a
     * file is returned without being compressed.
     */
    public final void compressAndUpload(String filePath) {
        Luban.with(this).ignoreBy(100).load(new File(filePath)).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                String base64 = null;
                // A null result file leaves base64 null, and the check below then skips
                // addPicture, so no empty entry reaches the lists.
                if (file != null) {
                    byte[] data = readFileBytes(file.getAbsolutePath());
                    base64 = Base64.encodeToString(data, Base64.DEFAULT);
                }

                if (base64 != null && !TextUtils.isEmpty(base64)) {
                    addPicture(base64);

                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the user sees a compression-failed toast and the image is not added
                // to any group.
                showToast("图片压缩失败");
            }
        }).launch();
    }

    /**
     * Asks any app handling ACTION_PICK for an image from external media; the chosen content URI
     * comes back through onActivityResult under pickCode.
     */
    public final void openGallery() {
        requestType = pickCode;
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, pickCode);
    }

    @OnClick({R.id.btn_submit, R.id.tv_id_card, R.id.tv_contract, R.id.tv_wages, R.id.tv_injury_job,
            R.id.tv_labour, R.id.tv_sb, R.id.tv_relieve})
    public void click(View v) {
        // Submit starts validation, and each section title shows or hides its grid. Any state
        // other than VISIBLE, including INVISIBLE, counts as hidden, so a tap makes the grid
        // visible.
        switch (v.getId()) {
            case R.id.btn_submit:
                validateAndSubmit();
                break;
            case R.id.tv_id_card:
                if (rvIdCard.getVisibility() == View.VISIBLE) {
                    rvIdCard.setVisibility(View.GONE);
                } else {
                    rvIdCard.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_contract:
                if (rvContract.getVisibility() == View.VISIBLE) {
                    rvContract.setVisibility(View.GONE);
                } else {
                    rvContract.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_wages:
                if (rvWages.getVisibility() == View.VISIBLE) {
                    rvWages.setVisibility(View.GONE);
                } else {
                    rvWages.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_injury_job:
                if (rvInjuryJob.getVisibility() == View.VISIBLE) {
                    rvInjuryJob.setVisibility(View.GONE);
                } else {
                    rvInjuryJob.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_labour:
                if (rvLabour.getVisibility() == View.VISIBLE) {
                    rvLabour.setVisibility(View.GONE);
                } else {
                    rvLabour.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_sb:
                if (rvSb.getVisibility() == View.VISIBLE) {
                    rvSb.setVisibility(View.GONE);
                } else {
                    rvSb.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_relieve:
                if (rvRelieve.getVisibility() == View.VISIBLE) {
                    rvRelieve.setVisibility(View.GONE);
                } else {
                    rvRelieve.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Stays empty until the union lookup in initData succeeds; postApplication sends it as it is,
     * so a submission made before that sends an empty union id.
     */
    public String unionId = "";

    /**
     * Each non-empty session field is written in and the field disabled so the applicant cannot
     * change it, and focus moves toward the next field. Later requestFocus calls override earlier
     * ones: with mobile and name set but no cert_no, focus rests on the ID field unless sex or
     * union are also filled, since those fields take focus themselves.
     */
    public final void fillUserInfo(UnionInfo unionInfo) {
        unionId = unionInfo.getId();
        UserBean userBean = UserSession.getUser(this);
        if (!StringUtils.isEmpty(userBean.mobile)) {
            mEdtPhoneNumber.setText(userBean.mobile);
            mEdtPhoneNumber.setEnabled(false);
            mEdtName.requestFocus();
        }
        if (!StringUtils.isEmpty(userBean.name)) {
            mEdtName.setText(userBean.name);
            mEdtName.setEnabled(false);
            mEdtCertNo.requestFocus();
        }
        if (!StringUtils.isEmpty(userBean.cert_no)) {
            mEdtCertNo.setText(userBean.cert_no);
            mEdtCertNo.setEnabled(false);
            mEdtAddress.requestFocus();
        }
        if (!StringUtils.isEmpty(userBean.company_name)) {
            mEdtAddress.setText(userBean.company_name);
            mEdtAddress.setEnabled(false);
            mEdtReason.requestFocus();
        }
        if (!StringUtils.isEmpty(userBean.sex)) {
            // A sex code of "1" shows as male; any other non-empty value shows as female, and
            // postApplication maps the text back to "1" or "2".
            mEdtSex.setText(userBean.sex.equals("1") ? "男" : "女");
            mEdtSex.setEnabled(false);
            mEdtSex.requestFocus();
        }
        if(unionInfo.getGhmc()!=null && !TextUtils.isEmpty(unionInfo.getGhmc())){
            edtUnion.setText(unionInfo.getGhmc());
            edtUnion.setEnabled(false);
            edtUnion.requestFocus();
        }
    }

    /**
     * Lays each group out as a two-column grid. It must run before addPicture or onRemovePhoto,
     * because those call getAdapter() without a null check; init calls it first.
     */
    public final void initAdapters() {
        rvIdCard.setLayoutManager(new GridLayoutManager(this, 2));
        rvIdCard.setAdapter(new ImageAdapter(idCardPaths, this, idCardCode));

        rvContract.setLayoutManager(new GridLayoutManager(this, 2));
        rvContract.setAdapter(new ImageAdapter(contractPaths, this, contractCode));

        rvWages.setLayoutManager(new GridLayoutManager(this, 2));
        rvWages.setAdapter(new ImageAdapter(wagesPaths, this, wagesCode));

        rvInjuryJob.setLayoutManager(new GridLayoutManager(this, 2));
        rvInjuryJob.setAdapter(new ImageAdapter(injuryJobPaths, this, injuryJobCode));

        rvLabour.setLayoutManager(new GridLayoutManager(this, 2));
        rvLabour.setAdapter(new ImageAdapter(labourPaths, this, labourCode));

        rvSb.setLayoutManager(new GridLayoutManager(this, 2));
        rvSb.setAdapter(new ImageAdapter(socialInsurancePaths, this, socialInsuranceCode));

        rvRelieve.setLayoutManager(new GridLayoutManager(this, 2));
        rvRelieve.setAdapter(new ImageAdapter(relievePaths, this, relieveCode));
    }

    /**
     * Routes the encoded image to the group chosen in showPickerMenu and refreshes only that grid;
     * a type matching no case drops the image without any message.
     */
    public final void addPicture(String base64) {
        switch (uploadType) {
            case idCardCode:
                idCardPaths.add(base64);
                rvIdCard.getAdapter().notifyDataSetChanged();
                break;
            case contractCode:
                contractPaths.add(base64);
                rvContract.getAdapter().notifyDataSetChanged();
                break;
            case wagesCode:
                wagesPaths.add(base64);
                rvWages.getAdapter().notifyDataSetChanged();
                break;
            case injuryJobCode:
                injuryJobPaths.add(base64);
                rvInjuryJob.getAdapter().notifyDataSetChanged();
                break;
            case labourCode:
                labourPaths.add(base64);
                rvLabour.getAdapter().notifyDataSetChanged();
                break;
            case socialInsuranceCode:
                socialInsurancePaths.add(base64);
                rvSb.getAdapter().notifyDataSetChanged();
                break;
            case relieveCode:
                relievePaths.add(base64);
                rvRelieve.getAdapter().notifyDataSetChanged();
                break;
        }
    }

    /**
     * Checks stop at the first failure and show one toast. Empty fields come first, then phone and
     * ID formats, then sex and union; the union name is trimmed, so blanks alone fail. Only the ID
     * card, contract and wage images are required; the injury, labour, social insurance and
     * relieve groups may be empty.
     */
    public void validateAndSubmit() {
        if (TextUtils.isEmpty(mEdtName.getText())) {
            showToast("请填写姓名");
        } else if (TextUtils.isEmpty(mEdtPhoneNumber.getText())) {
            showToast("请填写手机号码");
        } else if (TextUtils.isEmpty(mEdtCertNo.getText())) {
            showToast("请填写身份证号");
        } else if (TextUtils.isEmpty(mEdtAddress.getText())) {
            showToast("请填写单位地址");
        } else if (TextUtils.isEmpty(mEdtReason.getText())) {
            showToast("请填写申请理由");
        } else if (!StringUtils.isMobile(mEdtPhoneNumber.getText().toString())) {
            showToast("请输入正确的手机号");
        } else if (!StringUtils.isIdCard(mEdtCertNo.getText().toString())) {
            showToast("请输入正确的身份证号");
        } else if (StringUtils.isEmpty(mEdtSex.getText().toString())) {
            showToast("请输入性别");
        } else if( StringUtils.isEmpty(edtUnion.getText().toString().trim())){
            showToast("所属工会名称");
        } else if (idCardPaths.size() <= 0) {
            showToast("请上传身份证图片");
        } else if (contractPaths.size() <= 0) {
            showToast("请上传劳动合同图片");
        } else if (wagesPaths.size() <= 0) {
            showToast("请上传工资发放证明图片");
        } else {
            postApplication();
        }
    }

    /**
     * Copies the form into the request. Sex text equal to male becomes "1" and anything else "2";
     * the image lists go in by reference, so edits made while the request is pending would reach
     * the shared lists.
     */
    public final void postApplication() {
        UserBean userBean = UserSession.getUser(this);
        hideSoftInput(mEdtName);
        ClaimDocumentRequest bean =  new ClaimDocumentRequest();
        bean.syrxm = mEdtName.getText().toString();
        bean.sfzh = mEdtCertNo.getText().toString();
        bean.syrlxdh = mEdtPhoneNumber.getText().toString();
        bean.gzdw = mEdtAddress.getText().toString();
        bean.ajjyjs = mEdtReason.getText().toString();
        bean.xb = mEdtSex.getText().toString().trim().equals("男") ? "1" : "2";
        bean.unionname = edtUnion.getText().toString();
        bean.unionid = unionId;
        bean.zpsfz = idCardPaths;
        bean.zpldht = contractPaths;
        bean.zpgzffzm = wagesPaths;
        bean.zpgsrds = injuryJobPaths;
        bean.zpjdb = labourPaths;
        bean.zpsbcxjl = socialInsurancePaths;
        bean.zpjcldhtzm = relievePaths;
        ParserHolder.getInstance().getParser().toJson(bean);
        showProgressDialog();
         new HttpRequest.RequestBuilder()
                .url(ApiConfig.SERVER + "/json/JSONServlet")
                .body(bean)
                .execute(new HttpCallback<ResponseBase>() {
                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        showToast(error);
                    }

                    @Override
                    public void onSuccess(ResponseBase body) {
                        hideProgressDialog();
                        // A result of "0" means accepted: the success screen opens and this form
                        // finishes, so it cannot be sent twice; any other result shows the
                        // server's message and keeps the form.
                        if(body.result.equals("0")){
                            startActivity(new Intent(ApplyForLawActivity.this, SubmitSuccessActivity.class));
                            ApplyForLawActivity.this.finish();
                        }else{
                            showToast(body.msg);
                        }
                    }
                });

    }

    @Override
    public void init() {
        // Grids are set up before initData, whose asynchronous callback writes into the fields.
        initAdapters();
        initToolbar();
        limitReasonLength();
        initData();
    }

    /**
     * Looks up union information with the session user's ID number under the areabysfzh action;
     * the progress dialog stays up until either callback hides it. Only a result of "0" prefills
     * the form, otherwise the server message is shown.
     */
    public final void initData() {
        showProgressDialog();
        UserBean userBean = UserSession.getUser(this);
        Map<String,String> parameters =new HashMap<>();
        parameters.put("sfzh",userBean.cert_no);
        new HttpRequest.RequestBuilder()
                .url(ApiConfig.SERVER + "/json/JSONServlet")
                .params(parameters,"areabysfzh")
                .execute(new HttpCallback<UnionInfo>() {
                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        showToast(error);
                    }

                    @Override
                    public void onSuccess(UnionInfo response) {
                        hideProgressDialog();
                        if(response.result.equals("0")){
                            fillUserInfo(response);
                        }else{
                            showToast(response.msg);
                        }
                    }
                });
    }

    /**
     * Sets the legal-aid title and a back button that finishes the screen; the right-hand text
     * hides the keyboard before opening the help popup so it is not covered.
     */
    public final void initToolbar() {
        mToolBar.setTitle("法律援助");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
        mToolBar.setRightTv("援助说明");
        mToolBar.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInput(mEdtName);
                showHelpPopup();
            }
        });
    }

    /**
     * uploadType is stored before the popup appears, so the image later returned from camera or
     * gallery goes to the group whose add button was tapped. The camera path first asks for the
     * CAMERA permission and opens the camera only if granted; a denial does nothing visible.
     */
    public final void showPickerMenu(int type) {
        if (softInputIsActive()) {
            hideSoftInput(mToolBar);
        }
        uploadType = type;
        final BottomPopupWindow popup = new BottomPopupWindow(this, mToolBar);
        popup.setCameraClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                new RxPermissions(ApplyForLawActivity.this).requestEach(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permissionResult) throws Exception {
                                if (permissionResult.granted) {
                                    openCamera();
                                }
                            }
                        });

            }
        });


        popup.setTakePhotoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                openGallery();
            }
        });
        popup.showDimmed();
    }

    /**
     * Builds a centered tips popup from four string resources, hides the fifth section, and dims
     * the activity window to 0.7 alpha while it is open.
     */
    public void showHelpPopup() {
        final PopupWindow window = new PopupWindow();

        final View popupContent = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_tipsview, null);

        TextView title = popupContent.findViewById(R.id.title);
        TextView tvFirst = popupContent.findViewById(R.id.tv_first);
        TextView contentFirst = popupContent.findViewById(R.id.content_first);
        TextView tvSecond = popupContent.findViewById(R.id.tv_second);
        TextView contentSecond = popupContent.findViewById(R.id.content_second);
        TextView tvThird = popupContent.findViewById(R.id.tv_third);
        TextView contentThird = popupContent.findViewById(R.id.content_third);
        TextView tvFourth = popupContent.findViewById(R.id.tv_fourth);
        TextView contentFourth = popupContent.findViewById(R.id.content_fourth);
        TextView tvFifth = popupContent.findViewById(R.id.tv_fifth);
        TextView contentFifth = popupContent.findViewById(R.id.content_fifth);
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_law_help_red);
        title.setText("有关申请材料说明");

        tvFirst.setVisibility(View.VISIBLE);
        contentFirst.setText(R.string.law_first);
        tvSecond.setVisibility(View.VISIBLE);
        contentSecond.setText(R.string.law_second);
        tvThird.setVisibility(View.VISIBLE);
        contentThird.setText(R.string.law_third);
        tvFourth.setVisibility(View.VISIBLE);
        contentFourth.setText(R.string.law_fourth);
        tvFifth.setVisibility(View.GONE);
        contentFifth.setVisibility(View.GONE);

        title.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        window.setContentView(popupContent);

        window.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        window.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setAnimationStyle(R.style.AnimBottom);
        window.showAtLocation(mToolBar, Gravity.CENTER, 0, 0);

        // dim the activity while the popup is shown
        final WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 0.7f;
        getWindow().setAttributes(layoutParams);

        // The dismiss listener puts alpha back to 1 on every dismissal, including the close button
        // below, so the screen never stays dimmed.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                layoutParams.alpha = 1f;
                getWindow().setAttributes(layoutParams);
            }
        });
        View close = popupContent.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }


    /**
     * Holds a file-system path, not a URI: openCamera sets it before launching, and the gallery
     * branch of onActivityResult overwrites it with the resolved path.
     */
    public String imgUri;

    /**
     * Names the photo with a second-resolution timestamp, so two shots within the same second
     * share a file name.
     */
    public final void openCamera() {
        requestType = captureCode;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("yyyyMMddHHmmss");
        String imgDir = AppUtils.PHOTO_DIR;
        String imgName = simpleDateFormat.format(new Date())
                + ".jpg";
        File dir = new File(imgDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(imgDir, imgName);
        // imgUri joins the directory and file name with no separator, so PHOTO_DIR must end with
        // one for this path to match file.
        imgUri = imgDir + imgName;
        Uri uri = null;
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.velvoza.hanggongefamily.fileProvider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            uri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        startActivityForResult(intent, captureCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera results are compressed only on RESULT_OK, using the path saved before launch. The
        // gallery branch reads the DATA column of the picked row, falls back to the URI's path
        // when no cursor is returned, and shows a failure toast if no path comes out. Exceptions
        // in either branch are printed and the image is skipped.
        switch (requestCode) {
            case captureCode:
                if (resultCode == RESULT_OK) {
                    try {
                        compressAndUpload(imgUri);
                    } catch (Exception e) {

                        try {
                            e.printStackTrace();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
                break;
            case pickCode:
                try {
                    if (data.getData() != null) {
                        Uri uri = Uri.parse(data.getData().toString());
                        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null) {
                            try {
                                cursor.moveToFirst();
                                for (int i = 0; i < cursor.getColumnCount(); i++) {
                                    imgUri = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                                }
                            } finally {
                                cursor.close();
                            }
                        } else {
                            imgUri = uri.getPath();
                        }
                        if (imgUri == null) {
                            showToast("图片获取失败");
                        } else {
                            compressAndUpload(imgUri);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case cropCode:
                try {
                    Bundle extras = data.getExtras();
                    Bitmap photo = (Bitmap) extras.get("data");
                    croppedFile = new File(imgUri);
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onRemovePhoto(int requestType, int position) {
        switch (requestType) {
            case idCardCode:
                idCardPaths.remove(position);
                rvIdCard.getAdapter().notifyDataSetChanged();
                break;
            case contractCode:
                contractPaths.remove(position);
                rvContract.getAdapter().notifyDataSetChanged();
                break;
            case wagesCode:
                wagesPaths.remove(position);
                rvWages.getAdapter().notifyDataSetChanged();
                break;
            case injuryJobCode:
                injuryJobPaths.remove(position);
                rvInjuryJob.getAdapter().notifyDataSetChanged();
                break;
            case labourCode:
                labourPaths.remove(position);
                rvLabour.getAdapter().notifyDataSetChanged();
                break;
            case socialInsuranceCode:
                socialInsurancePaths.remove(position);
                rvSb.getAdapter().notifyDataSetChanged();
                break;
            case relieveCode:
                relievePaths.remove(position);
                rvRelieve.getAdapter().notifyDataSetChanged();
                break;
        }
    }

    public int timeout = 600;

    @Override
    public void onAddClick(int requestType) {
        showPickerMenu(requestType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_law;
    }

    /**
     * Shows a limit toast on every change once the reason reaches 255 characters, for example when
     * the 255th is typed; it does not shorten the text.
     */
    public final void limitReasonLength() {
        mEdtReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() >= 255) {
                    showToast("最多只能输入255个字");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }



}
