/*
 * An immutable Wire protobuf message with six optional fields: four strings and two int32 sizes.
 * Callers fill a Builder and call build(), or use a constructor directly. The nested adapter
 * writes each non-null field under its tag 1 to 6, followed by the retained unknown-field bytes.
 * Decoding reads tags into a fresh Builder and keeps any unrecognised tag as an unknown field, so
 * that data survives a decode and re-encode round trip. equals and hashCode take the unknown
 * fields into account, and the hash is cached in the inherited hashCode field after first use.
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

public final class DetailVideoSectionBaseInfo extends Message<DetailVideoSectionBaseInfo, DetailVideoSectionBaseInfo.Builder> {
  /**
   * Decoding and the constructors leave an absent field null rather than filling in this value, so
   * a caller that wants the default must apply it itself.
   */
  public static final String DEFAULT_CID = "";

  public static final Integer DEFAULT_HORIZONTAL_MAX_SHOW_SIZE = 0;

  public static final String DEFAULT_VIDEO_DATA_KEY = "";

  public static final String DEFAULT_VIDEO_SECTION_AD_KEY = "";

  public static final String DEFAULT_VIDEO_SECTION_KEY = "";

  public static final Integer DEFAULT_VERTICAL_MAX_SHOW_SIZE = 0;

  /**
   * A static final field is set when the class initialises, before any constructor can pass it to
   * super.
   */
  public static final ProtoAdapter<DetailVideoSectionBaseInfo> ADAPTER = new ProtoAdapter_DetailVideoSectionBaseInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The tag number, not the field name, identifies the value on the wire, so changing a tag breaks
   * compatibility with bytes already encoded.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String video_section_key;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cid;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer vertical_max_show_size;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer horizontal_max_show_size;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String video_section_ad_key;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String video_data_key;

  public DetailVideoSectionBaseInfo(String video_section_key, String cid,
      Integer vertical_max_show_size, Integer horizontal_max_show_size,
      String video_section_ad_key, String video_data_key) {
    // No unknown fields are retained when built through this constructor.
    this(video_section_key, cid, vertical_max_show_size, horizontal_max_show_size, video_section_ad_key, video_data_key, ByteString.EMPTY);
  }

  public DetailVideoSectionBaseInfo(String video_section_key, String cid,
      Integer vertical_max_show_size, Integer horizontal_max_show_size,
      String video_section_ad_key, String video_data_key, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.video_section_key = video_section_key;
    this.cid = cid;
    this.vertical_max_show_size = vertical_max_show_size;
    this.horizontal_max_show_size = horizontal_max_show_size;
    this.video_section_ad_key = video_section_ad_key;
    this.video_data_key = video_data_key;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.video_section_key = video_section_key;
    builder.cid = cid;
    builder.vertical_max_show_size = vertical_max_show_size;
    builder.horizontal_max_show_size = horizontal_max_show_size;
    builder.video_section_ad_key = video_section_ad_key;
    builder.video_data_key = video_data_key;
    // Copying the unknown fields means a message rebuilt from this builder re-encodes any tags
    // this class does not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DetailVideoSectionBaseInfo)) return false;
    DetailVideoSectionBaseInfo o = (DetailVideoSectionBaseInfo) other;
    // Unknown fields are compared too, so two messages with identical known fields but different
    // unrecognised bytes are not equal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(video_section_key, o.video_section_key)
        && Internal.equals(cid, o.cid)
        && Internal.equals(vertical_max_show_size, o.vertical_max_show_size)
        && Internal.equals(horizontal_max_show_size, o.horizontal_max_show_size)
        && Internal.equals(video_section_ad_key, o.video_section_ad_key)
        && Internal.equals(video_data_key, o.video_data_key);
  }

  @Override
  public int hashCode() {
    // Zero means not yet computed, so a message whose real hash is zero recomputes it on every
    // call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 in int arithmetic, which wraps on overflow: an unknown-field
      // hash of 1 with all fields null gives 1 times 37 to the sixth power, which is 2565726409
      // and wraps to -1729240887.
      result = result * 37 + (video_section_key != null ? video_section_key.hashCode() : 0);
      result = result * 37 + (cid != null ? cid.hashCode() : 0);
      result = result * 37 + (vertical_max_show_size != null ? vertical_max_show_size.hashCode() : 0);
      result = result * 37 + (horizontal_max_show_size != null ? horizontal_max_show_size.hashCode() : 0);
      result = result * 37 + (video_section_ad_key != null ? video_section_ad_key.hashCode() : 0);
      result = result * 37 + (video_data_key != null ? video_data_key.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every present field is appended with a leading ", " and null fields are skipped, so the text
    // lists only fields that were set.
    if (video_section_key != null) builder.append(", video_section_key=").append(video_section_key);
    if (cid != null) builder.append(", cid=").append(cid);
    if (vertical_max_show_size != null) builder.append(", vertical_max_show_size=").append(vertical_max_show_size);
    if (horizontal_max_show_size != null) builder.append(", horizontal_max_show_size=").append(horizontal_max_show_size);
    if (video_section_ad_key != null) builder.append(", video_section_ad_key=").append(video_section_ad_key);
    if (video_data_key != null) builder.append(", video_data_key=").append(video_data_key);
    // The range 0 to 2 covers the two-character ", " that begins the first appended entry.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DetailVideoSectionBaseInfo{", '}');
  }

  /**
   * The setters do no validation and each returns the builder for chaining; any field may stay
   * null.
   */
  public static final class Builder extends Message.Builder<DetailVideoSectionBaseInfo, Builder> {
    public String video_section_key;

    public String cid;

    public Integer vertical_max_show_size;

    public Integer horizontal_max_show_size;

    public String video_section_ad_key;

    public String video_data_key;

    public Builder() {
    }

    public Builder video_section_key(String video_section_key) {
      this.video_section_key = video_section_key;
      return this;
    }

    public Builder cid(String cid) {
      this.cid = cid;
      return this;
    }

    public Builder vertical_max_show_size(Integer vertical_max_show_size) {
      this.vertical_max_show_size = vertical_max_show_size;
      return this;
    }

    public Builder horizontal_max_show_size(Integer horizontal_max_show_size) {
      this.horizontal_max_show_size = horizontal_max_show_size;
      return this;
    }

    public Builder video_section_ad_key(String video_section_ad_key) {
      this.video_section_ad_key = video_section_ad_key;
      return this;
    }

    public Builder video_data_key(String video_data_key) {
      this.video_data_key = video_data_key;
      return this;
    }

    @Override
    public DetailVideoSectionBaseInfo build() {
      // buildUnknownFields gathers whatever was added through addUnknownField or addUnknownFields,
      // including the fields copied by newBuilder.
      return new DetailVideoSectionBaseInfo(video_section_key, cid, vertical_max_show_size, horizontal_max_show_size, video_section_ad_key, video_data_key, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DetailVideoSectionBaseInfo extends ProtoAdapter<DetailVideoSectionBaseInfo> {
    ProtoAdapter_DetailVideoSectionBaseInfo() {
      // LENGTH_DELIMITED makes this message length-prefixed when it is nested in another message.
      super(FieldEncoding.LENGTH_DELIMITED, DetailVideoSectionBaseInfo.class);
    }

    @Override
    public int encodedSize(DetailVideoSectionBaseInfo value) {
      // The result must equal the number of bytes encode writes, because the writer relies on it
      // for length prefixes; a null field adds zero bytes.
      return (value.video_section_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.video_section_key) : 0)
          + (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.cid) : 0)
          + (value.vertical_max_show_size != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.vertical_max_show_size) : 0)
          + (value.horizontal_max_show_size != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.horizontal_max_show_size) : 0)
          + (value.video_section_ad_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.video_section_ad_key) : 0)
          + (value.video_data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.video_data_key) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DetailVideoSectionBaseInfo value) throws IOException {
      // Fields are written in tag order, with the raw unknown-field bytes appended last,
      // unchanged.
      if (value.video_section_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.video_section_key);
      if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cid);
      if (value.vertical_max_show_size != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.vertical_max_show_size);
      if (value.horizontal_max_show_size != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.horizontal_max_show_size);
      if (value.video_section_ad_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.video_section_ad_key);
      if (value.video_data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.video_data_key);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DetailVideoSectionBaseInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token returned here must be handed back to endMessage so the reader can check that it
      // stopped at this message's boundary.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message; if a tag repeats, the later value overwrites
      // the earlier one through the setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.video_section_key(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.vertical_max_show_size(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.horizontal_max_show_size(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.video_section_ad_key(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.video_data_key(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // The wire encoding is kept alongside the raw value so that encode can later write the
            // unknown field back in the same form.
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
    public DetailVideoSectionBaseInfo redact(DetailVideoSectionBaseInfo value) {
      // Only the unknown fields are dropped here; the six known values are carried over unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
