/*
 * Groups two nested messages, PublishActivityBaseInfo under tag 1 and PublishActivityUiInfo under
 * tag 2, into one immutable protobuf message built on Wire. Encoding, sizing and decoding hand
 * each present child to that child's own ADAPTER, while this adapter adds only the tags and keeps
 * bytes from unknown tags. Either child may be null, and then it is left out of the wire form,
 * equals, hashCode and toString. The Builder takes the message apart and puts it back together for
 * decode, newBuilder and redact.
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

import okio.ByteString;

/**
 * 活动信息
 */
public final class PublishActivityInfo extends Message<PublishActivityInfo, PublishActivityInfo.Builder> {
  public static final ProtoAdapter<PublishActivityInfo> ADAPTER = new ProtoAdapter_PublishActivityInfo();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.PublishActivityBaseInfo#ADAPTER"
  )
  public final PublishActivityBaseInfo base_info;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.PublishActivityUiInfo#ADAPTER"
  )
  public final PublishActivityUiInfo ui_info;

  /**
   * Starts with no unknown fields; those only come in through decode or a Builder.
   */
  public PublishActivityInfo(PublishActivityBaseInfo base_info, PublishActivityUiInfo ui_info) {
    this(base_info, ui_info, ByteString.EMPTY);
  }

  public PublishActivityInfo(PublishActivityBaseInfo base_info, PublishActivityUiInfo ui_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_info = base_info;
    this.ui_info = ui_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Child messages are shared by reference, not copied; they are immutable, so the builder and
    // this message can safely point to the same objects.
    builder.base_info = base_info;
    builder.ui_info = ui_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PublishActivityInfo)) return false;
    PublishActivityInfo o = (PublishActivityInfo) other;
    // Children are compared with their own equals, which also checks their unknown fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_info, o.base_info)
        && Internal.equals(ui_info, o.ui_info);
  }

  @Override
  public int hashCode() {
    // Cached in the hashCode field inherited from Message; 0 marks it as not computed. Each step
    // is result * 37 plus the next field's hash, with 0 for a null child.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_info != null ? base_info.hashCode() : 0);
      result = result * 37 + (ui_info != null ? ui_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_info != null) builder.append(", base_info=").append(base_info);
    if (ui_info != null) builder.append(", ui_info=").append(ui_info);
    // Each child adds its own text in braces through its toString, so nesting shows up in the log
    // output.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PublishActivityInfo{", '}');
  }

  public static final class Builder extends Message.Builder<PublishActivityInfo, Builder> {
    public PublishActivityBaseInfo base_info;

    public PublishActivityUiInfo ui_info;

    public Builder() {
    }

    public Builder base_info(PublishActivityBaseInfo base_info) {
      this.base_info = base_info;
      return this;
    }

    public Builder ui_info(PublishActivityUiInfo ui_info) {
      this.ui_info = ui_info;
      return this;
    }

    @Override
    public PublishActivityInfo build() {
      return new PublishActivityInfo(base_info, ui_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PublishActivityInfo extends ProtoAdapter<PublishActivityInfo> {
    ProtoAdapter_PublishActivityInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, PublishActivityInfo.class);
    }

    @Override
    public int encodedSize(PublishActivityInfo value) {
      // A child's size with tag includes its key and length prefix: a base_info of 4 bytes
      // (activity_id "ab") adds 1 + 1 + 4 = 6 here.
      return (value.base_info != null ? PublishActivityBaseInfo.ADAPTER.encodedSizeWithTag(1, value.base_info) : 0)
          + (value.ui_info != null ? PublishActivityUiInfo.ADAPTER.encodedSizeWithTag(2, value.ui_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PublishActivityInfo value) throws IOException {
      // Children are written in tag order, and unknown bytes come last, the same order encodedSize
      // counts.
      if (value.base_info != null) PublishActivityBaseInfo.ADAPTER.encodeWithTag(writer, 1, value.base_info);
      if (value.ui_info != null) PublishActivityUiInfo.ADAPTER.encodeWithTag(writer, 2, value.ui_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PublishActivityInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage must pair up on the same token; a child's decode call does its
      // own pairing inside this loop.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A second tag 1 replaces the first child entirely; the two are not merged.
          case 1: builder.base_info(PublishActivityBaseInfo.ADAPTER.decode(reader)); break;
          case 2: builder.ui_info(PublishActivityUiInfo.ADAPTER.decode(reader)); break;
          default: {
            // Unknown tags are kept as raw values so a re-encode writes them back.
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
    public PublishActivityInfo redact(PublishActivityInfo value) {
      Builder builder = value.newBuilder();
      // Redaction goes down into each present child, so their unknown fields are cleared as well
      // as this message's.
      if (builder.base_info != null) builder.base_info = PublishActivityBaseInfo.ADAPTER.redact(builder.base_info);
      if (builder.ui_info != null) builder.ui_info = PublishActivityUiInfo.ADAPTER.redact(builder.ui_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
