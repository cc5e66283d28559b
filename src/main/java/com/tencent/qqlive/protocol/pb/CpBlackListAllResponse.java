/*
 * Carries a map from integer keys to CpBanInfo entries plus an optional 64-bit effective_time, and
 * converts it to and from protobuf wire bytes. Instances are immutable. newBuilder seeds a Builder
 * from an existing message, and build creates a new message from it. The nested adapter is the
 * single ADAPTER that every instance shares: decode fills a Builder tag by tag, while encodedSize
 * and encode must agree on which fields they write. Tags this class does not recognize survive a
 * round trip as unknown fields.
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

public final class CpBlackListAllResponse extends Message<CpBlackListAllResponse, CpBlackListAllResponse.Builder> {
    public static final ProtoAdapter<CpBlackListAllResponse> ADAPTER = new ProtoAdapter_CpBlackListAllResponse();

    /**
     * No shown code path applies this default. A message decoded without tag 2 keeps
     * effective_time null, so readers must treat null as unset.
     */
    public static final Long DEFAULT_EFFECTIVE_TIME = 0L;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
            adapter = "com.tencent.qqlive.protocol.pb.CpBanInfo#ADAPTER"
    )
    public final Map<Integer, CpBanInfo> cp_ban_info_dict;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long effective_time;

    public CpBlackListAllResponse(Map<Integer, CpBanInfo> cp_ban_info_dict, Long effective_time) {
        this(cp_ban_info_dict, effective_time, ByteString.EMPTY);
    }

    public CpBlackListAllResponse(Map<Integer, CpBanInfo> cp_ban_info_dict, Long effective_time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.cp_ban_info_dict = Internal.immutableCopyOf("cp_ban_info_dict", cp_ban_info_dict);
        this.effective_time = effective_time;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.cp_ban_info_dict = Internal.copyOf("cp_ban_info_dict", cp_ban_info_dict);
        builder.effective_time = effective_time;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CpBlackListAllResponse)) return false;
        CpBlackListAllResponse o = (CpBlackListAllResponse) other;
        return unknownFields().equals(o.unknownFields())
                && cp_ban_info_dict.equals(o.cp_ban_info_dict)
                && Internal.equals(effective_time, o.effective_time);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed;
        // because the fields are final, the cached value stays valid. A hash that happens to come
        // out as 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + cp_ban_info_dict.hashCode();
            result = result * 37 + (effective_time != null ? effective_time.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is appended with a leading ", ". An empty map and a null time are
        // left out entirely before the text goes to LogStringUtil with the class-name prefix and
        // the closing brace.
        if (!cp_ban_info_dict.isEmpty()) builder.append(", cp_ban_info_dict=").append(cp_ban_info_dict);
        if (effective_time != null) builder.append(", effective_time=").append(effective_time);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CpBlackListAllResponse{", '}');
    }

    public static final class Builder extends Message.Builder<CpBlackListAllResponse, Builder> {
        public Map<Integer, CpBanInfo> cp_ban_info_dict;

        public Long effective_time;

        public Builder() {
            cp_ban_info_dict = Internal.newMutableMap();
        }

        /**
         * The entries are checked for null, then the caller's map object itself becomes the
         * builder's map, replacing the one made in the constructor.
         */
        public Builder cp_ban_info_dict(Map<Integer, CpBanInfo> cp_ban_info_dict) {
            Internal.checkElementsNotNull(cp_ban_info_dict);
            this.cp_ban_info_dict = cp_ban_info_dict;
            return this;
        }

        public Builder effective_time(Long effective_time) {
            this.effective_time = effective_time;
            return this;
        }

        @Override
        public CpBlackListAllResponse build() {
            return new CpBlackListAllResponse(cp_ban_info_dict, effective_time, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CpBlackListAllResponse extends ProtoAdapter<CpBlackListAllResponse> {
        private final ProtoAdapter<Map<Integer, CpBanInfo>> cp_ban_info_dict;

        ProtoAdapter_CpBlackListAllResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, CpBlackListAllResponse.class);
            this.cp_ban_info_dict = ProtoAdapter.newMapAdapter(INT32, CpBanInfo.ADAPTER);
        }

        @Override
        public int encodedSize(CpBlackListAllResponse value) {
            // This must count exactly the bytes that encode writes. A null effective_time
            // contributes 0 here, just as encode skips it.
            return cp_ban_info_dict.encodedSizeWithTag(1, value.cp_ban_info_dict)
                    + (value.effective_time != null ? INT64.encodedSizeWithTag(2, value.effective_time) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CpBlackListAllResponse value) throws IOException {
            cp_ban_info_dict.encodeWithTag(writer, 1, value.cp_ban_info_dict);
            if (value.effective_time != null) INT64.encodeWithTag(writer, 2, value.effective_time);
            // Unknown fields captured during decode are written back after the known fields, so
            // tags this class does not know survive a decode and encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CpBlackListAllResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message, which ends the loop; endMessage then
            // closes the nesting opened by beginMessage.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // Each tag-1 record decodes to a one-entry map that is merged into the
                        // builder's map. If a key repeats, putAll keeps the value decoded later.
                        builder.cp_ban_info_dict.putAll(cp_ban_info_dict.decode(reader));
                        break;
                    case 2:
                        builder.effective_time(INT64.decode(reader));
                        break;
                    default: {
                        // Any other tag is read raw according to its wire encoding and kept as an
                        // unknown field rather than dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public CpBlackListAllResponse redact(CpBlackListAllResponse value) {
            Builder builder = value.newBuilder();
            // Every CpBanInfo value in the builder's map is redacted with CpBanInfo's own adapter,
            // and unknown fields are cleared; effective_time passes through unchanged.
            Internal.redactElements(builder.cp_ban_info_dict, CpBanInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
