/*
 * Holds an immutable protobuf message with an optional background color string, an optional float
 * image ratio and a map from int keys to PullRefreshTextInfo entries, and converts it to and from
 * wire bytes with Wire. Callers fill a Builder and call build, or decode bytes through ADAPTER;
 * both paths end in the four-argument constructor, which freezes the map. The nested adapter
 * writes tags 1, 2 and 3 in that order, then any unknown fields kept from decoding, so fields this
 * class does not know survive a decode and re-encode.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class InnerAdPullRefreshExtraDisplayInfo extends Message<InnerAdPullRefreshExtraDisplayInfo, InnerAdPullRefreshExtraDisplayInfo.Builder> {
    public static final ProtoAdapter<InnerAdPullRefreshExtraDisplayInfo> ADAPTER = new ProtoAdapter_InnerAdPullRefreshExtraDisplayInfo();
    public static final String DEFAULT_BG_COLOR = "";
    /**
     * These defaults are only published constants: decode and build leave bg_color and
     * bg_image_ratio null when they are absent, so a reader must substitute them itself.
     */
    public static final Float DEFAULT_BG_IMAGE_RATIO = Float.valueOf(0.0f);
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String bg_color;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#FLOAT", tag = 2)
    public final Float bg_image_ratio;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.PullRefreshTextInfo#ADAPTER", keyAdapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
    public final Map<Integer, PullRefreshTextInfo> text_info;

    public InnerAdPullRefreshExtraDisplayInfo(String bg_color, Float bg_image_ratio, Map<Integer, PullRefreshTextInfo> text_info) {
        this(bg_color, bg_image_ratio, text_info, ByteString.EMPTY);
    }

    public InnerAdPullRefreshExtraDisplayInfo(String bg_color, Float bg_image_ratio, Map<Integer, PullRefreshTextInfo> text_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.bg_color = bg_color;
        this.bg_image_ratio = bg_image_ratio;
        // Wire's immutableCopyOf rejects a null map and keeps an unmodifiable copy, so text_info
        // is never null here and later edits to the builder's map do not reach this message;
        // equals, hashCode and toString rely on it being non-null.
        this.text_info = Internal.immutableCopyOf("text_info", text_info);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.bg_color = this.bg_color;
        builder.bg_image_ratio = this.bg_image_ratio;
        builder.text_info = Internal.copyOf("text_info", this.text_info);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof InnerAdPullRefreshExtraDisplayInfo)) {
            return false;
        }
        InnerAdPullRefreshExtraDisplayInfo o = (InnerAdPullRefreshExtraDisplayInfo) other;
        // Internal.equals treats two nulls as equal; the ratio is compared with Float.equals, so
        // NaN equals NaN while 0.0f and -0.0f differ.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.bg_color, o.bg_color) && Internal.equals(this.bg_image_ratio, o.bg_image_ratio) && this.text_info.equals(o.text_info)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A cached 0 means not yet computed, so a message whose hash is exactly 0 is recomputed on
        // every call; caching holds because every field is final.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Folds the four parts with multiplier 37, counting a null field as 0: with parts u, c, r
        // and t the result is ((u*37 + c)*37 + r)*37 + t, and int overflow simply wraps.
        result = (((((unknownFields().hashCode() * 37) + (this.bg_color != null ? this.bg_color.hashCode() : 0)) * 37) + (this.bg_image_ratio != null ? this.bg_image_ratio.hashCode() : 0)) * 37) + this.text_info.hashCode();
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.bg_color != null) {
            builder.append(", bg_color=");
            builder.append(this.bg_color);
        }
        if (this.bg_image_ratio != null) {
            builder.append(", bg_image_ratio=");
            builder.append(this.bg_image_ratio);
        }
        if (!this.text_info.isEmpty()) {
            builder.append(", text_info=");
            builder.append(this.text_info);
        }
        // Each appended field starts with ", ", so overwriting the first two characters swaps that
        // separator for the class prefix; with nothing appended the end index is clamped and the
        // output is InnerAdPullRefreshExtraDisplayInfo{}.
        StringBuilder replace = builder.replace(0, 2, "InnerAdPullRefreshExtraDisplayInfo{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<InnerAdPullRefreshExtraDisplayInfo, Builder> {
        public String bg_color;
        public Float bg_image_ratio;
        public Map<Integer, PullRefreshTextInfo> text_info = Internal.newMutableMap();

        public Builder bg_color(String bg_color) {
            this.bg_color = bg_color;
            return this;
        }

        public Builder bg_image_ratio(Float bg_image_ratio) {
            this.bg_image_ratio = bg_image_ratio;
            return this;
        }

        /**
         * Rejects null keys or values, then stores the caller's map itself; the copy is made only
         * in build, so edits to that map before build still take effect.
         */
        public Builder text_info(Map<Integer, PullRefreshTextInfo> text_info) {
            Internal.checkElementsNotNull(text_info);
            this.text_info = text_info;
            return this;
        }

        @Override
        public InnerAdPullRefreshExtraDisplayInfo build() {
            return new InnerAdPullRefreshExtraDisplayInfo(this.bg_color, this.bg_image_ratio, this.text_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_InnerAdPullRefreshExtraDisplayInfo extends ProtoAdapter<InnerAdPullRefreshExtraDisplayInfo> {
        private final ProtoAdapter<Map<Integer, PullRefreshTextInfo>> text_info = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, PullRefreshTextInfo.ADAPTER);

        ProtoAdapter_InnerAdPullRefreshExtraDisplayInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, InnerAdPullRefreshExtraDisplayInfo.class);
        }

        @Override
        public int encodedSize(InnerAdPullRefreshExtraDisplayInfo value) {
            // A null scalar adds nothing, and an empty map adds nothing because the map adapter
            // sums one tagged entry per key; unknown bytes are counted as is, since encode writes
            // them unchanged.
            int size = (value.bg_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.bg_color) : 0) + (value.bg_image_ratio != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.bg_image_ratio) : 0) + this.text_info.encodedSizeWithTag(3, value.text_info);
            return value.unknownFields().size() + size;
        }

        @Override
        public void encode(ProtoWriter writer, InnerAdPullRefreshExtraDisplayInfo value) throws IOException {
            if (value.bg_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.bg_color);
            }
            if (value.bg_image_ratio != null) {
                ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.bg_image_ratio);
            }
            this.text_info.encodeWithTag(writer, 3, value.text_info);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public InnerAdPullRefreshExtraDisplayInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    builder.bg_color(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 2) {
                    builder.bg_image_ratio(ProtoAdapter.FLOAT.decode(reader));
                } else if (tag != 3) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // Each tag-3 occurrence decodes one entry, which putAll merges into the
                    // builder's map; a later entry with an equal key replaces the earlier one.
                    builder.text_info.putAll(this.text_info.decode(reader));
                }
            }
        }

        @Override
        public InnerAdPullRefreshExtraDisplayInfo redact(InnerAdPullRefreshExtraDisplayInfo value) {
            Builder builder = value.newBuilder();
            // Redaction rewrites each text_info value through PullRefreshTextInfo.ADAPTER and
            // drops unknown fields, while bg_color and bg_image_ratio pass through unchanged.
            Internal.redactElements(builder.text_info, PullRefreshTextInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
