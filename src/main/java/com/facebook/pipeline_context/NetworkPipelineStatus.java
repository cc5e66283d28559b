package com.facebook.pipeline_context;

/**
 * Where a load stands in the network pipeline.
 */
public enum NetworkPipelineStatus {
  IDLE,
  QUEUING,
  FETCHING,
  FETCHING_ANIMATED,
  FETCHED_FINISH_FROM_NET,
  FETCHED_FINISH_FROM_MEMORY,
  FETCHED_FINISH_FROM_DISK,
  HAS_FETCHED_FIRST_FRAME,
  CANCELED_WHEN_STREAMING,
  ERROR
}
