/*
 * Base screen that draws a subclass's content each frame and, while a transition runs, lays a
 * fading black sprite over it. show starts a SHOW fade-in. switchScreen looks up the target by
 * name and starts a HIDE fade-out. When that fade's time runs out, renderTransition hands the
 * target to MainGame, whose screen change calls show on it. Subclasses override renderContent and
 * call renderUi or renderWorld to set the shared batch's projection first.
 */
package com.syvalin.bounce.lifecycle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.syvalin.bounce.game.Size;
import com.syvalin.bounce.lifecycle.transition.HideEffect;
import com.syvalin.bounce.lifecycle.transition.ShowEffect;
import com.syvalin.bounce.lifecycle.transition.Transition;

/**
 * 游戏基石，渲染游戏，自带过渡渲染
 */
public class GameScreen implements Screen
{
	public MainGame mainGame;	// 游戏本体

	// 过渡控制
	protected boolean transitioning;	// 正在过渡中
	Transition transType;		// 过渡类型
	float transitionTime;		// 经历过渡总时长
	float maxTransTime;			// 最大过渡总时长
	/**
	 * Set by switchScreen and read only when a HIDE transition ends; it is null if the name was
	 * never registered.
	 */
	GameScreen nextScreen;		// 下一页面

	// 过渡渲染
	ShowEffect showEffect;
	HideEffect hideEffect;

	// ============================================================================================================

	public GameScreen(MainGame mainGame)
	{
		this.mainGame = mainGame;
		setMaxTransTime(.5f);	// 过渡动画 0.5秒
		// Alpha step per drawn frame: 0.5 s / 0.016 s = 31.25 frames, so ±1/31.25 = ±0.032. The
		// overlay goes from opaque to clear on show, or from clear to opaque on hide, in about 32
		// frames.
		showEffect = new ShowEffect(mainGame, -1f / (this.maxTransTime / .016f));
		hideEffect = new HideEffect(mainGame, 1f / (this.maxTransTime / .016f));
	}

	/**
	 * 渲染显示切换
	 */
	private void renderShowTransition(float delta)
	{
		renderUi();
		batch().begin();
		showEffect.draw(batch());
		batch().end();
	}

	/**
	 * 隐藏切换渲染
	 */
	private void renderHideTransition(float delta)
	{
		renderUi();
		batch().begin();
		hideEffect.draw(batch());
		batch().end();
	}

	/**
	 * 渲染过渡渲染
	 */
	private void renderTransition(float delta)
	{
		if(transType == Transition.SHOW)
			renderShowTransition(delta);
		else if(transType == Transition.HIDE)
			renderHideTransition(delta);
		// Time advances by the fixed 0.016 passed in from render, not by real elapsed time, so 0.5
		// s takes about 32 frames whatever the frame rate.
		transitionTime += delta;
		if(transitionTime >= maxTransTime)
		{
			// Cleared before setScreen so this screen stops drawing its overlay; the new screen's
			// show then starts its own SHOW fade.
			stopTransition();
			if(transType == Transition.HIDE)
				mainGame.setScreen(nextScreen);
		}
	}

	/**
	 * 开始过渡
	 * @param trans Transition.SHOW | Transition.HIDE
	 */
	public void startTransition(Transition trans)
	{
		transitioning = true;
		transType = trans;
		transitionTime = 0f;

		// restart puts the overlay back at its start alpha (1 for show, 0 for hide), so a repeated
		// transition begins from the same state.
		if(transType == Transition.SHOW)
			showEffect.restart();
		else if(transType == Transition.HIDE)
			hideEffect.restart();
	}

	/**
	 * 结束过效
	 */
	public void stopTransition()
	{
		transitioning = false;
	}

	public void setMaxTransTime(float seconds)
	{
		maxTransTime = seconds;
	}

	@Override
	public void render(float delta)
	{
		renderContent(delta);
		if(transitioning)
			renderTransition(.016f);
	}

	/**
	 * 渲染不同画面内容
	 */
	public void renderContent(float delta)
	{

	}

	@Override
	public void resize(int width, int height)
	{
		Size s = mainGame.size;
		s.update(width, height);

		// Cameras are reset to the pixel size, then each viewport takes the sizes just recomputed
		// by Size.update.
		mainGame.uiCamera.setToOrtho(false, width, height);
		mainGame.worldCamera.setToOrtho(false, width, height);

		mainGame.uiViewport.setWorldSize(mainGame.size.uiWidth, mainGame.size.uiHeight);
		mainGame.uiViewport.update(width, height);
		mainGame.worldViewport.setWorldSize(mainGame.size.worldWidth, mainGame.size.worldHeight);
		mainGame.worldViewport.update(width, height);
	}

	@Override
	public void show()
	{
		mainGame.listener.onShowScreen(this);
		startTransition(Transition.SHOW);
	}

	@Override
	public void hide()
	{
		mainGame.listener.onHideScreen(this);
	}

	/**
	 * 切换页面
	 */
	public void switchScreen(String screenName)
	{
		nextScreen = mainGame.getScreen(screenName);
		startTransition(Transition.HIDE);
	}

	@Override
	public void pause()
	{

	}

	@Override
	public void resume()
	{

	}

	@Override
	public void dispose()
	{

	}

	/**
	 * 清除颜色缓冲
	 */
	public void glClear(float r, float g, float b, float a)
	{
		Gdx.gl.glClearColor(r, g, b, a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}

	/**
	 * 渲染Ui
	 */
	public void renderUi()
	{
		// true recentres the camera, so the overlay drawn at (0,0) with the UI size fills the
		// view.
		mainGame.uiViewport.apply(true);
		mainGame.uiCamera.update();
		mainGame.batch.setProjectionMatrix(mainGame.uiCamera.combined);
	}

	/**
	 * 渲染世界
	 */
	public void renderWorld()
	{
		mainGame.worldViewport.apply();
		mainGame.worldCamera.update();
		mainGame.batch.setProjectionMatrix(mainGame.worldCamera.combined);
	}

	/**
	 * 快速调用SpriteBatch
	 */
	public SpriteBatch batch()
	{
		return mainGame.batch;
	}

	/**
	 * 设置触控设备
	 */
	public void setInputProcessor(InputProcessor inputProcessor)
	{
		Gdx.input.setInputProcessor(inputProcessor);
	}
}
