/*
 * Holds a number and a name as a two-field Wire protobuf message, together with any unknown wire
 * fields. Both fields are optional and nullable. Instances are immutable: newBuilder copies the
 * values and unknown fields into a mutable Builder, and build constructs a new message from it.
 * The nested adapter reads tag 1 as an unsigned 32-bit number and tag 2 as a string, and keeps
 * other tags as unknown fields. It writes only non-null fields, followed by the unknown bytes, and
 * encodedSize mirrors encode so length prefixes stay correct.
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

public final class SpecialNumber extends Message<SpecialNumber, SpecialNumber.Builder> {
    public static final ProtoAdapter<SpecialNumber> ADAPTER = new ProtoAdapter_SpecialNumber();
    /**
     * Neither the constructor nor decode applies these defaults. An absent field stays null, and
     * these constants are only there for callers to fall back on.
     */
    public static final Integer DEFAULT_SPECIAL_NUMBER = 0;
    public static final String DEFAULT_SPECIAL_NAME = "";
    private static final long serialVersionUID = 0;
    /**
     * Decoded with the UINT32 adapter into a signed Integer, so wire values above
     * Integer.MAX_VALUE show up here as negative numbers.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 1
    )
    public final Integer special_number;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String special_name;

    public SpecialNumber(Integer special_number, String special_name) {
        this(special_number, special_name, ByteString.EMPTY);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SpecialNumber)) {
            return false;
        }
        SpecialNumber o = (SpecialNumber) other;
        // Unknown fields take part in equality, and Internal.equals treats two null fields as
        // equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.special_number, o.special_number) && Internal.equals(this.special_name, o.special_name);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, where 0 marks a hash not yet computed. A true
        // hash of 0 is simply recomputed on each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = unknownFields().hashCode() * 37;
        Integer specialNumber = this.special_number;
        int specialNameHash = 0;
        // Worked example: an unknown-fields hash of 1, special_number 5 and a null special_name
        // give (1 * 37 + 5) * 37 + 0 = 1554.
        result = (result + (specialNumber != null ? specialNumber.hashCode() : 0)) * 37;
        String specialName = this.special_name;
        if (specialName != null) {
            specialNameHash = specialName.hashCode();
        }
        result = result + specialNameHash;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.special_number != null) {
            sb.append(", special_number=");
            sb.append(this.special_number);
        }
        if (this.special_name != null) {
            sb.append(", special_name=");
            sb.append(this.special_name);
        }
        // Fields are appended with a leading comma and space. The helper gets offsets 0 and 2 plus
        // the class prefix and closing brace.
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "SpecialNumber{", '}');
    }

    public SpecialNumber(Integer special_number, String special_name, ByteString byteString) {
        super(ADAPTER, byteString);
        this.special_number = special_number;
        this.special_name = special_name;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.special_number = this.special_number;
        builder.special_name = this.special_name;
        // Carries the unknown fields into the builder so that a rebuilt message emits them again.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<SpecialNumber, Builder> {
        public String special_name;
        public Integer special_number;

        public Builder special_name(String special_name) {
            this.special_name = special_name;
            return this;
        }

        public Builder special_number(Integer special_number) {
            this.special_number = special_number;
            return this;
        }

        @Override
        public SpecialNumber build() {
            return new SpecialNumber(this.special_number, this.special_name, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SpecialNumber extends ProtoAdapter<SpecialNumber> {
        ProtoAdapter_SpecialNumber() {
            super(FieldEncoding.LENGTH_DELIMITED, SpecialNumber.class);
        }

        @Override
        public SpecialNumber decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                // A tag of -1 signals the end of this message. endMessage must receive the token
                // returned by beginMessage to close it.
                int tag = reader.nextTag();
                if (tag != -1) {
                    if (tag != 1) {
                        if (tag != 2) {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            // Any other tag is kept raw with its encoding so that re-encoding
                            // writes it back.
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        } else {
                            builder.special_name(ProtoAdapter.STRING.decode(reader));
                        }
                    } else {
                        // A repeated tag overwrites the earlier value, so the last occurrence
                        // wins.
                        builder.special_number(ProtoAdapter.UINT32.decode(reader));
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, SpecialNumber value) throws IOException {
            // Only null counts as absent. A field holding 0 or an empty string is still written.
            if (value.special_number != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.special_number);
            }
            if (value.special_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.special_name);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(SpecialNumber value) {
            int specialNameSize = 0;
            // Must match encode field for field, because a parent message uses this size as the
            // length prefix.
            int specialNumberSize = value.special_number != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.special_number) : 0;
            if (value.special_name != null) {
                specialNameSize = ProtoAdapter.STRING.encodedSizeWithTag(2, value.special_name);
            }
            return specialNumberSize + specialNameSize + value.unknownFields().size();
        }

        @Override
        public SpecialNumber redact(SpecialNumber value) {
            // Nothing is marked redacted, so only the unknown fields are removed.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
