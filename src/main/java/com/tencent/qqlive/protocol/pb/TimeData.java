/*
 * Carries three unsigned 64-bit protobuf values (tags 1–3) as an immutable message. A nested
 * adapter sizes, writes and reads the message, and a Builder collects decoded fields until build()
 * freezes them. The fields are boxed Longs, so absence is null and distinct from 0. The adapter
 * writes only non-null fields, then appends any unknown-field bytes kept from decoding, and
 * newBuilder() copies fields and unknown fields back out to build a changed copy.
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

public final class TimeData extends Message<TimeData, TimeData.Builder> {
    private static final long serialVersionUID = 0L;
    public static final ProtoAdapter<TimeData> ADAPTER = new ProtoAdapter_TimeData();
    /**
     * No shown code substitutes these zero defaults. An unset field stays null, and equals treats
     * null and 0 as different values.
     */
    public static final Long DEFAULT_START_TIME = 0L;
    public static final Long DEFAULT_END_TIME = 0L;
    public static final Long DEFAULT_SERVER_TIME = 0L;
    /**
     * Read and written as UINT64 into a signed Java long, so a wire value above Long.MAX_VALUE
     * shows up here as a negative number.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 1)
    public final Long start_time;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 2)
    public final Long end_time;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 3)
    public final Long server_time;

    public TimeData(Long start_time, Long end_time, Long server_time) {
        this(start_time, end_time, server_time, ByteString.EMPTY);
    }

    public TimeData(Long start_time, Long end_time, Long server_time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.start_time = start_time;
        this.end_time = end_time;
        this.server_time = server_time;
    }

    public TimeData.Builder newBuilder() {
        TimeData.Builder builder = new TimeData.Builder();
        builder.start_time = this.start_time;
        builder.end_time = this.end_time;
        builder.server_time = this.server_time;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof TimeData)) {
            return false;
        } else {
            TimeData o = (TimeData) other;
            // True only when the unknown fields and all three Longs match, with null matching only
            // null.
            return !(!this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.start_time, o.start_time) || !Internal.equals(this.end_time, o.end_time) || !Internal.equals(this.server_time, o.server_time));
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Cached in the inherited hashCode field, where 0 means not yet computed. Each Long
            // contributes its Long.hashCode, and the running total is multiplied by 37 before each
            // field is added, so field order matters.
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.start_time != null ? this.start_time.hashCode() : 0);
            result = result * 37 + (this.end_time != null ? this.end_time.hashCode() : 0);
            result = result * 37 + (this.server_time != null ? this.server_time.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null fields appear, each behind ", ". The call at the end receives positions 0
        // and 2, which cover the first separator, together with the prefix and the closing brace.
        if (this.start_time != null) {
            builder.append(", start_time=");
            builder.append(this.start_time);
        }

        if (this.end_time != null) {
            builder.append(", end_time=");
            builder.append(this.end_time);
        }

        if (this.server_time != null) {
            builder.append(", server_time=");
            builder.append(this.server_time);
        }

        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "TimeData{", '}');
    }

    private static final class ProtoAdapter_TimeData extends ProtoAdapter<TimeData> {
        ProtoAdapter_TimeData() {
            super(FieldEncoding.LENGTH_DELIMITED, TimeData.class);
        }

        public int encodedSize(TimeData value) {
            // A set field counts even when it is 0: start_time = 0 takes one tag byte and one
            // varint byte, 2 bytes, while a null field adds nothing. This total must match what
            // encode writes.
            return (value.start_time != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.start_time) : 0) + (value.end_time != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.end_time) : 0) + (value.server_time != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.server_time) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, TimeData value) throws IOException {
            if (value.start_time != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.start_time);
            }

            if (value.end_time != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.end_time);
            }

            if (value.server_time != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.server_time);
            }

            // Unknown fields are written last, after the known ones, so a decoded message
            // re-encodes with everything it was given.
            writer.writeBytes(value.unknownFields());
        }

        public TimeData decode(ProtoReader reader) throws IOException {
            TimeData.Builder builder = new TimeData.Builder();
            long token = reader.beginMessage();

            while (true) {
                while (true) {
                    // -1 marks the end of this message. endMessage must receive the token from
                    // beginMessage so nested reading stays in step. A tag seen twice overwrites
                    // the earlier value through the setter.
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    switch (tag) {
                        case 1:
                            builder.start_time(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 2:
                            builder.end_time(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 3:
                            builder.server_time(ProtoAdapter.UINT64.decode(reader));
                            break;
                        default:
                            // Other tags are decoded by their own wire encoding and kept as
                            // unknown fields instead of being dropped.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
        }

        public TimeData redact(TimeData value) {
            // Redaction here only removes unknown fields, and the three times are kept as they
            // are.
            TimeData.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }


    public static final class Builder extends com.squareup.wire.Message.Builder<TimeData, TimeData.Builder> {
        public Long start_time;
        public Long end_time;
        public Long server_time;

        public Builder() {
        }

        public TimeData.Builder start_time(Long start_time) {
            this.start_time = start_time;
            return this;
        }

        public TimeData.Builder end_time(Long end_time) {
            this.end_time = end_time;
            return this;
        }

        public TimeData.Builder server_time(Long server_time) {
            this.server_time = server_time;
            return this;
        }

        public TimeData build() {
            return new TimeData(this.start_time, this.end_time, this.server_time, super.buildUnknownFields());
        }
    }
}
