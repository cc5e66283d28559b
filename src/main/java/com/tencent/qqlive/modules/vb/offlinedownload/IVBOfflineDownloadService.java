package com.tencent.qqlive.modules.vb.offlinedownload;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlive.modules.vb.offlinedownload.export.VBDownloadParam;
import com.tencent.qqlive.modules.vb.offlinedownload.export.VBDownloadRecord;

import java.util.List;
import java.util.Map;

/**
 * 离线下载服务接口，提供管理离线下载任务能力，例如开始下载、暂停下载、恢复下载等。
 */

public interface IVBOfflineDownloadService {

    /**
     * 按索引开始更新记录
     */
    void startUpdateRecordByIndex(int videoDefinitionType);

    /**
     * 注册回调
     */
    void registerDownloadListener(IVBDownloadListener callback);

    /**
     * 取消注册回调
     */

    void unregisterDownloadListener(IVBDownloadListener callback);

    /**
     * 取消注册所有回调
     */

    void clearAllDownloadListeners();

    /**
     * 开始一个下载任务
     *
     * @param param 下载任务参数
     */
    boolean startDownload(VBDownloadParam param, @Nullable VBDownloadRecord externalRecord);

    /**
     * 查询未完成的下载Record
     */
    List<IVBDownloadRecord> getUnFinishedRecords();

    /**
     * 查询下载视频Record信息
     *
     * @param vid    视频ID
     * @param uid    用户ID
     */
    IVBDownloadRecord getDownloadRecord(String vid, String uid);


    /**
     * 查询下载视频Record信息
     *
     * @param uid    用户ID
     * @param cKey   视频cKey
     */
    IVBDownloadRecord queryDownload(String uid, String cKey);



    /**
     * 移除下载信息
     *
     * @param cKey 视频cKey
     * @param uid  用户ID
     */
    boolean removeDownload(String cKey, String uid);

    /**
     * 暂停正在下载的任务
     *
     * @param cKey 视频cKey
     * @param uid  用户ID
     */
    boolean pauseDownload(String cKey, String uid);

    /**
     * 恢复下载
     *
     * @param param 视频 VBDownloadParam 参数
     */
    boolean resumeDownload(VBDownloadParam param);

    /**
     * 设置用户数据
     *
     * @param data 用户数据
     */
    void setUserData(Map<String, Object> data);

    /**
     * 设置用户是否为 VIP
     *
     * @param vip 是否为 VIP
     */
    void setIsVip(boolean vip);

    /**
     * 设置用户 UPC
     *
     * @param upc UPC
     */
    public void setUpc(String upc);

    /**
     * 设置用户的 Cookie
     *
     * @param cookie 用户 Cookie。
     */
    void setCookie(String cookie);

    /**
     * 设置是否加速
     *
     * @param tryAccelerate 是否加速
     */
    void setTryAccelerate(boolean tryAccelerate);

    /**
     * 设置能否边下边播。
     *
     * @param canPlay 能否播放
     */
    public void setCanDownloadAndPlay(boolean canPlay);

    /**
     * 设置多任务下载个数
     *
     * @param count 个数
     */
    void setOfflineDownloadMultipleCount(int count);

    /**
     * 新增/切换VideoStorage
     *
     * @param id   存储ID
     * @param path 文件路径
     */

    void setVideoStorage(String id, String path);

    /**
     * 移除/删除VideoStorage
     *
     * @param id 存储ID
     */
    void removeVideoStorage(String id);

    /**
     * 切换VideoStorage
     *
     * @param id 存储ID
     */
    void switchVideoStorage(String id);

    /**
     * 离线下载目录的总缓存大小
     *
     * @return long 离线下载文件夹总大小,单位bytes
     */

    long getCacheSize();

    /**
     * 清除离线下载缓存
     */
    void clearCache();

    /**
     * 应用切换至后台时回调
     */
    void appToBack();


    /**
     * 应用切换至前台时回调
     */
    void appToFront();

    /**
     * 获取当前版本号
     *
     * @return String 版本名字
     */
    String getCurrentVersion();

    /**
     * 触发事件
     *
     * @param type 事件类型
     */
    void pushEvent(int type);
}
