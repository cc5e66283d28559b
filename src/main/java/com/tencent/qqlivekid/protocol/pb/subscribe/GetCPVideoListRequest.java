/*
 * Carries a paged request as an immutable Wire protobuf message with a string vcuid (tag 1), a
 * page number (tag 2) and a page size (tag 3). Callers fill the Builder and call build(). The
 * nested adapter sizes, writes and reads the message, and its decode loop feeds the same Builder.
 * Every field is optional: a null value is left off the wire, and decoding input that lacks a tag
 * leaves that field null rather than applying a default. Tags this class does not know survive a
 * decode-then-encode round trip as unknown fields.
 */
package com.tencent.qqlivekid.protocol.pb.subscribe;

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

public final class GetCPVideoListRequest extends Message<GetCPVideoListRequest, GetCPVideoListRequest.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<GetCPVideoListRequest> ADAPTER = new ProtoAdapter_GetCPVideoListRequest();

    public static final String DEFAULT_VCUID = "";

    public static final Integer DEFAULT_PAGE = 0;

    public static final Integer DEFAULT_PAGE_SIZE = 0;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String vcuid;

    /**
     * 页码
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer page;

    /**
     * 页长
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 3
    )
    public final Integer page_size;

    public GetCPVideoListRequest(String vcuid, Integer page, Integer page_size) {
        this(vcuid, page, page_size, ByteString.EMPTY);
    }

    /**
     * Fields are stored as given with no range checks, so a null, zero or negative page or
     * page_size reaches the wire unchanged.
     */
    public GetCPVideoListRequest(String vcuid, Integer page, Integer page_size, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.vcuid = vcuid;
        this.page = page;
        this.page_size = page_size;
    }

    /**
     * The new builder starts from this message's values and unknown fields. Changing the builder
     * does not affect this message.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.vcuid = vcuid;
        builder.page = page;
        builder.page_size = page_size;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetCPVideoListRequest)) return false;
        GetCPVideoListRequest o = (GetCPVideoListRequest) other;
        // Unknown fields take part in equality, so a request decoded with an extra tag is not
        // equal to one built with the same three values.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(vcuid, o.vcuid)
                && Internal.equals(page, o.page)
                && Internal.equals(page_size, o.page_size);
    }

    @Override
    public int hashCode() {
        // Uses the hash cached in Message's hashCode field, where 0 means not yet computed. The
        // three fields are folded in with multiplier 37, and a null field counts as 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (vcuid != null ? vcuid.hashCode() : 0);
            result = result * 37 + (page != null ? page.hashCode() : 0);
            result = result * 37 + (page_size != null ? page_size.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (vcuid != null) builder.append(", vcuid=").append(vcuid);
        if (page != null) builder.append(", page=").append(page);
        if (page_size != null) builder.append(", page_size=").append(page_size);
        // Only non-null fields were appended, each with a leading comma and space. LogStringUtil
        // receives the builder together with the prefix and closing character.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetCPVideoListRequest{", '}');
    }

    public static final class Builder extends Message.Builder<GetCPVideoListRequest, Builder> {
        public String vcuid;

        public Integer page;

        public Integer page_size;

        public Builder() {
        }

        public Builder vcuid(String vcuid) {
            this.vcuid = vcuid;
            return this;
        }

        /**
         * 页码
         */
        public Builder page(Integer page) {
            this.page = page;
            return this;
        }

        /**
         * 页长
         */
        public Builder page_size(Integer page_size) {
            this.page_size = page_size;
            return this;
        }

        @Override
        public GetCPVideoListRequest build() {
            // Copies the builder's current values and collected unknown fields into a new
            // immutable request, with no validation.
            return new GetCPVideoListRequest(vcuid, page, page_size, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetCPVideoListRequest extends ProtoAdapter<GetCPVideoListRequest> {
        ProtoAdapter_GetCPVideoListRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetCPVideoListRequest.class);
        }

        @Override
        public int encodedSize(GetCPVideoListRequest value) {
            // Example: vcuid "abc", page 2 and page_size 20 give 5 bytes (tag, length, three UTF-8
            // bytes) plus 2 plus 2, 9 in total. A negative INT32 is sign-extended to a 10-byte
            // varint, so page=-1 alone costs 11 bytes.
            return (value.vcuid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.vcuid) : 0)
                    + (value.page != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.page) : 0)
                    + (value.page_size != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.page_size) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetCPVideoListRequest value) throws IOException {
            // Writes the fields in tag order, skipping nulls, then the raw unknown-field bytes.
            // This must match encodedSize byte for byte.
            if (value.vcuid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vcuid);
            if (value.page != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.page);
            if (value.page_size != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.page_size);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetCPVideoListRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once the message bounds recorded by beginMessage are used up. A
            // tag seen twice overwrites the earlier value.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.vcuid(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.page(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.page_size(ProtoAdapter.INT32.decode(reader)); break;
                    // Unrecognized tags are read with the raw adapter for their wire type and kept
                    // on the builder, so they are re-encoded later.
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
        public GetCPVideoListRequest redact(GetCPVideoListRequest value) {
            // No field is marked for redaction, so redaction only drops unknown fields and keeps
            // vcuid, page and page_size.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
