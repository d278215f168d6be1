/*
 * Contract for adding, checking and removing callbacks under an event type string, and for sending
 * an Event to them.
 */
package com.Velnenor.plugins.eventHandle;

public interface IEventDispatcher
{
    void addEventListener(String type, IEventCallBack listener);
    Boolean hasEventListener(String type);
    void removeEventListener(String type, IEventCallBack listener);
    boolean dispatchEvent(Event e);
}
