/*
 * Defines a protobuf message that holds six optional, nullable fields describing one form input:
 * four hint or rule strings, a maximum length and an id. It is built with the nested Builder and
 * read back from newBuilder, and the nested adapter converts it to and from protobuf bytes. Tags
 * the adapter does not recognise are kept as unknown fields, so re-encoding a decoded message
 * carries them through. Equality and the cached hash cover those unknown bytes as well as the six
 * fields.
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

public final class AdFormInputFieldInfo extends Message<AdFormInputFieldInfo, AdFormInputFieldInfo.Builder> {
    /**
     * The single adapter shared by every instance; it is passed to the superclass in the
     * constructor and handles encoding, decoding and redaction.
     */
    public static final ProtoAdapter<AdFormInputFieldInfo> ADAPTER = new ProtoAdapter_AdFormInputFieldInfo();

    /**
     * These defaults are not applied here: a field absent from the input stays null after decoding
     * rather than taking one of these values.
     */
    public static final String DEFAULT_ERROR_HINT = "";
    public static final String DEFAULT_HINT = "";
    public static final String DEFAULT_INPUT_ID = "";
    public static final String DEFAULT_KEY_BOARD_HINT = "";
    public static final Integer DEFAULT_MAX_LENGTH = 0;
    public static final String DEFAULT_REGULAR = "";
    private static final long serialVersionUID = 0;
    /**
     * Fields are declared alphabetically, but the wire tags run hint 1, key_board_hint 2,
     * error_hint 3, regular 4, max_length 5, input_id 6, and encoding follows the tag order.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String error_hint;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String hint;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 6
    )
    public final String input_id;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String key_board_hint;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 5
    )
    public final Integer max_length;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String regular;

    public AdFormInputFieldInfo(String hint, String key_board_hint, String error_hint, String regular, Integer max_length, String input_id) {
        this(hint, key_board_hint, error_hint, regular, max_length, input_id, ByteString.EMPTY);
    }

    /**
     * Any field may be null, meaning absent; unknownFields holds raw bytes for tags this class
     * does not define.
     */
    public AdFormInputFieldInfo(String hint, String key_board_hint, String error_hint, String regular, Integer max_length, String input_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.hint = hint;
        this.key_board_hint = key_board_hint;
        this.error_hint = error_hint;
        this.regular = regular;
        this.max_length = max_length;
        this.input_id = input_id;
    }

    /**
     * Copies every field and the unknown bytes into a fresh Builder, so a changed copy can be
     * built without touching this immutable instance.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.hint = hint;
        builder.key_board_hint = key_board_hint;
        builder.error_hint = error_hint;
        builder.regular = regular;
        builder.max_length = max_length;
        builder.input_id = input_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof AdFormInputFieldInfo)) {
            return false;
        } else {
            AdFormInputFieldInfo o = (AdFormInputFieldInfo) other;
            // Compares the unknown bytes first and then each field in tag order, stopping at the
            // first difference; null fields compare equal only to null.
            return !unknownFields().equals(o.unknownFields()) ? false : (!Internal.equals(hint, o.hint) ? false : (!Internal.equals(key_board_hint, o.key_board_hint) ? false : (!Internal.equals(error_hint, o.error_hint) ? false : (!Internal.equals(regular, o.regular) ? false : (!Internal.equals(max_length, o.max_length) ? false : Internal.equals(input_id, o.input_id))))));
        }
    }

    public int hashCode() {
        // The hashCode field inherited from the superclass caches the result; zero means not yet
        // computed, so a hash that really comes out as zero is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Folds each field into the running value with multiplier 37, and a null field
            // contributes 0, matching equals, which treats nulls as equal.
            result = result * 37 + (hint != null ? hint.hashCode() : 0);
            result = result * 37 + (key_board_hint != null ? key_board_hint.hashCode() : 0);
            result = result * 37 + (error_hint != null ? error_hint.hashCode() : 0);
            result = result * 37 + (regular != null ? regular.hashCode() : 0);
            result = result * 37 + (max_length != null ? max_length.hashCode() : 0);
            result = result * 37 + (input_id != null ? input_id.hashCode() : 0);
            hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null fields are printed, each prefixed with a comma and a space.
        if (hint != null) {
            builder.append(", hint=").append(hint);
        }

        if (key_board_hint != null) {
            builder.append(", key_board_hint=").append(key_board_hint);
        }

        if (error_hint != null) {
            builder.append(", error_hint=").append(error_hint);
        }

        if (regular != null) {
            builder.append(", regular=").append(regular);
        }

        if (max_length != null) {
            builder.append(", max_length=").append(max_length);
        }

        if (input_id != null) {
            builder.append(", input_id=").append(input_id);
        }

        // The helper receives the positions 0 and 2 of the first separator together with the
        // class-name prefix and the closing brace; an all-null message leaves the builder empty.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdFormInputFieldInfo{", '}');
    }

    private static final class ProtoAdapter_AdFormInputFieldInfo extends ProtoAdapter<AdFormInputFieldInfo> {
        ProtoAdapter_AdFormInputFieldInfo() {
            // LENGTH_DELIMITED marks that this message is written as a length-prefixed field when
            // nested inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, AdFormInputFieldInfo.class);
        }

        public int encodedSize(AdFormInputFieldInfo value) {
            // Sums tag plus payload size for each non-null field plus the raw unknown bytes; for
            // example hint "ab" takes 1 key byte, 1 length byte and 2 data bytes, 4 in all, and
            // max_length 5 takes 2 bytes, while a negative max_length takes 11 because int32
            // varints sign-extend to ten bytes.
            return (value.hint != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.hint) : 0) + (value.key_board_hint != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.key_board_hint) : 0) + (value.error_hint != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.error_hint) : 0) + (value.regular != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.regular) : 0) + (value.max_length != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.max_length) : 0) + (value.input_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.input_id) : 0) + value.unknownFields().size();
        }

        /**
         * Must write exactly the bytes counted by encodedSize, because the outer length prefix is
         * computed from that sum.
         */
        public void encode(ProtoWriter writer, AdFormInputFieldInfo value) throws IOException {
            if (value.hint != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.hint);
            }

            if (value.key_board_hint != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.key_board_hint);
            }

            if (value.error_hint != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.error_hint);
            }

            if (value.regular != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.regular);
            }

            if (value.max_length != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.max_length);
            }

            if (value.input_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.input_id);
            }

            // Unknown fields are appended last, after the known tags, in the same bytes they were
            // read as.
            writer.writeBytes(value.unknownFields());
        }

        public AdFormInputFieldInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed back to endMessage once the next tag
            // returns -1, which closes this message's bounds.
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                // If a tag appears more than once, its later value overwrites the earlier one in
                // the builder.
                switch (tag) {
                    case 1:
                        builder.hint(STRING.decode(reader));
                        break;
                    case 2:
                        builder.key_board_hint(STRING.decode(reader));
                        break;
                    case 3:
                        builder.error_hint(STRING.decode(reader));
                        break;
                    case 4:
                        builder.regular(STRING.decode(reader));
                        break;
                    case 5:
                        builder.max_length(INT32.decode(reader));
                        break;
                    case 6:
                        builder.input_id(STRING.decode(reader));
                        break;
                    default:
                        // An unrecognised tag is decoded with the raw adapter for its wire
                        // encoding and stored, so it survives a later encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        /**
         * No field here is marked as redacted, so redaction only drops the unknown fields and
         * keeps all six known values.
         */
        public AdFormInputFieldInfo redact(AdFormInputFieldInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable and not tied to any instance: setters return this for chaining, and fields left
     * unset stay null.
     */
    public static final class Builder extends Message.Builder<AdFormInputFieldInfo, Builder> {
        public String error_hint;
        public String hint;
        public String input_id;
        public String key_board_hint;
        public Integer max_length;
        public String regular;

        public Builder error_hint(String error_hint) {
            this.error_hint = error_hint;
            return this;
        }

        public Builder hint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder input_id(String input_id) {
            this.input_id = input_id;
            return this;
        }

        public Builder key_board_hint(String key_board_hint) {
            this.key_board_hint = key_board_hint;
            return this;
        }

        public Builder max_length(Integer max_length) {
            this.max_length = max_length;
            return this;
        }

        public Builder regular(String regular) {
            this.regular = regular;
            return this;
        }

        public AdFormInputFieldInfo build() {
            // Hands the current fields and the accumulated unknown bytes to the full constructor;
            // no field is required, so building never fails on missing values.
            return new AdFormInputFieldInfo(hint, key_board_hint, error_hint, regular, max_length, input_id, buildUnknownFields());
        }
    }
}
