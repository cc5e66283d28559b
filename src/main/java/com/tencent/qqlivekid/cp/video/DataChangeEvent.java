/*
 * An event with no data; CPVideoListPresenter reacts by jumping once to its start position.
 */
package com.tencent.qqlivekid.cp.video;

public class DataChangeEvent {
}
