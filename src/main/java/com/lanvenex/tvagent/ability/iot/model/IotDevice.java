package com.lanvenex.tvagent.ability.iot.model;

/**
 * A smart-home device in the "device_list" of an {@link IotInfo} answer.
 */
public class IotDevice {
}
