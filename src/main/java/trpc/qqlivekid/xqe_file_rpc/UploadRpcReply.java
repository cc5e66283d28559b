/*
 * UploadRpcReply is an immutable Wire protobuf message carrying one optional string, FileUrl, at
 * tag 1. Its adapter sizes, encodes and decodes that field and carries unrecognised tags as
 * unknown fields. A changed copy is derived through newBuilder followed by Builder.build.
 */
package trpc.qqlivekid.xqe_file_rpc;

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

public final class UploadRpcReply extends Message<UploadRpcReply, UploadRpcReply.Builder> {
    public static final ProtoAdapter<UploadRpcReply> ADAPTER = new ProtoAdapter_UploadRpcReply();
    /**
     * The empty-string default is not applied anywhere here, so a reply with no tag 1 decodes with
     * FileUrl null.
     */
    public static final String DEFAULT_FILEURL = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String FileUrl;

    private static final class ProtoAdapter_UploadRpcReply extends ProtoAdapter<UploadRpcReply> {
        ProtoAdapter_UploadRpcReply() {
            super(FieldEncoding.LENGTH_DELIMITED, UploadRpcReply.class);
        }

        public int encodedSize(UploadRpcReply value) {
            // A FileUrl of 20 ASCII characters costs 1 tag byte, 1 length byte and 20 bytes, 22 in
            // all, plus any unknown bytes; this total must equal what encode writes.
            return (value.FileUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.FileUrl) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, UploadRpcReply value) throws IOException {
            if (value.FileUrl != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.FileUrl);
            }
            writer.writeBytes(value.unknownFields());
        }

        public UploadRpcReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    break;
                } else if (nextTag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.FileUrl(ProtoAdapter.STRING.decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        public UploadRpcReply redact(UploadRpcReply value) {
            // Only unknown fields are cleared, so FileUrl survives redaction.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public UploadRpcReply(String FileUrl) {
        this(FileUrl, ByteString.EMPTY);
    }

    public UploadRpcReply(String FileUrl, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.FileUrl = FileUrl;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.FileUrl = this.FileUrl;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean result = false;
        if (other == this) {
            return true;
        }
        if (!(other instanceof UploadRpcReply)) {
            return false;
        }
        UploadRpcReply o = (UploadRpcReply) other;
        // Two replies with the same FileUrl are still unequal if the unknown-field bytes they
        // carry differ.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.FileUrl, o.FileUrl)) {
            result = true;
        }
        return result;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Zero marks the cache as empty. With FileUrl null, the result is just the unknown-field
        // hash times 37.
        result = (unknownFields().hashCode() * 37) + (this.FileUrl != null ? this.FileUrl.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.FileUrl != null) {
            builder.append(", FileUrl=").append(this.FileUrl);
        }
        // The text begins with ", " when FileUrl is set, and the range 0 to 2 passed here covers
        // that separator.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UploadRpcReply{", '}');
    }

    public static final class Builder extends Message.Builder<UploadRpcReply, Builder> {
        public String FileUrl;

        public Builder FileUrl(String FileUrl) {
            this.FileUrl = FileUrl;
            return this;
        }

        public UploadRpcReply build() {
            return new UploadRpcReply(this.FileUrl, super.buildUnknownFields());
        }
    }
}
