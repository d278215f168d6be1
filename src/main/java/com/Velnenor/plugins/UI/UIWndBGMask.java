/*
 * Turns a window into a modal backdrop by covering the whole UI layer with a half-transparent
 * sprite. The constructor stores the window, then builds the backdrop and registers a TouchDown
 * listener on it.
 */
package com.Velnenor.plugins.UI;

import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;

public class UIWndBGMask extends UISprite
{
    private IEventCallBack<TouchEvent> ICOnClick = new IEventCallBack<TouchEvent>()
    {
        @Override
        public void onEventCallBack(TouchEvent e)
        {
            if(_mCurrUI == null)
            {
                System.out.println("这里应该阻止单击事件向下传递");
            }
        }
    };
    public UIWndBGMask(UISprite window)
    {
        super();
        _mCurrUI = window;
        setName("UIWndMaskBGSprite");
        initMaskBg();
    }

    /**
     * Must run after _mCurrUI is set, because the TouchDown listener registered here reads it.
     */
    private void initMaskBg()
    {
        Sprite_m mask_bg = Sprite_m.getSprite_m("backBG.png");
        mask_bg.setName("UIWndMaskBG");
        // With the origin at the corner, scaling by the layer size stretches the sprite out from
        // its bottom-left corner.
        mask_bg.setOrigin(0, 0);
        mask_bg.setScale(UIManager.UILayWidth,UIManager.UILayHeight);
        // A white tint keeps the texture's colours, and alpha 0.5 halves its opacity.
        mask_bg.setColor(1,1,1,0.5f);
        addActor(mask_bg);
        addEventListener("TouchDown",ICOnClick);
    }

    private UISprite _mCurrUI;
}
