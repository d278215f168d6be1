/*
 * How UISprite.show() brings a piece in: NONE shows it at once, and SCALE grows it from half size
 * over 0.2 seconds.
 */
package com.Velnenor.plugins.UI;

public enum UIShowType
{
    NONE, SCALE
}
