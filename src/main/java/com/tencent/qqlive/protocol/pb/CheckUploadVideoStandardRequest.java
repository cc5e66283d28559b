/*
 * Defines the immutable protobuf request for upload video standards. It carries a nested
 * VideoCategoryInfo at tag 1, a nested VideoDokiInfo at tag 2 and a datakey string at tag 3. The
 * Wire adapter hands the two nested fields to their own ADAPTERs for sizing, encoding, decoding
 * and redaction, and treats datakey as a plain string. The Builder gathers fields during decode
 * before build creates the instance, and newBuilder copies an instance back for edits.
 * Unrecognised tags are kept as unknown bytes and written back after the known fields.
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

public final class CheckUploadVideoStandardRequest extends Message<CheckUploadVideoStandardRequest, CheckUploadVideoStandardRequest.Builder> {
    public static final String DEFAULT_DATAKEY = "";
    public static final String PB_METHOD_NAME = "getUploadVideoStandard";
    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";
    public static final String PB_SERVICE_NAME = "CheckUploadVideoService";
    private static final long serialVersionUID = 0;

    public static final ProtoAdapter<CheckUploadVideoStandardRequest> ADAPTER = new ProtoAdapter_CheckUploadVideoStandardRequest();
    
    /**
     * A nested message written as a length-delimited field; it is null when tag 1 was absent.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.VideoCategoryInfo#ADAPTER",
            tag = 1
    )
    public final VideoCategoryInfo videoCategoryInfo;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.VideoDokiInfo#ADAPTER",
            tag = 2
    )
    public final VideoDokiInfo dokiInfo;

    /**
     * A plain string. Decode leaves it null, not DEFAULT_DATAKEY, when tag 3 is missing.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String datakey;

    public CheckUploadVideoStandardRequest(VideoCategoryInfo videoCategoryInfo, VideoDokiInfo dokiInfo, String datakey) {
        this(videoCategoryInfo, dokiInfo, datakey, ByteString.EMPTY);
    }

    /**
     * Stores the arguments as given with no null checks, so any of the three fields may be null.
     */
    public CheckUploadVideoStandardRequest(VideoCategoryInfo videoCategoryInfo, VideoDokiInfo dokiInfo, String datakey, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.videoCategoryInfo = videoCategoryInfo;
        this.dokiInfo = dokiInfo;
        this.datakey = datakey;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.videoCategoryInfo = videoCategoryInfo;
        builder.dokiInfo = dokiInfo;
        builder.datakey = datakey;
        // Copies the unknown fields as well, so a rebuilt request keeps tags this class does not
        // model.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<CheckUploadVideoStandardRequest, Builder> {
        public String datakey;

        public VideoDokiInfo dokiInfo;

        public VideoCategoryInfo videoCategoryInfo;

        public Builder datakey(String datakey) {
            this.datakey = datakey;
            return this;
        }

        public Builder dokiInfo(VideoDokiInfo dokiInfo) {
            this.dokiInfo = dokiInfo;
            return this;
        }

        public Builder videoCategoryInfo(VideoCategoryInfo videoCategoryInfo) {
            this.videoCategoryInfo = videoCategoryInfo;
            return this;
        }

        @Override
        public CheckUploadVideoStandardRequest build() {
            // No field is required, so any combination of nulls builds.
            return new CheckUploadVideoStandardRequest(this.videoCategoryInfo, this.dokiInfo, this.datakey, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CheckUploadVideoStandardRequest extends ProtoAdapter<CheckUploadVideoStandardRequest> {
        ProtoAdapter_CheckUploadVideoStandardRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, CheckUploadVideoStandardRequest.class);
        }

        /**
         * The nested fields are sized by their own adapters, and those sizes include the nested
         * length prefix. For datakey "abc" the string part is one tag byte, one length byte and
         * three data bytes, 5 in total, and the unknown bytes are added last.
         */
        @Override
        public int encodedSize(CheckUploadVideoStandardRequest value) {
            // fieldSize is reused for the dokiInfo size once the category size has been folded into
            // size. datakeySize starts at 0 because only datakey assigns it.
            int fieldSize;
            int datakeySize = 0;
            if (value.videoCategoryInfo != null) {
                fieldSize = VideoCategoryInfo.ADAPTER.encodedSizeWithTag(1, value.videoCategoryInfo);
            } else {
                fieldSize = 0;
            }
            int size = fieldSize + 0;
            if (value.dokiInfo != null) {
                fieldSize = VideoDokiInfo.ADAPTER.encodedSizeWithTag(2, value.dokiInfo);
            } else {
                fieldSize = 0;
            }
            size = size + fieldSize;
            if (value.datakey != null) {
                datakeySize = ProtoAdapter.STRING.encodedSizeWithTag(3, value.datakey);
            }
            return (datakeySize + size) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CheckUploadVideoStandardRequest value) throws IOException {
            // Order and null checks mirror encodedSize, so the length that an enclosing encoder
            // writes for this message matches the bytes produced here.
            if (value.videoCategoryInfo != null) {
                VideoCategoryInfo.ADAPTER.encodeWithTag(writer, 1, value.videoCategoryInfo);
            }
            if (value.dokiInfo != null) {
                VideoDokiInfo.ADAPTER.encodeWithTag(writer, 2, value.dokiInfo);
            }
            if (value.datakey != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.datakey);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CheckUploadVideoStandardRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                // -1 ends the loop. The nested fields are decoded by their own adapters, and a
                // repeated tag replaces the earlier value in the Builder instead of merging with
                // it.
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                } else if (tag == 1) {
                    builder.videoCategoryInfo(VideoCategoryInfo.ADAPTER.decode(reader));
                } else if (tag == 2) {
                    builder.dokiInfo(VideoDokiInfo.ADAPTER.decode(reader));
                } else if (tag != 3) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // Tags other than 1 to 3 are kept raw under their own wire type, so encode can
                    // write them back unchanged.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.datakey(ProtoAdapter.STRING.decode(reader));
                }
            }
            // Must receive the token returned by beginMessage.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public CheckUploadVideoStandardRequest redact(CheckUploadVideoStandardRequest proto) {
            // Redaction recurses here: each non-null nested message is replaced by its adapter's
            // redacted copy before this message's unknown fields are dropped. datakey is kept as
            // it is.
            Builder builder = proto.newBuilder();
            if (builder.videoCategoryInfo != null) {
                builder.videoCategoryInfo = VideoCategoryInfo.ADAPTER.redact(builder.videoCategoryInfo);
            }
            if (builder.dokiInfo != null) {
                builder.dokiInfo = VideoDokiInfo.ADAPTER.redact(builder.dokiInfo);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CheckUploadVideoStandardRequest)) {
            return false;
        }
        CheckUploadVideoStandardRequest o = (CheckUploadVideoStandardRequest) other;
        // Internal.equals treats two nulls as equal and otherwise defers to each nested message's
        // own equals. The unknown bytes must match as well.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(videoCategoryInfo, o.videoCategoryInfo)
                && Internal.equals(dokiInfo, o.dokiInfo)
                && Internal.equals(datakey, o.datakey);
    }

    @Override
    public int hashCode() {
        // Nested hashes come from the nested messages' own hashCode, and 0 in the cached field
        // means not yet computed. With unknown, category, doki and datakey hashes of 1, 2, 3 and
        // 4, the result is ((37 + 2) * 37 + 3) * 37 + 4 = 53506.
        int result = hashCode;
        if (result == 0) {
            result = ((unknownFields().hashCode() * 37) + (videoCategoryInfo != null ? videoCategoryInfo.hashCode() : 0)) * 37;
            result = (result + (dokiInfo != null ? dokiInfo.hashCode() : 0)) * 37;
            result = result + (datakey != null ? datakey.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Nested messages appear through their own toString, each field after a ", " separator
        // that the offsets 0 and 2 below cover.
        StringBuilder sb = new StringBuilder();
        if (videoCategoryInfo != null) {
            sb.append(", videoCategoryInfo=");
            sb.append(videoCategoryInfo);
        }
        if (dokiInfo != null) {
            sb.append(", dokiInfo=");
            sb.append(dokiInfo);
        }
        if (datakey != null) {
            sb.append(", datakey=");
            sb.append(datakey);
        }
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "CheckUploadVideoStandardRequest{", '}');
    }
}
