/*
 * Defines a response message that carries one optional int32 status at tag 1, plus any unknown
 * fields kept from decoding. The adapter reads tag 1 into the Builder and keeps every other tag as
 * an unknown field. When writing, it puts status first and the unknown bytes after it, and
 * encodedSize must add up exactly what encode writes. Instances are immutable and change only by
 * copying through newBuilder, editing the Builder and calling build.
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

import okio.ByteString;

public final class ResGetJoinAlertStatus extends Message<ResGetJoinAlertStatus, ResGetJoinAlertStatus.Builder> {
    private static final long serialVersionUID = 0;
    public static final ProtoAdapter<ResGetJoinAlertStatus> ADAPTER = new ProtoAdapter_ResGetJoinAlertStatus();
    /**
     * If status is absent on the wire it decodes as null; neither decode nor build substitutes
     * this constant.
     */
    public static final Integer DEFAULT_STATUS = Integer.valueOf(0);
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer status;

    private static final class ProtoAdapter_ResGetJoinAlertStatus extends ProtoAdapter<ResGetJoinAlertStatus> {
        ProtoAdapter_ResGetJoinAlertStatus() {
            super(FieldEncoding.LENGTH_DELIMITED, ResGetJoinAlertStatus.class);
        }

        @Override
        public int encodedSize(ResGetJoinAlertStatus value) {
            Integer status = value.status;
            // Example: status 5 costs one tag byte plus one varint byte, 2 in total. A negative
            // status is sign-extended to a 10-byte varint, 11 in total. A null status adds
            // nothing.
            return value.unknownFields().size() + (status != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, status) : 0);
        }

        @Override
        public void encode(ProtoWriter writer, ResGetJoinAlertStatus value) throws IOException {
            Integer status = value.status;
            // A null status is left off the wire entirely, so it round-trips as null rather than
            // 0.
            if (status != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, status);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ResGetJoinAlertStatus redact(ResGetJoinAlertStatus value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are dropped; status survives because its WireField annotation
            // does not mark it as redacted.
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public ResGetJoinAlertStatus decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // Unrecognised tags are preserved with their wire encoding, so re-encoding
                    // passes them through untouched.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // If tag 1 occurs more than once, each read overwrites the previous one, so
                    // the last value wins.
                    builder.status(ProtoAdapter.INT32.decode(reader));
                }
            }
        }
    }

    public static final class Builder extends Message.Builder<ResGetJoinAlertStatus, Builder> {
        public Integer status;

        public Builder status(Integer status) {
            this.status = status;
            return this;
        }

        @Override
        public ResGetJoinAlertStatus build() {
            return new ResGetJoinAlertStatus(this.status, super.buildUnknownFields());
        }
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.status = this.status;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ResGetJoinAlertStatus)) {
            return false;
        }
        ResGetJoinAlertStatus o = (ResGetJoinAlertStatus) other;
        // Status is compared null-safely through Internal.equals, so two null statuses match, and
        // the unknown bytes must also be identical.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.status, o.status)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // This hashCode field is the cache inherited from Message. 0 means not yet computed, so a
        // hash that really is 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Example: status 5 gives unknownFields().hashCode() * 37 + 5, since an Integer hashes to
        // its own value.
        result = (unknownFields().hashCode() * 37) + (this.status != null ? this.status.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // A null status is omitted, which leaves the result as ResGetJoinAlertStatus{}.
        if (this.status != null) {
            sb.append(", status=");
            sb.append(this.status);
        }
        // drops the leading ", " and wraps the fields in the message name and braces
        sb.replace(0, 2, "ResGetJoinAlertStatus{").append('}');
        return sb.toString();
    }

    public ResGetJoinAlertStatus(Integer status) {
        // Convenience constructor that gives the message no unknown fields.
        this(status, ByteString.EMPTY);
    }

    public ResGetJoinAlertStatus(Integer status, ByteString byteString) {
        super(ADAPTER, byteString);
        this.status = status;
    }
}
