/*
 * Immutable protobuf message holding a string id, an ordered list of Section messages, a
 * string-to-string map, an optional ExtraData and two more strings. It is built through the nested
 * Builder and serialized by the nested Wire adapter. Construction copies the list and map into
 * immutable collections, and newBuilder copies them back into mutable ones, so edits to a builder
 * never reach the message it came from. The adapter's decode fills a Builder field by field and
 * calls build, while encode and encodedSize walk the same fields with the same tags. Tags not
 * listed here, such as 4, are carried as unknown fields and written back out on encode.
 */
package com.tencent.qqlive.protocol.pb;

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

public final class Module extends Message<Module, Module.Builder> {
  public static final ProtoAdapter<Module> ADAPTER = new ProtoAdapter_Module();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are only declared: neither the constructor nor decode applies them, so a string
   * field missing from the wire stays null rather than becoming empty.
   */
  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_MERGE_ID = "";

  public static final String DEFAULT_UNIQUE_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.Section#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Section> sections;

  /**
   * Every tag-3 occurrence on the wire is merged in with putAll, so a key that appears twice keeps
   * its last value.
   */
  @WireField(
      tag = 3,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> report_dict;

  /**
   * 其他额外的数据
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
  )
  public final ExtraData extra_any_data;

  /**
   * 标识该模块属于哪组合并的模块
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String merge_id;

  /**
   * 该模块的唯一标识
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String unique_id;

  public Module(String id, List<Section> sections, Map<String, String> report_dict, ExtraData extra_any_data, String merge_id, String unique_id) {
    this(id, sections, report_dict, extra_any_data, merge_id, unique_id, ByteString.EMPTY);
  }

  /**
   * The list and map are copied here, so later changes to the caller's collections do not show in
   * the message.
   */
  public Module(String id, List<Section> sections, Map<String, String> report_dict, ExtraData extra_any_data, String merge_id, String unique_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.sections = Internal.immutableCopyOf("sections", sections);
    this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    this.extra_any_data = extra_any_data;
    this.merge_id = merge_id;
    this.unique_id = unique_id;
  }

  @Override
  public Builder newBuilder() {
    // The builder gets fresh mutable copies of the list and map, so adding to builder.sections or
    // builder.report_dict leaves this message untouched.
    Builder builder = new Builder();
    builder.id = id;
    builder.sections = Internal.copyOf("sections", sections);
    builder.report_dict = Internal.copyOf("report_dict", report_dict);
    builder.extra_any_data = extra_any_data;
    builder.merge_id = merge_id;
    builder.unique_id = unique_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Module)) return false;
    Module o = (Module) other;
    // Unknown fields take part in equality, so two modules with the same known fields but
    // different unrecognised bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && sections.equals(o.sections)
        && report_dict.equals(o.report_dict)
        && Internal.equals(extra_any_data, o.extra_any_data)
        && Internal.equals(merge_id, o.merge_id)
        && Internal.equals(unique_id, o.unique_id);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with zero meaning "not yet computed",
    // so a message whose hash really is 0 is recomputed on each call. Each step multiplies by 37
    // and adds the next field's hash, using 0 for null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + sections.hashCode();
      result = result * 37 + report_dict.hashCode();
      result = result * 37 + (extra_any_data != null ? extra_any_data.hashCode() : 0);
      result = result * 37 + (merge_id != null ? merge_id.hashCode() : 0);
      result = result * 37 + (unique_id != null ? unique_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field adds a leading ", ", and the final replace swaps the first two characters
    // for "Module{". With only id="a", ", id=a" becomes "Module{id=a}"; with no fields, the empty
    // builder gives "Module{}".
    if (id != null) builder.append(", id=").append(id);
    if (!sections.isEmpty()) builder.append(", sections=").append(sections);
    if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
    if (extra_any_data != null) builder.append(", extra_any_data=").append(extra_any_data);
    if (merge_id != null) builder.append(", merge_id=").append(merge_id);
    if (unique_id != null) builder.append(", unique_id=").append(unique_id);
    return builder.replace(0, 2, "Module{").append('}').toString();
  }

  private static final class ProtoAdapter_Module extends ProtoAdapter<Module> {
    /**
     * Codec for the tag-3 map, built once per adapter from two STRING adapters and shared by
     * encodedSize, encode and decode.
     */
    private final ProtoAdapter<Map<String, String>> report_dict;

    ProtoAdapter_Module() {
      super(FieldEncoding.LENGTH_DELIMITED, Module.class);
      ProtoAdapter<String> report_dictKeyAdapter = ProtoAdapter.STRING;
      ProtoAdapter<String> report_dictValueAdapter = ProtoAdapter.STRING;
      this.report_dict = ProtoAdapter.newMapAdapter(report_dictKeyAdapter, report_dictValueAdapter);
    }

    @Override
    public int encodedSize(Module value) {
      // This must cover exactly the fields, tags and null checks that encode writes, or the
      // computed size will not match the bytes written. The repeated and map parts add 0 when they
      // are empty.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + Section.ADAPTER.asRepeated().encodedSizeWithTag(2, value.sections)
          + report_dict.encodedSizeWithTag(3, value.report_dict)
          + (value.extra_any_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(5, value.extra_any_data) : 0)
          + (value.merge_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.merge_id) : 0)
          + (value.unique_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.unique_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Module value) throws IOException {
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      Section.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.sections);
      report_dict.encodeWithTag(writer, 3, value.report_dict);
      if (value.extra_any_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 5, value.extra_any_data);
      if (value.merge_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.merge_id);
      if (value.unique_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.unique_id);
      // Unknown fields are appended after the known ones, so re-encoding a decoded message keeps
      // tags this class does not recognise.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Module decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Fields may arrive in any order and may repeat. Scalar tags overwrite earlier values, so
      // the last one wins, while tag 2 appends one Section per occurrence.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.sections.add(Section.ADAPTER.decode(reader)); break;
          case 3: builder.report_dict.putAll(report_dict.decode(reader)); break;
          case 5: builder.extra_any_data(ExtraData.ADAPTER.decode(reader)); break;
          case 6: builder.merge_id(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.unique_id(ProtoAdapter.STRING.decode(reader)); break;
          // Any other tag is read with the raw adapter for its wire encoding and stored as an
          // unknown field instead of being dropped.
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
    public Module redact(Module value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.sections, Section.ADAPTER);
      if (builder.extra_any_data != null) builder.extra_any_data = ExtraData.ADAPTER.redact(builder.extra_any_data);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable holder whose public fields can be set directly or through the chained setters. build
   * copies the list and map, so the builder can still be changed afterwards without affecting the
   * built message.
   */
  public static final class Builder extends Message.Builder<Module, Builder> {
    public String id;

    public List<Section> sections;

    public Map<String, String> report_dict;

    public ExtraData extra_any_data;

    public String merge_id;

    public String unique_id;

    public Builder() {
      sections = Internal.newMutableList();
      report_dict = Internal.newMutableMap();
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    /**
     * Stores the given list itself, not a copy, after checking its elements for null. The copy is
     * made only when build runs.
     */
    public Builder sections(List<Section> sections) {
      Internal.checkElementsNotNull(sections);
      this.sections = sections;
      return this;
    }

    public Builder report_dict(Map<String, String> report_dict) {
      Internal.checkElementsNotNull(report_dict);
      this.report_dict = report_dict;
      return this;
    }

    public Builder extra_any_data(ExtraData extra_any_data) {
      this.extra_any_data = extra_any_data;
      return this;
    }

    public Builder merge_id(String merge_id) {
      this.merge_id = merge_id;
      return this;
    }

    public Builder unique_id(String unique_id) {
      this.unique_id = unique_id;
      return this;
    }

    @Override
    public Module build() {
      return new Module(id, sections, report_dict, extra_any_data, merge_id, unique_id, super.buildUnknownFields());
    }
  }
}
