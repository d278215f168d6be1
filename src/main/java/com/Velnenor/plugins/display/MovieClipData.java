/*
 * A parsed clip file: its frames in file order, plus clip-wide colour and blend, read once by
 * MovieClipManager and then shared from its cache.
 */
package com.Velnenor.plugins.display;

import java.util.HashMap;

/**
 * One clip file: frames numbered from 1.
 */
public class MovieClipData
{
    public HashMap<Integer, MovieClipFrameData> mData = new HashMap<>();
    public float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
    public String mBlendMode = "normal";
}
