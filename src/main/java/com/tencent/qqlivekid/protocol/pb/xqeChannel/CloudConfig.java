/*
 * Wraps one optional boolean flag, disable_short_video, as an immutable Wire protobuf message
 * under tag 1. A Builder sets the flag, and a nested adapter sizes, writes, reads and redacts it.
 * The Boolean has three states: null means the field is absent and is not written, while true and
 * false are both written once set. Unknown tags that are read in are kept and written back after
 * the flag.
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

import okio.ByteString;

public final class CloudConfig extends Message<CloudConfig, CloudConfig.Builder> {
  public static final ProtoAdapter<CloudConfig> ADAPTER = new ProtoAdapter_CloudConfig();

  private static final long serialVersionUID = 0L;

  /**
   * Neither build nor decode substitutes this default. An absent tag 1 leaves the field null,
   * which is distinct from false here.
   */
  public static final Boolean DEFAULT_DISABLE_SHORT_VIDEO = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean disable_short_video;

  public CloudConfig(Boolean disable_short_video) {
    this(disable_short_video, ByteString.EMPTY);
  }

  public CloudConfig(Boolean disable_short_video, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.disable_short_video = disable_short_video;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.disable_short_video = disable_short_video;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CloudConfig)) return false;
    CloudConfig o = (CloudConfig) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(disable_short_video, o.disable_short_video);
  }

  @Override
  public int hashCode() {
    // A zero in the cached field means "not computed yet". A flag of null adds 0 after the
    // unknown-field hash is multiplied by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (disable_short_video != null ? disable_short_video.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Setting the flag to true appends ", disable_short_video=true". A null flag leaves only the
    // type prefix and the closing brace for the helper.
    if (disable_short_video != null) builder.append(", disable_short_video=").append(disable_short_video);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CloudConfig{", '}');
  }

  public static final class Builder extends Message.Builder<CloudConfig, Builder> {
    /**
     * The Builder has no constructor, so the flag starts out null until the setter or newBuilder
     * assigns it.
     */
    public Boolean disable_short_video;

    public Builder disable_short_video(Boolean disable_short_video) {
      this.disable_short_video = disable_short_video;
      return this;
    }

    @Override
    public CloudConfig build() {
      return new CloudConfig(disable_short_video, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CloudConfig extends ProtoAdapter<CloudConfig> {
    ProtoAdapter_CloudConfig() {
      super(FieldEncoding.LENGTH_DELIMITED, CloudConfig.class);
    }

    @Override
    public int encodedSize(CloudConfig value) {
      // A set flag costs 2 bytes: tag byte 8 (field 1, varint type) plus one value byte. A null
      // flag costs nothing, which matches encode skipping it.
      return (value.disable_short_video != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.disable_short_video) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CloudConfig value) throws IOException {
      if (value.disable_short_video != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.disable_short_video);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CloudConfig decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // If tag 1 appears more than once, only the last value is kept.
            builder.disable_short_video(ProtoAdapter.BOOL.decode(reader));
            break;
          }
          default: {
            // Any tag other than 1 is read with the raw adapter for its wire type and stored as an
            // unknown field.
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
    public CloudConfig redact(CloudConfig value) {
      // The flag is kept, and only unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
