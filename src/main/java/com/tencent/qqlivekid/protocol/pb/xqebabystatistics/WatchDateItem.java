/*
 * Wire protobuf message with two optional int32 fields: day_of_moth under tag 1 and
 * daily_watch_duration under tag 2. Unknown fields are kept as raw bytes. Instances are immutable.
 * The Builder collects the values and build() passes them, with the buffered unknown fields, to
 * the constructor; newBuilder() copies them back out for editing. The nested adapter reads tags
 * into a Builder in decode and writes only the non-null fields plus the unknown bytes in encode.
 * encodedSize adds up the same parts so that a length prefix matches what encode writes.
 */
package com.tencent.qqlivekid.protocol.pb.xqebabystatistics;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class WatchDateItem extends Message<WatchDateItem, WatchDateItem.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<WatchDateItem> ADAPTER = new ProtoAdapter_WatchDateItem();

    public static final Integer DEFAULT_DAY_OF_MOTH = 0;

    /**
     * 每天看的时长
     */
    public static final Integer DEFAULT_DAILY_WATCH_DURATION = DEFAULT_DAY_OF_MOTH;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 1
    )
    public final Integer day_of_moth;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer daily_watch_duration;

    public WatchDateItem(Integer day_of_moth, Integer daily_watch_duration) {
        this(day_of_moth, daily_watch_duration, ByteString.EMPTY);
    }

    public WatchDateItem(Integer day_of_moth, Integer daily_watch_duration, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.day_of_moth = day_of_moth;
        this.daily_watch_duration = daily_watch_duration;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof WatchDateItem)) return false;
        WatchDateItem o = (WatchDateItem)other;
        // Unknown fields take part in equality, so two messages with equal known fields but
        // different extra tags on the wire are not equal. Internal.equals treats two nulls as
        // equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(day_of_moth, o.day_of_moth)
                && Internal.equals(daily_watch_duration, o.daily_watch_duration);
        }

    @Override
    public int hashCode() {
        // The hash is cached in the base-class field, where 0 means not yet computed. A message
        // whose hash really is 0 is recomputed on each call, which gives the same answer because
        // every field is final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (day_of_moth != null ? day_of_moth.hashCode() : 0);
            result = result * 37 + (daily_watch_duration != null ? daily_watch_duration.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (day_of_moth != null) {
            builder.append(", day_of_moth=");
            builder.append(day_of_moth);
        }
        if (daily_watch_duration != null) {
            builder.append(", daily_watch_duration=");
            builder.append(daily_watch_duration);
        }
        // Each part starts with ", ", so replacing the first two characters turns that leading
        // separator into the header. For example, day_of_moth=3 alone gives
        // WatchDateItem{day_of_moth=3}. With both fields null the builder is empty, replace clamps
        // its end index, and the result is WatchDateItem{}.
        return builder.replace(0, 2, "WatchDateItem{").append('}').toString();
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.day_of_moth = day_of_moth;
        builder.daily_watch_duration = daily_watch_duration;
        // Carries the unknown bytes over, so a message rebuilt from this builder re-encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<WatchDateItem, Builder> {
        public Integer day_of_moth;

        public Integer daily_watch_duration;

        public Builder() {
        }

        public Builder daily_watch_duration(Integer daily_watch_duration) {
            this.daily_watch_duration = daily_watch_duration;
            return this;
        }

        public Builder day_of_moth(Integer day_of_moth) {
            this.day_of_moth = day_of_moth;
            return this;
        }

        @Override
        public WatchDateItem build() {
            return new WatchDateItem(day_of_moth, daily_watch_duration, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_WatchDateItem extends ProtoAdapter<WatchDateItem> {
        ProtoAdapter_WatchDateItem() {
            super(FieldEncoding.LENGTH_DELIMITED, WatchDateItem.class);
        }

        @Override
        public int encodedSize(WatchDateItem value) {
            // A null field adds nothing. A set field costs one tag byte plus its varint:
            // day_of_moth 5 takes 2 bytes, and a negative int32 is sign-extended to a 10-byte
            // varint.
            return (value.day_of_moth != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.day_of_moth) : 0)
                    + (value.daily_watch_duration != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.daily_watch_duration) : 0)
                    + value.unknownFields().size();
            }

        @Override
        public void encode(ProtoWriter writer, WatchDateItem value) throws IOException {
            if (value.day_of_moth != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.day_of_moth);
            }
            if (value.daily_watch_duration != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.daily_watch_duration);
            }
            // Unknown fields are appended after the known ones, so a decode-then-encode round trip
            // keeps them, though not necessarily at their original position.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public WatchDateItem redact(WatchDateItem value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public WatchDateItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage so the reader can
            // check it consumed exactly this message's bytes.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A repeated tag calls the setter again, so the last occurrence wins.
                    case 1: builder.day_of_moth(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.daily_watch_duration(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // Tags other than 1 and 2 are decoded raw by their wire type and stored
                        // rather than skipped, so they survive re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
    }
}
