package com.lanvenex.remotedevicehelp.sdk.model.alios;

public enum AbsPacket$ICON_BITMAP_TYPE {
    /**
     * toString() returns the label, so KEY_ICONBITMAP_PNG prints as "PNG".
     */
    KEY_ICONBITMAP_PNG("PNG",2), KEY_ICONBITMAP_JPEG("JPEG",1);
    private String label;
    private int code;
    
    AbsPacket$ICON_BITMAP_TYPE(String label,int code) {
        this.label = label;
        this.code=code;
    }

    @Override public String toString() {
        return label;
    }
}
