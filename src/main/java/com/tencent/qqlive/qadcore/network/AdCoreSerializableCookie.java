/*
 * Makes an HttpCookie persistable along with its expiry date through custom Java serialization.
 * writeObject writes name, value, comment, domain, path, version, secure and expiry in that fixed
 * order, and readObject must read them back in the same order. Both cookie fields are transient,
 * so after deserialization the rebuilt cookie sits in clientCookie while cookie is null. getCookie
 * hides that difference from callers. Attributes outside those seven, such as max age, are not
 * kept.
 */
package com.tencent.qqlive.qadcore.network;

import com.tencent.qqlive.qadutils.QAdLog;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;
import java.util.Date;

public class AdCoreSerializableCookie implements Serializable {

    private static final String TAG = "AdCoreSerializableCookie";
    /**
     * Changing this breaks reading of previously stored instances.
     */
    private static final long serialVersionUID = 6374381828722046732L;
    /**
     * Set only by readObject; it holds the cookie rebuilt from the stream.
     */
    private transient HttpCookie clientCookie;
    /**
     * Supplied by the constructor and not restored on deserialization; writeObject reads from it,
     * so it needs the constructor-supplied cookie.
     */
    private final transient HttpCookie cookie;
    private Date expiryDate;

    public AdCoreSerializableCookie(HttpCookie httpCookie, Date date) {
        this.cookie = httpCookie;
        this.expiryDate = date;
    }

    /**
     * The name and value go to the HttpCookie constructor, which rejects an invalid name with
     * IllegalArgumentException.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        String name = (String) objectInputStream.readObject();
        String value = (String) objectInputStream.readObject();
        this.clientCookie = new HttpCookie(name, value);
        this.clientCookie.setComment((String) objectInputStream.readObject());
        this.clientCookie.setDomain((String) objectInputStream.readObject());
        this.clientCookie.setPath((String) objectInputStream.readObject());
        // HttpCookie accepts only versions 0 and 1 here, and throws for any other value.
        this.clientCookie.setVersion(objectInputStream.readInt());
        this.clientCookie.setSecure(objectInputStream.readBoolean());
        this.expiryDate = (Date) objectInputStream.readObject();
        QAdLog.d(TAG, "readObject, name: " + name + ", value: " + value + ", clientCookie: " + this.clientCookie + ", expiryDate: " + this.expiryDate);
    }

    /**
     * The write order must match readObject exactly; the version and secure flag are written as
     * primitives, so readObject reads them back with readInt and readBoolean.
     */
    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        String name = this.cookie.getName();
        objectOutputStream.writeObject(name);
        String value = this.cookie.getValue();
        objectOutputStream.writeObject(value);
        String comment = this.cookie.getComment();
        objectOutputStream.writeObject(comment);
        String domain = this.cookie.getDomain();
        objectOutputStream.writeObject(domain);
        String path = this.cookie.getPath();
        objectOutputStream.writeObject(path);
        int version = this.cookie.getVersion();
        objectOutputStream.writeInt(version);
        boolean secure = this.cookie.getSecure();
        objectOutputStream.writeBoolean(secure);
        objectOutputStream.writeObject(this.expiryDate);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("writeObject, name: ");
        stringBuilder.append(name).append(", value: ").append(value).append(", comment: ");
        stringBuilder.append(comment).append(", domain: ").append(domain).append(", path: ");
        QAdLog.d(TAG, stringBuilder.append(path).append(", version: ").append(version).append(", secure: ").append(secure).append(", expiryDate: ").append(this.expiryDate).toString());
    }

    /**
     * Prefers the deserialized cookie and falls back to the constructor-supplied one.
     */
    public HttpCookie getCookie() {
        HttpCookie httpCookie = this.cookie;
        if (this.clientCookie != null) {
            return this.clientCookie;
        }
        return httpCookie;
    }

    /**
     * May be null when the constructor was given a null date.
     */
    public Date getExpiryDate() {
        return this.expiryDate;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[").append(super.toString()).append(", cookie: ").append(this.cookie);
        return stringBuilder.append(", clientCookie: ").append(this.clientCookie).append(", expiryDate: ").append(this.expiryDate).append("]").toString();
    }
}
