/*
 * Wire protobuf message wrapping one optional Platform enum value, with its binary adapter and
 * builder. encode writes the enum under tag 1 only when it is set, then any unknown fields. If
 * decode meets an enum number that Platform does not define, it keeps that number as an unknown
 * varint field under tag 1 instead of failing. The number is then written back on encode. equals
 * and hashCode include the unknown bytes.
 */
package com.tencent.qqlivekid.protocol.pb.xqeSplash;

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

public final class ForPlatform extends Message<ForPlatform, ForPlatform.Builder> {
  public static final ProtoAdapter<ForPlatform> ADAPTER = new ProtoAdapter_ForPlatform();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructor nor decode applies this default; an absent tag 1 leaves platform null.
   */
  public static final Platform DEFAULT_PLATFORM = Platform.UNKOWN_PLATFORM;

  /**
   * 适用的平台
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlivekid.protocol.pb.xqeSplash.Platform#ADAPTER"
  )
  public final Platform platform;

  public ForPlatform(Platform platform) {
    this(platform, ByteString.EMPTY);
  }

  public ForPlatform(Platform platform, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.platform = platform;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.platform = platform;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ForPlatform)) return false;
    ForPlatform o = (ForPlatform) other;
    // Equal only if the unknown bytes also match, so an unrecognized enum number kept from
    // decoding makes a difference.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(platform, o.platform);
  }

  @Override
  public int hashCode() {
    // Cached with 0 meaning not yet computed. Example: unknown-fields hash u and platform hash p
    // give u*37 + p; a null platform adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (platform != null ? platform.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (platform != null) builder.append(", platform=").append(platform);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ForPlatform{", '}');
  }

  private static final class ProtoAdapter_ForPlatform extends ProtoAdapter<ForPlatform> {
    ProtoAdapter_ForPlatform() {
      super(FieldEncoding.LENGTH_DELIMITED, ForPlatform.class);
    }

    @Override
    public int encodedSize(ForPlatform value) {
      // Must stay in step with encode: a null platform adds nothing, and the unknown bytes add
      // their raw length.
      return (value.platform != null ? Platform.ADAPTER.encodedSizeWithTag(1, value.platform) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ForPlatform value) throws IOException {
      if (value.platform != null) Platform.ADAPTER.encodeWithTag(writer, 1, value.platform);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ForPlatform decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.platform(Platform.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The number carried by the exception is stored as a raw varint under the same tag,
              // and platform keeps whatever an earlier tag 1 set, or null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Other tags are read with the raw adapter for their wire type and kept for
            // re-encoding.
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
    public ForPlatform redact(ForPlatform value) {
      // Keeps platform and drops only the unknown fields, including any unrecognized enum number
      // kept by decode.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<ForPlatform, Builder> {
    public Platform platform;

    public Builder() {
    }

    /**
     * 适用的平台
     */
    public Builder platform(Platform platform) {
      this.platform = platform;
      return this;
    }

    @Override
    public ForPlatform build() {
      return new ForPlatform(platform, super.buildUnknownFields());
    }
  }
}
