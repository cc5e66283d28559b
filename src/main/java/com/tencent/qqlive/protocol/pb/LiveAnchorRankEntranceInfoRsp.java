/*
 * Holds a protobuf message with two optional 64-bit numbers and a repeated list of
 * LiveAnchorRankEntranceInfo entries, and converts it to and from bytes through the Wire library.
 * The nested adapter decodes by feeding each tag into a Builder and then calling build. Its encode
 * and encodedSize walk tags 1, 2 and 3 in the same order, so the reported size matches the bytes
 * written. Instances are immutable; to change one, call newBuilder, edit the builder, then call
 * build. Tags the adapter does not know are kept as unknown fields, so they survive a decode and
 * re-encode.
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
import java.util.List;

import okio.ByteString;

public final class LiveAnchorRankEntranceInfoRsp extends Message<LiveAnchorRankEntranceInfoRsp, LiveAnchorRankEntranceInfoRsp.Builder> {
    public static final ProtoAdapter<LiveAnchorRankEntranceInfoRsp> ADAPTER;
    /**
     * Both defaults hold the same 0L object, but neither the constructor nor the builder puts them
     * in place of null, so a missing number stays null.
     */
    public static final Long DEFAULT_ENTRANCE_TYPE;
    public static final Long DEFAULT_POLLING_INTERVAL;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 1)
    public final Long entrance_type;
    /**
     * Tag 3 is declared between tags 1 and 2 here, but encode, encodedSize and the constructor all
     * order the fields by tag number.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.LiveAnchorRankEntranceInfo#ADAPTER", label = WireField.Label.REPEATED, tag = 3)
    public final List<LiveAnchorRankEntranceInfo> entries;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 2)
    public final Long polling_interval;

    static {
        // The adapter is assigned first because every constructor passes ADAPTER to the Message
        // base, so it must be non-null before any instance is built.
        ProtoAdapter_LiveAnchorRankEntranceInfoRsp protoAdapter_LiveAnchorRankEntranceInfoRsp = new ProtoAdapter_LiveAnchorRankEntranceInfoRsp();
        ADAPTER = protoAdapter_LiveAnchorRankEntranceInfoRsp;
        Long defaultValue = 0L;
        DEFAULT_ENTRANCE_TYPE = defaultValue;
        DEFAULT_POLLING_INTERVAL = defaultValue;
    }

    /**
     * Builds a message with no unknown fields.
     */
    public LiveAnchorRankEntranceInfoRsp(Long entranceType, Long pollingInterval, List<LiveAnchorRankEntranceInfo> entries) {
        this(entranceType, pollingInterval, entries, ByteString.EMPTY);
    }

    public LiveAnchorRankEntranceInfoRsp(Long entranceType, Long pollingInterval, List<LiveAnchorRankEntranceInfo> entries, ByteString byteString) {
        super(ADAPTER, byteString);
        this.entrance_type = entranceType;
        this.polling_interval = pollingInterval;
        // Wire's immutableCopyOf throws on a null list or a null element, so entries is never null
        // and later code calls isEmpty and equals on it without a check.
        this.entries = Internal.immutableCopyOf("entries", entries);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LiveAnchorRankEntranceInfoRsp)) {
            return false;
        }
        LiveAnchorRankEntranceInfoRsp o = (LiveAnchorRankEntranceInfoRsp) other;
        // Returns true only when the unknown fields, both numbers (null matches only null) and the
        // entry lists, compared element by element in order, all match.
        return !unknownFields().equals(o.unknownFields()) || !Internal.equals(this.entrance_type, o.entrance_type) || !Internal.equals(this.polling_interval, o.polling_interval) || !this.entries.equals(o.entries) ? false : true;
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base class field, where 0 means not yet computed, so a message
        // whose hash really comes out as 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = unknownFields().hashCode();
        Long entranceType = this.entrance_type;
        int pollingIntervalHash = 0;
        // Example: entrance_type 1, polling_interval 5 and no entries give ((u*37+1)*37+5)*37+1,
        // where u is the unknown-field hash and 1 is the hash of an empty list; int overflow
        // simply wraps.
        result = ((result * 37) + (entranceType != null ? entranceType.hashCode() : 0)) * 37;
        Long pollingInterval = this.polling_interval;
        if (pollingInterval != null) {
            pollingIntervalHash = pollingInterval.hashCode();
        }
        result = ((result + pollingIntervalHash) * 37) + this.entries.hashCode();
        this.hashCode = result;
        return result;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.entrance_type = this.entrance_type;
        builder.polling_interval = this.polling_interval;
        // The builder gets its own mutable list from Internal.copyOf, so entries can be added to
        // it while this message's list stays immutable.
        builder.entries = Internal.copyOf("entries", this.entries);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.entrance_type != null) {
            sb.append(", entrance_type=");
            sb.append(this.entrance_type);
        }
        if (this.polling_interval != null) {
            sb.append(", polling_interval=");
            sb.append(this.polling_interval);
        }
        if (!this.entries.isEmpty()) {
            sb.append(", entries=");
            sb.append(this.entries);
        }
        // Each present field is written with a leading ", ", and the 0 to 2 range passed here
        // spans that two-character lead on the first field.
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "LiveAnchorRankEntranceInfoRsp{", '}');
    }

    private static final class ProtoAdapter_LiveAnchorRankEntranceInfoRsp extends ProtoAdapter<LiveAnchorRankEntranceInfoRsp> {
        ProtoAdapter_LiveAnchorRankEntranceInfoRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveAnchorRankEntranceInfoRsp.class);
        }

        @Override
        public LiveAnchorRankEntranceInfoRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage so the reader can
            // close this message's bounds.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once this message's bytes are used up, which ends the loop.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    builder.entrance_type(ProtoAdapter.INT64.decode(reader));
                } else if (tag == 2) {
                    builder.polling_interval(ProtoAdapter.INT64.decode(reader));
                } else if (tag != 3) {
                    // Any other tag is read raw using its wire encoding and stored as an unknown
                    // field rather than dropped.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // Each tag-3 occurrence appends one element, so the list is filled one entry
                    // per tag and keeps the order it had on the wire.
                    builder.entries.add(LiveAnchorRankEntranceInfo.ADAPTER.decode(reader));
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, LiveAnchorRankEntranceInfoRsp value) throws IOException {
            Long entranceType = value.entrance_type;
            if (entranceType != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 1, entranceType);
            }
            Long pollingInterval = value.polling_interval;
            if (pollingInterval != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 2, pollingInterval);
            }
            // The repeated adapter writes one tag-3 record per element, so an empty list adds no
            // bytes.
            LiveAnchorRankEntranceInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.entries);
            // Unknown fields are written last, after all known tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(LiveAnchorRankEntranceInfoRsp value) {
            Long entranceType = value.entrance_type;
            int pollingIntervalSize = 0;
            // Example: entrance_type 1 costs 2 bytes (tag byte plus one-byte varint), and
            // polling_interval 30 costs 2 more, so with no entries and no unknown fields the total
            // is 4; a negative INT64 takes a 10-byte varint.
            int entranceTypeSize = entranceType != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, entranceType) : 0;
            Long pollingInterval = value.polling_interval;
            if (pollingInterval != null) {
                pollingIntervalSize = ProtoAdapter.INT64.encodedSizeWithTag(2, pollingInterval);
            }
            return value.unknownFields().size() + entranceTypeSize + pollingIntervalSize + LiveAnchorRankEntranceInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.entries);
        }

        @Override
        public LiveAnchorRankEntranceInfoRsp redact(LiveAnchorRankEntranceInfoRsp value) {
            Builder builder = value.newBuilder();
            // Only the nested entries are redacted; the two numbers are kept, and unknown fields
            // are cleared next so unrecognised data does not pass through.
            Internal.redactElements(builder.entries, LiveAnchorRankEntranceInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<LiveAnchorRankEntranceInfoRsp, Builder> {
        public Long entrance_type;
        /**
         * The list starts out mutable so that decode can append entries to it directly.
         */
        public List<LiveAnchorRankEntranceInfo> entries = Internal.newMutableList();
        public Long polling_interval;

        public Builder entrance_type(Long entranceType) {
            this.entrance_type = entranceType;
            return this;
        }

        /**
         * Throws if the list or any of its elements is null; otherwise the builder keeps this list
         * itself, and build later passes it through immutableCopyOf.
         */
        public Builder entries(List<LiveAnchorRankEntranceInfo> entries) {
            Internal.checkElementsNotNull(entries);
            this.entries = entries;
            return this;
        }

        public Builder polling_interval(Long pollingInterval) {
            this.polling_interval = pollingInterval;
            return this;
        }

        @Override
        public LiveAnchorRankEntranceInfoRsp build() {
            return new LiveAnchorRankEntranceInfoRsp(this.entrance_type, this.polling_interval, this.entries, super.buildUnknownFields());
        }
    }
}
