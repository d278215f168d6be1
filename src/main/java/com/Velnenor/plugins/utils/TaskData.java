/*
 * Mutable state of one TimerManager timer; mHandle and mTime are package-private and are set and
 * advanced by TimerManager.
 */
package com.Velnenor.plugins.utils;

/**
 * One timer: fires mInterval ms apart until it has fired mRepeatCount times.
 */
public class TaskData
{
    public String mName;
    public int mRepeatCount, mCurrCount, mInterval;
    ITimerTaskHandle mHandle;
    /**
     * Milliseconds gathered since the timer last fired; set back to 0 on every firing.
     */
    int mTime;
}
