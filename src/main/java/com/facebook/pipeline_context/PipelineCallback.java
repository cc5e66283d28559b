package com.facebook.pipeline_context;

/**
 * Told when a load is submitted and when it is cancelled by force.
 */
public interface PipelineCallback {
  void onSubmit(String requestId, Object params);

  void onForceCanceled(String requestId, String parseReqIdFromRequest, NetworkPipelineStatus status, LoadType loadType);
}
