/*
 * A string-to-string map; being a HashMap makes it Serializable, which ModId's parceling relies
 * on.
 */
package com.tencent.qqlivekid.config.model.home;

import java.util.HashMap;

public class ExtInfo extends HashMap<String, String> {
}
