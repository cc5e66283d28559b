/*
 * Holds an immutable two-string protobuf message (tags 1 and 2) and converts it to and from the
 * wire through the nested adapter. Decoding feeds each field it reads into a Builder, whose
 * build() creates the instance. newBuilder() goes the other way, copying the fields out so a
 * changed copy can be built. Tags the adapter does not know are kept as unknown fields and carried
 * through equals, hashCode, encoding and newBuilder, so re-encoding a decoded message keeps them.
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

public final class TextLabelItem extends Message<TextLabelItem, TextLabelItem.Builder> {
    public static final ProtoAdapter<TextLabelItem> ADAPTER = new ProtoAdapter_TextLabelItem();
    private static final long serialVersionUID = 0L;
    /**
     * No shown code applies these defaults. A field missing on the wire or never set on the
     * Builder stays null, and null fields are skipped when encoding.
     */
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_TEXT = "";
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String text;


    public TextLabelItem(String id, String text) {
        this(id, text, ByteString.EMPTY);
    }

    public TextLabelItem(String id, String text, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.text = text;
    }

    public TextLabelItem.Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = this.id;
        builder.text = this.text;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof TextLabelItem)) {
            return false;
        } else {
            TextLabelItem o = (TextLabelItem) other;
            // True only when the unknown fields and both strings match. Internal.equals treats two
            // nulls as equal, so an unset id matches another unset id but not an empty one.
            return !(!this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.id, o.id) || !Internal.equals(this.text, o.text));
        }
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
        // message whose real hash is 0 is simply recomputed on each call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.id != null ? this.id.hashCode() : 0);
            result = result * 37 + (this.text != null ? this.text.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is written with a leading ", ", and positions 0 and 2 passed below
        // span that separator on the first field. Null fields are left out of the text entirely.
        if (this.id != null) {
            builder.append(", id=");
            builder.append(this.id);
        }

        if (this.text != null) {
            builder.append(", text=");
            builder.append(this.text);
        }

        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "TextLabelItem{", '}');
    }


    private static final class ProtoAdapter_TextLabelItem extends ProtoAdapter<TextLabelItem> {
        ProtoAdapter_TextLabelItem() {
            super(FieldEncoding.LENGTH_DELIMITED, TextLabelItem.class);
        }

        public int encodedSize(TextLabelItem value) {
            // This must match what encode writes, because the size is used for length prefixes.
            // For example, id "abc" alone takes one tag byte, one length byte and three data
            // bytes, 5 in all, plus any unknown-field bytes.
            return (value.id != null ? STRING.encodedSizeWithTag(1, value.id) : 0) + (value.text != null ? STRING.encodedSizeWithTag(2, value.text) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, TextLabelItem value) throws IOException {
            if (value.id != null) {
                STRING.encodeWithTag(writer, 1, value.id);
            }

            if (value.text != null) {
                STRING.encodeWithTag(writer, 2, value.text);
            }

            writer.writeBytes(value.unknownFields());
        }

        public TextLabelItem decode(ProtoReader reader) throws IOException {
            TextLabelItem.Builder builder = new Builder();
            // nextTag returns -1 at the end of this message's bytes, and endMessage, given the
            // token from beginMessage, closes that scope. A repeated tag calls the setter again,
            // so the last value wins.
            long token = reader.beginMessage();

            while (true) {
                while (true) {
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    switch (tag) {
                        case 1:
                            builder.id(STRING.decode(reader));
                            break;
                        case 2:
                            builder.text(STRING.decode(reader));
                            break;
                        default:
                            // Unrecognized tags are read with the raw adapter for their wire
                            // encoding and stored rather than skipped, so they survive a later
                            // encode.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
        }

        public TextLabelItem redact(TextLabelItem value) {
            TextLabelItem.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<TextLabelItem, TextLabelItem.Builder> {
        public String id;
        public String text;

        public Builder() {
        }

        public TextLabelItem.Builder id(String id) {
            this.id = id;
            return this;
        }

        public TextLabelItem.Builder text(String text) {
            this.text = text;
            return this;
        }

        public TextLabelItem build() {
            return new TextLabelItem(this.id, this.text, super.buildUnknownFields());
        }

    }
}
