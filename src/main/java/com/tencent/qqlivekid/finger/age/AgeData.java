/*
 * Theme data holding one selected id string, which starts as "-1".
 */
package com.tencent.qqlivekid.finger.age;

import com.tencent.qqlivekid.theme.DataBase;

public class AgeData extends DataBase {
    public String selected_id = "-1";
}
