/*
 * Holds one tab's id, name, kind, nested module and page, and converts it to and from protobuf
 * bytes through ADAPTER under tags 1 to 5. Instances are immutable; changes go through newBuilder,
 * which copies every field and the unknown bytes into a Builder whose build makes a new Tab.
 * Decoding fills a Builder field by field, keeping any unrecognised tag or unlisted enum number as
 * unknown bytes, so encode writes them back unchanged. Absent fields stay null and are skipped by
 * encode, encodedSize and toString, and count as 0 in hashCode.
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

import okio.ByteString;

public final class Tab extends Message<Tab, Tab.Builder> {
  public static final ProtoAdapter<Tab> ADAPTER = new ProtoAdapter_Tab();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TAB_ID = "";

  public static final String DEFAULT_TAB_NAME = "";

  /**
   * Like the other DEFAULT_ constants, this is not substituted by the constructor or decode; a
   * missing tab_type stays null rather than becoming TabTypeChannel.
   */
  public static final TabType DEFAULT_TAB_TYPE = TabType.TabTypeChannel;

  public static final PageID DEFAULT_PAGE_ID = PageID.PageIDVIP;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tab_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tab_name;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlivekid.protocol.pb.xqeChannel.TabType#ADAPTER"
  )
  public final TabType tab_type;

  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlivekid.protocol.pb.xqeChannel.Module#ADAPTER"
  )
  public final Module module;

  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlivekid.protocol.pb.xqeChannel.PageID#ADAPTER"
  )
  public final PageID page_id;

  public Tab(String tab_id, String tab_name, TabType tab_type, Module module, PageID page_id) {
    this(tab_id, tab_name, tab_type, module, page_id, ByteString.EMPTY);
  }

  public Tab(String tab_id, String tab_name, TabType tab_type, Module module, PageID page_id,
      ByteString unknownFields) {
    // Fields are stored as given, so null here means the field is absent and is skipped when
    // encoding.
    super(ADAPTER, unknownFields);
    this.tab_id = tab_id;
    this.tab_name = tab_name;
    this.tab_type = tab_type;
    this.module = module;
    this.page_id = page_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.tab_id = tab_id;
    builder.tab_name = tab_name;
    builder.tab_type = tab_type;
    builder.module = module;
    builder.page_id = page_id;
    // Carrying the unknown bytes over keeps fields this code does not recognise when a modified
    // copy is built.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Tab)) return false;
    Tab o = (Tab) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(tab_id, o.tab_id)
        && Internal.equals(tab_name, o.tab_name)
        && Internal.equals(tab_type, o.tab_type)
        && Internal.equals(module, o.module)
        && Internal.equals(page_id, o.page_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the message's hashCode field, where 0 marks it as not computed, so a
    // real hash of 0 is recomputed each call. Each field folds in as result * 37 plus its hash,
    // with 0 for null, in the fixed order tab_id, tab_name, tab_type, module, page_id.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (tab_id != null ? tab_id.hashCode() : 0);
      result = result * 37 + (tab_name != null ? tab_name.hashCode() : 0);
      result = result * 37 + (tab_type != null ? tab_type.hashCode() : 0);
      result = result * 37 + (module != null ? module.hashCode() : 0);
      result = result * 37 + (page_id != null ? page_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (tab_id != null) builder.append(", tab_id=").append(tab_id);
    if (tab_name != null) builder.append(", tab_name=").append(tab_name);
    if (tab_type != null) builder.append(", tab_type=").append(tab_type);
    if (module != null) builder.append(", module=").append(module);
    if (page_id != null) builder.append(", page_id=").append(page_id);
    // At this point the buffer holds only the present fields, each after ", ", e.g. ", tab_id=t1,
    // tab_type=TabTypeModule"; an all-null tab leaves it empty.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "Tab{", '}');
  }

  public static final class Builder extends Message.Builder<Tab, Builder> {
    public String tab_id;

    public String tab_name;

    public TabType tab_type;

    public Module module;

    public PageID page_id;

    public Builder() {
    }

    public Builder tab_id(String tab_id) {
      this.tab_id = tab_id;
      return this;
    }

    public Builder tab_name(String tab_name) {
      this.tab_name = tab_name;
      return this;
    }

    public Builder tab_type(TabType tab_type) {
      this.tab_type = tab_type;
      return this;
    }

    public Builder module(Module module) {
      this.module = module;
      return this;
    }

    public Builder page_id(PageID page_id) {
      this.page_id = page_id;
      return this;
    }

    @Override
    public Tab build() {
      // Builder fields are passed as they are, with no null check, so any subset of fields may be
      // set.
      return new Tab(tab_id, tab_name, tab_type, module, page_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Tab extends ProtoAdapter<Tab> {
    ProtoAdapter_Tab() {
      super(FieldEncoding.LENGTH_DELIMITED, Tab.class);
    }

    @Override
    public int encodedSize(Tab value) {
      // Must stay in step with encode: each null field adds 0 bytes here and is skipped there, and
      // the unknown bytes are counted at their raw size.
      return (value.tab_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.tab_id) : 0)
          + (value.tab_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.tab_name) : 0)
          + (value.tab_type != null ? TabType.ADAPTER.encodedSizeWithTag(3, value.tab_type) : 0)
          + (value.module != null ? Module.ADAPTER.encodedSizeWithTag(4, value.module) : 0)
          + (value.page_id != null ? PageID.ADAPTER.encodedSizeWithTag(5, value.page_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Tab value) throws IOException {
      if (value.tab_id != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tab_id);
      }
      if (value.tab_name != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.tab_name);
      }
      if (value.tab_type != null) {
        TabType.ADAPTER.encodeWithTag(writer, 3, value.tab_type);
      }
      if (value.module != null) {
        Module.ADAPTER.encodeWithTag(writer, 4, value.module);
      }
      if (value.page_id != null) {
        PageID.ADAPTER.encodeWithTag(writer, 5, value.page_id);
      }
      // Unknown bytes are written last, after the known fields in tag order.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Tab decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.tab_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.tab_name(ProtoAdapter.STRING.decode(reader)); break;
          // An enum number that TabType does not list, such as 7, throws
          // EnumConstantNotFoundException; it is then stored as an unknown varint under tag 3, so
          // tab_type stays null but re-encoding still writes the 7.
          case 3: {
            try {
              builder.tab_type(TabType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Module is decoded by its own adapter; a second tag 4 replaces the first rather than
          // merging with it.
          case 4: builder.module(Module.ADAPTER.decode(reader)); break;
          // Same handling as tab_type: an unlisted PageID number is kept as an unknown varint
          // under tag 5.
          case 5: {
            try {
              builder.page_id(PageID.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read raw according to its wire encoding and added to the builder's
            // unknown fields, so data under tags not listed here survives a decode and encode
            // round trip.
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
    public Tab redact(Tab value) {
      Builder builder = value.newBuilder();
      // The nested module is redacted with its own adapter before the unknown bytes are cleared;
      // the other fields are copied unchanged.
      if (builder.module != null) builder.module = Module.ADAPTER.redact(builder.module);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
