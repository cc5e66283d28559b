/*
 * Defines an immutable protobuf message holding share text, an icon URL, a QR URL and a repeated
 * list of PraiserInfo entries, together with its Builder and a Wire ProtoAdapter. Instances come
 * either from the Builder or from ADAPTER.decode, which reads tags into a Builder and then calls
 * build. encodedSize and encode walk the same fields in the same order, so the two must be kept in
 * step. Tags the adapter does not recognise are kept as unknown fields, written back on encode and
 * counted in equals and hashCode. newBuilder and redact derive changed copies by passing an
 * instance back through a Builder.
 */
package com.tencent.qqlivekid.protocol.pb.xqe_game_work_read;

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

public final class ShareInfo extends Message<ShareInfo, ShareInfo.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * The constructor hands this adapter to the Message superclass, and any outer message that nests
   * ShareInfo encodes and decodes it through this same adapter.
   */
  public static final ProtoAdapter<ShareInfo> ADAPTER = new ProtoAdapter_ShareInfo();

  public static final String DEFAULT_SHARE_TITLE = "";

  public static final String DEFAULT_SHARE_DESC = "";

  public static final String DEFAULT_SHARE_ICON_URL = "";

  public static final String DEFAULT_QR_URL = "";

  /**
   * Tag numbers, not field names, identify values on the wire, so changing a tag makes already
   * encoded data decode differently.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String share_title;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String share_desc;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String share_icon_url;

  /**
   * Repeated field: each element is written as its own tag-4 entry, and decode appends one element
   * per entry in the order read.
   */
  @WireField(
      tag = 4,
      adapter = "trpc.qqlivekid.xqe_game_work_read.PraiserInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<PraiserInfo> praiser_list;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String qr_url;

  public ShareInfo(String share_title, String share_desc, String share_icon_url, String qr_url,
      List<PraiserInfo> praiser_list) {
    // Use this form when there are no unknown fields to carry over.
    this(share_title, share_desc, share_icon_url, qr_url, praiser_list, ByteString.EMPTY);
  }

  public ShareInfo(String share_title, String share_desc, String share_icon_url, String qr_url,
      List<PraiserInfo> praiser_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.share_title = share_title;
    this.share_desc = share_desc;
    this.share_icon_url = share_icon_url;
    this.qr_url = qr_url;
    // Only the list goes through Internal.immutableCopyOf. equals, hashCode, toString and encode
    // all call methods on this list without a null check.
    this.praiser_list = Internal.immutableCopyOf("praiser_list", praiser_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.share_title = share_title;
    builder.share_desc = share_desc;
    builder.share_icon_url = share_icon_url;
    builder.qr_url = qr_url;
    builder.praiser_list = Internal.copyOf("praiser_list", praiser_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ShareInfo)) return false;
    ShareInfo o = (ShareInfo) other;
    // Unknown fields take part in equality, so two messages with the same known values but
    // different unrecognised tags are not equal. Internal.equals compares the strings, which may
    // be null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(share_title, o.share_title)
        && Internal.equals(share_desc, o.share_desc)
        && Internal.equals(share_icon_url, o.share_icon_url)
        && Internal.equals(qr_url, o.qr_url)
        && praiser_list.equals(o.praiser_list);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, and zero means not yet computed, so a
    // hash that really is zero is recomputed on every call. Each step multiplies by 37. With
    // unknown-field hash h and only share_title set to t, the result is (((h*37 +
    // t.hashCode())*37)*37)*37*37 + praiser_list.hashCode().
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (share_title != null ? share_title.hashCode() : 0);
      result = result * 37 + (share_desc != null ? share_desc.hashCode() : 0);
      result = result * 37 + (share_icon_url != null ? share_icon_url.hashCode() : 0);
      result = result * 37 + (qr_url != null ? qr_url.hashCode() : 0);
      result = result * 37 + praiser_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (share_title != null) builder.append(", share_title=").append(share_title);
    if (share_desc != null) builder.append(", share_desc=").append(share_desc);
    if (share_icon_url != null) builder.append(", share_icon_url=").append(share_icon_url);
    if (qr_url != null) builder.append(", qr_url=").append(qr_url);
    // An empty list is left out, just as null strings are.
    if (!praiser_list.isEmpty()) builder.append(", praiser_list=").append(praiser_list);
    // Every appended part starts with the two characters ", ". The builder goes to the util with 0
    // and 2, the "ShareInfo{" prefix and the '}' suffix to form the final text.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ShareInfo{", '}');
  }

  public static final class Builder extends Message.Builder<ShareInfo, Builder> {
    public String share_title;

    public String share_desc;

    public String share_icon_url;

    public String qr_url;

    public List<PraiserInfo> praiser_list;

    public Builder() {
      // Starts with an empty mutable list, because decode appends to it with add rather than
      // through the setter.
      praiser_list = Internal.newMutableList();
    }

    public Builder praiser_list(List<PraiserInfo> praiser_list) {
      // Null elements are rejected, and then the caller's list is stored as is. Changes the caller
      // makes to that list before build are therefore seen.
      Internal.checkElementsNotNull(praiser_list);
      this.praiser_list = praiser_list;
      return this;
    }

    public Builder qr_url(String qr_url) {
      this.qr_url = qr_url;
      return this;
    }

    public Builder share_desc(String share_desc) {
      this.share_desc = share_desc;
      return this;
    }

    public Builder share_icon_url(String share_icon_url) {
      this.share_icon_url = share_icon_url;
      return this;
    }

    public Builder share_title(String share_title) {
      this.share_title = share_title;
      return this;
    }

    @Override
    public ShareInfo build() {
      // buildUnknownFields gathers the fields that decode recorded through addUnknownField.
      return new ShareInfo(share_title, share_desc, share_icon_url, qr_url, praiser_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ShareInfo extends ProtoAdapter<ShareInfo> {
    ProtoAdapter_ShareInfo() {
      // LENGTH_DELIMITED means that, when nested, the message is written as a length-prefixed
      // block of bytes.
      super(FieldEncoding.LENGTH_DELIMITED, ShareInfo.class);
    }

    @Override
    public int encodedSize(ShareInfo value) {
      // Null strings add no bytes. This sum must match what encode writes byte for byte, since an
      // outer writer uses it for the length prefix.
      return (value.share_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.share_title) : 0)
          + (value.share_desc != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.share_desc) : 0)
          + (value.share_icon_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.share_icon_url) : 0)
          + (value.qr_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.qr_url) : 0)
          + PraiserInfo.ADAPTER.asRepeated().encodedSizeWithTag(4, value.praiser_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ShareInfo value) throws IOException {
      if (value.share_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.share_title);
      if (value.share_desc != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.share_desc);
      if (value.share_icon_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.share_icon_url);
      // qr_url (tag 5) is written before praiser_list (tag 4). decode switches on the tag, so this
      // order does not matter when reading.
      if (value.qr_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.qr_url);
      PraiserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.praiser_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ShareInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. If a string tag repeats, its setter
      // lets the later value replace the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.share_title(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.share_desc(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.share_icon_url(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.praiser_list.add(PraiserInfo.ADAPTER.decode(reader)); break;
          case 5: builder.qr_url(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is read by its wire encoding and stored, so encoding the message
            // again keeps it.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage must be paired with the token from beginMessage to close this nested scope.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ShareInfo redact(ShareInfo value) {
      Builder builder = value.newBuilder();
      // Each praiser element is redacted with its own adapter, and unknown fields are dropped. The
      // string fields are kept unchanged.
      Internal.redactElements(builder.praiser_list, PraiserInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
