/*
 * Immutable Wire protobuf message pairing an optional nested InnerAdItem (tag 1) with an optional
 * float (tag 2). Values are set through the constructors or the Builder, and newBuilder copies
 * them back out for editing. The nested ADAPTER converts instances to and from wire bytes, keeping
 * unrecognised tags as unknown fields so that re-encoding writes them back. redact returns a copy
 * with the nested item redacted and unknown fields dropped.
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

public final class InnerAdInsBannerInfo extends Message<InnerAdInsBannerInfo, InnerAdInsBannerInfo.Builder> {
  public static final ProtoAdapter<InnerAdInsBannerInfo> ADAPTER = new ProtoAdapter_InnerAdInsBannerInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Default for tag 2, but the constructors store whatever they are given, so a decoded message
   * without tag 2 holds null rather than this value.
   */
  public static final Float DEFAULT_INTENSITY_PROGRESS = 0.0F;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.InnerAdItem#ADAPTER"
  )
  public final InnerAdItem banner_item;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float intensity_progress;

  public InnerAdInsBannerInfo(InnerAdItem banner_item, Float intensity_progress) {
    this(banner_item, intensity_progress, ByteString.EMPTY);
  }

  /**
   * Fields are stored as given, with null meaning absent; the two-argument form passes
   * ByteString.EMPTY, so messages built in code carry no unknown fields.
   */
  public InnerAdInsBannerInfo(InnerAdItem banner_item, Float intensity_progress,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.banner_item = banner_item;
    this.intensity_progress = intensity_progress;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.banner_item = banner_item;
    builder.intensity_progress = intensity_progress;
    // Carrying unknown fields into the builder lets newBuilder().build() produce a message equal
    // to this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InnerAdInsBannerInfo)) return false;
    InnerAdInsBannerInfo o = (InnerAdInsBannerInfo) other;
    // Unknown fields count toward equality, so messages with equal fields but different preserved
    // unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(banner_item, o.banner_item)
        && Internal.equals(intensity_progress, o.intensity_progress);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is cached in the inherited hashCode field, which is sound because every field is
    // final; a hash that works out to 0 looks uncached and is recomputed on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (banner_item != null ? banner_item.hashCode() : 0);
      result = result * 37 + (intensity_progress != null ? intensity_progress.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Null fields are skipped, so the text lists only the fields that are present; each appended
    // piece starts with the same two-character separator.
    if (banner_item != null) builder.append(", banner_item=").append(banner_item);
    if (intensity_progress != null) builder.append(", intensity_progress=").append(intensity_progress);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "InnerAdInsBannerInfo{", '}');
  }

  public static final class Builder extends Message.Builder<InnerAdInsBannerInfo, Builder> {
    public InnerAdItem banner_item;

    public Float intensity_progress;

    public Builder() {
    }

    public Builder banner_item(InnerAdItem banner_item) {
      this.banner_item = banner_item;
      return this;
    }

    public Builder intensity_progress(Float intensity_progress) {
      this.intensity_progress = intensity_progress;
      return this;
    }

    @Override
    public InnerAdInsBannerInfo build() {
      return new InnerAdInsBannerInfo(banner_item, intensity_progress, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_InnerAdInsBannerInfo extends ProtoAdapter<InnerAdInsBannerInfo> {
    ProtoAdapter_InnerAdInsBannerInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, InnerAdInsBannerInfo.class);
    }

    @Override
    public int encodedSize(InnerAdInsBannerInfo value) {
      // This must match encode byte for byte: absent fields add 0, and unknown fields count at
      // their raw size because encode writes them verbatim. For example, a message holding only
      // intensity_progress = 0.5 takes 5 bytes, one tag byte for field 2 with the fixed32 wire
      // type plus four float bytes.
      return (value.banner_item != null ? InnerAdItem.ADAPTER.encodedSizeWithTag(1, value.banner_item) : 0)
          + (value.intensity_progress != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.intensity_progress) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InnerAdInsBannerInfo value) throws IOException {
      if (value.banner_item != null) InnerAdItem.ADAPTER.encodeWithTag(writer, 1, value.banner_item);
      if (value.intensity_progress != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.intensity_progress);
      // Unknown fields are written last, after the known tags, exactly as they were read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InnerAdInsBannerInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; a tag seen twice overwrites the
      // earlier value through the builder setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.banner_item(InnerAdItem.ADAPTER.decode(reader)); break;
          case 2: builder.intensity_progress(ProtoAdapter.FLOAT.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded raw with their wire encoding and stored, so that
            // encode writes them back.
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
    public InnerAdInsBannerInfo redact(InnerAdInsBannerInfo value) {
      Builder builder = value.newBuilder();
      // Only the nested message is redacted, recursively; the float is kept unchanged and unknown
      // fields are dropped.
      if (builder.banner_item != null) builder.banner_item = InnerAdItem.ADAPTER.redact(builder.banner_item);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
