/*
 * Defines an immutable protobuf message on the Wire runtime with two optional string fields: title
 * at tag 1 and image_url at tag 2. To change a message, call newBuilder, which copies the fields
 * and unknown fields into a mutable Builder; build then creates a new message. The nested adapter
 * decodes by filling a Builder tag by tag. Encode and encodedSize both skip null fields, so the
 * two must stay in step. Tags not listed here are kept as unknown fields and written back after
 * the known ones.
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

public final class Button extends Message<Button, Button.Builder> {
  /**
   * This shared adapter is passed to the base class by every constructor call, so it must be
   * initialised before any instance is built.
   */
  public static final ProtoAdapter<Button> ADAPTER = new ProtoAdapter_Button();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructors nor the Builder apply these defaults, so an absent field stays null
   * rather than becoming an empty string.
   */
  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_IMAGE_URL = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String image_url;

  public Button(String title, String image_url) {
    this(title, image_url, ByteString.EMPTY);
  }

  /**
   * The two-argument form delegates here with empty unknown fields. Values are stored as given,
   * and null marks a field as absent.
   */
  public Button(String title, String image_url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.title = title;
    this.image_url = image_url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    builder.image_url = image_url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Button)) return false;
    Button o = (Button) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(title, o.title)
        && Internal.equals(image_url, o.image_url);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base class field, where zero means not yet computed, so a message
    // whose real hash is zero is recomputed on every call. With image_url null, the result is (u *
    // 37 + t) * 37, where u is the unknown-fields hash and t the title hash.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is appended with a leading ", ", and the helper receives the range 0 to 2
    // together with the type prefix and closing brace.
    if (title != null) builder.append(", title=").append(title);
    if (image_url != null) builder.append(", image_url=").append(image_url);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "Button{", '}');
  }

  public static final class Builder extends Message.Builder<Button, Builder> {
    public String title;

    public String image_url;

    public Builder() {
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder image_url(String image_url) {
      this.image_url = image_url;
      return this;
    }

    @Override
    public Button build() {
      return new Button(title, image_url, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Button extends ProtoAdapter<Button> {
    ProtoAdapter_Button() {
      super(FieldEncoding.LENGTH_DELIMITED, Button.class);
    }

    @Override
    public int encodedSize(Button value) {
      return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
          + (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.image_url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Button value) throws IOException {
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      if (value.image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.image_url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Button decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. If tag 1 or 2 appears twice, the later
      // value overwrites the earlier one in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.image_url(ProtoAdapter.STRING.decode(reader)); break;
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
    public Button redact(Button value) {
      Builder builder = value.newBuilder();
      // Redaction drops only the unknown fields; title and image_url are kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
