/*
 * Seven tip states: six come in pairs of a child anti-addiction variant and a general
 * health-system variant, and one countdown reminder is shared.
 */
package com.tapsdk.antiaddiction.enums;

public enum AccountLimitTipEnum {
    STATE_CHILD_ENTER_STRICT,        //进入防沉迷严格模式
    STATE_CHILD_ENTER_NO_LIMIT,      //进入防沉迷无限制模式
    STATE_ENTER_LIMIT,               //进入健康系统严格模式
    STATE_ENTER_NO_LIMIT,            //进入健康系统无限制模式
    STATE_CHILD_QUIT_TIP,            //防沉迷的游戏时间的最后一个弹窗
    STATE_QUIT_TIP,                  //健康系统的游戏时间的最后一个弹窗
    STATE_COUNT_DOWN_POPUP;         //游戏时间快到了，提醒玩家
}
