/*
 * Wraps a single optional category id string as an immutable Wire protobuf message. Builder sets
 * the id and build makes the message, carrying any unknown fields. The nested adapter encodes the
 * id as tag 1 and decodes into a Builder, keeping tags it does not recognize so that encode writes
 * them back.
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

public final class PublishVideoCategoryBaseInfo extends Message<PublishVideoCategoryBaseInfo, PublishVideoCategoryBaseInfo.Builder> {
  public static final ProtoAdapter<PublishVideoCategoryBaseInfo> ADAPTER = new ProtoAdapter_PublishVideoCategoryBaseInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_CATEGORY_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String category_id;

  public PublishVideoCategoryBaseInfo(String category_id) {
    this(category_id, ByteString.EMPTY);
  }

  public PublishVideoCategoryBaseInfo(String category_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // A null id means the field is absent, and encode then writes no bytes for it.
    this.category_id = category_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.category_id = category_id;
    // Unknown fields are copied into the builder so a message rebuilt from it keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PublishVideoCategoryBaseInfo)) return false;
    PublishVideoCategoryBaseInfo o = (PublishVideoCategoryBaseInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(category_id, o.category_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is cached in the inherited field after the first call, and a hash of exactly 0 is
    // recomputed every time; the id folds in as unknownHash*37 + idHash.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (category_id != null ? category_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With a null id nothing is appended, so LogStringUtil gets an empty buffer along with the
    // prefix and the closing brace.
    if (category_id != null) builder.append(", category_id=").append(category_id);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PublishVideoCategoryBaseInfo{", '}');
  }

  public static final class Builder extends Message.Builder<PublishVideoCategoryBaseInfo, Builder> {
    public String category_id;

    public Builder() {
    }

    public Builder category_id(String category_id) {
      this.category_id = category_id;
      return this;
    }

    @Override
    public PublishVideoCategoryBaseInfo build() {
      return new PublishVideoCategoryBaseInfo(category_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PublishVideoCategoryBaseInfo extends ProtoAdapter<PublishVideoCategoryBaseInfo> {
    ProtoAdapter_PublishVideoCategoryBaseInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, PublishVideoCategoryBaseInfo.class);
    }

    @Override
    public int encodedSize(PublishVideoCategoryBaseInfo value) {
      // For example id "abc" gives 1 tag byte + 1 length byte + 3 bytes = 5, plus the size of any
      // unknown fields.
      return (value.category_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.category_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PublishVideoCategoryBaseInfo value) throws IOException {
      if (value.category_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.category_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PublishVideoCategoryBaseInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // If tag 1 appears more than once, the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.category_id(ProtoAdapter.STRING.decode(reader)); break;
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
    public PublishVideoCategoryBaseInfo redact(PublishVideoCategoryBaseInfo value) {
      Builder builder = value.newBuilder();
      // The id is kept and only the unknown fields are dropped, since their content is not known
      // here.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
