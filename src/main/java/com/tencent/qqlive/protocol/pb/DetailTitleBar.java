/*
 * Holds three optional strings (tags 1 to 3) as an immutable Wire protobuf message and converts it
 * to and from bytes. Values are gathered in Builder, and build() passes them to the four-argument
 * constructor. The static ADAPTER computes sizes, writes the tags in ascending order, and decodes
 * back through a fresh Builder. Tags it does not recognise are kept as unknown fields, so
 * re-encoding preserves them, and equals and hashCode include them.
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

public final class DetailTitleBar extends Message<DetailTitleBar, DetailTitleBar.Builder> {
    public static final ProtoAdapter<DetailTitleBar> ADAPTER;
    /**
     * Decoding leaves an absent field null rather than setting it to this empty string, so callers
     * that need the default must substitute it themselves.
     */
    public static final String DEFAULT_DESCRIBE_TITLE = "";
    public static final String DEFAULT_SUB_TITLE = "";
    public static final String DEFAULT_TITLE = "";

    private static final long serialVersionUID = 0;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String describe_title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String sub_title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String title;

    public static final class Builder extends Message.Builder<DetailTitleBar, Builder> {
        public String describe_title;
        public String sub_title;
        public String title;

        public Builder describe_title(String describe_title) {
            this.describe_title = describe_title;
            return this;
        }

        public Builder sub_title(String sub_title) {
            this.sub_title = sub_title;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public DetailTitleBar build() {
            // Arguments go in tag order. All three are String, so swapping two would still compile
            // and silently exchange the fields. buildUnknownFields carries whatever decode
            // gathered through addUnknownField.
            return new DetailTitleBar(this.title, this.sub_title, this.describe_title, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DetailTitleBar extends ProtoAdapter<DetailTitleBar> {
        ProtoAdapter_DetailTitleBar() {
            super(FieldEncoding.LENGTH_DELIMITED, DetailTitleBar.class);
        }

        public int encodedSize(DetailTitleBar value) {
            // Must count exactly the fields encode writes, under the same null checks. A null
            // field contributes 0 bytes, and unknown fields count at their raw stored length.
            return (((value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0) + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.sub_title) : 0)) + (value.describe_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.describe_title) : 0)) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, DetailTitleBar value) throws IOException {
            if (value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
            }
            if (value.sub_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sub_title);
            }
            if (value.describe_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.describe_title);
            }
            // Unknown fields are written after the known tags as raw bytes, so data carrying tags
            // beyond 1 to 3 survives a decode-then-encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        public DetailTitleBar decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once the message's bytes are used up, and only then is
                // endMessage called with the token from beginMessage. A tag that appears twice
                // overwrites the earlier value, so the last one wins.
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            builder.title(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.sub_title(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.describe_title(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // peekFieldEncoding reads the wire type of the unrecognised tag, so
                            // its raw value can be decoded and stored unchanged.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        public DetailTitleBar redact(DetailTitleBar value) {
            Builder builder = value.newBuilder();
            // Keeps all three strings as they are and drops only the unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public DetailTitleBar(String title, String sub_title, String describe_title) {
        this(title, sub_title, describe_title, ByteString.EMPTY);
    }

    public DetailTitleBar(String title, String sub_title, String describe_title, ByteString byteString) {
        super(ADAPTER, byteString);
        this.title = title;
        this.sub_title = sub_title;
        this.describe_title = describe_title;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = this.title;
        builder.sub_title = this.sub_title;
        builder.describe_title = this.describe_title;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DetailTitleBar)) {
            return false;
        }
        DetailTitleBar o = (DetailTitleBar) other;
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.title, o.title) && Internal.equals(this.sub_title, o.sub_title) && Internal.equals(this.describe_title, o.describe_title)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The inherited hashCode field caches the result, and 0 means not yet computed, so a hash
        // that really is 0 is recalculated on every call. Otherwise result = ((u*37 + t)*37 +
        // s)*37 + d, where u, t, s and d are the hashes of the unknown fields, title, sub_title
        // and describe_title, and an absent string adds 0.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = (((((unknownFields().hashCode() * 37) + (this.title != null ? this.title.hashCode() : 0)) * 37) + (this.sub_title != null ? this.sub_title.hashCode() : 0)) * 37) + (this.describe_title != null ? this.describe_title.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.title != null) {
            sb.append(", title=");
            sb.append(this.title);
        }
        if (this.sub_title != null) {
            sb.append(", sub_title=");
            sb.append(this.sub_title);
        }
        if (this.describe_title != null) {
            sb.append(", describe_title=");
            sb.append(this.describe_title);
        }
        // Each appended part starts with ", ", so replacing the first two characters turns the
        // leading separator into the class prefix. With every field null the builder is empty,
        // replace clamps the end to length 0, and the result is DetailTitleBar{}.
        StringBuilder replace = sb.replace(0, 2, "DetailTitleBar{");
        replace.append('}');
        return replace.toString();
    }

    static {
        // Every constructor hands ADAPTER to Message, so ADAPTER must be set during class
        // initialisation.
        ProtoAdapter<DetailTitleBar> protoAdapter = new ProtoAdapter_DetailTitleBar();
        ADAPTER = protoAdapter;
    }
}
