/*
 * Wire protobuf message pairing an optional unsigned tab type and tab name with a repeated list of
 * nested GiftInfoRsp messages. The private adapter decodes by filling a Builder tag by tag, and
 * encodes the non-null scalars, then each list element, then the preserved unknown bytes.
 * newBuilder() and build() move data between the immutable message and the mutable Builder. Nested
 * entries are sized, encoded, decoded and redacted through GiftInfoRsp.ADAPTER, so this type
 * relies on that adapter in every direction.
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

import okio.ByteString;

public final class TabAndGiftInfo extends Message<TabAndGiftInfo, TabAndGiftInfo.Builder> {
  public static final ProtoAdapter<TabAndGiftInfo> ADAPTER = new ProtoAdapter_TabAndGiftInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Defaults for the two scalar fields; a null field stays null here and is omitted from the
   * encoding instead of being written with these values.
   */
  public static final Integer DEFAULT_TAB_TYPE = 0;

  public static final String DEFAULT_TAB_NAME = "";

  /**
   * tab类型
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer tab_type;

  /**
   * tab名字
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tab_name;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.GiftInfoRsp#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<GiftInfoRsp> gift_info_list;

  public TabAndGiftInfo(Integer tab_type, String tab_name, List<GiftInfoRsp> gift_info_list) {
    this(tab_type, tab_name, gift_info_list, ByteString.EMPTY);
  }

  public TabAndGiftInfo(Integer tab_type, String tab_name, List<GiftInfoRsp> gift_info_list,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.tab_type = tab_type;
    this.tab_name = tab_name;
    // Stored as an immutable copy, so the builder's list can keep changing without altering this
    // message.
    this.gift_info_list = Internal.immutableCopyOf("gift_info_list", gift_info_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.tab_type = tab_type;
    builder.tab_name = tab_name;
    builder.gift_info_list = Internal.copyOf("gift_info_list", gift_info_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TabAndGiftInfo)) return false;
    TabAndGiftInfo o = (TabAndGiftInfo) other;
    // Unknown bytes count toward equality, and the list compares element by element through each
    // GiftInfoRsp's own equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(tab_type, o.tab_type)
        && Internal.equals(tab_name, o.tab_name)
        && gift_info_list.equals(o.gift_info_list);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Lazy hash cached in the inherited field, where 0 means not yet computed; fields fold in as
    // result*37 plus the field hash, with 0 for a null scalar.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (tab_type != null ? tab_type.hashCode() : 0);
      result = result * 37 + (tab_name != null ? tab_name.hashCode() : 0);
      result = result * 37 + gift_info_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (tab_type != null) builder.append(", tab_type=").append(tab_type);
    if (tab_name != null) builder.append(", tab_name=").append(tab_name);
    if (!gift_info_list.isEmpty()) builder.append(", gift_info_list=").append(gift_info_list);
    // Each part begins with ", ", which the prefix replaces: with only tab_type 2 set, ",
    // tab_type=2" becomes "TabAndGiftInfo{tab_type=2}".
    return builder.replace(0, 2, "TabAndGiftInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<TabAndGiftInfo, Builder> {
    public Integer tab_type;

    public String tab_name;

    public List<GiftInfoRsp> gift_info_list;

    public Builder() {
      // Starts as an empty mutable list because decode adds each nested gift message directly to
      // it.
      gift_info_list = Internal.newMutableList();
    }

    /**
     * tab类型
     */
    public Builder tab_type(Integer tab_type) {
      this.tab_type = tab_type;
      return this;
    }

    /**
     * tab名字
     */
    public Builder tab_name(String tab_name) {
      this.tab_name = tab_name;
      return this;
    }

    public Builder gift_info_list(List<GiftInfoRsp> gift_info_list) {
      // Null elements are rejected here, and the list is kept by reference until build() copies
      // it.
      Internal.checkElementsNotNull(gift_info_list);
      this.gift_info_list = gift_info_list;
      return this;
    }

    @Override
    public TabAndGiftInfo build() {
      return new TabAndGiftInfo(tab_type, tab_name, gift_info_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TabAndGiftInfo extends ProtoAdapter<TabAndGiftInfo> {
    ProtoAdapter_TabAndGiftInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, TabAndGiftInfo.class);
    }

    @Override
    public int encodedSize(TabAndGiftInfo value) {
      // tab_type is sized with the UINT32 adapter, which must match the one used in encode and
      // decode, and each gift entry is sized as tag plus length prefix plus its own encoded size.
      return (value.tab_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.tab_type) : 0)
          + (value.tab_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.tab_name) : 0)
          + GiftInfoRsp.ADAPTER.asRepeated().encodedSizeWithTag(3, value.gift_info_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TabAndGiftInfo value) throws IOException {
      if (value.tab_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.tab_type);
      if (value.tab_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.tab_name);
      GiftInfoRsp.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.gift_info_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TabAndGiftInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Later occurrences of tag 1 or 2 overwrite earlier ones, while each tag-3 record is
          // decoded as a full nested message and appended.
          case 1: builder.tab_type(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.tab_name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.gift_info_list.add(GiftInfoRsp.ADAPTER.decode(reader)); break;
          default: {
            // Unknown tags are kept along with their wire type, so re-encoding reproduces them.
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
    public TabAndGiftInfo redact(TabAndGiftInfo value) {
      Builder builder = value.newBuilder();
      // Each nested gift message is replaced by its own redacted form before unknown fields are
      // cleared, while the two scalars are kept.
      Internal.redactElements(builder.gift_info_list, GiftInfoRsp.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
