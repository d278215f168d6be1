/*
 * A reusable event: getObj() takes one from the pool and fills in target, type and data, listeners
 * read them and may stop propagation, and delObj() returns the event to the pool. Dispatchers such
 * as GestureMultiplexer stop calling listeners once stopPropagation() has set the flag.
 */
package com.Velnenor.plugins.eventHandle;

import com.Velnenor.plugins.pool.IPool;
import com.Velnenor.plugins.pool.ObjPool;

/**
 * Pooled event: target, type string and optional data.
 */
public class Event implements IPool
{
    protected Object _mTarget;
    protected String _mType;
    protected Object _mData;
    private boolean _mIsStop;

    public static Event getObj(Object target, String type, Object data)
    {
        Event obj = ObjPool.getInstance().getObjFromPool(Event.class);
        if(obj == null)
            obj = new Event();
        obj.init(target, type, data);
        return obj;
    }

    public static void delObj(Event obj)
    {
        ObjPool.getInstance().addPool(obj);
    }

    protected Event()
    {

    }

    public void init(Object target, String type, Object data)
    {
        _mTarget = target;
        _mType = type;
        _mData = data;
        // The flag is cleared here, so a reused event never starts out stopped.
        _mIsStop = false;
    }

    public String getType()
    {
        return _mType;
    }

    public Object getTarget()
    {
        return _mTarget;
    }

    public Object getData()
    {
        return _mData;
    }

    public boolean isStopPropagation()
    {
        return _mIsStop;
    }

    public void stopPropagation()
    {
        _mIsStop = true;
    }

    @Override
    public void objClean()
    {
        // Drops the references, so a pooled event keeps no target or data alive.
        init(null, null, null);
    }
}
