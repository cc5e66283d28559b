/*
 * Defines an immutable Wire protobuf message with seven optional fields: four strings, two 64-bit
 * integers and one 32-bit integer. Values come from the constructors or the nested Builder, and
 * the nested adapter turns them into bytes and back. Decode fills a Builder tag by tag and then
 * calls build, while encode and encodedSize walk the same fields in tag order and skip any that
 * are null. Tags the adapter does not recognise are kept as unknown fields, so they survive a
 * decode, newBuilder and re-encode round trip and also count in equality and hashing.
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

public final class PlayerLoadingConfig
        extends Message<PlayerLoadingConfig, PlayerLoadingConfig.Builder> {
    /**
     * There is one adapter shared by every instance, and each constructor passes it to the Message
     * base. Static initialisation creates it before any message can be built.
     */
    public static final ProtoAdapter<PlayerLoadingConfig> ADAPTER =
            new ProtoAdapter_PlayerLoadingConfig();

    /**
     * These defaults are never filled in by the builder or the decoder, so a field missing from
     * the input stays null rather than taking the empty or zero value.
     */
    public static final String DEFAULT_BG_COLOR = "";

    public static final Long DEFAULT_END_TIME = 0L;

    public static final String DEFAULT_IMAGE_URL = "";

    public static final Long DEFAULT_START_TIME = 0L;

    public static final String DEFAULT_SPEED_TEXT_COLOR = "";

    public static final String DEFAULT_CONFIG_ID = "";

    public static final Integer DEFAULT_SHOW_TIMES = 0;

    private static final long serialVersionUID = 0L;

    /**
     * The tag in each annotation must match the literal tag numbers used in encodedSize, encode
     * and decode below, or a value would be written under one tag and read back under another.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String image_url;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String bg_color;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String speed_text_color;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 4)
    public final Long start_time;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 5)
    public final Long end_time;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String config_id;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 7)
    public final Integer show_times;

    /**
     * This is shorthand for a message with no unknown fields.
     */
    public PlayerLoadingConfig(String image_url, String bg_color,
            String speed_text_color, Long start_time, Long end_time, String config_id,
            Integer show_times) {
        this(image_url, bg_color, speed_text_color, start_time, end_time, config_id, show_times,
                ByteString.EMPTY);
    }

    public PlayerLoadingConfig(String image_url, String bg_color,
            String speed_text_color, Long start_time, Long end_time, String config_id,
            Integer show_times, ByteString unknownFields) {
        // The base keeps the adapter and the unknown-field bytes, and every field is stored
        // exactly as given, with null meaning not set.
        super(ADAPTER, unknownFields);
        this.image_url = image_url;
        this.bg_color = bg_color;
        this.speed_text_color = speed_text_color;
        this.start_time = start_time;
        this.end_time = end_time;
        this.config_id = config_id;
        this.show_times = show_times;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PlayerLoadingConfig)) {
            return false;
        }
        PlayerLoadingConfig o = (PlayerLoadingConfig) other;
        // Unknown fields are compared first, so two messages with identical known fields but
        // different extra tags are not equal. Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(
                this.image_url, o.image_url) && Internal.equals(this.bg_color,
                o.bg_color) && Internal.equals(this.speed_text_color,
                o.speed_text_color) && Internal.equals(this.start_time,
                o.start_time) && Internal.equals(this.end_time, o.end_time)
                && Internal.equals(this.config_id, o.config_id)
                && Internal.equals(this.show_times, o.show_times);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base class's hashCode field, where zero means not computed
        // yet. A message whose hash really is zero recomputes it on each call, which gives the
        // same answer because every field is final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash,
            // counting null as 0, so field order affects the result. For example, from h a null
            // image_url gives h*37.
            result = result * 37 + (
                image_url != null ? image_url.hashCode() : 0);
            result = result * 37 + (
                bg_color != null ? bg_color.hashCode() : 0);
            result = result * 37 + (
                speed_text_color != null ? speed_text_color.hashCode() : 0);
            result = result * 37 + (
                start_time != null ? start_time.hashCode() : 0);
            result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
            result = result * 37 + (config_id != null ? config_id.hashCode() : 0);
            result = result * 37 + (show_times != null ? show_times.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Only fields that are set are appended, each with a leading ", ". The helper then gets
        // the builder together with the range 0 to 2, the class-name prefix and the closing brace.
        StringBuilder builder = new StringBuilder();
        if (image_url != null) {
            builder.append(", image_url=");
            builder.append(image_url);
        }
        if (bg_color != null) {
            builder.append(", bg_color=");
            builder.append(bg_color);
        }
        if (speed_text_color != null) {
            builder.append(", speed_text_color=");
            builder.append(speed_text_color);
        }
        if (start_time != null) {
            builder.append(", start_time=");
            builder.append(start_time);
        }
        if (end_time != null) {
            builder.append(", end_time=");
            builder.append(end_time);
        }
        if (config_id != null) {
            builder.append(", config_id=");
            builder.append(config_id);
        }
        if (show_times != null) {
            builder.append(", show_times=");
            builder.append(show_times);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2,
                "PlayerLoadingConfig{", '}');
    }

    @Override
    public Builder newBuilder() {
        // Every field and the unknown-field bytes are copied, so calling build on an unchanged
        // builder yields a message equal to this one.
        Builder builder = new Builder();
        builder.image_url = image_url;
        builder.bg_color = bg_color;
        builder.speed_text_color = speed_text_color;
        builder.start_time = start_time;
        builder.end_time = end_time;
        builder.config_id = config_id;
        builder.show_times = show_times;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * The builder is the mutable counterpart of the message. Its public fields can be set directly
     * or through the chained setters, and build performs no checks, so any mix of null and set
     * fields is accepted.
     */
    public static final class Builder
            extends Message.Builder<PlayerLoadingConfig, Builder> {
        public String image_url;

        public String bg_color;

        public String speed_text_color;

        public Long start_time;

        public Long end_time;

        public String config_id;

        public Integer show_times;

        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        public Builder bg_color(String bg_color) {
            this.bg_color = bg_color;
            return this;
        }

        public Builder speed_text_color(String speed_text_color) {
            this.speed_text_color = speed_text_color;
            return this;
        }

        public Builder start_time(Long start_time) {
            this.start_time = start_time;
            return this;
        }

        public Builder end_time(Long end_time) {
            this.end_time = end_time;
            return this;
        }

        public Builder config_id(String config_id) {
            this.config_id = config_id;
            return this;
        }

        public Builder show_times(Integer show_times) {
            this.show_times = show_times;
            return this;
        }

        @Override
        public PlayerLoadingConfig build() {
            // Unknown fields collected through addUnknownField or addUnknownFields are turned into
            // bytes here and attached to the new message.
            return new PlayerLoadingConfig(image_url, bg_color, speed_text_color, start_time, end_time, config_id, show_times,
                    super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PlayerLoadingConfig
            extends ProtoAdapter<PlayerLoadingConfig> {
        ProtoAdapter_PlayerLoadingConfig() {
            // LENGTH_DELIMITED tells Wire that this message is written as a length-prefixed field
            // when nested inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, PlayerLoadingConfig.class);
        }

        @Override
        public int encodedSize(PlayerLoadingConfig value) {
            // The size must count exactly the bytes that encode writes, because Wire uses it for
            // length prefixes. For example, image_url "abc" under tag 1 costs one tag byte, one
            // length byte and three data bytes, 5 in all, and a start_time of 0 costs 2. A
            // negative INT64 or INT32 value takes ten bytes as a sign-extended varint.
            int size = 0;
            if (value.image_url != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.image_url);
            }
            if (value.bg_color != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.bg_color);
            }
            if (value.speed_text_color != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.speed_text_color);
            }
            if (value.start_time != null) {
                size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.start_time);
            }
            if (value.end_time != null) {
                size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.end_time);
            }
            if (value.config_id != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.config_id);
            }
            if (value.show_times != null) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.show_times);
            }
            // Unknown fields are already encoded with their own tags, so their raw length is added
            // unchanged.
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer,
                PlayerLoadingConfig value) throws IOException {
            // Fields are written in ascending tag order and nulls are skipped, which matches
            // encodedSize step for step.
            if (value.image_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.image_url);
            }
            if (value.bg_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.bg_color);
            }
            if (value.speed_text_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.speed_text_color);
            }
            if (value.start_time != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 4, value.start_time);
            }
            if (value.end_time != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 5, value.end_time);
            }
            if (value.config_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.config_id);
            }
            if (value.show_times != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 7, value.show_times);
            }
            // Unknown fields are written last as raw bytes, so tags this class does not declare
            // are passed through intact.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PlayerLoadingConfig decode(ProtoReader reader)
                throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage to close this message.
            // nextTag returns -1 once the message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag_ = reader.nextTag(); tag_ != -1; tag_ = reader.nextTag()) {
                // If a tag appears twice, the setter overwrites the earlier value, so the last
                // occurrence wins.
                switch (tag_) {
                    case 1:
                        builder.image_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.bg_color(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.speed_text_color(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.start_time(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 5:
                        builder.end_time(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 6:
                        builder.config_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 7:
                        builder.show_times(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // Any other tag is read with the raw adapter for its wire encoding and
                        // kept as an unknown field instead of being dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag_, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PlayerLoadingConfig redact(PlayerLoadingConfig value) {
            // No field is marked for redaction, so only the unknown fields are removed and every
            // declared field keeps its value.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
