/*
 * Defines the reply to a follow action: the resulting FollowInfo and a tips string. Both fields
 * are nullable and decode leaves them null when absent. Callers build it through Builder, and the
 * nested adapter encodes tag 1, then tag 2, then preserved unknown fields. On decode it reads
 * those two tags and stores any other tag raw, so it is written back on re-encode.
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
 * 关注行为接口返回
 */
public final class FollowResponse extends Message<FollowResponse, FollowResponse.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * One shared adapter instance passed to Message by the constructor; it handles every encode,
   * decode and redact of this type.
   */
  public static final ProtoAdapter<FollowResponse> ADAPTER = new ProtoAdapter_FollowResponse();

  /**
   * Not applied here: decode leaves tips null when tag 2 is absent, and encode and toString then
   * skip it.
   */
  public static final String DEFAULT_TIPS = "";

  /**
   * 关注数据
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.FollowInfo#ADAPTER"
  )
  public final FollowInfo follow_info;

  /**
   * 提示文案
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tips;

  public FollowResponse(FollowInfo follow_info, String tips) {
    this(follow_info, tips, ByteString.EMPTY);
  }

  public FollowResponse(FollowInfo follow_info, String tips, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.follow_info = follow_info;
    // Both values are stored as given; null is allowed for either.
    this.tips = tips;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.follow_info = follow_info;
    builder.tips = tips;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FollowResponse)) return false;
    FollowResponse o = (FollowResponse) other;
    // Unknown fields take part in equality; a null tips and an empty tips are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(follow_info, o.follow_info)
        && Internal.equals(tips, o.tips);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Cached in the field inherited from Message: (u*37+f)*37+t, with 0 for each null field. For
      // example u=1, f=0, t=0 gives 1369. A total of 0 is recomputed on each call.
      result = result * 37 + (follow_info != null ? follow_info.hashCode() : 0);
      result = result * 37 + (tips != null ? tips.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (follow_info != null) builder.append(", follow_info=").append(follow_info);
    // Null fields are left out; an empty tips string is still printed because only null is
    // skipped.
    if (tips != null) builder.append(", tips=").append(tips);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FollowResponse{", '}');
  }

  public static final class Builder extends Message.Builder<FollowResponse, Builder> {
    public FollowInfo follow_info;

    public String tips;

    public Builder() {
    }

    public Builder follow_info(FollowInfo follow_info) {
      this.follow_info = follow_info;
      return this;
    }

    public Builder tips(String tips) {
      this.tips = tips;
      return this;
    }

    @Override
    public FollowResponse build() {
      return new FollowResponse(follow_info, tips, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FollowResponse extends ProtoAdapter<FollowResponse> {
    ProtoAdapter_FollowResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, FollowResponse.class);
    }

    @Override
    public int encodedSize(FollowResponse value) {
      // Only non-null fields are counted, matching encode exactly; a tips string is sized as its
      // UTF-8 bytes plus tag and length.
      return (value.follow_info != null ? FollowInfo.ADAPTER.encodedSizeWithTag(1, value.follow_info) : 0)
          + (value.tips != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.tips) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FollowResponse value) throws IOException {
      if (value.follow_info != null) FollowInfo.ADAPTER.encodeWithTag(writer, 1, value.follow_info);
      // An empty tips string is still written, since only null is skipped.
      if (value.tips != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.tips);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FollowResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.follow_info(FollowInfo.ADAPTER.decode(reader)); break;
          // A repeated tag 2 replaces the earlier text, so the last value wins.
          case 2: builder.tips(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public FollowResponse redact(FollowResponse value) {
      Builder builder = value.newBuilder();
      // Redacts the nested FollowInfo and drops unknown fields; tips is kept as is.
      if (builder.follow_info != null) builder.follow_info = FollowInfo.ADAPTER.redact(builder.follow_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
