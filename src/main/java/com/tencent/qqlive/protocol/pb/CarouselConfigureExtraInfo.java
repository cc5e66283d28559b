/*
 * Holds the optional extras of a carousel configuration (background, foreground and text parts, an
 * anchor type and a play duration) as an immutable protobuf message on the Wire runtime. Instances
 * come from the Builder or from ProtoAdapter_CarouselConfigureExtraInfo.decode, which reads tags 1
 * to 5 into a Builder and keeps every other tag as unknown bytes. encodedSize and encode walk the
 * same fields in tag order, skip nulls, then append the unknown bytes, so a decoded message
 * re-encodes fields it does not model. newBuilder copies every field back into a Builder, which is
 * how redact makes a changed copy without touching the original.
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

public final class CarouselConfigureExtraInfo extends Message<CarouselConfigureExtraInfo, CarouselConfigureExtraInfo.Builder> {
    /**
     * Shared codec for this type; the adapter string in each WireField annotation below names a
     * field like this one on the nested type.
     */
    public static final ProtoAdapter<CarouselConfigureExtraInfo> ADAPTER = new ProtoAdapter_CarouselConfigureExtraInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Nothing in this class substitutes this value for a missing field: an absent tag 4 leaves
     * anchor_type null in the built message.
     */
    public static final CarouselAnchorType DEFAULT_ANCHOR_TYPE = CarouselAnchorType.CAROUSEL_ANCHOR_TYPE_UNSPECIFIED;

    /**
     * Likewise not applied by build or decode; a message without tag 5 has a null play_duration.
     */
    public static final Integer DEFAULT_PLAY_DURATION = 0;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.BackgroundInfo#ADAPTER"
    )
    public final BackgroundInfo background_info;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.ForegroundInfo#ADAPTER"
    )
    public final ForegroundInfo foreground_info;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.TextInfo#ADAPTER"
    )
    public final TextInfo text_info;

    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.CarouselAnchorType#ADAPTER"
    )
    public final CarouselAnchorType anchor_type;

    /**
     * Encoded as a protobuf int32 varint, so a value of 0 takes two bytes with its tag, while -1
     * takes eleven because negative int32 values are sign-extended to ten varint bytes.
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer play_duration;

    public CarouselConfigureExtraInfo(BackgroundInfo background_info, ForegroundInfo foreground_info, TextInfo text_info, CarouselAnchorType anchor_type, Integer play_duration) {
        // Builds a message with no unknown fields.
        this(background_info, foreground_info, text_info, anchor_type, play_duration, ByteString.EMPTY);
    }

    public CarouselConfigureExtraInfo(BackgroundInfo background_info, ForegroundInfo foreground_info, TextInfo text_info, CarouselAnchorType anchor_type, Integer play_duration, ByteString unknownFields) {
        // Passing ADAPTER lets the Message base class serialise this instance; unknownFields holds
        // the raw bytes of any tag other than 1 to 5 seen while decoding.
        super(ADAPTER, unknownFields);
        this.background_info = background_info;
        this.foreground_info = foreground_info;
        this.text_info = text_info;
        this.anchor_type = anchor_type;
        this.play_duration = play_duration;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.background_info = background_info;
        builder.foreground_info = foreground_info;
        builder.text_info = text_info;
        builder.anchor_type = anchor_type;
        builder.play_duration = play_duration;
        // Unknown bytes are carried over so a rebuilt copy still re-encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CarouselConfigureExtraInfo)) return false;
        CarouselConfigureExtraInfo o = (CarouselConfigureExtraInfo) other;
        // Unknown fields take part in equality, so two messages with the same known fields differ
        // if only one was decoded with extra tags; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(background_info, o.background_info)
                && Internal.equals(foreground_info, o.foreground_info)
                && Internal.equals(text_info, o.text_info)
                && Internal.equals(anchor_type, o.anchor_type)
                && Internal.equals(play_duration, o.play_duration);
    }

    @Override
    public int hashCode() {
        // hashCode is a cached field on Message where 0 means not yet computed, so a hash that
        // really is 0 is recomputed on each call. Each step multiplies by 37 and adds the next
        // field's hash, with null fields adding 0, so swapping two values between fields changes
        // the result.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (background_info != null ? background_info.hashCode() : 0);
            result = result * 37 + (foreground_info != null ? foreground_info.hashCode() : 0);
            result = result * 37 + (text_info != null ? text_info.hashCode() : 0);
            result = result * 37 + (anchor_type != null ? anchor_type.hashCode() : 0);
            result = result * 37 + (play_duration != null ? play_duration.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Only non-null fields are listed, each with a leading ", ".
        if (background_info != null) sb.append(", background_info=").append(background_info);
        if (foreground_info != null) sb.append(", foreground_info=").append(foreground_info);
        if (text_info != null) sb.append(", text_info=").append(text_info);
        if (anchor_type != null) sb.append(", anchor_type=").append(anchor_type);
        if (play_duration != null) sb.append(", play_duration=").append(play_duration);
        // Swaps the leading ", " for the type prefix and closes with '}'.
        return LogStringUtil.replaceAndAppendChar( sb, 0, 2, "CarouselConfigureExtraInfo{", '}');
    }

    private static final class ProtoAdapter_CarouselConfigureExtraInfo extends ProtoAdapter<CarouselConfigureExtraInfo> {
        ProtoAdapter_CarouselConfigureExtraInfo() {
            // LENGTH_DELIMITED because an embedded message of this type is written as a length
            // prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, CarouselConfigureExtraInfo.class);
        }

        @Override
        public int encodedSize(CarouselConfigureExtraInfo value) {
            // Must add up exactly the bytes encode writes, using the same null checks and tags
            // plus the raw unknown bytes, because an enclosing message writes this size as the
            // length prefix.
            int size = 0;
            if (value.background_info != null) size += BackgroundInfo.ADAPTER.encodedSizeWithTag(1, value.background_info);
            if (value.foreground_info != null) size += ForegroundInfo.ADAPTER.encodedSizeWithTag(2, value.foreground_info);
            if (value.text_info != null) size += TextInfo.ADAPTER.encodedSizeWithTag(3, value.text_info);
            if (value.anchor_type != null) size += CarouselAnchorType.ADAPTER.encodedSizeWithTag(4, value.anchor_type);
            if (value.play_duration != null) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.play_duration);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, CarouselConfigureExtraInfo value) throws IOException {
            // Fields go out in ascending tag order and nulls are skipped, so an unset field is
            // absent on the wire rather than written as a default.
            if (value.background_info != null) BackgroundInfo.ADAPTER.encodeWithTag(writer, 1, value.background_info);
            if (value.foreground_info != null) ForegroundInfo.ADAPTER.encodeWithTag(writer, 2, value.foreground_info);
            if (value.text_info != null) TextInfo.ADAPTER.encodeWithTag(writer, 3, value.text_info);
            if (value.anchor_type != null) CarouselAnchorType.ADAPTER.encodeWithTag(writer, 4, value.anchor_type);
            if (value.play_duration != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.play_duration);
            // Unknown fields are appended after the known ones as raw bytes that already carry
            // their own tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CarouselConfigureExtraInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket this message's length so nextTag returns -1 at
            // its end rather than at the end of the whole stream.
            long token = reader.beginMessage();
            // A tag seen twice overwrites the earlier value through the builder setter, so the
            // last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.background_info(BackgroundInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.foreground_info(ForegroundInfo.ADAPTER.decode(reader)); break;
                    case 3: builder.text_info(TextInfo.ADAPTER.decode(reader)); break;
                    case 4: {
                        // If the number read matches no CarouselAnchorType constant, decode throws
                        // and anchor_type is left unset; the raw number goes under tag 4 with
                        // VARINT encoding so encode writes it back unchanged.
                        try {
                            builder.anchor_type(CarouselAnchorType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Keep unrecognised enum values as unknown fields.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 5: builder.play_duration(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // Any other tag is read by the adapter for its own wire type and kept, so
                        // fields this class does not model survive a decode and re-encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // build attaches the bytes collected by addUnknownField as the message's
            // unknownFields.
            return builder.build();
        }

        @Override
        public CarouselConfigureExtraInfo redact(CarouselConfigureExtraInfo value) {
            // Works on a copy from newBuilder, so the given message is unchanged. The three nested
            // messages are redacted by their own adapters, anchor_type and play_duration are kept
            // as they are, and unknown fields are dropped.
            Builder builder = value.newBuilder();
            if (builder.background_info != null) builder.background_info = BackgroundInfo.ADAPTER.redact(builder.background_info);
            if (builder.foreground_info != null) builder.foreground_info = ForegroundInfo.ADAPTER.redact(builder.foreground_info);
            if (builder.text_info != null) builder.text_info = TextInfo.ADAPTER.redact(builder.text_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable counterpart used by decode, newBuilder and redact; fields are public and may be set
     * directly or through the chaining setters, and nothing is checked before build.
     */
    public static final class Builder extends Message.Builder<CarouselConfigureExtraInfo, Builder> {
        public BackgroundInfo background_info;

        public ForegroundInfo foreground_info;

        public TextInfo text_info;

        public CarouselAnchorType anchor_type;

        public Integer play_duration;

        public Builder() {
        }

        public Builder background_info(BackgroundInfo background_info) {
            this.background_info = background_info;
            return this;
        }

        public Builder foreground_info(ForegroundInfo foreground_info) {
            this.foreground_info = foreground_info;
            return this;
        }

        public Builder text_info(TextInfo text_info) {
            this.text_info = text_info;
            return this;
        }

        public Builder anchor_type(CarouselAnchorType anchor_type) {
            this.anchor_type = anchor_type;
            return this;
        }

        public Builder play_duration(Integer play_duration) {
            this.play_duration = play_duration;
            return this;
        }

        @Override
        public CarouselConfigureExtraInfo build() {
            // buildUnknownFields turns the bytes gathered through addUnknownField or
            // addUnknownFields into the new message's unknownFields.
            return new CarouselConfigureExtraInfo(background_info, foreground_info, text_info, anchor_type, play_duration, super.buildUnknownFields());
        }
    }
}
