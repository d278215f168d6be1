/*
 * A Sprite_m that shrinks to scale 0.9 about its centre while pressed and returns to 1 on release.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.eventHandle.EventType;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;

/**
 * Sprite that shrinks around its centre while pressed.
 */
public class Button_m extends Sprite_m
{
    private IEventCallBack<TouchEvent> ICOnPress = new IEventCallBack<TouchEvent>()
    {
        @Override
        public void onEventCallBack(TouchEvent e)
        {
            // The origin is set at every touch, so it follows any texture change made since
            // construction.
            setOrigin(getWidth() / 2, getHeight() / 2);
            setScale(e.getType().equals(EventType.TouchDown) ? 0.9f : 1f);
        }
    };

    public Button_m(String texture)
    {
        setTexture(texture);
        // The same callback handles both touch types and picks the scale from the event type.
        addEventListener(EventType.TouchDown, ICOnPress);
        addEventListener(EventType.TouchUp, ICOnPress);
    }
}
