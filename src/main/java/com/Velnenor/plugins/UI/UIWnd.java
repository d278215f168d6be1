/*
 * A UISprite built from a layout, with an optional dimming mask. show() puts the mask on the layer
 * before the window, hide() removes both, and a btnClose child is wired to hide(). removeChild()
 * sends MovieClips back through MovieClipManager instead of just detaching them.
 */
package com.Velnenor.plugins.UI;

import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.EventType;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A window built from a layout; with a mask, UIWndBGMask lies behind it while shown, and a
 * layout child named btnClose hides it.
 */
public class UIWnd extends UISprite
{
    private UIWndBGMask _mBGMask;

    private IEventCallBack<TouchEvent> ICOnClose = new IEventCallBack<TouchEvent>()
    {
        @Override
        public void onEventCallBack(TouchEvent e)
        {
            hide();
        }
    };

    public UIWnd(Group layer, String layout, UIShowType showType)
    {
        // The short form centres the window both ways and gives it a mask.
        this(layer, layout, showType, UILayFixType.CenterMiddle, true);
    }

    public UIWnd(Group layer, String layout, UIShowType showType, UILayFixType fixType, boolean mask)
    {
        super(layer, fixType, showType);
        // The mask is made once here and reused at every show.
        if(mask)
            _mBGMask = new UIWndBGMask(this);
        // A null or empty layout gives an empty window with no close button.
        if(layout != null && !layout.equals(""))
        {
            UISmallWnd.build(this, layout);
            Sprite_m close = getChildByName("btnClose");
            if(close != null)
                close.addEventListener(EventType.TouchDown, ICOnClose);
        }
    }

    public Sprite_m getChildByName(String name)
    {
        return findActor(name);
    }

    @Override
    public void show()
    {
        // The mask is added first, so the window that super.show() adds lands above it.
        if(_mBGMask != null)
            _mLayer.addActor(_mBGMask);
        super.show();
    }

    @Override
    public void hide()
    {
        super.hide();
        if(_mBGMask != null)
            _mBGMask.remove();
    }

    public void addChild(Actor actor)
    {
        addActor(actor);
    }

    /**
     * A MovieClip goes back to its pool; null is ignored.
     */
    public void removeChild(Actor actor)
    {
        // MovieClipManager pools the clip only while it is still live, so handing one back twice
        // pools it once; any other actor is just detached.
        if(actor instanceof MovieClip)
            MovieClipManager.getInstance().delMovie2Pool((MovieClip) actor);
        else if(actor != null)
            removeActor(actor);
    }
}
