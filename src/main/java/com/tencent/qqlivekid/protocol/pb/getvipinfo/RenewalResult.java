/*
 * Defines a Wire protobuf message that pairs two optional RenewalBasicInfo values, one under tag 1
 * and one under tag 2. It follows the same pattern as its nested type: a Builder collects fields,
 * ProtoAdapter_RenewalResult decodes into that Builder, and build passes the fields and the
 * unknown bytes to the constructor. Encoding, size calculation and redaction each hand the nested
 * values to RenewalBasicInfo.ADAPTER.
 */
package com.tencent.qqlivekid.protocol.pb.getvipinfo;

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

public final class RenewalResult extends Message<RenewalResult, RenewalResult.Builder> {
  public static final ProtoAdapter<RenewalResult> ADAPTER = new ProtoAdapter_RenewalResult();

  private static final long serialVersionUID = 0L;

  /**
   * Tags 1 and 2 both hold a RenewalBasicInfo, so only the tag number tells the two values apart
   * on the wire.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlivekid.protocol.pb.getvipinfo.RenewalBasicInfo#ADAPTER"
  )
  public final RenewalBasicInfo hVip;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlivekid.protocol.pb.getvipinfo.RenewalBasicInfo#ADAPTER"
  )
  public final RenewalBasicInfo kidsVip;

  public RenewalResult(RenewalBasicInfo hVip, RenewalBasicInfo kidsVip) {
    this(hVip, kidsVip, ByteString.EMPTY);
  }

  /**
   * Decode and build arrive here with the unknown bytes they collected; the two-argument form uses
   * ByteString.EMPTY.
   */
  public RenewalResult(RenewalBasicInfo hVip, RenewalBasicInfo kidsVip, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.hVip = hVip;
    this.kidsVip = kidsVip;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.hVip = hVip;
    builder.kidsVip = kidsVip;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RenewalResult)) return false;
    RenewalResult o = (RenewalResult) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(hVip, o.hVip)
        && Internal.equals(kidsVip, o.kidsVip);
  }

  @Override
  public int hashCode() {
    // The hash is kept after the first non-zero result. Each nested value adds its own hash, which
    // RenewalBasicInfo also caches, through result*37 + h, with null counting as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (hVip != null ? hVip.hashCode() : 0);
      result = result * 37 + (kidsVip != null ? kidsVip.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (hVip != null) builder.append(", hVip=").append(hVip);
    if (kidsVip != null) builder.append(", kidsVip=").append(kidsVip);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "RenewalResult{", '}');
  }

  public static final class Builder extends Message.Builder<RenewalResult, Builder> {
    public RenewalBasicInfo hVip;

    public RenewalBasicInfo kidsVip;

    public Builder() {
    }

    public Builder hVip(RenewalBasicInfo hVip) {
      this.hVip = hVip;
      return this;
    }

    public Builder kidsVip(RenewalBasicInfo kidsVip) {
      this.kidsVip = kidsVip;
      return this;
    }

    @Override
    public RenewalResult build() {
      return new RenewalResult(hVip, kidsVip, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RenewalResult extends ProtoAdapter<RenewalResult> {
    ProtoAdapter_RenewalResult() {
      super(FieldEncoding.LENGTH_DELIMITED, RenewalResult.class);
    }

    @Override
    public int encodedSize(RenewalResult value) {
      // encodedSizeWithTag for a nested message counts the tag, the length prefix and the nested
      // body, so this total matches what encode writes.
      return (value.hVip != null ? RenewalBasicInfo.ADAPTER.encodedSizeWithTag(1, value.hVip) : 0)
          + (value.kidsVip != null ? RenewalBasicInfo.ADAPTER.encodedSizeWithTag(2, value.kidsVip) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RenewalResult value) throws IOException {
      if (value.hVip != null) RenewalBasicInfo.ADAPTER.encodeWithTag(writer, 1, value.hVip);
      if (value.kidsVip != null) RenewalBasicInfo.ADAPTER.encodeWithTag(writer, 2, value.kidsVip);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RenewalResult decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Each nested value is read as a length-delimited record by its own adapter. If tag 1 or tag
      // 2 appears more than once, the later record replaces the earlier one rather than being
      // merged into it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.hVip(RenewalBasicInfo.ADAPTER.decode(reader)); break;
          case 2: builder.kidsVip(RenewalBasicInfo.ADAPTER.decode(reader)); break;
          default: {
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
    public RenewalResult redact(RenewalResult value) {
      Builder builder = value.newBuilder();
      // Redaction goes down into each non-null nested value before the outer unknown fields are
      // cleared, so the nested unknown fields are removed too.
      if (builder.hVip != null) builder.hVip = RenewalBasicInfo.ADAPTER.redact(builder.hVip);
      if (builder.kidsVip != null) builder.kidsVip = RenewalBasicInfo.ADAPTER.redact(builder.kidsVip);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
