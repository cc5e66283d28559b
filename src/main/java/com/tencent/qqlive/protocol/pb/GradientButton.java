/*
 * Immutable protobuf message, built on the Wire runtime, that describes a button. It carries text,
 * a text colour, a GradientColor background, a border colour, an Operation and a string-to-string
 * params map. Instances are made through Builder or a constructor, and ADAPTER turns them into
 * bytes and back, handing the nested fields to GradientColor.ADAPTER and Operation.ADAPTER. Tags
 * that decoding does not recognise are kept as unknown fields, written again on encode and counted
 * in equals and hashCode. newBuilder copies an instance back into a mutable Builder, and redact
 * uses that route to strip unknown fields.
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
import java.util.Map;

import okio.ByteString;

public final class GradientButton extends Message<GradientButton, GradientButton.Builder> {
    /**
     * Shared codec for this type, assigned once in the static initializer and passed to the
     * Message base constructor by every instance.
     */
    public static final ProtoAdapter<GradientButton> ADAPTER;
    /**
     * These empty-string defaults are never applied by Builder, decode or the constructors, so a
     * field that was not set or not decoded stays null and is left out on encode.
     */
    public static final String DEFAULT_BORDER_COLOR = "";
    public static final String DEFAULT_TEXT = "";
    public static final String DEFAULT_TEXT_COLOR = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.GradientColor#ADAPTER", tag = 3)
    public final GradientColor background_color;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String border_color;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER", tag = 5)
    public final Operation operation;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final Map<String, String> params;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String text;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String text_color;

    private static final class ProtoAdapter_GradientButton extends ProtoAdapter<GradientButton> {
        /**
         * Encodes each map entry as its own length-delimited field under tag 6, with the key as
         * inner field 1 and the value as inner field 2.
         */
        private final ProtoAdapter<Map<String, String>> params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_GradientButton() {
            super(FieldEncoding.LENGTH_DELIMITED, GradientButton.class);
        }

        /**
         * Must return exactly the number of bytes that encode writes, field by field, and a null
         * field adds nothing. For example, text "OK" alone costs one key byte, one length byte and
         * two data bytes, which gives 4.
         */
        public int encodedSize(GradientButton value) {
            int operationSize = 0;
            int size = (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.text) : 0) + (value.text_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.text_color) : 0) + (value.background_color != null ? GradientColor.ADAPTER.encodedSizeWithTag(3, value.background_color) : 0) + (value.border_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.border_color) : 0);
            if (value.operation != null) {
                operationSize = Operation.ADAPTER.encodedSizeWithTag(5, value.operation);
            }
            // The map size is the sum over its entries. For params {"a":"b"} the entry body is 3
            // bytes for the key plus 3 for the value, and with its tag and length prefix the entry
            // costs 8 bytes. An empty map adds 0.
            return (size + operationSize + this.params.encodedSizeWithTag(6, value.params)) + value.unknownFields().size();
        }

        /**
         * Writes the fields in ascending tag order and skips nulls, so the output matches what
         * encodedSize counted.
         */
        public void encode(ProtoWriter writer, GradientButton value) throws IOException {
            if (value.text != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text);
            }
            if (value.text_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text_color);
            }
            if (value.background_color != null) {
                GradientColor.ADAPTER.encodeWithTag(writer, 3, value.background_color);
            }
            if (value.border_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.border_color);
            }
            if (value.operation != null) {
                Operation.ADAPTER.encodeWithTag(writer, 5, value.operation);
            }
            // Written without a null check; an empty map writes no bytes.
            this.params.encodeWithTag(writer, 6, value.params);
            // Unknown fields captured during decode are appended after the known ones, so a decode
            // and encode round trip keeps tags this schema does not define.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tag by tag until nextTag reports the end of this message with -1, then closes it
         * with the token from beginMessage and builds. A repeated scalar or nested-message tag
         * overwrites the earlier value in the builder, so the last occurrence wins.
         */
        public GradientButton decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                switch (tag) {
                    case 1:
                        builder.text(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.text_color(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.background_color(GradientColor.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.border_color(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.operation(Operation.ADAPTER.decode(reader));
                        break;
                    case 6:
                        // Each tag-6 occurrence decodes to a single entry that is merged into the
                        // builder's map, so entries accumulate across occurrences; a repeated key
                        // keeps the later value.
                        builder.params.putAll(this.params.decode(reader));
                        break;
                    default:
                        // Any other tag is read raw, with the wire encoding it was written in, and
                        // stored as an unknown field instead of being dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        /**
         * Works on a builder copy, so the original message is left untouched. The nested
         * background and operation messages are redacted through their own adapters, while the
         * string fields and params pass through unchanged.
         */
        public GradientButton redact(GradientButton value) {
            Builder builder = value.newBuilder();
            if (builder.background_color != null) {
                builder.background_color = GradientColor.ADAPTER.redact(builder.background_color);
            }
            if (builder.operation != null) {
                builder.operation = Operation.ADAPTER.redact(builder.operation);
            }
            // The redacted copy carries no unknown fields, so its encoded form holds only the
            // known tags.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<GradientButton, Builder> {
        public GradientColor background_color;
        public String border_color;
        public Operation operation;
        /**
         * Starts as an empty mutable map so that decode can merge entries into it with putAll.
         */
        public Map<String, String> params = Internal.newMutableMap();
        public String text;
        public String text_color;

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder text_color(String text_color) {
            this.text_color = text_color;
            return this;
        }

        public Builder background_color(GradientColor gradientColor) {
            this.background_color = gradientColor;
            return this;
        }

        public Builder border_color(String border_color) {
            this.border_color = border_color;
            return this;
        }

        public Builder operation(Operation operation) {
            this.operation = operation;
            return this;
        }

        /**
         * Replaces the whole map rather than merging into it. checkElementsNotNull rejects null
         * elements before the assignment.
         */
        public Builder params(Map<String, String> params) {
            Internal.checkElementsNotNull(params);
            this.params = params;
            return this;
        }

        /**
         * Unknown fields gathered through addUnknownField are packed by buildUnknownFields and
         * handed to the full constructor.
         */
        public GradientButton build() {
            return new GradientButton(this.text, this.text_color, this.background_color, this.border_color, this.operation, this.params, super.buildUnknownFields());
        }
    }

    static {
        ADAPTER = new ProtoAdapter_GradientButton();
    }

    public GradientButton(String text, String text_color, GradientColor gradientColor, String border_color, Operation operation, Map<String, String> params) {
        this(text, text_color, gradientColor, border_color, operation, params, ByteString.EMPTY);
    }

    /**
     * Full constructor used by Builder.build. The six-argument form delegates here with
     * ByteString.EMPTY, meaning no unknown fields.
     */
    public GradientButton(String text, String text_color, GradientColor gradientColor, String border_color, Operation operation, Map<String, String> params, ByteString byteString) {
        super(ADAPTER, byteString);
        this.text = text;
        this.text_color = text_color;
        this.background_color = gradientColor;
        this.border_color = border_color;
        this.operation = operation;
        // Stores an immutable copy, so later changes to the caller's map do not alter this message
        // and the cached hashCode stays valid.
        this.params = Internal.immutableCopyOf("params", params);
    }

    /**
     * The builder receives its own mutable copy of params, so edits there do not touch this
     * message's map. Nested messages are shared by reference.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.text = this.text;
        builder.text_color = this.text_color;
        builder.background_color = this.background_color;
        builder.border_color = this.border_color;
        builder.operation = this.operation;
        builder.params = Internal.copyOf("params", this.params);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GradientButton)) {
            return false;
        }
        GradientButton o = (GradientButton) other;
        // Unknown fields take part in equality, so two buttons with identical known fields but
        // different unknown bytes are not equal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.text, o.text) && Internal.equals(this.text_color, o.text_color) && Internal.equals(this.background_color, o.background_color) && Internal.equals(this.border_color, o.border_color) && Internal.equals(this.operation, o.operation) && this.params.equals(o.params)) {
            return true;
        }
        return false;
    }

    /**
     * The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a hash
     * that really is 0 is recomputed on every call and gives the same result. Fields are folded in
     * tag order with multiplier 37, and a null field counts as 0.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int fieldHash;
        result = (unknownFields().hashCode() * 37) + (this.text != null ? this.text.hashCode() : 0);
        if (this.text_color != null) {
            fieldHash = this.text_color.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (((result * 37) + fieldHash) * 37) + (this.background_color != null ? this.background_color.hashCode() : 0);
        if (this.border_color != null) {
            fieldHash = this.border_color.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (((result * 37) + fieldHash) * 37) + (this.operation != null ? this.operation.hashCode() : 0);
        result = this.params.hashCode() + (result * 37);
        this.hashCode = result;
        return result;
    }

    /**
     * Each present field is appended after a leading ", " separator, and params only when it is
     * non-empty. When any field is set, the first two characters are that separator, which is the
     * range handed to LogStringUtil together with the type prefix and the closing brace.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.text != null) {
            builder.append(", text=").append(this.text);
        }
        if (this.text_color != null) {
            builder.append(", text_color=").append(this.text_color);
        }
        if (this.background_color != null) {
            builder.append(", background_color=").append(this.background_color);
        }
        if (this.border_color != null) {
            builder.append(", border_color=").append(this.border_color);
        }
        if (this.operation != null) {
            builder.append(", operation=").append(this.operation);
        }
        if (!this.params.isEmpty()) {
            builder.append(", params=").append(this.params);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GradientButton{", '}');
    }
}
