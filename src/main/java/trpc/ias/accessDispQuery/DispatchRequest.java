/*
 * A Wire protobuf request message with an app id, app key, uuid, a repeated list of domains, a
 * client IP and a string-to-string map. Fields are set through Builder, and build() copies the
 * collections into immutable ones on the message, while newBuilder copies them back into mutable
 * ones. The inner adapter sizes, writes and reads each field by its tag from 1 to 6, and it keeps
 * unknown tags so a decode then encode preserves them. The PB_ constants name the package, service
 * and method that this request belongs to.
 */
package trpc.ias.accessDispQuery;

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

public final class DispatchRequest extends Message<DispatchRequest, DispatchRequest.Builder> {
    public static final ProtoAdapter<DispatchRequest> ADAPTER = new ProtoAdapter_DispatchRequest();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_APPID = "";

    public static final String DEFAULT_APPKEY = "";

    public static final String DEFAULT_UUID = "";

    public static final String DEFAULT_CLIENTIP = "";

    public static final String PB_PACKAGE_NAME = "trpc.ias.accessDispQuery";

    public static final String PB_SERVICE_NAME = "AccessDispQuery";

    public static final String PB_METHOD_NAME = "Dispatch";

    /**
     * Tags 1 to 6 on these fields must match the case labels in decode and the tags used in encode
     * and encodedSize.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String appid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String appkey;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String uuid;

    /**
     * A repeated field: each element is written as its own tag-4 entry, and decode appends one
     * element per entry.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> domains;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String clientip;

    /**
     * A map field: each entry goes on the wire as a separate tag-6 record holding a key and a
     * value.
     */
    @WireField(
            tag = 6,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> msgExtInfo;

    /**
     * Builds the message with no unknown fields.
     */
    public DispatchRequest(String appid, String appkey, String uuid, List<String> domains, String clientip, Map<String, String> msgExtInfo) {
        this(appid, appkey, uuid, domains, clientip, msgExtInfo, ByteString.EMPTY);
    }

    public DispatchRequest(String appid, String appkey, String uuid, List<String> domains, String clientip, Map<String, String> msgExtInfo, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.appid = appid;
        this.appkey = appkey;
        this.uuid = uuid;
        // The collections are copied into immutable ones, so changing the list or map given here
        // afterwards does not change the message.
        this.domains = Internal.immutableCopyOf("domains", domains);
        this.clientip = clientip;
        this.msgExtInfo = Internal.immutableCopyOf("msgExtInfo", msgExtInfo);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.appid = appid;
        builder.appkey = appkey;
        builder.uuid = uuid;
        // The builder gets mutable copies, so edits made through it leave this message unchanged.
        builder.domains = Internal.copyOf("domains", domains);
        builder.clientip = clientip;
        builder.msgExtInfo = Internal.copyOf("msgExtInfo", msgExtInfo);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DispatchRequest)) return false;
        DispatchRequest o = (DispatchRequest) other;
        // Strings are compared with Internal.equals so that two null values count as equal; the
        // list and map are compared directly because they are never null in a built message.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(appid, o.appid)
                && Internal.equals(appkey, o.appkey)
                && Internal.equals(uuid, o.uuid)
                && domains.equals(o.domains)
                && Internal.equals(clientip, o.clientip)
                && msgExtInfo.equals(o.msgExtInfo);
    }

    @Override
    public int hashCode() {
        // A cached 0 means not computed yet. Each field is folded in with a multiplier of 37, and
        // a null string adds 0; e.g. with empty unknown fields and only appid set, the result is
        // ((1*37+appid.hashCode())*37...) carried through the remaining fields.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (appid != null ? appid.hashCode() : 0);
            result = result * 37 + (appkey != null ? appkey.hashCode() : 0);
            result = result * 37 + (uuid != null ? uuid.hashCode() : 0);
            result = result * 37 + domains.hashCode();
            result = result * 37 + (clientip != null ? clientip.hashCode() : 0);
            result = result * 37 + msgExtInfo.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field appends ", name=value", and empty collections are skipped; e.g. appid
        // "a" and uuid "u" give ", appid=a, uuid=u", whose first two characters match the 0 and 2
        // passed on the last line.
        if (appid != null) builder.append(", appid=").append(appid);
        if (appkey != null) builder.append(", appkey=").append(appkey);
        if (uuid != null) builder.append(", uuid=").append(uuid);
        if (!domains.isEmpty()) builder.append(", domains=").append(domains);
        if (clientip != null) builder.append(", clientip=").append(clientip);
        if (!msgExtInfo.isEmpty()) builder.append(", msgExtInfo=").append(msgExtInfo);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DispatchRequest{", '}');
    }

    public static final class Builder extends Message.Builder<DispatchRequest, Builder> {
        public String appid;

        public String appkey;

        public String uuid;

        public List<String> domains;

        public String clientip;

        public Map<String, String> msgExtInfo;

        public Builder() {
            // The builder starts with empty mutable collections so that decode can add to them
            // directly.
            domains = Internal.newMutableList();
            msgExtInfo = Internal.newMutableMap();
        }

        public Builder appid(String appid) {
            this.appid = appid;
            return this;
        }

        public Builder appkey(String appkey) {
            this.appkey = appkey;
            return this;
        }

        public Builder uuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder domains(List<String> domains) {
            // A null element makes checkElementsNotNull throw; the list is then stored as given,
            // not copied, until build() copies it.
            Internal.checkElementsNotNull(domains);
            this.domains = domains;
            return this;
        }

        public Builder clientip(String clientip) {
            this.clientip = clientip;
            return this;
        }

        public Builder msgExtInfo(Map<String, String> msgExtInfo) {
            // Null keys or values are rejected; the map itself is kept by reference until build().
            Internal.checkElementsNotNull(msgExtInfo);
            this.msgExtInfo = msgExtInfo;
            return this;
        }

        @Override
        public DispatchRequest build() {
            return new DispatchRequest(appid, appkey, uuid, domains, clientip, msgExtInfo, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DispatchRequest extends ProtoAdapter<DispatchRequest> {
        /**
         * Encodes map entries under the standard protobuf map layout, with a string key and a
         * string value.
         */
        private final ProtoAdapter<Map<String, String>> msgExtInfo = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_DispatchRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, DispatchRequest.class);
        }

        @Override
        public int encodedSize(DispatchRequest value) {
            // Must add up to what encode writes: a null string adds 0, an empty list or map adds
            // 0, and the unknown-field bytes are counted last.
            return (value.appid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.appid) : 0)
                    + (value.appkey != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.appkey) : 0)
                    + (value.uuid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.uuid) : 0)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.domains)
                    + (value.clientip != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.clientip) : 0)
                    + msgExtInfo.encodedSizeWithTag(6, value.msgExtInfo)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DispatchRequest value) throws IOException {
            // Fields are written in ascending tag order; a null string is left out, and the
            // unknown-field bytes are written last.
            if (value.appid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.appid);
            if (value.appkey != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.appkey);
            if (value.uuid != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.uuid);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.domains);
            if (value.clientip != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.clientip);
            msgExtInfo.encodeWithTag(writer, 6, value.msgExtInfo);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DispatchRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // For a string tag that occurs more than once, each setter call overwrites the
                    // previous one, so the last occurrence wins.
                    case 1: builder.appid(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.appkey(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.uuid(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag-4 occurrence appends one string, which keeps the list in wire
                    // order.
                    case 4: builder.domains.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.clientip(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag-6 record decodes to one entry and is merged in, so a repeated key
                    // keeps its last value.
                    case 6: builder.msgExtInfo.putAll(msgExtInfo.decode(reader)); break;
                    default: {
                        // Unrecognised tags are kept with their wire type so encode can write them
                        // back.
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
        public DispatchRequest redact(DispatchRequest value) {
            // Only the unknown fields are removed; all six declared fields are kept as they are.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
