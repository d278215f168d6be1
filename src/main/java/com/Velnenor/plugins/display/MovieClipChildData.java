/*
 * One image placed in a clip frame; the defaults (white, opaque, scale 1, normal blend) stand for
 * attributes the child element leaves out.
 */
package com.Velnenor.plugins.display;

public class MovieClipChildData
{
    public String mName = "", mFileName = "", mBlendName = "normal";
    public float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
    public float mX, mY, mRotation, mscaleX = 1, mscaleY = 1, mOx, mOy;
}
