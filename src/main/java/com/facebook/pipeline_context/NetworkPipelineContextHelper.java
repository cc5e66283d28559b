/*
 * Records the progress of one fetch onto an object that may be a NetworkPipelineContext, so
 * callers can pass an untyped context. Each method that reads or writes a context first checks its
 * type, then does nothing or returns a default for anything else. Recording methods store timings,
 * sizes, addresses, the response code and image details. They also set the pipeline status:
 * QUEUING on submit, FETCHING on response, then an animated, finished, cancelled or error status.
 * Query methods decide first-frame handling from the context's load type. Debug records go to Log
 * only while IS_DEBUG is set.
 */
package com.facebook.pipeline_context;

import android.text.TextUtils;
import android.util.Log;

public final class NetworkPipelineContextHelper {

  /**
   * Log tag that printRecord writes records under.
   */
  public static final String TAG = "net_recorder";
  public static final String FIRST_FRAME_SUFFIX = "_first_frame";

  /**
   * Mutable static switch that is false unless set elsewhere; while it is false, printRecord
   * returns before any record string is built.
   */
  public static boolean IS_DEBUG;

  /**
   * Private, so the class is used only through its static methods.
   */
  private NetworkPipelineContextHelper() {
  }

  /**
   * Casting only after the instanceof check means null or a foreign object is a silent no-op here,
   * never a ClassCastException or NullPointerException.
   */
  public static void recordThrowable(Object RFContext, Throwable throwable) {
    if (!(RFContext instanceof NetworkPipelineContext)) {
      return;
    }
    NetworkPipelineContext context = (NetworkPipelineContext) RFContext;
    context.setThrowable(throwable);
  }

  /**
   * After calling recordResponse, this moves the status to FETCHING, which recordFetchError later
   * reads to decide whether to print.
   */
  public static void recordGetResponseTime(Object RFContext) {
    if (!(RFContext instanceof NetworkPipelineContext)) {
      return;
    }

    NetworkPipelineContext context = (NetworkPipelineContext) RFContext;
    context.recordResponse();
    context.setPipelineStatus(NetworkPipelineStatus.FETCHING);
  }

  public static void recordReadStreamSize(Object RFContext, long readStreamSize) {
    if (!(RFContext instanceof NetworkPipelineContext)) {
      return;
    }
    NetworkPipelineContext context = (NetworkPipelineContext) RFContext;
    context.updateDownloadSize(readStreamSize);
  }

  /**
   * Stores the total size as given, while recordReadStreamSize separately passes the bytes read to
   * updateDownloadSize.
   */
  public static void recordTotalStreamSize(Object RFContext, long totalStreamSize) {
    if (!(RFContext instanceof NetworkPipelineContext)) {
      return;
    }
    NetworkPipelineContext context = (NetworkPipelineContext) RFContext;
    context.setTotalSize(totalStreamSize);
  }

  public static void recordFetchCompleteTime(Object RFContext) {
    if (!(RFContext instanceof NetworkPipelineContext)) {
      return;
    }

    NetworkPipelineContext context = (NetworkPipelineContext) RFContext;
    context.recordFetchComplete();
  }

  /**
   * Both branches end in ERROR; they differ only in that the debug record is printed when the
   * error arrives outside FETCHING or FETCHING_ANIMATED. For example, a context last set to
   * QUEUING by recordSubmitTime prints, but one set to FETCHING by recordGetResponseTime does not.
   */
  public static void recordFetchError(Object RFContext, Throwable throwable) {
    if (!(RFContext instanceof NetworkPipelineContext)) {
      return;
    }
    NetworkPipelineContext context = (NetworkPipelineContext) RFContext;
    if (context.getNetworkPipelineStatus() == NetworkPipelineStatus.FETCHING
            || context.getNetworkPipelineStatus() == NetworkPipelineStatus.FETCHING_ANIMATED) {
      context.setPipelineStatus(NetworkPipelineStatus.ERROR);
    } else {
      context.setPipelineStatus(NetworkPipelineStatus.ERROR);
      printRecord(RFContext);
    }
  }

  /**
   * The three finish methods differ only in which FETCHED_FINISH_* status they set;
   * isFetchingAnimatedImg tests specifically for FETCHED_FINISH_FROM_NET.
   */
  public static void recordFetchFinishFromNet(Object RFContext) {
    if (!(RFContext instanceof NetworkPipelineContext)) {
      return;
    }
    NetworkPipelineContext context = (NetworkPipelineContext) RFContext;
    context.setPipelineStatus(NetworkPipelineStatus.FETCHED_FINISH_FROM_NET);
  }

  public static void recordFetchFinishFromMemory(Object RFContext) {
    if (!(RFContext instanceof NetworkPipelineContext)) {
      return;
    }
    NetworkPipelineContext context = (NetworkPipelineContext) RFContext;
    context.setPipelineStatus(NetworkPipelineStatus.FETCHED_FINISH_FROM_MEMORY);
  }

  public static void recordFetchFinishFromDisk(Object RFContext) {
    if (!(RFContext instanceof NetworkPipelineContext)) {
      return;
    }
    NetworkPipelineContext context = (NetworkPipelineContext) RFContext;
    context.setPipelineStatus(NetworkPipelineStatus.FETCHED_FINISH_FROM_DISK);
  }

  public static void recordFetchFirstFrameFinish(Object RFContext) {
    if (!(RFContext instanceof NetworkPipelineContext)) {
      return;
    }
    NetworkPipelineContext context = (NetworkPipelineContext) RFContext;
    context.setPipelineStatus(NetworkPipelineStatus.HAS_FETCHED_FIRST_FRAME);
  }

  /**
   * Calls recordSubmit first, then sets QUEUING, the earliest status these helpers assign.
   */
  public static void recordSubmitTime(Object RFContext) {
    if (!(RFContext instanceof NetworkPipelineContext)) {
      return;
    }
    NetworkPipelineContext context = (NetworkPipelineContext) RFContext;
    context.recordSubmit();
    context.setPipelineStatus(NetworkPipelineStatus.QUEUING);
  }

  public static void recordResponseCode(Object RFContext, int responseCode) {
    if (!(RFContext instanceof NetworkPipelineContext)) {
      return;
    }
    NetworkPipelineContext context = (NetworkPipelineContext) RFContext;
    context.setResponseCode(responseCode);
  }

  public static void recordStartConnectTime(Object RFContext) {
    if (!(RFContext instanceof NetworkPipelineContext)) {
      return;
    }
    NetworkPipelineContext context = (NetworkPipelineContext) RFContext;
    context.recordStartConnectTime();
  }

  public static void recordEndConnectTime(Object RFContext) {
    if (!(RFContext instanceof NetworkPipelineContext)) {
      return;
    }
    NetworkPipelineContext context = (NetworkPipelineContext) RFContext;
    context.recordEndConnectTime();
  }

  public static void recordResponseServerIp(Object RFContext, String serverIp) {
    if (!(RFContext instanceof NetworkPipelineContext)) {
      return;
    }
    NetworkPipelineContext context = (NetworkPipelineContext) RFContext;
    context.setServerIp(serverIp);
  }

  public static void recordResponseClientIp(Object RFContext, String clientIp) {
    if (!(RFContext instanceof NetworkPipelineContext)) {
      return;
    }
    NetworkPipelineContext context = (NetworkPipelineContext) RFContext;
    context.setClientIp(clientIp);
  }

  /**
   * Both cancel methods set the same status, so only the image type marker, "CANCEL" versus
   * "FORCE_CANCEL", tells them apart, and getImageType is how it is read back.
   */
  public static void recordCancelWhenStreaming(Object RFContext) {
    if (!(RFContext instanceof NetworkPipelineContext)) {
      return;
    }
    NetworkPipelineContext context = (NetworkPipelineContext) RFContext;
    context.setPipelineStatus(NetworkPipelineStatus.CANCELED_WHEN_STREAMING);
    context.setImageType("CANCEL");
  }

  public static void recordForceCancelWhenStreaming(Object RFContext) {
    if (!(RFContext instanceof NetworkPipelineContext)) {
      return;
    }
    NetworkPipelineContext context = (NetworkPipelineContext) RFContext;
    context.setPipelineStatus(NetworkPipelineStatus.CANCELED_WHEN_STREAMING);
    context.setImageType("FORCE_CANCEL");
  }

  public static void setEncodeImageInfo(
          Object RFContext,
          String encodeType,
          int imageWidth,
          int imageHeight
  ) {
    if (!(RFContext instanceof NetworkPipelineContext)) {
      return;
    }
    NetworkPipelineContext context = (NetworkPipelineContext) RFContext;
    // A null or empty encodeType, both caught by TextUtils.isEmpty, is stored as "UNKNOWN", the
    // same value getImageType returns for a non-context object.
    context.setImageType(TextUtils.isEmpty(encodeType) ? "UNKNOWN" : encodeType);
    context.setImageWidth(imageWidth);
    context.setImageHeight(imageHeight);
  }

  /**
   * True for LOAD_FIRST_FRAME_ONLY and LOAD_ANIMATED_IMAGE_WITH_FIRST_FRAME. isFirstFrameOnly
   * narrows this to the first of these, and isFirstFrameContext widens it to any load type except
   * LOAD_IMAGE_ORIGIN.
   */
  public static boolean needFirstFrame(Object RFContext) {
    if (!(RFContext instanceof NetworkPipelineContext)) {
      return false;
    }
    NetworkPipelineContext context = (NetworkPipelineContext) RFContext;
    return context.getLoadType() == LoadType.LOAD_FIRST_FRAME_ONLY
            || context.getLoadType() == LoadType.LOAD_ANIMATED_IMAGE_WITH_FIRST_FRAME;
  }

  public static boolean isFirstFrameOnly(Object RFContext) {
    if (!(RFContext instanceof NetworkPipelineContext)) {
      return false;
    }
    NetworkPipelineContext networkContext = (NetworkPipelineContext) RFContext;
    return networkContext.getLoadType() == LoadType.LOAD_FIRST_FRAME_ONLY;
  }

  public static boolean isFirstFrameContext(Object RFContext) {
    if (!(RFContext instanceof NetworkPipelineContext)) {
      return false;
    }
    NetworkPipelineContext networkContext = (NetworkPipelineContext) RFContext;
    return networkContext.getLoadType() != LoadType.LOAD_IMAGE_ORIGIN;
  }

  /**
   * Reads getFinalNetworkPipelineStatus, not the getNetworkPipelineStatus used by the other status
   * checks in this class.
   */
  public static boolean hasFetchedFirstFrame(Object RFContext) {
    if (!(RFContext instanceof NetworkPipelineContext)) {
      return false;
    }
    NetworkPipelineContext networkContext = (NetworkPipelineContext) RFContext;
    return networkContext.getFinalNetworkPipelineStatus()
            == NetworkPipelineStatus.HAS_FETCHED_FIRST_FRAME;
  }

  public static void setFetchingAnimatedImg(Object RFContext) {
    if (!(RFContext instanceof NetworkPipelineContext)) {
      return;
    }
    NetworkPipelineContext networkContext = (NetworkPipelineContext) RFContext;
    networkContext.setPipelineStatus(NetworkPipelineStatus.FETCHING_ANIMATED);
  }

  /**
   * True for a LOAD_FULL_IMAGE_WHEN_FIRST_FRAME_READY context until its status becomes
   * FETCHED_FINISH_FROM_NET. For example, such a context still in FETCHING_ANIMATED, set by
   * setFetchingAnimatedImg, or in ERROR returns true.
   */
  public static boolean isFetchingAnimatedImg(Object RFContext) {
    if (!(RFContext instanceof NetworkPipelineContext)) {
      return false;
    }
    NetworkPipelineContext networkContext = (NetworkPipelineContext) RFContext;
    return networkContext.getLoadType() == LoadType.LOAD_FULL_IMAGE_WHEN_FIRST_FRAME_READY
            && networkContext.getNetworkPipelineStatus() != NetworkPipelineStatus.FETCHED_FINISH_FROM_NET;
  }

  /**
   * Passes all five values unchanged to the context's callReporter.
   */
  public static void reportFirstFrameEvent(
      Object RFContext, int code,
      String key,
      String encodeType,
      String cdnUriFormat,
      String url) {
    if (!(RFContext instanceof NetworkPipelineContext)) {
      return;
    }
    NetworkPipelineContext networkContext = (NetworkPipelineContext) RFContext;
    networkContext.callReporter(
        code, key, encodeType, cdnUriFormat, url);
  }

  /**
   * IS_DEBUG is tested first, so when logging is off getRecord is never called.
   */
  public static void printRecord(Object RFContext) {
    if (!IS_DEBUG) {
      return;
    }
    String record = getRecord(RFContext);
    Log.d(TAG, record);
  }

  /**
   * Returns an empty string for a non-context object, so printRecord still logs a line for it.
   */
  private static String getRecord(Object RFContext) {
    if (!(RFContext instanceof NetworkPipelineContext)) {
      return "";
    }
    NetworkPipelineContext networkContext = (NetworkPipelineContext) RFContext;
    return networkContext.getRecord();
  }

  /**
   * Forwards to syncThreads on the context; this helper only adds the type check.
   */
  public static void copySubmitInfoToAnotherThread(Object RFContext) {
    if (!(RFContext instanceof NetworkPipelineContext)) {
      return;
    }
    NetworkPipelineContext networkContext = (NetworkPipelineContext) RFContext;
    networkContext.syncThreads();
  }

  public static void reset(Object RFContext) {
    if (!(RFContext instanceof NetworkPipelineContext)) {
      return;
    }
    NetworkPipelineContext networkContext = (NetworkPipelineContext) RFContext;
    networkContext.reset();
  }

  /**
   * Forwards the id to the context's callOnForceCanceled; unlike recordForceCancelWhenStreaming,
   * it changes no status here.
   */
  public static void callOnForceCanceled(Object RFContext, String id) {
    if (!(RFContext instanceof NetworkPipelineContext)) {
      return;
    }
    NetworkPipelineContext networkContext = (NetworkPipelineContext) RFContext;
    networkContext.callOnForceCanceled(id);
  }

  /**
   * Returns "UNKNOWN" for a non-context object, matching the fallback in setEncodeImageInfo.
   */
  public static String getImageType(Object RFContext) {
    if (!(RFContext instanceof NetworkPipelineContext)) {
      return "UNKNOWN";
    }
    NetworkPipelineContext networkContext = (NetworkPipelineContext) RFContext;
    return networkContext.getImageType();
  }

}
