/*
 * An immutable Wire protobuf message holding a user, a button and four optional strings under
 * field tags 1 to 6. Instances come from the constructors, from Builder.build() or from the nested
 * adapter's decode. Decode fills a Builder tag by tag and keeps unrecognised fields as unknown
 * fields. Encode writes those unknown fields back after the known ones, so a decode-then-encode
 * round trip does not lose data it cannot interpret. Equality, hashing and printing all treat any
 * field left unset as null.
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

public final class PowerCharacterInfo extends Message<PowerCharacterInfo, PowerCharacterInfo.Builder> {
    /**
     * The single codec for this type. The constructor hands it to Message, and it performs all
     * wire reads, writes, size calculations and redaction.
     */
    public static final ProtoAdapter<PowerCharacterInfo> ADAPTER = new ProtoAdapter_PowerCharacterInfo();

    /**
     * None of these DEFAULT_ constants is applied by the constructors or by build(), so a string
     * field that is absent on the wire stays null rather than taking a default.
     */
    public static final String DEFAULT_POWER_TEXT = "";

    public static final String DEFAULT_RANK_BG_COLOR = "";

    public static final String DEFAULT_RANK_TEXT = "";

    public static final String DEFAULT_RANK_TEXT_COLOR = "";

    private static final long serialVersionUID = 0;

    /**
     * The tag numbers are the on-wire field identifiers. Changing one makes old and new encodings
     * disagree about which field is which.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.UserInfo#ADAPTER",
            tag = 1
    )
    public final UserInfo user_info;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.Button#ADAPTER",
            tag = 2
    )
    public final Button power_button;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String rank_text;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String rank_text_color;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String rank_bg_color;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 6
    )
    public final String power_text;

    public PowerCharacterInfo(UserInfo user_info, Button power_button, String rank_text, String rank_text_color, String rank_bg_color, String power_text) {
        // Convenience form for callers with no unknown fields. It forwards an empty ByteString,
        // which makes the unknown-field section contribute zero bytes when encoded.
        this(user_info, power_button, rank_text, rank_text_color, rank_bg_color, power_text, ByteString.EMPTY);
    }

    public PowerCharacterInfo(UserInfo user_info, Button power_button, String rank_text, String rank_text_color, String rank_bg_color, String power_text, ByteString unknownFields) {
        // The superclass stores the adapter and the unknown-field bytes. unknownFields() later
        // returns those bytes to equals, hashCode, encode and newBuilder.
        super(ADAPTER, unknownFields);
        this.user_info = user_info;
        this.power_button = power_button;
        this.rank_text = rank_text;
        this.rank_text_color = rank_text_color;
        this.rank_bg_color = rank_bg_color;
        this.power_text = power_text;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.user_info = this.user_info;
        builder.power_button = this.power_button;
        builder.rank_text = this.rank_text;
        builder.rank_text_color = this.rank_text_color;
        builder.rank_bg_color = this.rank_bg_color;
        builder.power_text = this.power_text;
        // Copying the unknown fields into the builder means a rebuilt message still re-encodes
        // data this class does not recognise.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PowerCharacterInfo)) {
            return false;
        }
        PowerCharacterInfo o = (PowerCharacterInfo) other;
        // Field comparison goes through Internal.equals, which tolerates nulls. Two messages are
        // equal only if every field and the raw unknown bytes all match.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.user_info, o.user_info) || !Internal.equals(this.power_button, o.power_button) || !Internal.equals(this.rank_text, o.rank_text) || !Internal.equals(this.rank_text_color, o.rank_text_color) || !Internal.equals(this.rank_bg_color, o.rank_bg_color) || !Internal.equals(this.power_text, o.power_text)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The hash is cached in the hashCode field inherited from Message, and zero means "not yet
        // computed". If the real hash happens to be zero, it is recomputed on every call, which
        // gives the same answer.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Standard multiply-by-37 fold in declaration order, with each null field contributing 0.
        // Reordering terms would change hash values but not correctness, since equals uses the
        // same set of fields.
        result = (((((((((((unknownFields().hashCode() * 37) + (this.user_info != null ? this.user_info.hashCode() : 0)) * 37) + (this.power_button != null ? this.power_button.hashCode() : 0)) * 37) + (this.rank_text != null ? this.rank_text.hashCode() : 0)) * 37) + (this.rank_text_color != null ? this.rank_text_color.hashCode() : 0)) * 37) + (this.rank_bg_color != null ? this.rank_bg_color.hashCode() : 0)) * 37) + (this.power_text != null ? this.power_text.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        // Each present field is appended with a leading ", ". The call below is given the range 0
        // to 2, which covers the separator in front of the first field, together with the
        // class-name prefix and the closing brace.
        StringBuilder builder = new StringBuilder();
        if (this.user_info != null) {
            builder.append(", user_info=");
            builder.append(this.user_info);
        }
        if (this.power_button != null) {
            builder.append(", power_button=");
            builder.append(this.power_button);
        }
        if (this.rank_text != null) {
            builder.append(", rank_text=");
            builder.append(this.rank_text);
        }
        if (this.rank_text_color != null) {
            builder.append(", rank_text_color=");
            builder.append(this.rank_text_color);
        }
        if (this.rank_bg_color != null) {
            builder.append(", rank_bg_color=");
            builder.append(this.rank_bg_color);
        }
        if (this.power_text != null) {
            builder.append(", power_text=");
            builder.append(this.power_text);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PowerCharacterInfo{", '}');
    }

    /**
     * Builder fields are public and unvalidated, so build() accepts any combination, including all
     * nulls.
     */
    public static final class Builder extends Message.Builder<PowerCharacterInfo, Builder> {
        public Button power_button;

        public String power_text;

        public String rank_bg_color;

        public String rank_text;

        public String rank_text_color;

        public UserInfo user_info;

        public Builder user_info(UserInfo user_info) {
            this.user_info = user_info;
            return this;
        }

        public Builder power_button(Button power_button) {
            this.power_button = power_button;
            return this;
        }

        public Builder rank_text(String rank_text) {
            this.rank_text = rank_text;
            return this;
        }

        public Builder rank_text_color(String rank_text_color) {
            this.rank_text_color = rank_text_color;
            return this;
        }

        public Builder rank_bg_color(String rank_bg_color) {
            this.rank_bg_color = rank_bg_color;
            return this;
        }

        public Builder power_text(String power_text) {
            this.power_text = power_text;
            return this;
        }

        @Override
        public PowerCharacterInfo build() {
            // buildUnknownFields() gathers whatever decode passed to addUnknownField, or whatever
            // newBuilder copied in.
            return new PowerCharacterInfo(this.user_info, this.power_button, this.rank_text, this.rank_text_color, this.rank_bg_color, this.power_text, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PowerCharacterInfo extends ProtoAdapter<PowerCharacterInfo> {
        ProtoAdapter_PowerCharacterInfo() {
            // LENGTH_DELIMITED means that when this message is nested inside another, it is
            // written as a length prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, PowerCharacterInfo.class);
        }

        /**
         * Sums the tagged size of each non-null field plus the raw unknown bytes. This total must
         * match what encode writes, because an enclosing writer uses it as the length prefix. For
         * example, rank_text "ab" under tag 3 costs 1 tag byte, 1 length byte and 2 data bytes, 4
         * in total.
         */
        public int encodedSize(PowerCharacterInfo value) {
            int powerTextSize = 0;
            int size = (value.user_info != null ? UserInfo.ADAPTER.encodedSizeWithTag(1, value.user_info) : 0) + (value.power_button != null ? Button.ADAPTER.encodedSizeWithTag(2, value.power_button) : 0) + (value.rank_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.rank_text) : 0) + (value.rank_text_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.rank_text_color) : 0) + (value.rank_bg_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.rank_bg_color) : 0);
            if (value.power_text != null) {
                powerTextSize = ProtoAdapter.STRING.encodedSizeWithTag(6, value.power_text);
            }
            return size + powerTextSize + value.unknownFields().size();
        }

        /**
         * Known fields are written in ascending tag order, skipping nulls. The unknown bytes are
         * appended verbatim at the end.
         */
        public void encode(ProtoWriter writer, PowerCharacterInfo value) throws IOException {
            if (value.user_info != null) {
                UserInfo.ADAPTER.encodeWithTag(writer, 1, value.user_info);
            }
            if (value.power_button != null) {
                Button.ADAPTER.encodeWithTag(writer, 2, value.power_button);
            }
            if (value.rank_text != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.rank_text);
            }
            if (value.rank_text_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.rank_text_color);
            }
            if (value.rank_bg_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.rank_bg_color);
            }
            if (value.power_text != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.power_text);
            }
            writer.writeBytes(value.unknownFields());
        }

        public PowerCharacterInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage so the reader can check
            // that it consumed exactly this message's bytes.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                // nextTag returns -1 once the message's bytes are exhausted. Only then is the
                // builder turned into the result.
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                // If a tag appears more than once, the setter overwrites the earlier value, so the
                // last occurrence wins, including for the nested message fields.
                switch (tag) {
                    case 1:
                        builder.user_info(UserInfo.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.power_button(Button.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.rank_text(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.rank_text_color(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.rank_bg_color(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.power_text(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // An unrecognised tag is read raw using its own wire encoding and stored
                        // with that encoding, so encode can reproduce it byte for byte.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        /**
         * Nested messages are redacted recursively through their own adapters. The four strings
         * are kept as they are, and unknown fields are cleared, so redacted output carries only
         * the known fields.
         */
        public PowerCharacterInfo redact(PowerCharacterInfo value) {
            Builder builder = value.newBuilder();
            if (builder.user_info != null) {
                builder.user_info = UserInfo.ADAPTER.redact(builder.user_info);
            }
            if (builder.power_button != null) {
                builder.power_button = Button.ADAPTER.redact(builder.power_button);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
