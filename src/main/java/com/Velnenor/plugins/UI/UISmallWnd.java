/*
 * Builds a panel's children from the first frame of a layout; UIWnd builds its windows with the
 * same build().
 */
package com.Velnenor.plugins.UI;

import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.MovieClipChildData;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A panel built from a layout (frame 1 of mc/<layout>.xml), not on a layer by itself.
 */
public class UISmallWnd extends DisplayObjectContainer
{
    public UISmallWnd(String layout)
    {
        build(this, layout);
    }

    /**
     * One Sprite_m per layout child, named as in the layout.
     */
    static void build(Group group, String layout)
    {
        // The layout must have a first frame, because frames are keyed from 1.
        for(MovieClipChildData d : MovieClipManager.getInstance().getMCXmlData(layout).mData.get(1).mChildData)
        {
            Sprite_m s = Sprite_m.getSprite_m(d.mFileName);
            s.setName(d.mName);
            s.setPosition(d.mX, d.mY);
            s.setColor(d.mRed, d.mGreen, d.mBlue, d.mAlpha);
            s.setOrigin(d.mOx, d.mOy);
            s.setRotation(d.mRotation);
            s.setScale(d.mscaleX, d.mscaleY);
            s.setBlendName(d.mBlendName);
            group.addActor(s);
        }
    }
}
