// Replacement for the tvkbeacon copy of the report SDK's tagged-field reader (not to be had): the same reader
// as com.tencent.beacon.pack.a, under the package name this copy has.
package com.tencent.tvkbeacon.pack;

public class a extends com.tencent.beacon.pack.a {
    public static class a_2 extends com.tencent.beacon.pack.a.a_2 {
    }

    public a(byte[] data) {
        super(data);
    }
}
