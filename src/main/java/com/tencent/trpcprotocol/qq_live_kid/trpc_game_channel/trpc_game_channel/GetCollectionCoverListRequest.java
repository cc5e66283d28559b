/*
 * Defines a request message with a single enum field at tag 1, plus a builder and a private Wire
 * adapter that reads and writes it. Decoding tolerates enum numbers this build does not know.
 * Instead of failing, it keeps the raw number as an unknown varint field, which encode writes back
 * after the known field. A missing or unrecognised value leaves the field null.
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

/**
 * 获取合集图标数据列表
 */
public final class GetCollectionCoverListRequest extends Message<GetCollectionCoverListRequest, GetCollectionCoverListRequest.Builder> {
  public static final ProtoAdapter<GetCollectionCoverListRequest> ADAPTER = new ProtoAdapter_GetCollectionCoverListRequest();

  private static final long serialVersionUID = 0L;

  public static final AppName DEFAULT_APP_NAME = AppName.AppNameUniversal;

  /**
   * The AppName adapter puts the enum's numeric value on the wire as a varint.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.AppName#ADAPTER"
  )
  public final AppName app_name;

  public GetCollectionCoverListRequest(AppName app_name) {
    this(app_name, ByteString.EMPTY);
  }

  public GetCollectionCoverListRequest(AppName app_name, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Null is accepted and means the field is not sent; no default is substituted.
    this.app_name = app_name;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.app_name = app_name;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetCollectionCoverListRequest)) return false;
    GetCollectionCoverListRequest o = (GetCollectionCoverListRequest) other;
    // Unknown fields count toward equality, so a request holding an unrecognised enum number
    // differs from one without it.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(app_name, o.app_name);
  }

  @Override
  public int hashCode() {
    // The hash is cached on first use, with 0 meaning not yet computed; app_name adds its hash
    // times one step of the 37 multiplier, or 0 when null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (app_name != null ? app_name.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // When app_name is null the builder stays empty and only the prefix and brace are passed on.
    if (app_name != null) builder.append(", app_name=").append(app_name);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetCollectionCoverListRequest{", '}');
  }

  public static final class Builder extends Message.Builder<GetCollectionCoverListRequest, Builder> {
    public AppName app_name;

    public Builder() {
    }

    public Builder app_name(AppName app_name) {
      this.app_name = app_name;
      return this;
    }

    @Override
    public GetCollectionCoverListRequest build() {
      return new GetCollectionCoverListRequest(app_name, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetCollectionCoverListRequest extends ProtoAdapter<GetCollectionCoverListRequest> {
    ProtoAdapter_GetCollectionCoverListRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetCollectionCoverListRequest.class);
    }

    @Override
    public int encodedSize(GetCollectionCoverListRequest value) {
      // When app_name is null it adds nothing, matching encode, which skips the field in the same
      // case.
      return (value.app_name != null ? AppName.ADAPTER.encodedSizeWithTag(1, value.app_name) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetCollectionCoverListRequest value) throws IOException {
      if (value.app_name != null) AppName.ADAPTER.encodeWithTag(writer, 1, value.app_name);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetCollectionCoverListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bounds, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.app_name(AppName.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Other tags are read with the raw adapter for their wire type and kept unchanged.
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
    public GetCollectionCoverListRequest redact(GetCollectionCoverListRequest value) {
      Builder builder = value.newBuilder();
      // app_name is kept; only unknown fields are dropped, including any retained unrecognised
      // enum number.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
