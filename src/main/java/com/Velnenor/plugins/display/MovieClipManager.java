/*
 * Loads clip files once into a cache of MovieClipData, takes clips from the pool or makes new
 * ones, and keeps the list of live clips that update() drives each frame. A clip is live from
 * getMovieClip() until delMovie2Pool(), and only live clips go back to the pool. UISmallWnd reads
 * its layouts through the same cache.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.pool.ObjPool;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.XmlReader;

import java.util.HashMap;

/**
 * Reads clip files (mc/<name>.xml, cached), hands out pooled clips and drives the live ones.
 */
public class MovieClipManager
{
    private static MovieClipManager _mInstance;
    private final HashMap<String, MovieClipData> _mMCDataMap = new HashMap<>();
    /**
     * A SnapshotArray, so clips can leave the list, for example by ending, while update() is
     * walking it.
     */
    private final SnapshotArray<MovieClip> _mLiveArr = new SnapshotArray<>(MovieClip.class);

    public static MovieClipManager getInstance()
    {
        if(_mInstance == null)
            _mInstance = new MovieClipManager();
        return _mInstance;
    }

    public MovieClipData getMCXmlData(String name)
    {
        MovieClipData data = _mMCDataMap.get(name);
        if(data != null) return data;
        // The file is parsed only on the first request, and later calls return the cached object,
        // so a change made to it is seen by every later caller.
        XmlReader.Element root = new XmlReader().parse(Gdx.files.internal("mc/" + name + ".xml"));
        data = new MovieClipData();
        data.mRed = root.getFloatAttribute("r", 1);
        data.mGreen = root.getFloatAttribute("g", 1);
        data.mBlue = root.getFloatAttribute("b", 1);
        data.mAlpha = root.getFloatAttribute("a", 1);
        data.mBlendMode = root.getAttribute("blend", "normal");
        int n = 0;
        for(XmlReader.Element f : root.getChildrenByName("frame"))
        {
            MovieClipFrameData fd = new MovieClipFrameData();
            fd.mEventStr = f.getAttribute("event", "");
            for(XmlReader.Element c : f.getChildrenByName("child"))
            {
                MovieClipChildData cd = new MovieClipChildData();
                cd.mName = c.getAttribute("name", "");
                // There is no default here: a child without a file attribute makes getAttribute
                // throw, and the load fails.
                cd.mFileName = c.getAttribute("file");
                cd.mX = c.getFloatAttribute("x", 0);
                cd.mY = c.getFloatAttribute("y", 0);
                cd.mRed = c.getFloatAttribute("r", 1);
                cd.mGreen = c.getFloatAttribute("g", 1);
                cd.mBlue = c.getFloatAttribute("b", 1);
                cd.mAlpha = c.getFloatAttribute("a", 1);
                cd.mRotation = c.getFloatAttribute("rotation", 0);
                cd.mscaleX = c.getFloatAttribute("sx", 1);
                cd.mscaleY = c.getFloatAttribute("sy", 1);
                cd.mOx = c.getFloatAttribute("ox", 0);
                cd.mOy = c.getFloatAttribute("oy", 0);
                cd.mBlendName = c.getAttribute("blend", "normal");
                fd.mChildData.add(cd);
            }
            // Frames are keyed from 1 in file order; three frame elements give the keys 1, 2 and
            // 3.
            data.mData.put(++n, fd);
        }
        _mMCDataMap.put(name, data);
        return data;
    }

    public MovieClip getMovieClip(String name)
    {
        return getMovieClip(name, true, null);
    }

    public MovieClip getMovieClip(String name, boolean isLoop, IEventCallBack<Event> callBack)
    {
        // An empty pool gives null, so a new clip is made.
        MovieClip mc = ObjPool.getInstance().getObjFromPool(MovieClip.class);
        if(mc == null)
            mc = new MovieClip();
        // Live before init: a one-frame clip without loop ends (and is pooled) inside init.
        _mLiveArr.add(mc);
        mc.init(name, isLoop, callBack);
        return mc;
    }

    /**
     * Only a live clip is pooled, so a clip handed back twice is pooled once.
     */
    public void delMovie2Pool(MovieClip mc)
    {
        // removeValue compares by identity and returns false for a clip not in the live list, so a
        // second call does nothing.
        if(mc != null && _mLiveArr.removeValue(mc, true))
            ObjPool.getInstance().addPool(mc);
    }

    public void update(int it)
    {
        MovieClip[] arr = _mLiveArr.begin();
        // The size is read once, so clips started during this pass are driven from the next frame
        // on.
        for(int i = 0, l = _mLiveArr.size; i < l; i++)
            arr[i].onGameEnterFrame(it);
        _mLiveArr.end();
    }
}
