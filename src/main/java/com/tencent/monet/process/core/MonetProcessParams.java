package com.tencent.monet.process.core;

/**
 * One parameter set of a Monet processing step, carried with its packet in MonetProcessData.
 */
public class MonetProcessParams {
}
