/*
 * Holds a list of cids strings as an immutable Wire protobuf message, repeated under tag 1. Decode
 * appends one string for each tag-1 record into the builder's list, and build passes that list to
 * the constructor. Encode writes the elements back under tag 1, followed by any unknown fields,
 * and encodedSize counts the same bytes.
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

import okio.ByteString;

public final class FilterInfo extends Message<FilterInfo, FilterInfo.Builder> {
  public static final ProtoAdapter<FilterInfo> ADAPTER = new ProtoAdapter_FilterInfo();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> cids;

  public FilterInfo(List<String> cids) {
    this(cids, ByteString.EMPTY);
  }

  public FilterInfo(List<String> cids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The list goes through Internal.immutableCopyOf, so edits made later through the Builder's
    // list reference do not flow into this field.
    this.cids = Internal.immutableCopyOf("cids", cids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.cids = Internal.copyOf("cids", cids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FilterInfo)) return false;
    FilterInfo o = (FilterInfo) other;
    // List equality depends on order: ["a","b"] and ["b","a"] compare unequal, as do lists that
    // differ only in duplicates.
    return unknownFields().equals(o.unknownFields())
        && cids.equals(o.cids);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + cids.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out, so a message with no cids and no unknown fields prints as just
    // the prefix and the closing brace.
    if (!cids.isEmpty()) builder.append(", cids=").append(cids);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FilterInfo{", '}');
  }

  public static final class Builder extends Message.Builder<FilterInfo, Builder> {
    public List<String> cids;

    public Builder() {
      // Decode appends straight into this list, so it has to exist before the first tag-1 record
      // arrives.
      cids = Internal.newMutableList();
    }

    /**
     * This replaces the list reference rather than adding to it, and the builder keeps the
     * caller's list until build runs.
     */
    public Builder cids(List<String> cids) {
      Internal.checkElementsNotNull(cids);
      this.cids = cids;
      return this;
    }

    @Override
    public FilterInfo build() {
      return new FilterInfo(cids, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FilterInfo extends ProtoAdapter<FilterInfo> {
    ProtoAdapter_FilterInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, FilterInfo.class);
    }

    @Override
    public int encodedSize(FilterInfo value) {
      // This must match encode. The repeated STRING adapter sizes every element with its own tag,
      // and raw unknown bytes are added on top.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.cids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FilterInfo value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.cids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FilterInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // Strings are appended in wire order, and duplicate values are kept as separate
            // entries.
            builder.cids.add(ProtoAdapter.STRING.decode(reader));
            break;
          }
          default: {
            // Any tag other than 1 is read with the raw adapter for its wire type and stored, so
            // encode can emit it again.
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
    public FilterInfo redact(FilterInfo value) {
      // The cids list is kept, and only unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
