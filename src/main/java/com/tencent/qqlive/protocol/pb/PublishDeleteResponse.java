/*
 * Carries the reply to a delete as an immutable Wire protobuf message with two optional strings:
 * suc_msg under tag 1 and error_msg under tag 2. Nothing here requires that only one of them be
 * set; both, either or neither may be present. The nested adapter encodes the two strings plus any
 * preserved unknown bytes, and decodes into a Builder until the message ends. equals, hashCode and
 * newBuilder include the unknown bytes.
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

public final class PublishDeleteResponse extends Message<PublishDeleteResponse, PublishDeleteResponse.Builder> {
    public static final ProtoAdapter<PublishDeleteResponse> ADAPTER = new ProtoAdapter_PublishDeleteResponse();
    /**
     * These empty-string defaults are not applied by build, so an absent message stays null.
     */
    public static final String DEFAULT_ERROR_MSG = "";
    public static final String DEFAULT_SUC_MSG = "";
    private static final long serialVersionUID = 0;
    /**
     * error_msg is declared first but has tag 2; suc_msg (tag 1) is written first and comes first
     * in the constructors.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String error_msg;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String suc_msg;

    public PublishDeleteResponse(String suc_msg, String error_msg) {
        // A message made this way carries no unknown fields.
        this(suc_msg, error_msg, ByteString.EMPTY);
    }

    public PublishDeleteResponse(String suc_msg, String error_msg, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.suc_msg = suc_msg;
        this.error_msg = error_msg;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.suc_msg = this.suc_msg;
        builder.error_msg = this.error_msg;
        // The unknown bytes are copied so an unchanged rebuild stays equal to the original.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PublishDeleteResponse)) {
            return false;
        }
        PublishDeleteResponse o = (PublishDeleteResponse) other;
        // Responses with the same two strings but different unknown bytes compare unequal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.suc_msg, o.suc_msg) && Internal.equals(this.error_msg, o.error_msg);
    }

    public int hashCode() {
        // The cached hash is recomputed whenever it is 0, including when the true hash happens to
        // be 0.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // The unknown-fields hash is multiplied by 37 and suc_msg's hash added, then multiplied by
        // 37 again and error_msg's hash added; null adds 0.
        result = (((unknownFields().hashCode() * 37) + (this.suc_msg != null ? this.suc_msg.hashCode() : 0)) * 37) + (this.error_msg != null ? this.error_msg.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null strings appear, each prefixed by ", ", and that prefix is covered by the 0
        // to 2 range passed below.
        if (this.suc_msg != null) {
            builder.append(", suc_msg=");
            builder.append(this.suc_msg);
        }
        if (this.error_msg != null) {
            builder.append(", error_msg=");
            builder.append(this.error_msg);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PublishDeleteResponse{", '}');
    }

    private static final class ProtoAdapter_PublishDeleteResponse extends ProtoAdapter<PublishDeleteResponse> {
        ProtoAdapter_PublishDeleteResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, PublishDeleteResponse.class);
        }

        public int encodedSize(PublishDeleteResponse value) {
            int sucMsgSize;
            if (value.suc_msg != null) {
                sucMsgSize = ProtoAdapter.STRING.encodedSizeWithTag(1, value.suc_msg);
            } else {
                sucMsgSize = 0;
            }
            // The error_msg size is folded into one expression; as with suc_msg, null contributes
            // 0. Example: error_msg "no" costs 1 key byte, 1 length byte and 2 data bytes, giving
            // 4.
            int size = sucMsgSize + (value.error_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.error_msg) : 0);
            return size + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, PublishDeleteResponse value) throws IOException {
            if (value.suc_msg != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.suc_msg);
            }
            if (value.error_msg != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.error_msg);
            }
            // The unknown bytes are appended verbatim after both known strings.
            writer.writeBytes(value.unknownFields());
        }

        public PublishDeleteResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                // suc_msg (tag 1) is read in the else branch; tag 2 and unknown tags go through
                // the switch.
                if (tag != 1) {
                    switch (tag) {
                        case 2:
                            builder.error_msg(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            // Unrecognised tags are stored rather than skipped so encode writes
                            // them back.
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    // A repeated tag overwrites the earlier value, so the last one read wins.
                    builder.suc_msg(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        /**
         * Both strings are kept; only the unknown bytes are cleared.
         */
        public PublishDeleteResponse redact(PublishDeleteResponse value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<PublishDeleteResponse, Builder> {
        public String error_msg;
        public String suc_msg;

        public Builder suc_msg(String suc_msg) {
            this.suc_msg = suc_msg;
            return this;
        }

        public Builder error_msg(String error_msg) {
            this.error_msg = error_msg;
            return this;
        }

        @Override
        public PublishDeleteResponse build() {
            // No checks are made, so either string may be null in the result.
            return new PublishDeleteResponse(this.suc_msg, this.error_msg, super.buildUnknownFields());
        }
    }
}
