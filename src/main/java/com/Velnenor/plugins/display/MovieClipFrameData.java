/*
 * One frame: its images in file order, and the event attribute, which is empty when absent.
 */
package com.Velnenor.plugins.display;

import java.util.ArrayList;

public class MovieClipFrameData
{
    public ArrayList<MovieClipChildData> mChildData = new ArrayList<>();
    public String mEventStr = "";
}
