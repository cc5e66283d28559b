/*
 * Wire protobuf message holding a repeated list of ConfigCMD values under tag 1, plus any
 * unrecognized fields kept as raw bytes. Instances are immutable: the Builder collects values,
 * build() hands them to the constructor, and newBuilder() copies them back out for editing.
 * ADAPTER decodes into a Builder and encodes the fields followed by the stored unknown bytes, so
 * unknown fields survive a decode-encode round trip.
 */
package com.tencent.qqlivekid.protocol.pb.xqeconfig;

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

public final class GetConfigRequest extends Message<GetConfigRequest, GetConfigRequest.Builder> {
  public static final ProtoAdapter<GetConfigRequest> ADAPTER = new ProtoAdapter_GetConfigRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlivekid.protocol.pb.xqeconfig.ConfigCMD#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ConfigCMD> cmdlist;

  public GetConfigRequest(List<ConfigCMD> cmdlist) {
    this(cmdlist, ByteString.EMPTY);
  }

  public GetConfigRequest(List<ConfigCMD> cmdlist, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Wire takes an immutable copy here, so later changes to the list passed in, such as a
    // Builder's list, do not reach this message.
    this.cmdlist = Internal.immutableCopyOf("cmdlist", cmdlist);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.cmdlist = Internal.copyOf("cmdlist", cmdlist);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetConfigRequest)) return false;
    GetConfigRequest o = (GetConfigRequest) other;
    return unknownFields().equals(o.unknownFields())
        && cmdlist.equals(o.cmdlist);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
    // message whose hash really is 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + cmdlist.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list adds nothing, leaving only the prefix and the closing brace; otherwise the
    // text begins with the two-character ", " separator that the 0 and 2 passed below cover.
    if (!cmdlist.isEmpty()) builder.append(", cmdlist=").append(cmdlist);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetConfigRequest{", '}');
  }

  public static final class Builder extends Message.Builder<GetConfigRequest, Builder> {
    public List<ConfigCMD> cmdlist;

    public Builder() {
      cmdlist = Internal.newMutableList();
    }

    public Builder cmdlist(List<ConfigCMD> cmdlist) {
      Internal.checkElementsNotNull(cmdlist);
      // The list is kept by reference, so changes the caller makes to it before build() show up in
      // the message.
      this.cmdlist = cmdlist;
      return this;
    }

    @Override
    public GetConfigRequest build() {
      return new GetConfigRequest(cmdlist, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetConfigRequest extends ProtoAdapter<GetConfigRequest> {
    ProtoAdapter_GetConfigRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetConfigRequest.class);
    }

    @Override
    public GetConfigRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; beginMessage and endMessage bracket
      // the loop so reading stops at this message's length.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.cmdlist.add(ConfigCMD.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Unrecognized tags are read with their own wire encoding and stored raw, so encode
            // can reproduce them.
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
    public void encode(ProtoWriter writer, GetConfigRequest value) throws IOException {
      ConfigCMD.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.cmdlist);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(GetConfigRequest value) {
      return ConfigCMD.ADAPTER.asRepeated().encodedSizeWithTag(1, value.cmdlist)
          + value.unknownFields().size();
    }

    @Override
    public GetConfigRequest redact(GetConfigRequest value) {
      // Only the unknown fields are dropped; the command list is kept as is.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
