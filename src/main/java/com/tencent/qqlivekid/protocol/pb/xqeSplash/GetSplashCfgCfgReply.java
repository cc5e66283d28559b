/*
 * Holds a repeated list of XqeSplashInfo messages in a Wire protobuf message, under field tag 1. A
 * Builder gathers the list and build() turns it into an immutable message. The nested adapter,
 * exposed as ADAPTER, both reads wire bytes into a Builder and writes the list back out followed
 * by any unknown fields it kept. newBuilder() copies the list and the unknown fields into a fresh
 * Builder, so an edited copy can be made without touching the original.
 */
package com.tencent.qqlivekid.protocol.pb.xqeSplash;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class GetSplashCfgCfgReply extends Message<GetSplashCfgCfgReply, GetSplashCfgCfgReply.Builder> {
    public static final ProtoAdapter<GetSplashCfgCfgReply> ADAPTER;
    private static final long serialVersionUID = 0L;
    @WireField(adapter = "com.tencent.qqlivekid.protocol.pb.xqeSplash.XqeSplashInfo#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
    public final List<XqeSplashInfo> sh_splash_info_list;

    public static final class Builder extends Message.Builder<GetSplashCfgCfgReply, Builder> {
        /**
         * Empty instead of null, so decoded items can be added straight away and a reply without
         * the field decodes to an empty list.
         */
        public List<XqeSplashInfo> sh_splash_info_list = Internal.newMutableList();

        public Builder sh_splash_info_list(List<XqeSplashInfo> sh_splash_info_list) {
            // Throws on a null element, so a null item never reaches encoding.
            Internal.checkElementsNotNull(sh_splash_info_list);
            this.sh_splash_info_list = sh_splash_info_list;
            return this;
        }

        @Override
        public GetSplashCfgCfgReply build() {
            return new GetSplashCfgCfgReply(this.sh_splash_info_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetSplashCfgCfgReply extends ProtoAdapter<GetSplashCfgCfgReply> {
        ProtoAdapter_GetSplashCfgCfgReply() {
            super(FieldEncoding.LENGTH_DELIMITED, GetSplashCfgCfgReply.class);
        }

        public int encodedSize(GetSplashCfgCfgReply value) {
            // Sums the tagged, length-prefixed size of each item plus the unknown bytes; this has
            // to match exactly what encode writes.
            return XqeSplashInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.sh_splash_info_list) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, GetSplashCfgCfgReply value) throws IOException {
            // Known field first, then the preserved unknown bytes appended verbatim.
            XqeSplashInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.sh_splash_info_list);
            writer.writeBytes(value.unknownFields());
        }

        public GetSplashCfgCfgReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                // -1 means the message's bytes are used up; closing with the token from
                // beginMessage has to happen before build().
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (nextTag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // Unrecognised tags are decoded by their wire encoding and stored, so a newer
                    // sender's extra fields survive a decode and re-encode.
                    builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // Repeated field: every tag-1 record adds one XqeSplashInfo, so five records
                    // produce a five-item list in the same order.
                    builder.sh_splash_info_list.add(XqeSplashInfo.ADAPTER.decode(reader));
                }
            }
        }

        public GetSplashCfgCfgReply redact(GetSplashCfgCfgReply value) {
            Builder builder = value.newBuilder();
            // Each item is replaced by its redacted version, and unknown fields are cleared since
            // nothing is known about what they hold.
            Internal.redactElements(builder.sh_splash_info_list, XqeSplashInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    static {
        ProtoAdapter_GetSplashCfgCfgReply protoAdapter_GetSplashCfgCfgReply = new ProtoAdapter_GetSplashCfgCfgReply();
        ADAPTER = protoAdapter_GetSplashCfgCfgReply;
    }

    public GetSplashCfgCfgReply(List<XqeSplashInfo> sh_splash_info_list) {
        this(sh_splash_info_list, ByteString.EMPTY);
    }

    public GetSplashCfgCfgReply(List<XqeSplashInfo> sh_splash_info_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // An unmodifiable copy is stored, so the list can't be altered through the message or
        // through the caller's original list.
        this.sh_splash_info_list = Internal.immutableCopyOf("sh_splash_info_list", sh_splash_info_list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // A mutable copy, so edits on the Builder leave this message's list unchanged.
        builder.sh_splash_info_list = Internal.copyOf("sh_splash_info_list", this.sh_splash_info_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetSplashCfgCfgReply)) {
            return false;
        }
        GetSplashCfgCfgReply o = (GetSplashCfgCfgReply) other;
        if (!unknownFields().equals(o.unknownFields()) || !this.sh_splash_info_list.equals(o.sh_splash_info_list)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // A cached value of 0 is taken as not yet computed, so a hash that really is 0 is
        // recalculated each time.
        if (result != 0) {
            return result;
        }
        result = (unknownFields().hashCode() * 37) + this.sh_splash_info_list.hashCode();
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!this.sh_splash_info_list.isEmpty()) {
            builder.append(", sh_splash_info_list=");
            builder.append(this.sh_splash_info_list);
        }
        // Replaces the first field's leading ", " with the class name; an empty list prints
        // GetSplashCfgCfgReply{} because nothing was appended.
        StringBuilder replace = builder.replace(0, 2, "GetSplashCfgCfgReply{");
        replace.append('}');
        return replace.toString();
    }
}
