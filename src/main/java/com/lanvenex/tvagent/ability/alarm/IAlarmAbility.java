/*
 * Contract for an alarm capability whose single init method AlarmAbility.init calls.
 */
package com.lanvenex.tvagent.ability.alarm;

public interface IAlarmAbility {
    /**
     *  构造各种不同的IAlarmManager
     */
    void init();

}
