/*
 * Pairs the shared feed base block (tag 1) with a vote-PK payload (tag 2) in an immutable Wire
 * protobuf message. The payload is a FeedVotePKInfo: a title, a subtitle and a list of vote items.
 * The constructors or Builder create values, and the nested adapter serialises them. Decode
 * collects fields into a Builder and builds, while encode and encodedSize go through the two tags
 * in order. Bytes under unknown tags survive decode, newBuilder and re-encode, take part in equals
 * and hashCode, and are removed only by redact.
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

public final class FeedVotePKBlockInfo extends Message<FeedVotePKBlockInfo, FeedVotePKBlockInfo.Builder> {
    /**
     * Single adapter instance; the constructor registers it with the superclass, and other
     * messages name it FeedVotePKBlockInfo#ADAPTER in their annotations.
     */
    public static final ProtoAdapter<FeedVotePKBlockInfo> ADAPTER = new ProtoAdapter_FeedVotePKBlockInfo();
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.FeedBaseInfo#ADAPTER", tag = 1)
    public final FeedBaseInfo baseInfo;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.FeedVotePKInfo#ADAPTER", tag = 2)
    public final FeedVotePKInfo votePK;

    /**
     * Creates a message with an empty unknown-field payload; a null argument leaves that field
     * unset, so it is skipped when encoding.
     */
    public FeedVotePKBlockInfo(FeedBaseInfo baseInfo, FeedVotePKInfo votePK) {
        this(baseInfo, votePK, ByteString.EMPTY);
    }

    public FeedVotePKBlockInfo(FeedBaseInfo baseInfo, FeedVotePKInfo votePK, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.baseInfo = baseInfo;
        this.votePK = votePK;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof FeedVotePKBlockInfo)) {
            return false;
        }
        FeedVotePKBlockInfo o = (FeedVotePKBlockInfo) other;
        // Unparsed bytes are part of equality, so two decodes that differ only in unknown tags
        // compare unequal; Internal.equals counts two null fields as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(this.baseInfo, o.baseInfo)
                && Internal.equals(this.votePK, o.votePK);
    }

    @Override
    public int hashCode() {
        // Caches the hash in the inherited hashCode field; a computed value of 0 cannot be told
        // from "not cached" and is recomputed each time. Each null field adds 0 before the next
        // multiply by 37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (baseInfo != null ? baseInfo.hashCode() : 0);
            result = result * 37 + (votePK != null ? votePK.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Every present field is appended after ", ", and the call below receives the range 0 to
        // 2, which spans the separator in front of the first field written.
        StringBuilder builder = new StringBuilder();
        if (baseInfo != null) {
            builder.append(", baseInfo=");
            builder.append(baseInfo);
        }
        if (votePK != null) {
            builder.append(", votePK=");
            builder.append(votePK);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FeedVotePKBlockInfo{", '}');
    }

    @Override
    public Builder newBuilder() {
        // Carries over both references and the unknown bytes, so an untouched builder rebuilds an
        // equal message.
        Builder builder = new Builder();
        builder.baseInfo = baseInfo;
        builder.votePK = votePK;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<FeedVotePKBlockInfo, Builder> {
        public FeedBaseInfo baseInfo;
        public FeedVotePKInfo votePK;

        public Builder baseInfo(FeedBaseInfo baseInfo) {
            this.baseInfo = baseInfo;
            return this;
        }

        public Builder votePK(FeedVotePKInfo votePK) {
            this.votePK = votePK;
            return this;
        }

        @Override
        public FeedVotePKBlockInfo build() {
            // Unknown bytes gathered through addUnknownField or addUnknownFields are passed into
            // the new message here.
            return new FeedVotePKBlockInfo(baseInfo, votePK, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FeedVotePKBlockInfo extends ProtoAdapter<FeedVotePKBlockInfo> {
        ProtoAdapter_FeedVotePKBlockInfo() {
            // Nested inside another message, this one is written as a length-prefixed block, hence
            // LENGTH_DELIMITED.
            super(FieldEncoding.LENGTH_DELIMITED, FeedVotePKBlockInfo.class);
        }

        @Override
        public int encodedSize(FeedVotePKBlockInfo value) {
            // Has to equal the byte count encode writes: tag, length and body for each set field,
            // 0 for a null one, plus the stored unknown bytes.
            return (value.baseInfo != null ? FeedBaseInfo.ADAPTER.encodedSizeWithTag(1, value.baseInfo) : 0)
                    + (value.votePK != null ? FeedVotePKInfo.ADAPTER.encodedSizeWithTag(2, value.votePK) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FeedVotePKBlockInfo value) throws IOException {
            // Known fields are emitted in ascending tag order, and the unknown bytes are copied
            // out unchanged afterwards, so unrecognised data survives a round trip.
            if (value.baseInfo != null) {
                FeedBaseInfo.ADAPTER.encodeWithTag(writer, 1, value.baseInfo);
            }
            if (value.votePK != null) {
                FeedVotePKInfo.ADAPTER.encodeWithTag(writer, 2, value.votePK);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FeedVotePKBlockInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage limits the loop to this message's bytes, and nextTag
            // reports -1 at their end; endMessage closes that scope.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                } else if (tag == 1) {
                    // A second tag 1 in the input overwrites the first decoded value; the two are
                    // not merged.
                    builder.baseInfo(FeedBaseInfo.ADAPTER.decode(reader));
                } else if (tag != 2) {
                    // Tags other than 1 and 2 are read with the raw adapter matching their wire
                    // encoding and stored as unknown fields instead of causing an error.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.votePK(FeedVotePKInfo.ADAPTER.decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public FeedVotePKBlockInfo redact(FeedVotePKBlockInfo value) {
            // Redacts each present nested message through its own adapter, then clears the unknown
            // fields so the copy encodes only tags 1 and 2.
            Builder builder = value.newBuilder();
            if (builder.baseInfo != null) {
                builder.baseInfo = FeedBaseInfo.ADAPTER.redact(builder.baseInfo);
            }
            if (builder.votePK != null) {
                builder.votePK = FeedVotePKInfo.ADAPTER.redact(builder.votePK);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
