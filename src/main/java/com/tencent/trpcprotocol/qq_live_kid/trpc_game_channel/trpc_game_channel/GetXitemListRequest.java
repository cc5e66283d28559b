/*
 * Holds a protobuf request with an optional AppName enum under tag 1 and an optional int64
 * game_tag under tag 2, and converts it to and from wire bytes with the Wire runtime. Both fields
 * may be null. A null field is left out of encodedSize and encode. A field missing from the input
 * stays null after decode, because the Builder starts with nulls. While reading, the adapter fills
 * a Builder, and build() passes its fields plus the collected unknown fields to the three-argument
 * constructor.
 */
package com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel;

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

public final class GetXitemListRequest extends Message<GetXitemListRequest, GetXitemListRequest.Builder> {
    public static final ProtoAdapter<GetXitemListRequest> ADAPTER = new ProtoAdapter_GetXitemListRequest();

    public static final AppName DEFAULT_APP_NAME = AppName.AppNameUniversal;

    public static final Long DEFAULT_GAME_TAG = 0L;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.AppName#ADAPTER"
    )
    public final AppName app_name;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long game_tag;

    public GetXitemListRequest(AppName app_name, Long game_tag) {
        this(app_name, game_tag, ByteString.EMPTY);
    }

    public GetXitemListRequest(AppName app_name, Long game_tag, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.app_name = app_name;
        this.game_tag = game_tag;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.app_name = app_name;
        builder.game_tag = game_tag;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetXitemListRequest)) return false;
        GetXitemListRequest o = (GetXitemListRequest) other;
        // Internal.equals compares nullable fields, so two requests that both lack app_name still
        // compare equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(app_name, o.app_name)
                && Internal.equals(game_tag, o.game_tag);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // A null field adds 0. For example, with unknown-field hash U, app_name null and
            // game_tag 5, the result is (U*37 + 0)*37 + 5, since Long.valueOf(5).hashCode() is 5.
            result = result * 37 + (app_name != null ? app_name.hashCode() : 0);
            result = result * 37 + (game_tag != null ? game_tag.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (app_name != null) builder.append(", app_name=").append(app_name);
        if (game_tag != null) builder.append(", game_tag=").append(game_tag);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetXitemListRequest{", '}');
    }

    private static final class ProtoAdapter_GetXitemListRequest extends ProtoAdapter<GetXitemListRequest> {
        ProtoAdapter_GetXitemListRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetXitemListRequest.class);
        }

        @Override
        public int encodedSize(GetXitemListRequest value) {
            // For game_tag = 5 alone, the INT64 term is 2 bytes: the key byte 2<<3|0 = 16 and the
            // varint 5. A negative game_tag takes 10 value bytes, because int64 varints
            // sign-extend.
            return (value.app_name != null ? AppName.ADAPTER.encodedSizeWithTag(1, value.app_name) : 0)
                    + (value.game_tag != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.game_tag) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetXitemListRequest value) throws IOException {
            // Fields are written in tag order and skipped when null, matching encodedSize term by
            // term. The two methods must change together.
            if (value.app_name != null) {
                AppName.ADAPTER.encodeWithTag(writer, 1, value.app_name);
            }
            if (value.game_tag != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 2, value.game_tag);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetXitemListRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1:
                        try {
                            builder.app_name(AppName.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    // If tag 2 appears more than once, each value overwrites the last, so the
                    // final one in the stream wins.
                    case 2: builder.game_tag(ProtoAdapter.INT64.decode(reader)); break;
                    default: {
                        // An unknown tag is read with the raw adapter for its wire type and kept
                        // on the builder for re-encoding.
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
        public GetXitemListRequest redact(GetXitemListRequest value) {
            // Neither field is marked redacted, so redaction keeps both values and only drops the
            // unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<GetXitemListRequest, Builder> {
        public AppName app_name;

        public Long game_tag;

        @Override
        public GetXitemListRequest build() {
            return new GetXitemListRequest(app_name, game_tag, super.buildUnknownFields());
        }

        /**
         * The setter stores the value as given, null included, and returns the builder so calls
         * can be chained. Decode uses this setter and game_tag for tags 1 and 2.
         */
        public Builder app_name(AppName app_name) {
            this.app_name = app_name;
            return this;
        }

        public Builder game_tag(Long game_tag) {
            this.game_tag = game_tag;
            return this;
        }
    }
}
