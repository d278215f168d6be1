/*
 * Callback TimerManager invokes each time a timer fires, passing that timer's TaskData.
 */
package com.Velnenor.plugins.utils;

public interface ITimerTaskHandle
{
    void onTimerHandle(TaskData data);
}
