/*
 * A pooled image actor: getSprite_m() takes one from the pool or makes one, setTexture() sets its
 * size from the texture, and onDraw() draws that texture at the actor's size with its scale and
 * rotation. Moves and resizes rebuild its rectangle, and objClean() resets every property so a
 * reused sprite starts like a new one.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.pool.ObjPool;
import com.Velnenor.plugins.resource.ResourceManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Pooled image actor; its size follows its texture, drawn from ResourceManager's cache.
 */
public class Sprite_m extends DisplayObject
{
    private String _mTextureFilePath = "";

    public static Sprite_m getSprite_m()
    {
        Sprite_m obj = ObjPool.getInstance().getObjFromPool(Sprite_m.class);
        // An empty pool gives null, so a new sprite is made; the constructor is protected, so
        // outside code comes through here.
        return obj == null ? new Sprite_m() : obj;
    }

    public static Sprite_m getSprite_m(String texture)
    {
        Sprite_m obj = getSprite_m();
        obj.setTexture(texture);
        return obj;
    }

    protected Sprite_m()
    {

    }

    /**
     * "" or null clears the texture (size 0).
     */
    public void setTexture(String texture)
    {
        _mTextureFilePath = texture == null ? "" : texture;
        if(_mTextureFilePath.equals(""))
        {
            setSize(0, 0);
        }else
        {
            Texture t = ResourceManager.getInstance().getTexture(_mTextureFilePath);
            // The size follows the texture's pixels; a 64 by 32 image gives a 64 by 32 actor.
            setSize(t.getWidth(), t.getHeight());
        }
    }

    public String getTextureFilePath()
    {
        return _mTextureFilePath;
    }

    @Override
    protected void onDraw(Batch batch, float parentAlpha)
    {
        if(_mTextureFilePath.equals("")) return;
        // The texture is looked up at each draw rather than held, so the sprite stores only its
        // path.
        Texture t = ResourceManager.getInstance().getTexture(_mTextureFilePath);
        // Draws the whole texture region into the actor's size, about its origin, without
        // flipping.
        batch.draw(t, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(),
                getRotation(), 0, 0, t.getWidth(), t.getHeight(), false, false);
    }

    @Override
    protected void positionChanged()
    {
        // Keeps the bounding rectangle in step with every move and resize.
        updateRectangle();
    }

    @Override
    protected void sizeChanged()
    {
        updateRectangle();
    }

    @Override
    public void objClean()
    {
        // The sprite leaves its parent first, which is what lets SeriesSprite's clearing loop end;
        // the other resets match a new sprite's state.
        remove();
        clearActions();
        setTexture("");
        setName(null);
        setPosition(0, 0);
        setOrigin(0, 0);
        setScale(1, 1);
        setRotation(0);
        setColor(Color.WHITE);
        setVisible(true);
        setTouchable(Touchable.enabled);
        super.objClean();
    }
}
