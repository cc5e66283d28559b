/*
 * Holds a group card as an immutable protobuf message with three optional fields: a nested
 * base-info message under tag 1 and two strings under tags 2 and 3. The nested adapter reads tags
 * into a Builder, and build() creates the message. encodedSize and encode skip null fields in the
 * same way, so their counts agree. Unrecognised tags are kept in unknownFields and written back
 * after the known fields.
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

public final class DokiGroupCardInfo extends Message<DokiGroupCardInfo, DokiGroupCardInfo.Builder> {
  public static final ProtoAdapter<DokiGroupCardInfo> ADAPTER = new ProtoAdapter_DokiGroupCardInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_SUB_TITLE = "";

  /**
   * Nested card details, absent when null; redaction passes this field through its own adapter.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.DokiCardBaseInfo#ADAPTER"
  )
  public final DokiCardBaseInfo card_info;

  /**
   * Main title under tag 2; null means the tag was not present.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  /**
   * Subtitle under tag 3, handled the same way as the title.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sub_title;

  public DokiGroupCardInfo(DokiCardBaseInfo card_info, String title, String sub_title) {
    this(card_info, title, sub_title, ByteString.EMPTY);
  }

  /**
   * Unknown fields from decoding are handed to Message, which keeps them for equals, hashCode and
   * re-encoding.
   */
  public DokiGroupCardInfo(DokiCardBaseInfo card_info, String title, String sub_title,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.card_info = card_info;
    this.title = title;
    this.sub_title = sub_title;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.card_info = card_info;
    builder.title = title;
    builder.sub_title = sub_title;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DokiGroupCardInfo)) return false;
    DokiGroupCardInfo o = (DokiGroupCardInfo) other;
    // Unknown fields take part in equality, so copies that differ only in unrecognised tags are
    // not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(card_info, o.card_info)
        && Internal.equals(title, o.title)
        && Internal.equals(sub_title, o.sub_title);
  }

  @Override
  public int hashCode() {
    // Cached in Message's hashCode field, with 0 meaning not yet computed. Each field is added
    // after multiplying the running total by 37, and a null field adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (card_info != null ? card_info.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Null fields are left out. Each present field begins with ", " before the helper adds the
    // class prefix and the closing brace.
    StringBuilder builder = new StringBuilder();
    if (card_info != null) builder.append(", card_info=").append(card_info);
    if (title != null) builder.append(", title=").append(title);
    if (sub_title != null) builder.append(", sub_title=").append(sub_title);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DokiGroupCardInfo{", '}');
  }

  private static final class ProtoAdapter_DokiGroupCardInfo extends ProtoAdapter<DokiGroupCardInfo> {
    ProtoAdapter_DokiGroupCardInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, DokiGroupCardInfo.class);
    }

    @Override
    public int encodedSize(DokiGroupCardInfo value) {
      return (value.card_info != null ? DokiCardBaseInfo.ADAPTER.encodedSizeWithTag(1, value.card_info) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
          + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.sub_title) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DokiGroupCardInfo value) throws IOException {
      if (value.card_info != null) DokiCardBaseInfo.ADAPTER.encodeWithTag(writer, 1, value.card_info);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      if (value.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sub_title);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DokiGroupCardInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1 at the end of this message. A repeated tag overwrites the
      // earlier value, and any other tag is stored as an unknown field in its own wire encoding.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.card_info(DokiCardBaseInfo.ADAPTER.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must get the token from beginMessage so that the reader returns to the enclosing message's
      // limit.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DokiGroupCardInfo redact(DokiGroupCardInfo value) {
      // Redacts a copy: card_info is redacted by its own adapter, unknown fields are dropped, and
      // the two strings are kept.
      Builder builder = value.newBuilder();
      if (builder.card_info != null) builder.card_info = DokiCardBaseInfo.ADAPTER.redact(builder.card_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<DokiGroupCardInfo, Builder> {
    public DokiCardBaseInfo card_info;

    public String title;

    public String sub_title;

    /**
     * There is no list to set up, so every field starts null.
     */
    public Builder() {
    }

    public Builder card_info(DokiCardBaseInfo card_info) {
      this.card_info = card_info;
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
    public DokiGroupCardInfo build() {
      // Combines the fields that were set with the unknown fields gathered by addUnknownField into
      // a new immutable message.
      return new DokiGroupCardInfo(card_info, title, sub_title, super.buildUnknownFields());
    }
  }
}
