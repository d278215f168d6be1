/*
 * A scene2d Group with the same extra render state as DisplayObject: blend mode, shader, clip mask
 * and cached bounds. That state is applied around drawing the children instead of around the group
 * itself. Width and height are read from a bounding rectangle merged from the children. Adding or
 * removing children and moving the group recompute it, and the change is passed up to a
 * DisplayObjectBase parent. Listeners go to its own EventDispatcher, and objClean resets
 * everything for reuse from a pool.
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
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

public class DisplayObjectContainer extends Group implements IPool,IEventDispatcher,DisplayObjectBase
{
    private String _mBlendName = "normal";

    protected  Boolean mIsCountRec = true;


    protected DisplayObjectContainer()
    {

    }

    /**
     * Detaches the group from its parent first, then resets its state. The children are not
     * removed here.
     */
    @Override
    public void objClean()
    {
        remove();
        mRec.set(0,0,0,0);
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
     * Size comes from the merged rectangle, so it stays at its last value while mIsCountRec is
     * false.
     */
    @Override
    public float getWidth()
    {
        return mRec.getWidth();
    }

    @Override
    public float getHeight()
    {
        return mRec.getHeight();
    }

    /**
     * Blend, shader and scissor are set once for all the children and restored after
     * super.drawChildren. The tint is left to Group's normal handling.
     */
    @Override
    protected void drawChildren(Batch batch, float parentAlpha)
    {
        boolean isBlend = false, isClip = false;
        int Src = 0,Dst = 0;

        if(!_mBlendName.equals("normal") || _mHasInterimFilter > 0)
        {
            Src = batch.getBlendSrcFunc();
            Dst = batch.getBlendDstFunc();
            batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
            isBlend = true;
            // The counter stops at zero, so later draws return to normal blending when the blend
            // name is "normal".
            if(_mHasInterimFilter > 0) _mHasInterimFilter--;
        }
        if(_mShader != null)
        {
            batch.setShader(_mShader);
        }
        if(_mMask!=null)
        {
            // The mask is passed without adding the group's position, so it is given in the
            // coordinates used while the children are drawn. The batch is flushed first so sprites
            // queued earlier are not cut by it; a mask outside the current clip area pushes no
            // scissor, so none is popped after.
            batch.flush();
            isClip = clipBegin(_mMask.x,_mMask.y,_mMask.width,_mMask.height);
        }

        super.drawChildren(batch, parentAlpha);

        if(isBlend)
        {
            batch.setBlendFunction(Src,Dst);
        }
        if(_mShader != null)
        {
            batch.setShader(null);
        }
        if(isClip)
        {
            batch.flush();
            clipEnd();
        }
    }

    /**
     * Holds this group's colour multiplied by the colour of each ancestor at the moment setColor
     * is called. Later changes to an ancestor's colour do not update it.
     */
    private Color _mMulColor;
    @Override
    public void setColor(float r, float g, float b, float a) {
        super.setColor(r,g,b,a);
        // Example: own alpha 0.5 under a parent with alpha 0.5 gives a combined alpha of 0.25.
        _mMulColor.set(getColor());
        Group p = getParent();
        while (p != null)
        {
            _mMulColor.mul(p.getColor());
            p = p.getParent();
        }
    }

    // 移除指定范围的孩子 不回收到对象池
    public void clearChildrenRange(int startIndex,int endIndex)
    {
        // Both indices are inclusive. The method returns without changes when either index is past
        // the last child or when endIndex is less than startIndex.
        int l =  this.getChildren().size-1;
        if(l < startIndex ||  l < endIndex || endIndex < startIndex) return;
        // Going through begin and end of the SnapshotArray keeps the loop stable even if the
        // children change while it runs.
        Object[] actors = this.getChildren().begin();
        for(int i = startIndex; i <= endIndex; i++)
        {
            // Each removed child has its parent and stage cleared so that it can be added
            // somewhere else. Nothing is sent to a pool.
            Actor a = (Actor) actors[i];
            if(a instanceof DisplayObject)
            {
                ((DisplayObject)a).clearParterAndStage();
            }
            else if(a instanceof DisplayObjectContainer)
            {
                ((DisplayObjectContainer)a).setParent(null);
                ((DisplayObjectContainer)a).setStage(null);
            }
        }
        this.getChildren().end();
        this.getChildren().removeRange(startIndex,endIndex);
        // Raising the change by hand recomputes the bounds, because removeRange on the array
        // bypasses Group's own removal path.
        childrenChanged();
    }

    public ShaderProgram getShader() {
        return _mShader;
    }

    public void setShader(ShaderProgram shader)
    {
        this._mShader = shader;
    }

    public String getBlendName() {
        return _mBlendName;
    }

    public void setBlendName(String blendName) {
        this._mBlendName = blendName;
    }

    /**
     * Merges the rectangles of DisplayObjectBase children, then offsets the result by this group's
     * position. For example, child rects (10,0,20,20) and (40,5,10,10) merge to (10,0,40,20); at
     * position (100,50) this becomes (110,50,40,20). With no DisplayObjectBase children the
     * previous rectangle is kept.
     */
    public void updateRectangle()
    {
        if(mIsCountRec)
        {
            Array<Actor> arr = this.getChildren();
            if(arr.size<=0 ) return;
            boolean isset = false;
            int l = arr.size;
            for(int i = 0; i < l; i++)
            {
                if(!(arr.get(i) instanceof DisplayObjectBase))
                {
                    continue;
                }
                DisplayObjectBase obj = (DisplayObjectBase)arr.get(i);
                if(obj != null)
                {
                    if(!isset){
                        mRec.set(obj.getRectangle());
                        isset = true;
                    }else{
                        mRec.merge(obj.getRectangle());
                    }
                }
            }
            // Returns when no child implements DisplayObjectBase, so the earlier bounds and size
            // stay as they were.
            if(!isset) return;
            mRec.setX(getX()+mRec.x);
            mRec.setY(getY() + mRec.y);
            this.setWidth(mRec.width);
            this.setHeight(mRec.height);

        }
    }

    public Rectangle getRectangle()
    {
        return mRec;
    }

    public Rectangle getMask() {
        return _mMask;
    }

    public void removeMask() {
        if(_mMask!=null)
        {
            Pools.free(_mMask);
            _mMask = null;
        }
    }
    public void setMask(int x,int y,int width,int height)
    {
        if(width > 0 && height  > 0)
        {
            if(_mMask == null) _mMask = Pools.obtain(Rectangle.class);
            _mMask.set(x,y,width,height);
        }else
        {
            removeMask();
        }
    }

    /**
     * The value 2 enables additive blending for the next two times the children are drawn.
     */
    public void setInterimFilter()
    {
        _mHasInterimFilter = 2;
    }


    /**
     * Once the children change, this group's bounds are recomputed, and then a DisplayObjectBase
     * parent recomputes its own.
     */
    @Override
    protected void childrenChanged()
    {
        super.childrenChanged();
        updateRectangle();
        Actor p = getParent();
        if(p!=null && p instanceof DisplayObjectBase)
        {
            ((DisplayObjectBase)p).updateRectangle();
        }
    }

    /**
     * A move also shifts the merged rectangle, so the bounds of this group and of a
     * DisplayObjectBase parent are recomputed.
     */
    @Override
    protected void positionChanged()
    {
        super.positionChanged();
        updateRectangle();
        Actor p = getParent();
        if(p!=null && p instanceof DisplayObjectBase)
        {
            ((DisplayObjectBase)p).updateRectangle();
        }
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
    public final boolean dispatchEvent(Event e)
    {
        return _mEventDispatcher.dispatchEvent(e);
    }

    private int _mHasInterimFilter = 0;
    private ShaderProgram _mShader;
    private EventDispatcher _mEventDispatcher = new EventDispatcher(this);
    private Rectangle mRec = new Rectangle();
    private Rectangle _mMask;
    {
        // Runs before the constructor body, so _mMulColor already exists when setColor is called.
        _mMulColor = Pools.obtain(Color.class);
    }
}
