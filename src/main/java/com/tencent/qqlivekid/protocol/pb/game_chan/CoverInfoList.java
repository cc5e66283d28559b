/*
 * Wraps an ordered list of CoverInfo entries as repeated Wire protobuf field 1, used as the data
 * payload of CoversWithTheaterTypeReply. The message stores the list returned by
 * Internal.immutableCopyOf, while the Builder works on a mutable list that decode appends to once
 * for each occurrence of tag 1. Encoding, sizing and redaction each hand every element to
 * CoverInfo.ADAPTER, and unknown fields are kept and written after the list.
 */
package com.tencent.qqlivekid.protocol.pb.game_chan;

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

public final class CoverInfoList extends Message<CoverInfoList, CoverInfoList.Builder> {
  public static final ProtoAdapter<CoverInfoList> ADAPTER = new ProtoAdapter_CoverInfoList();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlivekid.protocol.pb.game_chan.CoverInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<CoverInfo> cover_infos;

  public CoverInfoList(List<CoverInfo> cover_infos) {
    this(cover_infos, ByteString.EMPTY);
  }

  public CoverInfoList(List<CoverInfo> cover_infos, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The field takes the result of Internal.immutableCopyOf, not the argument itself; to change
    // the list, go through newBuilder() and build().
    this.cover_infos = Internal.immutableCopyOf("cover_infos", cover_infos);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.cover_infos = Internal.copyOf("cover_infos", cover_infos);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CoverInfoList)) return false;
    CoverInfoList o = (CoverInfoList) other;
    // Lists compare element by element in order through CoverInfo.equals, so the same covers in a
    // different order are unequal.
    return unknownFields().equals(o.unknownFields())
        && cover_infos.equals(o.cover_infos);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + cover_infos.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out, giving CoverInfoList{} when there are no covers.
    if (!cover_infos.isEmpty()) builder.append(", cover_infos=").append(cover_infos);
    return builder.replace(0, 2, "CoverInfoList{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CoverInfoList, Builder> {
    public List<CoverInfo> cover_infos;

    public Builder() {
      // Starts with a mutable list because decode adds to builder.cover_infos directly instead of
      // calling the setter.
      cover_infos = Internal.newMutableList();
    }

    public Builder cover_infos(List<CoverInfo> cover_infos) {
      Internal.checkElementsNotNull(cover_infos);
      // The caller's list reference is stored as is, so changes the caller later makes to that
      // list are seen by this builder until build().
      this.cover_infos = cover_infos;
      return this;
    }

    @Override
    public CoverInfoList build() {
      return new CoverInfoList(cover_infos, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CoverInfoList extends ProtoAdapter<CoverInfoList> {
    ProtoAdapter_CoverInfoList() {
      super(FieldEncoding.LENGTH_DELIMITED, CoverInfoList.class);
    }

    @Override
    public int encodedSize(CoverInfoList value) {
      // Each element costs a tag, a length prefix and its own encodedSize; an empty list adds 0,
      // leaving only the unknown bytes.
      return CoverInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.cover_infos)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CoverInfoList value) throws IOException {
      CoverInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.cover_infos);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CoverInfoList decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every occurrence of tag 1 appends one decoded CoverInfo in wire order, so three tag-1
          // entries give a list of size 3.
          case 1: builder.cover_infos.add(CoverInfo.ADAPTER.decode(reader)); break;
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
    public CoverInfoList redact(CoverInfoList value) {
      Builder builder = value.newBuilder();
      // The return value is not used, so the builder's list is changed in place: each element is
      // replaced by its redacted form, which strips the elements' own unknown fields.
      Internal.redactElements(builder.cover_infos, CoverInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
