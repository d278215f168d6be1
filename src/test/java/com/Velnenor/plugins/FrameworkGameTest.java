package com.Velnenor.plugins;

import static org.junit.Assert.*;

import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.UI.UIWndBGMask;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.EventType;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.Velnenor.plugins.utils.TimerManager;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.jaldevik.chqfb.yyh.GameDriver;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The framework inside the running game: windows, touches, gestures, clips, timers. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkGameTest
{
    private final Group tip = UIManager.getInstance().getTipLay();
    private final ArrayList<String> got = new ArrayList<>();

    @Before
    public void start()
    {
        GameDriver.start();
    }

    private UIWnd showGiftWnd()
    {
        UIWnd w = new UIWnd(tip, "payQiTianGift", UIShowType.SCALE, UILayFixType.CenterMiddle, true);
        w.show();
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
        assertTrue(tip.getChildren().get(i - 1) instanceof UIWndBGMask);
        GameDriver.tap(w.getChildByName("btnClose"));
        assertNull(w.getParent());
        assertEquals(i - 1, tip.getChildren().size);
    }

    @Test
    public void touchOnALayoutButtonReachesItsListener()
    {
        UIWnd w = showGiftWnd();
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
        s.addEventListener(EventType.TouchUp, cb);
        GameDriver.tapAt(250, 350);
        assertEquals("[" + EventType.TouchUp + "]", got.toString());
    }

    @Test
    public void gestureTapReachesItsListenerInStageCoordinates()
    {
        Sprite_m s = Sprite_m.getSprite_m();
        Vector2 at = new Vector2();
        IEventCallBack<Event> cb = e -> at.set((Vector2) e.getData());
        s.addEventListener(EventType.GestureTap, cb);
        GameDriver.tapAt(100, 200);
        s.removeEventListener(EventType.GestureTap, cb);
        assertTrue(at.toString(), at.epsilonEquals(100, 200, 0.01f));
    }

    @Test
    public void clipPlaysToItsEndReportsMcPlayedAndGoesBackToThePool()
    {
        MovieClip mc = MovieClipManager.getInstance().getMovieClip("shengli_1star", false, e -> got.add(e.getType()));
        tip.addActor(mc);
        GameDriver.runUntil(() -> !got.isEmpty(), 3000);
        assertEquals("[" + EventType.MC_Played + "]", got.toString());
        assertNull(mc.getParent());
    }

    @Test
    public void timerFiresEveryIntervalUntilItsRepeatCount()
    {
        TimerManager.getInstance().addTimer("h1", d -> got.add(d.mName + d.mCurrCount), 2, 40);
        GameDriver.runUntil(() -> got.size() == 2, 2000);
        long end = System.currentTimeMillis() + 150;
        GameDriver.runUntil(() -> System.currentTimeMillis() > end, 1000);
        assertEquals("[h11, h12]", got.toString());
    }
}
