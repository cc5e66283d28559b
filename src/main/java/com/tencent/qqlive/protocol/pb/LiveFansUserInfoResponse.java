/*
 * Holds a response made of a signed polling interval, a repeated list of LiveFansUserInfo entries
 * and a panel url, and converts it to and from the protobuf wire format with the Wire library. The
 * list is the field that needs care. The Builder starts with a mutable list so decode can append
 * each tag-2 entry. build hands that list to the constructor, which keeps an immutable copy, and
 * newBuilder gives a fresh mutable copy back. Null scalars are left out of the encoding, unknown
 * tags are kept and rewritten at the end, and redaction recurses into each list element.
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

public final class LiveFansUserInfoResponse extends Message<LiveFansUserInfoResponse, LiveFansUserInfoResponse.Builder> {
    public static final ProtoAdapter<LiveFansUserInfoResponse> ADAPTER = new ProtoAdapter_LiveFansUserInfoResponse();

    private static final long serialVersionUID = 0L;

    /**
     * Unset scalar fields stay null rather than taking this value, and the adapter omits them when
     * encoding.
     */
    public static final Long DEFAULT_POLLING_INTERVAL = 0L;

    public static final String DEFAULT_FANS_PANEL_URL = "";

    /**
     * 下次轮询时间间隔
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long polling_interval;

    /**
     * 粉丝榜
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.LiveFansUserInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<LiveFansUserInfo> fans_rank_list;

    /**
     * 粉丝面板url
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String fans_panel_url;

    public LiveFansUserInfoResponse(final Long polling_interval, final List<LiveFansUserInfo> fans_rank_list,
                                    final String fans_panel_url) {
        this(polling_interval, fans_rank_list, fans_panel_url, ByteString.EMPTY);
    }

    public LiveFansUserInfoResponse(final Long polling_interval, final List<LiveFansUserInfo> fans_rank_list,
                                    final String fans_panel_url, final ByteString unknownFields) {
        super(LiveFansUserInfoResponse.ADAPTER, unknownFields);
        this.polling_interval = polling_interval;
        // Wire's immutableCopyOf stores an unmodifiable copy, so later changes to the caller's or
        // the builder's list do not reach this message. The rest of the class calls methods on
        // this list without null checks.
        this.fans_rank_list = Internal.immutableCopyOf("fans_rank_list", fans_rank_list);
        this.fans_panel_url = fans_panel_url;
    }

    @Override
    public LiveFansUserInfoResponse.Builder newBuilder() {
        final LiveFansUserInfoResponse.Builder builder = new LiveFansUserInfoResponse.Builder();
        builder.polling_interval = polling_interval;
        // copyOf gives the builder its own mutable list, so adding or removing entries through the
        // builder leaves this message's list unchanged.
        builder.fans_rank_list = Internal.copyOf("fans_rank_list", fans_rank_list);
        builder.fans_panel_url = fans_panel_url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LiveFansUserInfoResponse)) {
            return false;
        }
        final LiveFansUserInfoResponse o = (LiveFansUserInfoResponse) other;
        // List equality compares element by element in order, so the same entries in a different
        // order make two responses unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(polling_interval, o.polling_interval)
                && fans_rank_list.equals(o.fans_rank_list)
                && Internal.equals(fans_panel_url, o.fans_panel_url);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. It
        // is recomputed each time if the true hash is 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (polling_interval != null ? polling_interval.hashCode() : 0);
            // (result * 37 + fans_rank_list.hashCode()) * 37
            result = LogStringUtil.hashListScaled(fans_rank_list, result * 37, 37);
            // There is no multiply by 37 before this last term, because the helper has already
            // applied that scaling after folding in the list. Only the url hash is added here.
            result = result + (fans_panel_url != null ? fans_panel_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        if (polling_interval != null) {
            builder.append(", polling_interval=");
            builder.append(polling_interval);
        }
        // An empty list is left out of the text, just as null scalars are.
        if (!fans_rank_list.isEmpty()) {
            builder.append(", fans_rank_list=");
            builder.append(fans_rank_list);
        }
        if (fans_panel_url != null) {
            builder.append(", fans_panel_url=");
            builder.append(fans_panel_url);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "LiveFansUserInfoResponse{", '}');
    }

    public static final class Builder extends Message.Builder<LiveFansUserInfoResponse, LiveFansUserInfoResponse.Builder> {
        public Long polling_interval;

        public List<LiveFansUserInfo> fans_rank_list;

        public String fans_panel_url;

        public Builder() {
            // Starting with an empty mutable list lets decode append entries one at a time, and
            // lets build work when no list was ever set.
            fans_rank_list = Internal.newMutableList();
        }

        /**
         * 下次轮询时间间隔
         */
        public LiveFansUserInfoResponse.Builder polling_interval(final Long polling_interval) {
            this.polling_interval = polling_interval;
            return this;
        }

        /**
         * 粉丝榜
         */
        public LiveFansUserInfoResponse.Builder fans_rank_list(final List<LiveFansUserInfo> fans_rank_list) {
            // checkElementsNotNull rejects a list that contains a null element. The list itself is
            // stored without copying, so the copy happens only when build runs.
            Internal.checkElementsNotNull(fans_rank_list);
            this.fans_rank_list = fans_rank_list;
            return this;
        }

        /**
         * 粉丝面板url
         */
        public LiveFansUserInfoResponse.Builder fans_panel_url(final String fans_panel_url) {
            this.fans_panel_url = fans_panel_url;
            return this;
        }

        @Override
        public LiveFansUserInfoResponse build() {
            return new LiveFansUserInfoResponse(polling_interval, fans_rank_list, fans_panel_url, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LiveFansUserInfoResponse extends ProtoAdapter<LiveFansUserInfoResponse> {
        ProtoAdapter_LiveFansUserInfoResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveFansUserInfoResponse.class);
        }

        @Override
        public int encodedSize(final LiveFansUserInfoResponse value) {
            // The repeated adapter counts one tag-2 record per element and contributes 0 for an
            // empty list, so no null check is needed. INT64 uses plain varints, so the value part
            // of a negative interval takes 10 bytes.
            return (value.polling_interval != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.polling_interval) : 0)
                    + LiveFansUserInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.fans_rank_list)
                    + (value.fans_panel_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.fans_panel_url) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(final ProtoWriter writer, final LiveFansUserInfoResponse value) throws IOException {
            if (value.polling_interval != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 1, value.polling_interval);
            }
            // Entries are written in list order and decode appends them in the order read, so the
            // order survives a round trip.
            LiveFansUserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.fans_rank_list);
            if (value.fans_panel_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.fans_panel_url);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LiveFansUserInfoResponse redact(final LiveFansUserInfoResponse value) {
            final LiveFansUserInfoResponse.Builder builder = value.newBuilder();
            // Each list entry is replaced by its redacted form through LiveFansUserInfo.ADAPTER
            // before the response's own unknown fields are dropped.
            Internal.redactElements(builder.fans_rank_list, LiveFansUserInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public LiveFansUserInfoResponse decode(final ProtoReader reader) throws IOException {
            final LiveFansUserInfoResponse.Builder builder = new LiveFansUserInfoResponse.Builder();
            final long token = reader.beginMessage();
            for (; ; ) {
                final int tag = reader.nextTag();
                // nextTag returns -1 once this message's bytes are used up, which ends the loop.
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        builder.polling_interval(ProtoAdapter.INT64.decode(reader)); break;
                    case 2:
                        // Each tag-2 record is one element and is appended. A repeated scalar tag
                        // is different: the setter overwrites it.
                        builder.fans_rank_list.add(LiveFansUserInfo.ADAPTER.decode(reader)); break;
                    case 3:
                        builder.fans_panel_url(ProtoAdapter.STRING.decode(reader)); break;
                    default:
                        // An unrecognised tag is read with the raw adapter for its wire type and
                        // kept, so re-encoding writes it back.
                        final FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
    }
}
