/*
 * Carries a list of cid strings plus an optional integer set_type, and converts them to and from
 * protobuf bytes through ADAPTER, with cids under tag 1 and set_type under tag 2. Instances are
 * immutable: the constructor freezes cids, and edits go through newBuilder, which hands a mutable
 * copy of the list and the unknown bytes to a Builder whose build makes a new instance. Decoding
 * fills a Builder tag by tag and keeps unrecognised tags as unknown bytes, which encode writes
 * back after the known fields.
 */
package com.tencent.qqlivekid.protocol.pb.xqeChannel;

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
  public static final ProtoAdapter<SetFilterInfoRequest> ADAPTER = new ProtoAdapter_SetFilterInfoRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied anywhere here: a request built or decoded without set_type keeps null, which
   * encode then omits.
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
    // The list is copied into an unmodifiable one, so later changes to the caller's list or to a
    // Builder's list do not reach this message.
    this.cids = Internal.immutableCopyOf("cids", cids);
    this.set_type = set_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy, so adding to builder.cids cannot change this instance.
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
    return unknownFields().equals(o.unknownFields())
        && cids.equals(o.cids)
        && Internal.equals(set_type, o.set_type);
  }

  @Override
  public int hashCode() {
    // The hash is cached on the message, and 0 means not yet computed, so a hash that really is 0
    // is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = LogStringUtil.hashListScaled(cids, result * 37, 37);
      result = result + (set_type != null ? set_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out, just as a null set_type is; each present field adds a leading ",
    // ", e.g. ", cids=[a, b], set_type=1".
    if (!cids.isEmpty()) builder.append(", cids=").append(cids);
    if (set_type != null) builder.append(", set_type=").append(set_type);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "SetFilterInfoRequest{", '}');
  }

  public static final class Builder extends Message.Builder<SetFilterInfoRequest, Builder> {
    public List<String> cids = Internal.newMutableList();

    public Integer set_type;

    public Builder() {
    }

    public Builder cids(List<String> cids) {
      // The list is checked but stored as given, not copied; the copy is made when build calls the
      // constructor.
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
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.cids)
          + (value.set_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.set_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SetFilterInfoRequest value) throws IOException {
      // Every cid is written as its own tag-1 field; an empty list writes nothing and adds 0 to
      // encodedSize.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.cids);
      if (value.set_type != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.set_type);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SetFilterInfoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 field appends one string, so repeated or duplicate cids all survive, in the
          // order read.
          case 1: builder.cids.add(ProtoAdapter.STRING.decode(reader)); break;
          // A repeated tag 2 overwrites the earlier one, so the last value read wins.
          case 2: builder.set_type(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unknown tags are read raw by their wire encoding and stored so that encode can emit
            // them again.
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
      Builder builder = value.newBuilder();
      // No field here is marked as redacted, so only the unknown bytes are dropped; cids and
      // set_type are kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
