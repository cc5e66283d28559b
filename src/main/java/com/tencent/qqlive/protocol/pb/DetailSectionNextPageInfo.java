/*
 * Carries the data for requesting a section's next page as a Wire protobuf message: a flag, a
 * string-to-string context map, a data type string and a fetch-type enum. The constructor freezes
 * the map into an immutable copy, while the Builder holds a mutable map that decode fills one
 * entry at a time. The nested adapter writes each set field under tags 1 to 4, then the raw
 * unknown bytes. On decode, enum numbers that DetailSectionNextPageFetchType does not define are
 * kept as unknown varints instead of failing. Redaction only drops unknown fields.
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
import java.util.Map;

import okio.ByteString;

public final class DetailSectionNextPageInfo extends Message<DetailSectionNextPageInfo, DetailSectionNextPageInfo.Builder> {
  public static final ProtoAdapter<DetailSectionNextPageInfo> ADAPTER = new ProtoAdapter_DetailSectionNextPageInfo();

  public static final Boolean DEFAULT_IS_ALL_DATA = false;

  public static final String DEFAULT_DATA_TYPE = "";

  public static final DetailSectionNextPageFetchType DEFAULT_FETCH_TYPE = DetailSectionNextPageFetchType.DETAIL_SECTION_NEXT_PAGE_FETCH_TYPE_UNSPECIFIED;

  private static final long serialVersionUID = 0L;

  /**
   * 后续是否全量
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_all_data;

  /**
   * Each entry travels as its own tag-2 record holding a key and a value. equals, hashCode and
   * toString use this map without null checks.
   */
  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_context;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String data_type;

  /**
   * 获取方式
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.DetailSectionNextPageFetchType#ADAPTER"
  )
  public final DetailSectionNextPageFetchType fetch_type;

  public DetailSectionNextPageInfo(Boolean is_all_data, Map<String, String> page_context, String data_type, DetailSectionNextPageFetchType fetch_type) {
    this(is_all_data, page_context, data_type, fetch_type, ByteString.EMPTY);
  }

  public DetailSectionNextPageInfo(Boolean is_all_data, Map<String, String> page_context, String data_type, DetailSectionNextPageFetchType fetch_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.is_all_data = is_all_data;
    // Copied into an immutable map, so later changes to the Builder's map, which build() passes in
    // as is, do not reach the message.
    this.page_context = Internal.immutableCopyOf("page_context", page_context);
    this.data_type = data_type;
    this.fetch_type = fetch_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.is_all_data = is_all_data;
    // A fresh mutable copy, so edits made through the new Builder leave this message's map
    // unchanged.
    builder.page_context = Internal.copyOf("page_context", page_context);
    builder.data_type = data_type;
    builder.fetch_type = fetch_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DetailSectionNextPageInfo)) return false;
    DetailSectionNextPageInfo o = (DetailSectionNextPageInfo) other;
    // The map is compared entry by entry, so the order in which its entries were decoded does not
    // affect equality.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(is_all_data, o.is_all_data)
        && page_context.equals(o.page_context)
        && Internal.equals(data_type, o.data_type)
        && Internal.equals(fetch_type, o.fetch_type);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (is_all_data != null ? is_all_data.hashCode() : 0);
      result = result * 37 + page_context.hashCode();
      result = result * 37 + (data_type != null ? data_type.hashCode() : 0);
      result = result * 37 + (fetch_type != null ? fetch_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (is_all_data != null) builder.append(", is_all_data=").append(is_all_data);
    // An empty map is left out of the text, just like a null field.
    if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
    if (data_type != null) builder.append(", data_type=").append(data_type);
    if (fetch_type != null) builder.append(", fetch_type=").append(fetch_type);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DetailSectionNextPageInfo{", '}');
  }

  public static final class Builder extends Message.Builder<DetailSectionNextPageInfo, Builder> {
    public Boolean is_all_data;

    public Map<String, String> page_context;

    public String data_type;

    public DetailSectionNextPageFetchType fetch_type;

    public Builder() {
      // Starts with an empty mutable map so that decode can putAll into it without a null check.
      page_context = Internal.newMutableMap();
    }

    /**
     * 后续是否全量
     */
    public Builder is_all_data(Boolean is_all_data) {
      this.is_all_data = is_all_data;
      return this;
    }

    public Builder page_context(Map<String, String> page_context) {
      // Rejects null keys or values up front. The map is stored as passed, not copied, so changes
      // the caller makes to it afterwards show up until build() copies it.
      Internal.checkElementsNotNull(page_context);
      this.page_context = page_context;
      return this;
    }

    public Builder data_type(String data_type) {
      this.data_type = data_type;
      return this;
    }

    /**
     * 获取方式
     */
    public Builder fetch_type(DetailSectionNextPageFetchType fetch_type) {
      this.fetch_type = fetch_type;
      return this;
    }

    @Override
    public DetailSectionNextPageInfo build() {
      return new DetailSectionNextPageInfo(is_all_data, page_context, data_type, fetch_type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DetailSectionNextPageInfo extends ProtoAdapter<DetailSectionNextPageInfo> {
    /**
     * Map adapter created once per adapter instance and shared by sizing, encoding and decoding;
     * it treats each entry as a key/value pair under one tag.
     */
    private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_DetailSectionNextPageInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, DetailSectionNextPageInfo.class);
    }

    @Override
    public int encodedSize(DetailSectionNextPageInfo value) {
      // Unlike the nullable fields, the map is sized without a check. An empty map adds nothing,
      // which matches encode writing nothing for it.
      return (value.is_all_data != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_all_data) : 0)
          + page_context.encodedSizeWithTag(2, value.page_context)
          + (value.data_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.data_type) : 0)
          + (value.fetch_type != null ? DetailSectionNextPageFetchType.ADAPTER.encodedSizeWithTag(4, value.fetch_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DetailSectionNextPageInfo value) throws IOException {
      if (value.is_all_data != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_all_data);
      page_context.encodeWithTag(writer, 2, value.page_context);
      if (value.data_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.data_type);
      if (value.fetch_type != null) DetailSectionNextPageFetchType.ADAPTER.encodeWithTag(writer, 4, value.fetch_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DetailSectionNextPageInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.is_all_data(ProtoAdapter.BOOL.decode(reader)); break;
          // Each tag-2 record decodes to a one-entry map that is merged in, so a repeated key
          // keeps its last value: records a=1 then a=2 leave a=2.
          case 2: builder.page_context.putAll(page_context.decode(reader)); break;
          case 3: builder.data_type(ProtoAdapter.STRING.decode(reader)); break;
          case 4: {
            try {
              // An enum number the type does not define throws here. The number is then kept as an
              // unknown varint under tag 4, so re-encoding still writes it while fetch_type stays
              // null.
              builder.fetch_type(DetailSectionNextPageFetchType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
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
    public DetailSectionNextPageInfo redact(DetailSectionNextPageInfo value) {
      Builder builder = value.newBuilder();
      // Only unknown bytes are removed. No field here is marked for redaction, so all four known
      // values are kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
