/*
 * Defines an immutable Wire protobuf message that holds an image list type, a title, a repeated
 * list of InnerAdItem entries and a string-to-string report map. Instances come from the nested
 * Builder or from the nested adapter. The adapter reads tagged fields into a Builder and then
 * calls build(). Encoding writes tags 1 to 4 in order and then appends any unknown fields kept
 * from decoding. newBuilder() copies the fields back into a mutable Builder so that an altered
 * copy can be built.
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

public final class InnerAdListTextHeader extends Message<InnerAdListTextHeader, InnerAdListTextHeader.Builder> {
  /**
   * The constructor hands this codec to the Message superclass, so it must exist before any
   * instance; static initialization guarantees that.
   */
  public static final ProtoAdapter<InnerAdListTextHeader> ADAPTER = new ProtoAdapter_InnerAdListTextHeader();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructor nor the decoder applies these defaults, so a field missing from the
   * wire stays null.
   */
  public static final ImageListType DEFAULT_IMAGE_TYPE = ImageListType.IMAGE_LIST_TYPE_UNKNOWN;

  public static final String DEFAULT_TITLE = "";

  /**
   * Optional: null means absent, and encode and encodedSize then skip it. Numbers the enum adapter
   * does not recognise are kept as an unknown varint under tag 1 instead of being stored here.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.ImageListType#ADAPTER"
  )
  public final ImageListType image_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  /**
   * Each tag-3 record on the wire becomes one element, kept in wire order. After construction this
   * list is never null, and an absent field is an empty list.
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.InnerAdItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<InnerAdItem> item_list;

  /**
   * On the wire this is a run of tag-4 entries, each carrying a string key and a string value; it
   * is never null after construction.
   */
  @WireField(
      tag = 4,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> report_dict;

  public InnerAdListTextHeader(ImageListType image_type, String title, List<InnerAdItem> item_list, Map<String, String> report_dict) {
    this(image_type, title, item_list, report_dict, ByteString.EMPTY);
  }

  /**
   * immutableCopyOf rejects a null collection and names the field in the error, so callers pass
   * empty collections for "none". Later changes made through the caller's references do not reach
   * the stored copies.
   */
  public InnerAdListTextHeader(ImageListType image_type, String title, List<InnerAdItem> item_list, Map<String, String> report_dict, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.image_type = image_type;
    this.title = title;
    this.item_list = Internal.immutableCopyOf("item_list", item_list);
    this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.image_type = image_type;
    builder.title = title;
    // copyOf gives the Builder its own mutable collections, so edits to the builder leave this
    // message's unmodifiable ones untouched.
    builder.item_list = Internal.copyOf("item_list", item_list);
    builder.report_dict = Internal.copyOf("report_dict", report_dict);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InnerAdListTextHeader)) return false;
    InnerAdListTextHeader o = (InnerAdListTextHeader) other;
    // Unknown fields count toward equality, so equal known fields with different preserved bytes
    // compare unequal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(image_type, o.image_type)
        && Internal.equals(title, o.title)
        && item_list.equals(o.item_list)
        && report_dict.equals(o.report_dict);
  }

  @Override
  public int hashCode() {
    // The cache field uses 0 for "not computed", so a result that is truly 0 is recomputed on
    // every call. Worked case: with both scalars null, an empty list (hash 1) and an empty map
    // (hash 0), the result is h*37^4 + 37 in wrapping int arithmetic, where h is the
    // unknown-fields hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (image_type != null ? image_type.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + item_list.hashCode();
      result = result * 37 + report_dict.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every present field starts with ", ". The call below receives the range 0 to 2, which spans
    // the first entry's leading separator, along with the class-name prefix and the closing brace.
    if (image_type != null) builder.append(", image_type=").append(image_type);
    if (title != null) builder.append(", title=").append(title);
    if (!item_list.isEmpty()) builder.append(", item_list=").append(item_list);
    if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "InnerAdListTextHeader{", '}');
  }

  private static final class ProtoAdapter_InnerAdListTextHeader extends ProtoAdapter<InnerAdListTextHeader> {
    /**
     * The map field has its own adapter, built once per codec instance, which reads and writes
     * each key/value pair as a separate tag-4 entry.
     */
    private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_InnerAdListTextHeader() {
      super(FieldEncoding.LENGTH_DELIMITED, InnerAdListTextHeader.class);
    }

    @Override
    public int encodedSize(InnerAdListTextHeader value) {
      // This must equal exactly the bytes encode() writes. Null scalars add 0, the repeated and
      // map adapters size their collections (0 when empty), and unknown fields add their raw
      // length.
      return (value.image_type != null ? ImageListType.ADAPTER.encodedSizeWithTag(1, value.image_type) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
          + InnerAdItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.item_list)
          + report_dict.encodedSizeWithTag(4, value.report_dict)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InnerAdListTextHeader value) throws IOException {
      if (value.image_type != null) ImageListType.ADAPTER.encodeWithTag(writer, 1, value.image_type);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      InnerAdItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.item_list);
      report_dict.encodeWithTag(writer, 4, value.report_dict);
      // Unknown fields are written last, so unrecognised tags survive a decode/encode round trip,
      // placed after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InnerAdListTextHeader decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage to close this length-delimited
      // span; nextTag returns -1 at the span's end.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // A number outside ImageListType's constants throws EnumConstantNotFoundException.
              // The raw number is then stored as a varint unknown field under tag 1 and image_type
              // stays null, so re-encoding writes the number back.
              builder.image_type(ImageListType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // If tag 2 appears twice, the setter overwrites, so the last value read wins.
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.item_list.add(InnerAdItem.ADAPTER.decode(reader)); break;
          // Each tag-4 entry decodes to a small map that is merged into the builder; for a
          // repeated key, the value read last wins.
          case 4: builder.report_dict.putAll(report_dict.decode(reader)); break;
          default: {
            // Tags this message does not define are read with the raw adapter for their wire type
            // and stored rather than discarded.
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
    public InnerAdListTextHeader redact(InnerAdListTextHeader value) {
      // Only the item_list elements pass through InnerAdItem's redaction. image_type, title and
      // report_dict are copied unchanged, and unknown fields are dropped.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.item_list, InnerAdItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * The public fields can be assigned directly, which bypasses the null checks in the list and map
   * setters. build() then relies on the constructor's copy to reject a null collection.
   */
  public static final class Builder extends Message.Builder<InnerAdListTextHeader, Builder> {
    public ImageListType image_type;

    public String title;

    public List<InnerAdItem> item_list;

    public Map<String, String> report_dict;

    /**
     * Both collections start empty and mutable so the decoder can add elements and entries
     * straight into them.
     */
    public Builder() {
      item_list = Internal.newMutableList();
      report_dict = Internal.newMutableMap();
    }

    public Builder image_type(ImageListType image_type) {
      this.image_type = image_type;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    /**
     * checkElementsNotNull throws if the list or any element is null. The list is stored by
     * reference, so changes made to it before build() are included.
     */
    public Builder item_list(List<InnerAdItem> item_list) {
      Internal.checkElementsNotNull(item_list);
      this.item_list = item_list;
      return this;
    }

    public Builder report_dict(Map<String, String> report_dict) {
      Internal.checkElementsNotNull(report_dict);
      this.report_dict = report_dict;
      return this;
    }

    @Override
    public InnerAdListTextHeader build() {
      // buildUnknownFields() supplies the bytes gathered through addUnknownField during decoding
      // or copied in by newBuilder().
      return new InnerAdListTextHeader(image_type, title, item_list, report_dict, super.buildUnknownFields());
    }
  }
}
