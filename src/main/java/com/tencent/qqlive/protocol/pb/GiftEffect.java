/*
 * Holds one tier of a gift effect as an immutable Wire protobuf message: two unsigned counts, a
 * text field and two nested FlashEffect messages, each optional and null when absent. Changes go
 * through newBuilder, the Builder setters and build. The shared ADAPTER writes the non-null fields
 * in tag order 1 to 5 and then any raw unknown bytes. Decoding fills a Builder tag by tag and
 * keeps tags this class does not define, so a decode and re-encode round trip preserves them.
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

public final class GiftEffect extends Message<GiftEffect, GiftEffect.Builder> {
    /**
     * None of the DEFAULT_ constants are used by the constructors, Builder or decoder here, so an
     * absent field stays null rather than taking these values.
     */
    public static final String DEFAULT_GIF_EFFECT = "";

    private static final long serialVersionUID = 0;

    /**
     * Must be initialised before any instance exists, because each constructor hands it to the
     * Message superclass.
     */
    public static final ProtoAdapter<GiftEffect> ADAPTER = new ProtoAdapter_GiftEffect();

    public static final Integer DEFAULT_MIN_NUM = 0;

    public static final Integer DEFAULT_MAX_NUM = DEFAULT_MIN_NUM;

    /**
     * Read through Wire's UINT32 adapter into a Java int, so a wire value above 2147483647 comes
     * back as a negative Integer.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 1
    )
    public final Integer min_num;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 2
    )
    public final Integer max_num;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String gif_effect;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.FlashEffect#ADAPTER",
            tag = 4
    )
    public final FlashEffect flash_effect;

    /**
     * Uses the same FlashEffect adapter as tag 4 but is a separate field, and encode, decode and
     * redact handle the two independently.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.FlashEffect#ADAPTER",
            tag = 5
    )
    public final FlashEffect fullscreen_effect;

    public GiftEffect(Integer min_num, Integer max_num, String gif_effect, FlashEffect flash_effect, FlashEffect fullscreen_effect) {
        this(min_num, max_num, gif_effect, flash_effect, fullscreen_effect, ByteString.EMPTY);
    }

    /**
     * unknownFields carries the raw bytes of tags this class does not define; encode writes them
     * back out, and equals and hashCode include them.
     */
    public GiftEffect(Integer min_num, Integer max_num, String gif_effect, FlashEffect flash_effect, FlashEffect fullscreen_effect, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.min_num = min_num;
        this.max_num = max_num;
        this.gif_effect = gif_effect;
        this.flash_effect = flash_effect;
        this.fullscreen_effect = fullscreen_effect;
    }

    @Override
    public Builder newBuilder() {
        // Copies each field reference and the unknown fields, so calling build with no changes
        // gives a message equal to this one.
        Builder builder = new Builder();
        builder.min_num = min_num;
        builder.max_num = max_num;
        builder.gif_effect = gif_effect;
        builder.flash_effect = flash_effect;
        builder.fullscreen_effect = fullscreen_effect;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GiftEffect)) return false;
        GiftEffect o = (GiftEffect) other;
        // Unknown fields are compared first, so two messages with identical known fields but
        // different unknown bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(min_num, o.min_num)
                && Internal.equals(max_num, o.max_num)
                && Internal.equals(gif_effect, o.gif_effect)
                && Internal.equals(flash_effect, o.flash_effect)
                && Internal.equals(fullscreen_effect, o.fullscreen_effect);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, and a computed hash of exactly 0
        // cannot be told apart from an empty cache, so it is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (min_num != null ? min_num.hashCode() : 0);
            result = result * 37 + (max_num != null ? max_num.hashCode() : 0);
            result = result * 37 + (gif_effect != null ? gif_effect.hashCode() : 0);
            result = result * 37 + (flash_effect != null ? flash_effect.hashCode() : 0);
            result = result * 37 + (fullscreen_effect != null ? fullscreen_effect.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (min_num != null) builder.append(", min_num=").append(min_num);
        if (max_num != null) builder.append(", max_num=").append(max_num);
        if (gif_effect != null) builder.append(", gif_effect=").append(gif_effect);
        if (flash_effect != null) builder.append(", flash_effect=").append(flash_effect);
        if (fullscreen_effect != null) builder.append(", fullscreen_effect=").append(fullscreen_effect);
        // Each appended part begins with ", ", the two characters that the offsets 0 and 2 passed
        // here cover, along with the type-name prefix and the closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GiftEffect{", '}');
    }

    public static final class Builder extends Message.Builder<GiftEffect, Builder> {
        public Integer min_num;

        public Integer max_num;

        public String gif_effect;

        public FlashEffect flash_effect;

        public FlashEffect fullscreen_effect;

        public GiftEffect.Builder min_num(Integer min_num) {
            this.min_num = min_num;
            return this;
        }

        public GiftEffect.Builder max_num(Integer max_num) {
            this.max_num = max_num;
            return this;
        }

        public GiftEffect.Builder gif_effect(String gif_effect) {
            this.gif_effect = gif_effect;
            return this;
        }

        public GiftEffect.Builder flash_effect(FlashEffect flash_effect) {
            this.flash_effect = flash_effect;
            return this;
        }

        public GiftEffect.Builder fullscreen_effect(FlashEffect fullscreen_effect) {
            this.fullscreen_effect = fullscreen_effect;
            return this;
        }

        @Override
        public GiftEffect build() {
            // buildUnknownFields returns what addUnknownField or addUnknownFields collected, so
            // unrecognised tags from decode or from newBuilder are kept.
            return new GiftEffect(min_num, max_num, gif_effect, flash_effect, fullscreen_effect, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GiftEffect extends ProtoAdapter<GiftEffect> {
        ProtoAdapter_GiftEffect() {
            // LENGTH_DELIMITED means that when this message is nested inside another message it is
            // written as a length prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, GiftEffect.class);
        }

        @Override
        public int encodedSize(GiftEffect value) {
            // Must match what encode writes; for example, min_num 5 and gif_effect "ab" cost 2
            // bytes for tag 1 (key 8 and varint 5) plus 4 for tag 3 (key 26, length 2 and two
            // chars), 6 in all before unknown bytes.
            return (value.min_num != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.min_num) : 0)
                    + (value.max_num != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.max_num) : 0)
                    + (value.gif_effect != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.gif_effect) : 0)
                    + (value.flash_effect != null ? FlashEffect.ADAPTER.encodedSizeWithTag(4, value.flash_effect) : 0)
                    + (value.fullscreen_effect != null ? FlashEffect.ADAPTER.encodedSizeWithTag(5, value.fullscreen_effect) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GiftEffect value) throws IOException {
            if (value.min_num != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.min_num);
            if (value.max_num != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.max_num);
            if (value.gif_effect != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.gif_effect);
            if (value.flash_effect != null) FlashEffect.ADAPTER.encodeWithTag(writer, 4, value.flash_effect);
            if (value.fullscreen_effect != null) FlashEffect.ADAPTER.encodeWithTag(writer, 5, value.fullscreen_effect);
            // Unknown fields are appended after all known ones, so their original position among
            // the known tags is not kept.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GiftEffect decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage must be paired, and the token lets the reader check that
            // exactly this message's bytes were consumed.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag appears twice, the later value replaces the earlier one through the
                    // setter, and this includes the nested messages at tags 4 and 5.
                    case 1: builder.min_num(ProtoAdapter.UINT32.decode(reader)); break;
                    case 2: builder.max_num(ProtoAdapter.UINT32.decode(reader)); break;
                    case 3: builder.gif_effect(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.flash_effect(FlashEffect.ADAPTER.decode(reader)); break;
                    case 5: builder.fullscreen_effect(FlashEffect.ADAPTER.decode(reader)); break;
                    default: {
                        // An unknown tag is decoded with the raw adapter for its wire type and
                        // stored rather than skipped, so re-encoding keeps it.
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
        public GiftEffect redact(GiftEffect value) {
            // The counts and the string pass through unchanged; only the two nested FlashEffect
            // values are redacted recursively, and the unknown fields are dropped.
            Builder builder = value.newBuilder();
            if (builder.flash_effect != null) builder.flash_effect = FlashEffect.ADAPTER.redact(builder.flash_effect);
            if (builder.fullscreen_effect != null) builder.fullscreen_effect = FlashEffect.ADAPTER.redact(builder.fullscreen_effect);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
