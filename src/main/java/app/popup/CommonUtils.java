/*
 * Static helpers with no shared state. They cover Base64 and hex encoding of bitmaps and digests,
 * display and text measurement, a phone-number pattern check, a lookup in the installed-package
 * list, writing a bitmap to external storage as PNG, and cropping a bitmap to a circle. Only sha1
 * depends on another method here: it formats its digest through bytesToHex.
 */
package app.popup;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class CommonUtils {

    //将bitmap 转换成base64字符串
    public static String bitmapToBase64(Bitmap bitmap) {

        // Stays null when bitmap is null or an IOException is caught, so callers must handle a
        // null result.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // JPEG at quality 100; JPEG keeps no alpha channel, so transparent pixels do not
                // survive the round trip.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                // Closing a ByteArrayOutputStream has no effect on its buffer, so toByteArray
                // below still returns the compressed bytes.
                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT wraps the output into lines and ends it with a newline; the
                // string is not a single unbroken line.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);

            }
        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            // Runs even after the close in the try block; closing this stream again has no effect.
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 字节数组转为十六进制字符串
     */
    public static String bytesToHex(byte[] bytes) {
        // An empty array gives an empty string; a null array throws at bytes.length.
        String string = "";
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF reads the signed byte as 0 to 255, so byte -1 becomes "ff" rather
            // than "ffffffff".
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            // Pads single hex digits so each byte yields exactly two characters: 0x0A gives "a",
            // then "0a". A 20-byte SHA-1 digest becomes 40 characters.
            if (hex.length() == 1) {
                string += '0';
            }
            string += hex;
        }
        return string;
    }

    /**
     * 计算sha1码
     */
    public static String sha1(String message) {
        // Stays null if SHA-1 or UTF-8 is unavailable; a null message throws at getBytes.
        String digest = null;
        try {
            byte[] text = message.getBytes("UTF-8");
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(text);
            digest = bytesToHex(md.digest());
        } catch (NoSuchAlgorithmException e) {
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return digest;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    //计算文本控件中字符串所占宽度 px
    public static float measureTextWidth(TextView textView) {
        String text = textView.getText().toString();
        return textView.getPaint().measureText(text);
    }

    //计算文本在字体尺寸为textSize的情况下所占宽度， textSize pxValue
    public static float measureTextWidthWithSize(TextView textView, float textSize) {
        // textSize is in pixels.
        String text = textView.getText().toString();
        Paint paint = textView.getPaint();
        // getPaint returns the TextView's own paint, so the new size stays set on the view after
        // this returns.
        paint.setTextSize(textSize);
        return paint.measureText(text);
    }

    /**
     * 验证手机格式
     */
    public static boolean isPhoneNumber(String phone) {
        if (phone == null || phone.length() != 11) {
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // Matches the whole string: "1", a digit from 3 to 9, then nine more digits. "13800000000"
        // passes, and "12000000000" fails on its second digit.
        String regex = "[1][3-9]\\d{9}";
        return phone.matches(regex);
    }

    /**
     * 判断qq是否已安装
     */
    public static boolean isQqInstalled(Context context) {

        // Flags 0 request only basic package info. The loop below stops at the first exact
        // package-name match.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);

        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                String packageName = packages.get(i).packageName;
                if (packageName.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 保存截图, 返回保存路径
     */
    public static String saveBitmapToFile(final Bitmap finalBitmap, String rootDir, String folderName) {

        // Nothing is written and null is returned unless external storage reports MEDIA_MOUNTED.
        boolean isSdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        String fileName = null;
        if (isSdCardExist) {

            // The result of mkdirs is not checked. If it fails, opening the stream below throws
            // FileNotFoundException, and that branch returns null.
            File file = new File(rootDir);

            if (!file.exists()) {
                file.mkdirs();
            }

            // folderName becomes the file's base name with ".png" appended. FileOutputStream
            // truncates an existing file of that name.
            file = new File(rootDir, folderName + ".png");

            FileOutputStream fOut = null;
            try {
                fOut = new FileOutputStream(file);
                // The file is created when the stream opens, before this check. A null bitmap or a
                // failed compress leaves that file in place and returns null.
                if (finalBitmap != null && finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)) {
                    String path = file.getPath();
                    fOut.flush();
                    fileName = path;
                }

            } catch (FileNotFoundException e) {
                // A failed open or write deletes the partial file; fileName stays null.
                file.delete();
                e.printStackTrace();
            } catch (IOException e) {
                file.delete();
                e.printStackTrace();
            } finally {
                try {
                    if (fOut != null)
                        fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return fileName;

    }

    /**
     * Bitmap转成圆形 bitmap
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap, Uri uri) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;

        int outputWidth = width;
        // A portrait or square image keeps its top square. For 200x300 the source is
        // (0,0,200,200), so the result is not centred vertically.
        if (width <= height) {
            outputWidth = width;
            // Integer division: an odd side such as 201 gives a radius of 100.
            roundPx = outputWidth / 2;

            left = 0;
            top = 0;
            right = width;
            bottom = width;

            height = width;

            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            outputWidth = height;
            roundPx = outputWidth / 2;

            // Landscape images are centred horizontally. For 300x200: left = 50, right = 250, the
            // source is (50,0,250,200), and the output is 200x200.
            left = (width - height) / 2;
            top = 0;
            right = width - left;
            bottom = height;

            width = height;

            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = height;
        }

        //定义一个边长为原图短边的正方形空白图
        Bitmap output = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_8888);//必须使用alpha通道
        //创建位图的canvas（画布）
        Canvas canvas = new Canvas(output);
        //创建画笔
        Paint paint = new Paint();
        //截取原图的大小
        Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        //图片所画的区域大小
        final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
        //处理成圆角效果的Rect
        final RectF rectF = new RectF(dst);
        //抗锯齿
        paint.setAntiAlias(true);

        //清空画布，一些canvas的使用习惯
        canvas.drawARGB(0, 0, 0, 0);
        // Any opaque colour works here. With SRC_IN, only the circle's alpha is kept, so the
        // source pixels show inside the circle and everything outside stays transparent.
        paint.setColor(0xff424242);
        //画前景图片（圆形）
        canvas.drawCircle(roundPx, roundPx, roundPx, paint);
        //图像重叠时的处理方式
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        //画原图
        canvas.drawBitmap(bitmap, src, dst, paint);
        // A new bitmap is returned; the input bitmap is left as it was.
        return output;

    }
}
