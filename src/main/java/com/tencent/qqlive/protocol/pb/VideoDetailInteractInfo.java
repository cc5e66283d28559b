/*
 * Holds the interactive-playback settings of a video detail page as an immutable Wire protobuf
 * message with six optional fields, and converts it to and from its wire form. Values are
 * collected in the nested Builder, which callers and the decoder both fill, and build() stores an
 * unmodifiable copy of the repeated key list; newBuilder() goes the other way for edits. The
 * private adapter sizes, encodes and decodes the fields by tag and keeps unrecognized tags as
 * unknown bytes, so they survive a decode-then-encode round trip. redact() rebuilds a copy with
 * nested messages redacted and unknown fields dropped.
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
import java.util.List;

import okio.ByteString;

public final class VideoDetailInteractInfo extends Message<VideoDetailInteractInfo, VideoDetailInteractInfo.Builder> {
  /**
   * Every constructor passes this adapter to the superclass. Static fields initialize in
   * declaration order, so it is set before any instance can be built.
   */
  public static final ProtoAdapter<VideoDetailInteractInfo> ADAPTER = new ProtoAdapter_VideoDetailInteractInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_INTERACT_H5_URL = "";

  public static final Integer DEFAULT_INTERACT_TYPE = 0;

  public static final Boolean DEFAULT_HIDE_STORY_LINE = false;

  /**
   * h5链接
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String interact_h5_url;

  /**
   * 互动样式
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer interact_type;

  /**
   * This is a nested message encoded as a length-delimited field under tag 3 by its own adapter,
   * and redact() replaces it with that adapter's redacted copy.
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER"
  )
  public final Poster interact_poster;

  /**
   * This is a nested message under tag 4, handled the same way as interact_poster for encoding and
   * redaction.
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
  )
  public final Operation operation;

  /**
   * 互动时跳转数据的key
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> jump_mask_data_key;

  /**
   * 是否隐藏剧情路线
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean hide_story_line;

  /**
   * This constructor is for callers with no unknown fields and delegates with ByteString.EMPTY.
   */
  public VideoDetailInteractInfo(String interact_h5_url, Integer interact_type,
      Poster interact_poster, Operation operation, List<String> jump_mask_data_key,
      Boolean hide_story_line) {
    this(interact_h5_url, interact_type, interact_poster, operation, jump_mask_data_key, hide_story_line, ByteString.EMPTY);
  }

  public VideoDetailInteractInfo(String interact_h5_url, Integer interact_type,
      Poster interact_poster, Operation operation, List<String> jump_mask_data_key,
      Boolean hide_story_line, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.interact_h5_url = interact_h5_url;
    this.interact_type = interact_type;
    this.interact_poster = interact_poster;
    this.operation = operation;
    // The list is copied into an unmodifiable one, so later edits to the caller's or builder's
    // list cannot change this message. equals, hashCode and toString call methods on it without a
    // null check.
    this.jump_mask_data_key = Internal.immutableCopyOf("jump_mask_data_key", jump_mask_data_key);
    this.hide_story_line = hide_story_line;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.interact_h5_url = interact_h5_url;
    builder.interact_type = interact_type;
    builder.interact_poster = interact_poster;
    builder.operation = operation;
    // The builder gets a mutable copy, so adding keys through it leaves this message untouched.
    // Unknown fields are carried over so a rebuilt message re-encodes them.
    builder.jump_mask_data_key = Internal.copyOf("jump_mask_data_key", jump_mask_data_key);
    builder.hide_story_line = hide_story_line;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoDetailInteractInfo)) return false;
    VideoDetailInteractInfo o = (VideoDetailInteractInfo) other;
    // Unknown fields take part in equality, so two messages with identical known fields but
    // different unrecognized decoded tags are not equal. The list is compared directly because the
    // constructor always stores a copy.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(interact_h5_url, o.interact_h5_url)
        && Internal.equals(interact_type, o.interact_type)
        && Internal.equals(interact_poster, o.interact_poster)
        && Internal.equals(operation, o.operation)
        && jump_mask_data_key.equals(o.jump_mask_data_key)
        && Internal.equals(hide_story_line, o.hide_story_line);
  }

  @Override
  public int hashCode() {
    // hashCode is the superclass's cache field, and 0 means not yet computed. The value is worked
    // out once and reused, except that a real hash of 0 is recomputed on every call; the fields
    // are final, so the cached value stays valid.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (interact_h5_url != null ? interact_h5_url.hashCode() : 0);
      result = result * 37 + (interact_type != null ? interact_type.hashCode() : 0);
      result = result * 37 + (interact_poster != null ? interact_poster.hashCode() : 0);
      result = result * 37 + (operation != null ? operation.hashCode() : 0);
      // The list is folded in through LogStringUtil with the running value already multiplied by
      // 37 and 37 as the factor. The last field is then added without a further multiplication.
      result = LogStringUtil.hashListScaled(jump_mask_data_key, result * 37, 37);
      result = result + (hide_story_line != null ? hide_story_line.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Only present fields are printed, each with a leading ", ". An empty list counts as absent.
    StringBuilder builder = new StringBuilder();
    if (interact_h5_url != null) builder.append(", interact_h5_url=").append(interact_h5_url);
    if (interact_type != null) builder.append(", interact_type=").append(interact_type);
    if (interact_poster != null) builder.append(", interact_poster=").append(interact_poster);
    if (operation != null) builder.append(", operation=").append(operation);
    if (!jump_mask_data_key.isEmpty()) builder.append(", jump_mask_data_key=").append(jump_mask_data_key);
    if (hide_story_line != null) builder.append(", hide_story_line=").append(hide_story_line);
    // Offsets 0 and 2 span the separator of the first printed field and are passed with the class
    // label and closing brace. With no fields set, the builder is empty when handed over.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VideoDetailInteractInfo{", '}');
  }

  public static final class Builder extends Message.Builder<VideoDetailInteractInfo, Builder> {
    public String interact_h5_url;

    public Integer interact_type;

    public Poster interact_poster;

    public Operation operation;

    public List<String> jump_mask_data_key;

    public Boolean hide_story_line;

    /**
     * The builder starts with an empty mutable list so decode() can add elements one tag at a time
     * without a null check.
     */
    public Builder() {
      jump_mask_data_key = Internal.newMutableList();
    }

    /**
     * h5链接
     */
    public Builder interact_h5_url(String interact_h5_url) {
      this.interact_h5_url = interact_h5_url;
      return this;
    }

    /**
     * 互动样式
     */
    public Builder interact_type(Integer interact_type) {
      this.interact_type = interact_type;
      return this;
    }

    public Builder interact_poster(Poster interact_poster) {
      this.interact_poster = interact_poster;
      return this;
    }

    public Builder operation(Operation operation) {
      this.operation = operation;
      return this;
    }

    /**
     * 互动时跳转数据的key
     */
    public Builder jump_mask_data_key(List<String> jump_mask_data_key) {
      // Lists with null elements are rejected. Otherwise the list is kept by reference, not
      // copied, until build() makes the unmodifiable copy.
      Internal.checkElementsNotNull(jump_mask_data_key);
      this.jump_mask_data_key = jump_mask_data_key;
      return this;
    }

    /**
     * 是否隐藏剧情路线
     */
    public Builder hide_story_line(Boolean hide_story_line) {
      this.hide_story_line = hide_story_line;
      return this;
    }

    @Override
    public VideoDetailInteractInfo build() {
      // Each call builds a new message from the current values, so one builder can produce several
      // messages. The unknown fields gathered by decode() or newBuilder() are attached.
      return new VideoDetailInteractInfo(interact_h5_url, interact_type, interact_poster, operation, jump_mask_data_key, hide_story_line, super.buildUnknownFields());
    }
  }

  /**
   * The adapter declares LENGTH_DELIMITED because this message is embedded in a parent as a
   * length-prefixed field.
   */
  private static final class ProtoAdapter_VideoDetailInteractInfo extends ProtoAdapter<VideoDetailInteractInfo> {
    ProtoAdapter_VideoDetailInteractInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, VideoDetailInteractInfo.class);
    }

    @Override
    public int encodedSize(VideoDetailInteractInfo value) {
      // This must mirror encode(): the same tags, the same null checks, plus the raw unknown
      // bytes. A mismatch would give a parent a wrong length prefix. The repeated field needs no
      // null check, since an empty list adds 0 bytes.
      return (value.interact_h5_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.interact_h5_url) : 0)
          + (value.interact_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.interact_type) : 0)
          + (value.interact_poster != null ? Poster.ADAPTER.encodedSizeWithTag(3, value.interact_poster) : 0)
          + (value.operation != null ? Operation.ADAPTER.encodedSizeWithTag(4, value.operation) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.jump_mask_data_key)
          + (value.hide_story_line != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.hide_story_line) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoDetailInteractInfo value) throws IOException {
      if (value.interact_h5_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.interact_h5_url);
      if (value.interact_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.interact_type);
      if (value.interact_poster != null) Poster.ADAPTER.encodeWithTag(writer, 3, value.interact_poster);
      if (value.operation != null) Operation.ADAPTER.encodeWithTag(writer, 4, value.operation);
      // One tag-5 entry is written per element, and an empty list writes nothing.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.jump_mask_data_key);
      if (value.hide_story_line != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.hide_story_line);
      // Unknown fields are appended after the known ones in their original encoded form.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoDetailInteractInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage, which closes this message's
      // span in the reader.
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message. Tags may arrive in any order, and a
      // scalar tag seen twice keeps the last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.interact_h5_url(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.interact_type(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.interact_poster(Poster.ADAPTER.decode(reader)); break;
          case 4: builder.operation(Operation.ADAPTER.decode(reader)); break;
          // Each tag-5 occurrence appends one string, so three keys arrive as three tag-5 entries
          // and are rebuilt in that order.
          case 5: builder.jump_mask_data_key.add(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.hide_story_line(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Tags not handled above, such as 7, are read with the raw adapter for their wire type
            // and stored on the builder, so encode() writes them back.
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
    public VideoDetailInteractInfo redact(VideoDetailInteractInfo value) {
      // Redaction starts from a copy of the message. The string, integer, boolean and list fields
      // are kept as they are, and only the two nested messages go through their own adapters'
      // redact.
      Builder builder = value.newBuilder();
      if (builder.interact_poster != null) builder.interact_poster = Poster.ADAPTER.redact(builder.interact_poster);
      if (builder.operation != null) builder.operation = Operation.ADAPTER.redact(builder.operation);
      // The redacted copy carries no unknown fields, so it encodes only the known tags.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
