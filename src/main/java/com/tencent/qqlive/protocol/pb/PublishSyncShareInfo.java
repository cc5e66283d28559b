/*
 * Holds an int bitmask and a ShareItem, both optional, as an immutable Wire protobuf message.
 * Builder collects the values and build produces the message, carrying any unknown fields. The
 * nested adapter writes tag 1 as a varint and tag 2 as a length-delimited ShareItem, then appends
 * the unknown fields. Decoding fills a Builder tag by tag and keeps unrecognized tags, so they
 * survive a re-encode.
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

public final class PublishSyncShareInfo extends Message<PublishSyncShareInfo, PublishSyncShareInfo.Builder> {
  public static final ProtoAdapter<PublishSyncShareInfo> ADAPTER = new ProtoAdapter_PublishSyncShareInfo();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_SHAREMASK = 0;

  /**
   * 同步分享的掩码位图
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer shareMask;

  /**
   * 分享内容
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.ShareItem#ADAPTER"
  )
  public final ShareItem shareItem;

  public PublishSyncShareInfo(Integer shareMask, ShareItem shareItem) {
    this(shareMask, shareItem, ByteString.EMPTY);
  }

  public PublishSyncShareInfo(Integer shareMask, ShareItem shareItem, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.shareMask = shareMask;
    // Either field may stay null, which means it was absent; encode then skips it rather than
    // writing a 0 or an empty item.
    this.shareItem = shareItem;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.shareMask = shareMask;
    builder.shareItem = shareItem;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PublishSyncShareInfo)) return false;
    PublishSyncShareInfo o = (PublishSyncShareInfo) other;
    // Equality needs matching unknown fields as well as both known fields, and Internal.equals
    // treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(shareMask, o.shareMask)
        && Internal.equals(shareItem, o.shareItem);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is computed once and cached in the inherited field; a result of exactly 0 is
    // recomputed on every call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (shareMask != null ? shareMask.hashCode() : 0);
      result = result * 37 + (shareItem != null ? shareItem.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (shareMask != null) builder.append(", shareMask=").append(shareMask);
    if (shareItem != null) builder.append(", shareItem=").append(shareItem);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PublishSyncShareInfo{", '}');
  }

  public static final class Builder extends Message.Builder<PublishSyncShareInfo, Builder> {
    public Integer shareMask;

    public ShareItem shareItem;

    public Builder() {
    }

    /**
     * 同步分享的掩码位图
     */
    public Builder shareMask(Integer shareMask) {
      this.shareMask = shareMask;
      return this;
    }

    /**
     * 分享内容
     */
    public Builder shareItem(ShareItem shareItem) {
      this.shareItem = shareItem;
      return this;
    }

    @Override
    public PublishSyncShareInfo build() {
      // buildUnknownFields gathers the tags that decode or newBuilder added into the bytes the new
      // message carries.
      return new PublishSyncShareInfo(shareMask, shareItem, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PublishSyncShareInfo extends ProtoAdapter<PublishSyncShareInfo> {
    ProtoAdapter_PublishSyncShareInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, PublishSyncShareInfo.class);
    }

    @Override
    public int encodedSize(PublishSyncShareInfo value) {
      // For example shareMask 5 costs 2 bytes, one tag byte and one varint byte, while a negative
      // mask such as -1 costs 11, because int32 negatives are encoded as 10-byte varints.
      return (value.shareMask != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.shareMask) : 0)
          + (value.shareItem != null ? ShareItem.ADAPTER.encodedSizeWithTag(2, value.shareItem) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PublishSyncShareInfo value) throws IOException {
      if (value.shareMask != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.shareMask);
      if (value.shareItem != null) ShareItem.ADAPTER.encodeWithTag(writer, 2, value.shareItem);
      // Unknown fields are written after the known ones, so unrecognized tags from a decoded
      // message are re-emitted.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PublishSyncShareInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A tag repeated in the input keeps its last value; a second ShareItem replaces the first
      // instead of merging with it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.shareMask(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.shareItem(ShareItem.ADAPTER.decode(reader)); break;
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
    public PublishSyncShareInfo redact(PublishSyncShareInfo value) {
      Builder builder = value.newBuilder();
      // The ShareItem goes through its own adapter's redaction and the mask is kept; unknown
      // fields are cleared because their content is not known.
      if (builder.shareItem != null) builder.shareItem = ShareItem.ADAPTER.redact(builder.shareItem);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
