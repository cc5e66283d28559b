/*
 * Models a three-string protobuf message (title, sub_title and extra_tag on tags 1–3) that is
 * immutable once built. The nested adapter computes its size, writes the non-null fields in tag
 * order followed by the preserved unknown bytes, and reads fields into a Builder whose build()
 * creates the instance. newBuilder() and redact() both start from a copy of the fields, and redact
 * then drops only the unknown fields.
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

public final class Title extends Message<Title, Title.Builder> {
    public static final ProtoAdapter<Title> ADAPTER = new ProtoAdapter_Title();
    private static final long serialVersionUID = 0L;
    /**
     * No shown code fills in these empty-string defaults. Absent fields remain null, which equals
     * and hashCode treat as distinct from an empty string.
     */
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_SUB_TITLE = "";
    public static final String DEFAULT_EXTRA_TAG = "";
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String sub_title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String extra_tag;

    public Title(String title, String sub_title, String extra_tag) {
        this(title, sub_title, extra_tag, ByteString.EMPTY);
    }

    public Title(String title, String sub_title, String extra_tag, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.sub_title = sub_title;
        this.extra_tag = extra_tag;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = this.title;
        builder.sub_title = this.sub_title;
        builder.extra_tag = this.extra_tag;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof Title)) {
            return false;
        } else {
            Title o = (Title) other;
            // Equality covers the unknown fields as well, so two titles with the same text but
            // different unrecognized wire data compare unequal.
            return !(!this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.title, o.title) || !Internal.equals(this.sub_title, o.sub_title) || !Internal.equals(this.extra_tag, o.extra_tag));
        }
    }

    public int hashCode() {
        // Computed once and cached in the inherited field, with 0 counting as not yet computed.
        // Example: with unknown fields hashing to h and only title set, the result is (h*37 +
        // title.hashCode())*37*37, since the null sub_title and extra_tag each add 0.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.title != null ? this.title.hashCode() : 0);
            result = result * 37 + (this.sub_title != null ? this.sub_title.hashCode() : 0);
            result = result * 37 + (this.extra_tag != null ? this.extra_tag.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.title != null) {
            builder.append(", title=");
            builder.append(this.title);
        }

        if (this.sub_title != null) {
            builder.append(", sub_title=");
            builder.append(this.sub_title);
        }

        if (this.extra_tag != null) {
            builder.append(", extra_tag=");
            builder.append(this.extra_tag);
        }

        // Absent fields are omitted, so a Title with nothing set passes an empty builder here.
        // Positions 0 and 2 refer to the ", " in front of the first field.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "Title{", '}');
    }

    private static final class ProtoAdapter_Title extends ProtoAdapter<Title> {
        ProtoAdapter_Title() {
            super(FieldEncoding.LENGTH_DELIMITED, Title.class);
        }

        public int encodedSize(Title value) {
            // An empty string is still counted and written, since only null is skipped: sub_title
            // "" costs one tag byte and one zero length byte.
            return (value.title != null ? STRING.encodedSizeWithTag(1, value.title) : 0) + (value.sub_title != null ? STRING.encodedSizeWithTag(2, value.sub_title) : 0) + (value.extra_tag != null ? STRING.encodedSizeWithTag(3, value.extra_tag) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, Title value) throws IOException {
            if (value.title != null) {
                STRING.encodeWithTag(writer, 1, value.title);
            }

            if (value.sub_title != null) {
                STRING.encodeWithTag(writer, 2, value.sub_title);
            }

            if (value.extra_tag != null) {
                STRING.encodeWithTag(writer, 3, value.extra_tag);
            }

            writer.writeBytes(value.unknownFields());
        }

        public Title decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while (true) {
                while (true) {
                    // -1 means this message's bytes are used up, and the token from beginMessage
                    // must go to endMessage before returning. Later occurrences of a tag overwrite
                    // earlier ones.
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    switch (tag) {
                        case 1:
                            builder.title(STRING.decode(reader));
                            break;
                        case 2:
                            builder.sub_title(STRING.decode(reader));
                            break;
                        case 3:
                            builder.extra_tag(STRING.decode(reader));
                            break;
                        default:
                            // Unknown tags are consumed using the encoding in their key and stored
                            // on the builder, so they are preserved for equals and re-encoding.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
        }

        public Title redact(Title value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<Title, Builder> {
        /**
         * These fields are public and mutable: they can be set directly or through the chained
         * setters, and build() reads them together with any unknown fields added to the builder.
         */
        public String title;
        public String sub_title;
        public String extra_tag;

        public Builder() {
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder sub_title(String sub_title) {
            this.sub_title = sub_title;
            return this;
        }

        public Builder extra_tag(String extra_tag) {
            this.extra_tag = extra_tag;
            return this;
        }

        public Title build() {
            return new Title(this.title, this.sub_title, this.extra_tag, super.buildUnknownFields());
        }
    }
}
