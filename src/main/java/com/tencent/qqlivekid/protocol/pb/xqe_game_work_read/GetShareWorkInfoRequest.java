/*
 * Defines an immutable protobuf message, built on the Wire library, that carries a string share id
 * under tag 1 and an int32 contest id under tag 2, plus any fields it does not recognise, kept as
 * raw bytes. The nested adapter converts between objects and bytes. encode writes the non-null
 * fields in tag order and then the saved unknown bytes. decode reads tags into a Builder, whose
 * build() creates the message. Changes go from message to builder to new message through
 * newBuilder, never by mutating an instance. equals and hashCode both cover the same three parts.
 */
package com.tencent.qqlivekid.protocol.pb.xqe_game_work_read;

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

public final class GetShareWorkInfoRequest extends Message<GetShareWorkInfoRequest, GetShareWorkInfoRequest.Builder> {
    /**
     * The superclass constructor receives this shared codec, so inherited serialisation calls on
     * any instance route through the adapter below.
     */
    public static final ProtoAdapter<GetShareWorkInfoRequest> ADAPTER = new ProtoAdapter_GetShareWorkInfoRequest();

    /**
     * build() never applies these default constants: an unset field stays null and is left out of
     * the encoded bytes.
     */
    public static final String DEFAULT_XSHAREID = "";

    /**
     * These three name strings are plain constants; nothing in this class reads them.
     */
    public static final String PB_METHOD_NAME = "GetShareWorkInfo";

    public static final String PB_PACKAGE_NAME = "trpc.qqlivekid.xqe_game_work_read";

    public static final String PB_SERVICE_NAME = "KidShareReadServ";

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_CONTEST_ID = 0;

    /**
     * encode, encodedSize and decode below hard-code the tag numbers in these annotations, so
     * changing a tag here means changing it in all three as well.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer contest_id;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String xshareid;

    /**
     * Starts with no unknown fields, so encoding writes only the two known fields.
     */
    public GetShareWorkInfoRequest(String xshareid, Integer contest_id) {
        this(xshareid, contest_id, ByteString.EMPTY);
    }

    public GetShareWorkInfoRequest(String xshareid, Integer contest_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.xshareid = xshareid;
        this.contest_id = contest_id;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof GetShareWorkInfoRequest)) {
            return false;
        } else {
            GetShareWorkInfoRequest request = (GetShareWorkInfoRequest) other;
            // Two requests are equal only when their unknown bytes, share id and contest id all
            // match, so a message decoded with extra fields differs from one built without them.
            return !this.unknownFields().equals(request.unknownFields()) || !Internal.equals(this.xshareid, request.xshareid) || !Internal.equals(this.contest_id, request.contest_id) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, and 0 means not yet computed, so a hash
        // that really comes out as 0 is recomputed on every call. For example, with unknown-field
        // hash U, a null share id and contest id 5, the result is (U*37 + 0)*37 + 5, where int
        // overflow wraps silently.
        int partial = this.hashCode;
        int result = partial;
        if (partial == 0) {
            partial = (this.unknownFields().hashCode() * 37 + (this.xshareid != null ? this.xshareid.hashCode() : 0)) * 37;
            if (this.contest_id != null) {
                result = this.contest_id.hashCode();
            } else {
                result = 0;
            }

            result = partial + result;
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public GetShareWorkInfoRequest.Builder newBuilder() {
        // Copies the field references and unknown bytes, so calling build() on an untouched
        // builder gives an equal message.
        GetShareWorkInfoRequest.Builder builder = new GetShareWorkInfoRequest.Builder();
        builder.xshareid = this.xshareid;
        builder.contest_id = this.contest_id;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        // Each present field adds a part that starts with ", ", which is two characters long,
        // matching the 0 and 2 passed below; null fields add nothing.
        StringBuilder builder = new StringBuilder();
        if (this.xshareid != null) {
            builder.append(", xshareid=");
            builder.append(this.xshareid);
        }

        if (this.contest_id != null) {
            builder.append(", contest_id=");
            builder.append(this.contest_id);
        }

        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetShareWorkInfoRequest{", '}');
    }

    private static final class ProtoAdapter_GetShareWorkInfoRequest extends ProtoAdapter<GetShareWorkInfoRequest> {
        ProtoAdapter_GetShareWorkInfoRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetShareWorkInfoRequest.class);
        }

        /**
         * Must total exactly the bytes encode writes: the same null checks, the same tags, plus
         * the raw unknown bytes.
         */
        @Override
        public int encodedSize(GetShareWorkInfoRequest request) {
            String xshareid = request.xshareid;
            int xshareidSize;
            if (xshareid != null) {
                xshareidSize = ProtoAdapter.STRING.encodedSizeWithTag(1, xshareid);
            } else {
                xshareidSize = 0;
            }

            int contestIdSize = 0;
            Integer contestId = request.contest_id;
            if (contestId != null) {
                contestIdSize = ProtoAdapter.INT32.encodedSizeWithTag(2, contestId);
            }

            return xshareidSize + contestIdSize + request.unknownFields().size();
        }

        @Override
        public GetShareWorkInfoRequest redact(GetShareWorkInfoRequest request) {
            // Known fields pass through unchanged; only the unknown fields are dropped.
            GetShareWorkInfoRequest.Builder builder = request.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, GetShareWorkInfoRequest request) throws IOException {
            String xshareid = request.xshareid;
            if (xshareid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, xshareid);
            }

            Integer contestId = request.contest_id;
            if (contestId != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, contestId);
            }

            // Unknown fields collected by decode are written after the known ones, so extra fields
            // survive a decode and encode round trip.
            writer.writeBytes(request.unknownFields());
        }

        @Override
        public GetShareWorkInfoRequest decode(ProtoReader reader) throws IOException {
            GetShareWorkInfoRequest.Builder builder = new GetShareWorkInfoRequest.Builder();
            // The token from beginMessage must be handed to endMessage, which closes this
            // message's bounds in the stream.
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                // A tag of -1 means this message has no more fields; a repeated tag lets the later
                // value overwrite the earlier one through the setter.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                if (tag != 1) {
                    if (tag != 2) {
                        // An unrecognised tag is read with the raw adapter for its wire encoding
                        // and kept, so decoding does not fail on fields this class lacks.
                        FieldEncoding encoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                    } else {
                        builder.contest_id(ProtoAdapter.INT32.decode(reader));
                    }
                } else {
                    builder.xshareid(ProtoAdapter.STRING.decode(reader));
                }
            }
        }
    }

    /**
     * The public fields and chained setters accept any value, null included, with no checks before
     * build().
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<GetShareWorkInfoRequest, GetShareWorkInfoRequest.Builder> {
        public Integer contest_id;

        public String xshareid;

        public GetShareWorkInfoRequest.Builder contest_id(Integer contest_id) {
            this.contest_id = contest_id;
            return this;
        }

        @Override
        public GetShareWorkInfoRequest build() {
            return new GetShareWorkInfoRequest(this.xshareid, this.contest_id, super.buildUnknownFields());
        }

        public GetShareWorkInfoRequest.Builder xshareid(String xshareid) {
            this.xshareid = xshareid;
            return this;
        }
    }
}
