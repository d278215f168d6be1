/*
 * Runs the libGDX application. create builds a 540 by 960 stage with three UI layers, sends input
 * through a gesture detector and then the stage, and enters the loading state. Each frame, render
 * advances timers, animations and the current game state by the step TimerManager returns, draws
 * the stage, then handles queued payment results. States change through setGameState, and exit,
 * purchase and more-games requests go to the host object passed to the constructor.
 */
package com.Velnenor.phoneGame;

import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.gameState.GameLoadingState;
import com.Velnenor.plugins.UI.GestureMultiplexer;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.gameState.IGameState;
import com.Velnenor.plugins.resource.ResourceManager;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class phoneGame extends ApplicationAdapter implements ITimerTaskHandle {
	private static phoneGame _mInstance;
	private IGameState _mCurrentState;
	private IGameState _mLastState;
	private Stage _mStage;
	private AbsGdxGameInterface _mGameInstance;
	
	
	public static phoneGame getInstance() {
		return _mInstance;
	}
	
	
	public phoneGame(AbsGdxGameInterface instance) {
		_mGameInstance = instance;
		// The static instance is set only here, so getInstance returns null until the host
		// constructs the game.
		_mInstance = this;
	}
	
	@Override
	public void create () {
		Gdx.input.setCatchBackKey(true);
		
		//StretchViewport拉伸填满全屏
		  _mStage = new Stage(new StretchViewport(540, 960)) {
					
					@Override
					public boolean keyDown(int keyCode) {
						if (keyCode == Keys.BACK) {
							onClickEsc();
						}
						// Returning true marks every key as handled, not only BACK. BACK reaches
						// this method at all only because of setCatchBackKey above.
						return true;
					}
				};
		// Layers added later draw above earlier ones, so the tip layer sits over the top layer,
		// which sits over the background.
		_mStage.addActor(UIManager.getInstance().getBgLay());
		_mStage.addActor(UIManager.getInstance().getTopLay());
		_mStage.addActor(UIManager.getInstance().getTipLay());
		UIManager.UILayWidth = (int)_mStage.getViewport().getWorldWidth();
		UIManager.UILayHeight = (int)_mStage.getViewport().getWorldHeight();
		
		InputMultiplexer processorList = new InputMultiplexer();
		// The gesture detector is offered each input event before the stage.
		processorList.addProcessor(new GestureDetector(GestureMultiplexer.getInstance()));
        processorList.addProcessor(_mStage);
        Gdx.input.setInputProcessor(processorList);
		TimerManager.getInstance().addTimer("fpsLog", this, 99999999, 10000);
		
        setGameState(GameLoadingState.getInstance());
	}
	
	public void setGameState(IGameState gs){
		// Passing null or the current state does nothing. Otherwise, going from state A to state B
		// exits A, records A as the last state, and then enters B.
		if (_mCurrentState == gs || gs == null) {
			return;
		}
		if (_mCurrentState != null) {
			_mCurrentState.gameStateExit();
		}
		_mLastState = _mCurrentState;
		_mCurrentState = gs;
		_mCurrentState.gameStateEnter();
	}
	
	public IGameState getGameState() {
		return _mCurrentState;
	}
	
	public IGameState getLastGameState() {
		return _mLastState;
	}
	
	private void onClickEsc() {
		if (_mCurrentState != null) {
			_mCurrentState.gameStateEsc();
		}
	}
	
	@Override
	public void render () {
		// The step returned by the timer update goes unchanged to animations and the current
		// state, so timers, animations and state all advance by the same amount.
		int it = TimerManager.getInstance().update();
		MovieClipManager.getInstance().update(it);
		if (_mCurrentState != null) {
			_mCurrentState.gameStateUpdate(it);
		}

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT | GL20.GL_STENCIL_BUFFER_BIT);
		_mStage.act();
		_mStage.draw();
		
		// Payment results are handled after drawing, on the render thread, once per frame.
		if (_mGameInstance != null) {
			_mGameInstance.updata();
		}
	}
	
	@Override
	public void resume() {
		ResourceManager.getInstance().reloadTexture();
		AudioPlayer.getInstance().playBgMusic();
		super.resume();
	}
	
	@Override
	public void resize(int width, int height) {
		_mStage.getViewport().update(width, height);
		// A StretchViewport keeps its world size fixed, so these values stay 540 and 960 while the
		// image is stretched to the new screen size.
		UIManager.UILayWidth = (int)_mStage.getViewport().getWorldWidth();
		UIManager.UILayHeight = (int)_mStage.getViewport().getWorldHeight();
	}
	
	/** 退出游戏接口 */
	public void exitGame() {
		if (_mGameInstance != null) {
			_mGameInstance.exitGame();
		}
	}
	
	/** 购买接口 */
	public void buyItem(int itemID) {
		if (_mGameInstance != null) {
			// The purchase outcome does not come back through this call. It arrives later through
			// notifyRes and is handled in updata.
			_mGameInstance.buyItem(itemID);
		}
	}

	@Override
	public void onTimerHandle(TaskData data) {
		Gdx.graphics.getDeltaTime();
		System.out.println("FPS:" + Gdx.graphics.getFramesPerSecond() + "------内存占用" + Gdx.app.getJavaHeap());
	}
	
	public void moreGameClick() {
		if (_mGameInstance != null) {
			_mGameInstance.moreGameClick();
		}
	}
}
