/*
 * String constants that name event types. EventDispatcher and GestureMultiplexer key callbacks by
 * these exact strings, and HttpTask picks HTTP_SC_OK or HTTP_SC_ERROR as its result type.
 */
package com.Velnenor.plugins.eventHandle;

public class EventType
{
    public static final String TouchDown  = "TouchDown";
    public static final String TouchUp    = "touchUp";

    public static final String MC_Played  = "MC_Played";
    public static final String MC_PlayingEvent  = "MC_PlayingEvent";

    /**
     * These six gesture types are the ones EventDispatcher forwards to GestureMultiplexer.
     */
    public static final String GestureLongPress = "GestureEventLongPress";
    public static final String GesturePan = "GestureEventPan";
    public static final String GesturePanStop = "GestureEventPanStop";
    public static final String GestureTap = "GestureEventTap";
    public static final String GestureFling = "GestureEventFling";
    public static final String GestureTouchDown = "GestureEventTouchDown";

    public static final String HTTP_SC_ERROR  = "http_sc_error";
    public static final String HTTP_SC_OK     = "http_sc_ok";
}
