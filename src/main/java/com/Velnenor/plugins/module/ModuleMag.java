/*
 * Singleton entry point for HTTP work. init starts the HttpModule thread, the addHttpTask
 * overloads fill in defaults and queue a pooled HttpTask, and updata runs finished callbacks on
 * the caller's thread.
 */
package com.Velnenor.plugins.module;

import com.Velnenor.plugins.eventHandle.IEventCallBack;

public class ModuleMag
{
    private static ModuleMag _mInstance;
    private HttpModule _mHttpM;

    public static ModuleMag getInstance()
    {
        if(_mInstance == null)
            _mInstance = new ModuleMag();

        return _mInstance;
    }

    private ModuleMag()
    {

    }

    /**
     * Must run once before addHttpTask or updata. A second call starts an already started thread,
     * which Thread.start rejects.
     */
    public void init()
    {
        _mHttpM = HttpModule.getInstance();
        _mHttpM.setName("Http Connect T");
        _mHttpM.start();
    }

    /**
     * The shorter overloads default to an empty body, null data and the GET method.
     */
    public void addHttpTask(String url, IEventCallBack callBackFun)
    {
        addHttpTask(url, "", callBackFun);
    }

    public void addHttpTask(String url, String content, IEventCallBack callBackFun)
    {
        addHttpTask(url, content, callBackFun, null);
    }

    public void addHttpTask(String url, String content, IEventCallBack callBackFun, Object data)
    {
        addHttpTask(url, content, callBackFun, data, "GET");
    }

    public void addHttpTask(String url, String content, IEventCallBack callBackFun, Object data, String method)
    {
        HttpTask obj = HttpTask.getTask(url, content, data, callBackFun, method);
        _mHttpM.addHttpTask(obj);
    }

    public void updata()
    {
        _mHttpM.updata();
    }
}
