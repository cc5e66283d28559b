/*
 * An empty class in the same package as TVKCameraDeviceV1.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.camera;

public class TVKCameraDeviceV2 {
}
