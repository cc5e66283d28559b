/*
 * Defines a Wire protobuf message with one string, three booleans and an enum, along with its
 * builder and binary adapter. Callers make values through Builder or the constructors. The adapter
 * encodes fields in tag order 1 to 5, then any unknown bytes, and decodes by reading tags into a
 * fresh Builder until the message ends. Null fields are skipped on the wire and in toString, and
 * encodedSize must agree with encode so a parent message gets the right length prefix. Unknown
 * tags and unrecognized enum numbers are kept as unknown fields, so they survive a decode and
 * re-encode.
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

public final class SendGiftEntrance extends Message<SendGiftEntrance, SendGiftEntrance.Builder> {
    public static final ProtoAdapter<SendGiftEntrance> ADAPTER = new ProtoAdapter_SendGiftEntrance();
    /**
     * Default value for each field. DEFAULT_SHOW_EFFECT and DEFAULT_SHOW_IN_BANABA are chained to
     * DEFAULT_LOAD_URL, so all three booleans default to FALSE. The constructors, builder and
     * decoder shown never substitute these, so an absent field stays null.
     */
    public static final GiftEffectShowType DEFAULT_DEFAULT_TYPE = GiftEffectShowType.GIFT_EFFECT_SHOW_TYPE_UNDEFINE;
    public static final String DEFAULT_GIFT_PAGE_URL = "";
    public static final Boolean DEFAULT_LOAD_URL = Boolean.FALSE;
    public static final Boolean DEFAULT_SHOW_EFFECT = DEFAULT_LOAD_URL;
    public static final Boolean DEFAULT_SHOW_IN_BANABA = DEFAULT_SHOW_EFFECT;
    private static final long serialVersionUID = 0;

    /**
     * Each tag here must match the number the adapter writes and reads. default_type is tag 5 even
     * though it is declared first, and changing a tag here without changing encode and decode
     * would break compatibility with encoded data.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.GiftEffectShowType#ADAPTER", tag = 5)
    public final GiftEffectShowType default_type;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String gift_page_url;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 2)
    public final Boolean load_url;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 3)
    public final Boolean show_effect;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 4)
    public final Boolean show_in_banaba;

    /**
     * Convenience constructor for callers with no unknown fields; it delegates with
     * ByteString.EMPTY.
     */
    public SendGiftEntrance(String gift_page_url2, Boolean load_url2, Boolean show_effect2, Boolean show_in_banaba2, GiftEffectShowType default_type2) {
        this(gift_page_url2, load_url2, show_effect2, show_in_banaba2, default_type2, ByteString.EMPTY);
    }

    /**
     * Full constructor used by Builder.build. It stores the references as given, with no null
     * checks, so every field may be null.
     */
    public SendGiftEntrance(String gift_page_url2, Boolean load_url2, Boolean show_effect2, Boolean show_in_banaba2, GiftEffectShowType default_type2, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.gift_page_url = gift_page_url2;
        this.load_url = load_url2;
        this.show_effect = show_effect2;
        this.show_in_banaba = show_in_banaba2;
        this.default_type = default_type2;
    }

    /**
     * Returns a builder seeded with every field and the unknown bytes, so a caller can change one
     * field and rebuild without losing the rest.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.gift_page_url = this.gift_page_url;
        builder.load_url = this.load_url;
        builder.show_effect = this.show_effect;
        builder.show_in_banaba = this.show_in_banaba;
        builder.default_type = this.default_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SendGiftEntrance)) {
            return false;
        }
        SendGiftEntrance o = (SendGiftEntrance) other;
        // Two messages are equal only when the unknown bytes and all five fields match.
        // Internal.equals treats two nulls as equal, so an unset field equals another unset field
        // but not one explicitly set to FALSE.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.gift_page_url, o.gift_page_url) || !Internal.equals(this.load_url, o.load_url) || !Internal.equals(this.show_effect, o.show_effect) || !Internal.equals(this.show_in_banaba, o.show_in_banaba) || !Internal.equals(this.default_type, o.default_type)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = this.hashCode;
        // The hash is cached in the inherited hashCode field, where zero means not yet computed. A
        // message whose hash really is zero recomputes on each call, which gives the same answer
        // because every field is final.
        if (result != 0) {
            return result;
        }
        // Starts from the unknown bytes, then folds in the fields in tag order 1 to 5, multiplying
        // by 37 at each step and using 0 for null. For example, with hash h for the unknown bytes
        // and only load_url set to TRUE (hash 1231), the result is
        // ((((h*37+0)*37+1231)*37+0)*37+0)*37+0.
        int result2 = (((((((((unknownFields().hashCode() * 37) + (this.gift_page_url != null ? this.gift_page_url.hashCode() : 0)) * 37) + (this.load_url != null ? this.load_url.hashCode() : 0)) * 37) + (this.show_effect != null ? this.show_effect.hashCode() : 0)) * 37) + (this.show_in_banaba != null ? this.show_in_banaba.hashCode() : 0)) * 37) + (this.default_type != null ? this.default_type.hashCode() : 0);
        this.hashCode = result2;
        return result2;
    }

    /**
     * Each set field is appended with a leading ", " separator; null fields are omitted.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.gift_page_url != null) {
            builder.append(", gift_page_url=");
            builder.append(this.gift_page_url);
        }
        if (this.load_url != null) {
            builder.append(", load_url=");
            builder.append(this.load_url);
        }
        if (this.show_effect != null) {
            builder.append(", show_effect=");
            builder.append(this.show_effect);
        }
        if (this.show_in_banaba != null) {
            builder.append(", show_in_banaba=");
            builder.append(this.show_in_banaba);
        }
        if (this.default_type != null) {
            builder.append(", default_type=");
            builder.append(this.default_type);
        }
        // Replacing the first two characters swaps the leading ", " for the class name and brace.
        // When no field is set the buffer is empty, replace clamps its end to the length, and the
        // result is just "SendGiftEntrance{}".
        return builder.replace(0, 2, "SendGiftEntrance{").append('}').toString();
    }

    /**
     * Mutable staging object whose public fields can be set directly or through the fluent
     * setters; build snapshots them into an immutable message.
     */
    public static final class Builder extends Message.Builder<SendGiftEntrance, Builder> {
        public GiftEffectShowType default_type;
        public String gift_page_url;
        public Boolean load_url;
        public Boolean show_effect;
        public Boolean show_in_banaba;

        public Builder gift_page_url(String gift_page_url2) {
            this.gift_page_url = gift_page_url2;
            return this;
        }

        public Builder load_url(Boolean load_url2) {
            this.load_url = load_url2;
            return this;
        }

        public Builder show_effect(Boolean show_effect2) {
            this.show_effect = show_effect2;
            return this;
        }

        public Builder show_in_banaba(Boolean show_in_banaba2) {
            this.show_in_banaba = show_in_banaba2;
            return this;
        }

        public Builder default_type(GiftEffectShowType default_type2) {
            this.default_type = default_type2;
            return this;
        }

        /**
         * Also attaches any unknown fields added with addUnknownField, which is how the decoder
         * carries unrecognized data into the message.
         */
        public SendGiftEntrance build() {
            return new SendGiftEntrance(this.gift_page_url, this.load_url, this.show_effect, this.show_in_banaba, this.default_type, super.buildUnknownFields());
        }
    }

    /**
     * Binary codec for the message. LENGTH_DELIMITED means that when nested in another message it
     * is written as a length-prefixed record.
     */
    private static final class ProtoAdapter_SendGiftEntrance extends ProtoAdapter<SendGiftEntrance> {
        ProtoAdapter_SendGiftEntrance() {
            super(FieldEncoding.LENGTH_DELIMITED, SendGiftEntrance.class);
        }

        /**
         * Sums the tagged size of each non-null field plus the raw unknown bytes. It must count
         * exactly what encode writes, or an enclosing message's length prefix would be wrong.
         */
        public int encodedSize(SendGiftEntrance value) {
            return (value.gift_page_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.gift_page_url) : 0) + (value.load_url != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.load_url) : 0) + (value.show_effect != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.show_effect) : 0) + (value.show_in_banaba != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.show_in_banaba) : 0) + (value.default_type != null ? GiftEffectShowType.ADAPTER.encodedSizeWithTag(5, value.default_type) : 0) + value.unknownFields().size();
        }

        /**
         * Writes fields in tag order, skipping nulls, so an unset field costs no bytes and decodes
         * back as null.
         */
        public void encode(ProtoWriter writer, SendGiftEntrance value) throws IOException {
            if (value.gift_page_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.gift_page_url);
            }
            if (value.load_url != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.load_url);
            }
            if (value.show_effect != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.show_effect);
            }
            if (value.show_in_banaba != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.show_in_banaba);
            }
            if (value.default_type != null) {
                GiftEffectShowType.ADAPTER.encodeWithTag(writer, 5, value.default_type);
            }
            // The unknown bytes already carry their own tags, so they are copied through unchanged
            // after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tag by tag into a new Builder until nextTag returns -1 at the end of the message.
         * If a tag appears twice on the wire, the setter overwrites the earlier value, so the last
         * occurrence wins.
         */
        public SendGiftEntrance decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                if (nextTag != -1) {
                    switch (tag) {
                        case 1:
                            builder.gift_page_url(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.load_url(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 3:
                            builder.show_effect(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 4:
                            builder.show_in_banaba(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 5:
                            // An enum number that GiftEffectShowType does not know raises
                            // EnumConstantNotFoundException rather than failing the whole decode.
                            try {
                                builder.default_type(GiftEffectShowType.ADAPTER.decode(reader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                // The unrecognized number is saved as a varint unknown field under
                                // tag 5. default_type stays null, but encode will still write the
                                // original value back out.
                                builder.addUnknownField(tag, FieldEncoding.VARINT, Long.valueOf((long) e.value));
                                break;
                            }
                        // Any other tag is read with its own wire encoding and kept verbatim as an
                        // unknown field.
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    // The token from beginMessage must be handed back here before building, so the
                    // reader leaves this message and can continue with an enclosing one.
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        /**
         * Redaction here only drops unknown fields; no field carries a redacted marker, so every
         * known value is kept.
         */
        public SendGiftEntrance redact(SendGiftEntrance value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
