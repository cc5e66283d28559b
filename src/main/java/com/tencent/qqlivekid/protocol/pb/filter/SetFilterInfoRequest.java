/*
 * Immutable protobuf message holding a repeated list of string cids and an optional int32
 * set_type, built through its Builder and read or written through the nested Wire ProtoAdapter.
 * Decoding fills a fresh Builder tag by tag and keeps unrecognized tags as unknown bytes; build()
 * then copies the list into an immutable one, and newBuilder reverses this with a mutable copy.
 * Encoding writes one tag-1 record per list element, writes tag 2 only when set_type is non-null,
 * then appends the saved unknown bytes, so fields this class does not know survive a
 * decode-then-encode round trip.
 */
package com.tencent.qqlivekid.protocol.pb.filter;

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

public final class SetFilterInfoRequest extends Message<SetFilterInfoRequest, SetFilterInfoRequest.Builder> {
  /**
   * These three strings together name a package, service and method; nothing in this class reads
   * them.
   */
  public static final String PB_PACKAGE_NAME = "trpc.vip_qqlivekid_group.xqe_channel";

  public static final String PB_SERVICE_NAME = "ChannelService";

  public static final String PB_METHOD_NAME = "SetFilterInfo";

  public static final ProtoAdapter<SetFilterInfoRequest> ADAPTER = new ProtoAdapter_SetFilterInfoRequest();

  private static final long serialVersionUID = 0L;

  /**
   * This default is not applied automatically: when tag 2 is missing from the input, set_type
   * stays null rather than taking this value.
   */
  public static final Integer DEFAULT_SET_TYPE = 0;

  @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#STRING",
          label = WireField.Label.REPEATED
  )
  public final List<String> cids;

  @WireField(
          tag = 2,
          adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer set_type;

  public SetFilterInfoRequest(List<String> cids, Integer set_type) {
    this(cids, set_type, ByteString.EMPTY);
  }

  public SetFilterInfoRequest(List<String> cids, Integer set_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The list is copied into an immutable one, so later changes to the caller's list or a
    // builder's list do not reach this message; Wire's helper rejects a null list or null
    // elements.
    this.cids = Internal.immutableCopyOf("cids", cids);
    this.set_type = set_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.cids = Internal.copyOf("cids", cids);
    builder.set_type = set_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SetFilterInfoRequest)) return false;
    SetFilterInfoRequest o = (SetFilterInfoRequest) other;
    // Unknown fields take part in equality, so two requests with the same cids and set_type but
    // different preserved unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
            && cids.equals(o.cids)
            && Internal.equals(set_type, o.set_type);
  }

  @Override
  public int hashCode() {
    // A cached 0 means the hash has not been computed yet; a message whose hash really comes out
    // as 0 recomputes it on each call, which gives the same answer because every field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode() * 37;
      result = LogStringUtil.hashListScaled(cids, result, 37);
      // set_type's hash is added without a further multiply by 37.
      result = result + (set_type != null ? set_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty cids list is left out of the text, and so is a null set_type.
    if (!cids.isEmpty()) builder.append(", cids=").append(cids);
    if (set_type != null) builder.append(", set_type=").append(set_type);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "SetFilterInfoRequest{", '}');
  }

  public static final class Builder extends Message.Builder<SetFilterInfoRequest, Builder> {
    public List<String> cids;

    public Integer set_type;

    public Builder() {
      // The list starts empty and mutable, so decode can append to cids directly without going
      // through the setter.
      cids = Internal.newMutableList();
    }

    public Builder cids(List<String> cids) {
      // Rejects a null list or a list holding null; the list is stored as given, not copied, until
      // build() copies it.
      Internal.checkElementsNotNull(cids);
      this.cids = cids;
      return this;
    }

    public Builder set_type(Integer set_type) {
      this.set_type = set_type;
      return this;
    }

    @Override
    public SetFilterInfoRequest build() {
      return new SetFilterInfoRequest(cids, set_type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SetFilterInfoRequest extends ProtoAdapter<SetFilterInfoRequest> {
    ProtoAdapter_SetFilterInfoRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SetFilterInfoRequest.class);
    }

    @Override
    public int encodedSize(SetFilterInfoRequest value) {
      // Example: cids ["a","bc"] costs (1+1+1)+(1+1+2)=7 bytes and set_type 3 costs 1+1=2, giving
      // 9 plus any unknown bytes; a negative set_type is written as a ten-byte varint, so it costs
      // 11 with its tag.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.cids)
              + (value.set_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.set_type) : 0)
              + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SetFilterInfoRequest value) throws IOException {
      // Each cid is written as its own tag-1 record; an empty list writes nothing.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.cids);
      if (value.set_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.set_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SetFilterInfoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds that beginMessage set, and endMessage then
      // closes those bounds.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each occurrence of tag 1 appends one string, so the input's order and any duplicates
          // are kept.
          case 1: builder.cids.add(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.set_type(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // An unrecognized tag is read with the raw adapter for its wire type and kept, so
            // re-encoding writes it back.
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
    public SetFilterInfoRequest redact(SetFilterInfoRequest value) {
      // Redaction here only drops unknown fields; cids and set_type are kept as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
