/*
 * Single-method listener that receives one event of type T.
 */
package com.Velnenor.plugins.eventHandle;

public interface IEventCallBack<T>
{
    void onEventCallBack(T e);
}
