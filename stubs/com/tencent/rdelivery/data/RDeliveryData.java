// Stand-in for the RDelivery remote-config SDK's data item (com.tencent.rdelivery.data.RDeliveryData), which the
// tree lacks: one item of the configuration that a request delivers.
package com.tencent.rdelivery.data;

public class RDeliveryData {
}
