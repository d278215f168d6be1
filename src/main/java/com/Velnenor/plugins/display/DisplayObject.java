/*
 * A scene2d actor that draws with extra render state: blend mode, a shader, a clip mask and a tint
 * inherited from its parent. It also keeps a cached bounding rectangle that is pushed up to any
 * DisplayObjectBase parent. It forwards the IEventDispatcher calls to its own EventDispatcher.
 * objClean returns every field to its starting value so that a pooled instance can be reused.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.EventDispatcher;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.IEventDispatcher;
import com.Velnenor.plugins.pool.IPool;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pools;

public class DisplayObject extends Actor implements IPool,DisplayObjectBase,IEventDispatcher
{
    /**
     * Any name other than "normal" switches draw to additive blending; no other name is told
     * apart.
     */
    private String _mBlendName = "normal";

    private ShaderProgram _mShader;
    protected DisplayObject()
    {

    }

    public Boolean getIsCountRec()
    {
        return mIsCountRec;
    }
    /**
     * Does nothing when the flag is unchanged. Turning the flag on recomputes the rectangle at
     * once.
     */
    public void setIsCountRec(Boolean IsCountRec)
    {
        if(IsCountRec != mIsCountRec)
        {
            mIsCountRec = IsCountRec;
            if(mIsCountRec)
            {
                updateRectangle();

            }
        }
    }

    @Override
    public final void draw (Batch batch, float parentAlpha)
    {
        // Src and Dst keep the batch's blend factors so that draw can restore them after onDraw.
        boolean IsBlend = false, IsClip = false;
        int Src = 0,Dst = 0;

        //叠加默认色彩
        float oldColor = batch.getPackedColor();
        // The tint is this actor's colour times the parent's colour, with alpha also scaled by
        // parentAlpha. For example, colour alpha 0.8, parent alpha 0.5 and parentAlpha 1 give 0.4.
        // The Color comes from a pool and is freed after onDraw.
        Color temp = Pools.obtain(Color.class);
        temp.set(getColor());
        if (getParent() != null) temp.mul(getParent().getColor());
        temp.a *= parentAlpha;
        batch.setColor(temp);
        // Blending becomes additive (SRC_ALPHA, ONE) for a non-normal blend name, or while the
        // interim counter is positive. After setInterimFilter, the next two draws use additive
        // blending.
        if(!_mBlendName.equals("normal") || _mHasInterimFilter > 0)
        {
            Src = batch.getBlendSrcFunc();
            Dst = batch.getBlendDstFunc();
            batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
            IsBlend = true;
            _mHasInterimFilter--;
        }
        // The batch is flushed before clipping so sprites queued earlier are not cut by this mask.
        // The mask is relative to the actor's position, which is why getX and getY are added.
        // A mask outside the current clip area pushes no scissor, so none is popped after.
        if(_mMask!=null)
        {
            batch.flush();
            IsClip = clipBegin(_mMask.x + getX(),_mMask.y + getY(),_mMask.width,_mMask.height);
        }
        if(_mShader != null)
        {
            batch.setShader(_mShader);
        }
       // Subclasses render here. By this point the tint, blend, shader and scissor are already set
       // on the batch.
       onDraw(batch,parentAlpha);
        Pools.free(temp);
        // State is undone in this order: colour, blend, shader, and then the scissor.
        batch.setPackedColor(oldColor);
        if(IsBlend)
        {
            batch.setBlendFunction(Src,Dst);
        }

        if(_mShader != null)
        {
            // Setting null brings back the batch's default shader.
            batch.setShader(null);
        }
        if(IsClip)
        {
            // A flush is needed before popping the scissor so that sprites queued in onDraw are
            // still clipped.
            batch.flush();
            clipEnd();
        }
    }

    /**
     * Detaches the actor by clearing its parent and stage directly, without asking the parent to
     * remove it from its children.
     */
    public void clearParterAndStage()
    {
        setParent(null);
        setStage(null);
    }

    protected void onDraw (Batch batch, float parentAlpha)
    {

    }

    public String getBlendName() {
        return _mBlendName;
    }

    public void setBlendName(String blendName) {
        this._mBlendName = blendName;
    }

    public ShaderProgram getShader() {
        return _mShader;
    }

    public void setShader(ShaderProgram shader)
    {
        this._mShader = shader;
    }

    public Rectangle getMask() {
        return _mMask;
    }

    /**
     * The rectangle goes back to the libGDX Pools store, so the mask that getMask returned earlier
     * must no longer be used.
     */
    public void removeMask() {
        if(_mMask!=null)
        {
            Pools.free(_mMask);
            _mMask = null;
        }
    }
    /**
     * A width or height of zero or less removes the mask. An existing Rectangle is reused, not
     * obtained again.
     */
    public void setMask(int x,int y,int width,int height)
    {
        if(width > 0 && height >0)
        {
            if(_mMask == null) _mMask = Pools.obtain(Rectangle.class);
            _mMask.set(x,y,width,height);
        }else
        {
            removeMask();
        }
    }

    /**
     * Copies position and size into the rectangle, then asks a DisplayObjectBase parent to
     * recompute its own, so a change moves up the whole chain. Nothing happens while counting is
     * off.
     */
    public void updateRectangle()
    {
        if(mIsCountRec)
        {
            _mRec.set(getX(),getY(),getWidth(),getHeight());
            if(getParent() instanceof DisplayObjectBase)
            {
                ((DisplayObjectBase)getParent()).updateRectangle();
            }
        }
    }
    public Rectangle getRectangle()
    {
        return _mRec;
    }
    /**
     * The value 2 means the next two draw calls use additive blending.
     */
    public void setInterimFilter()
    {
        _mHasInterimFilter = 2;
    }

    public void addEventListener(String type,IEventCallBack listener)
    {
        _mEventDispatcher.addEventListener(type,listener);
    }
    public final Boolean hasEventListener(String type)
    {
        return _mEventDispatcher.hasEventListener(type);
    }
    public final void removeEventListener(String type,IEventCallBack listener)
    {
        _mEventDispatcher.removeEventListener(type,listener);
    }
    public final boolean  dispatchEvent(Event e)
    {
        return _mEventDispatcher.dispatchEvent(e);
    }

    // Pool中清理
    @Override
    public void objClean()
    {
        // Brings the actor back to its newly built state, with counting on and normal blend, and
        // removes listeners from scene2d and from the dispatcher.
        _mRec.set(0,0,0,0);
        mIsCountRec = true;
        _mBlendName = "normal";
        _mShader = null;
        _mHasInterimFilter = 0;
        removeMask();
        getListeners().clear();
        _mEventDispatcher.clean();
        clearListeners();
    }

    /**
     * Counts down once on each draw that blends.
     */
    private int _mHasInterimFilter = 0;
    private EventDispatcher _mEventDispatcher = new EventDispatcher(this);
    private Rectangle _mMask;
    private Rectangle _mRec = new Rectangle();

    //Group的宽度是根据内部孩子计算得出的  以遍查询效率   这里会判定是否需要计算
    protected Boolean mIsCountRec = true;

}
