/*
 * Wraps a single optional int32, showMask, under tag 1 as a protobuf message with a Builder and a
 * ProtoAdapter. Decoding reads tag 1 into the Builder and keeps every other tag as unknown-field
 * bytes; encoding writes showMask only when non-null and then the unknown bytes, and encodedSize
 * adds the same two parts. Null means absent, and the constructor does not replace it with
 * DEFAULT_SHOWMASK.
 */
package com.tencent.qqlive.protocol.pb;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class PageRecommendConfig
        extends Message<PageRecommendConfig, PageRecommendConfig.Builder> {
    public static final ProtoAdapter<PageRecommendConfig> ADAPTER;
    public static final Integer DEFAULT_SHOWMASK;
    private static final long serialVersionUID = 0L;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer showMask;

    static {
        DEFAULT_SHOWMASK = Integer.valueOf(0);
        ADAPTER = new ProtoAdapter_PageRecommendConfig();
    }

    public PageRecommendConfig(Integer showMask) {
        this(showMask, ByteString.EMPTY);
    }

    public PageRecommendConfig(Integer showMask, ByteString unknownFields) {
        super(PageRecommendConfig.ADAPTER, unknownFields);
        this.showMask = showMask;
    }

    public boolean equals(Object other) {
        boolean equal = true;
        if (other == this) {
            return equal;
        }

        if (!(other instanceof PageRecommendConfig)) {
            return false;
        }

        // Both the unknown bytes and showMask must match, with two nulls counting as equal.
        if ((this.unknownFields().equals(((PageRecommendConfig) other).unknownFields())) && (Internal.equals(this.showMask, ((PageRecommendConfig) other).showMask))) {
            return equal;
        }

        return false;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // With unknown-field hash u and showMask 5 this is 37u + 5. A null showMask
            // contributes 0, so it hashes like showMask 0 although equals separates them; a result
            // of 0 is never cached and is recomputed each call.
            result = this.unknownFields().hashCode() * 37 + (this.showMask != null ? this.showMask.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public PageRecommendConfig.Builder newBuilder() {
        PageRecommendConfig.Builder builder = new PageRecommendConfig.Builder();
        builder.showMask = this.showMask;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.showMask != null) {
            builder.append(", showMask=");
            builder.append(this.showMask);
        }

        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PageRecommendConfig{", '}');
    }

    private static final class ProtoAdapter_PageRecommendConfig extends ProtoAdapter<PageRecommendConfig> {
        ProtoAdapter_PageRecommendConfig() {
            super(FieldEncoding.LENGTH_DELIMITED, PageRecommendConfig.class);
        }

        public PageRecommendConfig decode(ProtoReader reader) throws IOException {
            PageRecommendConfig.Builder builder = new PageRecommendConfig.Builder();
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                if (tag != 1) {
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                    continue;
                }

                // A second tag-1 record replaces the first, since the setter just overwrites.
                builder.showMask(ProtoAdapter.INT32.decode(reader));
            }

            reader.endMessage(token);
            return builder.build();
        }

        public int encodedSize(PageRecommendConfig config) {
            // For showMask 5 this is 2 bytes, a key byte plus one varint byte; for a negative mask
            // it is 11, because int32 negatives are sign-extended to a ten-byte varint.
            int showMaskSize = config.showMask != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, config.showMask) : 0;
            return showMaskSize + config.unknownFields().size();
        }

        public PageRecommendConfig redact(PageRecommendConfig config) {
            PageRecommendConfig.Builder builder = config.newBuilder();
            // Only unknown fields are removed; showMask survives redaction.
            builder.clearUnknownFields();
            return builder.build();
        }

        public void encode(ProtoWriter writer, PageRecommendConfig config) throws IOException {
            if (config.showMask != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, config.showMask);
            }

            // Unknown bytes follow the declared field, the same order encodedSize counts them in.
            writer.writeBytes(config.unknownFields());
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PageRecommendConfig, PageRecommendConfig.Builder> {
        public Integer showMask;

        public Builder() {
            super();
        }

        public PageRecommendConfig build() {
            return new PageRecommendConfig(this.showMask, this.buildUnknownFields());
        }

        public PageRecommendConfig.Builder showMask(Integer showMask) {
            this.showMask = showMask;
            return this;
        }
    }
}
