/*
 * Holds one immutable protobuf message of nine optional fields (four int32 values and five
 * strings) and converts it to and from the protobuf wire format through Wire. Instances come from
 * the constructors, from Builder.build, or from the adapter's decode, which fills a Builder tag by
 * tag; newBuilder copies an instance back into a Builder so a changed copy can be made. The shared
 * ADAPTER sizes and writes each non-null field under its tag, then any unknown fields, and reads
 * them back, keeping unrecognized tags so they survive a decode and re-encode. Absent fields stay
 * null, because the DEFAULT_ constants are not applied anywhere in this class.
 */
package com.tencent.qqlivekid.protocol.pb.image_accompaniment;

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

public final class XqeSHInfo extends Message<XqeSHInfo, XqeSHInfo.Builder> {
    /**
     * Single adapter shared by every instance: the constructor hands it to Message, and
     * XqeSHSplashInfo calls it to size, write, read and redact this message when nested there.
     */
    public static final ProtoAdapter<XqeSHInfo> ADAPTER = new ProtoAdapter_XqeSHInfo();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are only published values; a field missing from the encoded bytes decodes to
     * null, so callers that need a number or string must fall back to these themselves.
     */
    public static final Integer DEFAULT_ITEM_ID = 0;

    public static final Integer DEFAULT_START_HOUR = 0;

    public static final Integer DEFAULT_END_HOUR = 0;

    public static final String DEFAULT_START_TIME = "";

    public static final String DEFAULT_END_TIME = "";

    public static final String DEFAULT_COVER = "";

    public static final String DEFAULT_SOUND = "";

    public static final String DEFAULT_TITLE = "";

    public static final Integer DEFAULT_ACTION_ID = 0;

    /**
     * Tags 1 to 9 identify the fields on the wire and are repeated in encodedSize, encode and
     * decode; a tag changed in one place but not the others mis-sizes or misreads messages, and
     * changing it at all stops bytes written with the old tag from decoding into this field.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 1
    )
    public final Integer item_id;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer start_hour;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 3
    )
    public final Integer end_hour;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String start_time;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String end_time;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 6
    )
    public final String cover;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 7
    )
    public final String sound;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 8
    )
    public final String title;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 9
    )
    public final Integer action_id;

    public XqeSHInfo(Integer item_id, Integer start_hour, Integer end_hour, String start_time, String end_time, String cover, String sound, String title, Integer action_id) {
        // Convenience form for messages built in code: the message starts with no unknown fields.
        this(item_id, start_hour, end_hour, start_time, end_time, cover, sound, title, action_id, ByteString.EMPTY);
    }

    public XqeSHInfo(Integer item_id, Integer start_hour, Integer end_hour, String start_time, String end_time, String cover, String sound, String title, Integer action_id, ByteString unknownFields) {
        // Values are stored as given, with no null checks or range checks, so any field may be
        // null and hours are not limited to a day's range.
        super(ADAPTER, unknownFields);
        this.item_id = item_id;
        this.start_hour = start_hour;
        this.end_hour = end_hour;
        this.start_time = start_time;
        this.end_time = end_time;
        this.cover = cover;
        this.sound = sound;
        this.title = title;
        this.action_id = action_id;
    }

    @Override
    public Builder newBuilder() {
        // Copies all nine fields and the unknown fields into a fresh Builder; because the
        // message's fields are final, changes to the builder only affect messages it builds later.
        Builder builder = new Builder();
        builder.item_id = item_id;
        builder.start_hour = start_hour;
        builder.end_hour = end_hour;
        builder.start_time = start_time;
        builder.end_time = end_time;
        builder.cover = cover;
        builder.sound = sound;
        builder.title = title;
        builder.action_id = action_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof XqeSHInfo)) return false;
        XqeSHInfo o = (XqeSHInfo) other;
        // Unknown fields are compared first, so two messages with identical known fields still
        // differ if one kept extra tags from decoding; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(item_id, o.item_id)
                && Internal.equals(start_hour, o.start_hour)
                && Internal.equals(end_hour, o.end_hour)
                && Internal.equals(start_time, o.start_time)
                && Internal.equals(end_time, o.end_time)
                && Internal.equals(cover, o.cover)
                && Internal.equals(sound, o.sound)
                && Internal.equals(title, o.title)
                && Internal.equals(action_id, o.action_id);
    }

    @Override
    public int hashCode() {
        // The hash is cached in Message's hashCode field, with 0 meaning not yet computed; a hash
        // that really works out to 0 is simply recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0,
            // so field order matters: swapping the values of start_hour and end_hour generally
            // changes the result.
            result = result * 37 + (item_id != null ? item_id.hashCode() : 0);
            result = result * 37 + (start_hour != null ? start_hour.hashCode() : 0);
            result = result * 37 + (end_hour != null ? end_hour.hashCode() : 0);
            result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
            result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
            result = result * 37 + (cover != null ? cover.hashCode() : 0);
            result = result * 37 + (sound != null ? sound.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (action_id != null ? action_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Only non-null fields are listed, each preceded by ", "; the helper is given the range 0
        // to 2, the length of that first separator, with the class-name prefix and closing brace.
        StringBuilder builder = new StringBuilder();
        if (item_id != null) builder.append(", item_id=").append(item_id);
        if (start_hour != null) builder.append(", start_hour=").append(start_hour);
        if (end_hour != null) builder.append(", end_hour=").append(end_hour);
        if (start_time != null) builder.append(", start_time=").append(start_time);
        if (end_time != null) builder.append(", end_time=").append(end_time);
        if (cover != null) builder.append(", cover=").append(cover);
        if (sound != null) builder.append(", sound=").append(sound);
        if (title != null) builder.append(", title=").append(title);
        if (action_id != null) builder.append(", action_id=").append(action_id);
        return LogStringUtil.replaceAndAppendChar(builder, 0,2,"XqeSHInfo{",'}');
    }

    /**
     * Mutable and unchecked: fields are public and the setters only assign and return this for
     * chaining, so any mix of fields, including none, builds a message.
     */
    public static final class Builder extends Message.Builder<XqeSHInfo, Builder> {
        public Integer item_id;

        public Integer start_hour;

        public Integer end_hour;

        public String start_time;

        public String end_time;

        public String cover;

        public String sound;

        public String title;

        public Integer action_id;

        public Builder(){}

        /**
         * item id
         */
        public Builder item_id(Integer item_id) {
            this.item_id = item_id;
            return this;
        }

        /**
         * 开始时间
         */
        public Builder start_hour(Integer start_hour) {
            this.start_hour = start_hour;
            return this;
        }

        /**
         * 结束时间
         */
        public Builder end_hour(Integer end_hour) {
            this.end_hour = end_hour;
            return this;
        }

        /**
         * 开始日期
         */
        public Builder start_time(String start_time) {
            this.start_time = start_time;
            return this;
        }

        /**
         * 结束日期
         */
        public Builder end_time(String end_time) {
            this.end_time = end_time;
            return this;
        }

        /**
         * 图片地址
         */
        public Builder cover(String cover) {
            this.cover = cover;
            return this;
        }

        /**
         * 音频地址
         */
        public Builder sound(String sound) {
            this.sound = sound;
            return this;
        }

        /**
         * 显示文字
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * 行为
         */
        public Builder action_id(Integer action_id) {
            this.action_id = action_id;
            return this;
        }

        @Override
        public XqeSHInfo build() {
            // Unknown fields gathered by addUnknownFields or addUnknownField during decode are
            // attached here, so they are written back on the next encode.
            return new XqeSHInfo(item_id, start_hour, end_hour, start_time, end_time, cover, sound, title, action_id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_XqeSHInfo extends ProtoAdapter<XqeSHInfo> {
        ProtoAdapter_XqeSHInfo() {
            // Declared length-delimited because a nested message is written as a length prefix
            // followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, XqeSHInfo.class);
        }

        @Override
        public int encodedSize(XqeSHInfo value) {
            // Must add up exactly what encode writes; for example item_id 5 costs 2 bytes (one key
            // byte, one varint byte) and title "abc" costs 5 (key, length 3, three bytes), while a
            // negative int32 takes a ten-byte varint.
            return (value.item_id != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.item_id) : 0)
                    + (value.start_hour != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.start_hour) : 0)
                    + (value.end_hour != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.end_hour) : 0)
                    + (value.start_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.start_time) : 0)
                    + (value.end_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.end_time) : 0)
                    + (value.cover != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.cover) : 0)
                    + (value.sound != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.sound) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.title) : 0)
                    + (value.action_id != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.action_id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, XqeSHInfo value) throws IOException {
            // Fields go out in tag order and null fields are skipped entirely, so an absent field
            // and one never set look the same to a reader.
            if (value.item_id != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.item_id);
            if (value.start_hour != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.start_hour);
            if (value.end_hour != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.end_hour);
            if (value.start_time != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.start_time);
            if (value.end_time != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.end_time);
            if (value.cover != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.cover);
            if (value.sound != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.sound);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.title);
            if (value.action_id != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.action_id);
            // Unknown fields are appended after the known ones, as raw bytes already carrying
            // their own tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public XqeSHInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage marks this message's bounds; endMessage must receive it
            // after the loop so the reader resumes correctly when this message is nested inside
            // another.
            long token = reader.beginMessage();
            // nextTag returns -1 once the end of this message's bytes is reached, which ends the
            // loop.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag occurs more than once, each setter call overwrites the previous
                    // value, so the last occurrence wins.
                    case 1: builder.item_id(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.start_hour(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.end_hour(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.start_time(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.end_time(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.cover(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.sound(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.action_id(ProtoAdapter.INT32.decode(reader)); break;
                    // Unrecognized tags are read with the raw adapter for their wire type and kept
                    // as unknown fields rather than dropped.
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
        public XqeSHInfo redact(XqeSHInfo value) {
            // No field here is marked for redaction, so all nine values are kept and only the
            // unknown fields are cleared.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
