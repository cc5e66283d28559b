/*
 * Carries a request with one optional string, cid, under tag 1, together with its Builder and
 * protobuf adapter. The adapter writes cid only when it is non-null, followed by any unknown
 * fields. Decoding fills a Builder tag by tag and keeps unrecognized tags, so a re-encoded request
 * carries them along.
 */
package com.tencent.qqlivekid.protocol.pb.xqeChannel;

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

public final class RelatedModuleRequest extends Message<RelatedModuleRequest, RelatedModuleRequest.Builder> {
    public static final ProtoAdapter<RelatedModuleRequest> ADAPTER = new ProtoAdapter_RelatedModuleRequest();

    private static final long serialVersionUID = 0L;

    /**
     * This default is not applied anywhere here. A request built without a cid keeps null and is
     * sent with no tag 1 at all, rather than with an empty string.
     */
    public static final String DEFAULT_CID = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String cid;

    public RelatedModuleRequest(String cid) {
        this(cid, ByteString.EMPTY);
    }

    /**
     * cid is stored as given, and null is allowed; unknownFields come last in the encoded bytes.
     */
    public RelatedModuleRequest(String cid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.cid = cid;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.cid = cid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RelatedModuleRequest)) return false;
        RelatedModuleRequest o = (RelatedModuleRequest) other;
        // Equality requires a null-safe match of cid and equal unknown fields.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(cid, o.cid);
    }

    @Override
    public int hashCode() {
        // Cached after the first call, with 0 meaning not yet computed. With an unknown hash h,
        // the result is h*37 plus the hash of cid, or just h*37 when cid is null; h = 1 with no
        // cid gives 37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (cid != null ? cid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // A null cid appends nothing, so no "cid=null" text ever appears.
        if (cid != null) builder.append(", cid=").append(cid);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "RelatedModuleRequest{", '}');
    }

    public static final class Builder extends Message.Builder<RelatedModuleRequest, Builder> {
        public String cid;

        public Builder() {
        }

        public Builder cid(String cid) {
            this.cid = cid;
            return this;
        }

        @Override
        public RelatedModuleRequest build() {
            return new RelatedModuleRequest(cid, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RelatedModuleRequest extends ProtoAdapter<RelatedModuleRequest> {
        ProtoAdapter_RelatedModuleRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, RelatedModuleRequest.class);
        }

        @Override
        public int encodedSize(RelatedModuleRequest value) {
            // Must match encode, where tag 1 counts only when cid is non-null. A cid of "ab" costs
            // 4 bytes (tag, length, two characters), and an empty cid is still written at 2 bytes.
            return (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.cid) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RelatedModuleRequest value) throws IOException {
            if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cid);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RelatedModuleRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A repeated tag 1 overwrites the earlier one, so the last cid in the bytes is
                    // kept.
                    case 1: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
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
        public RelatedModuleRequest redact(RelatedModuleRequest value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
