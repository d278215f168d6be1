package com.Velnenor.plugins.module;

/**
 * Thread that parks on a private lock when idle; state 1 means running, 0 means waiting.
 */
public class BaseModule extends Thread
{
    private int _mState;
    private Object _mWaitLock;
    /** Set by a notify and taken by the next wait, so a notify that comes before the wait is not lost. */
    private boolean _mNotified;

    public BaseModule()
    {
        _mState = 1;
        _mWaitLock = new Object();
    }

    /**
     * An interrupt ends the wait silently, so callers must recheck their work.
     */
    public void threadWait()
    {
        synchronized (_mWaitLock)
        {
            try
            {
                if(!_mNotified)
                {
                    _mState = 0;
                    _mWaitLock.wait();
                }
            } catch (InterruptedException ie)
            {
            }
            _mNotified = false;
        }
    }

    public void threadNotifyAll()
    {
        synchronized (_mWaitLock)
        {
            _mNotified = true;
            _mWaitLock.notifyAll();
            _mState = 1;
        }
    }

    public boolean isWait()
    {
        return _mState == 0;
    }
}
