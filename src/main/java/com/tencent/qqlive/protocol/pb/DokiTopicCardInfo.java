/*
 * Immutable Wire protobuf message for a topic card: a nested ImageInfo at tag 1 and three optional
 * strings at tags 2 to 4. The nested Builder collects values, and build turns them, together with
 * any raw unknown fields, into a final instance. The private adapter sizes, writes and reads the
 * message in tag order, and decode reuses the Builder as its accumulator. Unknown fields are
 * preserved through decode, encode, newBuilder and equals, and only redact removes them.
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

public final class DokiTopicCardInfo extends Message<DokiTopicCardInfo, DokiTopicCardInfo.Builder> {
  /**
   * Shared codec that every instance passes to the Message superclass and that other messages can
   * reach by the Class#ADAPTER name.
   */
  public static final ProtoAdapter<DokiTopicCardInfo> ADAPTER = new ProtoAdapter_DokiTopicCardInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TAG_URL = "";

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_SUB_TITLE = "";

  /**
   * A null here means the field was not sent; encode skips it and decode leaves it null.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.ImageInfo#ADAPTER"
  )
  public final ImageInfo image_info;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tag_url;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sub_title;

  public DokiTopicCardInfo(ImageInfo image_info, String tag_url, String title, String sub_title) {
    // Delegates with ByteString.EMPTY, giving a message with no unknown fields.
    this(image_info, tag_url, title, sub_title, ByteString.EMPTY);
  }

  public DokiTopicCardInfo(ImageInfo image_info, String tag_url, String title, String sub_title,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.image_info = image_info;
    this.tag_url = tag_url;
    this.title = title;
    this.sub_title = sub_title;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.image_info = image_info;
    builder.tag_url = tag_url;
    builder.title = title;
    builder.sub_title = sub_title;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DokiTopicCardInfo)) return false;
    DokiTopicCardInfo o = (DokiTopicCardInfo) other;
    // Unknown fields are compared first, so two messages differing only in unrecognised tags are
    // unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(image_info, o.image_info)
        && Internal.equals(tag_url, o.tag_url)
        && Internal.equals(title, o.title)
        && Internal.equals(sub_title, o.sub_title);
  }

  @Override
  public int hashCode() {
    // Caches into the inherited hashCode field; a computed value of 0 cannot be told apart from
    // not yet computed, so it is recalculated each time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field folds in as result*37 plus its hash, null adding 0; with only sub_title "a" set
      // the result is u*37^4+97, where u is the unknown-fields hash.
      result = result * 37 + (image_info != null ? image_info.hashCode() : 0);
      result = result * 37 + (tag_url != null ? tag_url.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Null fields are left out of the text, and every entry carries a leading separator that the
    // call below receives as the 0-to-2 range.
    if (image_info != null) builder.append(", image_info=").append(image_info);
    if (tag_url != null) builder.append(", tag_url=").append(tag_url);
    if (title != null) builder.append(", title=").append(title);
    if (sub_title != null) builder.append(", sub_title=").append(sub_title);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DokiTopicCardInfo{", '}');
  }

  public static final class Builder extends Message.Builder<DokiTopicCardInfo, Builder> {
    public ImageInfo image_info;

    public String tag_url;

    public String title;

    public String sub_title;

    public Builder() {
    }

    public Builder image_info(ImageInfo image_info) {
      this.image_info = image_info;
      return this;
    }

    public Builder tag_url(String tag_url) {
      this.tag_url = tag_url;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder sub_title(String sub_title) {
      this.sub_title = sub_title;
      return this;
    }

    @Override
    public DokiTopicCardInfo build() {
      // Unknown fields gathered in the builder become the new message's unknownFields.
      return new DokiTopicCardInfo(image_info, tag_url, title, sub_title, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DokiTopicCardInfo extends ProtoAdapter<DokiTopicCardInfo> {
    ProtoAdapter_DokiTopicCardInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, DokiTopicCardInfo.class);
    }

    @Override
    public int encodedSize(DokiTopicCardInfo value) {
      // Kept in step with encode, including its null checks, since a mismatch would give a nested
      // copy of this message a wrong length prefix.
      return (value.image_info != null ? ImageInfo.ADAPTER.encodedSizeWithTag(1, value.image_info) : 0)
          + (value.tag_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.tag_url) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.title) : 0)
          + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.sub_title) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DokiTopicCardInfo value) throws IOException {
      if (value.image_info != null) ImageInfo.ADAPTER.encodeWithTag(writer, 1, value.image_info);
      if (value.tag_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.tag_url);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
      if (value.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sub_title);
      // Raw unknown bytes follow the known tags, so an unrecognised field survives a round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DokiTopicCardInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1; a tag that appears twice keeps only its last value, since
      // each setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.image_info(ImageInfo.ADAPTER.decode(reader)); break;
          case 2: builder.tag_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // The wire type is peeked before reading so the matching raw codec consumes exactly
            // this field's bytes.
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
    public DokiTopicCardInfo redact(DokiTopicCardInfo value) {
      Builder builder = value.newBuilder();
      // Redacts the nested image through its own codec, then clears every unknown field, leaving
      // the strings as they are.
      if (builder.image_info != null) builder.image_info = ImageInfo.ADAPTER.redact(builder.image_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
