/*
 * Holds four optional playback settings (is_auto_play, is_auto_play_next, is_show_countdown,
 * play_duration) as an immutable Wire protobuf message. The nested Builder collects values, and
 * build() creates the message. The adapter reads fields from the wire into a Builder and writes
 * them back out, in tag order 1 to 4. Any tags it does not recognise are kept as unknown-field
 * bytes, so a decode followed by an encode does not drop them. A field left unset stays null and
 * is left out of the encoded output, toString and the hash.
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

public final class AdFeedImageProperty extends Message<AdFeedImageProperty, AdFeedImageProperty.Builder> {
    private static final long serialVersionUID = 0;

    /**
     * The super constructor receives this adapter, so every instance encodes and decodes through
     * ProtoAdapter_AdFeedImageProperty.
     */
    public static final ProtoAdapter<AdFeedImageProperty> ADAPTER = new ProtoAdapter_AdFeedImageProperty();

    /**
     * Neither the constructors nor the Builder apply these defaults, so an unset field is null
     * rather than false or 0.
     */
    public static final Boolean DEFAULT_IS_AUTO_PLAY = false;
    public static final Boolean DEFAULT_IS_AUTO_PLAY_NEXT = false;
    public static final Boolean DEFAULT_IS_SHOW_COUNTDOWN = false;
    public static final Integer DEFAULT_PLAY_DURATION = 0;

    /* * 自动播放，true表示开启，false表示关闭 */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_auto_play;

    /* * 自动播放下一条，true表示开启，false表示关闭 */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_auto_play_next;

    /* * 显示倒计时 */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_show_countdown;

    /* * 播放时长 */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer play_duration;

    public AdFeedImageProperty(Boolean is_auto_play, Boolean is_auto_play_next, Boolean is_show_countdown, Integer play_duration) {
        // Passes ByteString.EMPTY, so a message built this way carries no unknown fields.
        this(is_auto_play, is_auto_play_next, is_show_countdown, play_duration, ByteString.EMPTY);
    }

    public AdFeedImageProperty(Boolean is_auto_play, Boolean is_auto_play_next, Boolean is_show_countdown, Integer play_duration, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.is_auto_play = is_auto_play;
        this.is_auto_play_next = is_auto_play_next;
        this.is_show_countdown = is_show_countdown;
        this.play_duration = play_duration;
    }

    @Override
    public AdFeedImageProperty.Builder newBuilder() {
        // Copies every known field and the unknown-field bytes. This lets a caller change one
        // value and rebuild without losing tags this class cannot read.
        Builder builder = new Builder();
        builder.is_auto_play = is_auto_play;
        builder.is_auto_play_next = is_auto_play_next;
        builder.is_show_countdown = is_show_countdown;
        builder.play_duration = play_duration;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdFeedImageProperty)) return false;
        AdFeedImageProperty o = (AdFeedImageProperty) other;
        // Unknown fields take part in equality. Two messages with the same four values but
        // different unrecognised tags are therefore not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(is_auto_play, o.is_auto_play)
                && Internal.equals(is_auto_play_next, o.is_auto_play_next)
                && Internal.equals(is_show_countdown, o.is_show_countdown)
                && Internal.equals(play_duration, o.play_duration);
    }

    @Override
    public int hashCode() {
        // Caches the hash in the hashCode field inherited from Message, where 0 means not computed
        // yet. A hash that really works out to 0 is simply computed again on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (is_auto_play != null ? is_auto_play.hashCode() : 0);
            result = result * 37 + (is_auto_play_next != null ? is_auto_play_next.hashCode() : 0);
            result = result * 37 + (is_show_countdown != null ? is_show_countdown.hashCode() : 0);
            result = result * 37 + (play_duration != null ? play_duration.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null fields are appended, each starting with ", ". An all-null message
        // therefore passes an empty builder to the formatter.
        if (is_auto_play != null) builder.append(", is_auto_play=").append(is_auto_play);
        if (is_auto_play_next != null) builder.append(", is_auto_play_next=").append(is_auto_play_next);
        if (is_show_countdown != null) builder.append(", is_show_countdown=").append(is_show_countdown);
        if (play_duration != null) builder.append(", play_duration=").append(play_duration);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdFeedImageProperty{", '}');
    }

    public static final class Builder extends Message.Builder<AdFeedImageProperty, Builder> {
        public Boolean is_auto_play;

        public Boolean is_auto_play_next;

        public Boolean is_show_countdown;

        public Integer play_duration;

        public Builder() {
        }

        /* * 自动播放，true表示开启，false表示关闭 */
        public Builder is_auto_play(Boolean is_auto_play) {
            this.is_auto_play = is_auto_play;
            return this;
        }

        /* * 自动播放下一条，true表示开启，false表示关闭 */
        public Builder is_auto_play_next(Boolean is_auto_play_next) {
            this.is_auto_play_next = is_auto_play_next;
            return this;
        }

        /* * 显示倒计时 */
        public Builder is_show_countdown(Boolean is_show_countdown) {
            this.is_show_countdown = is_show_countdown;
            return this;
        }

        /* * 播放时长 */
        public Builder play_duration(Integer play_duration) {
            this.play_duration = play_duration;
            return this;
        }

        @Override
        public AdFeedImageProperty build() {
            // Unknown fields gathered by addUnknownField during decode are attached here.
            return new AdFeedImageProperty(is_auto_play, is_auto_play_next, is_show_countdown, play_duration, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdFeedImageProperty extends ProtoAdapter<AdFeedImageProperty> {
        ProtoAdapter_AdFeedImageProperty() {
            // LENGTH_DELIMITED is the encoding used when this message is nested as a field in
            // another message.
            super(FieldEncoding.LENGTH_DELIMITED, AdFeedImageProperty.class);
        }

        @Override
        public int encodedSize(AdFeedImageProperty value) {
            // Must add up to exactly the bytes encode writes. For example, is_auto_play=true is 1
            // key byte plus 1 value byte, and play_duration=30 is another 2, giving 4 bytes plus
            // any unknown bytes. A negative play_duration takes 10 value bytes as an INT32 varint.
            return (value.is_auto_play != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_auto_play) : 0)
                    + (value.is_auto_play_next != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_auto_play_next) : 0)
                    + (value.is_show_countdown != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_show_countdown) : 0)
                    + (value.play_duration != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.play_duration) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFeedImageProperty value) throws IOException {
            if (value.is_auto_play != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_auto_play);
            if (value.is_auto_play_next != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_auto_play_next);
            if (value.is_show_countdown != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_show_countdown);
            if (value.play_duration != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.play_duration);
            // Unknown fields are written last, after the known tags, as the raw bytes they were
            // read as.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdFeedImageProperty decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage so the reader stops at
            // this message's boundary.
            long token = reader.beginMessage();
            // nextTag returns -1 when the message's bytes are used up.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag appears more than once, each setter call overwrites the last one,
                    // so the last value read wins.
                    case 1: builder.is_auto_play(ProtoAdapter.BOOL.decode(reader)); break;
                    case 2: builder.is_auto_play_next(ProtoAdapter.BOOL.decode(reader)); break;
                    case 3: builder.is_show_countdown(ProtoAdapter.BOOL.decode(reader)); break;
                    case 4: builder.play_duration(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // Reads the unrecognised field's value by its wire encoding and stores it
                        // with its tag, so it can be written back unchanged.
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
        public AdFeedImageProperty redact(AdFeedImageProperty value) {
            // Keeps all four known values and drops only the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
