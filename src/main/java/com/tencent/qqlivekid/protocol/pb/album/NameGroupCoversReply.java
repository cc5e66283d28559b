/*
 * Carries a reply holding an integer error code, a message string, a title and a list of Cover
 * entries, and converts it to and from the protobuf wire format through the Wire library.
 * Instances are immutable. To change one, call newBuilder(), edit the Builder, then call build(),
 * which copies the cover list. The nested adapter is the single codec: decode fills a Builder tag
 * by tag, and encode writes fields 1 to 4 in order followed by preserved unknown bytes.
 * encodedSize must agree with encode byte for byte.
 */
package com.tencent.qqlivekid.protocol.pb.album;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class NameGroupCoversReply extends Message<NameGroupCoversReply, NameGroupCoversReply.Builder> {
    /**
     * Shared codec for this message; both constructors hand it to the Message base class, so every
     * instance serializes through it.
     */
    public static final ProtoAdapter<NameGroupCoversReply> ADAPTER = new ProtoAdapter_NameGroupCoversReply();

    /**
     * Defaults for the optional scalar fields; nothing in this class applies them, so an absent
     * field stays null on the instance.
     */
    public static final Integer DEFAULT_CODE = 0;

    public static final String DEFAULT_MSG = "";

    public static final String DEFAULT_TITLE = "";

    private static final long serialVersionUID = 0L;

    /**
     * 错误码
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer code;

    /**
     * Tag 4 is repeated: the list holds the covers in the order they appeared on the wire, and an
     * empty list encodes to no bytes.
     */
    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlivekid.protocol.pb.album.Cover#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Cover> covers;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String msg;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    public NameGroupCoversReply(Integer code, String msg, String title, List<Cover> covers) {
        this(code, msg, title, covers, ByteString.EMPTY);
    }

    /**
     * Main constructor; unknownFields carries the bytes of tags this class does not know, so they
     * survive a decode and re-encode.
     */
    public NameGroupCoversReply(Integer code, String msg, String title, List<Cover> covers, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.code = code;
        this.msg = msg;
        this.title = title;
        // Takes an immutable copy, so later edits to the Builder's list cannot change this
        // message.
        this.covers = Internal.immutableCopyOf("covers", covers);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof NameGroupCoversReply)) {
            return false;
        }
        NameGroupCoversReply o = (NameGroupCoversReply) other;
        // Unknown bytes take part in equality, so two replies with the same known fields but
        // different unknown bytes are unequal.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.code, o.code) || !Internal.equals(this.msg, o.msg) || !Internal.equals(this.title, o.title) || !this.covers.equals(o.covers)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The inherited hashCode field caches the result; 0 means not yet computed, so a message
        // whose real hash is 0 recomputes it on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = unknownFields().hashCode() * 37;
        Integer code = this.code;
        // Folds the fields in with multiplier 37, in the order unknown bytes, code, msg, title,
        // covers, counting a null field as 0.
        result = ((result + (code != null ? code.hashCode() : 0)) * 37) + (this.msg != null ? this.msg.hashCode() : 0);
        String title = this.title;
        result = (((result * 37) + (title != null ? title.hashCode() : 0)) * 37) + this.covers.hashCode();
        this.hashCode = result;
        return result;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.code = this.code;
        builder.msg = this.msg;
        builder.title = this.title;
        // Gives the builder a mutable copy, so adding covers to it leaves this message untouched.
        builder.covers = Internal.copyOf("covers", this.covers);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is written with a leading ", "; null scalars and an empty cover list
        // are left out of the text.
        if (this.code != null) {
            builder.append(", code=");
            builder.append(this.code);
        }
        if (this.msg != null) {
            builder.append(", msg=");
            builder.append(this.msg);
        }
        if (this.title != null) {
            builder.append(", title=");
            builder.append(this.title);
        }
        if (!this.covers.isEmpty()) {
            builder.append(", covers=");
            builder.append(this.covers);
        }
        // The accumulated text, the 0-to-2 range covering the first separator, the class prefix
        // and the closing brace go to LogStringUtil to produce the final string.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "NameGroupCoversReply{", '}');
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<NameGroupCoversReply, Builder> {
        /**
         * 错误码
         */
        public Integer code;

        /**
         * Starts as an empty mutable list so decode can append covers one by one.
         */
        public List<Cover> covers = Internal.newMutableList();

        public String msg;

        public String title;

        public Builder code(Integer code) {
            this.code = code;
            return this;
        }

        public Builder covers(List<Cover> covers) {
            // Rejects a list with null elements; the list itself is stored by reference and is
            // only copied when build() runs.
            Internal.checkElementsNotNull(covers);
            this.covers = covers;
            return this;
        }

        public NameGroupCoversReply build() {
            // Passes on any unknown fields added during decode or copied in by newBuilder.
            return new NameGroupCoversReply(this.code, this.msg, this.title, this.covers, super.buildUnknownFields());
        }

        public Builder msg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }
    }

    private static final class ProtoAdapter_NameGroupCoversReply extends ProtoAdapter<NameGroupCoversReply> {
        ProtoAdapter_NameGroupCoversReply() {
            super(FieldEncoding.LENGTH_DELIMITED, NameGroupCoversReply.class);
        }

        /**
         * Must return exactly the number of bytes encode writes, and null scalars cost nothing
         * here, as in encode. For example, code 5 alone needs 2 bytes: one key byte and one varint
         * byte. A msg of "ok" adds 4: key, length and two characters.
         */
        public int encodedSize(NameGroupCoversReply value) {
            int codeSize;
            int msgSize = 0;
            if (value.code != null) {
                codeSize = ProtoAdapter.INT32.encodedSizeWithTag(1, value.code);
            } else {
                codeSize = 0;
            }
            if (value.msg != null) {
                msgSize = ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg);
            }
            int size = codeSize + msgSize;
            if (value.title != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.title);
            }
            return size + Cover.ADAPTER.asRepeated().encodedSizeWithTag(4, value.covers) + value.unknownFields().size();
        }

        public NameGroupCoversReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the read of this message's bytes; the token from
            // the first must be passed to the second.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                // -1 marks the end of this message's fields.
                if (nextTag != -1) {
                    switch (nextTag) {
                        case 1:
                            // A scalar tag seen twice keeps its last value, since each call
                            // overwrites the builder field.
                            builder.code(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 2:
                            builder.msg(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.title(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            // Each occurrence of tag 4 decodes one Cover and appends it.
                            builder.covers.add(Cover.ADAPTER.decode(reader));
                            break;
                        default:
                            // Unrecognized tags are read raw by their wire encoding and kept as
                            // unknown fields rather than dropped.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        public void encode(ProtoWriter writer, NameGroupCoversReply value) throws IOException {
            if (value.code != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
            }
            if (value.msg != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
            }
            if (value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
            }
            // Covers are written after the scalars, each with tag 4; nothing is written for an
            // empty list.
            Cover.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.covers);
            // Unknown bytes go last, so fields kept from a decode are passed on unchanged.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Produces a redacted copy: each cover is redacted through Cover's adapter and unknown
         * fields are dropped, while code, msg and title are kept as they are.
         */
        public NameGroupCoversReply redact(NameGroupCoversReply value) {
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.covers, Cover.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

}
