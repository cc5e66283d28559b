/*
 * Holds an immutable protobuf message with six optional fields: a refresh type enum, a 32-bit
 * integer, two 64-bit integers, an event type enum and a boolean. The nested adapter, exposed as
 * ADAPTER, moves it to and from wire bytes. Decoding fills a Builder tag by tag and then builds
 * the instance, while newBuilder copies an instance back into a builder for editing. Tag 5 belongs
 * to no known field. Absent fields stay null, and unrecognized tags are kept as raw bytes that
 * encode appends after the known fields.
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

public final class PullRefreshConfigInfo extends Message<PullRefreshConfigInfo, PullRefreshConfigInfo.Builder> {
    public static final ProtoAdapter<PullRefreshConfigInfo> ADAPTER;
    private static final long serialVersionUID = 0;
    /**
     * Decode and build never apply these values: an absent field stays null, so a reader that
     * wants the default has to substitute it.
     */
    public static final PullRefreshType DEFAULT_PULL_REFRESH_TYPE = PullRefreshType.PULL_REFRESH_TYPE_UNKNOWN;
    public static final Integer DEFAULT_REFRESH_EXPAND_TIME = 0;
    public static final Long DEFAULT_START_TIME = 0L;
    public static final Long DEFAULT_END_TIME = 0L;
    public static final PullRefreshEventType DEFAULT_PULL_REFRESH_EVENT_TYPE = PullRefreshEventType.PULL_REFRESH_EVENT_TYPE_UNKNOWN;
    public static final Boolean DEFAULT_CAN_EXPAND = Boolean.valueOf(false);
    /**
     * These tag numbers must stay in step with the literals in encodedSize, encode and decode,
     * which use those numbers directly rather than reading the annotations.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.PullRefreshType#ADAPTER", tag = 1)
    public final PullRefreshType pull_refresh_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer refresh_expand_time;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 3)
    public final Long start_time;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 4)
    public final Long end_time;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.PullRefreshEventType#ADAPTER", tag = 6)
    public final PullRefreshEventType pull_refresh_event_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 7)
    public final Boolean can_expand;
    private static final class ProtoAdapter_PullRefreshConfigInfo extends ProtoAdapter<PullRefreshConfigInfo> {
        ProtoAdapter_PullRefreshConfigInfo() {
            // LENGTH_DELIMITED means that when this message is nested in another, it is written as
            // a length prefix (taken from encodedSize) followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, PullRefreshConfigInfo.class);
        }
        
        @Override
        public int encodedSize(final PullRefreshConfigInfo value) {
            // Must agree exactly with encode, since an enclosing message writes this total as the
            // length prefix. Null fields add nothing, so an instance with every field null and no
            // unknown bytes sizes to 0. Examples: can_expand = true costs 2 bytes (key 7<<3 = 56,
            // value 1). start_time = 300 costs 3 bytes (one key byte plus two varint bytes). A
            // negative start_time costs 11 bytes, because protobuf writes negative int64 as a
            // ten-byte varint.
            return (value.pull_refresh_type != null ? PullRefreshType.ADAPTER.encodedSizeWithTag(1, value.pull_refresh_type) : 0) + (value.refresh_expand_time != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.refresh_expand_time) : 0) + (value.start_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.start_time) : 0) + (value.end_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.end_time) : 0) + (value.pull_refresh_event_type != null ? PullRefreshEventType.ADAPTER.encodedSizeWithTag(6, value.pull_refresh_event_type) : 0) + (value.can_expand != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.can_expand) : 0) + value.unknownFields().size();
        }
        
        @Override
        public void encode(final ProtoWriter writer, final PullRefreshConfigInfo value) throws IOException {
            // Fields are written in ascending tag order and skipped when null, so an absent field
            // occupies no bytes.
            if(value.pull_refresh_type != null) {
                PullRefreshType.ADAPTER.encodeWithTag(writer, 1, value.pull_refresh_type);
            }

            if(value.refresh_expand_time != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.refresh_expand_time);
            }

            if(value.start_time != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 3, value.start_time);
            }

            if(value.end_time != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 4, value.end_time);
            }

            if(value.pull_refresh_event_type != null) {
                PullRefreshEventType.ADAPTER.encodeWithTag(writer, 6, value.pull_refresh_event_type);
            }

            if(value.can_expand != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.can_expand);
            }

            // Retained unknown bytes, such as a tag 5 read earlier, go last, so their content
            // survives re-encoding but their original position does not.
            writer.writeBytes(value.unknownFields());
        }
        
        @Override
        public PullRefreshConfigInfo decode(final ProtoReader reader) throws IOException {
            PullRefreshConfigInfo.Builder builder = new PullRefreshConfigInfo.Builder();
            // beginMessage and the matching endMessage bracket this message's bytes; nextTag
            // returns -1 once they are consumed.
            long token = reader.beginMessage();
            while(true) {
                int tag = reader.nextTag();
                if(tag == -1) {
                    break;
                }
                // A repeated tag goes through its setter again, so the last occurrence in the
                // input wins.
                switch(tag) {
                    case 1: {
                        try {
                            builder.pull_refresh_type(PullRefreshType.ADAPTER.decode(reader));
                        }
                        catch(ProtoAdapter.EnumConstantNotFoundException e) {
                            // A refresh type number with no enum constant is kept as an unknown
                            // varint under tag 1, so decoding continues and the number is written
                            // back on re-encoding.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, ((long)e.value));
                        }
                        break;
                    }
                    case 2: {
                        builder.refresh_expand_time(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    case 3: {
                        builder.start_time(ProtoAdapter.INT64.decode(reader));
                        break;
                    }
                    case 4: {
                        builder.end_time(ProtoAdapter.INT64.decode(reader));
                        break;
                    }
                    // Unknown event-type numbers are preserved under tag 6 the same way. The break
                    // in each branch leaves the switch, just as a single break after the try
                    // would.
                    case 6: {
                        try {
                            builder.pull_refresh_event_type(PullRefreshEventType.ADAPTER.decode(reader));
                            break;
                        }
                        catch(ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, ((long)e.value));
                            break;
                        }
                    }
                    case 7: {
                        builder.can_expand(ProtoAdapter.BOOL.decode(reader));
                        break;
                    }
                    default: {
                        // Every other tag, including 5, is read using its own wire encoding and
                        // stored as an unknown field rather than rejected.
                        FieldEncoding encoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                        break;
                    }
                }
            }

            reader.endMessage(token);
            return builder.build();
        }
        
        @Override
        public PullRefreshConfigInfo redact(final PullRefreshConfigInfo value) {
            // There are no nested messages to redact, so the result keeps all six known fields and
            // only drops the unknown bytes.
            PullRefreshConfigInfo.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public PullRefreshConfigInfo(final PullRefreshType pull_refresh_type, final Integer refresh_expand_time, final Long start_time, final Long end_time, final PullRefreshEventType pull_refresh_event_type, final Boolean can_expand) {
        // Creates an instance with no unknown bytes.
        this(pull_refresh_type, refresh_expand_time, start_time, end_time, pull_refresh_event_type, can_expand, ByteString.EMPTY);
    }

    public PullRefreshConfigInfo(final PullRefreshType pull_refresh_type, final Integer refresh_expand_time, final Long start_time, final Long end_time, final PullRefreshEventType pull_refresh_event_type, final Boolean can_expand, final ByteString unknownFields) {
        super(PullRefreshConfigInfo.ADAPTER, unknownFields);
        this.pull_refresh_type = pull_refresh_type;
        this.refresh_expand_time = refresh_expand_time;
        this.start_time = start_time;
        this.end_time = end_time;
        this.pull_refresh_event_type = pull_refresh_event_type;
        this.can_expand = can_expand;
    }

    @Override
    public boolean equals(final Object other) {
        if(other == this) {
            return true;
        }
        if(!(other instanceof PullRefreshConfigInfo)) {
            return false;
        }
        PullRefreshConfigInfo that = (PullRefreshConfigInfo)other;
        // Unknown bytes take part in equality. A decoded message carrying an extra tag 5 is
        // therefore not equal to one built with the same six fields and no unknown bytes.
        return unknownFields().equals(that.unknownFields()) && Internal.equals(this.pull_refresh_type, that.pull_refresh_type) && Internal.equals(this.refresh_expand_time, that.refresh_expand_time) && Internal.equals(this.start_time, that.start_time) && Internal.equals(this.end_time, that.end_time) && Internal.equals(this.pull_refresh_event_type, that.pull_refresh_event_type) && Internal.equals(this.can_expand, that.can_expand);
    }
    
    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // true hash of 0 is recomputed on each call. The result is ((((((u*37 + t)*37 + x)*37 +
        // s)*37 + e)*37 + v)*37 + c, using the unknown-bytes hash and each field's hash (0 when
        // null), with int overflow wrapping. For example, can_expand = true contributes Boolean's
        // hash of 1231 as c.
        int result = this.hashCode;
        if(result == 0) {
            PullRefreshType refreshType = this.pull_refresh_type;
            int partial = (this.unknownFields().hashCode() * 37 + (refreshType != null ? refreshType.hashCode() : 0)) * 37;
            Integer expandTime = this.refresh_expand_time;
            int canExpandHash = 0;
            int combined = ((((partial + (expandTime != null ? expandTime.hashCode() : 0)) * 37 + (this.start_time != null ? this.start_time.hashCode() : 0)) * 37 + (this.end_time != null ? this.end_time.hashCode() : 0)) * 37 + (this.pull_refresh_event_type != null ? this.pull_refresh_event_type.hashCode() : 0)) * 37;
            if(this.can_expand != null) {
                canExpandHash = this.can_expand.hashCode();
            }

            result = combined + canExpandHash;
            this.hashCode = result;
        }

        return result;
    }
    
    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown bytes into a fresh builder. Because this instance's
        // fields are final, editing the builder never changes it.
        Builder builder = new Builder();
        builder.pull_refresh_type = this.pull_refresh_type;
        builder.refresh_expand_time = this.refresh_expand_time;
        builder.start_time = this.start_time;
        builder.end_time = this.end_time;
        builder.pull_refresh_event_type = this.pull_refresh_event_type;
        builder.can_expand = this.can_expand;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }
    
    @Override
    public String toString() {
        // Each non-null field adds a ", name=value" segment. The range 0 to 2 passed at the end
        // spans the first segment's leading separator and goes to LogStringUtil with the class
        // prefix and the closing brace.
        StringBuilder builder = new StringBuilder();
        if(this.pull_refresh_type != null) {
            builder.append(", pull_refresh_type=");
            builder.append(this.pull_refresh_type);
        }
        if(this.refresh_expand_time != null) {
            builder.append(", refresh_expand_time=");
            builder.append(this.refresh_expand_time);
        }
        if(this.start_time != null) {
            builder.append(", start_time=");
            builder.append(this.start_time);
        }
        if(this.end_time != null) {
            builder.append(", end_time=");
            builder.append(this.end_time);
        }
        if(this.pull_refresh_event_type != null) {
            builder.append(", pull_refresh_event_type=");
            builder.append(this.pull_refresh_event_type);
        }
        if(this.can_expand != null) {
            builder.append(", can_expand=");
            builder.append(this.can_expand);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0,2, "PullRefreshConfigInfo{", '}');
    }

    static {
        // ADAPTER is assigned here, and every constructor passes it to the Message superclass,
        // which ties each instance to this adapter.
        ADAPTER = new ProtoAdapter_PullRefreshConfigInfo();
    }

    /**
     * Mutable counterpart with public fields, used by decode and by callers. Each setter returns
     * the builder so calls can be chained.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<PullRefreshConfigInfo, Builder> {
        public Boolean can_expand;
        public Long end_time;
        public PullRefreshEventType pull_refresh_event_type;
        public PullRefreshType pull_refresh_type;
        public Integer refresh_expand_time;
        public Long start_time;

        public Builder() {
            super();
        }

        @Override
        public PullRefreshConfigInfo build() {
            // Unknown bytes collected through addUnknownField during decoding, or copied in by
            // newBuilder, are attached to the new instance here.
            return new PullRefreshConfigInfo(this.pull_refresh_type, this.refresh_expand_time, this.start_time, this.end_time,
                    this.pull_refresh_event_type, this.can_expand, super.buildUnknownFields());
        }

        public Builder can_expand(Boolean can_expand) {
            this.can_expand = can_expand;
            return this;
        }

        public Builder end_time(Long end_time) {
            this.end_time = end_time;
            return this;
        }

        public Builder pull_refresh_event_type(PullRefreshEventType pull_refresh_event_type) {
            this.pull_refresh_event_type = pull_refresh_event_type;
            return this;
        }

        public Builder pull_refresh_type(PullRefreshType pull_refresh_type) {
            this.pull_refresh_type = pull_refresh_type;
            return this;
        }

        public Builder refresh_expand_time(Integer refresh_expand_time) {
            this.refresh_expand_time = refresh_expand_time;
            return this;
        }

        public Builder start_time(Long start_time) {
            this.start_time = start_time;
            return this;
        }
    }

}
