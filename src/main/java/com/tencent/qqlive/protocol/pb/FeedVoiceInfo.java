/*
 * Holds one feed entry made of a shared base block (tag 1) and a voice payload (tag 2) as an
 * immutable Wire protobuf message. Instances come from the constructors or Builder, and the nested
 * adapter converts them to and from wire bytes: decode fills a Builder and calls build, while
 * encode and encodedSize walk the same two fields in tag order. Tags the adapter does not
 * recognise are kept as raw unknown-field bytes. Those bytes are carried through newBuilder and
 * build, compared in equals, written back by encode, and dropped by redact.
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

public final class FeedVoiceInfo extends Message<FeedVoiceInfo, FeedVoiceInfo.Builder> {
    /**
     * Shared adapter that every instance hands to the superclass constructor; other messages
     * reference it as FeedVoiceInfo#ADAPTER in their field annotations.
     */
    public static final ProtoAdapter<FeedVoiceInfo> ADAPTER = new ProtoAdapter_FeedVoiceInfo();
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ApolloVoiceData#ADAPTER", tag = 2)
    public final ApolloVoiceData voice_data;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.FeedBaseInfo#ADAPTER", tag = 1)
    public final FeedBaseInfo baseInfo;

    /**
     * Builds a message with no unknown fields; either argument may be null, which means the field
     * is absent on the wire.
     */
    public FeedVoiceInfo(FeedBaseInfo baseInfo, ApolloVoiceData voice_data) {
        this(baseInfo, voice_data, ByteString.EMPTY);
    }

    public FeedVoiceInfo(FeedBaseInfo baseInfo, ApolloVoiceData voice_data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.baseInfo = baseInfo;
        this.voice_data = voice_data;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof FeedVoiceInfo)) {
            return false;
        }
        FeedVoiceInfo o = (FeedVoiceInfo) other;
        // Unknown-field bytes count toward equality, so two messages with the same known fields
        // but different unparsed extras are unequal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(this.baseInfo, o.baseInfo)
                && Internal.equals(this.voice_data, o.voice_data);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // message whose hash really comes out as 0 is recomputed on each call; an absent field
        // contributes 0 before the next multiply by 37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (baseInfo != null ? baseInfo.hashCode() : 0);
            result = result * 37 + (voice_data != null ? voice_data.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is written with a leading ", ", and the call below is passed the
        // range 0 to 2, which covers the separator of the first field written.
        StringBuilder builder = new StringBuilder();
        if (baseInfo != null) {
            builder.append(", baseInfo=");
            builder.append(baseInfo);
        }
        if (voice_data != null) {
            builder.append(", voice_data=");
            builder.append(voice_data);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FeedVoiceInfo{", '}');
    }

    @Override
    public Builder newBuilder() {
        // Copies both fields and the unknown bytes, so calling build on an unchanged builder
        // yields a message equal to this one.
        Builder builder = new Builder();
        builder.baseInfo = baseInfo;
        builder.voice_data = voice_data;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<FeedVoiceInfo, Builder> {
        public FeedBaseInfo baseInfo;
        public ApolloVoiceData voice_data;

        public Builder baseInfo(FeedBaseInfo baseInfo) {
            this.baseInfo = baseInfo;
            return this;
        }

        public Builder voice_data(ApolloVoiceData voice_data) {
            this.voice_data = voice_data;
            return this;
        }

        @Override
        public FeedVoiceInfo build() {
            // buildUnknownFields supplies the bytes gathered by addUnknownField during decode or
            // copied in by newBuilder.
            return new FeedVoiceInfo(baseInfo, voice_data, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FeedVoiceInfo extends ProtoAdapter<FeedVoiceInfo> {
        ProtoAdapter_FeedVoiceInfo() {
            // LENGTH_DELIMITED because, when nested inside another message, this one is written as
            // a length-prefixed block.
            super(FieldEncoding.LENGTH_DELIMITED, FeedVoiceInfo.class);
        }

        @Override
        public int encodedSize(FeedVoiceInfo value) {
            // Must agree with encode: each present field adds its tag, length prefix and body, an
            // absent field adds 0, and the raw unknown bytes are added last.
            return (value.baseInfo != null ? FeedBaseInfo.ADAPTER.encodedSizeWithTag(1, value.baseInfo) : 0)
                    + (value.voice_data != null ? ApolloVoiceData.ADAPTER.encodedSizeWithTag(2, value.voice_data) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FeedVoiceInfo value) throws IOException {
            // Fields are written in tag order and the unknown bytes are appended verbatim, so a
            // decode followed by an encode keeps fields this class does not know.
            if (value.baseInfo != null) {
                FeedBaseInfo.ADAPTER.encodeWithTag(writer, 1, value.baseInfo);
            }
            if (value.voice_data != null) {
                ApolloVoiceData.ADAPTER.encodeWithTag(writer, 2, value.voice_data);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FeedVoiceInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the loop so only this message's bytes are
            // consumed; nextTag returns -1 once they run out.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                } else if (tag == 1) {
                    // If tag 1 appears twice, the later value replaces the earlier one rather than
                    // merging into it.
                    builder.baseInfo(FeedBaseInfo.ADAPTER.decode(reader));
                } else if (tag != 2) {
                    // Any tag other than 1 or 2, for example tag 5, is read raw using its own wire
                    // encoding and kept as an unknown field.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.voice_data(ApolloVoiceData.ADAPTER.decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public FeedVoiceInfo redact(FeedVoiceInfo value) {
            // Both nested messages pass through their own adapters' redact, and clearing the
            // unknown fields leaves the copy with tags 1 and 2 only.
            Builder builder = value.newBuilder();
            if (builder.baseInfo != null) {
                builder.baseInfo = FeedBaseInfo.ADAPTER.redact(builder.baseInfo);
            }
            if (builder.voice_data != null) {
                builder.voice_data = ApolloVoiceData.ADAPTER.redact(builder.voice_data);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
