package app.util2;

import android.content.Intent;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

/** An intent that opens a downloaded file with an app for its type. */
public class IntentHelper {

    public static Intent openFile(String path) {
        File file = new File(path);
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension == null ? "" : extension.toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A file:// address may not leave the app (FileUriExposedException); the FileProvider's may.
        intent.setDataAndType(FileProvider.getUriForFile(AppUtils.appContext, "com.velvoza.hanggongefamily.fileProvider", file),
                type == null ? "*/*" : type);
        return intent;
    }

    public static Intent buildFileIntent(String path) {
        return openFile(path);
    }
}
