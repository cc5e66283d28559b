package com.tencent.qqlivekid.finger;

/**
 * The list cell a change of the played item came from; it is handed back with the item so the
 * screen can keep the change pending (see ChangeCallback).
 */
public interface ChangeSource {
}
