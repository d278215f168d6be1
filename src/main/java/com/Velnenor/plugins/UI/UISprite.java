/*
 * Base of shown UI: show() adds the piece to its layer, places it by fix type, plays the scale-in
 * for SCALE and then calls onShow(); hide() removes it and calls onHide(). Subclasses override the
 * two hooks, which run after the piece is already on or off its layer.
 */
package com.Velnenor.plugins.UI;

import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * A piece of UI shown on one layer; getParent() != null means shown.
 */
public class UISprite extends DisplayObjectContainer
{
    protected Group _mLayer;
    private UILayFixType _mFixType;
    private UIShowType _mShowType;

    public UISprite()
    {
        this(null);
    }

    public UISprite(Group layer)
    {
        this(layer, UILayFixType.Custom, UIShowType.NONE);
    }

    public UISprite(Group layer, UILayFixType fixType, UIShowType showType)
    {
        _mLayer = layer;
        _mFixType = fixType;
        _mShowType = showType;
    }

    public void show()
    {
        // The layer must be set. autoFix comes next, so it measures the piece where it now stands.
        _mLayer.addActor(this);
        autoFix();
        if(_mShowType == UIShowType.SCALE)
        {
            // The origin is centred so the piece grows from its middle: it starts at scale 0.5 and
            // reaches 1 in 0.2 s, overshooting with swingOut.
            setOrigin(getWidth() / 2, getHeight() / 2);
            setScale(0.5f);
            addAction(Actions.scaleTo(1, 1, 0.2f, Interpolation.swingOut));
        }
        onShow();
    }

    public void hide()
    {
        remove();
        onHide();
    }

    protected void onShow()
    {

    }

    protected void onHide()
    {

    }

    protected void autoFix()
    {
        if(_mFixType == UILayFixType.Center || _mFixType == UILayFixType.CenterMiddle)
            setX((UIManager.UILayWidth - getWidth()) / 2);
        if(_mFixType == UILayFixType.CenterMiddle)
            setY((UIManager.UILayHeight - getHeight()) / 2);
    }
}
