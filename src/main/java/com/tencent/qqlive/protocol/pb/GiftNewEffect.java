/*
 * Describes a gift effect by a count, an identifier, a text and a type, as an immutable Wire
 * protobuf message whose four fields are each optional and null when absent. New values come from
 * newBuilder, the Builder setters and build. The shared ADAPTER writes the non-null fields in tag
 * order 1 to 4 and then any raw unknown bytes. Decoding fills a Builder and keeps tags it does not
 * define. Redaction only strips those unknown bytes, because there are no nested messages.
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

public final class GiftNewEffect extends Message<GiftNewEffect, GiftNewEffect.Builder> {
    /**
     * None of the DEFAULT_ constants are applied by the constructors, Builder or decoder, so an
     * absent field stays null.
     */
    public static final String DEFAULT_EFFECT_ID = "";

    public static final String DEFAULT_EFFECT_WORD = "";

    private static final long serialVersionUID = 0;

    public static final ProtoAdapter<GiftNewEffect> ADAPTER = new ProtoAdapter_GiftNewEffect();

    public static final Integer DEFAULT_EFFECT_NUM = 0;

    /**
     * Defined from DEFAULT_EFFECT_NUM, so both are 0, and changing that constant changes this one
     * too.
     */
    public static final Integer DEFAULT_EFFECT_TYPE = DEFAULT_EFFECT_NUM;

    /**
     * Read through Wire's UINT32 adapter into a Java int, so a wire value above 2147483647 comes
     * back as a negative Integer.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 1
    )
    public final Integer effect_num;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String effect_id;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String effect_word;

    /**
     * Also an unsigned 32-bit value, and it is written after the two strings because encoding
     * follows tag order.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 4
    )
    public final Integer effect_type;

    public GiftNewEffect(Integer effect_num, String effect_id, String effect_word, Integer effect_type) {
        // Starts with no unknown fields, and the message equals a decoded one only if that one
        // also had none.
        this(effect_num, effect_id, effect_word, effect_type, ByteString.EMPTY);
    }

    public GiftNewEffect(Integer effect_num, String effect_id, String effect_word, Integer effect_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.effect_num = effect_num;
        this.effect_id = effect_id;
        this.effect_word = effect_word;
        this.effect_type = effect_type;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.effect_num = effect_num;
        builder.effect_id = effect_id;
        builder.effect_word = effect_word;
        builder.effect_type = effect_type;
        // Carrying the unknown fields over is what lets a rebuilt copy still equal the original
        // and re-encode the same bytes.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GiftNewEffect)) return false;
        GiftNewEffect o = (GiftNewEffect) other;
        // Unknown fields are compared first, so identical known fields with different unknown
        // bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(effect_num, o.effect_num)
                && Internal.equals(effect_id, o.effect_id)
                && Internal.equals(effect_word, o.effect_word)
                && Internal.equals(effect_type, o.effect_type);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, and a hash that works out to
        // exactly 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (effect_num != null ? effect_num.hashCode() : 0);
            result = result * 37 + (effect_id != null ? effect_id.hashCode() : 0);
            result = result * 37 + (effect_word != null ? effect_word.hashCode() : 0);
            result = result * 37 + (effect_type != null ? effect_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (effect_num != null) builder.append(", effect_num=").append(effect_num);
        if (effect_id != null) builder.append(", effect_id=").append(effect_id);
        if (effect_word != null) builder.append(", effect_word=").append(effect_word);
        if (effect_type != null) builder.append(", effect_type=").append(effect_type);
        // Every appended part starts with the two characters ", ", which the offsets 0 and 2
        // passed here span, along with the type-name prefix and the closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GiftNewEffect{", '}');
    }

    public static final class Builder extends Message.Builder<GiftNewEffect, Builder> {
        public Integer effect_num;

        public String effect_id;

        public String effect_word;

        public Integer effect_type;

        public GiftNewEffect.Builder effect_num(Integer effect_num) {
            this.effect_num = effect_num;
            return this;
        }

        public GiftNewEffect.Builder effect_id(String effect_id) {
            this.effect_id = effect_id;
            return this;
        }

        public GiftNewEffect.Builder effect_word(String effect_word) {
            this.effect_word = effect_word;
            return this;
        }

        public GiftNewEffect.Builder effect_type(Integer effect_type) {
            this.effect_type = effect_type;
            return this;
        }

        @Override
        public GiftNewEffect build() {
            // Passes on whatever unknown fields the Builder collected during decode or copied in
            // by newBuilder.
            return new GiftNewEffect(effect_num, effect_id, effect_word, effect_type, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GiftNewEffect extends ProtoAdapter<GiftNewEffect> {
        ProtoAdapter_GiftNewEffect() {
            // LENGTH_DELIMITED makes this message a length-prefixed field whenever it is embedded
            // in another message.
            super(FieldEncoding.LENGTH_DELIMITED, GiftNewEffect.class);
        }

        @Override
        public int encodedSize(GiftNewEffect value) {
            // Must agree with encode; for example, effect_num 300 and effect_type 1 take 3 bytes
            // for tag 1 (key and a two-byte varint) plus 2 for tag 4, 5 in all before unknown
            // bytes.
            return (value.effect_num != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.effect_num) : 0)
                    + (value.effect_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.effect_id) : 0)
                    + (value.effect_word != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.effect_word) : 0)
                    + (value.effect_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.effect_type) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GiftNewEffect value) throws IOException {
            if (value.effect_num != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.effect_num);
            if (value.effect_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.effect_id);
            if (value.effect_word != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.effect_word);
            if (value.effect_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.effect_type);
            // Unknown bytes go last, after all known fields, whatever their position was in the
            // input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GiftNewEffect decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up, which ends the loop before
            // endMessage checks the token.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.effect_num(ProtoAdapter.UINT32.decode(reader)); break;
                    case 2: builder.effect_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.effect_word(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.effect_type(ProtoAdapter.UINT32.decode(reader)); break;
                    default: {
                        // An unrecognised tag is decoded with the raw adapter for its wire type
                        // and kept as an unknown field instead of being discarded.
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
        public GiftNewEffect redact(GiftNewEffect value) {
            // With no nested messages, only the unknown fields are cleared, and all four fields
            // are kept as they are.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
