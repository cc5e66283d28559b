/*
 * Pairs an authorization key with the video metadata in an immutable protobuf request, and encodes
 * and decodes it through the nested adapter. Both fields are nested messages written under tags 1
 * and 2 by delegating to their own adapters, so this request's size and bytes depend on
 * UploadVideoAuthKey.ADAPTER and UploadVideoInfo.ADAPTER. Either field may be null, which means
 * absent on the wire.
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

public final class UploadVideoRequest extends Message<UploadVideoRequest, UploadVideoRequest.Builder> {
  public static final ProtoAdapter<UploadVideoRequest> ADAPTER = new ProtoAdapter_UploadVideoRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Null when tag 1 is absent from decoded bytes; encode then writes nothing for it.
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.UploadVideoAuthKey#ADAPTER",
      tag = 1
  )
  public final UploadVideoAuthKey authKey;

  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.UploadVideoInfo#ADAPTER",
      tag = 2
  )
  public final UploadVideoInfo videoInfo;

  public UploadVideoRequest(UploadVideoAuthKey authKey, UploadVideoInfo videoInfo) {
    this(authKey, videoInfo, ByteString.EMPTY);
  }

  public UploadVideoRequest(UploadVideoAuthKey authKey, UploadVideoInfo videoInfo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.authKey = authKey;
    this.videoInfo = videoInfo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.authKey = authKey;
    builder.videoInfo = videoInfo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UploadVideoRequest)) return false;
    UploadVideoRequest o = (UploadVideoRequest) other;
    // Nested messages are compared through their own equals, so the whole tree, including nested
    // unknown fields, must match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(authKey, o.authKey)
        && Internal.equals(videoInfo, o.videoInfo);
  }

  @Override
  public int hashCode() {
    // Uses the inherited cached hash; with unknown-field hash h, key hash a and info hash b the
    // result is (h * 37 + a) * 37 + b.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (authKey != null ? authKey.hashCode() : 0);
      result = result * 37 + (videoInfo != null ? videoInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (authKey != null) builder.append(", authKey=").append(authKey);
    if (videoInfo != null) builder.append(", videoInfo=").append(videoInfo);
    // Same separator-trimming pattern as UploadVideoInfo; nested values print through their own
    // toString, so the output contains nested braces.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UploadVideoRequest{", '}');
  }

  public static final class Builder extends Message.Builder<UploadVideoRequest, Builder> {
    public UploadVideoAuthKey authKey;

    public UploadVideoInfo videoInfo;

    /**
     * Both fields start null, so an unmodified Builder produces an empty request.
     */
    public Builder() {
    }

    public Builder authKey(UploadVideoAuthKey authKey) {
      this.authKey = authKey;
      return this;
    }

    public Builder videoInfo(UploadVideoInfo videoInfo) {
      this.videoInfo = videoInfo;
      return this;
    }

    @Override
    public UploadVideoRequest build() {
      return new UploadVideoRequest(authKey, videoInfo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UploadVideoRequest extends ProtoAdapter<UploadVideoRequest> {
    ProtoAdapter_UploadVideoRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, UploadVideoRequest.class);
    }

    @Override
    public int encodedSize(UploadVideoRequest value) {
      // encodedSizeWithTag for a nested message counts the tag, the length prefix and the nested
      // bytes, so this total matches what encode writes.
      return (value.authKey != null ? UploadVideoAuthKey.ADAPTER.encodedSizeWithTag(1, value.authKey) : 0)
          + (value.videoInfo != null ? UploadVideoInfo.ADAPTER.encodedSizeWithTag(2, value.videoInfo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UploadVideoRequest value) throws IOException {
      if (value.authKey != null) UploadVideoAuthKey.ADAPTER.encodeWithTag(writer, 1, value.authKey);
      if (value.videoInfo != null) UploadVideoInfo.ADAPTER.encodeWithTag(writer, 2, value.videoInfo);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UploadVideoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 or 2 replaces the earlier value rather than merging the two.
          case 1: builder.authKey(UploadVideoAuthKey.ADAPTER.decode(reader)); break;
          case 2: builder.videoInfo(UploadVideoInfo.ADAPTER.decode(reader)); break;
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
    public UploadVideoRequest redact(UploadVideoRequest value) {
      Builder builder = value.newBuilder();
      // Unlike UploadVideoInfo's redact, this one recurses: each present child is passed to its
      // own adapter's redact before this level's unknown fields are dropped.
      if (builder.authKey != null) builder.authKey = UploadVideoAuthKey.ADAPTER.redact(builder.authKey);
      if (builder.videoInfo != null) builder.videoInfo = UploadVideoInfo.ADAPTER.redact(builder.videoInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
