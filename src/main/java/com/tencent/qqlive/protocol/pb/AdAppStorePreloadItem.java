/*
 * Holds an immutable two-field protobuf message, a nullable Boolean at tag 1 and a nullable String
 * at tag 2, and converts it to and from wire bytes with the Wire runtime. Values come from the
 * nested Builder or the constructors. The static adapter writes only the non-null fields and then
 * any unknown fields kept from decoding. Decoding rebuilds a message through a fresh Builder.
 * equals, hashCode and toString consider the two fields plus the unknown-field bytes.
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

public final class AdAppStorePreloadItem extends Message<AdAppStorePreloadItem, AdAppStorePreloadItem.Builder> {
    public static final ProtoAdapter<AdAppStorePreloadItem> ADAPTER = new ProtoAdapter_AdAppStorePreloadItem();
    public static final String DEFAULT_DOWNLOAD_URL = "";
    /**
     * Declared default only: nothing here puts it in place of a null field, so a message whose
     * enable_preload is null does not equal one holding FALSE.
     */
    public static final Boolean DEFAULT_ENABLE_PRELOAD = Boolean.FALSE;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String download_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 1)
    public final Boolean enable_preload;

    public AdAppStorePreloadItem(Boolean enable_preload, String download_url) {
        // Creates a message with no unknown fields; decoding goes through the Builder instead, so
        // that unrecognized tags are kept.
        this(enable_preload, download_url, ByteString.EMPTY);
    }

    public static final class Builder extends Message.Builder<AdAppStorePreloadItem, Builder> {
        public String download_url;
        public Boolean enable_preload;

        public Builder enable_preload(Boolean enable_preload) {
            this.enable_preload = enable_preload;
            return this;
        }

        public Builder download_url(String download_url) {
            this.download_url = download_url;
            return this;
        }

        @Override
        public AdAppStorePreloadItem build() {
            // Passes on the unknown fields gathered by addUnknownField during decoding or copied
            // in by newBuilder, so re-encoding writes them out again.
            return new AdAppStorePreloadItem(this.enable_preload, this.download_url, super.buildUnknownFields());
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AdAppStorePreloadItem)) {
            return false;
        }
        AdAppStorePreloadItem o = (AdAppStorePreloadItem) other;
        // Unknown-field bytes take part in the comparison, so two messages with the same two
        // fields are unequal if only one of them was decoded with extra tags.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.enable_preload, o.enable_preload) && Internal.equals(this.download_url, o.download_url)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where zero means not yet computed;
        // a message whose hash really is zero is recomputed on every call. With unknown-field hash
        // u and field hashes e and d (0 for null), the result is (u*37 + e)*37 + d.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = ((unknownFields().hashCode() * 37) + (this.enable_preload != null ? this.enable_preload.hashCode() : 0)) * 37;
        this.hashCode = result + (this.download_url != null ? this.download_url.hashCode() : 0);
        return this.hashCode;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.enable_preload != null) {
            builder.append(", enable_preload=");
            builder.append(this.enable_preload);
        }
        if (this.download_url != null) {
            builder.append(", download_url=");
            builder.append(this.download_url);
        }
        // Each present field adds a leading ", " separator; the helper gets the span 0 to 2, which
        // covers the first separator, along with the class-name prefix and the closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdAppStorePreloadItem{", '}');
    }

    public AdAppStorePreloadItem(Boolean enable_preload, String download_url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.enable_preload = enable_preload;
        this.download_url = download_url;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.enable_preload = this.enable_preload;
        builder.download_url = this.download_url;
        // Unknown fields are copied so that a message rebuilt from this builder still encodes
        // them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    private static final class ProtoAdapter_AdAppStorePreloadItem extends ProtoAdapter<AdAppStorePreloadItem> {
        ProtoAdapter_AdAppStorePreloadItem() {
            super(FieldEncoding.LENGTH_DELIMITED, AdAppStorePreloadItem.class);
        }

        @Override
        public int encodedSize(AdAppStorePreloadItem value) {
            // Must equal the bytes that encode writes. Example: enable_preload true costs 2 bytes
            // (one key byte, one varint byte) and download_url "abc" costs 5 (key, length, three
            // bytes), 7 in all plus the unknown-field length.
            return (value.enable_preload != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.enable_preload) : 0) + (value.download_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.download_url) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdAppStorePreloadItem value) throws IOException {
            if (value.enable_preload != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enable_preload);
            }
            if (value.download_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.download_url);
            }
            // Unknown fields go after the known ones, so their original position among the known
            // tags is lost.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdAppStorePreloadItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                // nextTag returns -1 once this message's bytes run out; a tag that repeats in the
                // input overwrites the earlier value, since each case calls a setter.
                int tag = reader.nextTag();
                switch (tag) {
                    case -1:
                        reader.endMessage(token);
                        return builder.build();
                    case 1:
                        builder.enable_preload(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 2:
                        builder.download_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Any other tag is read with the raw adapter for its wire type and kept as
                        // an unknown field, not dropped.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        @Override
        public AdAppStorePreloadItem redact(AdAppStorePreloadItem value) {
            Builder builder = value.newBuilder();
            // Neither known field is marked redacted, so redaction only strips the unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
