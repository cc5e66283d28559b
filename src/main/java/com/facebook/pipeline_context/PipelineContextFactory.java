/*
 * Builds a new NetworkPipelineContext around any given object through its constructor.
 */
package com.facebook.pipeline_context;

public final class PipelineContextFactory {

  private PipelineContextFactory() {
  }

  public static NetworkPipelineContext createNewNetworkPipelineContext(Object context) {
    return new NetworkPipelineContext(context);
  }
}
