/*
 * Wraps a single optional string, vid, as an immutable protobuf message. decode reads tag 1 into a
 * Builder, and any other tag is kept as an unknown field. encode writes vid back when it is
 * non-null and then appends those unknown bytes. newBuilder, equals and hashCode all cover both
 * vid and the unknown fields.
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

public final class AdSplitPageItem extends Message<AdSplitPageItem, AdSplitPageItem.Builder> {
  public static final ProtoAdapter<AdSplitPageItem> ADAPTER = new ProtoAdapter_AdSplitPageItem();

  private static final long serialVersionUID = 0L;

  /**
   * No code here applies this default, so a missing vid stays null.
   */
  public static final String DEFAULT_VID = "";

  /**
   * 分选视频vid
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String vid;

  public AdSplitPageItem(String vid) {
    this(vid, ByteString.EMPTY);
  }

  /**
   * A null vid means absent and is left out of the encoding; unknownFields keeps the bytes of
   * every tag other than 1.
   */
  public AdSplitPageItem(String vid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.vid = vid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.vid = vid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdSplitPageItem)) return false;
    AdSplitPageItem o = (AdSplitPageItem) other;
    // Unknown bytes count toward equality, so equal vids with different extra wire data compare
    // unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(vid, o.vid);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, and a computed value of zero is recomputed on
    // each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (vid != null ? vid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (vid != null) builder.append(", vid=").append(vid);
    // With vid null, no segment is added and the builder passed on is empty.
    return LogStringUtil.replaceAndAppendChar(builder,0,2,"AdSplitPageItem{",'}');
  }

  public static final class Builder extends Message.Builder<AdSplitPageItem, Builder> {
    public String vid;

    public Builder() {
    }

    /**
     * 分选视频vid
     */
    public Builder vid(String vid) {
      this.vid = vid;
      return this;
    }

    @Override
    public AdSplitPageItem build() {
      return new AdSplitPageItem(vid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AdSplitPageItem extends ProtoAdapter<AdSplitPageItem> {
    ProtoAdapter_AdSplitPageItem() {
      super(FieldEncoding.LENGTH_DELIMITED, AdSplitPageItem.class);
    }

    @Override
    public int encodedSize(AdSplitPageItem value) {
      // For vid "v1" the size is a 1-byte key, a 1-byte length and 2 bytes of text, so 4 bytes
      // plus any unknown bytes.
      return (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.vid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AdSplitPageItem value) throws IOException {
      if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdSplitPageItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1; a repeated tag 1 leaves the last value, and any other tag
      // is stored as an unknown field for re-encoding.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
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
    public AdSplitPageItem redact(AdSplitPageItem value) {
      // Keeps vid and drops only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
