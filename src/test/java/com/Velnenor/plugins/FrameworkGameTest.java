/*
 * Checks plugin framework behaviour inside the started game, with results collected as strings in
 * got and compared as a list. A window built from a layout appears on the tip layer over its
 * background mask, and its close button removes both. Touch and gesture listeners receive taps
 * made by GameDriver. Masks clip through the scissor test, watched by a recording GL proxy. A
 * finished movie clip detaches itself, and a TimerManager timer stops after its repeat count.
 */
package com.Velnenor.plugins;

import static org.junit.Assert.*;

import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.UI.UIWndBGMask;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.EventType;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.Velnenor.plugins.utils.TimerManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.jaldevik.chqfb.yyh.GameDriver;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The framework inside the running game: windows, touches, gestures, clips, timers. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkGameTest
{
    /**
     * The tip layer from UIManager, where every test window and sprite here is attached.
     */
    private final Group tip = UIManager.getInstance().getTipLay();
    private final ArrayList<String> got = new ArrayList<>();

    @Before
    public void start()
    {
        // The game is started before each test.
        GameDriver.start();
    }

    private UIWnd showGiftWnd()
    {
        UIWnd w = new UIWnd(tip, "payQiTianGift", UIShowType.SCALE, UILayFixType.CenterMiddle, true);
        w.show();
        // Waits until the scale animation reaches 1, so later taps hit the buttons at their final
        // positions.
        GameDriver.runUntil(() -> w.getScaleX() == 1, 2000);
        return w;
    }

    @Test
    public void windowShowsOnItsLayerOverItsMaskAndBtnCloseHidesIt()
    {
        UIWnd w = showGiftWnd();
        assertSame(tip, w.getParent());
        assertEquals("btnDay7", w.getChildByName("btnDay7").getName());
        assertEquals("qt_day7.png", w.getChildByName("btnDay7").getTextureFilePath());
        int i = tip.getChildren().indexOf(w, true);
        // show places a UIWndBGMask directly beneath the window on the same layer.
        assertTrue(tip.getChildren().get(i - 1) instanceof UIWndBGMask);
        GameDriver.tap(w.getChildByName("btnClose"));
        assertNull(w.getParent());
        // Closing removes both window and mask: the layer shrinks back to the mask's old index.
        assertEquals(i - 1, tip.getChildren().size);
    }

    @Test
    public void touchOnALayoutButtonReachesItsListener()
    {
        UIWnd w = showGiftWnd();
        // Only a TouchDown listener is added, so the tap must record exactly one TouchDown on
        // btnGet.
        IEventCallBack<TouchEvent> cb = e -> got.add(e.getType() + " " + e.getListenerTargetName());
        w.getChildByName("btnGet").addEventListener(EventType.TouchDown, cb);
        GameDriver.tap(w.getChildByName("btnGet"));
        assertEquals("[TouchDown btnGet]", got.toString());
    }

    @Test
    public void touchUpArrivesWithOnlyATouchUpListener()
    {
        Sprite_m s = Sprite_m.getSprite_m("backBG.png");
        s.setBounds(200, 300, 100, 100);
        tip.addActor(s);
        IEventCallBack<TouchEvent> cb = e -> got.add(e.getType());
        // Only a TouchUp listener: the tap must still deliver its up event although nothing
        // listens for down.
        s.addEventListener(EventType.TouchUp, cb);
        GameDriver.tapAt(250, 350);
        assertEquals("[" + EventType.TouchUp + "]", got.toString());
    }

    @Test
    public void gestureTapReachesItsListenerInStageCoordinates()
    {
        Sprite_m s = Sprite_m.getSprite_m();
        Vector2 at = new Vector2();
        // The tap position arrives as a Vector2 in stage coordinates, even though the sprite is
        // never added to the stage or given bounds.
        IEventCallBack<Event> cb = e -> at.set((Vector2) e.getData());
        s.addEventListener(EventType.GestureTap, cb);
        GameDriver.tapAt(100, 200);
        // Removed before the assertion, so a failure leaves no listener behind.
        s.removeEventListener(EventType.GestureTap, cb);
        assertTrue(at.toString(), at.epsilonEquals(100, 200, 0.01f));
    }

    @Test
    public void maskClipsOnlyItsOwnChildrenAndOneOutsideItsParentsClipPopsNoScissor()
    {
        GL20 gl = Gdx.gl20;
        // The proxy records every glDrawElements and each enable or disable of the scissor test,
        // then forwards the call to the real GL object.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { GL20.class },
                (p, m, a) -> {
                    if(m.getName().equals("glDrawElements"))
                        got.add("draw");
                    else if(m.getName().matches("gl(En|Dis)able") && (int) a[0] == GL20.GL_SCISSOR_TEST)
                        got.add(m.getName());
                    return m.invoke(gl, a);
                });
        DisplayObjectContainer box = new DisplayObjectContainer() {};
        try
        {
            Sprite_m before = Sprite_m.getSprite_m("backBG.png"), child = Sprite_m.getSprite_m("backBG.png");
            // With transform off, the container draws its children straight into the batch.
            box.setTransform(false);
            box.addActor(child);
            box.setMask(0, 0, 100, 100);
            tip.addActor(box);
            SpriteBatch batch = new SpriteBatch();
            batch.begin();
            before.draw(batch, 1);
            box.draw(batch, 1);
            // The child's new mask lies wholly outside the box's 0..100 square.
            child.setMask(200, 200, 10, 10);
            box.draw(batch, 1);
            batch.end();
            // The sprite drawn before is unclipped. The box draws its child between one scissor
            // enable and disable, and after the child gets its own mask the box still adds only
            // one pair, so the child's mask pushes no extra scissor.
            assertEquals("[draw, glEnable, draw, glDisable, glEnable, draw, glDisable]", got.toString());
        }
        finally
        {
            // The real GL is restored even on failure, so later tests draw normally.
            box.remove();
            Gdx.gl = Gdx.gl20 = gl;
        }
    }

    @Test
    public void clipPlaysToItsEndReportsMcPlayedAndGoesBackToThePool()
    {
        // The callback records the clip's event type; MC_Played must be the only one once the clip
        // ends.
        MovieClip mc = MovieClipManager.getInstance().getMovieClip("shengli_1star", false, e -> got.add(e.getType()));
        tip.addActor(mc);
        GameDriver.runUntil(() -> !got.isEmpty(), 3000);
        assertEquals("[" + EventType.MC_Played + "]", got.toString());
        // The finished clip has detached itself from the tip layer.
        assertNull(mc.getParent());
    }

    @Test
    public void timerFiresEveryIntervalUntilItsRepeatCount()
    {
        // Timer h1 fires twice, 40 ms apart, recording its name plus mCurrCount, which gives h11
        // and h12.
        TimerManager.getInstance().addTimer("h1", d -> got.add(d.mName + d.mCurrCount), 2, 40);
        GameDriver.runUntil(() -> got.size() == 2, 2000);
        // 150 more ms, over three intervals, prove the timer was removed after its second firing.
        long end = System.currentTimeMillis() + 150;
        GameDriver.runUntil(() -> System.currentTimeMillis() > end, 1000);
        assertEquals("[h11, h12]", got.toString());
    }
}
