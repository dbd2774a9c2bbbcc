/*
 * Groups external-storage helpers: static checks for mount state and free space, file existence
 * and creation, and a MediaStore lookup of the thumbnail folder. The instance part scans only the
 * direct children of the external storage root for one file type and reports progress through a
 * ScanListener2. scanFilesByType calls the listener without a null check, so setScanListener must
 * come first whenever the root has entries. scanCount is instance state, reset at the start of
 * each scan.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    public ScanListener2 scanListener;
    public int scanCount = 0;

    public static boolean hasEnoughSpace(long fileSize) {
        // Returns false outright when external storage is not mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File pathFile = Environment.getExternalStorageDirectory();

            StatFs statfs = new StatFs(pathFile.getPath());
            // 存储块大小
            long blockSize = statfs.getBlockSize();
            statfs.getBlockCount();
            // 可用存储块数量
            long availableBlocks = statfs.getAvailableBlocks();
            // block*size = size
            long totalSize = blockSize * availableBlocks;
            if (totalSize >= fileSize)
                return true;
        }

        return false;
    }

    /**
     * 检测文件是否存在，如果文件不存在，则创建该文件
     *
     */
    public static void createFileIfMissing(String path) {
        // The parent is everything before the last "/", so "/a/b/c.txt" gives "/a/b"; the path
        // must contain a "/", or substring throws.
        String parentPath = path.substring(0, path.lastIndexOf("/"));
        File file = new File(path);
        File parent = new File(parentPath);
        if (!file.exists()) {
            parent.mkdirs();
            try {
                // A failed create only prints the stack trace and the method returns normally, so
                // callers cannot tell whether the file now exists.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 检测文件是否存在
     *
     */
    public static boolean fileExists(String path) {
        File file = null;
        try {
            // Null, empty or whitespace-only paths, and any exception thrown while checking, all
            // give false.
            if (path != null && path.trim().length() > 0) {
                file = new File(path);
                if (!file.exists())
                    return false;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 获取读的路径
     */
    public static String getSdcardRoot() {
        // The trailing "/" lets a file name be appended directly; null means storage is not
        // mounted.
        return (isSdcardMounted() ? Environment.getExternalStorageDirectory()
                .toString() + "/"
                : null);
    }

    /*
     * android system thumbnail information
     */
    public static String getThumbnailDir(Context context) {
        String[] projection = new String[]{
                MediaStore.Files.FileColumns._ID,
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.Thumbnails.IMAGE_ID,
                MediaStore.Images.ImageColumns.DATA
        };
        // Only the first thumbnail row is read; its DATA column holds a file path inside the
        // thumbnail folder.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                null);
        if (cursor != null && cursor.moveToFirst()) {
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            if (!TextUtils.isEmpty(path)) {
                // The path is lowercased and cut at ".thumbnails":
                // "/storage/emulated/0/DCIM/.thumbnails/1.jpg" becomes
                // "/storage/emulated/0/dcim/", with a separator added if missing.
                String[] dirs = path.toLowerCase().split(".thumbnails");
                if (dirs != null && dirs.length > 0) {
                    path = dirs[0];
                    if (!TextUtils.isEmpty(path) && !path.endsWith(File.separator)) {
                        path = path + File.separator;
                    }
                    // The cursor is closed on this return and on the fall-through below.
                    cursor.close();
                    return path;
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        // Null when there is no cursor, no rows or an empty path.
        return null;
    }

    public static List<File> listReadableFiles(File fileTree) {

        List<File> list = null;

        if (fileTree != null && fileTree.exists() && fileTree.canRead())
        {
            throw new NullPointerException();
        }

        // 路径为空、不存在或不可读时返回null
        return list;
    }

    public static boolean isSdcardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }


    //文件扫描部分

    public final String mp3Suffix = ".mp3";
    public final String mp4Suffix = ".mp4";
    public final String docSuffix = ".doc";
    public final String xlsSuffix = ".xls";
    public final String pdfSuffix = ".pdf";

    public void setScanListener(ScanListener2 listener) {
        this.scanListener = listener;
    }

    public List<String> scanFilesByType(String fileType) {
        List<String> medias = new ArrayList<>();
        String rootPath = Environment.getExternalStorageDirectory().getPath();
        File rootFile = new File(rootPath);
        File[] fileList = rootFile.listFiles();
        //文件扫描回调
        if (fileList == null || fileList.length == 0) {
            // An empty or unlistable root returns an empty list before the listener is touched, so
            // neither onStart nor onFinish fires.
            return medias;
        }
        scanCount = 0;
        // onStart gets the number of root entries, not a byte size. onProgress then reports
        // (entries checked, total) after each entry, whether or not it matched.
        scanListener.onStart(fileList.length);
        //文件扫描逻辑

        if (mp3Suffix.equals(fileType)) {
            // Each branch walks only the top-level entries; directories are matched by name and
            // never entered.
            for (File file : fileList) {
                String absolutePath = file.getAbsolutePath();
                if (absolutePath.endsWith(mp3Suffix)) {
                    medias.add(absolutePath);
                }
                scanCount++;
                scanListener.onProgress(scanCount, fileList.length);
            }
        } else if (mp4Suffix.equals(fileType)) {
            for (File file : fileList) {

                String absolutePath = file.getAbsolutePath();

                if (absolutePath.endsWith(mp4Suffix)) {
                    medias.add(absolutePath);
                }
                scanCount++;
                scanListener.onProgress(scanCount, fileList.length);
            }
        } else if (docSuffix.equals(fileType)) {
            for (File file : fileList) {

                String absolutePath = file.getAbsolutePath();

                // Also accepts ".docx". The suffix test is case-sensitive, so "a.docx" matches but
                // "A.DOC" does not.
                if (absolutePath.endsWith(docSuffix) || absolutePath.endsWith(".docx")) {
                    medias.add(absolutePath);
                }
                scanCount++;
                scanListener.onProgress(scanCount, fileList.length);
            }
        } else if (xlsSuffix.equals(fileType)) {
            for (File file : fileList) {

                String absolutePath = file.getAbsolutePath();

                if (absolutePath.endsWith(xlsSuffix) || absolutePath.endsWith(".xlsx") || absolutePath.endsWith("xlsm")) {
                    medias.add(absolutePath);
                }
                scanCount++;
                scanListener.onProgress(scanCount, fileList.length);
            }
        } else if (pdfSuffix.equals(fileType)) {
            for (File file : fileList) {

                String absolutePath = file.getAbsolutePath();

                if (absolutePath.endsWith(pdfSuffix)) {
                    medias.add(absolutePath);
                }
                scanCount++;
                scanListener.onProgress(scanCount, fileList.length);
            }
        }
        scanCount++;
        // onFinish fires even for an unrecognised fileType, which scans nothing and returns an
        // empty list.
        scanListener.onFinish();
        return medias;
    }


    public interface ScanListener2 {

        void onStart(int totalFileSize);

        void onProgress(int filesDetected, int filesTotal);

        void onFinish();
    }
}
