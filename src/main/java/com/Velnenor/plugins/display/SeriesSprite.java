/*
 * A pooled row of images that setDisplay() rebuilds: the old images go back to the pool, then one
 * Sprite_m per url is placed from left to right.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.pool.ObjPool;

/**
 * A row of images (digits) left to right; its width follows the row.
 */
public class SeriesSprite extends DisplayObjectContainer
{
    public static SeriesSprite getObj()
    {
        SeriesSprite obj = ObjPool.getInstance().getObjFromPool(SeriesSprite.class);
        return obj == null ? new SeriesSprite() : obj;
    }

    private SeriesSprite()
    {

    }

    public void setDisplay(String[] urls)
    {
        setDisplay(urls, 0);
    }

    public void setDisplay(String[] urls, int gap)
    {
        clearDigits();
        float x = 0;
        for(String url : urls)
        {
            Sprite_m s = Sprite_m.getSprite_m(url);
            s.setX(x);
            // Each image starts after the previous one's width plus the gap; widths 20 and 20 with
            // a gap of 2 put them at x 0 and 22.
            x += s.getWidth() + gap;
            addActor(s);
        }
    }

    private void clearDigits()
    {
        // The loop ends only because pooling a digit detaches it; Sprite_m.objClean calls
        // remove(), so the children shrink each round.
        while(getChildren().size > 0)
            ObjPool.getInstance().addPool((Sprite_m) getChildren().peek());
    }

    @Override
    public void objClean()
    {
        // The digits go first, so a pooled row holds no children.
        clearDigits();
        super.objClean();
    }
}
