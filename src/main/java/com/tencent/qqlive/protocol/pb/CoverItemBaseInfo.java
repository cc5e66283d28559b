/*
 * Defines an immutable protobuf message that carries one optional string under tag 1, with a Wire
 * adapter that converts it to and from the wire format and a builder that creates and copies
 * instances. Decoding fills a builder: the adapter reads tags until the end marker, sends tag 1 to
 * the builder, keeps any other tag as raw unknown-field bytes and then builds the message.
 * Encoding writes the string if it is set and then writes those unknown bytes back, so fields this
 * type does not know survive a decode-encode round trip.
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

public final class CoverItemBaseInfo extends Message<CoverItemBaseInfo, CoverItemBaseInfo.Builder> {
    public static final ProtoAdapter<CoverItemBaseInfo> ADAPTER = new ProtoAdapter_CoverItemBaseInfo();
    private static final long serialVersionUID = 0;
    public static final String DEFAULT_CID = "";
    /**
     * Null means the field was absent; the sizing, encoding, hashing and printing code below
     * checks for null before using it.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String cid;

    public CoverItemBaseInfo(String cid) {
        this(cid, ByteString.EMPTY);
    }

    public CoverItemBaseInfo(String cid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.cid = cid;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.cid = this.cid;
        // The retained unknown bytes go into the copy, so a builder round trip keeps them unless
        // they are cleared.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CoverItemBaseInfo)) {
            return false;
        }
        CoverItemBaseInfo o = (CoverItemBaseInfo) other;
        // Two messages are equal only when their preserved unknown bytes match too, so equal cid
        // values with different extra fields compare unequal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.cid, o.cid)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, and zero means not yet computed; a value that
        // really hashes to zero is recomputed on every call, which still gives the right answer.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = unknownFields().hashCode();
        // With unknown-bytes hash u and cid hash h, the result is u*37 + h; a null cid adds 0.
        result = (result * 37) + (this.cid != null ? this.cid.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.cid != null) {
            // Each present field is appended with a two-character ", " prefix, which is why the
            // helper below gets the range 0 to 2 along with the type name and closing brace.
            builder.append(", cid=");
            builder.append(this.cid);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CoverItemBaseInfo{", '}');
    }

    private static final class ProtoAdapter_CoverItemBaseInfo extends ProtoAdapter<CoverItemBaseInfo> {
        ProtoAdapter_CoverItemBaseInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, CoverItemBaseInfo.class);
        }

        @Override
        public int encodedSize(CoverItemBaseInfo value) {
            // This must match what encode writes: a null cid adds nothing, and the unknown bytes
            // count at their stored length.
            return (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.cid) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CoverItemBaseInfo value) throws IOException {
            if (value.cid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cid);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CoverItemBaseInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                // A tag of -1 marks the end of this message; endMessage must get the token from
                // beginMessage before the builder is built.
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // An unrecognized tag is decoded with the raw adapter for its wire encoding
                    // and stored, so encode can write it back out.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // If tag 1 appears more than once, the later value replaces the earlier one in
                    // the builder.
                    builder.cid(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        @Override
        public CoverItemBaseInfo redact(CoverItemBaseInfo value) {
            Builder builder = value.newBuilder();
            // This type has no fields of its own to scrub, so redaction only drops the unknown
            // bytes and keeps cid.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<CoverItemBaseInfo, Builder> {
        public String cid;

        public Builder cid(String cid) {
            this.cid = cid;
            return this;
        }

        @Override
        public CoverItemBaseInfo build() {
            // A field left unset stays null, because build applies no default value.
            return new CoverItemBaseInfo(this.cid, super.buildUnknownFields());
        }
    }
}
