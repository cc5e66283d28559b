/*
 * Immutable protobuf message for a module: ids, an integer type and index, a channel id, a string
 * params map, a list of nested Item messages, a PlaceHolderType enum, a name and an item count.
 * ProtoAdapter_Module decodes by filling a Builder tag by tag, hands each tag-6 record to
 * Item.ADAPTER, and then calls build(), which freezes params and items into immutable copies;
 * newBuilder() copies them back into mutable ones. Unset scalar and enum fields stay null and are
 * skipped in encoding, equality, hashing and text. Unknown tags, and enum numbers PlaceHolderType
 * does not define, are kept as unknown fields so they survive a decode and re-encode.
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
import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class Module extends Message<Module, Module.Builder> {
  public static final ProtoAdapter<Module> ADAPTER = new ProtoAdapter_Module();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_MODULE_ID = "";

  public static final Integer DEFAULT_MODULE_TYPE = 0;

  public static final Integer DEFAULT_MODULE_INDEX = 0;

  public static final String DEFAULT_CHANNEL_ID = "";

  /**
   * Like the other defaults, decode does not apply this value; an absent tag 7 leaves
   * place_holder_type null.
   */
  public static final PlaceHolderType DEFAULT_PLACE_HOLDER_TYPE = PlaceHolderType.Place_Holder_Type_NONE;

  public static final String DEFAULT_MODULE_NAME = "";

  public static final Integer DEFAULT_MODULE_ITEM_NUM = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String module_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer module_type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer module_index;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String channel_id;

  /**
   * Map field: each entry travels as its own tag-5 record with a string key and a string value.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> params;

  /**
   * Repeated message field: each element is a full length-delimited Item written under its own
   * tag-6 record, in list order.
   */
  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlivekid.protocol.pb.xqeChannel.Item#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Item> items;

  /**
   * Enum field written as the varint of its number; a number the enum does not define never lands
   * here and goes to unknown fields instead.
   */
  @WireField(
      tag = 7,
      adapter = "com.tencent.qqlivekid.protocol.pb.xqeChannel.PlaceHolderType#ADAPTER"
  )
  public final PlaceHolderType place_holder_type;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String module_name;

  /**
   * Nothing in this class ties this count to items.size(); a module decoded with 3 items can still
   * carry 10 here.
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer module_item_num;

  public Module(String module_id, Integer module_type, Integer module_index, String channel_id,
      Map<String, String> params, List<Item> items, PlaceHolderType place_holder_type,
      String module_name, Integer module_item_num) {
    this(module_id, module_type, module_index, channel_id, params, items, place_holder_type, module_name, module_item_num, ByteString.EMPTY);
  }

  public Module(String module_id, Integer module_type, Integer module_index, String channel_id,
      Map<String, String> params, List<Item> items, PlaceHolderType place_holder_type,
      String module_name, Integer module_item_num, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.module_id = module_id;
    this.module_type = module_type;
    this.module_index = module_index;
    this.channel_id = channel_id;
    // Both collections are stored as immutable copies, so the message cannot change through the
    // caller's references.
    this.params = Internal.immutableCopyOf("params", params);
    this.items = Internal.immutableCopyOf("items", items);
    this.place_holder_type = place_holder_type;
    this.module_name = module_name;
    this.module_item_num = module_item_num;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.module_id = module_id;
    builder.module_type = module_type;
    builder.module_index = module_index;
    builder.channel_id = channel_id;
    // Mutable copies let the builder add to or replace items without touching this message.
    builder.params = Internal.copyOf("params", params);
    builder.items = Internal.copyOf("items", items);
    builder.place_holder_type = place_holder_type;
    builder.module_name = module_name;
    builder.module_item_num = module_item_num;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Module)) return false;
    Module o = (Module) other;
    // List equality depends on order and uses Item.equals, which also compares each item's unknown
    // fields; the module's own unknown fields count too.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(module_id, o.module_id)
        && Internal.equals(module_type, o.module_type)
        && Internal.equals(module_index, o.module_index)
        && Internal.equals(channel_id, o.channel_id)
        && params.equals(o.params)
        && items.equals(o.items)
        && Internal.equals(place_holder_type, o.place_holder_type)
        && Internal.equals(module_name, o.module_name)
        && Internal.equals(module_item_num, o.module_item_num);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field with 0 meaning not computed, so a true hash of 0 is
    // recomputed on each call. Every field that equals compares is folded in, which keeps equal
    // modules hashing alike.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (module_id != null ? module_id.hashCode() : 0);
      result = result * 37 + (module_type != null ? module_type.hashCode() : 0);
      result = result * 37 + (module_index != null ? module_index.hashCode() : 0);
      result = result * 37 + (channel_id != null ? channel_id.hashCode() : 0);
      result = LogStringUtil.hashMapScaled(params, result * 37, 37);
      // Items are folded in after params, and each item contributes its own hashCode.
      result = LogStringUtil.hashListScaled(items, result, 37);
      result = result + (place_holder_type != null ? place_holder_type.hashCode() : 0);
      result = result * 37 + (module_name != null ? module_name.hashCode() : 0);
      result = result * 37 + (module_item_num != null ? module_item_num.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Only set fields appear; items print through each Item's own toString, so nested items show
    // their fields inline.
    StringBuilder builder = new StringBuilder();
    if (module_id != null) builder.append(", module_id=").append(module_id);
    if (module_type != null) builder.append(", module_type=").append(module_type);
    if (module_index != null) builder.append(", module_index=").append(module_index);
    if (channel_id != null) builder.append(", channel_id=").append(channel_id);
    if (!params.isEmpty()) builder.append(", params=").append(params);
    if (!items.isEmpty()) builder.append(", items=").append(items);
    if (place_holder_type != null) builder.append(", place_holder_type=").append(place_holder_type);
    if (module_name != null) builder.append(", module_name=").append(module_name);
    if (module_item_num != null) builder.append(", module_item_num=").append(module_item_num);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "Module{", '}');
  }

  public static final class Builder extends Message.Builder<Module, Builder> {
    public String module_id;

    public Integer module_type;

    public Integer module_index;

    public String channel_id;

    public Map<String, String> params;

    public List<Item> items;

    public PlaceHolderType place_holder_type;

    public String module_name;

    public Integer module_item_num;

    /**
     * Both collections start empty and mutable, so decode can putAll and add from the first
     * record, and build() never receives null.
     */
    public Builder() {
      params = Internal.newMutableMap();
      items = Internal.newMutableList();
    }

    public Builder module_id(String module_id) {
      this.module_id = module_id;
      return this;
    }

    public Builder module_type(Integer module_type) {
      this.module_type = module_type;
      return this;
    }

    public Builder module_index(Integer module_index) {
      this.module_index = module_index;
      return this;
    }

    public Builder channel_id(String channel_id) {
      this.channel_id = channel_id;
      return this;
    }

    public Builder params(Map<String, String> params) {
      Internal.checkElementsNotNull(params);
      this.params = params;
      return this;
    }

    public Builder items(List<Item> items) {
      // Rejects a list with null elements; the list is kept by reference until build() copies it,
      // so caller changes made before build() are picked up.
      Internal.checkElementsNotNull(items);
      this.items = items;
      return this;
    }

    public Builder place_holder_type(PlaceHolderType place_holder_type) {
      this.place_holder_type = place_holder_type;
      return this;
    }

    public Builder module_name(String module_name) {
      this.module_name = module_name;
      return this;
    }

    public Builder module_item_num(Integer module_item_num) {
      this.module_item_num = module_item_num;
      return this;
    }

    @Override
    public Module build() {
      return new Module(module_id, module_type, module_index, channel_id, params, items, place_holder_type, module_name, module_item_num, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Module extends ProtoAdapter<Module> {
    private final ProtoAdapter<Map<String, String>> params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_Module() {
      super(FieldEncoding.LENGTH_DELIMITED, Module.class);
    }

    @Override
    public int encodedSize(Module value) {
      // Must mirror encode exactly: the repeated adapter counts a tag, a length prefix and a body
      // for each item, and null fields add 0.
      return (value.module_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.module_id) : 0)
          + (value.module_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.module_type) : 0)
          + (value.module_index != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.module_index) : 0)
          + (value.channel_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.channel_id) : 0)
          + params.encodedSizeWithTag(5, value.params)
          + Item.ADAPTER.asRepeated().encodedSizeWithTag(6, value.items)
          + (value.place_holder_type != null ? PlaceHolderType.ADAPTER.encodedSizeWithTag(7, value.place_holder_type) : 0)
          + (value.module_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.module_name) : 0)
          + (value.module_item_num != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.module_item_num) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Module value) throws IOException {
      if (value.module_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.module_id);
      if (value.module_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.module_type);
      if (value.module_index != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.module_index);
      if (value.channel_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.channel_id);
      params.encodeWithTag(writer, 5, value.params);
      // One tag-6 record per item in list order; an empty list writes nothing.
      Item.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.items);
      if (value.place_holder_type != null) PlaceHolderType.ADAPTER.encodeWithTag(writer, 7, value.place_holder_type);
      if (value.module_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.module_name);
      if (value.module_item_num != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.module_item_num);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Module decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must go back to endMessage to close this length-delimited
      // scope.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.module_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.module_type(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.module_index(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.channel_id(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.params.putAll(params.decode(reader)); break;
          // Each tag-6 record appends one item in arrival order; the records need not be next to
          // each other on the wire, and order is kept either way.
          case 6: builder.items.add(Item.ADAPTER.decode(reader)); break;
          case 7: {
            // The enum adapter throws when the number on the wire is not a PlaceHolderType
            // constant, so the decode is wrapped.
            try {
              builder.place_holder_type(PlaceHolderType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The undefined number is kept as a varint unknown field under tag 7, and
              // place_holder_type stays as before (null if never set), so re-encoding writes the
              // original number back.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 8: builder.module_name(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.module_item_num(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // For an unrecognised tag the value is read raw according to its wire encoding and
            // stored, so encoding this module again reproduces it.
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
      // Each item is redacted through Item.ADAPTER, which strips its unknown fields; the elements
      // are replaced in builder.items, which is a mutable copy from newBuilder().
      Internal.redactElements(builder.items, Item.ADAPTER);
      // Then the module's own unknown fields are dropped; no scalar field here is marked redacted.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
