/*
 * Tells UISprite.autoFix() where to put a shown piece: Center centres it across, CenterMiddle
 * across and down, and Custom leaves it where it is.
 */
package com.Velnenor.plugins.UI;

public enum UILayFixType
{
    Center, CenterMiddle, Custom
}
