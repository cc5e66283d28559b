/*
 * Holds an immutable protobuf message of three optional strings, an image URL and two text lines
 * on tags 1 to 3, and reads and writes it in the Wire binary format. Builder gathers the values,
 * build() produces the final instance, and newBuilder() copies an instance back for modification;
 * ADAPTER performs sizing, encoding, decoding and redaction. A string absent on the wire stays
 * null, since the declared DEFAULT_ constants are not applied anywhere in this class.
 */
package com.tencent.qqlivekid.protocol.pb.kids_pre_auth;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ActShowInfo extends Message<ActShowInfo, ActShowInfo.Builder> {
  public static final ProtoAdapter<ActShowInfo> ADAPTER = new ProtoAdapter_ActShowInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_IMG_URL = "";

  public static final String DEFAULT_FIRST_LINE = "";

  public static final String DEFAULT_SECOND_LINE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String img_url;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String first_line;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String second_line;

  public ActShowInfo(String img_url, String first_line, String second_line) {
    this(img_url, first_line, second_line, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the bytes of tags this class does not recognise so they survive a round
   * trip; the three-argument form passes an empty ByteString.
   */
  public ActShowInfo(String img_url, String first_line, String second_line, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.img_url = img_url;
    this.first_line = first_line;
    this.second_line = second_line;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.img_url = img_url;
    builder.first_line = first_line;
    builder.second_line = second_line;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ActShowInfo)) return false;
    ActShowInfo o = (ActShowInfo) other;
    // Equality includes the unknown fields as well as the three strings, which are compared
    // null-safely.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(img_url, o.img_url)
        && Internal.equals(first_line, o.first_line)
        && Internal.equals(second_line, o.second_line);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, where 0 marks it as uncomputed, so a genuine hash of
    // 0 is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (img_url != null ? img_url.hashCode() : 0);
      result = result * 37 + (first_line != null ? first_line.hashCode() : 0);
      result = result * 37 + (second_line != null ? second_line.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (img_url != null) builder.append(", img_url=").append(img_url);
    if (first_line != null) builder.append(", first_line=").append(first_line);
    if (second_line != null) builder.append(", second_line=").append(second_line);
    // Every present field contributes a ", " prefix and replacing the first two characters turns
    // it into "ActShowInfo{"; for example, with only first_line set the result is
    // ActShowInfo{first_line=...}.
    return builder.replace(0, 2, "ActShowInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ActShowInfo, Builder> {
    public String img_url;

    public String first_line;

    public String second_line;

    public Builder() {
    }

    public Builder img_url(String img_url) {
      this.img_url = img_url;
      return this;
    }

    public Builder first_line(String first_line) {
      this.first_line = first_line;
      return this;
    }

    public Builder second_line(String second_line) {
      this.second_line = second_line;
      return this;
    }

    @Override
    public ActShowInfo build() {
      // Unknown fields gathered through addUnknownField during decoding are attached to the new
      // instance here.
      return new ActShowInfo(img_url, first_line, second_line, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ActShowInfo extends ProtoAdapter<ActShowInfo> {
    ProtoAdapter_ActShowInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, ActShowInfo.class);
    }

    @Override
    public int encodedSize(ActShowInfo value) {
      // Has to match encode() byte for byte: null strings contribute nothing, and unknown fields
      // count at their raw size.
      return (value.img_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.img_url) : 0)
          + (value.first_line != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.first_line) : 0)
          + (value.second_line != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.second_line) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ActShowInfo value) throws IOException {
      if (value.img_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.img_url);
      if (value.first_line != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.first_line);
      if (value.second_line != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.second_line);
      // Unknown bytes are appended after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ActShowInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the loop so the reader confirms that the whole
      // length-delimited body was consumed.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag occurs more than once, the last value read replaces the earlier ones.
          case 1: builder.img_url(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.first_line(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.second_line(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is decoded with the raw adapter for its wire type and kept as an
            // unknown field rather than rejected.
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
    public ActShowInfo redact(ActShowInfo value) {
      Builder builder = value.newBuilder();
      // Redaction here only discards unknown fields; all three strings are copied unchanged into
      // the result.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
