/*
 * Holds five optional video playback settings, four booleans and one signed integer, as an
 * immutable Wire protobuf message and converts them to and from the protobuf wire format. The
 * nested adapter's decode reads tagged fields into a Builder and calls build. encode and
 * encodedSize walk the same fields in ascending tag order and must agree byte for byte, because an
 * embedding message's length prefix for this one comes from encodedSize. A null field is absent on
 * the wire, and tags this class does not recognise are kept as unknownFields so that re-encoding
 * writes them back.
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

public final class AdFeedVideoProperty extends Message<AdFeedVideoProperty, AdFeedVideoProperty.Builder> {
    /**
     * Single shared codec. Every instance hands it to Message, so encoding any instance routes
     * back through the nested adapter below.
     */
    public static final ProtoAdapter<AdFeedVideoProperty> ADAPTER = new ProtoAdapter_AdFeedVideoProperty();
    /**
     * Schema defaults. The constructor stores null exactly as given, so a field missing from the
     * wire reads as null here, not as one of these values.
     */
    public static final Boolean DEFAULT_IS_AUTO_PLAYER = false;
    public static final Boolean DEFAULT_IS_AUTO_PLAY_NEXT = false;
    public static final Boolean DEFAULT_IS_SHOW_MUTE_BTN = false;
    public static final Boolean DEFAULT_MUTED_PLAY = false;
    public static final Integer DEFAULT_SOUND_RATE = 0;
    private static final long serialVersionUID = 0;
    /**
     * Every field is optional and null when absent. The tag numbers, not the declaration order,
     * fix the wire layout, so changing a tag makes already encoded data decode into the wrong
     * field.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 2
    )
    public final Boolean is_auto_play_next;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 1
    )
    public final Boolean is_auto_player;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 3
    )
    public final Boolean is_show_mute_btn;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 4
    )
    public final Boolean muted_play;
    /**
     * Encoded as a signed 32-bit varint, so any negative value takes ten bytes on the wire.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 5
    )
    public final Integer sound_rate;

    /**
     * Builds a message that carries no unknown fields.
     */
    public AdFeedVideoProperty(Boolean is_auto_player, Boolean is_auto_play_next, Boolean is_show_mute_btn, Boolean muted_play, Integer sound_rate) {
        this(is_auto_player, is_auto_play_next, is_show_mute_btn, muted_play, sound_rate, ByteString.EMPTY);
    }

    /**
     * Arguments come in tag order. Builder.build calls this with the unknown bytes it collected
     * during decode or newBuilder.
     */
    public AdFeedVideoProperty(Boolean is_auto_player, Boolean is_auto_play_next, Boolean is_show_mute_btn, Boolean muted_play, Integer sound_rate, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.is_auto_player = is_auto_player;
        this.is_auto_play_next = is_auto_play_next;
        this.is_show_mute_btn = is_show_mute_btn;
        this.muted_play = muted_play;
        this.sound_rate = sound_rate;
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof AdFeedVideoProperty)) {
            return false;
        } else {
            AdFeedVideoProperty o = (AdFeedVideoProperty)other;
            boolean result = true;
            if(!this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.is_auto_player, o.is_auto_player) || !Internal.equals(this.is_auto_play_next, o.is_auto_play_next) || !Internal.equals(this.is_show_mute_btn, o.is_show_mute_btn) || !Internal.equals(this.muted_play, o.muted_play) || !Internal.equals(this.sound_rate, o.sound_rate)) {
                result = false;
            }
            return result;
        }
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if(result == 0) {
            result = (((((this.unknownFields().hashCode() * 37 + (this.is_auto_player != null? this.is_auto_player.hashCode():0)) * 37 + (this.is_auto_play_next != null? this.is_auto_play_next.hashCode():0)) * 37 + (this.is_show_mute_btn != null? this.is_show_mute_btn.hashCode():0)) * 37 + (this.muted_play != null? this.muted_play.hashCode():0)) * 37 + (this.sound_rate != null? this.sound_rate.hashCode():0));
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public AdFeedVideoProperty.Builder newBuilder() {
        AdFeedVideoProperty.Builder builder = new AdFeedVideoProperty.Builder();
        builder.is_auto_player = this.is_auto_player;
        builder.is_auto_play_next = this.is_auto_play_next;
        builder.is_show_mute_btn = this.is_show_mute_btn;
        builder.muted_play = this.muted_play;
        builder.sound_rate = this.sound_rate;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(this.is_auto_player != null) {
            builder.append(", is_auto_player=").append(this.is_auto_player);
        }

        if(this.is_auto_play_next != null) {
            builder.append(", is_auto_play_next=").append(this.is_auto_play_next);
        }

        if(this.is_show_mute_btn != null) {
            builder.append(", is_show_mute_btn=").append(this.is_show_mute_btn);
        }

        if(this.muted_play != null) {
            builder.append(", muted_play=").append(this.muted_play);
        }

        if(this.sound_rate != null) {
            builder.append(", sound_rate=").append(this.sound_rate);
        }

        return builder.replace(0, 2, "AdFeedVideoProperty{").append('}').toString();
    }

    /**
     * LENGTH_DELIMITED means that an instance embedded in another message is written as a
     * byte-length prefix followed by its fields.
     */
    private static final class ProtoAdapter_AdFeedVideoProperty extends ProtoAdapter<AdFeedVideoProperty> {
        ProtoAdapter_AdFeedVideoProperty() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFeedVideoProperty.class);
        }

        @Override
        public void encode(ProtoWriter writer, AdFeedVideoProperty property) throws IOException {
            if(property.is_auto_player != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, property.is_auto_player);
            }

            if(property.is_auto_play_next != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 2, property.is_auto_play_next);
            }

            if(property.is_show_mute_btn != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 3, property.is_show_mute_btn);
            }

            if(property.muted_play != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 4, property.muted_play);
            }

            if(property.sound_rate != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 5, property.sound_rate);
            }

            // Unknown bytes go last, after the known fields, exactly as they were read.
            writer.writeBytes(property.unknownFields());
        }

        @Override
        public AdFeedVideoProperty decode(ProtoReader reader) throws IOException {
            AdFeedVideoProperty.Builder builder = new AdFeedVideoProperty.Builder();
            long token = reader.beginMessage();

            while(true) {
                while(true) {
                    int tag = reader.nextTag();
                    if(tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    // If a tag appears twice, the last value wins, because each setter overwrites
                    // the previous one.
                    switch(tag) {
                        case 1:
                            builder.is_auto_player(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 2:
                            builder.is_auto_play_next(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 3:
                            builder.is_show_mute_btn(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 4:
                            builder.muted_play(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 5:
                            builder.sound_rate(ProtoAdapter.INT32.decode(reader));
                            break;
                        // Unrecognised tags are read raw according to their wire encoding and
                        // stored on the builder, so they survive a decode followed by a re-encode.
                        default:
                            FieldEncoding encoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
        }

        @Override
        public int encodedSize(AdFeedVideoProperty property) {
            return (property.is_auto_player != null? ProtoAdapter.BOOL.encodedSizeWithTag(1, property.is_auto_player):0) + (property.is_auto_play_next != null? ProtoAdapter.BOOL.encodedSizeWithTag(2, property.is_auto_play_next):0) + (property.is_show_mute_btn != null? ProtoAdapter.BOOL.encodedSizeWithTag(3, property.is_show_mute_btn):0) + (property.muted_play != null? ProtoAdapter.BOOL.encodedSizeWithTag(4, property.muted_play):0) + (property.sound_rate != null? ProtoAdapter.INT32.encodedSizeWithTag(5, property.sound_rate):0) + property.unknownFields().size();
        }

        @Override
        public AdFeedVideoProperty redact(AdFeedVideoProperty property) {
            AdFeedVideoProperty.Builder builder = property.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Values are collected through public fields or chaining setters before build. build does no
     * validation and does not reset the builder, so calling it twice yields two equal messages.
     */
    public static final class Builder extends Message.Builder<AdFeedVideoProperty, AdFeedVideoProperty.Builder> {
        public Boolean is_auto_play_next;
        public Boolean is_auto_player;
        public Boolean is_show_mute_btn;
        public Boolean muted_play;
        public Integer sound_rate;

        public Builder() {
        }

        @Override
        public AdFeedVideoProperty build() {
            // buildUnknownFields returns the bytes gathered by addUnknownField during decode, or
            // by addUnknownFields in newBuilder.
            return new AdFeedVideoProperty(this.is_auto_player, this.is_auto_play_next, this.is_show_mute_btn, this.muted_play, this.sound_rate, super.buildUnknownFields());
        }

        public AdFeedVideoProperty.Builder is_auto_play_next(Boolean is_auto_play_next) {
            this.is_auto_play_next = is_auto_play_next;
            return this;
        }

        public AdFeedVideoProperty.Builder is_auto_player(Boolean is_auto_player) {
            this.is_auto_player = is_auto_player;
            return this;
        }

        public AdFeedVideoProperty.Builder is_show_mute_btn(Boolean is_show_mute_btn) {
            this.is_show_mute_btn = is_show_mute_btn;
            return this;
        }

        public AdFeedVideoProperty.Builder muted_play(Boolean muted_play) {
            this.muted_play = muted_play;
            return this;
        }

        public AdFeedVideoProperty.Builder sound_rate(Integer sound_rate) {
            this.sound_rate = sound_rate;
            return this;
        }
    }
}
