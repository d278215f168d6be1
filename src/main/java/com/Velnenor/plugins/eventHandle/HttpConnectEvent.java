/*
 * An Event whose target is the finished HttpTask and whose data is always null; it is pooled apart
 * from plain events, under its own class.
 */
package com.Velnenor.plugins.eventHandle;

import com.Velnenor.plugins.module.HttpTask;
import com.Velnenor.plugins.pool.ObjPool;

/**
 * Event for a finished request; the target is the HttpTask (status, body, data).
 */
public class HttpConnectEvent extends Event
{
    public static HttpConnectEvent getObj(HttpTask task, String type)
    {
        HttpConnectEvent obj = ObjPool.getInstance().getObjFromPool(HttpConnectEvent.class);
        if(obj == null)
            obj = new HttpConnectEvent();
        obj.init(task, type, null);
        return obj;
    }

    /**
     * The constructor is private, so getObj() is the only way to get one.
     */
    private HttpConnectEvent()
    {

    }
}
