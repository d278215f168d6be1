/*
 * Holds one shared set of three layer groups and the 540 by 960 layout size in which
 * UISprite.autoFix() centres windows.
 */
package com.Velnenor.plugins.UI;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The three UI layers (bg under top under tip) that phoneGame puts on the stage.
 */
public class UIManager
{
    /**
     * These are public and mutable, and autoFix reads them at each show, so a change applies only
     * to windows shown afterwards.
     */
    public static int UILayWidth = 540;
    public static int UILayHeight = 960;

    private static UIManager _mInstance;
    private final Group _mBgLay = new Group();
    private final Group _mTopLay = new Group();
    private final Group _mTipLay = new Group();

    public static UIManager getInstance()
    {
        if(_mInstance == null)
            _mInstance = new UIManager();
        return _mInstance;
    }

    public Group getBgLay()
    {
        return _mBgLay;
    }

    public Group getTopLay()
    {
        return _mTopLay;
    }

    public Group getTipLay()
    {
        return _mTipLay;
    }
}
