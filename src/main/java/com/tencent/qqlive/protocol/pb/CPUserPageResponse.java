/*
 * Holds a response made of an optional nested head-info message and a string-to-string map, and
 * converts it to and from protobuf bytes with Wire. Decoding fills a Builder tag by tag, and
 * build() freezes it into the immutable message; newBuilder() reverses that with a copy of the
 * map. Encoding writes the head info only when it is present, then the map entries, then any
 * preserved unknown bytes. encodedSize adds up the same three parts, so the two stay in step.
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

public final class CPUserPageResponse extends Message<CPUserPageResponse, CPUserPageResponse.Builder> {
  public static final ProtoAdapter<CPUserPageResponse> ADAPTER = new ProtoAdapter_CPUserPageResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.CPUserHeadInfo#ADAPTER"
  )
  public final CPUserHeadInfo user_head_info;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> report_dict;

  public CPUserPageResponse(CPUserHeadInfo user_head_info, Map<String, String> report_dict) {
    this(user_head_info, report_dict, ByteString.EMPTY);
  }

  public CPUserPageResponse(CPUserHeadInfo user_head_info, Map<String, String> report_dict,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // user_head_info may be null; encode, encodedSize, hashCode and toString all check for that
    // before using it.
    this.user_head_info = user_head_info;
    this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The nested message is handed over by reference; only the map is copied.
    builder.user_head_info = user_head_info;
    builder.report_dict = Internal.copyOf("report_dict", report_dict);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CPUserPageResponse)) return false;
    CPUserPageResponse o = (CPUserPageResponse) other;
    // Internal.equals handles null, so two responses that both lack head info are equal on that
    // field.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(user_head_info, o.user_head_info)
        && report_dict.equals(o.report_dict);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A missing head info adds 0. For example, an unknown-fields hash of 2, no head info and a
      // map hash of 3 give (2*37+0)*37+3 = 2741.
      result = result * 37 + (user_head_info != null ? user_head_info.hashCode() : 0);
      result = result * 37 + report_dict.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (user_head_info != null) builder.append(", user_head_info=").append(user_head_info);
    if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CPUserPageResponse{", '}');
  }

  public static final class Builder extends Message.Builder<CPUserPageResponse, Builder> {
    public CPUserHeadInfo user_head_info;

    public Map<String, String> report_dict;

    public Builder() {
      // Starts empty so decode can putAll entries straight into it.
      report_dict = Internal.newMutableMap();
    }

    public Builder user_head_info(CPUserHeadInfo user_head_info) {
      this.user_head_info = user_head_info;
      return this;
    }

    public Builder report_dict(Map<String, String> report_dict) {
      Internal.checkElementsNotNull(report_dict);
      // Stored by reference; build() makes the immutable copy.
      this.report_dict = report_dict;
      return this;
    }

    @Override
    public CPUserPageResponse build() {
      return new CPUserPageResponse(user_head_info, report_dict, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CPUserPageResponse extends ProtoAdapter<CPUserPageResponse> {
    private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_CPUserPageResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, CPUserPageResponse.class);
    }

    @Override
    public int encodedSize(CPUserPageResponse value) {
      // Must match encode exactly: a null head info contributes no bytes, and the map adapter
      // sizes every entry under tag 2.
      return (value.user_head_info != null ? CPUserHeadInfo.ADAPTER.encodedSizeWithTag(1, value.user_head_info) : 0)
          + report_dict.encodedSizeWithTag(2, value.report_dict)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CPUserPageResponse value) throws IOException {
      if (value.user_head_info != null) CPUserHeadInfo.ADAPTER.encodeWithTag(writer, 1, value.user_head_info);
      report_dict.encodeWithTag(writer, 2, value.report_dict);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CPUserPageResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears more than once, the last decoded head info replaces the earlier one
          // and the two are not merged.
          case 1: builder.user_head_info(CPUserHeadInfo.ADAPTER.decode(reader)); break;
          // Each tag-2 record carries one entry, and repeated keys keep the later value.
          case 2: builder.report_dict.putAll(report_dict.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Unrecognised tags are decoded by wire type and kept, so a later encode writes them
            // back after the known fields.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CPUserPageResponse redact(CPUserPageResponse value) {
      Builder builder = value.newBuilder();
      // The nested head info is redacted through its own adapter, while the report map is left as
      // it is and unknown fields are dropped.
      if (builder.user_head_info != null) builder.user_head_info = CPUserHeadInfo.ADAPTER.redact(builder.user_head_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
