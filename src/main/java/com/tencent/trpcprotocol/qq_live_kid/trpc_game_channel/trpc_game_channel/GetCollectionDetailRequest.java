/*
 * Immutable protobuf message on the Wire runtime that carries a string identifier under tag 1 and
 * an AppName enum under tag 2. Callers fill a Builder and call build(), or call newBuilder() on an
 * existing message to edit a copy. The nested adapter behind ADAPTER turns messages into tagged
 * bytes and back. Tags it does not recognise are kept as unknown fields, so decoding and then
 * re-encoding writes them out again, and equals and hashCode take them into account.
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

public final class GetCollectionDetailRequest extends Message<GetCollectionDetailRequest, GetCollectionDetailRequest.Builder> {
  /**
   * The one adapter shared by every instance, passed to the superclass by the constructor and used
   * for all encoding and decoding.
   */
  public static final ProtoAdapter<GetCollectionDetailRequest> ADAPTER = new ProtoAdapter_GetCollectionDetailRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_XCID = "";

  /**
   * No shown code reads this constant: when tag 2 is absent, decode leaves app_name null rather
   * than using this value.
   */
  public static final AppName DEFAULT_APP_NAME = AppName.AppNameUniversal;

  /**
   * 合集id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String xcid;

  @WireField(
      tag = 2,
      adapter = "com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.AppName#ADAPTER"
  )
  public final AppName app_name;

  public GetCollectionDetailRequest(String xcid, AppName app_name) {
    this(xcid, app_name, ByteString.EMPTY);
  }

  public GetCollectionDetailRequest(String xcid, AppName app_name, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.xcid = xcid;
    this.app_name = app_name;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.xcid = xcid;
    builder.app_name = app_name;
    // Carries the unknown fields over, so a message rebuilt from this builder encodes the same
    // extra bytes.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetCollectionDetailRequest)) return false;
    GetCollectionDetailRequest o = (GetCollectionDetailRequest) other;
    // Messages with matching xcid and app_name but different extra tags are not equal;
    // Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(xcid, o.xcid)
        && Internal.equals(app_name, o.app_name);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, where 0 means not yet computed. With u, x and a as
    // the hashes of the unknown fields, xcid and app_name, the result is (u*37 + x)*37 + a, and a
    // null field counts as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (xcid != null ? xcid.hashCode() : 0);
      result = result * 37 + (app_name != null ? app_name.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields are appended, each led by a two-character separator; the range 0 to 2
    // is handed on with the class-name prefix and closing brace.
    if (xcid != null) builder.append(", xcid=").append(xcid);
    if (app_name != null) builder.append(", app_name=").append(app_name);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetCollectionDetailRequest{", '}');
  }

  public static final class Builder extends Message.Builder<GetCollectionDetailRequest, Builder> {
    public String xcid;

    public AppName app_name;

    public Builder() {
    }

    /**
     * 合集id
     */
    public Builder xcid(String xcid) {
      this.xcid = xcid;
      return this;
    }

    public Builder app_name(AppName app_name) {
      this.app_name = app_name;
      return this;
    }

    @Override
    public GetCollectionDetailRequest build() {
      return new GetCollectionDetailRequest(xcid, app_name, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetCollectionDetailRequest extends ProtoAdapter<GetCollectionDetailRequest> {
    ProtoAdapter_GetCollectionDetailRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetCollectionDetailRequest.class);
    }

    @Override
    public int encodedSize(GetCollectionDetailRequest value) {
      // Must match encode byte for byte: a null field adds nothing here and is skipped there.
      return (value.xcid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.xcid) : 0)
          + (value.app_name != null ? AppName.ADAPTER.encodedSizeWithTag(2, value.app_name) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetCollectionDetailRequest value) throws IOException {
      if (value.xcid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.xcid);
      if (value.app_name != null) AppName.ADAPTER.encodeWithTag(writer, 2, value.app_name);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetCollectionDetailRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must go back to endMessage; nextTag returns -1 at the end of
      // this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.xcid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            try {
              // A number with no AppName constant throws. The catch stores the raw number as a
              // varint unknown field under tag 2, so it survives re-encoding, while app_name stays
              // null.
              builder.app_name(AppName.ADAPTER.decode(reader));
            } catch (EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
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
    public GetCollectionDetailRequest redact(GetCollectionDetailRequest value) {
      // Redaction only drops unknown fields; xcid and app_name are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
