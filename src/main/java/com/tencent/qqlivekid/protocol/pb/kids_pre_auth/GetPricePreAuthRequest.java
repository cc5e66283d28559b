/*
 * A protobuf message with six optional fields (two text ids, a platform number, a version string,
 * a type and a caller id) under tags 1 to 6, as used by the Wire runtime. A null field means
 * "absent": the adapter skips nulls when sizing and writing, and decoding leaves fields null
 * unless their tag appears. Instances are immutable and are built through the nested Builder,
 * which decode also uses. Bytes under tags the class does not know are kept as unknown fields, so
 * they survive a decode/encode round trip and count in equality; redact is the only path shown
 * that drops them.
 */
package com.tencent.qqlivekid.protocol.pb.kids_pre_auth;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GetPricePreAuthRequest extends Message<GetPricePreAuthRequest, GetPricePreAuthRequest.Builder> {
    /**
     * Shared by the constructor, through super, and by callers that encode or decode this type; it
     * is the single place that maps fields to wire tags.
     */
    public static final ProtoAdapter<GetPricePreAuthRequest> ADAPTER =
            new ProtoAdapter_GetPricePreAuthRequest();

    /**
     * The DEFAULT_* values are not applied by the constructor, builder or decoder shown here, so a
     * field that was never set stays null rather than taking one of these values.
     */
    public static final Integer DEFAULT_CALLERID = 0;

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_CID = "";

    public static final String DEFAULT_VID = "";

    public static final Integer DEFAULT_PLAT = 0;

    public static final String DEFAULT_VERSION = "";

    public static final Integer DEFAULT_TYPE = 0;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String cid;
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String vid;
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer plat;
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String version;
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer type;
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer callerid;

    public GetPricePreAuthRequest(String cid, String vid, Integer plat, String version, Integer type, Integer callerid) {
        this(cid, vid, plat, version, type, callerid, ByteString.EMPTY);
    }

    /**
     * Stores every argument as given, with no null checks or defaulting; unknownFields carries
     * bytes for tags outside 1 to 6.
     */
    public GetPricePreAuthRequest(String cid, String vid, Integer plat, String version, Integer type, Integer callerid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.cid = cid;
        this.vid = vid;
        this.plat = plat;
        this.version = version;
        this.type = type;
        this.callerid = callerid;
    }

    @Override
    public Builder newBuilder() {
        // Copies all six fields plus the unknown fields, so calling build() without changes gives
        // an object equal to this one.
        Builder builder = new Builder();
        builder.cid = cid;
        builder.vid = vid;
        builder.plat = plat;
        builder.version = version;
        builder.type = type;
        builder.callerid = callerid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetPricePreAuthRequest)) return false;
        GetPricePreAuthRequest o = (GetPricePreAuthRequest) other;
        // Unknown fields are compared first, so two messages with identical known fields but
        // different unknown bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(cid, o.cid)
                && Internal.equals(vid, o.vid)
                && Internal.equals(plat, o.plat)
                && Internal.equals(version, o.version)
                && Internal.equals(type, o.type)
                && Internal.equals(callerid, o.callerid);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning "not yet computed"; a
        // message whose hash really is 0 is recomputed on every call, which gives the same value
        // each time.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running hash by 37 and adds the field's hash, with 0 for
            // null, so the order of fields changes the result.
            result = result * 37 + (cid != null ? cid.hashCode() : 0);
            result = result * 37 + (vid != null ? vid.hashCode() : 0);
            result = result * 37 + (plat != null ? plat.hashCode() : 0);
            result = result * 37 + (version != null ? version.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (callerid != null ? callerid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each non-null field adds a ", name=value" piece and null fields are left out entirely.
        StringBuilder builder = new StringBuilder();
        if (cid != null) builder.append(", cid=").append(cid);
        if (vid != null) builder.append(", vid=").append(vid);
        if (plat != null) builder.append(", plat=").append(plat);
        if (version != null) builder.append(", version=").append(version);
        if (type != null) builder.append(", type=").append(type);
        if (callerid != null) builder.append(", callerid=").append(callerid);
        // Replacing the first two characters swaps the leading ", " for the class prefix: with
        // only cid "a" set, ", cid=a" becomes "GetPricePreAuthRequest{cid=a}". With every field
        // null the buffer is empty, the replace just inserts the prefix, and the result is
        // "GetPricePreAuthRequest{}".
        return builder.replace(0, 2, "GetPricePreAuthRequest{").append('}').toString();
    }

    /**
     * The fields are public and mutable, and the setters only assign and return this for chaining;
     * nothing is required, so build() succeeds even if every field is null.
     */
    public static final class Builder extends Message.Builder<GetPricePreAuthRequest, Builder> {
        public String cid;

        public String vid;

        public Integer plat;

        public String version;

        public Integer type;

        public Integer callerid;

        public Builder() {
        }

        public Builder callerid(Integer callerid) {
            this.callerid = callerid;
            return this;
        }

        public Builder cid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder plat(Integer plat) {
            this.plat = plat;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder version(String version) {
            this.version = version;
            return this;
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        @Override
        public GetPricePreAuthRequest build() {
            // buildUnknownFields collects whatever was added through addUnknownField or
            // addUnknownFields, such as from newBuilder or from decode's default case.
            return new GetPricePreAuthRequest(cid, vid, plat, version, type, callerid, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetPricePreAuthRequest extends ProtoAdapter<GetPricePreAuthRequest> {
        ProtoAdapter_GetPricePreAuthRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetPricePreAuthRequest.class);
        }

        @Override
        public int encodedSize(GetPricePreAuthRequest value) {
            // This must add up exactly the bytes that encode writes: each non-null field is sized
            // with its tag, and the raw unknown bytes are added unchanged.
            return (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.cid) : 0)
                    + (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.vid) : 0)
                    + (value.plat != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.plat) : 0)
                    + (value.version != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.version) : 0)
                    + (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.type) : 0)
                    + (value.callerid != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.callerid) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetPricePreAuthRequest value) throws IOException {
            if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cid);
            if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.vid);
            if (value.plat != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.plat);
            if (value.version != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.version);
            if (value.type != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.type);
            if (value.callerid != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.callerid);
            // Unknown fields are written after the known ones as their original raw bytes, without
            // being decoded again.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetPricePreAuthRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage must be paired around the loop; the token marks where
            // this message ends, which matters when it is nested inside another message.
            long token = reader.beginMessage();
            // nextTag returns -1 once the message is used up; if a tag repeats, the later value
            // replaces the earlier one because the builder setters overwrite.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.plat(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.version(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.type(ProtoAdapter.INT32.decode(reader)); break;
                    case 6: builder.callerid(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // The wire type read from the input is used to decode the value, so the
                        // data can be skipped correctly and kept as an unknown field under its
                        // original tag.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GetPricePreAuthRequest redact(GetPricePreAuthRequest value) {
            GetPricePreAuthRequest.Builder builder = value.newBuilder();
            // Only the unknown fields are removed; all six known fields, including the ids, are
            // copied into the result unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
