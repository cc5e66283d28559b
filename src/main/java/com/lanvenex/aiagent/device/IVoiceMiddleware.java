/*
 * Supplies the package, service class and action used to locate the voice service.
 */
package com.lanvenex.aiagent.device;

public interface IVoiceMiddleware {

    String getPackageName();

    String getServiceName();

    String getActionName();
}
