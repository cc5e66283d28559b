/*
 * Holds a page identifier and a string-to-string parameter map as an immutable protobuf message on
 * the Wire runtime. Values are gathered in the mutable Builder, and build() freezes them, copying
 * the map into an immutable one and attaching any unknown fields. The nested adapter writes
 * page_id under tag 1 and each map entry under tag 2. It reads bytes back through a Builder and
 * keeps unrecognised tags as unknown fields, so they survive a decode-then-encode round trip.
 * encodedSize and encode test the same null conditions, so the reported size matches the bytes
 * written.
 */
package com.tencent.qqlive.modules.vb.pbdata;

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

public final class PageReportData extends Message<PageReportData, PageReportData.Builder> {
  public static final ProtoAdapter<PageReportData> ADAPTER = new ProtoAdapter_PageReportData();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_PAGE_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String page_id;

  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> element_params;

  public PageReportData(String page_id, Map<String, String> element_params) {
    this(page_id, element_params, ByteString.EMPTY);
  }

  public PageReportData(String page_id, Map<String, String> element_params, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.page_id = page_id;
    // Takes an immutable copy, so later changes to the builder's map cannot alter this message.
    this.element_params = Internal.immutableCopyOf("element_params", element_params);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.page_id = page_id;
    // Gives the builder a mutable copy, because the message's own map is immutable and the
    // builder's map may be added to.
    builder.element_params = Internal.copyOf("element_params", element_params);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PageReportData)) return false;
    PageReportData o = (PageReportData) other;
    // Unknown fields count toward equality, so two messages with the same page_id and map but
    // different unrecognised bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(page_id, o.page_id)
        && element_params.equals(o.element_params);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero means the cached hash has not been computed yet; a hash that really works out to zero
    // is simply recomputed on every call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (page_id != null ? page_id.hashCode() : 0);
      result = result * 37 + element_params.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every appended field starts with ", ", so when anything is present indices 0 to 2 hold that
    // separator, which is the range passed below.
    if (page_id != null) builder.append(", page_id=").append(page_id);
    if (!element_params.isEmpty()) builder.append(", element_params=").append(element_params);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PageReportData{", '}');
  }

  public static final class Builder extends Message.Builder<PageReportData, Builder> {
    public String page_id;

    public Map<String, String> element_params;

    public Builder() {
      element_params = Internal.newMutableMap();
    }

    public Builder page_id(String page_id) {
      this.page_id = page_id;
      return this;
    }

    public Builder element_params(Map<String, String> element_params) {
      Internal.checkElementsNotNull(element_params);
      // Keeps the caller's map by reference, with no copy here; the immutable copy is made in
      // build().
      this.element_params = element_params;
      return this;
    }

    @Override
    public PageReportData build() {
      return new PageReportData(page_id, element_params, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PageReportData extends ProtoAdapter<PageReportData> {
    private final ProtoAdapter<Map<String, String>> element_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_PageReportData() {
      super(FieldEncoding.LENGTH_DELIMITED, PageReportData.class);
    }

    @Override
    public int encodedSize(PageReportData value) {
      // Example: page_id "home" costs one tag byte, one length byte and four data bytes, 6 in all.
      // A null page_id adds nothing, and neither does an empty map.
      return (value.page_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.page_id) : 0)
          + element_params.encodedSizeWithTag(2, value.element_params)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PageReportData value) throws IOException {
      if (value.page_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.page_id);
      element_params.encodeWithTag(writer, 2, value.element_params);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PageReportData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1:
            builder.page_id(ProtoAdapter.STRING.decode(reader));
            break;
          case 2:
            // Each tag-2 record is merged in with putAll, so entries gather across records and a
            // repeated key keeps the later value.
            builder.element_params.putAll(element_params.decode(reader));
            break;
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
    public PageReportData redact(PageReportData value) {
      Builder builder = value.newBuilder();
      // No field is marked for redaction, so only the unknown fields are dropped.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
