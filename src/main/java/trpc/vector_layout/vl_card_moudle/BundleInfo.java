/*
 * Carries a bundle identifier and a resource version string as an immutable protobuf message that
 * Wire encodes and decodes. Callers fill the mutable Builder and call build, or call newBuilder on
 * an existing message to change a copy. The nested adapter writes each non-null field with its
 * tag, then any unknown fields kept from an earlier decode, and reads them back through the same
 * Builder. Either field may be null, meaning absent from the encoding.
 */
package trpc.vector_layout.vl_card_moudle;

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

public final class BundleInfo extends Message<BundleInfo, BundleInfo.Builder> {
  /**
   * Created once at class load and handed to every instance through super, so all encoding and
   * decoding of this type runs through ProtoAdapter_BundleInfo.
   */
  public static final ProtoAdapter<BundleInfo> ADAPTER = new ProtoAdapter_BundleInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The default constants are not applied by the shown constructors or decoder; a field missing
   * from the input stays null.
   */
  public static final String DEFAULT_BUNDLE_ID = "";

  public static final String DEFAULT_RESOURCE_VERSION = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String bundle_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String resource_version;

  public BundleInfo(String bundle_id, String resource_version) {
    this(bundle_id, resource_version, ByteString.EMPTY);
  }

  public BundleInfo(String bundle_id, String resource_version, ByteString unknownFields) {
    // unknownFields holds tags this type does not know, so they survive a decode then encode round
    // trip.
    super(ADAPTER, unknownFields);
    this.bundle_id = bundle_id;
    this.resource_version = resource_version;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.bundle_id = bundle_id;
    builder.resource_version = resource_version;
    // Copying unknown fields keeps them on a message rebuilt from this builder.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BundleInfo)) return false;
    BundleInfo o = (BundleInfo) other;
    // Two messages with equal fields but different unknown bytes compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(bundle_id, o.bundle_id)
        && Internal.equals(resource_version, o.resource_version);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a hash
    // that truly comes out as 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (bundle_id != null ? bundle_id.hashCode() : 0);
      result = result * 37 + (resource_version != null ? resource_version.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is prefixed with ", ", so whenever something is appended the first two
    // characters are a separator; the range 0 to 2 given to the helper spans exactly those.
    if (bundle_id != null) builder.append(", bundle_id=").append(bundle_id);
    if (resource_version != null) builder.append(", resource_version=").append(resource_version);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "BundleInfo{", '}');
  }

  public static final class Builder extends Message.Builder<BundleInfo, Builder> {
    public String bundle_id;

    public String resource_version;

    public Builder() {
    }

    public Builder bundle_id(String bundle_id) {
      this.bundle_id = bundle_id;
      return this;
    }

    public Builder resource_version(String resource_version) {
      this.resource_version = resource_version;
      return this;
    }

    @Override
    public BundleInfo build() {
      // buildUnknownFields gathers whatever was added through addUnknownField or addUnknownFields
      // into the bytes stored on the new message.
      return new BundleInfo(bundle_id, resource_version, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BundleInfo extends ProtoAdapter<BundleInfo> {
    ProtoAdapter_BundleInfo() {
      // LENGTH_DELIMITED because a message nested in another is written as a length prefix
      // followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, BundleInfo.class);
    }

    @Override
    public int encodedSize(BundleInfo value) {
      // Must agree byte for byte with encode, since writers use it for the length prefix. Example:
      // bundle_id "abc" costs 1 tag byte + 1 length byte + 3 bytes = 5, and a null field adds 0.
      return (value.bundle_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.bundle_id) : 0)
          + (value.resource_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.resource_version) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BundleInfo value) throws IOException {
      if (value.bundle_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.bundle_id);
      if (value.resource_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.resource_version);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BundleInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, bounded by the token from
      // beginMessage; if a tag repeats, the later value overwrites the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.bundle_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.resource_version(ProtoAdapter.STRING.decode(reader)); break;
          // Unrecognised tags are read with the raw adapter for their wire type and kept rather
          // than dropped.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage with the same token must follow the loop so the reader returns to the enclosing
      // message's position.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public BundleInfo redact(BundleInfo value) {
      Builder builder = value.newBuilder();
      // Redaction here only strips unknown fields; both string fields are copied through
      // unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
