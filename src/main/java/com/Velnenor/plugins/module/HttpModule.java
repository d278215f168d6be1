/*
 * Runs HTTP requests on its own thread and hands their results to whichever thread calls updata.
 * addHttpTask queues a task under one lock and wakes the thread, and run pops tasks and sends
 * them. HttpTask's network listener pushes finished tasks onto a second list under another lock.
 * updata drains that list, runs each callback and returns each task to ObjPool.
 */
package com.Velnenor.plugins.module;

import com.Velnenor.plugins.pool.ObjPool;

import java.util.ArrayList;

public class HttpModule extends BaseModule
{
    private static HttpModule _mInstance;

    private Object _mLockArr = new Object();
    private Object _mLockEndArr = new Object();

    private ArrayList<HttpTask> _mHttpTaskArr;
    private ArrayList<HttpTask> _mHttpTaskEndArr;

    static HttpModule getInstance()
    {
        if(_mInstance == null)
            _mInstance = new HttpModule();

        return _mInstance;
    }

    private HttpModule()
    {
        _mHttpTaskArr = new ArrayList<>();
        _mHttpTaskEndArr = new ArrayList<>();
    }

    void updata()
    {
        HttpTask obj = removeTaskFromEndArr();
        while(obj != null)
        {
            obj.callBack();
            ObjPool.getInstance().addPool(obj);

            obj = removeTaskFromEndArr();
        }
    }

    void addHttpTask(HttpTask task)
    {
        synchronized (_mLockArr)
        {
            _mHttpTaskArr.add(task);
        }

        threadNotifyAll();
    }

    private HttpTask removeTaskFromArr()
    {
        HttpTask task = null;
        synchronized (_mLockArr)
        {
            // Both lists are taken from the end, so the newest entry goes first. Example: tasks A,
            // B and C queued while the thread sleeps are sent C, B, A.
            if(_mHttpTaskArr.size() > 0)
                task = _mHttpTaskArr.remove(_mHttpTaskArr.size() - 1);
        }
        return task;
    }

    void addTask2EndArr(HttpTask task)
    {
        synchronized (_mLockEndArr)
        {
            _mHttpTaskEndArr.add(task);
        }
    }

    private HttpTask removeTaskFromEndArr()
    {
        HttpTask task = null;
        synchronized (_mLockEndArr)
        {
            if(_mHttpTaskEndArr.size() > 0)
                task = _mHttpTaskEndArr.remove(_mHttpTaskEndArr.size() - 1);
        }

        return task;
    }

    @Override
    public void run()
    {
        while(true)
        {
            HttpTask obj = removeTaskFromArr();
            // BaseModule keeps a notify that arrives before threadWait, so a task added just after
            // the empty check still wakes the loop.
            if(obj == null)
                threadWait();
            else
                obj.handle();
        }
    }
}
