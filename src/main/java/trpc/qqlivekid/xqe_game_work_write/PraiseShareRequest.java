/*
 * Defines a Wire protobuf message carrying a string at tag 1 and an int32 at tag 2, plus any
 * unrecognised tags kept as unknown fields. Instances are immutable; to change values, callers use
 * newBuilder, which copies both fields and the unknown bytes into a mutable Builder whose build
 * makes a fresh message. The nested ProtoAdapter is the single codec. encodedSize and encode must
 * agree on field order and on skipping nulls, decode reads tags until the message ends, and redact
 * drops only the unknown fields.
 */
package trpc.qqlivekid.xqe_game_work_write;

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

public final class PraiseShareRequest extends Message<PraiseShareRequest, PraiseShareRequest.Builder> {

    public static final ProtoAdapter<PraiseShareRequest> ADAPTER = new ProtoAdapter_PraiseShareRequest();

    /**
     * Neither build nor decode substitutes these defaults, so an unset field stays null and is
     * left out of the encoded bytes.
     */
    public static final Integer DEFAULT_CONTEST_ID = 0;

    public static final String DEFAULT_XSHAREID = "";

    private static final long serialVersionUID = 0L;

    /**
     * Declared before xshareid, but wire order follows tag numbers, so this field is encoded
     * second.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer contest_id;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String xshareid;

    /**
     * Parameters follow tag order: tag 1 (xshareid) first, then tag 2 (contest_id).
     */
    public PraiseShareRequest(String xshareid, Integer contest_id) {
        this(xshareid, contest_id, ByteString.EMPTY);
    }

    public PraiseShareRequest(String xshareid, Integer contest_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.xshareid = xshareid;
        this.contest_id = contest_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.xshareid = xshareid;
        builder.contest_id = contest_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PraiseShareRequest)) return false;
        PraiseShareRequest o = (PraiseShareRequest) other;
        // Unknown bytes take part in equality, so two requests with the same fields but different
        // unrecognised tags are unequal; Internal.equals lets either side be null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(xshareid, o.xshareid)
                && Internal.equals(contest_id, o.contest_id);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a
        // hash that really comes out as 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 before adding, and a null field adds 0.
            result = result * 37 + (xshareid != null ? xshareid.hashCode() : 0);
            result = result * 37 + (contest_id != null ? contest_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null fields are appended, each one starting with a ", " separator.
        if (xshareid != null) builder.append(", xshareid=").append(xshareid);
        if (contest_id != null) builder.append(", contest_id=").append(contest_id);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PraiseShareRequest{", '}');
    }

    /**
     * Setters return the builder for chaining, and build performs no checks, so either field may
     * be left null.
     */
    public static final class Builder extends Message.Builder<PraiseShareRequest, Builder> {
        public Integer contest_id;

        public String xshareid;

        public Builder contest_id(Integer contest_id) {
            this.contest_id = contest_id;
            return this;
        }

        public Builder xshareid(String xshareid) {
            this.xshareid = xshareid;
            return this;
        }

        @Override
        public PraiseShareRequest build() {
            return new PraiseShareRequest(xshareid, contest_id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PraiseShareRequest extends ProtoAdapter<PraiseShareRequest> {
        ProtoAdapter_PraiseShareRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, PraiseShareRequest.class);
        }

        @Override
        public int encodedSize(PraiseShareRequest value) {
            int size = 0;
            // Example: xshareid "ab" costs 1 tag byte, 1 length byte and 2 data bytes, 4 in all;
            // contest_id 5 costs 1 tag byte and 1 varint byte, 2 in all; so the total is 6 plus
            // any unknown bytes. A negative contest_id takes a 10-byte varint.
            if (value.xshareid != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.xshareid);
            if (value.contest_id != null) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.contest_id);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, PraiseShareRequest value) throws IOException {
            // The fields are written as tag 1, then tag 2, then the raw unknown bytes; an
            // enclosing writer relies on encodedSize giving the same total.
            if (value.xshareid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.xshareid);
            if (value.contest_id != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.contest_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PraiseShareRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag appears more than once, the setter overwrites the earlier value, so
                    // the last occurrence wins.
                    case 1: builder.xshareid(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.contest_id(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // Any unrecognised tag is decoded by its wire type and kept, so
                        // re-encoding the message preserves it.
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
        public PraiseShareRequest redact(PraiseShareRequest value) {
            // Both declared fields are kept; only the unknown fields are removed.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
