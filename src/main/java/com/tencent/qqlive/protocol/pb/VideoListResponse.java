/*
 * Holds one page of a paged list reply: a list of Module entries, an optional has_next_page flag,
 * an optional report_page_id, an optional ExtraData, and three string maps for page context,
 * report data and extra transmission parameters, under wire tags 1 to 7. The static ADAPTER
 * converts it to and from protobuf bytes: decode fills a Builder and calls build(), and newBuilder
 * goes the other way for edits. Null scalar and ExtraData fields mean absent and are skipped by
 * encode, encodedSize and toString. Unrecognized tags are kept as unknown fields and written back
 * on encode.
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
import java.util.Map;

import okio.ByteString;

public final class VideoListResponse extends Message<VideoListResponse, VideoListResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<VideoListResponse> ADAPTER = new ProtoAdapter_VideoListResponse();

  /**
   * These defaults are declared but not applied: the constructor stores has_next_page and
   * report_page_id as given, so a reply without tag 2 or tag 4 leaves them null, not false or the
   * empty string.
   */
  public static final Boolean DEFAULT_HAS_NEXT_PAGE = false;

  public static final String DEFAULT_REPORT_PAGE_ID = "";

  /**
   * One Module per tag-1 record, in the order the records were read.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.Module#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Module> modules;

  /**
   * Null when the sender omitted tag 2; a caller wanting false in that case must substitute
   * DEFAULT_HAS_NEXT_PAGE itself.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_next_page;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_context;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String report_page_id;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> report_dict;

  /**
   * Null when absent; if tag 6 appears twice the second value replaces the first rather than
   * merging into it, as decode sets it through the setter.
   */
  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
  )
  public final ExtraData extra_data;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> extra_transmission_params;

  /**
   * Starts the message with ByteString.EMPTY as its unknown fields.
   */
  public VideoListResponse(List<Module> modules, Boolean has_next_page,
      Map<String, String> page_context, String report_page_id, Map<String, String> report_dict,
      ExtraData extra_data, Map<String, String> extra_transmission_params) {
    this(modules, has_next_page, page_context, report_page_id, report_dict, extra_data, extra_transmission_params, ByteString.EMPTY);
  }

  public VideoListResponse(List<Module> modules, Boolean has_next_page,
      Map<String, String> page_context, String report_page_id, Map<String, String> report_dict,
      ExtraData extra_data, Map<String, String> extra_transmission_params,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.modules = Internal.immutableCopyOf("modules", modules);
    this.has_next_page = has_next_page;
    this.page_context = Internal.immutableCopyOf("page_context", page_context);
    this.report_page_id = report_page_id;
    this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    this.extra_data = extra_data;
    this.extra_transmission_params = Internal.immutableCopyOf("extra_transmission_params", extra_transmission_params);
  }

  /**
   * Scalars and extra_data are passed across as the same references, and unknown fields are
   * carried over so a round trip through the builder keeps them.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.modules = Internal.copyOf("modules", modules);
    builder.has_next_page = has_next_page;
    builder.page_context = Internal.copyOf("page_context", page_context);
    builder.report_page_id = report_page_id;
    builder.report_dict = Internal.copyOf("report_dict", report_dict);
    builder.extra_data = extra_data;
    builder.extra_transmission_params = Internal.copyOf("extra_transmission_params", extra_transmission_params);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoListResponse)) return false;
    VideoListResponse o = (VideoListResponse) other;
    // Nullable fields go through Internal.equals so two nulls compare equal; unknown fields take
    // part, so two replies that differ only in unrecognized data are not equal.
    return unknownFields().equals(o.unknownFields())
        && modules.equals(o.modules)
        && Internal.equals(has_next_page, o.has_next_page)
        && page_context.equals(o.page_context)
        && Internal.equals(report_page_id, o.report_page_id)
        && report_dict.equals(o.report_dict)
        && Internal.equals(extra_data, o.extra_data)
        && extra_transmission_params.equals(o.extra_transmission_params);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field with 0 meaning not yet computed; each step multiplies
    // by 37 and adds the next field's hash, with 0 for a null field, so the order of these steps
    // fixes the result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + modules.hashCode();
      result = result * 37 + (has_next_page != null ? has_next_page.hashCode() : 0);
      result = result * 37 + page_context.hashCode();
      result = result * 37 + (report_page_id != null ? report_page_id.hashCode() : 0);
      result = result * 37 + report_dict.hashCode();
      result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
      result = result * 37 + extra_transmission_params.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Empty collections and null fields are left out; each included part begins with ", ", the two
    // characters at 0 to 2 passed to replaceAndAppendChar with the class prefix and closing brace.
    StringBuilder builder = new StringBuilder();
    if (!modules.isEmpty()) builder.append(", modules=").append(modules);
    if (has_next_page != null) builder.append(", has_next_page=").append(has_next_page);
    if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
    if (report_page_id != null) builder.append(", report_page_id=").append(report_page_id);
    if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
    if (extra_data != null) builder.append(", extra_data=").append(extra_data);
    if (!extra_transmission_params.isEmpty()) builder.append(", extra_transmission_params=").append(extra_transmission_params);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VideoListResponse{", '}');
  }

  public static final class Builder extends Message.Builder<VideoListResponse, Builder> {
    public List<Module> modules;

    public Boolean has_next_page;

    public Map<String, String> page_context;

    public String report_page_id;

    public Map<String, String> report_dict;

    public ExtraData extra_data;

    public Map<String, String> extra_transmission_params;

    /**
     * Collections start empty so decode can add into them directly; scalar and ExtraData fields
     * start null, meaning absent.
     */
    public Builder() {
      modules = Internal.newMutableList();
      page_context = Internal.newMutableMap();
      report_dict = Internal.newMutableMap();
      extra_transmission_params = Internal.newMutableMap();
    }

    /**
     * Checks the list's elements for null and then keeps the caller's list by reference, so later
     * edits to it before build() appear in the message, and decode on this builder would add into
     * that same list.
     */
    public Builder modules(List<Module> modules) {
      Internal.checkElementsNotNull(modules);
      this.modules = modules;
      return this;
    }

    public Builder has_next_page(Boolean has_next_page) {
      this.has_next_page = has_next_page;
      return this;
    }

    public Builder page_context(Map<String, String> page_context) {
      Internal.checkElementsNotNull(page_context);
      this.page_context = page_context;
      return this;
    }

    public Builder report_page_id(String report_page_id) {
      this.report_page_id = report_page_id;
      return this;
    }

    public Builder report_dict(Map<String, String> report_dict) {
      Internal.checkElementsNotNull(report_dict);
      this.report_dict = report_dict;
      return this;
    }

    public Builder extra_data(ExtraData extra_data) {
      this.extra_data = extra_data;
      return this;
    }

    public Builder extra_transmission_params(Map<String, String> extra_transmission_params) {
      Internal.checkElementsNotNull(extra_transmission_params);
      this.extra_transmission_params = extra_transmission_params;
      return this;
    }

    @Override
    public VideoListResponse build() {
      // Unknown fields gathered during decode or carried over by newBuilder are packed into the
      // message here.
      return new VideoListResponse(modules, has_next_page, page_context, report_page_id, report_dict, extra_data, extra_transmission_params, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VideoListResponse extends ProtoAdapter<VideoListResponse> {
    private final ProtoAdapter<Map<String, String>> page_context;

    private final ProtoAdapter<Map<String, String>> report_dict;

    private final ProtoAdapter<Map<String, String>> extra_transmission_params;

    ProtoAdapter_VideoListResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, VideoListResponse.class);
      this.page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
      this.report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
      this.extra_transmission_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public int encodedSize(VideoListResponse value) {
      // Each optional field adds its size only when non-null, matching the null checks in encode,
      // and an empty list or map adds nothing. A change to encode needs the same change here, or
      // the length prefix written for this message will disagree with its bytes.
      return Module.ADAPTER.asRepeated().encodedSizeWithTag(1, value.modules)
          + (value.has_next_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_next_page) : 0)
          + page_context.encodedSizeWithTag(3, value.page_context)
          + (value.report_page_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.report_page_id) : 0)
          + report_dict.encodedSizeWithTag(5, value.report_dict)
          + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(6, value.extra_data) : 0)
          + extra_transmission_params.encodedSizeWithTag(7, value.extra_transmission_params)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoListResponse value) throws IOException {
      // Every Module is written as its own tag-1 record, in list order.
      Module.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.modules);
      // Null means absent, so no tag 2 is written and a reader sees the field as unset rather than
      // false.
      if (value.has_next_page != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_next_page);
      }
      page_context.encodeWithTag(writer, 3, value.page_context);
      if (value.report_page_id != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.report_page_id);
      }
      report_dict.encodeWithTag(writer, 5, value.report_dict);
      if (value.extra_data != null) {
        ExtraData.ADAPTER.encodeWithTag(writer, 6, value.extra_data);
      }
      extra_transmission_params.encodeWithTag(writer, 7, value.extra_transmission_params);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record is decoded as one Module and appended, so the list keeps the order
          // of the records.
          case 1: builder.modules.add(Module.ADAPTER.decode(reader)); break;
          // Singular fields go through the builder setters, so if a tag repeats, the last value
          // read wins.
          case 2: builder.has_next_page(ProtoAdapter.BOOL.decode(reader)); break;
          // Each tag-3 record is decoded to a map and merged with putAll, so a key sent twice
          // keeps the later value, e.g. k=x then k=y leaves k=y; tags 5 and 7 work the same way.
          case 3: builder.page_context.putAll(page_context.decode(reader)); break;
          case 4: builder.report_page_id(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.report_dict.putAll(report_dict.decode(reader)); break;
          case 6: builder.extra_data(ExtraData.ADAPTER.decode(reader)); break;
          case 7: builder.extra_transmission_params.putAll(extra_transmission_params.decode(reader)); break;
          default: {
            // The raw adapter for the peeked wire encoding reads the value so it can be kept and
            // written back unchanged by encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the span opened by beginMessage; the token passed must be the one returned there.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public VideoListResponse redact(VideoListResponse value) {
      // Redaction recurses into each Module and into extra_data when present and drops unknown
      // fields; the three maps, has_next_page and report_page_id are kept as they are.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.modules, Module.ADAPTER);
      if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
