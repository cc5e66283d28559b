/*
 * Defines an immutable Wire protobuf request that carries a 64-bit work id under tag 1 and an
 * int32 contest id under tag 2, with unrecognised fields kept as raw bytes. The nested adapter
 * sizes, writes and reads these fields in tag order, and its output is then the body sent for a
 * work lookup. encodedSize and encode must agree field by field, since the size is used to frame
 * the bytes encode produces. decode fills a Builder, and build() creates the message; newBuilder
 * goes the other way for edits.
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

public final class GetWorkInfoRequest extends Message<GetWorkInfoRequest, GetWorkInfoRequest.Builder> {
    public static final ProtoAdapter<GetWorkInfoRequest> ADAPTER = new ProtoAdapter_GetWorkInfoRequest();

    private static final long serialVersionUID = 0L;

    /**
     * Neither default is substituted by build(); a missing field stays null and is omitted from
     * the bytes.
     */
    public static final Integer DEFAULT_CONTEST_ID = Integer.valueOf(0);

    public static final Long DEFAULT_XWORKID = Long.valueOf(0L);

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer contest_id;

    /**
     * Tag 1 is fixed here and repeated as a literal in encode, encodedSize and decode, so all four
     * must change together.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 1
    )
    public final Long xworkid;

    public GetWorkInfoRequest(Long xworkid, Integer contest_id) {
        this(xworkid, contest_id, ByteString.EMPTY);
    }

    public GetWorkInfoRequest(Long xworkid, Integer contest_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.xworkid = xworkid;
        this.contest_id = contest_id;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof GetWorkInfoRequest)) {
            return false;
        } else {
            GetWorkInfoRequest request = (GetWorkInfoRequest) other;
            // Equality needs matching unknown bytes as well as equal work ids and contest ids.
            return !this.unknownFields().equals(request.unknownFields()) || !Internal.equals(this.xworkid, request.xworkid) || !Internal.equals(this.contest_id, request.contest_id) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // Caches the hash in the inherited hashCode field; 0 means not computed, so a true hash of
        // 0 is recomputed each time. Example: with unknown-field hash U, work id 7 (whose Long
        // hash is 7) and a null contest id, the result is (U*37 + 7)*37 + 0, with silent int
        // overflow.
        int partial = this.hashCode;
        int result = partial;
        if (partial == 0) {
            result = this.unknownFields().hashCode() * 37;
            Long workId = this.xworkid;
            int contestIdHash = 0;
            if (workId != null) {
                partial = workId.hashCode();
            } else {
                partial = 0;
            }

            partial = (result + partial) * 37;
            if (this.contest_id != null) {
                contestIdHash = this.contest_id.hashCode();
            }

            result = partial + contestIdHash;
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public GetWorkInfoRequest.Builder newBuilder() {
        GetWorkInfoRequest.Builder builder = new GetWorkInfoRequest.Builder();
        // Copies the fields and unknown bytes, so an unchanged builder rebuilds an equal request.
        builder.xworkid = this.xworkid;
        builder.contest_id = this.contest_id;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        // Only non-null fields appear, each part starting with the two characters ", " that the 0
        // to 2 range passed below covers.
        StringBuilder builder = new StringBuilder();
        if (this.xworkid != null) {
            builder.append(", xworkid=");
            builder.append(this.xworkid);
        }

        if (this.contest_id != null) {
            builder.append(", contest_id=");
            builder.append(this.contest_id);
        }

        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetWorkInfoRequest{", '}');
    }

    private static final class ProtoAdapter_GetWorkInfoRequest extends ProtoAdapter<GetWorkInfoRequest> {
        ProtoAdapter_GetWorkInfoRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetWorkInfoRequest.class);
        }

        @Override
        public int encodedSize(GetWorkInfoRequest request) {
            int workIdSize;
            if (request.xworkid != null) {
                // Varint sizing example: work id 300 takes one tag byte plus two value bytes,
                // which is 3 bytes, and contest id 5 takes 2 bytes, giving 5 plus the unknown
                // bytes. Negative values take the full 10-byte varint.
                workIdSize = ProtoAdapter.INT64.encodedSizeWithTag(1, request.xworkid);
            } else {
                workIdSize = 0;
            }

            int contestIdSize = 0;
            if (request.contest_id != null) {
                contestIdSize = ProtoAdapter.INT32.encodedSizeWithTag(2, request.contest_id);
            }

            return workIdSize + contestIdSize + request.unknownFields().size();
        }

        @Override
        public GetWorkInfoRequest redact(GetWorkInfoRequest request) {
            // Both known fields are kept; only the unknown bytes are removed.
            GetWorkInfoRequest.Builder builder = request.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, GetWorkInfoRequest request) throws IOException {
            if (request.xworkid != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 1, request.xworkid);
            }

            if (request.contest_id != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, request.contest_id);
            }

            // The unknown bytes go last, after the tag 1 and tag 2 fields.
            writer.writeBytes(request.unknownFields());
        }

        @Override
        public GetWorkInfoRequest decode(ProtoReader reader) throws IOException {
            GetWorkInfoRequest.Builder builder = new GetWorkInfoRequest.Builder();
            long token = reader.beginMessage();

            while (true) {
                // The loop ends only when nextTag reports -1; if a tag repeats, the later value
                // wins through the setter.
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                if (tag != 1) {
                    if (tag != 2) {
                        // Fields this class does not define are read by their wire encoding and
                        // kept rather than rejected.
                        FieldEncoding encoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                    } else {
                        builder.contest_id(ProtoAdapter.INT32.decode(reader));
                    }
                } else {
                    builder.xworkid(ProtoAdapter.INT64.decode(reader));
                }
            }
        }
    }

    /**
     * The public fields and setters accept null, and build() does not validate them.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<GetWorkInfoRequest, GetWorkInfoRequest.Builder> {
        public Integer contest_id;

        public Long xworkid;

        public GetWorkInfoRequest.Builder contest_id(Integer contest_id) {
            this.contest_id = contest_id;
            return this;
        }

        @Override
        public GetWorkInfoRequest build() {
            return new GetWorkInfoRequest(this.xworkid, this.contest_id, super.buildUnknownFields());
        }

        public GetWorkInfoRequest.Builder xworkid(Long xworkid) {
            this.xworkid = xworkid;
            return this;
        }
    }
}
