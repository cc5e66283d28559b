/*
 * Holds a paging request as an immutable Wire protobuf message with two optional int32 fields,
 * page (tag 1) and size (tag 2). Instances come from Builder or the constructors. The nested
 * adapter turns them to and from protobuf bytes and keeps tags it does not know as unknown fields,
 * so decoding and then encoding returns those tags too. newBuilder copies an instance back into a
 * Builder, and redact uses that path to make a copy without the unknown fields.
 */
package com.tencent.qqlivekid.protocol.pb.xqe_game_work_read;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GetWorkReportListRequest extends Message<GetWorkReportListRequest, GetWorkReportListRequest.Builder> {
    public static final ProtoAdapter<GetWorkReportListRequest> ADAPTER = new ProtoAdapter_GetWorkReportListRequest();

    /**
     * build() passes page through as set, so an unset page stays null rather than taking this
     * value, and the adapter then writes no bytes for it.
     */
    public static final Integer DEFAULT_PAGE = 0;

    public static final Integer DEFAULT_SIZE = 0;
    private static final long serialVersionUID = 0L;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer page;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer size;

    public GetWorkReportListRequest(Integer page, Integer size) {
        this(page, size, ByteString.EMPTY);
    }

    public boolean equals(Object other) {
        boolean result = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetWorkReportListRequest)) {
            return false;
        }
        GetWorkReportListRequest getWorkReportListRequest = (GetWorkReportListRequest) other;
        // Two requests are equal only when their unknown fields and both nullable fields match;
        // Internal.equals treats two nulls as equal.
        if (!unknownFields().equals(getWorkReportListRequest.unknownFields()) || !Internal.equals(this.page, getWorkReportListRequest.page) || !Internal.equals(this.size, getWorkReportListRequest.size)) {
            result = false;
        }
        return result;
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // hash that really comes out as 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // With unknown-field hash U, page 3 and size 10 the result is ((U*37)+3)*37+10, since an
        // Integer hashes to its own value; a null field adds 0.
        result = ((unknownFields().hashCode() * 37) + (this.page != null ? this.page.hashCode() : 0)) * 37;
        Integer size = this.size;
        result = result + (size != null ? size.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        // Each set field is appended with a leading ", " and the first two characters are then
        // replaced by the class prefix, giving GetWorkReportListRequest{page=3, size=10}; with no
        // field set the builder is empty, replace clamps its end to 0, and the result is
        // GetWorkReportListRequest{}.
        StringBuilder sb = new StringBuilder();
        if (this.page != null) {
            sb.append(", page=");
            sb.append(this.page);
        }
        if (this.size != null) {
            sb.append(", size=");
            sb.append(this.size);
        }
        StringBuilder replace = sb.replace(0, 2, "GetWorkReportListRequest{");
        replace.append('}');
        return replace.toString();
    }

    public GetWorkReportListRequest(Integer page, Integer size, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.page = page;
        this.size = size;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.page = this.page;
        builder.size = this.size;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    private static final class ProtoAdapter_GetWorkReportListRequest extends ProtoAdapter<GetWorkReportListRequest> {
        ProtoAdapter_GetWorkReportListRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetWorkReportListRequest.class);
        }

        public GetWorkReportListRequest decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                // nextTag returns -1 at the end of this message; tag 1 fills page, tag 2 fills
                // size, and any other tag is read raw with its wire encoding and kept as an
                // unknown field.
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
                    if (nextTag != 1) {
                        if (nextTag != 2) {
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        } else {
                            builder.size(ProtoAdapter.INT32.decode(protoReader));
                        }
                    } else {
                        builder.page(ProtoAdapter.INT32.decode(protoReader));
                    }
                } else {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
            }
        }

        public void encode(ProtoWriter protoWriter, GetWorkReportListRequest getWorkReportListRequest) throws IOException {
            if (getWorkReportListRequest.page != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 1, getWorkReportListRequest.page);
            }
            if (getWorkReportListRequest.size != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 2, getWorkReportListRequest.size);
            }
            // Unknown fields are written after the known ones, so bytes decoded with extra tags
            // are re-emitted with them.
            protoWriter.writeBytes(getWorkReportListRequest.unknownFields());
        }

        public int encodedSize(GetWorkReportListRequest getWorkReportListRequest) {
            int size;
            if (getWorkReportListRequest.page != null) {
                size = ProtoAdapter.INT32.encodedSizeWithTag(1, getWorkReportListRequest.page);
            } else {
                size = 0;
            }
            if (getWorkReportListRequest.size != null) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(2, getWorkReportListRequest.size);
            }
            // Must add up to exactly the bytes encode writes, because Wire uses it as the length
            // prefix when this message is nested; null fields count 0.
            return size + getWorkReportListRequest.unknownFields().size();
        }

        /**
         * Returns a copy with the unknown fields dropped; page and size are kept unchanged.
         */
        public GetWorkReportListRequest redact(GetWorkReportListRequest getWorkReportListRequest) {
            Builder newBuilder = getWorkReportListRequest.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * Mutable collector of field values; setters return this for chaining, and build() snapshots
     * the current values plus any unknown fields added through the base builder.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<GetWorkReportListRequest, Builder> {
        public Integer page;

        public Integer size;

        public Builder page(Integer page) {
            this.page = page;
            return this;
        }

        public Builder size(Integer size) {
            this.size = size;
            return this;
        }

        public GetWorkReportListRequest build() {
            return new GetWorkReportListRequest(this.page, this.size, super.buildUnknownFields());
        }
    }
}
