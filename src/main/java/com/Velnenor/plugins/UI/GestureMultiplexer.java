/*
 * Turns libGDX GestureDetector callbacks into pooled Event dispatches. Listeners register under an
 * EventType.Gesture* string, each callback converts its screen point to stage coordinates, and
 * fire() calls that type's listeners in order. touchDown() takes a snapshot of the registered
 * listeners, and a tap or pan then reaches only listeners present both in that snapshot and now.
 * Zoom and pinch are reported as not handled.
 */
package com.Velnenor.plugins.UI;

import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.EventType;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Sends each gesture to the listeners of its EventType.Gesture* type, with the point (fling: the
 * velocity) in stage coordinates as the event data.
 */
public class GestureMultiplexer implements GestureDetector.GestureListener
{
    private static GestureMultiplexer _mInstance;
    /**
     * Maps each type string to its listeners in call order; addListener keeps each listener only
     * once per type.
     */
    private final HashMap<String, ArrayList<IEventCallBack>> _mListenerMap = new HashMap<>();
    /** The listeners of each type when the current touch began: its tap or pan goes only to them. */
    private final HashMap<String, ArrayList<IEventCallBack>> _mTouchListenerMap = new HashMap<>();
    /**
     * One vector is shared by every conversion, so the data a listener gets is overwritten by the
     * next gesture and must be copied if it has to last.
     */
    private final Vector2 _mPoint = new Vector2();

    public static GestureMultiplexer getInstance()
    {
        if(_mInstance == null)
            _mInstance = new GestureMultiplexer();
        return _mInstance;
    }

    public void addListener(IEventCallBack listener, String type)
    {
        ArrayList<IEventCallBack> arr = _mListenerMap.get(type);
        if(arr == null)
        {
            arr = new ArrayList<>();
            _mListenerMap.put(type, arr);
        }
        if(!arr.contains(listener))
            arr.add(listener);
    }

    public void removeListener(IEventCallBack listener, String type)
    {
        ArrayList<IEventCallBack> arr = _mListenerMap.get(type);
        if(arr != null)
            arr.remove(listener);
    }

    private Vector2 toStage(float x, float y)
    {
        // Needs the bg layer to be on a stage. The conversion writes into _mPoint and returns that
        // same vector.
        return UIManager.getInstance().getBgLay().getStage().screenToStageCoordinates(_mPoint.set(x, y));
    }

    private boolean fire(String type, Vector2 data)
    {
        // Works on a copy, so listeners may add or remove listeners during the dispatch.
        ArrayList<IEventCallBack> arr = new ArrayList<>(_mListenerMap.getOrDefault(type, new ArrayList<>()));
        if(type.equals(EventType.GestureTap) || type.equals(EventType.GesturePan))
            arr.retainAll(_mTouchListenerMap.getOrDefault(type, new ArrayList<>()));
        if(arr.isEmpty())
            return false;
        Event e = Event.getObj(this, type, data);
        for(IEventCallBack listener : arr)
        {
            listener.onEventCallBack(e);
            if(e.isStopPropagation())
                break;
        }
        // The event goes back to the pool after dispatch, so listeners must not keep it.
        Event.delObj(e);
        return true;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button)
    {
        _mTouchListenerMap.clear();
        for(String type : _mListenerMap.keySet())
            _mTouchListenerMap.put(type, new ArrayList<>(_mListenerMap.get(type)));
        return fire(EventType.GestureTouchDown, toStage(x, y));
    }

    @Override
    public boolean tap(float x, float y, int count, int button)
    {
        return fire(EventType.GestureTap, toStage(x, y));
    }

    @Override
    public boolean longPress(float x, float y)
    {
        return fire(EventType.GestureLongPress, toStage(x, y));
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button)
    {
        // toStage returns _mPoint itself, so y0 is read after the first call, and both values are
        // the stage position of the screen origin. Subtracting that from the converted velocity
        // leaves the velocity as a stage vector, scaled and with y flipped the way the stage
        // conversion flips it.
        float x0 = toStage(0, 0).x, y0 = _mPoint.y;
        return fire(EventType.GestureFling, toStage(velocityX, velocityY).sub(x0, y0));
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY)
    {
        return fire(EventType.GesturePan, toStage(x, y));
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button)
    {
        return fire(EventType.GesturePanStop, toStage(x, y));
    }

    @Override
    public boolean zoom(float initialDistance, float distance)
    {
        return false;
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2)
    {
        return false;
    }

    @Override
    public void pinchStop()
    {

    }
}
