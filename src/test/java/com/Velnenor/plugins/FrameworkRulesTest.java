/*
 * Unit tests of the plugin framework that run without a GL context: each test builds its own
 * objects, drives them by hand and compares either a recorded trace string or a property with
 * fixed values. The HTTP test starts a loopback server and sets Gdx.net itself. It then calls
 * ModuleMag.updata in a polling loop until the callback has fired. The pool test relies on ObjPool
 * and the event pools keeping returned objects across calls, so that a getter called later hands
 * the same object back. The clip test first points Gdx.files at the desktop file backend and then
 * loads the clip h1_ten through it.
 */
package com.Velnenor.plugins;

import static org.junit.Assert.*;

import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.EventType;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.Velnenor.plugins.module.BaseModule;
import com.Velnenor.plugins.module.HttpTask;
import com.Velnenor.plugins.module.ModuleMag;
import com.Velnenor.plugins.pool.ObjPool;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Net;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;

import org.junit.Test;

/** The framework without GL: HTTP tasks, pools, bounds, clip frame ranges. */
public class FrameworkRulesTest
{
    @Test
    public void httpAnswerReachesTheCallbackAtUpdata() throws Exception
    {
        // Binding to port 0 lets the system pick a free port, which is read back with
        // getAddress().getPort() when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ping", ex -> {
            byte[] b = "pong".getBytes();
            // The content length of 4 bytes is set before the body is written, so the client can
            // read the whole body and the exchange can complete.
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        // libGDX leaves Gdx.net null when no application is running, so the LWJGL3 net backend is
        // set here before any task is queued.
        Gdx.net = new Lwjgl3Net(new Lwjgl3ApplicationConfiguration());
        ArrayList<String> got = new ArrayList<>();
        IEventCallBack<Event> cb = e -> {
            HttpTask t = (HttpTask) e.getTarget();
            // The thread name is part of the trace so that the assertion can check the callback
            // runs on the test thread that calls updata, not on a network thread.
            got.add(e.getType() + " " + t.getResStatus().getStatusCode() + " " + t.getStrRes() + " " + Thread.currentThread().getName());
        };
        ModuleMag.getInstance().init();
        Thread.sleep(200);
        ModuleMag.getInstance().addHttpTask("http://127.0.0.1:" + server.getAddress().getPort() + "/ping", cb);
        // This loop polls at most 500 times at 10 ms each, about 5 s. Callbacks are expected only
        // from updata, so without that call got would stay empty and the assertion would fail.
        for(int i = 0; i < 500 && got.isEmpty(); i++)
        {
            Thread.sleep(10);
            ModuleMag.getInstance().updata();
        }
        server.stop(0);
        // For example, if the test thread is named main, the expected trace is [http_sc_ok 200
        // pong main].
        assertEquals("[http_sc_ok 200 pong " + Thread.currentThread().getName() + "]", got.toString());

        // a request that cannot connect reaches its callback too, as an error
        int closedPort;
        // Opening and closing a server socket on port 0 yields a port that was free a moment ago
        // and now has no listener, so the connection is refused.
        try(ServerSocket s = new ServerSocket(0))
        {
            closedPort = s.getLocalPort();
        }
        ArrayList<String> failed = new ArrayList<>();
        IEventCallBack<Event> fail = e -> failed.add(e.getType() + " " + ((HttpTask) e.getTarget()).isOK());
        ModuleMag.getInstance().addHttpTask("http://127.0.0.1:" + closedPort + "/ping", fail);
        for(int i = 0; i < 500 && failed.isEmpty(); i++)
        {
            Thread.sleep(10);
            ModuleMag.getInstance().updata();
        }
        assertEquals("[" + EventType.HTTP_SC_ERROR + " false]", failed.toString());
    }

    @Test(timeout = 5000)
    public void aNotifyJustBeforeTheWorkerWaitsIsNotLost()
    {
        BaseModule worker = new BaseModule();
        // The notify comes before the wait, and threadWait is expected to return at once. The 5000
        // ms timeout turns a lost notify into a test failure instead of a hang.
        worker.threadNotifyAll(); // a request is queued after the worker found the queue empty
        worker.threadWait();
    }

    @Test
    public void dispatchWithoutListenersAndWithAListenerThatRemovesItself()
    {
        Sprite_m s = Sprite_m.getSprite_m();
        Event e = Event.getObj(s, EventType.MC_Played, null);
        // With no listener registered, dispatchEvent is expected to return false.
        assertFalse(s.dispatchEvent(e));
        ArrayList<String> got = new ArrayList<>();
        IEventCallBack<Event> once = new IEventCallBack<Event>()
        {
            @Override
            public void onEventCallBack(Event ev)
            {
                got.add("once");
                // The listener removes itself during dispatch. The other listener must still run
                // in that same dispatch, and only it runs on the second one, which gives [once,
                // always, always].
                s.removeEventListener(EventType.MC_Played, this);
            }
        };
        s.addEventListener(EventType.MC_Played, once);
        s.addEventListener(EventType.MC_Played, ev -> got.add("always"));
        assertTrue(s.dispatchEvent(e));
        assertTrue(s.dispatchEvent(e));
        assertEquals("[once, always, always]", got.toString());
    }

    @Test
    public void pooledObjectsComeBackCleanAndOnlyAsTheirOwnClass()
    {
        // The empty anonymous subclass gives a plain container with no behaviour added.
        DisplayObjectContainer box = new DisplayObjectContainer() {};
        Sprite_m s = Sprite_m.getSprite_m("");
        s.setName("a");
        s.setPosition(5, 6);
        s.setScale(2);
        s.addEventListener(EventType.TouchDown, e -> {});
        box.addActor(s);
        // Returning the sprite to the pool is expected to detach it from its parent and to reset
        // its name, position, scale and listeners, as the assertions below check.
        ObjPool.getInstance().addPool(s);
        assertNull(s.getParent());
        // The next getter returns the pooled sprite. The call at the end of this block gets a new
        // one, because the pool is empty by then.
        assertSame(s, Sprite_m.getSprite_m());
        assertNull(s.getName());
        assertEquals(0, s.getX() + s.getY(), 0);
        assertEquals(1, s.getScaleX(), 0);
        assertFalse(s.hasEventListener(EventType.TouchDown));
        assertEquals(0, s.getListeners().size);
        assertNotSame(s, Sprite_m.getSprite_m());

        TouchEvent t = TouchEvent.getObj(null, new InputEvent(), EventType.TouchUp, 3, 4);
        TouchEvent.delObj(t);
        assertNull(t.getType());
        assertEquals(0, t.getTouchX(), 0);
        // A TouchEvent that was returned to the pool must not come back from Event.getObj, only
        // from TouchEvent.getObj, so each pool serves its own class alone.
        assertNotSame(t, Event.getObj(this, EventType.MC_Played, null));
        assertSame(t, TouchEvent.getObj(null, new InputEvent(), EventType.TouchDown, 0, 0));
    }

    @Test
    public void containerMergesItsChildrenAndFollowsTheirMoves()
    {
        DisplayObjectContainer box = new DisplayObjectContainer() {};
        Sprite_m a = Sprite_m.getSprite_m(), b = Sprite_m.getSprite_m();
        a.setBounds(10, 0, 20, 20);
        b.setBounds(40, 5, 10, 10);
        box.addActor(a);
        box.addActor(b);
        box.setPosition(100, 50);
        // a spans x 10..30 and y 0..20, and b spans x 40..50 and y 5..15. Their union is x 10..50
        // and y 0..20, which gives width 40 and height 20. Shifted by the box position (100, 50),
        // that is (110, 50, 40, 20).
        assertEquals(new Rectangle(110, 50, 40, 20), box.getRectangle());
        b.setX(70);
        // Moving b to x 70 widens the union to x 10..80, so the width becomes 70.
        assertEquals(70, box.getWidth(), 0);

        // a range cleared lets its children go, groups among them
        DisplayObjectContainer inner = new DisplayObjectContainer() {};
        box.addActor(inner);
        // The children are a at index 0, b at 1 and inner at 2. The call must release b and the
        // inner group and keep a.
        box.clearChildrenRange(1, 2);
        assertNull(b.getParent());
        assertNull(inner.getParent());

        // with plain actors alone, moves do not shift the bounds further each time
        DisplayObjectContainer plain = new DisplayObjectContainer() {};
        plain.addActor(new Actor());
        plain.setX(10);
        plain.setX(20);
        // A bare Actor has zero size, so the bounds stay at (0, 0, 0, 0) after both moves instead
        // of drifting by 10 and then 20.
        assertEquals(new Rectangle(), plain.getRectangle());
    }

    @Test
    public void goToAndPlayKeepsToTheClipsFrames()
    {
        Gdx.files = new Lwjgl3Files();
        ArrayList<String> events = new ArrayList<>();
        MovieClip mc = MovieClipManager.getInstance().getMovieClip("h1_ten", true, e -> events.add(e.getType()));
        assertEquals(10, mc.getTotalFrame());
        // The clip has 10 frames. Start 12 is expected to land on frame 2 with end 5. Then start 3
        // with end 2, an end before the start, is expected to give current frame 4 with end 10.
        mc.goToAndPlay(12, 5);
        assertEquals(2, mc.getCurrFrame());
        assertEquals(5, mc.getCustomEndFrames());
        mc.goToAndPlay(3, 2);
        assertEquals(4, mc.getCurrFrame());
        assertEquals(10, mc.getCustomEndFrames());
        // Playing from the last frame to itself is expected to dispatch MC_Played exactly once to
        // the listener given at creation.
        mc.goToAndPlay(10, 10, false);
        assertEquals("[" + EventType.MC_Played + "]", events.toString());
        // A second request by the same name must return the cached clip, not load a new one.
        assertSame(mc, MovieClipManager.getInstance().getMovieClip("h1_ten"));
    }
}
