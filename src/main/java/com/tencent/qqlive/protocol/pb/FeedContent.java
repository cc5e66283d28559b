/*
 * Describes the body of a feed as an immutable protobuf message made of an optional title message,
 * an enum naming the kind of content, and the content itself as a generic Any. Builder collects
 * the three values and build() freezes them with any unknown fields. The nested adapter encodes
 * and decodes them, with FeedContentType keeping its own enum adapter and number mapping. A
 * content-type number this build does not know is kept as a raw unknown field instead of failing
 * the decode.
 */
package com.tencent.qqlive.protocol.pb;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class FeedContent extends Message<FeedContent, FeedContent.Builder> {
  public static final ProtoAdapter<FeedContent> ADAPTER = new ProtoAdapter_FeedContent();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by decode: a message without tag 2 yields a null content_type, so callers treat
   * null and this value the same way themselves if they want to.
   */
  public static final FeedContentType DEFAULT_CONTENT_TYPE = FeedContentType.FEED_CONTENT_TYPE_DEFAULT;

  /**
   * Feed标题内容
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.Title#ADAPTER"
  )
  public final Title title;

  /**
   * Feed内容类型
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.FeedContent$FeedContentType#ADAPTER"
  )
  public final FeedContentType content_type;

  /**
   * Feed具体内容
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER"
  )
  public final Any data;

  /**
   * Builds an instance with no unknown fields.
   */
  public FeedContent(Title title, FeedContentType content_type, Any data) {
    this(title, content_type, data, ByteString.EMPTY);
  }

  public FeedContent(Title title, FeedContentType content_type, Any data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.title = title;
    this.content_type = content_type;
    this.data = data;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    builder.content_type = content_type;
    builder.data = data;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FeedContent)) return false;
    FeedContent o = (FeedContent) other;
    // Compares the enum by identity through Internal.equals, and the Any payload through its own
    // equals, together with the unknown bytes.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && Internal.equals(content_type, o.content_type)
        && Internal.equals(data, o.data);
  }

  @Override
  public int hashCode() {
    // 0 marks an uncomputed cache; since the fields are final, the value stored on the first call
    // stays correct.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (content_type != null ? content_type.hashCode() : 0);
      result = result * 37 + (data != null ? data.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (title != null) builder.append(", title=").append(title);
    if (content_type != null) builder.append(", content_type=").append(content_type);
    if (data != null) builder.append(", data=").append(data);
    // The first field appended contributes the leading ", " that the range 0 to 2 addresses.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FeedContent{", '}');
  }

  /**
   * Each constant carries the number sent on the wire, and fromValue() must list every constant
   * with the same number, or values of a new constant would be treated as unknown when decoded.
   */
  public enum FeedContentType implements WireEnum {
    /**
     * 默认内容
     */
    FEED_CONTENT_TYPE_DEFAULT(0),

    /**
     * Feed内容为单张图
     */
    FEED_CONTENT_TYPE_IMAGE(1),

    /**
     * Feed内容为单个视频
     */
    FEED_CONTENT_TYPE_VIDEO(2),

    /**
     * Feed内容为图文
     */
    FEED_CONTENT_TYPE_IMAGE_TEXT(3),

    /**
     * Feed内容为投票PK
     */
    FEED_CONTENT_TYPE_VOTE_PK(4),

    /**
     * Feed类型：语音
     */
    FEED_CONTENT_TYPE_VOICE(5);

    /**
     * Built from this enum class. A wire number with no matching constant makes decode throw
     * EnumConstantNotFoundException, which the message adapter catches.
     */
    public static final ProtoAdapter<FeedContentType> ADAPTER = ProtoAdapter.newEnumAdapter(FeedContentType.class);

    private final int value;

    FeedContentType(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static FeedContentType fromValue(int value) {
      // For example, 3 returns FEED_CONTENT_TYPE_IMAGE_TEXT, while 6 or -1 return null because no
      // constant uses them.
      switch (value) {
        case 0: return FEED_CONTENT_TYPE_DEFAULT;
        case 1: return FEED_CONTENT_TYPE_IMAGE;
        case 2: return FEED_CONTENT_TYPE_VIDEO;
        case 3: return FEED_CONTENT_TYPE_IMAGE_TEXT;
        case 4: return FEED_CONTENT_TYPE_VOTE_PK;
        case 5: return FEED_CONTENT_TYPE_VOICE;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  public static final class Builder extends Message.Builder<FeedContent, Builder> {
    public Title title;

    public FeedContentType content_type;

    public Any data;

    public Builder() {
    }

    /**
     * Feed标题内容
     */
    public Builder title(Title title) {
      this.title = title;
      return this;
    }

    /**
     * Feed内容类型
     */
    public Builder content_type(FeedContentType content_type) {
      this.content_type = content_type;
      return this;
    }

    /**
     * Feed具体内容
     */
    public Builder data(Any data) {
      this.data = data;
      return this;
    }

    @Override
    public FeedContent build() {
      // Unknown fields include any content-type number that decode could not map, so they travel
      // on into the built message.
      return new FeedContent(title, content_type, data, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FeedContent extends ProtoAdapter<FeedContent> {
    ProtoAdapter_FeedContent() {
      super(FieldEncoding.LENGTH_DELIMITED, FeedContent.class);
    }

    @Override
    public int encodedSize(FeedContent value) {
      // Must equal what encode() writes, since a parent writes this sum as the length prefix. For
      // example, content_type FEED_CONTENT_TYPE_VOICE costs 1 tag byte (field 2, varint) plus 1
      // byte for the value 5, 2 bytes in all.
      return (value.title != null ? Title.ADAPTER.encodedSizeWithTag(1, value.title) : 0)
          + (value.content_type != null ? FeedContentType.ADAPTER.encodedSizeWithTag(2, value.content_type) : 0)
          + (value.data != null ? Any.ADAPTER.encodedSizeWithTag(3, value.data) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FeedContent value) throws IOException {
      if (value.title != null) Title.ADAPTER.encodeWithTag(writer, 1, value.title);
      if (value.content_type != null) FeedContentType.ADAPTER.encodeWithTag(writer, 2, value.content_type);
      if (value.data != null) Any.ADAPTER.encodeWithTag(writer, 3, value.data);
      // Unknown bytes follow the known tags, which also puts back any unmapped content-type
      // number, now after tag 3 rather than in its first position.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FeedContent decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Runs until nextTag() returns -1 at the end of this message; a repeated tag overwrites the
      // earlier value through the builder setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.title(Title.ADAPTER.decode(reader)); break;
          case 2: {
            try {
              builder.content_type(FeedContentType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // For example, a payload carrying content type 9 leaves content_type null and stores
              // 9 as a varint under tag 2. The int is widened to long because varint unknown
              // fields are held as Long.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // The Any is decoded as its own message; nothing here checks that its payload matches
          // content_type.
          case 3: builder.data(Any.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Reading the unknown field through the adapter for its wire type consumes exactly its
            // bytes, keeping the loop aligned on the next tag.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message started by beginMessage(); the token ties this call to that start.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public FeedContent redact(FeedContent value) {
      Builder builder = value.newBuilder();
      if (builder.title != null) builder.title = Title.ADAPTER.redact(builder.title);
      // title and data are redacted through their own adapters, content_type is copied as is, and
      // clearing unknown fields also discards any unmapped content-type number kept during decode.
      if (builder.data != null) builder.data = Any.ADAPTER.redact(builder.data);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
