/*
 * Carries four optional strings and two optional booleans and encodes them with Wire under tags 1
 * to 6, followed by any unknown bytes it kept. Decoding runs through the Builder, whose public
 * fields and chained setters collect values before build() makes the immutable message;
 * newBuilder() copies them back out for edits. Every field may be null, meaning absent. Encoding,
 * sizing and toString skip null fields, and equals and hashCode compare them null-safely.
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

public final class DetailCommentWrite extends Message<DetailCommentWrite, DetailCommentWrite.Builder> {
  public static final ProtoAdapter<DetailCommentWrite> ADAPTER = new ProtoAdapter_DetailCommentWrite();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are public values for callers; the constructors and decoder here never
   * read them, so a field missing on the wire stays null rather than taking its default.
   */
  public static final String DEFAULT_COMMENT_KEY = "";

  /**
   * Code reading is_writeable or is_hide has to handle null itself, because decoding does not fill
   * these fields from the false defaults.
   */
  public static final Boolean DEFAULT_IS_WRITEABLE = false;

  public static final String DEFAULT_COMMENT_TIPS = "";

  public static final String DEFAULT_FILTER_KEY = "";

  public static final String DEFAULT_TITLE = "";

  public static final Boolean DEFAULT_IS_HIDE = false;

  /**
   * Tag numbers in these annotations must match the tags used in encodedSize, encode and decode
   * below; changing one without the others makes already-encoded bytes decode into the wrong
   * field.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String comment_key;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_writeable;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String comment_tips;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String filter_key;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_hide;

  public DetailCommentWrite(String comment_key, Boolean is_writeable, String comment_tips,
      String filter_key, String title, Boolean is_hide) {
    // Convenience form with no unknown bytes.
    this(comment_key, is_writeable, comment_tips, filter_key, title, is_hide, ByteString.EMPTY);
  }

  public DetailCommentWrite(String comment_key, Boolean is_writeable, String comment_tips,
      String filter_key, String title, Boolean is_hide, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.comment_key = comment_key;
    this.is_writeable = is_writeable;
    this.comment_tips = comment_tips;
    this.filter_key = filter_key;
    this.title = title;
    this.is_hide = is_hide;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.comment_key = comment_key;
    builder.is_writeable = is_writeable;
    builder.comment_tips = comment_tips;
    builder.filter_key = filter_key;
    builder.title = title;
    builder.is_hide = is_hide;
    // Unknown bytes are carried into the builder so that a message rebuilt from it encodes them
    // again.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DetailCommentWrite)) return false;
    DetailCommentWrite o = (DetailCommentWrite) other;
    // Unknown bytes take part in equality, so two messages with the same six values but different
    // unknown tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(comment_key, o.comment_key)
        && Internal.equals(is_writeable, o.is_writeable)
        && Internal.equals(comment_tips, o.comment_tips)
        && Internal.equals(filter_key, o.filter_key)
        && Internal.equals(title, o.title)
        && Internal.equals(is_hide, o.is_hide);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash (0 for null),
      // so field order affects the result; the total is cached in Message's hashCode field, where
      // 0 means not yet computed.
      result = result * 37 + (comment_key != null ? comment_key.hashCode() : 0);
      result = result * 37 + (is_writeable != null ? is_writeable.hashCode() : 0);
      result = result * 37 + (comment_tips != null ? comment_tips.hashCode() : 0);
      result = result * 37 + (filter_key != null ? filter_key.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (is_hide != null ? is_hide.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Null fields are skipped, so a message with only title "A" leaves the builder holding just ",
    // title=A".
    if (comment_key != null) builder.append(", comment_key=").append(comment_key);
    if (is_writeable != null) builder.append(", is_writeable=").append(is_writeable);
    if (comment_tips != null) builder.append(", comment_tips=").append(comment_tips);
    if (filter_key != null) builder.append(", filter_key=").append(filter_key);
    if (title != null) builder.append(", title=").append(title);
    if (is_hide != null) builder.append(", is_hide=").append(is_hide);
    // The 0 and 2 passed here span the leading ", " of the first entry.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DetailCommentWrite{", '}');
  }

  public static final class Builder extends Message.Builder<DetailCommentWrite, Builder> {
    /**
     * Public fields let newBuilder and the adapter set values directly; build() reads them as they
     * stand, without checks, so any may still be null.
     */
    public String comment_key;

    public Boolean is_writeable;

    public String comment_tips;

    public String filter_key;

    public String title;

    public Boolean is_hide;

    public Builder() {
    }

    public Builder comment_key(String comment_key) {
      this.comment_key = comment_key;
      return this;
    }

    public Builder is_writeable(Boolean is_writeable) {
      this.is_writeable = is_writeable;
      return this;
    }

    public Builder comment_tips(String comment_tips) {
      this.comment_tips = comment_tips;
      return this;
    }

    public Builder filter_key(String filter_key) {
      this.filter_key = filter_key;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder is_hide(Boolean is_hide) {
      this.is_hide = is_hide;
      return this;
    }

    @Override
    public DetailCommentWrite build() {
      // super.buildUnknownFields() gathers the raw fields added by decode or addUnknownFields into
      // the bytes the message keeps.
      return new DetailCommentWrite(comment_key, is_writeable, comment_tips, filter_key, title, is_hide, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DetailCommentWrite extends ProtoAdapter<DetailCommentWrite> {
    ProtoAdapter_DetailCommentWrite() {
      super(FieldEncoding.LENGTH_DELIMITED, DetailCommentWrite.class);
    }

    @Override
    public int encodedSize(DetailCommentWrite value) {
      // Worked size: comment_key "abc" costs 1 key byte, 1 length byte and 3 UTF-8 bytes, 5 in
      // all; is_writeable costs 1 key byte plus 1 value byte, 2, and a non-null false still
      // counts; a null field costs nothing.
      return (value.comment_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.comment_key) : 0)
          + (value.is_writeable != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_writeable) : 0)
          + (value.comment_tips != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.comment_tips) : 0)
          + (value.filter_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.filter_key) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.title) : 0)
          + (value.is_hide != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.is_hide) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DetailCommentWrite value) throws IOException {
      // Fields go out in tag order, then the unknown bytes; encodedSize above must count exactly
      // what this writes.
      if (value.comment_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.comment_key);
      if (value.is_writeable != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_writeable);
      if (value.comment_tips != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.comment_tips);
      if (value.filter_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.filter_key);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.title);
      if (value.is_hide != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_hide);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DetailCommentWrite decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1; a tag that repeats overwrites the value read
      // earlier, so the last occurrence is kept.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.comment_key(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.is_writeable(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.comment_tips(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.filter_key(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.is_hide(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Tags 7 and up, or any other unknown tag, are read raw by their wire type and kept on
            // the builder for re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message opened by beginMessage, using its token, once every field is consumed.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DetailCommentWrite redact(DetailCommentWrite value) {
      // All six fields are plain values and are kept as they are; only the unknown bytes are
      // removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
