/*
 * Defines a protobuf message that pairs two optional nested messages: a TagBaseInfo in field 1 and
 * a TagUiInfo in field 2. The nested messages are encoded, decoded and redacted through their own
 * ADAPTER fields. The Builder collects the two values, and the private adapter writes each
 * non-null field with its tag and then any unknown-field bytes. Decoding reads tags until the
 * message ends and sends each recognised tag to the matching nested adapter. Other tags are kept
 * as raw unknown fields, so they survive a round trip.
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

public final class TagInfo extends Message<TagInfo, TagInfo.Builder> {
  /**
   * A single adapter, shared by every instance and passed to Message in the constructor.
   */
  public static final ProtoAdapter<TagInfo> ADAPTER = new ProtoAdapter_TagInfo();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.TagBaseInfo#ADAPTER"
  )
  public final TagBaseInfo base_info;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.TagUiInfo#ADAPTER"
  )
  public final TagUiInfo ui_info;

  public TagInfo(TagBaseInfo base_info, TagUiInfo ui_info) {
    this(base_info, ui_info, ByteString.EMPTY);
  }

  /**
   * Either nested message may be null, which means that field is absent. Unknown-field bytes from
   * decoding are kept here.
   */
  public TagInfo(TagBaseInfo base_info, TagUiInfo ui_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_info = base_info;
    this.ui_info = ui_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_info = base_info;
    builder.ui_info = ui_info;
    // The builder receives the same nested objects and unknown bytes, so an unchanged rebuild
    // equals the original.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TagInfo)) return false;
    TagInfo o = (TagInfo) other;
    // Equality compares the unknown bytes and then each nested message by value, with null-aware
    // comparison through Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_info, o.base_info)
        && Internal.equals(ui_info, o.ui_info);
  }

  @Override
  public int hashCode() {
    // The hash is cached in Message's hashCode field, and 0 means not yet computed. It is ((u * 37
    // + b) * 37 + ui), where u, b and ui are the hashes of the unknown fields, base_info and
    // ui_info, and a null field counts as 0.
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
    // Absent fields are left out of the text. Each present field starts with ", ", and the helper
    // receives that range 0 to 2 along with the class prefix.
    if (base_info != null) builder.append(", base_info=").append(base_info);
    if (ui_info != null) builder.append(", ui_info=").append(ui_info);
    return LogStringUtil.replaceAndAppendChar(builder,0,2,"TagInfo{",'}');
  }

  public static final class Builder extends Message.Builder<TagInfo, Builder> {
    public TagBaseInfo base_info;

    public TagUiInfo ui_info;

    public Builder() {
    }

    public Builder base_info(TagBaseInfo base_info) {
      this.base_info = base_info;
      return this;
    }

    public Builder ui_info(TagUiInfo ui_info) {
      this.ui_info = ui_info;
      return this;
    }

    @Override
    public TagInfo build() {
      return new TagInfo(base_info, ui_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TagInfo extends ProtoAdapter<TagInfo> {
    ProtoAdapter_TagInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, TagInfo.class);
    }

    @Override
    public int encodedSize(TagInfo value) {
      // Each present field adds its nested adapter's size with tag 1 or 2. This sum must match the
      // bytes encode writes.
      return (value.base_info != null ? TagBaseInfo.ADAPTER.encodedSizeWithTag(1, value.base_info) : 0)
          + (value.ui_info != null ? TagUiInfo.ADAPTER.encodedSizeWithTag(2, value.ui_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TagInfo value) throws IOException {
      if (value.base_info != null) TagBaseInfo.ADAPTER.encodeWithTag(writer, 1, value.base_info);
      // Known fields are written in tag order, and any unknown bytes follow them.
      if (value.ui_info != null) TagUiInfo.ADAPTER.encodeWithTag(writer, 2, value.ui_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TagInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 or 2 replaces the earlier nested value instead of merging the two.
          case 1: builder.base_info(TagBaseInfo.ADAPTER.decode(reader)); break;
          case 2: builder.ui_info(TagUiInfo.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognised tag's value is read by its wire type and stored, so encode can write
            // it back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Passing the token back to endMessage closes this message's bounds in the reader.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public TagInfo redact(TagInfo value) {
      Builder builder = value.newBuilder();
      // Redaction runs through each present nested message with its own adapter, then clears this
      // message's unknown fields.
      if (builder.base_info != null) builder.base_info = TagBaseInfo.ADAPTER.redact(builder.base_info);
      if (builder.ui_info != null) builder.ui_info = TagUiInfo.ADAPTER.redact(builder.ui_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
