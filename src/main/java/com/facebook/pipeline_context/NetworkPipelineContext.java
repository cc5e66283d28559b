/*
 * Holds the state of one image load and is reused from load to load: init clears every per-load
 * field through reset, while the caller context, load type, reporter and callback stay. Pipeline
 * steps set the status and stamp step times with SystemClock.elapsedRealtime, which counts
 * milliseconds since boot, so only the differences that getRecord computes mean anything. The
 * status fields and the submit time are volatile so a write on one thread is seen on another,
 * which syncThreads on the fetch thread depends on. Results leave the record only through the
 * reporter and the pipeline callback.
 */
package com.facebook.pipeline_context;

import android.os.SystemClock;

/**
 * The record of one image load through the network pipeline: its url and kind, its status, the
 * times of its steps, the connection and the image it got.
 */
public class NetworkPipelineContext {
  private Object callerContext;
  /**
   * Starts as an empty string and init turns a null url into an empty string, so the reporter and
   * getRecord never get a null url.
   */
  private String imgUrl = "";
  private Object tag;
  private String requestId;
  private LoadType loadType = LoadType.LOAD_IMAGE_ORIGIN;
  /**
   * The latest step of the load, including the in-progress steps that finalStatus ignores.
   */
  private volatile NetworkPipelineStatus status = NetworkPipelineStatus.IDLE;
  /**
   * Only changes on a step that ends or marks the load, so it survives later in-progress steps.
   */
  private volatile NetworkPipelineStatus finalStatus = NetworkPipelineStatus.IDLE;
  private INetPipelineReporter reporter;
  private PipelineCallback pipelineCallback;

  /**
   * Zero means not stamped since the last reset; syncThreads tests exactly this.
   */
  private volatile long submitTime;
  private long startConnectTime;
  private long endConnectTime;
  private long responseTime;
  private long completeTime;
  private int responseCode;
  private String serverIp = "";
  private String clientIp = "";
  private long totalSize;
  private long downloadSize;
  private String imageType = "UNKNOWN";
  private int imageWidth;
  private int imageHeight;
  private Throwable throwable;

  public NetworkPipelineContext(Object callerContext) {
    this.callerContext = callerContext;
  }

  /**
   * Starts the record of a new load of url; the load type and reporter stay.
   */
  public void init(String url, Object tag) {
    reset();
    this.imgUrl = url == null ? "" : url;
    this.tag = tag;
  }

  /**
   * Clears only the per-load results; the caller context, url, tag, load type, reporter and
   * callback are left as they are.
   */
  public void reset() {
    requestId = null;
    status = NetworkPipelineStatus.IDLE;
    finalStatus = NetworkPipelineStatus.IDLE;
    // Zero is the "not recorded" marker for every time stamp.
    submitTime = startConnectTime = endConnectTime = responseTime = completeTime = 0;
    responseCode = 0;
    serverIp = "";
    clientIp = "";
    totalSize = downloadSize = 0;
    imageType = "UNKNOWN";
    imageWidth = imageHeight = 0;
    throwable = null;
  }

  public Object getCallerContext() {
    return callerContext;
  }

  public void setCallerContext(Object callerContext) {
    this.callerContext = callerContext;
  }

  public String getImgUrl() {
    return imgUrl;
  }

  public Object getTag() {
    return tag;
  }

  public String getRequestId() {
    return requestId;
  }

  public void setRequestId(String requestId) {
    this.requestId = requestId;
  }

  public LoadType getLoadType() {
    return loadType;
  }

  public void setLoadType(LoadType loadType) {
    this.loadType = loadType;
  }

  public void setReporter(INetPipelineReporter reporter) {
    this.reporter = reporter;
  }

  public void setPipelineCallback(PipelineCallback pipelineCallback) {
    this.pipelineCallback = pipelineCallback;
  }

  /**
   * The final status keeps the last status that ends or marks a load (finished, first frame,
   * error, cancelled).
   */
  public void setPipelineStatus(NetworkPipelineStatus status) {
    this.status = status;
    // For example, FETCHING then HAS_FETCHED_FIRST_FRAME then FETCHING_ANIMATED leaves status at
    // FETCHING_ANIMATED but finalStatus at HAS_FETCHED_FIRST_FRAME. IDLE never overwrites
    // finalStatus; only reset clears it.
    if (status != NetworkPipelineStatus.IDLE && status != NetworkPipelineStatus.QUEUING
        && status != NetworkPipelineStatus.FETCHING && status != NetworkPipelineStatus.FETCHING_ANIMATED) {
      finalStatus = status;
    }
  }

  public NetworkPipelineStatus getNetworkPipelineStatus() {
    return status;
  }

  public NetworkPipelineStatus getFinalNetworkPipelineStatus() {
    return finalStatus;
  }

  public void recordSubmit() {
    submitTime = SystemClock.elapsedRealtime();
  }

  public void recordStartConnectTime() {
    startConnectTime = SystemClock.elapsedRealtime();
  }

  public void recordEndConnectTime() {
    endConnectTime = SystemClock.elapsedRealtime();
  }

  public void recordResponse() {
    responseTime = SystemClock.elapsedRealtime();
  }

  public void recordFetchComplete() {
    completeTime = SystemClock.elapsedRealtime();
  }

  public void setResponseCode(int responseCode) {
    this.responseCode = responseCode;
  }

  public void setServerIp(String serverIp) {
    this.serverIp = serverIp;
  }

  public void setClientIp(String clientIp) {
    this.clientIp = clientIp;
  }

  public void setTotalSize(long totalSize) {
    this.totalSize = totalSize;
  }

  public void updateDownloadSize(long downloadSize) {
    this.downloadSize = downloadSize;
  }

  public String getImageType() {
    return imageType;
  }

  public void setImageType(String imageType) {
    this.imageType = imageType;
  }

  public void setImageWidth(int imageWidth) {
    this.imageWidth = imageWidth;
  }

  public void setImageHeight(int imageHeight) {
    this.imageHeight = imageHeight;
  }

  public void setThrowable(Throwable throwable) {
    this.throwable = throwable;
  }

  /**
   * Called from the thread that runs the fetch: a load that reached it unsubmitted counts as
   * submitted now.
   */
  public void syncThreads() {
    // A stamp made here is later than the real submit, so response and complete durations come out
    // shorter.
    if (submitTime == 0) {
      recordSubmit();
    }
  }

  /**
   * Cancels the load by force: records it as cancelled and tells the callback, with id.
   */
  public void forceCancel(String id) {
    NetworkPipelineContextHelper.recordForceCancelWhenStreaming(this);
    callOnForceCanceled(id);
  }

  public void callOnForceCanceled(String id) {
    // The field is read once into a local, so a concurrent change to null between the check and
    // the call cannot cause a null dereference.
    PipelineCallback callback = pipelineCallback;
    if (callback != null) {
      // Sends the current status, not the final one, along with this load's own request id and the
      // id passed in.
      callback.onForceCanceled(requestId, id, status, loadType);
    }
  }

  /**
   * Hands the record to the reporter with the event code and the image's texts.
   */
  public void callReporter(int code, String key, String encodeType, String cdnUriFormat, String url) {
    // Copied to a local for the same reason as in callOnForceCanceled; with no reporter set,
    // nothing is reported.
    INetPipelineReporter r = reporter;
    if (r == null) {
      return;
    }
    r.onReport(code, key, url, encodeType, imgUrl, serverIp, requestId, cdnUriFormat, String.valueOf(totalSize),
        String.valueOf(downloadSize), responseCode, imageType, String.valueOf(imageWidth), "width",
        String.valueOf(imageHeight), "height", throwable);
  }

  public String getRecord() {
    // Connect time is end minus start, and response and complete times are measured from submit. A
    // step that was never stamped counts as 0, so with submit at 5000 and no completion the record
    // shows complete=-5000ms.
    return "url=" + imgUrl + ", requestId=" + requestId + ", loadType=" + loadType + ", status=" + status
        + ", final=" + finalStatus + ", submit=" + submitTime + ", connect=" + (endConnectTime - startConnectTime)
        + "ms, response=" + (responseTime - submitTime) + "ms, complete=" + (completeTime - submitTime)
        + "ms, code=" + responseCode + ", server=" + serverIp + ", client=" + clientIp + ", size=" + downloadSize
        + "/" + totalSize + ", image=" + imageType + " " + imageWidth + "x" + imageHeight + ", error=" + throwable;
  }
}
