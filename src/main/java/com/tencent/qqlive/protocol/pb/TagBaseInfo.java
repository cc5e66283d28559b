/*
 * Defines a protobuf message holding one optional string, the tag id, in field 1, built on the
 * Wire runtime. Instances are immutable. The nested Builder collects values, and the private
 * adapter converts between the message and wire bytes. Any field with a tag other than 1 is kept
 * as raw unknown-field bytes, so a decode followed by an encode keeps it. equals, hashCode and the
 * adapter all treat those bytes as part of the value.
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

public final class TagBaseInfo extends Message<TagBaseInfo, TagBaseInfo.Builder> {
  /**
   * The one shared adapter instance. The constructor passes it to Message, and other messages find
   * it by the name TagBaseInfo#ADAPTER.
   */
  public static final ProtoAdapter<TagBaseInfo> ADAPTER = new ProtoAdapter_TagBaseInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TAG_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tag_id;

  public TagBaseInfo(String tag_id) {
    this(tag_id, ByteString.EMPTY);
  }

  /**
   * unknownFields holds bytes for tags this class does not declare. The one-argument constructor
   * passes ByteString.EMPTY for them.
   */
  public TagBaseInfo(String tag_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.tag_id = tag_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.tag_id = tag_id;
    // Copying the unknown fields lets build() on this builder produce a message equal to this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TagBaseInfo)) return false;
    TagBaseInfo o = (TagBaseInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(tag_id, o.tag_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in Message's hashCode field, and 0 means not yet computed. A message
    // whose real hash is 0 is therefore recomputed on every call. The value is
    // unknownFields.hashCode() * 37 plus the hash of tag_id, with 0 used for a null tag_id.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (tag_id != null ? tag_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields are appended, each with a leading ", ". The helper then gets that
    // separator's range 0 to 2 and the class prefix.
    if (tag_id != null) builder.append(", tag_id=").append(tag_id);
    return LogStringUtil.replaceAndAppendChar(builder,0,2,"TagBaseInfo{",'}');
  }

  public static final class Builder extends Message.Builder<TagBaseInfo, Builder> {
    public String tag_id;

    public Builder() {
    }

    public Builder tag_id(String tag_id) {
      this.tag_id = tag_id;
      return this;
    }

    @Override
    public TagBaseInfo build() {
      return new TagBaseInfo(tag_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TagBaseInfo extends ProtoAdapter<TagBaseInfo> {
    ProtoAdapter_TagBaseInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, TagBaseInfo.class);
    }

    @Override
    public int encodedSize(TagBaseInfo value) {
      // This size must match exactly what encode writes, so both skip a null tag_id in the same
      // way.
      return (value.tag_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.tag_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TagBaseInfo value) throws IOException {
      if (value.tag_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tag_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TagBaseInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bounds, which beginMessage set up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears more than once, the last value read replaces the earlier ones.
          case 1: builder.tag_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // The wire type of an unknown tag is read so its value can be consumed whole and kept
            // for re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage must be passed back here so the reader returns to the
      // enclosing message's bounds.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public TagBaseInfo redact(TagBaseInfo value) {
      Builder builder = value.newBuilder();
      // Redaction only drops the unknown fields. tag_id is kept as it is.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
