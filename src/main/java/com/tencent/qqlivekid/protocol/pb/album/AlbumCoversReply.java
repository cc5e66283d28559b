/*
 * Defines an immutable Wire protobuf message holding a status code, a message string, a title and
 * a repeated list of Cover. Values arrive either through Builder's chained setters or through the
 * nested adapter, which decodes tag by tag into a fresh Builder and then calls build. encodedSize
 * and encode apply the same null checks and tag numbers, so the reported size matches the bytes
 * written.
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

public final class AlbumCoversReply extends Message<AlbumCoversReply, AlbumCoversReply.Builder> {
    public static final ProtoAdapter<AlbumCoversReply> ADAPTER = new ProtoAdapter_AlbumCoversReply();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_CODE = 0;

    public static final String DEFAULT_MSG = "";

    public static final String DEFAULT_TITLE = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer code;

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

    /**
     * equals, hashCode and toString call methods on this list without a null check, so a built
     * message is expected to hold a list here, empty when there are no covers.
     */
    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlivekid.protocol.pb.album.Cover#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Cover> covers;

    public AlbumCoversReply(Integer code, String msg, String title, List<Cover> covers) {
        this(code, msg, title, covers, ByteString.EMPTY);
    }

    public AlbumCoversReply(Integer code, String msg, String title, List<Cover> covers, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.code = code;
        this.msg = msg;
        this.title = title;
        this.covers = Internal.immutableCopyOf("covers", covers);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.code = code;
        builder.msg = msg;
        builder.title = title;
        // Internal.copyOf gives the builder a list it can change, so later edits on the builder
        // stay apart from this message.
        builder.covers = Internal.copyOf("covers", covers);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AlbumCoversReply)) return false;
        AlbumCoversReply o = (AlbumCoversReply) other;
        // Unknown fields take part in equality, so two replies with the same four fields but
        // different unrecognised bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(code, o.code)
                && Internal.equals(msg, o.msg)
                && Internal.equals(title, o.title)
                && covers.equals(o.covers);
    }

    @Override
    public int hashCode() {
        // hashCode is a field cached in the Message base class. Zero means not yet computed, so a
        // hash that really works out to zero is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each field folds in as result * 37 + fieldHash, with 0 for null. For example, a
            // running value of 1 and a code of 2 give 1 * 37 + 2 = 39 before msg is added.
            result = result * 37 + (code != null ? code.hashCode() : 0);
            result = result * 37 + (msg != null ? msg.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + covers.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is appended with a leading comma and space, so code 0 and title "A"
        // give ", code=0, title=A". An empty covers list is left out.
        if (code != null) builder.append(", code=").append(code);
        if (msg != null) builder.append(", msg=").append(msg);
        if (title != null) builder.append(", title=").append(title);
        if (!covers.isEmpty()) builder.append(", covers=").append(covers);
        // Offsets 0 and 2 span the leading comma and space of the first appended field; they are
        // passed along with the class-name prefix and the closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AlbumCoversReply{", '}');
    }

    public static final class Builder extends Message.Builder<AlbumCoversReply, Builder> {
        public Integer code;

        public String msg;

        public String title;

        public List<Cover> covers;

        public Builder() {
            covers = Internal.newMutableList();
        }

        public Builder code(Integer code) {
            this.code = code;
            return this;
        }

        public Builder msg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * Checks every element for null, then keeps the caller's list itself, so later add calls
         * on the builder also change that list.
         */
        public Builder covers(List<Cover> covers) {
            Internal.checkElementsNotNull(covers);
            this.covers = covers;
            return this;
        }

        @Override
        public AlbumCoversReply build() {
            return new AlbumCoversReply(code, msg, title, covers, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AlbumCoversReply extends ProtoAdapter<AlbumCoversReply> {
        ProtoAdapter_AlbumCoversReply() {
            super(FieldEncoding.LENGTH_DELIMITED, AlbumCoversReply.class);
        }

        @Override
        public int encodedSize(AlbumCoversReply value) {
            // Each optional scalar counts only when non-null, matching encode. The repeated
            // adapter counts every Cover under tag 4, and the unknown bytes are added at their raw
            // length.
            return (value.code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.code) : 0)
                    + (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.title) : 0)
                    + Cover.ADAPTER.asRepeated().encodedSizeWithTag(4, value.covers)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AlbumCoversReply value) throws IOException {
            if (value.code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
            if (value.msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
            Cover.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.covers);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AlbumCoversReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. If a scalar tag appears twice, the
            // last value wins, while each tag 4 appends one more Cover.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.code(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.msg(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.covers.add(Cover.ADAPTER.decode(reader)); break;
                    // Unrecognised tags are decoded raw by their wire encoding and kept on the
                    // builder, so re-encoding the message writes them back.
                    default: {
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
        public AlbumCoversReply redact(AlbumCoversReply value) {
            // Runs each Cover through its own adapter's redact and drops the unknown fields. No
            // field here is marked redacted, so code, msg and title stay.
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.covers, Cover.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
