/*
 * Defines a Wire protobuf message with one repeated field, tag 1, holding EnvInfo entries, plus
 * unrecognized fields kept as raw bytes. The nested adapter decodes bytes into a Builder and then
 * an immutable message, and encodes the list followed by those kept bytes. newBuilder and build
 * move data between the immutable message and the mutable Builder, and equality and hashing cover
 * both the list and the unknown fields.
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
import java.util.List;

import okio.ByteString;

public final class GetEnvListResponse extends Message<GetEnvListResponse, GetEnvListResponse.Builder> {
    public static final ProtoAdapter<GetEnvListResponse> ADAPTER = new ProtoAdapter_GetEnvListResponse();

    private static final long serialVersionUID = 0L;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.EnvInfo#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
    public final List<EnvInfo> lists;

    public GetEnvListResponse(List<EnvInfo> lists) {
        this(lists, ByteString.EMPTY);
    }

    public GetEnvListResponse(List<EnvInfo> lists, ByteString byteString) {
        super(ADAPTER, byteString);
        // Keeps an immutable copy, so later edits to the list handed in here, for example by a
        // Builder, do not reach this message.
        this.lists = Internal.immutableCopyOf("lists", lists);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The Builder gets a mutable copy, so changes made through it leave this message
        // unchanged.
        builder.lists = Internal.copyOf("lists", this.lists);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetEnvListResponse)) {
            return false;
        }
        GetEnvListResponse o = (GetEnvListResponse) other;
        return unknownFields().equals(o.unknownFields()) && this.lists.equals(o.lists);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // message whose real hash is 0 is recomputed on every call. Example: an unknown-field hash
        // of 1 and a list hash of 2 give 1*37+2 = 39.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = (unknownFields().hashCode() * 37) + this.lists.hashCode();
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Each present field is written with a leading ", ", and the helper is given offsets 0 and
        // 2, the span of that first separator, together with the class prefix and the closing
        // brace.
        if (!this.lists.isEmpty()) {
            sb.append(", lists=");
            sb.append(this.lists);
        }
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "GetEnvListResponse{", '}');
    }

    public static final class Builder extends Message.Builder<GetEnvListResponse, Builder> {
        public List<EnvInfo> lists = Internal.newMutableList();

        @Override
        public GetEnvListResponse build() {
            return new GetEnvListResponse(this.lists, super.buildUnknownFields());
        }

        public Builder lists(List<EnvInfo> lists) {
            // Rejects null elements but stores the caller's list itself; a copy is made only when
            // build calls the constructor.
            Internal.checkElementsNotNull(lists);
            this.lists = lists;
            return this;
        }
    }

    private static final class ProtoAdapter_GetEnvListResponse extends ProtoAdapter<GetEnvListResponse> {
        ProtoAdapter_GetEnvListResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, GetEnvListResponse.class);
        }

        @Override
        public GetEnvListResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                // nextTag returns -1 at the end of this message. Each tag-1 record appends one
                // EnvInfo, so the list keeps wire order. Any other tag is read with the raw
                // adapter for its encoding and kept as an unknown field, so it is written back out
                // on re-encode.
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.lists.add(EnvInfo.ADAPTER.decode(reader));
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, GetEnvListResponse value) throws IOException {
            // Writes one tagged record per element and nothing for an empty list; encodedSize must
            // add up exactly these parts.
            EnvInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.lists);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(GetEnvListResponse value) {
            return EnvInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.lists) + value.unknownFields().size();
        }

        @Override
        public GetEnvListResponse redact(GetEnvListResponse value) {
            Builder builder = value.newBuilder();
            // Each EnvInfo is redacted through its own adapter, and then unknown fields are
            // dropped.
            Internal.redactElements(builder.lists, EnvInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
