/*
 * Holds the activity_name string under tag 1 as an immutable protobuf message built on Wire,
 * nested under tag 2 of PublishActivityInfo. Its adapter skips a null name when sizing and
 * writing, and puts unknown tags back after the known field. decode fills a Builder until the
 * message's bytes run out, and build copies the builder's values into a new message. redact keeps
 * the name and removes only unknown bytes.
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
 * 活动展示数据
 */
public final class PublishActivityUiInfo extends Message<PublishActivityUiInfo, PublishActivityUiInfo.Builder> {
  /**
   * Codec instance used by the base Message and named in PublishActivityInfo's tag 2 annotation.
   */
  public static final ProtoAdapter<PublishActivityUiInfo> ADAPTER = new ProtoAdapter_PublishActivityUiInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ACTIVITY_NAME = "";

  /**
   * 活动名称
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String activity_name;

  public PublishActivityUiInfo(String activity_name) {
    // Empty unknown fields; a message built this way encodes to just the name, if present.
    this(activity_name, ByteString.EMPTY);
  }

  public PublishActivityUiInfo(String activity_name, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.activity_name = activity_name;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.activity_name = activity_name;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PublishActivityUiInfo)) return false;
    PublishActivityUiInfo o = (PublishActivityUiInfo) other;
    // The raw unknown bytes have to match as well as activity_name.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(activity_name, o.activity_name);
  }

  @Override
  public int hashCode() {
    // Lazily cached in the inherited hashCode field; a real hash of 0 can't be told apart from
    // "not computed" and is worked out again each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (activity_name != null ? activity_name.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // A null name adds nothing, so only present fields show up in the text passed to
    // LogStringUtil.
    if (activity_name != null) builder.append(", activity_name=").append(activity_name);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PublishActivityUiInfo{", '}');
  }

  public static final class Builder extends Message.Builder<PublishActivityUiInfo, Builder> {
    public String activity_name;

    public Builder() {
    }

    /**
     * 活动名称
     */
    public Builder activity_name(String activity_name) {
      this.activity_name = activity_name;
      return this;
    }

    @Override
    public PublishActivityUiInfo build() {
      return new PublishActivityUiInfo(activity_name, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PublishActivityUiInfo extends ProtoAdapter<PublishActivityUiInfo> {
    ProtoAdapter_PublishActivityUiInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, PublishActivityUiInfo.class);
    }

    @Override
    public int encodedSize(PublishActivityUiInfo value) {
      // Must agree with encode byte for byte: a 3-byte UTF-8 name gives 1 key + 1 length + 3 = 5,
      // and names of 128 bytes or more need a two-byte length.
      return (value.activity_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.activity_name) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PublishActivityUiInfo value) throws IOException {
      if (value.activity_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.activity_name);
      // Leftover tags from decode are written after tag 1, which keeps data this class has no
      // field for.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PublishActivityUiInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // nextTag returns -1 at the end of this message's bytes; the token ties beginMessage to the
      // endMessage below.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 shows up twice, the later string replaces the earlier one.
          case 1: builder.activity_name(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Other tags are read with the adapter that matches their wire encoding so the reader
            // moves past them and their values are kept.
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
    public PublishActivityUiInfo redact(PublishActivityUiInfo value) {
      Builder builder = value.newBuilder();
      // activity_name has no redaction mark and stays; only unknown fields are cleared.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
