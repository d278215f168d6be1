/*
 * Keeps, for one scene2d actor, a map from event-type string to an ordered list of callbacks, and
 * calls them when an event of that type is dispatched. Touch types are fed by one shared
 * InputListener on the actor, which wraps each scene2d touch in a pooled TouchEvent and passes it
 * to dispatchEvent. Gesture types are also registered with the GestureMultiplexer singleton. Other
 * types reach callbacks only when a caller invokes dispatchEvent directly. clean undoes both
 * registrations.
 */
package com.Velnenor.plugins.eventHandle;

import com.Velnenor.plugins.UI.GestureMultiplexer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import java.util.ArrayList;
import java.util.HashMap;

public final class EventDispatcher
{
    private Actor _mTarget;
    /**
     * Created lazily on the first add. A type keeps its list after its last callback is removed,
     * so its key stays present.
     */
    private HashMap<String, ArrayList<IEventCallBack>> _mListenerMap;
    private InputListener _mInputListener = new InputListener()
    {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
        {
            // dispatchEvent's result becomes the handled flag for scene2d, and it is true whenever
            // a TouchDown list exists, even an empty one.
            return dispatchEvent(TouchEvent.getObj(_mTarget, event, EventType.TouchDown, x, y));
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button)
        {
            dispatchEvent(TouchEvent.getObj(_mTarget, event, EventType.TouchUp, x, y));
        }
    };

    public EventDispatcher(Actor target)
    {
        _mTarget = target;
    }

    /**
     * type must be non-null, since it is compared with equals; a null listener is ignored without
     * error.
     */
    public void addEventListener(String type, IEventCallBack listener)
    {
        if(listener != null)
        {
            addListener2Map(type, listener);
            if(type.equals(EventType.TouchDown) || type.equals(EventType.TouchUp))
            {
                // scene2d's Actor.addListener skips a listener that is already attached, so each
                // touch registration leaves the shared listener attached once.
                _mTarget.addListener(_mInputListener);

                // touchUp is only delivered after a handled touchDown, so keep a placeholder listener
                if(type.equals(EventType.TouchUp) && !hasEventListener(EventType.TouchDown))
                    addListener2Map(EventType.TouchDown, ICemptyFun);
                // A real TouchDown callback replaces the placeholder. Example: adding TouchUp
                // first gives TouchDown [ICemptyFun]; adding TouchDown f then gives [ICemptyFun,
                // f], and the removal leaves [f].
                if(type.equals(EventType.TouchDown))
                    removeEventListener(EventType.TouchDown, ICemptyFun);
            }
            else if(type.equals(EventType.GestureLongPress)
                    || type.equals(EventType.GesturePan)
                    || type.equals(EventType.GesturePanStop)
                    || type.equals(EventType.GestureTap)
                    || type.equals(EventType.GestureFling)
                    || type.equals(EventType.GestureTouchDown))
            {
                // Gesture callbacks are also stored in the local map, so removeEventListener and
                // clean can take them back out of the multiplexer.
                GestureMultiplexer.getInstance().addListener(listener, type);
            }
        }
    }

    private void addListener2Map(String type, IEventCallBack listener)
    {
        if(_mListenerMap == null)
            _mListenerMap = new HashMap<>();
        ArrayList<IEventCallBack> arr = _mListenerMap.get(type);
        if(arr == null)
        {
            arr = new ArrayList<>();
            _mListenerMap.put(type, arr);
        }
        // A callback registered twice for the same type is kept once, so it runs once per
        // dispatch.
        if(!arr.contains(listener))
            arr.add(listener);
    }

    /**
     * True as soon as a list exists for type, even if every callback was later removed from it.
     */
    public Boolean hasEventListener(String type)
    {
        if(_mListenerMap != null && _mListenerMap.containsKey(type))
            return true;
        return false;
    }

    public void removeEventListener(String type, IEventCallBack listener)
    {
        if(listener != null && _mListenerMap != null)
        {
            if(_mListenerMap.containsKey(type))
            {
                ArrayList<IEventCallBack> arr = _mListenerMap.get(type);
                // The list stays in the map even when this leaves it empty.
                arr.remove(listener);
                if(type.equals(EventType.GestureLongPress)
                        || type.equals(EventType.GesturePan)
                        || type.equals(EventType.GesturePanStop)
                        || type.equals(EventType.GestureTap)
                        || type.equals(EventType.GestureFling)
                        || type.equals(EventType.GestureTouchDown))
                {
                    GestureMultiplexer.getInstance().removeListener(listener, type);
                }
            }
        }
    }

    /**
     * Walks the callbacks for e's type in the order they were added. Example: with callbacks A, B
     * and C, where A stops propagation, only A runs and the result is still true. The result is
     * false only when no list exists for the type.
     */
    public boolean dispatchEvent(Event e)
    {
        int i, l;

        ArrayList<IEventCallBack> arr = _mListenerMap == null ? null : _mListenerMap.get(e.getType());
        if(arr != null)
        {
            // A copy is walked, so callbacks added or removed during this dispatch do not change
            // this pass.
            arr = new ArrayList<>(arr);
            l = arr.size();
            for(i = 0; i < l; i++)
            {
                arr.get(i).onEventCallBack(e);
                if(e.isStopPropagation())
                    break;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the local map, takes the InputListener off the target and the gesture callbacks out of
     * GestureMultiplexer.
     */
    public void clean()
    {
        if(_mListenerMap != null)
        {
            // Each stored type and callback pair is passed to GestureMultiplexer.removeListener,
            // whatever its type.
            for(String type : _mListenerMap.keySet())
                for(IEventCallBack listener : _mListenerMap.get(type))
                    GestureMultiplexer.getInstance().removeListener(listener, type);
            _mListenerMap.clear();
        }
        // Detaching the shared InputListener ends touch dispatch; a later touch registration
        // attaches it again.
        _mTarget.removeListener(_mInputListener);
    }

    /**
     * Shared no-op placeholder kept in the TouchDown list, so touchDown reports handled while only
     * TouchUp callbacks exist.
     */
    public static final IEventCallBack<TouchEvent> ICemptyFun = new IEventCallBack<TouchEvent>()
    {
        @Override
        public void onEventCallBack(TouchEvent e)
        {

        }
    };
}
