/*
 * Immutable Wire protobuf message whose only declared field is an AppName enum under tag 1. It is
 * built through the Builder or copied with newBuilder. ADAPTER converts it to and from bytes. An
 * enum number that AppName does not know, and any other tag, are kept as unknown fields rather
 * than dropped, so they are written back on encode and affect equality and hashing.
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

public final class GetTagListRequest extends Message<GetTagListRequest, GetTagListRequest.Builder> {
  public static final ProtoAdapter<GetTagListRequest> ADAPTER = new ProtoAdapter_GetTagListRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Decode does not fill this in: without tag 1 the decoded app_name is null.
   */
  public static final AppName DEFAULT_APP_NAME = AppName.AppNameUniversal;

  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.AppName#ADAPTER"
  )
  public final AppName app_name;

  public GetTagListRequest(AppName app_name) {
    this(app_name, ByteString.EMPTY);
  }

  public GetTagListRequest(AppName app_name, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // A null app_name is allowed; encodedSize, encode, equals, hashCode and toString all check for
    // it.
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
    if (!(other instanceof GetTagListRequest)) return false;
    GetTagListRequest o = (GetTagListRequest) other;
    // The unknown-field bytes are compared first, then app_name, with two nulls counting as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(app_name, o.app_name);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The result is u*37 + a, where u is the unknown-field hash and a is the enum hash, or 0 for
      // null; for example, u = 5 and a = 2 give 187. The cache is rebuilt on each call if the
      // result is 0.
      result = result * 37 + (app_name != null ? app_name.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With app_name null nothing is appended, and only the class-name prefix and closing brace are
    // passed on.
    if (app_name != null) builder.append(", app_name=").append(app_name);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetTagListRequest{", '}');
  }

  public static final class Builder extends Message.Builder<GetTagListRequest, Builder> {
    public AppName app_name;

    public Builder() {
    }

    public Builder app_name(AppName app_name) {
      this.app_name = app_name;
      return this;
    }

    @Override
    public GetTagListRequest build() {
      return new GetTagListRequest(app_name, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetTagListRequest extends ProtoAdapter<GetTagListRequest> {
    ProtoAdapter_GetTagListRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetTagListRequest.class);
    }

    @Override
    public int encodedSize(GetTagListRequest value) {
      // The size includes the tag and the varint-encoded enum only when app_name is set, so it
      // agrees with encode.
      return (value.app_name != null ? AppName.ADAPTER.encodedSizeWithTag(1, value.app_name) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetTagListRequest value) throws IOException {
      if (value.app_name != null) AppName.ADAPTER.encodeWithTag(writer, 1, value.app_name);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetTagListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // An unknown enum number throws. The catch keeps that number as a varint unknown
              // field under tag 1 and leaves app_name null, so the value is preserved but cannot
              // be read as an AppName.
              builder.app_name(AppName.ADAPTER.decode(reader));
            } catch (EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Reads the value with the encoding found on the wire so that it can be stored and
            // later rewritten unchanged.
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
    public GetTagListRequest redact(GetTagListRequest value) {
      // app_name is copied as is; only the unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
