/*
 * Holds a request with an optional xcid string under tag 1 and an optional AppName enum under tag
 * 2, and converts it to and from protobuf bytes through Wire. The message is immutable: newBuilder
 * copies both fields and the unknown bytes into a Builder, and that Builder's build creates the
 * changed request. The shared ADAPTER sizes, writes, reads and redacts it and treats a null field
 * as absent. On decode, an AppName number the adapter cannot map becomes an unknown field instead
 * of an error.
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

public final class GetXitemListOfXcidRequest extends Message<GetXitemListOfXcidRequest, GetXitemListOfXcidRequest.Builder> {
  public static final ProtoAdapter<GetXitemListOfXcidRequest> ADAPTER = new ProtoAdapter_GetXitemListOfXcidRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Neither default is applied in this class: a missing tag leaves xcid or app_name null.
   */
  public static final String DEFAULT_XCID = "";

  public static final AppName DEFAULT_APP_NAME = AppName.AppNameUniversal;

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

  public GetXitemListOfXcidRequest(String xcid, AppName app_name) {
    this(xcid, app_name, ByteString.EMPTY);
  }

  /**
   * unknownFields carries bytes of unrecognised tags, including AppName numbers with no constant,
   * so they are written back on encode.
   */
  public GetXitemListOfXcidRequest(String xcid, AppName app_name, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.xcid = xcid;
    this.app_name = app_name;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.xcid = xcid;
    builder.app_name = app_name;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetXitemListOfXcidRequest)) return false;
    GetXitemListOfXcidRequest o = (GetXitemListOfXcidRequest) other;
    // Unknown bytes are compared too, so two requests that differ only in an unmapped AppName
    // number are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(xcid, o.xcid)
        && Internal.equals(app_name, o.app_name);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // hashCode is a cache inherited from Message, where 0 means not yet computed. With both fields
    // null the result is the unknown-field hash times 1369, from two multiplications by 37.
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
    // Each present field gets a leading ", ". When at least one field is present, the first
    // separator occupies 0 to 2, and this range is passed to LogStringUtil with the prefix and
    // closing brace.
    if (xcid != null) builder.append(", xcid=").append(xcid);
    if (app_name != null) builder.append(", app_name=").append(app_name);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetXitemListOfXcidRequest{", '}');
  }

  public static final class Builder extends Message.Builder<GetXitemListOfXcidRequest, Builder> {
    public String xcid;

    public AppName app_name;

    public Builder() {
    }

    public Builder xcid(String xcid) {
      this.xcid = xcid;
      return this;
    }

    public Builder app_name(AppName app_name) {
      this.app_name = app_name;
      return this;
    }

    @Override
    public GetXitemListOfXcidRequest build() {
      return new GetXitemListOfXcidRequest(xcid, app_name, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetXitemListOfXcidRequest extends ProtoAdapter<GetXitemListOfXcidRequest> {
    ProtoAdapter_GetXitemListOfXcidRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetXitemListOfXcidRequest.class);
    }

    @Override
    public int encodedSize(GetXitemListOfXcidRequest value) {
      // For xcid "ab" and a null app_name this gives 1 key byte, 1 length byte and 2 content
      // bytes, so 4, plus the unknown bytes.
      return (value.xcid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.xcid) : 0)
          + (value.app_name != null ? AppName.ADAPTER.encodedSizeWithTag(2, value.app_name) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetXitemListOfXcidRequest value) throws IOException {
      if (value.xcid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.xcid);
      // Fields go out in tag order, and unknown bytes are always appended last.
      if (value.app_name != null) AppName.ADAPTER.encodeWithTag(writer, 2, value.app_name);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetXitemListOfXcidRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1 at the end of this message. A repeated tag 1 or 2 replaces
      // the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.xcid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            try {
              // An AppName number with no matching constant raises EnumConstantNotFoundException.
              // The catch stores that number as a varint unknown field under tag 2 and leaves
              // app_name as it was, so a later encode still writes the number out.
              builder.app_name(AppName.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Other tags are decoded with the raw adapter for their wire type and recorded as
            // unknown fields.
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
    public GetXitemListOfXcidRequest redact(GetXitemListOfXcidRequest value) {
      // xcid and app_name pass through unchanged; only the unknown bytes are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
