/*
 * Shows the user's QR code screen. A text and an avatar URL arrive as the data and icon intent
 * extras; the text is shown as the name, the avatar is loaded with Glide, and the text is encoded
 * into a 260 by 260 bitmap with ZXing. The view fields are filled by the binder once the layout is
 * set, and cleared again in onDestroy. loadHeaderInfo has to run before showQrCode, because it is
 * what reads the data extra into qrContent.
 */
package com.velvoza.hanggongefamily.activity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import com.bumptech.glide.Glide;

public class QRCodeActivity extends BaseActivity {

    @Bind(R.id.app_title)
    TextView mTitle;

    @Bind(R.id.img_qrcode)
    ImageView mImageView;
    @Bind(R.id.img_head)
    ImageView imgHead;

    @Bind(R.id.tv_name)
    TextView tvName;
    String qrContent = "";
    private String iconUrl;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        ButterKnife.bind(this);
        loadHeaderInfo();
        showQrCode();
    }

    private void showQrCode() {

        // A missing data extra leaves qrContent null, so no QR image is set.
        if (qrContent == null) {
            return;
        }
        Bitmap mBitmap = encodeQrCode(qrContent, 260, 260);
        mImageView.setImageBitmap(mBitmap);

    }

    private void loadHeaderInfo() {
        mTitle.setText("我的二维码");
        qrContent = getIntent().getStringExtra("data");
        iconUrl = getIntent().getStringExtra("icon");
        if (qrContent != null) {
            tvName.setText(qrContent);
        }
        // An absent or empty icon keeps whatever the layout shows in imgHead;
        // DiskCacheStrategy.ALL lets Glide keep both the source and the resized image on disk.
        if (iconUrl != null && !iconUrl.equals("")) {
            Glide.with(this).load(iconUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(imgHead);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * 将指定的图片内容叠加到另一个图片上.
     */
    private Bitmap overlayLogo(Bitmap src0, Bitmap src1) {

        int width0 = src0.getWidth();
        int height0 = src0.getHeight();
        int width1 = src1.getWidth();
        int height1 = src1.getHeight();
        int left = 0;//原点的水平坐标
        int top = 0;

        Bitmap newBitmap = Bitmap.createBitmap(width0, height0, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(src0, 0, 0, null);
        canvas.save(Canvas.ALL_SAVE_FLAG);

        //算出缩放的比例
        float ratio = 1f;
        // Halves the logo until each side fits within a fifth of the base size. For a 200 by 200
        // logo on a 260 by 260 code the limit is 52, so ratio goes 1, 2, 4, and the logo ends up
        // drawn 50 pixels wide.
        while (width1 / ratio > width0 / 5 || height1 / ratio > height0 / 5) {
            ratio *= 2;
        }

        // Scaling about the centre keeps a logo that is placed centred in unscaled coordinates
        // centred after scaling: at 200 pixels it starts at 30, 30 and its centre stays at 130,
        // 130.
        canvas.scale(1f / ratio, 1f / ratio, width0 / 2, height0 / 2);//画布缩放比例

        left = (width0 - width1) / 2;
        top = (height0 - height1) / 2;
        canvas.drawBitmap(src1, left, top, null);
        canvas.restore();
        return newBitmap;
    }

    /**
     * 使用开源框架ZXing生成二维码
     */
    private Bitmap encodeQrCode(String contents, int desiredWidth, int desiredHeight) {

        /**
         * 1、调用开源框架的二维码编码器生成Bit矩阵
         */
        QRCodeWriter writer = new QRCodeWriter();
        Bitmap qrBitmap = null;

        Map<EncodeHintType, String> hst = new HashMap<>();
        // UTF-8 lets non-ASCII text, such as a Chinese name, be encoded.
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

        try {
            BitMatrix m = writer.encode(contents, BarcodeFormat.QR_CODE, desiredWidth, desiredHeight, hst);
            /**
             * 2、 将二维码的Bit矩阵信息转化为二维位图
             */
            int[] pixels = new int[desiredWidth * desiredHeight];
            //m是BitMatrix，get(x,y)函数可以获取二维码像素矩阵的值
            for (int i = 0; i < desiredHeight; i++) {
                for (int j = 0; j < desiredWidth; j++) {
                    // Rows are stored one after another, so pixel (j, i) sits at i * desiredWidth
                    // + j. Set modules become 0 and the rest opaque white, which RGB_565 renders
                    // as black on white.
                    if (m.get(j, i)) {
                        pixels[i * desiredWidth + j] = 0;
                    } else {
                        pixels[i * desiredWidth + j] = 0xffffffff;
                    }
                }
            }
            qrBitmap = Bitmap.createBitmap(pixels, 0, desiredWidth, desiredWidth, desiredHeight, Bitmap.Config.RGB_565);

        } catch (WriterException e) {
            e.printStackTrace();
        }

        return qrBitmap;
    }

    @OnClick(R.id.app_title_back)
    public void back() {
        finish();
    }


}
