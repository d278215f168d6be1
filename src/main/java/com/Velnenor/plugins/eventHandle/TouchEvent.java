/*
 * A pooled event that wraps one scene2d InputEvent, together with the touch position, for
 * EventDispatcher callbacks. getObj takes an instance from ObjPool or builds one and fills it, and
 * delObj hands it back. objClean clears it so a reused instance keeps nothing from the previous
 * touch.
 */
package com.Velnenor.plugins.eventHandle;

import com.Velnenor.plugins.pool.ObjPool;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class TouchEvent extends Event
{
    private InputEvent _mInputEvent;
    private float _mTouchX, _mTouchY;

    /**
     * The target is the actor the scene2d listener is attached to, read from inputEvent, so
     * inputEvent must not be null.
     */
    public static TouchEvent getObj(Object target, InputEvent inputEvent, String type, float x, float y)
    {
        TouchEvent obj = ObjPool.getInstance().getObjFromPool(TouchEvent.class);
        if(obj == null)
            obj = new TouchEvent();

        obj.init(inputEvent.getListenerActor(), type, null);
        obj._mInputEvent = inputEvent;
        obj._mTouchX = x;
        obj._mTouchY = y;
        return obj;
    }

    public static void delObj(TouchEvent obj)
    {
        ObjPool.getInstance().addPool(obj);
    }

    /**
     * Builds a second pooled event with the same fields. e must still hold its InputEvent, so it
     * must not have been cleaned yet.
     */
    public static TouchEvent getObj(TouchEvent e)
    {
        return getObj(e._mTarget, e._mInputEvent, e._mType, e._mTouchX, e._mTouchY);
    }

    private TouchEvent()
    {

    }

    public Actor getListenerTarget()
    {
        return (Actor) _mTarget;
    }

    public String getListenerTargetName()
    {
        if(_mTarget != null && ((Actor)_mTarget).getName() != null)
            return ((Actor)_mTarget).getName();
        return "";
    }

    /**
     * Stops the wrapped scene2d event from reaching further listeners and actors; does nothing
     * after objClean has cleared it.
     */
    public void stopImmediatePropagation()
    {
        if(_mInputEvent != null)
            _mInputEvent.stop();
    }

    public InputEvent getInputEvent()
    {
        return _mInputEvent;
    }

    public float getTouchX()
    {
        return _mTouchX;
    }

    public float getTouchY()
    {
        return _mTouchY;
    }

    @Override
    public void objClean()
    {
        super.objClean();
        _mTouchX = _mTouchY = 0;
        _mInputEvent = null;
    }
}
