/*
 * Holds the activity_id string under tag 1 as an immutable protobuf message built on the Wire
 * runtime. The nested adapter sizes, writes and reads the wire form, skipping a null field and
 * keeping unknown tags as raw bytes. The Builder is the mutable side that decode, newBuilder and
 * redact fill before build makes a new message. PublishActivityInfo embeds this message under its
 * own tag 1.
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
public final class PublishActivityBaseInfo extends Message<PublishActivityBaseInfo, PublishActivityBaseInfo.Builder> {
  /**
   * Shared codec handed to the base Message by every constructor; PublishActivityInfo names it in
   * a WireField annotation and calls it for tag 1.
   */
  public static final ProtoAdapter<PublishActivityBaseInfo> ADAPTER = new ProtoAdapter_PublishActivityBaseInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ACTIVITY_ID = "";

  /**
   * 活动ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String activity_id;

  public PublishActivityBaseInfo(String activity_id) {
    this(activity_id, ByteString.EMPTY);
  }

  public PublishActivityBaseInfo(String activity_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.activity_id = activity_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.activity_id = activity_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PublishActivityBaseInfo)) return false;
    PublishActivityBaseInfo o = (PublishActivityBaseInfo) other;
    // Unknown fields count too, so equal activity_id values with different leftover bytes from
    // decode compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(activity_id, o.activity_id);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message; 0 means not yet computed, so a hash that
    // really is 0 gets recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (activity_id != null ? activity_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only a non-null field adds a ", name=value" segment; the builder, header text and closing
    // brace then go to LogStringUtil together.
    if (activity_id != null) builder.append(", activity_id=").append(activity_id);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PublishActivityBaseInfo{", '}');
  }

  public static final class Builder extends Message.Builder<PublishActivityBaseInfo, Builder> {
    public String activity_id;

    public Builder() {
    }

    /**
     * 活动ID
     */
    public Builder activity_id(String activity_id) {
      this.activity_id = activity_id;
      return this;
    }

    @Override
    public PublishActivityBaseInfo build() {
      return new PublishActivityBaseInfo(activity_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PublishActivityBaseInfo extends ProtoAdapter<PublishActivityBaseInfo> {
    ProtoAdapter_PublishActivityBaseInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, PublishActivityBaseInfo.class);
    }

    @Override
    public int encodedSize(PublishActivityBaseInfo value) {
      // Has to match what encode writes: activity_id "ab" costs one key byte, one length byte and
      // two UTF-8 bytes, 4 in all, plus the saved unknown bytes.
      return (value.activity_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.activity_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PublishActivityBaseInfo value) throws IOException {
      if (value.activity_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.activity_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PublishActivityBaseInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be given back to endMessage after the loop; nextTag
      // returns -1 once this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier value, so the last one read wins.
          case 1: builder.activity_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire encoding and stored on the
            // builder, so encode writes it out again.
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
    public PublishActivityBaseInfo redact(PublishActivityBaseInfo value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped; activity_id has no redaction mark and is kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
