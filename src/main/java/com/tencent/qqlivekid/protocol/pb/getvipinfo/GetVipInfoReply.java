/*
 * Immutable protobuf reply message on the Wire runtime, carrying an openID string at tag 1 and two
 * nested VipUserInfo messages at tags 2 and 3. encodedSize, encode, decode and redact hand each
 * nested value to VipUserInfo.ADAPTER, which frames it as its own length-delimited submessage. A
 * Builder collects fields during decode, and build freezes them together with any unknown tags,
 * which encode writes back after the known fields. Fields left unset stay null rather than taking
 * DEFAULT_OPENID.
 */
package com.tencent.qqlivekid.protocol.pb.getvipinfo;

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

public final class GetVipInfoReply extends Message<GetVipInfoReply, GetVipInfoReply.Builder> {
    /**
     * Shared adapter that the constructor hands to every instance; other messages nest this type
     * through it.
     */
    public static final ProtoAdapter<GetVipInfoReply> ADAPTER = new ProtoAdapter_GetVipInfoReply();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_OPENID = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String openID;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlivekid.protocol.pb.getvipinfo.VipUserInfo#ADAPTER"
    )
    public final VipUserInfo hVipUserInfo;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlivekid.protocol.pb.getvipinfo.VipUserInfo#ADAPTER"
    )
    public final VipUserInfo penguinUserInfo;

    public GetVipInfoReply(String openID, VipUserInfo hVipUserInfo, VipUserInfo penguinUserInfo) {
        this(openID, hVipUserInfo, penguinUserInfo, ByteString.EMPTY);
    }

    public GetVipInfoReply(String openID, VipUserInfo hVipUserInfo, VipUserInfo penguinUserInfo, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.openID = openID;
        this.hVipUserInfo = hVipUserInfo;
        this.penguinUserInfo = penguinUserInfo;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.openID = openID;
        builder.hVipUserInfo = hVipUserInfo;
        builder.penguinUserInfo = penguinUserInfo;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetVipInfoReply)) return false;
        GetVipInfoReply o = (GetVipInfoReply) other;
        // Unknown bytes count toward equality, so two replies with identical known fields differ
        // if one carries extra unrecognized tags; nested messages compare through their own
        // equals.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(openID, o.openID)
                && Internal.equals(hVipUserInfo, o.hVipUserInfo)
                && Internal.equals(penguinUserInfo, o.penguinUserInfo);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with zero meaning not yet computed; each
        // nested VipUserInfo hash folds in at multiplier 37, the same way the string does.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (openID != null ? openID.hashCode() : 0);
            result = result * 37 + (hVipUserInfo != null ? hVipUserInfo.hashCode() : 0);
            result = result * 37 + (penguinUserInfo != null ? penguinUserInfo.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (openID != null) builder.append(", openID=").append(openID);
        if (hVipUserInfo != null) builder.append(", hVipUserInfo=").append(hVipUserInfo);
        if (penguinUserInfo != null) builder.append(", penguinUserInfo=").append(penguinUserInfo);
        // Each appended field begins with the two-character ", " separator that the 0 to 2 range
        // passed here covers; nested messages print through their own toString.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetVipInfoReply{", '}');
    }

    public static final class Builder extends Message.Builder<GetVipInfoReply, Builder> {
        public String openID;

        public VipUserInfo hVipUserInfo;

        public VipUserInfo penguinUserInfo;

        public Builder() {
        }

        public Builder openID(String openID) {
            this.openID = openID;
            return this;
        }

        public Builder hVipUserInfo(VipUserInfo hVipUserInfo) {
            this.hVipUserInfo = hVipUserInfo;
            return this;
        }

        public Builder penguinUserInfo(VipUserInfo penguinUserInfo) {
            this.penguinUserInfo = penguinUserInfo;
            return this;
        }

        @Override
        public GetVipInfoReply build() {
            return new GetVipInfoReply(openID, hVipUserInfo, penguinUserInfo, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetVipInfoReply extends ProtoAdapter<GetVipInfoReply> {
        ProtoAdapter_GetVipInfoReply() {
            super(FieldEncoding.LENGTH_DELIMITED, GetVipInfoReply.class);
        }

        @Override
        public int encodedSize(GetVipInfoReply value) {
            // Must agree with encode: a nested field's size includes its tag key, its length
            // prefix and the nested message's own encodedSize.
            return (value.openID != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.openID) : 0)
                    + (value.hVipUserInfo != null ? VipUserInfo.ADAPTER.encodedSizeWithTag(2, value.hVipUserInfo) : 0)
                    + (value.penguinUserInfo != null ? VipUserInfo.ADAPTER.encodedSizeWithTag(3, value.penguinUserInfo) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetVipInfoReply value) throws IOException {
            if (value.openID != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.openID);
            if (value.hVipUserInfo != null) VipUserInfo.ADAPTER.encodeWithTag(writer, 2, value.hVipUserInfo);
            if (value.penguinUserInfo != null) VipUserInfo.ADAPTER.encodeWithTag(writer, 3, value.penguinUserInfo);
            // Unknown fields are written last, after all known tags, so the byte order of a
            // re-encoded reply may differ from what was decoded even when the contents match.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetVipInfoReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag returns -1 at the end of this message; a repeated nested tag
            // replaces the earlier value in the builder rather than merging into it.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.openID(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.hVipUserInfo(VipUserInfo.ADAPTER.decode(reader)); break;
                    case 3: builder.penguinUserInfo(VipUserInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // Unrecognized tags are read by their raw wire encoding and kept in the
                        // builder so they can be re-encoded later.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GetVipInfoReply redact(GetVipInfoReply value) {
            Builder builder = value.newBuilder();
            // Redaction recurses into each nested message that is present, so VipUserInfo's own
            // redaction applies, and then drops unknown fields at this level.
            if (builder.hVipUserInfo != null) builder.hVipUserInfo = VipUserInfo.ADAPTER.redact(builder.hVipUserInfo);
            if (builder.penguinUserInfo != null) builder.penguinUserInfo = VipUserInfo.ADAPTER.redact(builder.penguinUserInfo);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
