package com.velvoza.hanggongefamily.downloadUtil;

/**
 * The type of APKDownloadService's helper field; the service declares it and calls nothing on it.
 */
public class DownloadHelper {
}
