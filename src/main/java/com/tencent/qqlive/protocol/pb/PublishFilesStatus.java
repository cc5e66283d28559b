/*
 * Carries a publish-files status as an immutable Wire protobuf message with an optional text
 * description (tag 1) and an optional Operation (tag 2). Messages come from the constructors or
 * the nested Builder, and the nested adapter encodes, decodes and redacts them. Either field may
 * be null: encodedSize and encode skip a null field, and redact only touches a present Operation.
 * Fields the adapter does not know are kept as unknown bytes and written out again.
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

public final class PublishFilesStatus extends Message<PublishFilesStatus, PublishFilesStatus.Builder> {
    public static final ProtoAdapter<PublishFilesStatus> ADAPTER;
    /**
     * This default is never assigned by the constructors or decode, so an absent description stays
     * null and is omitted when encoding. An empty string is different: it still writes tag 1, as
     * one key byte plus a zero length byte, which is 2 bytes.
     */
    public static final String DEFAULT_STATUSDESC = "";
    private static final long serialVersionUID = 0L;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String statusDesc;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER", tag = 2)
    public final Operation statusOperation;

    static {
        // The adapter must exist before any instance is built, because each constructor passes
        // ADAPTER to the Message superclass.
        ProtoAdapter<PublishFilesStatus> protoAdapter = new ProtoAdapter_PublishFilesStatus();
        ADAPTER = protoAdapter;
    }

    public PublishFilesStatus(String statusDesc, Operation statusOperation) {
        this(statusDesc, statusOperation, ByteString.EMPTY);
    }

    /**
     * The last argument carries bytes of unrecognized fields, and the two-argument constructor
     * passes ByteString.EMPTY. Both fields are stored as given, and nothing here rejects null.
     */
    public PublishFilesStatus(String statusDesc, Operation statusOperation, ByteString byteString) {
        super(ADAPTER, byteString);
        this.statusDesc = statusDesc;
        this.statusOperation = statusOperation;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder shares the same field references. Unknown fields are copied in so a rebuilt
        // message encodes identically.
        builder.statusDesc = this.statusDesc;
        builder.statusOperation = this.statusOperation;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PublishFilesStatus)) {
            return false;
        }
        PublishFilesStatus o = (PublishFilesStatus) other;
        // Unknown fields count toward equality, and both known fields go through the null-tolerant
        // Internal.equals.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.statusDesc, o.statusDesc) && Internal.equals(this.statusOperation, o.statusOperation);
    }

    @Override
    public int hashCode() {
        int statusOperationHash;
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // The hash is cached in the superclass field, with 0 meaning not computed. Example: with
        // an unknown-fields hash of 1 and both fields null, the result is (0 + 1 × 37) × 37 + 0 =
        // 1369.
        result = ((this.statusDesc != null ? this.statusDesc.hashCode() : 0) + (unknownFields().hashCode() * 37)) * 37;
        if (this.statusOperation != null) {
            statusOperationHash = this.statusOperation.hashCode();
        } else {
            statusOperationHash = 0;
        }
        result = result + statusOperationHash;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Null fields are left out. Each segment begins with ", ", and the call receives the range
        // 0 to 2 plus the class prefix and closing brace.
        if (this.statusDesc != null) {
            sb.append(", statusDesc=");
            sb.append(this.statusDesc);
        }
        if (this.statusOperation != null) {
            sb.append(", statusOperation=");
            sb.append(this.statusOperation);
        }
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "PublishFilesStatus{", '}');
    }

    /**
     * Plain setters with no validation, used by decode and by callers assembling a status.
     */
    public static final class Builder extends Message.Builder<PublishFilesStatus, Builder> {
        public String statusDesc;
        public Operation statusOperation;

        public Builder statusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
            return this;
        }

        public Builder statusOperation(Operation statusOperation) {
            this.statusOperation = statusOperation;
            return this;
        }

        @Override
        public PublishFilesStatus build() {
            return new PublishFilesStatus(this.statusDesc, this.statusOperation, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PublishFilesStatus extends ProtoAdapter<PublishFilesStatus> {
        ProtoAdapter_PublishFilesStatus() {
            super(FieldEncoding.LENGTH_DELIMITED, PublishFilesStatus.class);
        }

        @Override
        public int encodedSize(PublishFilesStatus value) {
            int statusDescSize;
            int statusOperationSize;
            if (value.statusDesc != null) {
                // Each size must match what encode writes for the same field. A null field costs 0
                // bytes because encode skips it too.
                statusDescSize = ProtoAdapter.STRING.encodedSizeWithTag(1, value.statusDesc);
            } else {
                statusDescSize = 0;
            }
            if (value.statusOperation != null) {
                statusOperationSize = Operation.ADAPTER.encodedSizeWithTag(2, value.statusOperation);
            } else {
                statusOperationSize = 0;
            }
            return statusDescSize + statusOperationSize + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublishFilesStatus value) throws IOException {
            if (value.statusDesc != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.statusDesc);
            }
            if (value.statusOperation != null) {
                Operation.ADAPTER.encodeWithTag(writer, 2, value.statusOperation);
            }
            // Unknown bytes go last, after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PublishFilesStatus decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // -1 marks the end of this message, and endMessage closes the scope opened by
                // beginMessage.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    // A repeated tag 1 overwrites the earlier value, so the last one wins.
                    builder.statusDesc(ProtoAdapter.STRING.decode(reader));
                } else if (tag != 2) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // Any tag other than 1 or 2 is read with the raw adapter for its wire encoding
                    // and kept as an unknown field.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // Tag 2 is decoded as a nested Operation message. A second occurrence replaces
                    // the first rather than merging with it.
                    builder.statusOperation(Operation.ADAPTER.decode(reader));
                }
            }
        }

        @Override
        public PublishFilesStatus redact(PublishFilesStatus value) {
            Builder builder = value.newBuilder();
            // The Operation is redacted with its own adapter only when present. statusDesc is kept
            // as is, and unknown fields are cleared before rebuilding.
            if (builder.statusOperation != null) {
                builder.statusOperation = Operation.ADAPTER.redact(builder.statusOperation);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
