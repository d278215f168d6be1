/*
 * A pooled HTTP request job. It holds the URL, body, method, caller data and callback, sends the
 * request through libGDX's Gdx.net, and records the status and body when a response arrives.
 * handle runs on the HttpModule thread, and the response listener queues the task on HttpModule's
 * finished list. updata later calls callBack on its own thread, after which the task is pooled,
 * and objClean resets it for getTask to reuse.
 */
package com.Velnenor.plugins.module;

import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.EventType;
import com.Velnenor.plugins.eventHandle.HttpConnectEvent;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.pool.IPool;
import com.Velnenor.plugins.pool.ObjPool;
import com.Velnenor.plugins.utils.Fun;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.badlogic.gdx.net.HttpStatus;
import com.badlogic.gdx.utils.Pools;

public class HttpTask implements IPool
{
    /**
     * One builder is shared by all tasks; each newRequest call takes a fresh request object from
     * libGDX Pools, which objClean frees.
     */
    private static HttpRequestBuilder _mHttpBuilder;

    private Net.HttpRequest _mHttpRequest;

    IEventCallBack<Event> _mCallBackFun;
    Object _mData;
    String _mContent, _mUrl, _mMethod;

    /**
     * _mStatus and _mResStr are set only when a response arrives. After a failure or cancel,
     * _mStatus is null and _mResStr is null, or empty for a reused task.
     */
    private HttpStatus _mStatus;
    private String _mResStr;
    private boolean _mContentIsOk;

    /**
     * A received response, a failed and a cancelled request all queue the task for updata, so its
     * callback runs and the task goes back to the pool.
     */
    private Net.HttpResponseListener ICOnHttpConnect = new Net.HttpResponseListener()
    {
        @Override
        public void handleHttpResponse(Net.HttpResponse httpResponse)
        {
            _mStatus = httpResponse.getStatus();
            _mResStr = httpResponse.getResultAsString();
            // Any received response counts as OK, whatever its status code; callers read the code
            // through getResStatus.
            _mContentIsOk = true;
            HttpModule.getInstance().addTask2EndArr(HttpTask.this);
        }

        @Override
        public void failed(Throwable t)
        {
            _mContentIsOk = false;
            Fun.handleError(t);
            HttpModule.getInstance().addTask2EndArr(HttpTask.this);
        }

        @Override
        public void cancelled()
        {
            _mContentIsOk = false;
            Fun.echoMsg(_mUrl + "----连接被取消了!");
            HttpModule.getInstance().addTask2EndArr(HttpTask.this);
        }
    };

    private static Net.HttpRequest getHttpRequest(HttpTask task)
    {
        if(_mHttpBuilder == null)
            _mHttpBuilder = new HttpRequestBuilder();

        HttpRequestBuilder obj = _mHttpBuilder.newRequest();
        obj.method(task._mMethod);
        obj.url(task._mUrl);
        obj.content(task._mContent);
        // The timeout is in milliseconds, so 5000 is five seconds.
        obj.timeout(5000); //5s

        return obj.build();
    }

    /**
     * A pooled instance is refilled by init, and the constructor runs the same init, so both paths
     * give the same starting state.
     */
    static HttpTask getTask(String url, String content, Object data, IEventCallBack<Event> callBackFun, String method)
    {
        HttpTask obj = ObjPool.getInstance().getObjFromPool(HttpTask.class);
        if(obj == null)
            obj = new HttpTask(url, content, data, callBackFun, method);
        else
            obj.init(url, content, data, callBackFun, method);
        return obj;
    }

    private HttpTask(String url, String content, Object data, IEventCallBack<Event> callBackFun, String method)
    {
        init(url, content, data, callBackFun, method);
    }

    private void init(String url, String content, Object data, IEventCallBack<Event> callBackFun, String method)
    {
        _mContent = content;
        _mUrl = url;
        _mMethod = method;
        _mData = data;
        _mCallBackFun = callBackFun;
        _mContentIsOk = false;
    }

    void handle()
    {
        _mHttpRequest = getHttpRequest(this);
        Gdx.net.sendHttpRequest(_mHttpRequest, ICOnHttpConnect);
    }

    /**
     * The event is typed HTTP_SC_OK for a received response, HTTP_SC_ERROR for a failed or
     * cancelled request, and goes back to the pool when the callback returns, so callbacks must
     * not keep it.
     */
    void callBack()
    {
        if(_mCallBackFun != null)
        {
            HttpConnectEvent e = HttpConnectEvent.getObj(this, _mContentIsOk ? EventType.HTTP_SC_OK : EventType.HTTP_SC_ERROR);
            _mCallBackFun.onEventCallBack(e);
            ObjPool.getInstance().addPool(e);
        }
    }

    public boolean isOK()
    {
        return _mContentIsOk;
    }

    public HttpStatus getResStatus()
    {
        return _mStatus;
    }

    public String getStrRes()
    {
        return _mResStr;
    }

    public Object getData()
    {
        return _mData;
    }

    @Override
    public void objClean()
    {
        _mContent = _mUrl = _mMethod = _mResStr = "";
        _mData = null;
        _mCallBackFun = null;
        // Returns the request built in handle to libGDX Pools.
        Pools.free(_mHttpRequest);
        _mHttpRequest = null;
        _mContentIsOk = false;
        _mStatus = null;
    }
}
