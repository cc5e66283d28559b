/*
 * Defines an immutable protobuf message carrying one optional CloudConfig under tag 1, plus a
 * Builder and a nested Wire ProtoAdapter. A null config means the field is absent. Every method
 * checks for null: equality, hashing, toString, size, encoding and redaction all treat null as "no
 * field" rather than failing. Decoding collects values into a Builder and calls build, keeping
 * unrecognised tags as unknown fields so they are written back after the known field.
 */
package com.tencent.qqlivekid.protocol.pb.xqeChannel;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SetCloudConfigReply extends Message<SetCloudConfigReply, SetCloudConfigReply.Builder> {
  public static final ProtoAdapter<SetCloudConfigReply> ADAPTER = new ProtoAdapter_SetCloudConfigReply();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlivekid.protocol.pb.xqeChannel.CloudConfig#ADAPTER"
  )
  public final CloudConfig config;

  public SetCloudConfigReply(CloudConfig config) {
    this(config, ByteString.EMPTY);
  }

  public SetCloudConfigReply(CloudConfig config, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stored as given; null is allowed and stands for an absent field.
    this.config = config;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.config = config;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SetCloudConfigReply)) return false;
    SetCloudConfigReply o = (SetCloudConfigReply) other;
    // Internal.equals treats two null configs as equal, so two messages without a config compare
    // equal when their unknown fields match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(config, o.config);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // An absent config adds 0, so the hash then depends only on the unknown fields.
      result = result * 37 + (config != null ? config.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (config != null) builder.append(", config=").append(config);
    // Each present field is prefixed with ", ", and replacing the first two characters turns that
    // prefix into the class name; with no config the result is "SetCloudConfigReply{}".
    return builder.replace(0, 2, "SetCloudConfigReply{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SetCloudConfigReply, Builder> {
    public CloudConfig config;

    public Builder() {
    }

    /**
     * Sets {@code SetCloudConfigReply.config}.
     */
    public Builder config(CloudConfig config) {
      this.config = config;
      return this;
    }

    @Override
    public SetCloudConfigReply build() {
      return new SetCloudConfigReply(config, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SetCloudConfigReply extends ProtoAdapter<SetCloudConfigReply> {
    ProtoAdapter_SetCloudConfigReply() {
      super(FieldEncoding.LENGTH_DELIMITED, SetCloudConfigReply.class);
    }

    @Override
    public int encodedSize(SetCloudConfigReply value) {
      // An absent config adds no bytes, which matches encode below writing nothing for it.
      return (value.config != null ? CloudConfig.ADAPTER.encodedSizeWithTag(1, value.config) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SetCloudConfigReply value) throws IOException {
      // Nothing is written for a null config, so decoding the bytes gives null again.
      if (value.config != null) CloudConfig.ADAPTER.encodeWithTag(writer, 1, value.config);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SetCloudConfigReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears more than once, the setter replaces the earlier value, so the last
          // occurrence is kept.
          case 1: builder.config(CloudConfig.ADAPTER.decode(reader)); break;
          default: {
            // Unknown tags are read by their wire type and stored on the builder for later
            // re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Pairs with the beginMessage token so the reader's outer limit is restored.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SetCloudConfigReply redact(SetCloudConfigReply value) {
      Builder builder = value.newBuilder();
      // The nested config is redacted through its own adapter only when present; unknown fields
      // are then dropped.
      if (builder.config != null) builder.config = CloudConfig.ADAPTER.redact(builder.config);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
