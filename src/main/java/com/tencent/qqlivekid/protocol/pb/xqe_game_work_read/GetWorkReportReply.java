/*
 * Wraps a single optional WorkReportInfo (tag 1) as an immutable Wire protobuf reply. The nested
 * adapter hands the inner message to WorkReportInfo.ADAPTER for decoding, encoding, sizing and
 * redaction. Tags other than 1 are kept as unknown fields and re-emitted on encode. Builder and
 * newBuilder convert between the immutable form and a mutable one.
 */
package com.tencent.qqlivekid.protocol.pb.xqe_game_work_read;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GetWorkReportReply extends Message<GetWorkReportReply, GetWorkReportReply.Builder> {
    public static final ProtoAdapter<GetWorkReportReply> ADAPTER = new ProtoAdapter_GetWorkReportReply();
    private static final long serialVersionUID = 0L;

    @WireField(adapter = "trpc.qqlivekid.xqe_game_work_read.WorkReportInfo#ADAPTER", tag = 1)
    public final WorkReportInfo work_report_info;

    public GetWorkReportReply(WorkReportInfo workReportInfo) {
        this(workReportInfo, ByteString.EMPTY);
    }

    public boolean equals(Object other) {
        boolean result = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetWorkReportReply)) {
            return false;
        }
        GetWorkReportReply getWorkReportReply = (GetWorkReportReply) other;
        // Unknown fields are compared first, then the nested report by its own equals; two null
        // reports count as equal.
        if (!unknownFields().equals(getWorkReportReply.unknownFields()) || !Internal.equals(this.work_report_info, getWorkReportReply.work_report_info)) {
            result = false;
        }
        return result;
    }

    public int hashCode() {
        // Cached in the inherited hashCode field, with 0 meaning not computed yet; for
        // unknown-field hash U and report hash R the result is U*37+R, or U*37 when no report is
        // set.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = (unknownFields().hashCode() * 37) + (this.work_report_info != null ? this.work_report_info.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        // A set report is printed through its own toString; with none set, replace on the empty
        // builder clamps to length 0 and yields GetWorkReportReply{}.
        StringBuilder sb = new StringBuilder();
        if (this.work_report_info != null) {
            sb.append(", work_report_info=");
            sb.append(this.work_report_info);
        }
        StringBuilder replace = sb.replace(0, 2, "GetWorkReportReply{");
        replace.append('}');
        return replace.toString();
    }

    public GetWorkReportReply(WorkReportInfo workReportInfo, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.work_report_info = workReportInfo;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.work_report_info = this.work_report_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    private static final class ProtoAdapter_GetWorkReportReply extends ProtoAdapter<GetWorkReportReply> {
        ProtoAdapter_GetWorkReportReply() {
            super(FieldEncoding.LENGTH_DELIMITED, GetWorkReportReply.class);
        }

        public GetWorkReportReply decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
                    if (nextTag != 1) {
                        // Any tag except 1 is read raw by its wire encoding and stored as an
                        // unknown field; a repeated tag 1 replaces the earlier report, because the
                        // setter overwrites rather than merges.
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                    } else {
                        builder.work_report_info(WorkReportInfo.ADAPTER.decode(protoReader));
                    }
                } else {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
            }
        }

        public void encode(ProtoWriter protoWriter, GetWorkReportReply getWorkReportReply) throws IOException {
            // A null report writes nothing, so decoding the output gives a null report again
            // rather than an empty one.
            if (getWorkReportReply.work_report_info != null) {
                WorkReportInfo.ADAPTER.encodeWithTag(protoWriter, 1, getWorkReportReply.work_report_info);
            }
            protoWriter.writeBytes(getWorkReportReply.unknownFields());
        }

        public int encodedSize(GetWorkReportReply getWorkReportReply) {
            // encodedSizeWithTag counts the tag and the nested length prefix as well as the body,
            // so this total matches what encode writes.
            return (getWorkReportReply.work_report_info != null ? WorkReportInfo.ADAPTER.encodedSizeWithTag(1, getWorkReportReply.work_report_info) : 0) + getWorkReportReply.unknownFields().size();
        }

        /**
         * Redaction goes one level down: the nested report is replaced by its own redacted copy
         * before this message's unknown fields are cleared.
         */
        public GetWorkReportReply redact(GetWorkReportReply getWorkReportReply) {
            Builder newBuilder = getWorkReportReply.newBuilder();
            if (newBuilder.work_report_info != null) {
                newBuilder.work_report_info = WorkReportInfo.ADAPTER.redact(newBuilder.work_report_info);
            }
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<GetWorkReportReply, Builder> {
        /**
         * Public so newBuilder and redact can read and replace it directly.
         */
        public WorkReportInfo work_report_info;

        public Builder work_report_info(WorkReportInfo workReportInfo) {
            this.work_report_info = workReportInfo;
            return this;
        }

        public GetWorkReportReply build() {
            return new GetWorkReportReply(this.work_report_info, super.buildUnknownFields());
        }
    }
}
