/*
 * UploadRpcRequest is an immutable Wire protobuf message with three optional strings and one
 * optional byte payload: ktm at tag 1, au at tag 2, file_type at tag 3 and content at tag 4. Its
 * adapter writes the fields in tag order and then the unknown bytes. Decode rebuilds the fields
 * through Builder and saves any unrecognised tag as an unknown field. encodedSize has to give the
 * exact byte count that encode produces. Copies with changes come from newBuilder, which carries
 * every field and the unknown bytes into a fresh Builder.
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

public final class UploadRpcRequest extends Message<UploadRpcRequest, UploadRpcRequest.Builder> {
    public static final ProtoAdapter<UploadRpcRequest> ADAPTER = new ProtoAdapter_UploadRpcRequest();
    public static final String DEFAULT_AU = "";
    /**
     * None of these defaults is used by decode or build, so a missing field, content included,
     * ends up null rather than empty.
     */
    public static final ByteString DEFAULT_CONTENT = ByteString.EMPTY;
    public static final String DEFAULT_FILE_TYPE = "";
    public static final String DEFAULT_KTM = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", tag = 4)
    public final ByteString content;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String file_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String au;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String ktm;

    private static final class ProtoAdapter_UploadRpcRequest extends ProtoAdapter<UploadRpcRequest> {
        ProtoAdapter_UploadRpcRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, UploadRpcRequest.class);
        }

        public int encodedSize(UploadRpcRequest value) {
            int size;
            int contentSize = 0;
            if (value.ktm != null) {
                size = ProtoAdapter.STRING.encodedSizeWithTag(1, value.ktm);
            } else {
                size = 0;
            }
            if (value.au != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.au);
            }
            if (value.file_type != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.file_type);
            }
            if (value.content != null) {
                // content is length-delimited: a 200-byte payload costs 1 tag byte, a 2-byte
                // length varint because 200 exceeds 127, and the 200 bytes themselves, 203 in all.
                contentSize = ProtoAdapter.BYTES.encodedSizeWithTag(4, value.content);
            }
            // content is totalled apart in contentSize, but the sum is the same. It must match what
            // encode writes, because it becomes the length prefix when this message is nested.
            return (contentSize + size) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, UploadRpcRequest value) throws IOException {
            if (value.ktm != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ktm);
            }
            if (value.au != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.au);
            }
            if (value.file_type != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.file_type);
            }
            if (value.content != null) {
                // content is written last among the known fields, which keeps tag order 1 to 4 and
                // matches the sum in encodedSize.
                ProtoAdapter.BYTES.encodeWithTag(writer, 4, value.content);
            }
            // Unknown bytes follow the known fields, so tags this class lacks survive a decode and
            // re-encode.
            writer.writeBytes(value.unknownFields());
        }

        public UploadRpcRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    break;
                }
                // A tag seen more than once replaces the earlier value, so for content only the
                // last payload is kept rather than the payloads being joined.
                switch (nextTag) {
                    case 1:
                        builder.ktm(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.au(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.file_type(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.content(ProtoAdapter.BYTES.decode(reader));
                        break;
                    default:
                        // The wire encoding is peeked first so that the raw adapter consumes
                        // exactly that field's bytes before the loop reads the next tag.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        public UploadRpcRequest redact(UploadRpcRequest value) {
            // Only unknown fields are cleared; content and the three strings come back unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public UploadRpcRequest(String ktm, String au, String file_type, ByteString content) {
        this(ktm, au, file_type, content, ByteString.EMPTY);
    }

    public UploadRpcRequest(String ktm, String au, String file_type, ByteString content, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ktm = ktm;
        this.au = au;
        this.file_type = file_type;
        this.content = content;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ktm = this.ktm;
        builder.au = this.au;
        builder.file_type = this.file_type;
        builder.content = this.content;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean result = false;
        if (other == this) {
            return true;
        }
        if (!(other instanceof UploadRpcRequest)) {
            return false;
        }
        UploadRpcRequest o = (UploadRpcRequest) other;
        // content is compared by ByteString value rather than by reference, so two requests
        // holding equal bytes in different instances are equal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.ktm, o.ktm) && Internal.equals(this.au, o.au) && Internal.equals(this.file_type, o.file_type) && Internal.equals(this.content, o.content)) {
            result = true;
        }
        return result;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // The hash covers the whole content payload, so a large upload is hashed in full on the
        // first call; the result is then cached unless it is 0.
        result = (((((((unknownFields().hashCode() * 37) + (this.ktm != null ? this.ktm.hashCode() : 0)) * 37) + (this.au != null ? this.au.hashCode() : 0)) * 37) + (this.file_type != null ? this.file_type.hashCode() : 0)) * 37) + (this.content != null ? this.content.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.ktm != null) {
            builder.append(", ktm=").append(this.ktm);
        }
        if (this.au != null) {
            builder.append(", au=").append(this.au);
        }
        if (this.file_type != null) {
            builder.append(", file_type=").append(this.file_type);
        }
        if (this.content != null) {
            // content is printed through ByteString's own toString, not as raw bytes.
            builder.append(", content=").append(this.content);
        }
        // Each field puts ", " before itself, and the range 0 to 2 given here covers the first
        // such separator.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UploadRpcRequest{", '}');
    }

    /**
     * The fields are public and mutable, so build reads whatever was last set, whether through
     * these setters or by direct assignment as newBuilder does.
     */
    public static final class Builder extends Message.Builder<UploadRpcRequest, Builder> {
        public String au;
        public ByteString content;
        public String file_type;
        public String ktm;

        public Builder au(String au) {
            this.au = au;
            return this;
        }

        public Builder content(ByteString content) {
            this.content = content;
            return this;
        }

        public Builder file_type(String file_type) {
            this.file_type = file_type;
            return this;
        }

        public Builder ktm(String ktm) {
            this.ktm = ktm;
            return this;
        }

        public UploadRpcRequest build() {
            // The constructor arguments follow tag order (ktm, au, file_type, content), which
            // differs from the field order declared in this Builder.
            return new UploadRpcRequest(this.ktm, this.au, this.file_type, this.content, super.buildUnknownFields());
        }
    }
}
