/*
 * Display objects that keep a bounding rectangle, which updateRectangle() rebuilds; Sprite_m
 * rebuilds it on every move and resize.
 */
package com.Velnenor.plugins.display;

import com.badlogic.gdx.math.Rectangle;

public interface DisplayObjectBase
{
    void updateRectangle();
    Rectangle getRectangle();
}
