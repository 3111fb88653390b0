/*
 * Integer codes for the kinds of play-time prompts, covering night, time limit, exhausted time and
 * daily first login cases, plus a nested annotation type Type.
 */
package com.tapsdk.antiaddiction.models;

public interface PromptType {
    int NIGHT_REMAINING_TIME = 1;
    int TIME_LIMIT_REMAINING_TIME = 2;
    int IN_NIGHT_STRICT = 5;
    int TIME_EXHAUSTED = 6;
    int DAILY_FIRST_LOGIN = 7;
    int DAILY_FIRST_LOGIN_IN_NIGHT = 8;
    int LOGIN_WITH_NO_REMAINING_TIME = 9;
    int LOGIN_IN_NIGHT_WITH_NO_REMAINING_TIME = 10;
    int NOT_FIRST_LOGIN_WITH_REMAINING_TIME = 11;
    int TIME_LIMIT_BUBBLE = 12;
    int NIGHT_STRICT_BUBBLE = 13;

    @interface Type {
    }
}
