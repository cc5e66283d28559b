/*
 * Builds the request message naming a scene type, an app id, an app version and a list of bundle
 * ids, serialised with Wire. The Builder starts with an empty mutable list that the decoder
 * appends to, one string per tag-3 occurrence, and build hands every field to the constructor,
 * which keeps an immutable copy of the list. The adapter writes the enum, the strings and each
 * list element under its tag, then the unknown fields. An enum number this code does not define is
 * kept as an unknown varint instead of failing the decode.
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
import java.util.List;

import okio.ByteString;

public final class GetFullCardPackageRequest extends Message<GetFullCardPackageRequest, GetFullCardPackageRequest.Builder> {
  public static final ProtoAdapter<GetFullCardPackageRequest> ADAPTER = new ProtoAdapter_GetFullCardPackageRequest();

  private static final long serialVersionUID = 0L;

  /**
   * The decoder does not apply this default; a message without tag 1 decodes with scene_type null.
   */
  public static final SceneType DEFAULT_SCENE_TYPE = SceneType.COMMON_SCENE;

  public static final String DEFAULT_APP_ID = "";

  public static final String DEFAULT_APP_VERSION = "";

  @WireField(
      tag = 1,
      adapter = "trpc.vector_layout.vl_card_moudle.SceneType#ADAPTER"
  )
  public final SceneType scene_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String app_id;

  /**
   * Being repeated, each element is written as its own tag-3 string field rather than as one
   * packed value.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> bundle_ids;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String app_version;

  public GetFullCardPackageRequest(SceneType scene_type, String app_id, List<String> bundle_ids, String app_version) {
    this(scene_type, app_id, bundle_ids, app_version, ByteString.EMPTY);
  }

  public GetFullCardPackageRequest(SceneType scene_type, String app_id, List<String> bundle_ids, String app_version, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.scene_type = scene_type;
    this.app_id = app_id;
    // The message keeps an immutable copy, so later edits to the builder's or caller's list do not
    // change it.
    this.bundle_ids = Internal.immutableCopyOf("bundle_ids", bundle_ids);
    this.app_version = app_version;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.scene_type = scene_type;
    builder.app_id = app_id;
    // The builder gets a fresh mutable copy, so adding to it leaves this message's list untouched.
    builder.bundle_ids = Internal.copyOf("bundle_ids", bundle_ids);
    builder.app_version = app_version;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetFullCardPackageRequest)) return false;
    GetFullCardPackageRequest o = (GetFullCardPackageRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(scene_type, o.scene_type)
        && Internal.equals(app_id, o.app_id)
        && bundle_ids.equals(o.bundle_ids)
        && Internal.equals(app_version, o.app_version);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field with 0 meaning not yet computed, so a result of
    // exactly 0 is recomputed each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (scene_type != null ? scene_type.hashCode() : 0);
      result = result * 37 + (app_id != null ? app_id.hashCode() : 0);
      result = LogStringUtil.hashListScaled(bundle_ids, result * 37, 37);
      result = result + (app_version != null ? app_version.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (scene_type != null) builder.append(", scene_type=").append(scene_type);
    if (app_id != null) builder.append(", app_id=").append(app_id);
    // An empty list is left out of the text, the same way null scalar fields are skipped.
    if (!bundle_ids.isEmpty()) builder.append(", bundle_ids=").append(bundle_ids);
    if (app_version != null) builder.append(", app_version=").append(app_version);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetFullCardPackageRequest{", '}');
  }

  public static final class Builder extends Message.Builder<GetFullCardPackageRequest, Builder> {
    public SceneType scene_type;

    public String app_id;

    public List<String> bundle_ids;

    public String app_version;

    public Builder() {
      // Starting from an empty mutable list lets decode add elements one at a time without a null
      // check.
      bundle_ids = Internal.newMutableList();
    }

    public Builder scene_type(SceneType scene_type) {
      this.scene_type = scene_type;
      return this;
    }

    public Builder app_id(String app_id) {
      this.app_id = app_id;
      return this;
    }

    public Builder bundle_ids(List<String> bundle_ids) {
      // After the element check the list is stored as given, not copied, so a caller's later
      // changes to it still reach build.
      Internal.checkElementsNotNull(bundle_ids);
      this.bundle_ids = bundle_ids;
      return this;
    }

    public Builder app_version(String app_version) {
      this.app_version = app_version;
      return this;
    }

    @Override
    public GetFullCardPackageRequest build() {
      return new GetFullCardPackageRequest(scene_type, app_id, bundle_ids, app_version, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetFullCardPackageRequest extends ProtoAdapter<GetFullCardPackageRequest> {
    ProtoAdapter_GetFullCardPackageRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetFullCardPackageRequest.class);
    }

    @Override
    public int encodedSize(GetFullCardPackageRequest value) {
      return (value.scene_type != null ? SceneType.ADAPTER.encodedSizeWithTag(1, value.scene_type) : 0)
          + (value.app_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.app_id) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.bundle_ids)
          + (value.app_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.app_version) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetFullCardPackageRequest value) throws IOException {
      if (value.scene_type != null) SceneType.ADAPTER.encodeWithTag(writer, 1, value.scene_type);
      if (value.app_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.app_id);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.bundle_ids);
      if (value.app_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.app_version);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetFullCardPackageRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // When the wire holds an enum number SceneType does not define, the exception carries
            // that number and it is kept as an unknown varint under tag 1, so re-encoding writes
            // it back unchanged.
            try {
              builder.scene_type(SceneType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.app_id(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-3 occurrence appends one element, so the list keeps the order the strings had
          // on the wire.
          case 3: builder.bundle_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.app_version(ProtoAdapter.STRING.decode(reader)); break;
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
    public GetFullCardPackageRequest redact(GetFullCardPackageRequest value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are removed; the list and scalar values pass through as they are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
