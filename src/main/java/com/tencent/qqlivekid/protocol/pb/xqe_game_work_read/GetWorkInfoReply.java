/*
 * Defines an immutable Wire protobuf reply whose one known field is a nested WorkInfo message
 * under tag 1; unrecognised fields are kept as raw bytes. The nested adapter does all byte work by
 * handing the nested field to WorkInfo.ADAPTER for sizing, writing, reading and redaction. Bytes
 * are therefore decoded in two levels: this adapter finds tag 1 and the WorkInfo adapter reads its
 * contents. newBuilder and Builder.build() move data between the immutable message and a mutable
 * builder.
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

public final class GetWorkInfoReply extends Message<GetWorkInfoReply, GetWorkInfoReply.Builder> {
    public static final ProtoAdapter<GetWorkInfoReply> ADAPTER = new ProtoAdapter_GetWorkInfoReply();

    private static final long serialVersionUID = 0L;

    /**
     * The adapter string in this annotation is metadata only; the methods below call
     * WorkInfo.ADAPTER directly for tag 1.
     */
    @WireField(
            adapter = "trpc.qqlivekid.xqe_game_work_read.WorkInfo#ADAPTER",
            tag = 1
    )
    public final WorkInfo work_info;

    public GetWorkInfoReply(WorkInfo work_info) {
        this(work_info, ByteString.EMPTY);
    }

    public GetWorkInfoReply(WorkInfo work_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.work_info = work_info;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof GetWorkInfoReply)) {
            return false;
        } else {
            GetWorkInfoReply reply = (GetWorkInfoReply) other;
            // work_info is compared with WorkInfo's own equals, so two replies are equal only if
            // their nested messages and their unknown bytes both match.
            return !this.unknownFields().equals(reply.unknownFields()) || !Internal.equals(this.work_info, reply.work_info) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, where 0 means not yet computed. Example: with
        // unknown-field hash U and a WorkInfo whose hash is 9, the result is U*37 + 9; a null
        // work_info adds 0.
        int fieldHash = this.hashCode;
        int result = fieldHash;
        if (fieldHash == 0) {
            result = this.unknownFields().hashCode() * 37;
            WorkInfo workInfo = this.work_info;
            if (workInfo != null) {
                fieldHash = workInfo.hashCode();
            } else {
                fieldHash = 0;
            }

            result = result + fieldHash;
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public GetWorkInfoReply.Builder newBuilder() {
        GetWorkInfoReply.Builder builder = new GetWorkInfoReply.Builder();
        // The builder holds the same WorkInfo object, not a copy.
        builder.work_info = this.work_info;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.work_info != null) {
            builder.append(", work_info=");
            builder.append(this.work_info);
        }

        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetWorkInfoReply{", '}');
    }

    private static final class ProtoAdapter_GetWorkInfoReply extends ProtoAdapter<GetWorkInfoReply> {
        ProtoAdapter_GetWorkInfoReply() {
            super(FieldEncoding.LENGTH_DELIMITED, GetWorkInfoReply.class);
        }

        @Override
        public int encodedSize(GetWorkInfoReply reply) {
            int workInfoSize;
            if (reply.work_info != null) {
                // The nested size covers the tag, the length prefix and the WorkInfo body, and
                // must match what encode writes.
                workInfoSize = WorkInfo.ADAPTER.encodedSizeWithTag(1, reply.work_info);
            } else {
                workInfoSize = 0;
            }

            return workInfoSize + reply.unknownFields().size();
        }

        @Override
        public GetWorkInfoReply redact(GetWorkInfoReply reply) {
            GetWorkInfoReply.Builder builder = reply.newBuilder();
            // Redaction recurses into the nested message so that WorkInfo's own rules apply; a
            // null work_info stays null.
            if (builder.work_info != null) {
                builder.work_info = WorkInfo.ADAPTER.redact(builder.work_info);
            }

            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, GetWorkInfoReply reply) throws IOException {
            if (reply.work_info != null) {
                WorkInfo.ADAPTER.encodeWithTag(writer, 1, reply.work_info);
            }

            // Appending the preserved unknown bytes last keeps fields from a newer schema across a
            // round trip.
            writer.writeBytes(reply.unknownFields());
        }

        @Override
        public GetWorkInfoReply decode(ProtoReader reader) throws IOException {
            GetWorkInfoReply.Builder builder = new GetWorkInfoReply.Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    // endMessage checks the stream against the token from beginMessage before the
                    // reply is built.
                    reader.endMessage(token);
                    return builder.build();
                }

                if (tag != 1) {
                    // Any tag other than 1 is read raw by its wire encoding and kept, so decoding
                    // does not fail on it.
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                } else {
                    // A second tag 1 in the stream replaces the earlier WorkInfo entirely; the two
                    // are not merged.
                    builder.work_info(WorkInfo.ADAPTER.decode(reader));
                }
            }
        }
    }

    /**
     * No check is made before build(), so a reply with a null work_info is allowed and is encoded
     * as just its unknown bytes.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<GetWorkInfoReply, GetWorkInfoReply.Builder> {
        public WorkInfo work_info;

        @Override
        public GetWorkInfoReply build() {
            return new GetWorkInfoReply(this.work_info, super.buildUnknownFields());
        }

        public GetWorkInfoReply.Builder work_info(WorkInfo work_info) {
            this.work_info = work_info;
            return this;
        }
    }
}
