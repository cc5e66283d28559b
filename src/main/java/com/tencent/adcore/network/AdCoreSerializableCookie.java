/*
 * Carries an HttpCookie and its absolute expiry Date through Java serialization, which HttpCookie
 * does not support. writeObject writes the cookie's fields by hand in a fixed order. readObject
 * rebuilds a fresh HttpCookie from them into clientCookie, so getCookie returns the original
 * cookie for a constructed instance and the rebuilt one for a deserialized instance.
 */
package com.tencent.adcore.network;

import app.util.LogStringUtil;

import com.tencent.adcore.utility.SLog;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;
import java.util.Date;

public class AdCoreSerializableCookie implements Serializable {
    /**
     * This value is part of every stored hex string; changing it makes ObjectInputStream reject
     * the cookies already saved.
     */
    private static final long serialVersionUID = 6374381828722046732L;

    private static final String TAG = "AdCoreSerializableCookie";

    /**
     * Both cookie fields are transient, so default serialization never touches HttpCookie.
     * Deserialization bypasses this class's constructor, which leaves cookie null in a
     * deserialized instance.
     */
    private final transient HttpCookie cookie;
    private transient HttpCookie clientCookie;
    private Date expiryDate;

    public AdCoreSerializableCookie(HttpCookie cookie, Date expiryDate) {
        this.cookie = cookie;
        this.expiryDate = expiryDate;
    }

    /**
     * Must read exactly what writeObject wrote, in the same order and with the same types.
     * Max-age, HTTP-only and other HttpCookie attributes are not carried and come back at their
     * defaults; expiry survives only through expiryDate.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        clientCookie = new HttpCookie(name, value);
        clientCookie.setComment((String) in.readObject());
        clientCookie.setDomain((String) in.readObject());
        clientCookie.setPath((String) in.readObject());
        int version = in.readInt();
        clientCookie.setVersion(version);
        boolean secure = in.readBoolean();
        clientCookie.setSecure(secure);
        expiryDate = (Date) in.readObject();

        SLog.d(TAG, LogStringUtil.newBuilderFiveMixed("readObject, name: ", name, ", domain: ", clientCookie.getDomain(), ", path: ").append(clientCookie.getPath())
                .append(", expiryDate: ").append(expiryDate).toString());
    }

    /**
     * Needs cookie to be non-null, so only an instance made through the constructor can be
     * written.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        String name = cookie.getName();
        out.writeObject(name);
        String value = cookie.getValue();
        out.writeObject(value);
        String comment = cookie.getComment();
        out.writeObject(comment);
        String domain = cookie.getDomain();
        out.writeObject(domain);
        String path = cookie.getPath();
        out.writeObject(path);
        int version = cookie.getVersion();
        out.writeInt(version);
        boolean secure = cookie.getSecure();
        out.writeBoolean(secure);
        out.writeObject(expiryDate);

        SLog.d(TAG,
                new StringBuilder().append("writeObject, name: ").append(name).append(", comment: ").append(comment)
                        .append(", domain: ").append(domain).append(", path: ").append(path).append(", version: ").append(version).append(", secure: ")
                        .append(secure).append(", expiryDate: ").append(expiryDate).toString());
    }

    public HttpCookie getCookie() {
        HttpCookie bestCookie = cookie;
        if (clientCookie != null) {
            bestCookie = clientCookie;
        }
        return bestCookie;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    @Override
    public String toString() {
        return LogStringUtil.newBuilderWithString("[").append(super.toString()).append(", cookie: ").append(cookie).append(", clientCookie: ")
                .append(clientCookie).append(", expiryDate: ").append(expiryDate).append("]").toString();
    }
}
