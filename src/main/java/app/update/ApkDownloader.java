/*
 * Fetches one file from a fixed FTP server into local storage and reports each stage to a
 * DownloadListener2. connect() opens and logs in the shared ftpClient and switches it to passive
 * binary mode. checkAndDownload() then relies on that session's last reply code, reads the remote
 * size, calls onStart and hands over to startDownload(), which picks the local file and streams it
 * through download(). The listener must be set before connect(), since failures there already call
 * onError.
 */
package app.update;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

public class ApkDownloader {

    public static final String SERVER_HOST = "update.example";
    public static final int SERVER_PORT = 21;
    public Context context;
    public String username = "", password = "";
    public FTPClient ftpClient;
    public String remoteDir;
    public String localDir;
    public String fileName;
    public long fileSize;
    public DownloadListener2 listener;

    public ApkDownloader() {
        ftpClient = new FTPClient();
    }

    public ApkDownloader(Context context, String path, String targetDir, String fileName) {
        this.context = context;
        // remoteDir holds a full file path, not a directory: a fileName of app.apk gives
        // /path_app/app.apk.
        this.remoteDir = "/path_app/" + fileName;
        this.localDir = targetDir;
        this.fileName = fileName;
        ftpClient = new FTPClient();

    }

    public ApkDownloader(Context context, String apkName) {
        this(context, "", "", apkName);
    }

    public void setListener(DownloadListener2 listener) {
        this.listener = listener;
    }

    public final void disconnect() {
        try {
            if (ftpClient != null) {
                ftpClient.logout();
                ftpClient.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void download(File localFile) {
        try {
            // Opens in append mode; startDownload() deletes any existing file first, so writing
            // starts from an empty file.
            OutputStream outputStream = new FileOutputStream(localFile, true);
            String path = remoteDir;
            InputStream inputStream = ftpClient.retrieveFileStream(path);
            ftpClient.setRestartOffset(localFile.length());
            int bytesRead = -1;
            byte[] buffer = new byte[1024];
            long step = 0;
            // Reads in 1024-byte chunks and reports the running total, so a 2500-byte file gives
            // onProgress 1024, 2048 and 2500.
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
                step += bytesRead;
                listener.onProgress(step);
            }

            outputStream.flush();
            outputStream.close();
            // Both streams are closed before completePendingCommand(), which reads the server's
            // final transfer reply and only then tells whether the transfer succeeded.
            inputStream.close();

            // check whether the download was successful or not
            boolean success = ftpClient.completePendingCommand();
            if (success) {
                listener.onComplete(localFile);
            } else {
                listener.onError();
            }
            disconnect();
        } catch (FileNotFoundException e) {

            e.printStackTrace();
            listener.onError();
        } catch (IOException e) {

            e.printStackTrace();
            listener.onError();
        }
    }

    /**
     * 查询远程文件大小，查询后断开连接
     **/

    public long queryFileSize(String filePath) {
        // Takes the size of the first listing entry and disconnects on every path; 0 comes back
        // both for an empty listing and for a failed one.
        try {
            FTPFile[] file = ftpClient.listFiles(filePath);
            if (file != null && file.length > 0) {
                disconnect();
                return file[0].getSize();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        disconnect();
        return 0;
    }

    public final long remoteFileSize() {
        try {
            // Same lookup on remoteDir, but it keeps the connection open for the download and
            // calls onError when listing fails.
            FTPFile[] file = ftpClient.listFiles(remoteDir);
            if (file != null && file.length > 0) {
                return file[0].getSize();
            }
        } catch (IOException e) {
            e.printStackTrace();
            listener.onError();
        }
        return 0;
    }

    /**
     * 连接并登录FTP服务器
     **/

    public void connect() throws IOException {
        ftpClient.setControlEncoding("UTF-8");
        ftpClient.connect(SERVER_HOST, SERVER_PORT);
        int reply = ftpClient.getReplyCode();
        if (!FTPReply.isPositiveCompletion(reply)) {
            listener.onError();
            ftpClient.disconnect();
            throw new IOException("connect fail: " + reply);
        } else {
            ftpClient.login(username, password);
            reply = ftpClient.getReplyCode();
            if (!FTPReply.isPositiveCompletion(reply)) {
                listener.onError();
                ftpClient.disconnect();
                throw new IOException("connect fail: " + reply);
            } else {
                // 以服务器系统类型的首个单词作为解析配置
                FTPClientConfig config = new FTPClientConfig(
                        ftpClient.getSystemType().split(" ")[0]
                );
                config.setServerLanguageCode("");

                // The config key is the first word of the SYST reply, e.g. UNIX from a reply like
                // UNIX Type: L8, which selects how listFiles() parses directory listings.
                ftpClient.configure(config);
                // Passive mode makes the client open the data connections, and binary type keeps
                // the APK bytes free of line-ending translation.
                ftpClient.enterLocalPassiveMode();
                ftpClient.setFileType(FTP.BINARY_FILE_TYPE);

            }
        }
    }

    public final void startDownload() {
        // 确定下载目录
        File mkFile;
        // An empty localDir selects the app-specific external downloads folder; any other value is
        // taken as a public directory type name.
        if (localDir.equals("")) {
            //获取应用下载文件夹
            mkFile = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        } else {
            //获取公共存储目录
            mkFile = Environment.getExternalStoragePublicDirectory(localDir);
        }

        File file = new File(mkFile, fileName);
        if (file.exists()) {
            file.delete();
        }
        download(file);
    }

    public void checkAndDownload() {
        // Relies on the reply code left by connect(); a size of 0 ends the call silently, with
        // neither onStart nor onError.
        int reply = ftpClient.getReplyCode();
        if (FTPReply.isPositiveCompletion(reply)) {
            fileSize = remoteFileSize();
            if (fileSize != 0) {
                listener.onStart(fileSize);
                startDownload();
            }
        } else {
            listener.onError();
        }
    }
}
