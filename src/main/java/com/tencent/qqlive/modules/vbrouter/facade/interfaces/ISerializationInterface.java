package com.tencent.qqlive.modules.vbrouter.facade.interfaces;

/**
 * Turns objects into JSON and back, for arguments that cross processes.
 */
public interface ISerializationInterface {
    String object2Json(Object object);

    <T> T json2Object(String json, Class<T> clazz);
}
