/*
 * Wire protobuf message with four optional string fields (tags 1 to 4) plus any unrecognised
 * fields, which are kept as raw bytes. Instances are immutable: to change one, call newBuilder(),
 * which copies every field and the unknown bytes into a mutable Builder, and build() then makes a
 * fresh message. ProtoAdapter_TheaterCover does the wire work: encodedSize and encode must cover
 * exactly the same non-null fields in the same order, and decode fills a Builder tag by tag. A
 * null field means absent: encode skips it, toString leaves it out, and decode leaves it null when
 * its tag does not appear.
 */
package com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel;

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

public final class TheaterCover extends Message<TheaterCover, TheaterCover.Builder> {
    public static final ProtoAdapter<TheaterCover> ADAPTER = new ProtoAdapter_TheaterCover();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_XCID = "";

    public static final String DEFAULT_CID = "";

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_IMAGE = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String xcid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String cid;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String image;

    public TheaterCover(String xcid, String cid, String title, String image) {
        // Messages built in code carry no unknown fields, so this passes the empty ByteString.
        this(xcid, cid, title, image, ByteString.EMPTY);
    }

    public TheaterCover(String xcid, String cid, String title, String image, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.xcid = xcid;
        this.cid = cid;
        this.title = title;
        this.image = image;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.xcid = xcid;
        builder.cid = cid;
        builder.title = title;
        builder.image = image;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TheaterCover)) return false;
        TheaterCover o = (TheaterCover) other;
        // Unknown fields count toward equality, so two messages with the same four strings but
        // different unrecognised bytes are not equal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(xcid, o.xcid)
                && Internal.equals(cid, o.cid)
                && Internal.equals(title, o.title)
                && Internal.equals(image, o.image);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
        // message whose hash really is 0 just recomputes it on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (xcid != null ? xcid.hashCode() : 0);
            result = result * 37 + (cid != null ? cid.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (image != null ? image.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field adds a part that starts with ", "; the call below is given offsets 0
        // and 2, the prefix and the closing brace to turn these parts into TheaterCover{...}.
        if (xcid != null) builder.append(", xcid=").append(xcid);
        if (cid != null) builder.append(", cid=").append(cid);
        if (title != null) builder.append(", title=").append(title);
        if (image != null) builder.append(", image=").append(image);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "TheaterCover{", '}');
    }

    public static final class Builder extends Message.Builder<TheaterCover, Builder> {
        public String xcid;

        public String cid;

        public String title;

        public String image;

        public Builder() {
        }

        public Builder xcid(String xcid) {
            this.xcid = xcid;
            return this;
        }

        public Builder cid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder image(String image) {
            this.image = image;
            return this;
        }

        @Override
        public TheaterCover build() {
            // Unknown fields gathered by addUnknownFields or addUnknownField during decode are
            // handed to the new message here.
            return new TheaterCover(xcid, cid, title, image, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TheaterCover extends ProtoAdapter<TheaterCover> {
        ProtoAdapter_TheaterCover() {
            super(FieldEncoding.LENGTH_DELIMITED, TheaterCover.class);
        }

        @Override
        public int encodedSize(TheaterCover value) {
            // The sum must equal the bytes encode writes: each non-null field costs its tag,
            // length and UTF-8 bytes, and the raw unknown bytes count as they are. A field added
            // to encode but not here would make the size wrong.
            return (value.xcid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.xcid) : 0)
                    + (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.cid) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.title) : 0)
                    + (value.image != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.image) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TheaterCover value) throws IOException {
            if (value.xcid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.xcid);
            if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cid);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
            if (value.image != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.image);
            // Unknown fields are written last, after tags 1 to 4, so a decoded and re-encoded
            // message keeps them but may place them in a different order than the input had.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public TheaterCover decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes; if a tag occurs twice, the
            // later value replaces the earlier one in the builder.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.xcid(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.image(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire type and
                        // kept, so it survives a decode and encode round trip.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage takes the token that beginMessage returned, so the two calls must stay
            // paired around the loop.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public TheaterCover redact(TheaterCover value) {
            // Redaction keeps all four fields, since none is marked redacted, and drops only the
            // unknown bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
