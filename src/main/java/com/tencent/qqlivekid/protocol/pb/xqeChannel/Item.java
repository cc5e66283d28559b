/*
 * Immutable protobuf message carrying an id, an integer type, a string-to-string params map and a
 * name, with a Wire adapter that converts it to and from the wire format. Decoding runs through
 * ProtoAdapter_Item, which fills a Builder tag by tag and then calls build(); newBuilder() goes
 * the other way and copies an instance into a mutable Builder for edits. Scalar fields stay null
 * when absent and are then skipped by encoding, equals, hashCode and toString. Bytes under tags
 * this class does not know are kept as unknown fields and written back out on encode.
 */
package com.tencent.qqlivekid.protocol.pb.xqeChannel;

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

public final class Item extends Message<Item, Item.Builder> {
  /**
   * Single shared adapter used for this message's own serialization and by Module to read and
   * write nested items.
   */
  public static final ProtoAdapter<Item> ADAPTER = new ProtoAdapter_Item();

  private static final long serialVersionUID = 0L;

  /**
   * Proto default values; decode does not apply them, so a field missing from the input stays null
   * rather than taking these values.
   */
  public static final String DEFAULT_ITEM_ID = "";

  public static final Integer DEFAULT_ITEM_TYPE = 0;

  public static final String DEFAULT_ITEM_NAME = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String item_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer item_type;

  /**
   * Map field: on the wire each entry is its own tag-3 record holding one string key and one
   * string value.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> params;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String item_name;

  /**
   * Convenience form for messages built in code, which start with no unknown fields.
   */
  public Item(String item_id, Integer item_type, Map<String, String> params, String item_name) {
    this(item_id, item_type, params, item_name, ByteString.EMPTY);
  }

  public Item(String item_id, Integer item_type, Map<String, String> params, String item_name, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.item_id = item_id;
    this.item_type = item_type;
    // Stores an immutable copy, so later changes to the caller's map do not show through this
    // message.
    this.params = Internal.immutableCopyOf("params", params);
    this.item_name = item_name;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.item_id = item_id;
    builder.item_type = item_type;
    // Gives the builder its own mutable copy, so edits to the builder leave this instance
    // untouched.
    builder.params = Internal.copyOf("params", params);
    builder.item_name = item_name;
    // Carries the unknown fields over, so a message rebuilt from this builder re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Item)) return false;
    Item o = (Item) other;
    // Unknown fields count toward equality, so two items with identical known fields but different
    // extra bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(item_id, o.item_id)
        && Internal.equals(item_type, o.item_type)
        && params.equals(o.params)
        && Internal.equals(item_name, o.item_name);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a value
    // that really works out to 0 is therefore recomputed on every call. Each field compared in
    // equals feeds in here, which keeps equal messages hashing alike.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (item_id != null ? item_id.hashCode() : 0);
      result = result * 37 + (item_type != null ? item_type.hashCode() : 0);
      result = LogStringUtil.hashMapScaled(params, result * 37, 37);
      result = result + (item_name != null ? item_name.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Null fields and an empty params map are left out, so the text lists only what is set.
    StringBuilder builder = new StringBuilder();
    if (item_id != null) builder.append(", item_id=").append(item_id);
    if (item_type != null) builder.append(", item_type=").append(item_type);
    if (!params.isEmpty()) builder.append(", params=").append(params);
    if (item_name != null) builder.append(", item_name=").append(item_name);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "Item{", '}');
  }

  public static final class Builder extends Message.Builder<Item, Builder> {
    public String item_id;

    public Integer item_type;

    public Map<String, String> params;

    public String item_name;

    public Builder() {
      // Starts params as an empty mutable map, so decode can putAll into it and build() never
      // receives null.
      params = Internal.newMutableMap();
    }

    public Builder item_id(String item_id) {
      this.item_id = item_id;
      return this;
    }

    public Builder item_type(Integer item_type) {
      this.item_type = item_type;
      return this;
    }

    public Builder params(Map<String, String> params) {
      // Rejects a map with null keys or values; the map is kept by reference until build() copies
      // it, so caller changes made before build() are picked up.
      Internal.checkElementsNotNull(params);
      this.params = params;
      return this;
    }

    public Builder item_name(String item_name) {
      this.item_name = item_name;
      return this;
    }

    @Override
    public Item build() {
      return new Item(item_id, item_type, params, item_name, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Item extends ProtoAdapter<Item> {
    private final ProtoAdapter<Map<String, String>> params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_Item() {
      super(FieldEncoding.LENGTH_DELIMITED, Item.class);
    }

    @Override
    public int encodedSize(Item value) {
      // Must match encode byte for byte: a null field adds 0, and params adds one tagged record
      // per entry.
      return (value.item_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.item_id) : 0)
          + (value.item_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.item_type) : 0)
          + params.encodedSizeWithTag(3, value.params)
          + (value.item_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.item_name) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Item value) throws IOException {
      if (value.item_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.item_id);
      if (value.item_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.item_type);
      // Writes one tag-3 record per entry; an empty map writes nothing.
      params.encodeWithTag(writer, 3, value.params);
      if (value.item_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.item_name);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Item decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage to close this
      // length-delimited scope.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.item_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.item_type(ProtoAdapter.INT32.decode(reader)); break;
          // Each tag-3 record decodes to one entry, and putAll merges it in, so a key that appears
          // twice keeps the last value read.
          case 3: builder.params.putAll(params.decode(reader)); break;
          case 4: builder.item_name(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // For an unrecognised tag the value is read raw according to its wire encoding and
            // stored, so encoding this message again reproduces it.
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
    public Item redact(Item value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
