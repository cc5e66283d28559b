/*
 * Holds what a UPnP device description yields: identity, model fields, location and URL base. It
 * also keeps two maps keyed by service type with its trailing ":version" removed. One maps to the
 * full type the device offered, the other to its absolute control URL. addService fills both maps,
 * and every lookup strips the version the same way, so a request for ":1" finds a device that
 * offered ":2". The timestamp starts at construction and is reset by updateTimeStamp, so
 * getElapsedTime measures the time since the last refresh.
 */
package org.cybergarage.upnp;

import java.io.Serializable;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * A UPnP device as its description (at its location) tells it: identity, model and the control
 * URLs of its services.
 */
public class Device implements Serializable {

    private String udn;
    private String friendlyName;
    private String deviceType;
    private String location;
    private String urlBase;
    private String manufacture;
    private String manufactureURL;
    private String modelName;
    private String modelNumber;
    private String modelDescription;
    private String modelURL;
    private String descriptionFile;
    private String multicastIPv4Address;
    private String multicastIPv6Address;
    /**
     * Starts at construction time, so a new Device reports an elapsed time near zero.
     */
    private long timeStamp = System.currentTimeMillis();
    private final Map<String, String> controlURLs = new HashMap<>();

    public String getUDN() {
        return udn;
    }

    public void setUDN(String udn) {
        this.udn = udn;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public boolean isDeviceType(String type) {
        // Strips the trailing version from the requested type only and then compares prefixes.
        // With deviceType "urn:schemas-upnp-org:device:MediaRenderer:2", asking for
        // "...MediaRenderer:1" strips to "...MediaRenderer" and matches.
        return deviceType != null && type != null && deviceType.startsWith(type.replaceAll(":\\d+$", ""));
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getURLBase() {
        return urlBase;
    }

    public void setURLBase(String urlBase) {
        this.urlBase = urlBase;
    }

    public String getManufacture() {
        return manufacture;
    }

    public void setManufacture(String manufacture) {
        this.manufacture = manufacture;
    }

    public String getManufactureURL() {
        return manufactureURL;
    }

    public void setManufactureURL(String manufactureURL) {
        this.manufactureURL = manufactureURL;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getModelDescription() {
        return modelDescription;
    }

    public void setModelDescription(String modelDescription) {
        this.modelDescription = modelDescription;
    }

    public String getModelURL() {
        return modelURL;
    }

    public void setModelURL(String modelURL) {
        this.modelURL = modelURL;
    }

    /**
     * The device description XML as it was read.
     */
    public String getDescriptionFile() {
        return descriptionFile;
    }

    public void setDescriptionFile(String descriptionFile) {
        this.descriptionFile = descriptionFile;
    }

    /**
     * The path of the description on the device's HTTP server.
     */
    public String getDescriptionFilePath() {
        try {
            // A malformed location yields null instead of an exception.
            return location == null ? null : new URL(location).getPath();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The port of the device's HTTP server (from its location), or 0.
     */
    public int getHTTPPort() {
        try {
            URL url = new URL(location);
            return url.getPort() > 0 ? url.getPort() : url.getDefaultPort();
        } catch (Exception e) {
            return 0;
        }
    }

    public String getMulticastIPv4Address() {
        return multicastIPv4Address;
    }

    public void setMulticastIPv4Address(String address) {
        this.multicastIPv4Address = address;
    }

    public String getMulticastIPv6Address() {
        return multicastIPv6Address;
    }

    public void setMulticastIPv6Address(String address) {
        this.multicastIPv6Address = address;
    }

    /**
     * Milliseconds since the device was last heard from.
     */
    public long getElapsedTime() {
        return System.currentTimeMillis() - timeStamp;
    }

    public void updateTimeStamp() {
        timeStamp = System.currentTimeMillis();
    }

    /**
     * Records a service's control URL, made absolute against the URL base or location.
     */
    public void setControlURL(String serviceType, String controlURL) {
        try {
            URL base = new URL(urlBase != null && !urlBase.isEmpty() ? urlBase : location);
            controlURLs.put(stripVersion(serviceType), new URL(base, controlURL).toString());
        } catch (Exception e) {
            // When neither the base nor the combination parses, for example because both urlBase
            // and location are null, the raw controlURL is stored.
            controlURLs.put(stripVersion(serviceType), controlURL);
        }
    }

    /**
     * The control URL of the service of the given type (any version), or null.
     */
    public String getControlURL(String serviceType) {
        return controlURLs.get(stripVersion(serviceType));
    }

    /**
     * The full service type (with version) the device offers for the given type, or the type.
     */
    public String getServiceType(String serviceType) {
        // Returns the type the device actually announced, such as "...AVTransport:2" for a request
        // of "...AVTransport:1". An unknown type comes back unchanged.
        return serviceTypes.containsKey(stripVersion(serviceType)) ? serviceTypes.get(stripVersion(serviceType)) : serviceType;
    }

    /**
     * Declared after its first use, but field initializers run in the constructor, so the map
     * exists before any method runs.
     */
    private final Map<String, String> serviceTypes = new HashMap<>();

    public void addService(String serviceType, String controlURL) {
        // A later service with the same versionless type replaces the earlier entry in both maps.
        serviceTypes.put(stripVersion(serviceType), serviceType);
        setControlURL(serviceType, controlURL);
    }

    private static String stripVersion(String type) {
        // Removes only a trailing ":digits", so "urn:schemas-upnp-org:service:AVTransport:1"
        // becomes "urn:schemas-upnp-org:service:AVTransport". Null maps to "", so all null lookups
        // share one key.
        return type == null ? "" : type.replaceAll(":\\d+$", "");
    }
}
