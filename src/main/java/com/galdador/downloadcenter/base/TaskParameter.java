/*
 * String keys for reading and writing a download task's parameters, as used by DownloadUtil and
 * DownloadClient.
 */
package com.galdador.downloadcenter.base;

public class TaskParameter {

    public static final String URL = "url";//网络地址URL
    public static final String UNZIP = "unzip";//是否需要解压该文件
    public static final String ERRORDELTMP = "errordeltmp";//下载错误时是否删除该临时文件

    /**
     * DownloadClient writes 3 here on start, 4 on error, 5 on success and 6 on cancel.
     */
    public static final String STATE = "state";//下载状态
    public static final String PATH = "path";//下载文件保存路径
    public static final String FILENAME = "filename";//下载文件保存的文件名

    public static final String PROGRESS = "progress";//下载进度
    public static final String CRTIMES = "crtimes";//重试次数
    public static final String MRTIMES = "mrtimes";//最多重试次数

    public static final String UNZIPDEL = "unzipdel";//解压之后是否删除压缩文件
    public static final String UNZIPPATH = "unzippath";//解压文件保存路径
    public static final String FLAT_UNZIP = "flat_unzip";//解压文件是否需要平铺
}
