/*
 * Plays a frame animation loaded from MovieClipManager data: for each frame it rebuilds its
 * children from that frame's child list. onGameEnterFrame counts time down, and each time the
 * counter runs out updateShow draws one frame and moves the frame index forward within a
 * start-to-end range. Sprites drawn for a frame are kept in a cache keyed by texture path and
 * reused in later frames. Actors set with swapMcByName replace the sprites of the same name. A
 * clip that does not loop stops at the end of its range, reports to the callback, and can return
 * itself to the manager's pool.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.IOnGameEnterFrame;
import com.Velnenor.plugins.pool.IPool;
import com.Velnenor.plugins.pool.ObjPool;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.SnapshotArray;

import java.util.ArrayList;
import java.util.HashMap;

public class MovieClip extends DisplayObjectContainer implements IPool,IOnGameEnterFrame {
    /**
     * Actors that replace a frame child by name. They are never put into the sprite cache, because
     * they are looked up again by name on each frame.
     */
    private final HashMap<String,Actor> _mNameSpriteArr = new HashMap<String,Actor>();
    /**
     * Free sprites grouped by texture path. updateShow takes from here before creating a new
     * sprite.
     */
    private final HashMap<String,ArrayList<Sprite_m>> _mSpriteCache = new HashMap<String,ArrayList<Sprite_m>>();

    private MovieClipData _mMCData;
    private int _mTotalFrames;
    private int _mCurrentFrame;
    private int _mCurrentTimer;
    private HashMap<Integer,MovieClipFrameData> _mFramesData;
    private int _mCustomEndFrames;
    private Boolean _mIsLoop = true;
    private int _mCustomStartFrames;
    private boolean _mIsPause = false;
    private IEventCallBack<Event> _mCallBack;
    private boolean _mIsStop = false;
    private boolean _mIsAutoClean = true;

    /**
     * Bounds counting is off and touch is disabled, so rebuilding the children on each frame does
     * not recompute the bounds.
     */
    MovieClip()
    {
        mIsCountRec = false;
        this.setTouchable(Touchable.disabled);
    }

    /**
     * The name is set to the data path, the frame count is the number of entries in the frame map,
     * and tint and blend come from the clip data. Playback then starts at frame 1 over the whole
     * range.
     */
    void init(String xmlPath,boolean isLoop,IEventCallBack<Event> callBack)
    {
        _mMCData = MovieClipManager.getInstance().getMCXmlData(xmlPath);
        this.setName(xmlPath);
        _mFramesData = _mMCData.mData;
        _mTotalFrames = _mFramesData.size();
        _mCustomEndFrames = _mTotalFrames;
        setColor(_mMCData.mRed,_mMCData.mGreen,_mMCData.mBlue,_mMCData.mAlpha);
        setBlendName(_mMCData.mBlendMode);
        _mIsLoop = isLoop;
        _mCallBack = callBack;
        goToAndPlay(1,_mCustomEndFrames,_mIsLoop);
    }

    public void goToAndPlay(int frameNum)
    {
        goToAndPlay(frameNum,_mTotalFrames);
    }
    public void goToAndPlay(int frameNum,int endFrame)
    {
        goToAndPlay(frameNum, endFrame,true);
    }
    /**
     * Out-of-range values are clamped. Example with 10 frames: (12, 5) starts at 1 and ends at 5,
     * and (4, 2) starts at 4 and ends at 10 because the end is before the start. The start frame
     * is drawn at once.
     */
    public void goToAndPlay(int frameNum,int endFrame,boolean isLoop)
    {
        reset();
        if(frameNum >= 1 && frameNum <= _mTotalFrames)
        {
            _mCurrentFrame = frameNum;
        }else{
            _mCurrentFrame = 1;
        }

        _mCustomStartFrames = _mCurrentFrame;

        if(endFrame >= _mCurrentFrame  && endFrame <= _mTotalFrames)
        {
            _mCustomEndFrames = endFrame;
        }else{
            _mCustomEndFrames = _mTotalFrames;
        }
        _mIsLoop = isLoop;
        updateShow();
    }

    public void pause()
    {
        _mIsPause = true;
    }
    public void play()
    {
        _mIsPause = false;
    }

    public int getCurrFrame()
    {
        return _mCurrentFrame;
    }
    public int getTotalFrame()
    {
        return _mTotalFrames;
    }

    private void reset()
    {
        _mIsStop = false;
        _mIsPause = false;
        // Sets the frame interval back to 30 time units, which onGameEnterFrame counts down.
        _mCurrentTimer = 30;
    }

    @Override
    public void onGameEnterFrame(int IT) {
        // Advances only while the clip is on a stage, not paused or stopped, and has a current
        // frame within the custom range.
        if(getStage()!=null && !_mIsPause && !_mIsStop && _mCurrentFrame <= _mCustomEndFrames && _mCurrentFrame >= 1)
        {
            // Example: with IT = 16, the counter goes 30 → 14 → -2, so a frame is drawn on every
            // second call. The leftover amount is dropped when the counter is reset to 30.
            _mCurrentTimer-=IT;
            if(_mCurrentTimer<=0)
            {
                _mCurrentTimer = 30;
                updateShow();
            }
        }
    }

    private void updateShow()
    {
       if(_mFramesData!=null)
       {
           MovieClipFrameData mcF = _mFramesData.get(_mCurrentFrame);
           if(mcF !=null)
           {
               ArrayList<MovieClipChildData> datas = mcF.mChildData;
               if(datas!=null)
               {
                   // A frame with a non-empty event string reports it as "MC_PlayingEvent" before
                   // its children are rebuilt.
                   if(!mcF.mEventStr.equals(""))
                   {
                       dispatchEvent("MC_PlayingEvent",mcF.mEventStr);
                   }
                   cleanChildren();
                   int l = datas.size();
                   Actor obj;
                   for(int i=0; i < l;i++)
                   {
                       obj = null;
                       MovieClipChildData data = datas.get(i);
                       if(data.mName.length()>0)
                       {
                           obj = _mNameSpriteArr.get(data.mName);
                       }
                       if(obj == null)
                       {
                           obj = getSpriteByFilePath(data);
                       }
                       addActor(obj);
                       // Children take this clip's touchable setting, which is disabled unless it
                       // has been changed.
                       obj.setTouchable(this.getTouchable());

                       obj.setColor(data.mRed,data.mGreen,data.mBlue,data.mAlpha);
                       obj.setPosition(data.mX,data.mY);
                       obj.setRotation(data.mRotation);
                       obj.setScale(data.mscaleX,data.mscaleY);
                       obj.setOrigin(data.mOx,data.mOy);
                       if(obj instanceof Sprite_m)
                       {
                           ((Sprite_m)obj).setBlendName(data.mBlendName);
                       }
                   }
                   // After the last frame of the range the index goes back to the start frame.
                   // Otherwise it moves up by one.
                   if(_mCurrentFrame >= _mCustomEndFrames)
                   {
                       _mCurrentFrame = _mCustomStartFrames;
                   }else{
                       _mCurrentFrame+=1;

                   }
                   // For a clip that does not loop, returning to the start means the range has
                   // been shown in full. With start 1 and end 3, frame 3 is drawn and then
                   // "MC_Played" fires. A single-frame range stops right after its first draw.
                   if(_mCurrentFrame == _mCustomStartFrames && !_mIsLoop)
                   {
                       _mIsStop = true;
                       dispatchEvent("MC_Played",null);
                       if(_mIsAutoClean)
                       {
                           MovieClipManager.getInstance().delMovie2Pool(this);
                       }
                   }
               }
           }
       }
    }
    /**
     * This overload only calls the callback, not the listeners of the inherited dispatcher. The
     * pooled Event is passed to Event.delObj as soon as the callback returns.
     */
    private void dispatchEvent(String type,Object data)
    {
        if(_mCallBack != null)
        {
            Event e = Event.getObj(this,type,data);
            _mCallBack.onEventCallBack(e);
            Event.delObj(e);
        }
    }

    /**
     * Unnamed Sprite_m children go into the cache before all children are removed. Other kinds of
     * actors are simply dropped.
     */
    private void cleanChildren()
    {
        SnapshotArray<Actor> childs = getChildren();
        int l = childs.size ;
        Actor obj;
        for(int i = 0 ; i < l;i++)
        {
            obj = childs.get(i);
            if(obj instanceof Sprite_m)
            {
                if(!_mNameSpriteArr.containsValue(obj))
                {
                    add2Cache((Sprite_m) obj);
                }
            }
        }
        this.clearChildren();
    }

    private Sprite_m getSpriteByFilePath(MovieClipChildData data)
    {
        String path = data.mFileName;
        ArrayList<Sprite_m> arr = _mSpriteCache.get(path);
        Sprite_m obj;
        if(arr!=null && arr.size()>0)
        {
            // Takes the most recently cached sprite for this path. A new sprite is created only
            // when the cache for that path is empty.
            obj = arr.remove(arr.size()-1);
        }else{
            obj = Sprite_m.getSprite_m(path);
        }
        return obj;
    }

    private void add2Cache(Sprite_m obj)
    {
        if(obj!=null)
        {
            String str = obj.getTextureFilePath();
            // A sprite with an empty texture path has no cache key and is not kept.
            if(!"".equals(str))
            {
                if(!_mSpriteCache.containsKey(str))
                {
                    _mSpriteCache.put(str,new ArrayList<Sprite_m>());
                }
                ArrayList<Sprite_m> arr = _mSpriteCache.get(str);
                arr.add(obj);
            }
        }
    }
    // 按名字替换子对象
    public void swapMcByName(String mcName,Actor obj)
    {
        // Takes effect when the next frame is drawn, where this actor is used for any child data
        // with the same name.
        _mNameSpriteArr.put(mcName,obj);
    }
    public void setIsAutoClean( Boolean isAuto)
    {
        _mIsAutoClean = isAuto;
    }
    //清理
    @Override
    public void objClean() {
        // The children are cached before the counters are reset, so the loop below can send every
        // cached sprite to ObjPool. After that the cache is cleared.
        super.objClean();
        remove();
        cleanChildren();

        _mTotalFrames = 1;
        _mCurrentFrame = 1;
        _mCurrentTimer = 1;
        setName("");
        _mIsPause = false;
        _mCustomEndFrames = 1;
        _mFramesData = null;
        _mIsLoop = true;
        _mCallBack = null;
        _mIsStop = false;
        _mIsAutoClean = true;
        setTouchable(Touchable.disabled);

        // Counting goes back off, as in the constructor, so a reused clip starts in the same state
        // as a new one.
        mIsCountRec = false;
        _mNameSpriteArr.clear();
        setPosition(0,0);
        setOrigin(0,0);
        setSize(0,0);
        setScale(1,1);
        setRotation(0);
        setOrigin(0,0);

        for(String key : _mSpriteCache.keySet())
        {
            ArrayList<Sprite_m> arr = _mSpriteCache.get(key);
            if(arr!=null && arr.size()>0)
            {
               int l = arr.size();
                Sprite_m obj;
                for(int i=0; i < l;i++)
                {
                   obj = arr.get(i);
                   ObjPool.getInstance().addPool(obj);
                }
            }
        }
        _mSpriteCache.clear();

    }

    public int getCustomEndFrames()
    {
        return _mCustomEndFrames;
    }
    /**
     * Unlike DisplayObject's version, this sets the flag even when it is unchanged, and it always
     * calls updateRectangle. updateRectangle does work only while the flag is true.
     */
    public void setIsCountRec(Boolean b)
    {
        mIsCountRec = b;
        updateRectangle();
    }
}
