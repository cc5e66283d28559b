/*
 * Immutable Wire protobuf message carrying a list of ConfigCMD values under tag 1, together with
 * string constants for its protobuf package, service and method. Builder collects commands in a
 * mutable list, and the constructor freezes that list into an immutable copy. The adapter's decode
 * fills a Builder one tag-1 value at a time. A number that matches no ConfigCMD constant is kept
 * as an unknown field instead of failing the whole message, and encode writes unknown fields after
 * the known commands, so such values still reach the wire when the message is sent again.
 */
package com.tencent.qqlivekid.protocol.pb.setting;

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
  /**
   * Package, service and method identifiers are exposed as plain strings next to the message type.
   */
  public static final String PB_PACKAGE_NAME = "trpc.qqlivekid.xqe_generic_conf";

  public static final String PB_SERVICE_NAME = "GenericCfgServ";

  public static final String PB_METHOD_NAME = "GetConfig";

  public static final ProtoAdapter<GetConfigRequest> ADAPTER = new ProtoAdapter_GetConfigRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Tag 1 holds enum values, each encoded through the ConfigCMD codec named here.
   */
  @WireField(
      tag = 1,
      adapter = "trpc.qqlivekid.xqe_generic_conf.ConfigCMD#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ConfigCMD> cmdlist;

  public GetConfigRequest(List<ConfigCMD> cmdlist) {
    this(cmdlist, ByteString.EMPTY);
  }

  public GetConfigRequest(List<ConfigCMD> cmdlist, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stores an immutable copy, so the caller's list can change later without affecting the
    // message; Wire rejects a null list.
    this.cmdlist = Internal.immutableCopyOf("cmdlist", cmdlist);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets its own mutable copy, so edits there never touch this instance.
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
    // The hash is cached in the inherited field, with 0 meaning not computed. For example, an
    // unknown-field hash of 3 and a list hash of 4 give 3*37+4 = 115.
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
    // The ", " written first is the two-character span, positions 0 to 2, passed to the helper
    // with the prefix and closing brace. An empty list adds nothing.
    if (!cmdlist.isEmpty()) builder.append(", cmdlist=").append(cmdlist);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetConfigRequest{", '}');
  }

  public static final class Builder extends Message.Builder<GetConfigRequest, Builder> {
    public List<ConfigCMD> cmdlist;

    public Builder() {
      cmdlist = Internal.newMutableList();
    }

    public Builder cmdlist(List<ConfigCMD> cmdlist) {
      // Null elements are rejected here. The list itself is stored by reference until build copies
      // it.
      Internal.checkElementsNotNull(cmdlist);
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
    public int encodedSize(GetConfigRequest value) {
      // Each command adds its tag and varint size, and unknown bytes are added as stored.
      return ConfigCMD.ADAPTER.asRepeated().encodedSizeWithTag(1, value.cmdlist)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetConfigRequest value) throws IOException {
      ConfigCMD.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.cmdlist);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetConfigRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage. nextTag returns -1 once this
      // message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.cmdlist.add(ConfigCMD.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unmatched number is kept as a varint unknown field under tag 1, so re-encoding
              // still sends it, though after the known commands. For example, wire values a, 99,
              // b, where only a and b have constants, decode to cmdlist [a, b] with 99 held in
              // unknown fields.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Unrecognised tags are read raw by wire type and kept for re-encoding.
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
    public GetConfigRequest redact(GetConfigRequest value) {
      // Only unknown fields are cleared; the command values are left unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
