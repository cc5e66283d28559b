/*
 * Java handle for a native composition of layers and assets. The static block runs nativeInit
 * once, when the class loads. Every operation is a native method: initDefault or initWithProtocol
 * builds the composition, and the other methods query sizes, layers and assets, replace assets,
 * update layer effects and release it.
 */
package com.tencent.qqlive.multimedia.tvkmonet.monetprocess.processnative;

public class TVKMonetComposition {

    /**
     * Only native code reads or writes this field.
     */
    private long mNativeContext;

    static {
        nativeInit();
    }

    /*
     * 底层保证参数对应的一致性，需要对该参数修改，先看对应映射关系 */
    public static class LayerType {
        public static final int Unknown     = 0x0;
        public static final int Null        = 0x1;
        public static final int Image       = 0xa;
        public static final int Video       = 0xb;
        public static final int Audio       = 0xc;
        public static final int Camera      = 0xd;
    }

    /*Native 初始化*/
    public static final native void nativeInit();

    public native long initDefault(int width, int height, int frame_rate);
    public native long initWithProtocol(String app_bundle_path, String protocol_txt);
    public native void release();
    public native TVKMonetLayer[] getLayerList();
    public native int getLayerSize();
    public native long getDurationUs();
    public native void replaceAssetById(int layer_id, int asset_id, String file_name, int width, int height);
    public native TVKMonetAsset[] getAssetList();
    public native int getFrameRate();
    public native int getHeight();
    public native int getWidth();
    /**
     * type is passed to native unchanged, alongside the layer id and the effect array.
     */
    public native void updateEffects(int layer_id, int type, TVKMonetEffect[] effect_array);


    public TVKMonetComposition() {
    }

}
