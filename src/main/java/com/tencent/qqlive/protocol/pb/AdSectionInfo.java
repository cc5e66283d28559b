/*
 * Holds three optional fields (a content count, a maximum output size and a layout type) as an
 * immutable protobuf message, and converts it to and from the wire format through the nested
 * adapter. Instances come from the constructors, from a Builder, or from decode, which reads tags
 * into a Builder and then calls build. A field left null is skipped when encoding and is not
 * replaced by its DEFAULT constant, so readers must handle null. Tags the adapter does not
 * recognise are kept as unknown fields, take part in equals and hashCode, and are written back out
 * unchanged.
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

public final class AdSectionInfo extends Message<AdSectionInfo, AdSectionInfo.Builder> {
  /**
   * One shared adapter instance; the constructor hands it to the base Message, which uses it for
   * serialization.
   */
  public static final ProtoAdapter<AdSectionInfo> ADAPTER = new ProtoAdapter_AdSectionInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and decode never substitute these DEFAULT values, so an absent content_count,
   * max_out_size or ad_section_layout_type stays null.
   */
  public static final Integer DEFAULT_CONTENT_COUNT = Integer.valueOf(0);

  public static final Integer DEFAULT_MAX_OUT_SIZE = Integer.valueOf(0);

  public static final AdSectionLayoutType DEFAULT_AD_SECTION_LAYOUT_TYPE = AdSectionLayoutType.AD_SECTION_LAYOUT_TYPE_VERTICAL;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer content_count;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer max_out_size;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.AdSectionLayoutType#ADAPTER"
  )
  public final AdSectionLayoutType ad_section_layout_type;

  public AdSectionInfo(Integer content_count, Integer max_out_size,
      AdSectionLayoutType ad_section_layout_type) {
    // Starts with no unknown fields, so the message encodes to only the non-null known fields.
    this(content_count, max_out_size, ad_section_layout_type, ByteString.EMPTY);
  }

  public AdSectionInfo(Integer content_count, Integer max_out_size,
      AdSectionLayoutType ad_section_layout_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.content_count = content_count;
    this.max_out_size = max_out_size;
    this.ad_section_layout_type = ad_section_layout_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.content_count = content_count;
    builder.max_out_size = max_out_size;
    builder.ad_section_layout_type = ad_section_layout_type;
    // Copies the unknown fields as well, so build on this builder keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdSectionInfo)) return false;
    AdSectionInfo o = (AdSectionInfo) other;
    // Unknown fields are compared first, so two messages with identical known fields but different
    // unknown bytes are not equal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(content_count, o.content_count)
        && Internal.equals(max_out_size, o.max_out_size)
        && Internal.equals(ad_section_layout_type, o.ad_section_layout_type);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The result is cached in the inherited hashCode field, which works because every field is
    // final; a hash that comes out as 0 is not remembered and is recomputed on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the field hash, with null counting as 0: with
      // unknown-fields hash h, content_count 2 and the other two fields null, the result is
      // ((h*37+2)*37+0)*37+0 = 1369h + 2738.
      result = result * 37 + (content_count != null ? content_count.hashCode() : 0);
      result = result * 37 + (max_out_size != null ? max_out_size.hashCode() : 0);
      result = result * 37 + (ad_section_layout_type != null ? ad_section_layout_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is appended with a leading ", "; the builder, the range 0 to 2, the
    // class-name prefix and the closing brace are then passed to LogStringUtil to form the final
    // text.
    if (content_count != null) builder.append(", content_count=").append(content_count);
    if (max_out_size != null) builder.append(", max_out_size=").append(max_out_size);
    if (ad_section_layout_type != null) builder.append(", ad_section_layout_type=").append(ad_section_layout_type);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdSectionInfo{", '}');
  }

  public static final class Builder extends Message.Builder<AdSectionInfo, Builder> {
    public Integer content_count;

    public Integer max_out_size;

    public AdSectionLayoutType ad_section_layout_type;

    public Builder() {
    }

    public Builder content_count(Integer content_count) {
      this.content_count = content_count;
      return this;
    }

    public Builder max_out_size(Integer max_out_size) {
      this.max_out_size = max_out_size;
      return this;
    }

    public Builder ad_section_layout_type(AdSectionLayoutType ad_section_layout_type) {
      this.ad_section_layout_type = ad_section_layout_type;
      return this;
    }

    @Override
    public AdSectionInfo build() {
      // Unknown fields collected on this builder through addUnknownField are attached to the new
      // message.
      return new AdSectionInfo(content_count, max_out_size, ad_section_layout_type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AdSectionInfo extends ProtoAdapter<AdSectionInfo> {
    ProtoAdapter_AdSectionInfo() {
      // LENGTH_DELIMITED means that, when nested in another message, this one is written as a
      // length prefix followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, AdSectionInfo.class);
    }

    @Override
    public int encodedSize(AdSectionInfo value) {
      // Must agree byte for byte with encode; null fields add nothing, and content_count 5, for
      // example, costs 1 tag byte plus 1 varint byte = 2 bytes.
      return (value.content_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.content_count) : 0)
          + (value.max_out_size != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.max_out_size) : 0)
          + (value.ad_section_layout_type != null ? AdSectionLayoutType.ADAPTER.encodedSizeWithTag(3, value.ad_section_layout_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AdSectionInfo value) throws IOException {
      if (value.content_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.content_count);
      if (value.max_out_size != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.max_out_size);
      if (value.ad_section_layout_type != null) AdSectionLayoutType.ADAPTER.encodeWithTag(writer, 3, value.ad_section_layout_type);
      // Unknown fields go last, written raw exactly as they were read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdSectionInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage to close this message's bounds in
      // the stream.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a tag that appears twice simply overwrites
      // the earlier value in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.content_count(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.max_out_size(ProtoAdapter.INT32.decode(reader)); break;
          case 3: {
            // An enum number with no matching AdSectionLayoutType constant is not dropped; it is
            // kept as a VARINT unknown field under tag 3, so it is written back on re-encode.
            try {
              builder.ad_section_layout_type(AdSectionLayoutType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read with the raw adapter for its peeked wire encoding and stored
            // unchanged as an unknown field.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public AdSectionInfo redact(AdSectionInfo value) {
      Builder builder = value.newBuilder();
      // Redaction only drops unknown fields; all three known fields are kept as they are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
