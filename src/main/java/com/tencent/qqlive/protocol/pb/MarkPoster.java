/*
 * Holds a poster paired with a text mark as a Wire protobuf message: tag 1 carries a nested Poster
 * and tag 2 a string. Instances are immutable. Callers change them through a Builder obtained from
 * newBuilder() and then build(). ADAPTER converts between instances and the wire format, and it
 * keeps tags it does not recognise as unknown-field bytes so they are written back out unchanged.
 * Equality and the cached hash code cover those unknown bytes as well as both fields.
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

public final class MarkPoster extends Message<MarkPoster, MarkPoster.Builder> {
    /**
     * One shared codec instance. The constructors hand it to the Message superclass, and the
     * nested Poster field is encoded through Poster.ADAPTER in the same way.
     */
    public static final ProtoAdapter<MarkPoster> ADAPTER = new ProtoAdapter_MarkPoster();

    private static final long serialVersionUID = 0L;

    /**
     * The constructors and decode never substitute this default, so a message without tag 2 keeps
     * mark_info as null.
     */
    public static final String DEFAULT_MARK_INFO = "";

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER"
    )
    public final Poster poster;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String mark_info;

    public MarkPoster(Poster poster, String mark_info) {
        this(poster, mark_info, ByteString.EMPTY);
    }

    /**
     * Builder.build() uses this constructor, and through it so does decode. That lets bytes under
     * unrecognised tags travel with the object and be re-emitted by encode.
     */
    public MarkPoster(Poster poster, String mark_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.poster = poster;
        this.mark_info = mark_info;
    }

    /**
     * Copies the field references and the unknown bytes, so editing the builder and building again
     * leaves this instance untouched.
     */
    public MarkPoster.Builder newBuilder() {
        MarkPoster.Builder builder = new MarkPoster.Builder();
        builder.poster = this.poster;
        builder.mark_info = this.mark_info;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof MarkPoster)) {
            return false;
        } else {
            MarkPoster o = (MarkPoster)other;
            // Checks unknown fields first, then poster, then mark_info, each null-safely. Two
            // messages with equal fields but different unrecognised tags are not equal.
            return !this.unknownFields().equals(o.unknownFields())?false:(!Internal.equals(this.poster, o.poster)?false:Internal.equals(this.mark_info, o.mark_info));
        }
    }

    public int hashCode() {
        // A stored value of 0 means not yet computed. A message whose real hash is 0 is therefore
        // recomputed on every call, which is harmless because the fields are final.
        int result = this.hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.poster != null?this.poster.hashCode():0);
            result = result * 37 + (this.mark_info != null?this.mark_info.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        // Each present field is appended with a leading two-character ", " separator. The 0 and 2
        // passed below mark the position of the first one.
        StringBuilder builder = new StringBuilder();
        if(this.poster != null) {
            builder.append(", poster=");
            builder.append(this.poster);
        }

        if(this.mark_info != null) {
            builder.append(", mark_info=");
            builder.append(this.mark_info);
        }

        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "MarkPoster{", '}');
    }

    private static final class ProtoAdapter_MarkPoster extends ProtoAdapter<MarkPoster> {
        ProtoAdapter_MarkPoster() {
            super(FieldEncoding.LENGTH_DELIMITED, MarkPoster.class);
        }

        public int encodedSize(MarkPoster value) {
            // Sizes must match what encode writes. For example, mark_info "ab" costs 1 key byte, 1
            // length byte and 2 data bytes, which is 4. A null field costs nothing.
            return (value.poster != null?Poster.ADAPTER.encodedSizeWithTag(1, value.poster):0) + (value.mark_info != null?ProtoAdapter.STRING.encodedSizeWithTag(2, value.mark_info):0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, MarkPoster value) throws IOException {
            if(value.poster != null) {
                Poster.ADAPTER.encodeWithTag(writer, 1, value.poster);
            }

            if(value.mark_info != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.mark_info);
            }

            // Unknown bytes go after the known fields verbatim, so a decode-then-encode round trip
            // keeps fields this code does not model.
            writer.writeBytes(value.unknownFields());
        }

        public MarkPoster decode(ProtoReader reader) throws IOException {
            MarkPoster.Builder builder = new MarkPoster.Builder();
            long token = reader.beginMessage();

            while(true) {
                // nextTag returns -1 at the end of this message's bytes. endMessage must then be
                // called with the token from beginMessage before building.
                int tag = reader.nextTag();
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        // If tag 1 appears more than once, the setter overwrites the field, so the
                        // last occurrence wins.
                        builder.poster(Poster.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.mark_info(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Any other tag is read with the raw adapter for its wire encoding and
                        // stored, so the reader stays aligned and the data is kept.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        /**
         * Redacts the nested Poster through its own adapter and drops all unknown fields.
         * mark_info passes through unchanged.
         */
        public MarkPoster redact(MarkPoster value) {
            MarkPoster.Builder builder = value.newBuilder();
            if(builder.poster != null) {
                builder.poster = Poster.ADAPTER.redact(builder.poster);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<MarkPoster, MarkPoster.Builder> {
        public Poster poster;
        public String mark_info;

        public Builder() {
        }

        public MarkPoster.Builder poster(Poster poster) {
            this.poster = poster;
            return this;
        }

        public MarkPoster.Builder mark_info(String mark_info) {
            this.mark_info = mark_info;
            return this;
        }

        /**
         * Packs the builder's unknown fields into a ByteString for the message.
         */
        public MarkPoster build() {
            return new MarkPoster(this.poster, this.mark_info, super.buildUnknownFields());
        }
    }
}
