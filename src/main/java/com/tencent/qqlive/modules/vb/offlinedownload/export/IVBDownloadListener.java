package com.tencent.qqlive.modules.vb.offlinedownload.export;

/**
 * 用于告知UI部分的回调接口
 */
public interface IVBDownloadListener {

    /**
     * 下载的控制流程改变，当收到了登录/网络/离线控制的变化时,可以通过该接口返回。
     * 如果不需要界面层处理，可以在控制层直接处理。
     *
     * @param flowType 控制流程
     */
    void onDownloadFacadeNetworkChange(int flowType);

    /**
     * 进度回调
     *
     * @param globalId                任务id
     * @param vid                     视频id
     * @param currentSize             当前大小
     * @param percent                 进度百分比
     * @param speed                   下载速度 /KB
     * @param fileSize                文件总大小
     * @param actualFormat            实际识别到的清晰度 包含HD
     * @param accelerateSpeed         加速速度 /KB
     */
    void onDownloadProgress(String globalId, String vid, long currentSize,
                            int percent, int speed, long fileSize,
                            String actualFormat, long accelerateSpeed);

    /**
     * 操作任务状态回调
     *
     * @param globalId 任务id
     * @param vid      视频id
     * @param state    状态
     * @param errorCode  错误码 可参考{@link VBDownloadFacadeEnum}
     * @param msg      错误信息
     */
    void onDownloadStatusChange(String globalId, String vid, int state, int errorCode, String msg);

    /**
     * 操作任务处理结果回调
     *
     * @param flowType  控制流程
     * @param errorCode 错误码，可参考{@link VBDownloadFacadeEnum}
     * @param result    处理结果
     * @param globalId  任务id
     * @param dRecord   任务记录
     */
    void onUpdateProcessChanged(int flowType, int errorCode, int result, String globalId, IVBDownloadRecord dRecord);

    /**
     * 下载任务完成时回调
     *
     * @param globalId  任务id
     * @param vid       视频id
     * @param result    处理结果
     * @param errorCode 错误码，可参考{@link VBDownloadFacadeEnum}
     * @param msg       错误消息
     */
    void onDownloadOperateFinish(String globalId, String vid, int result, int errorCode, String msg);

    /**
     * 加载离线本地文件回调
     *
     * @param msg 描述
     */
    void onLoadOfflineSuccess(String msg);

    /**
     * 切换存储路径回调
     *
     * @param vid 当前变更的vid
     * @param errorCode 错误码，可参考{@link VBDownloadFacadeEnum}
     */
    void onSwitchVideoStorage(String vid, int errorCode);

    /**
     * 校验本地离线mp4文件失败
     *
     * @param msg 描述
     * @param vid 当前变更的vid
     * @param duration 视频总长度
     * @param size 视频文件大小
     */
    void onVerifyOfflineFailed(String msg, String vid, int duration, long size);
}
