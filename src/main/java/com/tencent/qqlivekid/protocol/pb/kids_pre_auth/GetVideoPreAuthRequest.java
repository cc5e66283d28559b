/*
 * Carries a video pre-auth request as an immutable Wire protobuf message with two string ids, cid
 * (tag 1) and vid (tag 2), and an int32 platform (tag 3). The nested adapter encodes and decodes
 * it. Its decode fills a Builder whose build() makes the instance, and newBuilder() goes the other
 * way. Every field may be null: a null field is left off the wire, and a field missing from the
 * input stays null. Unrecognized tags are kept as unknown fields and written back on encode.
 */
package com.tencent.qqlivekid.protocol.pb.kids_pre_auth;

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

public final class GetVideoPreAuthRequest extends Message<GetVideoPreAuthRequest, GetVideoPreAuthRequest.Builder> {
    public static final ProtoAdapter<GetVideoPreAuthRequest> ADAPTER = new ProtoAdapter_GetVideoPreAuthRequest();
    private static final long serialVersionUID = 0;
    /**
     * These defaults are not applied here; a missing cid, vid or platform stays null.
     */
    public static final String DEFAULT_CID = "";
    public static final Integer DEFAULT_PLATFORM = Integer.valueOf(0);
    public static final String DEFAULT_VID = "";
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String cid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String vid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
    public final Integer platform;

    public GetVideoPreAuthRequest(String cid, String vid, Integer platform) {
        this(cid, vid, platform, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of tags this code does not know; build() and decode pass
     * them in so that re-encoding keeps them.
     */
    public GetVideoPreAuthRequest(String cid, String vid, Integer platform, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.cid = cid;
        this.vid = vid;
        this.platform = platform;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.cid = this.cid;
        builder.vid = this.vid;
        builder.platform = this.platform;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetVideoPreAuthRequest)) {
            return false;
        }
        GetVideoPreAuthRequest o = (GetVideoPreAuthRequest) other;
        // Unknown bytes must match too, so two requests with the same cid, vid and platform but
        // different extra tags are not equal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.cid, o.cid) && Internal.equals(this.vid, o.vid) && Internal.equals(this.platform, o.platform)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = 0;
        // Cached in Message's hashCode field, where 0 means not computed yet, so a true hash of 0
        // is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int result2 = unknownFields().hashCode();
        // Computes ((u*37 + cid)*37 + vid)*37 + platform, where u is the unknown-field hash and a
        // null field counts as 0; int overflow simply wraps.
        int result3 = (((((result2 * 37) + (this.cid != null ? this.cid.hashCode() : 0)) * 37) + (this.vid != null ? this.vid.hashCode() : 0)) * 37);
        if (this.platform != null) {
            i = this.platform.hashCode();
        }
        result = result3 + i;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        // Only non-null fields are listed, each piece starting with ", "; LogStringUtil combines
        // them with the class-name prefix and the closing brace.
        StringBuilder builder = new StringBuilder();
        if (this.cid != null) {
            builder.append(", cid=");
            builder.append(this.cid);
        }
        if (this.vid != null) {
            builder.append(", vid=");
            builder.append(this.vid);
        }
        if (this.platform != null) {
            builder.append(", platform=");
            builder.append(this.platform);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetVideoPreAuthRequest{", '}');
    }

    private static final class ProtoAdapter_GetVideoPreAuthRequest extends ProtoAdapter<GetVideoPreAuthRequest> {
        ProtoAdapter_GetVideoPreAuthRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetVideoPreAuthRequest.class);
        }

        @Override
        public int encodedSize(GetVideoPreAuthRequest value) {
            // Must match what encode writes. Example: a request with only cid "ab" and no unknown
            // bytes gives 1 tag byte + 1 length byte + 2 data bytes = 4. Platform 3 adds 1 tag
            // byte + 1 varint byte = 2, while a negative platform takes 10 varint bytes as INT32.
            int i = 0;
            int encodedSizeWithTag = (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.cid) : 0) + (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.vid) : 0);
            if (value.platform != null) {
                i = ProtoAdapter.INT32.encodedSizeWithTag(3, value.platform);
            }
            return encodedSizeWithTag + i + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetVideoPreAuthRequest value) throws IOException {
            // Fields are written in tag order, skipping nulls; the unknown bytes follow last.
            if (value.cid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cid);
            }
            if (value.vid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.vid);
            }
            if (value.platform != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.platform);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetVideoPreAuthRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // -1 marks the end of this message's bytes; endMessage with the token from
                // beginMessage closes the message before the builder is built.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                switch (tag) {
                    case 1:
                        builder.cid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.vid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        // A tag that appears more than once overwrites the earlier value, so the
                        // last one read wins.
                        builder.platform(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // Unrecognized tags are kept in raw wire form, so a decode-then-encode
                        // round trip does not lose them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        @Override
        public GetVideoPreAuthRequest redact(GetVideoPreAuthRequest value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<GetVideoPreAuthRequest, Builder> {
        public String cid;
        public Integer platform;
        public String vid;

        public Builder cid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder platform(Integer platform) {
            this.platform = platform;
            return this;
        }

        @Override
        public GetVideoPreAuthRequest build() {
            // Unknown fields added through the builder are turned into bytes and passed to the
            // constructor.
            return new GetVideoPreAuthRequest(this.cid, this.vid, this.platform, super.buildUnknownFields());
        }
    }
}
