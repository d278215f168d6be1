/*
 * Singleton that drives named timers from wall-clock time. Each update call measures the ms since
 * the previous call and adds them to every timer's mTime. A timer that reaches its interval fires,
 * and it is removed once its fire count reaches its repeat count. The LinkedHashMap keeps
 * insertion order, so due timers fire in the order they were added.
 */
package com.Velnenor.plugins.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class TimerManager
{
    private static TimerManager _mInstance;
    private final LinkedHashMap<String, TaskData> _mTaskMap = new LinkedHashMap<>();
    private long _mLastTime = -1;

    public static TimerManager getInstance()
    {
        if(_mInstance == null)
            _mInstance = new TimerManager();
        return _mInstance;
    }

    /**
     * A timer of the same name is replaced.
     */
    public void addTimer(String name, ITimerTaskHandle handle, int repeatCount, int interval)
    {
        TaskData data = new TaskData();
        data.mName = name;
        data.mHandle = handle;
        data.mRepeatCount = repeatCount;
        data.mInterval = interval;
        _mTaskMap.put(name, data);
    }

    /**
     * Returns the real milliseconds since the last call (0 on the first) and fires due timers.
     */
    public int update()
    {
        long now = System.nanoTime() / 1000000L;
        // The first call has no earlier time to compare with, so it reports 0 and no timer
        // advances.
        int it = _mLastTime < 0 ? 0 : (int)(now - _mLastTime);
        _mLastTime = now;
        // Handlers may add or remove timers, so a copy is walked.
        for(TaskData data : new ArrayList<>(_mTaskMap.values()))
        {
            data.mTime += it;
            if(data.mTime >= data.mInterval)
            {
                // Resetting to 0 drops any overshoot: with interval 40 and a 55 ms step, the next
                // firing needs another full 40 ms, not 25.
                data.mTime = 0;
                data.mCurrCount++;
                // The identity check keeps a newer timer that an earlier handler in this pass
                // added under the same name from being removed. A repeat count of 0 or less still
                // fires once before removal.
                if(data.mCurrCount >= data.mRepeatCount && _mTaskMap.get(data.mName) == data)
                    _mTaskMap.remove(data.mName);
                // Removal comes before the callback, so a handler that calls addTimer with its own
                // name starts a fresh timer instead of having it deleted.
                data.mHandle.onTimerHandle(data);
            }
        }
        return it;
    }
}
