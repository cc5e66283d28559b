/*
 * Holds a protobuf message with an optional boolean at tag 1 and a string-to-string map at tag 2,
 * built through the nested Builder and serialized by the nested adapter exposed as ADAPTER.
 * Decoding fills a fresh Builder tag by tag and then calls build, which freezes the map into an
 * immutable copy, while newBuilder goes the other way by handing a mutable copy to a new Builder.
 * Bytes for unrecognized tags travel with the message as unknown fields, so encode writes them
 * back and equals and hashCode take them into account.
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
import java.util.Map;

import okio.ByteString;

public final class LiveTabModuleExtraInfo extends Message<LiveTabModuleExtraInfo, LiveTabModuleExtraInfo.Builder> {
    public static final ProtoAdapter<LiveTabModuleExtraInfo> ADAPTER = new ProtoAdapter_LiveTabModuleExtraInfo();
    /**
     * Neither the builder nor the decoder applies this default: when tag 1 is absent, need_preload
     * stays null rather than false, so readers have to treat null as this value themselves.
     */
    public static final Boolean DEFAULT_NEED_PRELOAD = Boolean.FALSE;

    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 1)
    public final Boolean need_preload;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final Map<String, String> polling_context;

    public LiveTabModuleExtraInfo(Boolean need_preload, Map<String, String> polling_context) {
        this(need_preload, polling_context, ByteString.EMPTY);
    }

    public LiveTabModuleExtraInfo(Boolean need_preload, Map<String, String> polling_context, ByteString byteString) {
        super(ADAPTER, byteString);
        this.need_preload = need_preload;
        // The message keeps an immutable map, so later changes to the caller's or builder's map do
        // not alter it.
        this.polling_context = Internal.immutableCopyOf("polling_context", polling_context);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.need_preload = this.need_preload;
        // The builder gets a mutable copy because the message's own map is immutable and builder
        // edits must not reach the built message.
        builder.polling_context = Internal.copyOf("polling_context", this.polling_context);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LiveTabModuleExtraInfo)) {
            return false;
        }
        LiveTabModuleExtraInfo o = (LiveTabModuleExtraInfo) other;
        // Unknown fields take part in the comparison, so two messages with equal known fields but
        // different preserved extra bytes are not equal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.need_preload, o.need_preload) && this.polling_context.equals(o.polling_context)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A cached 0 means the hash is not yet computed, so a message whose real hash is 0
        // recomputes it on every call. With U the unknown-field hash, P the map hash and
        // need_preload true (Boolean hash 1231), the result is (U*37 + 1231)*37 + P.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = (unknownFields().hashCode() * 37) + (this.need_preload != null ? this.need_preload.hashCode() : 0);
        result = this.polling_context.hashCode() + (result * 37);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.need_preload != null) {
            sb.append(", need_preload=");
            sb.append(this.need_preload);
        }
        if (!this.polling_context.isEmpty()) {
            sb.append(", polling_context=");
            sb.append(this.polling_context);
        }
        // Each present field was appended with a leading ", "; the range 0 to 2 passed here covers
        // that separator of the first field, together with the class-name prefix and the closing
        // brace.
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "LiveTabModuleExtraInfo{", '}');
    }

    public static final class Builder extends Message.Builder<LiveTabModuleExtraInfo, Builder> {
        public Boolean need_preload;
        public Map<String, String> polling_context = Internal.newMutableMap();

        public Builder need_preload(Boolean need_preload) {
            this.need_preload = need_preload;
            return this;
        }

        public Builder polling_context(Map<String, String> polling_context) {
            // Only the entries are checked here; the builder keeps the given map by reference
            // until build copies it.
            Internal.checkElementsNotNull(polling_context);
            this.polling_context = polling_context;
            return this;
        }

        @Override
        public LiveTabModuleExtraInfo build() {
            return new LiveTabModuleExtraInfo(this.need_preload, this.polling_context, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LiveTabModuleExtraInfo extends ProtoAdapter<LiveTabModuleExtraInfo> {
        private final ProtoAdapter<Map<String, String>> polling_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_LiveTabModuleExtraInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveTabModuleExtraInfo.class);
        }

        @Override
        public int encodedSize(LiveTabModuleExtraInfo value) {
            // The null test mirrors the one in encode, so the size counted here matches the bytes
            // encode writes.
            return (value.need_preload != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.need_preload) : 0) + this.polling_context.encodedSizeWithTag(2, value.polling_context) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveTabModuleExtraInfo value) throws IOException {
            if (value.need_preload != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.need_preload);
            }
            this.polling_context.encodeWithTag(writer, 2, value.polling_context);
            // Unknown fields go last, after the known tags, as the bytes decode captured.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LiveTabModuleExtraInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // -1 marks the end of this message; endMessage must receive the token from
                // beginMessage before the builder is built.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    if (tag != 2) {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Any other tag is read with the raw adapter for its wire encoding and
                        // kept, so fields this class does not know survive a decode-then-encode
                        // round trip.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    } else {
                        // Each tag-2 record carries one map entry and putAll merges it in, so a
                        // key repeated in the input keeps its last value.
                        builder.polling_context.putAll(this.polling_context.decode(reader));
                    }
                } else {
                    builder.need_preload(ProtoAdapter.BOOL.decode(reader));
                }
            }
        }

        @Override
        public LiveTabModuleExtraInfo redact(LiveTabModuleExtraInfo value) {
            Builder builder = value.newBuilder();
            // Only the unknown fields are dropped; neither known field is changed by redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

}
