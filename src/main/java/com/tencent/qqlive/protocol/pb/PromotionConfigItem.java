/*
 * Holds one promotion configuration record as an immutable Wire protobuf message. It carries two
 * string identifiers, an int32 exposure count and three int64 values (exposure interval,
 * start_time and end_time). Messages are created through the constructors or a Builder whose
 * build() passes its fields and collected unknown bytes to the seven-argument constructor, and
 * newBuilder() copies them back for editing. The nested adapter encodes non-null fields in tag
 * order 1 to 6, then the unknown bytes. It decodes fields in any order into a Builder, and redacts
 * only by dropping unknown fields.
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

public final class PromotionConfigItem extends Message<PromotionConfigItem, PromotionConfigItem.Builder> {
    public static final ProtoAdapter<PromotionConfigItem> ADAPTER = new ProtoAdapter_PromotionConfigItem();
    public static final String DEFAULT_ACTIVITY_ID = "";
    public static final String DEFAULT_CONFIG_ID = "";
    /**
     * Decode and build never apply these defaults: an absent field stays null and encode skips
     * null fields, so null and 0 stay distinct on the wire.
     */
    public static final Integer DEFAULT_EXPOSURE_MAX_COUNT = 0;
    public static final Long DEFAULT_EXPOSURE_TIME_INTERVAL = 0L;
    /**
     * Copies the 0L object from DEFAULT_EXPOSURE_TIME_INTERVAL, and DEFAULT_END_TIME copies this
     * one in turn. These chained constants must stay declared after the one they read, since Java
     * forbids a simple-name forward reference in a static initializer.
     */
    public static final Long DEFAULT_START_TIME = DEFAULT_EXPOSURE_TIME_INTERVAL;
    public static final Long DEFAULT_END_TIME = DEFAULT_START_TIME;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String activity_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String config_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 6)
    public final Long end_time;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
    public final Integer exposure_max_count;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 4)
    public final Long exposure_time_interval;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 5)
    public final Long start_time;

    /**
     * Convenience constructor for a message with no unknown fields; it passes ByteString.EMPTY as
     * the unknown bytes.
     */
    public PromotionConfigItem(String configId, String activityId, Integer exposureMaxCount, Long exposureTimeInterval, Long startTime, Long endTime) {
        this(configId, activityId, exposureMaxCount, exposureTimeInterval, startTime, endTime, ByteString.EMPTY);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PromotionConfigItem)) {
            return false;
        }
        PromotionConfigItem o = (PromotionConfigItem) other;
        // Equal only when the unknown bytes and all six fields match. Internal.equals counts two
        // nulls as equal, and a null field never equals one holding 0.
        return !unknownFields().equals(o.unknownFields()) || !Internal.equals(this.config_id, o.config_id) || !Internal.equals(this.activity_id, o.activity_id) || !Internal.equals(this.exposure_max_count, o.exposure_max_count) || !Internal.equals(this.exposure_time_interval, o.exposure_time_interval) || !Internal.equals(this.start_time, o.start_time) || !Internal.equals(this.end_time, o.end_time) ? false : true;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Folds the unknown fields, then tags 1 to 6, with multiplier 37, each null adding 0, and
        // caches the result unless it is 0. Long.hashCode XORs the high and low halves, so 5L
        // contributes 5.
        result = (((((((((((unknownFields().hashCode() * 37) + (this.config_id != null ? this.config_id.hashCode() : 0)) * 37) + (this.activity_id != null ? this.activity_id.hashCode() : 0)) * 37) + (this.exposure_max_count != null ? this.exposure_max_count.hashCode() : 0)) * 37) + (this.exposure_time_interval != null ? this.exposure_time_interval.hashCode() : 0)) * 37) + (this.start_time != null ? this.start_time.hashCode() : 0)) * 37) + (this.end_time != null ? this.end_time.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.config_id != null) {
            sb.append(", config_id=");
            sb.append(this.config_id);
        }
        if (this.activity_id != null) {
            sb.append(", activity_id=");
            sb.append(this.activity_id);
        }
        if (this.exposure_max_count != null) {
            sb.append(", exposure_max_count=");
            sb.append(this.exposure_max_count);
        }
        if (this.exposure_time_interval != null) {
            sb.append(", exposure_time_interval=");
            sb.append(this.exposure_time_interval);
        }
        if (this.start_time != null) {
            sb.append(", start_time=");
            sb.append(this.start_time);
        }
        if (this.end_time != null) {
            sb.append(", end_time=");
            sb.append(this.end_time);
        }
        // Swaps the leading ", " for the type name and closes the brace
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "PromotionConfigItem{", '}');
    }

    private static final class ProtoAdapter_PromotionConfigItem extends ProtoAdapter<PromotionConfigItem> {
        ProtoAdapter_PromotionConfigItem() {
            super(FieldEncoding.LENGTH_DELIMITED, PromotionConfigItem.class);
        }

        @Override
        public int encodedSize(PromotionConfigItem value) {
            // This must equal what encode writes. For example, config_id "ab" costs 4 bytes (1
            // key, 1 length, 2 data) and exposure_max_count 3 costs 2. A negative count such as -1
            // costs 11, because INT32 sign-extends negatives to a 10-byte varint.
            return (value.config_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.config_id) : 0) + (value.activity_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.activity_id) : 0) + (value.exposure_max_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.exposure_max_count) : 0) + (value.exposure_time_interval != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.exposure_time_interval) : 0) + (value.start_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.start_time) : 0) + (value.end_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.end_time) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PromotionConfigItem value) throws IOException {
            if (value.config_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.config_id);
            }
            if (value.activity_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.activity_id);
            }
            if (value.exposure_max_count != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.exposure_max_count);
            }
            if (value.exposure_time_interval != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 4, value.exposure_time_interval);
            }
            if (value.start_time != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 5, value.start_time);
            }
            if (value.end_time != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 6, value.end_time);
            }
            // Unknown bytes kept from decode are written last and unchanged, so fields this class
            // does not know survive a round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PromotionConfigItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage is handed to endMessage so reading stops at this
            // message's end when it is nested in another.
            long token = reader.beginMessage();
            while (true) {
                // -1 marks the end of the message. Tags may come in any order, and a repeated tag
                // keeps the last value read.
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    builder.config_id(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 2) {
                    builder.activity_id(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 3) {
                    builder.exposure_max_count(ProtoAdapter.INT32.decode(reader));
                } else if (tag == 4) {
                    builder.exposure_time_interval(ProtoAdapter.INT64.decode(reader));
                } else if (tag != 5) {
                    if (tag != 6) {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The raw adapter for the peeked wire type reads the unknown value so it
                        // can be stored and re-emitted later.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    } else {
                        builder.end_time(ProtoAdapter.INT64.decode(reader));
                    }
                } else {
                    builder.start_time(ProtoAdapter.INT64.decode(reader));
                }
            }
        }

        @Override
        public PromotionConfigItem redact(PromotionConfigItem value) {
            // The copy comes from a new builder, so the original stays intact. Only unknown fields
            // are cleared, and all six known fields pass through unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.config_id = this.config_id;
        builder.activity_id = this.activity_id;
        builder.exposure_max_count = this.exposure_max_count;
        builder.exposure_time_interval = this.exposure_time_interval;
        builder.start_time = this.start_time;
        builder.end_time = this.end_time;
        // Carries the unknown bytes over, so editing and rebuilding a message keeps them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Stores each value as given with no checks, so any field may be null. A null field is left
     * out of encoding, the size sum and toString.
     */
    public PromotionConfigItem(String configId, String activityId, Integer exposureMaxCount, Long exposureTimeInterval, Long startTime, Long endTime, ByteString byteString) {
        super(ADAPTER, byteString);
        this.config_id = configId;
        this.activity_id = activityId;
        this.exposure_max_count = exposureMaxCount;
        this.exposure_time_interval = exposureTimeInterval;
        this.start_time = startTime;
        this.end_time = endTime;
    }

    /**
     * Builder fields are public and the setters do no validation. Setting a field to null removes
     * it from the encoded output.
     */
    public static final class Builder extends Message.Builder<PromotionConfigItem, Builder> {
        public String activity_id;
        public String config_id;
        public Long end_time;
        public Integer exposure_max_count;
        public Long exposure_time_interval;
        public Long start_time;

        public Builder activity_id(String activityId) {
            this.activity_id = activityId;
            return this;
        }

        public Builder config_id(String configId) {
            this.config_id = configId;
            return this;
        }

        public Builder end_time(Long endTime) {
            this.end_time = endTime;
            return this;
        }

        public Builder exposure_max_count(Integer exposureMaxCount) {
            this.exposure_max_count = exposureMaxCount;
            return this;
        }

        public Builder exposure_time_interval(Long exposureTimeInterval) {
            this.exposure_time_interval = exposureTimeInterval;
            return this;
        }

        public Builder start_time(Long startTime) {
            this.start_time = startTime;
            return this;
        }

        @Override
        public PromotionConfigItem build() {
            // Passes the builder's fields and the unknown bytes gathered by addUnknownField to the
            // full constructor.
            return new PromotionConfigItem(this.config_id, this.activity_id, this.exposure_max_count, this.exposure_time_interval, this.start_time, this.end_time, super.buildUnknownFields());
        }
    }
}
