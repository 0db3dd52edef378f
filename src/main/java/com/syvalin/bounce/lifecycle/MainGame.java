/*
 * Owns the state every GameScreen shares: one SpriteBatch, a world camera and a UI camera each
 * behind a FitViewport, the Size holder, the show/hide callbacks, and a name-to-screen map. create
 * must run before addScreen or any screen constructor, because all of these are built there.
 */
package com.syvalin.bounce.lifecycle;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.syvalin.bounce.callback.Callbacks;
import com.syvalin.bounce.config.Config;
import com.syvalin.bounce.game.Size;
import com.syvalin.bounce.resources.Assets;

/**
 * 游戏基石
 */
public class MainGame extends Game
{
	public Size size;							// 游戏尺寸

	public OrthographicCamera worldCamera;		// 世界镜头
	public OrthographicCamera uiCamera;			// Ui镜头
	public Viewport worldViewport;				// 世界图形控制
	public Viewport uiViewport;					// Ui图形控制
	public SpriteBatch batch;					// 绘图者
	/**
	 * GameScreen.show and hide call this directly, so it must be set before any screen is shown.
	 */
	public Callbacks listener;					// 页面显示/隐藏回调

	private ArrayMap<String, GameScreen> screens;

	public MainGame()
	{
		super();
	}

	public MainGame(Callbacks callbacks)
	{
		super();
		listener = callbacks;
	}

	@Override
	public void create()
	{
		float w = Gdx.graphics.getWidth();
		float h = Gdx.graphics.getHeight();

		size = new Size(w, h);
		// For a 1920×1080 window the second argument is 1080, the shorter side.
		size.setSize(Config.WORLD_SIZE, w < h ? w : h);	// 世界尺寸+Ui尺寸，参数为(世界尺寸，Ui尺寸)

		batch = new SpriteBatch();

		worldCamera = new OrthographicCamera();
		worldCamera.setToOrtho(false);

		uiCamera = new OrthographicCamera();
		uiCamera.setToOrtho(false);

		worldViewport = new FitViewport(size.worldWidth, size.worldHeight, worldCamera);
		uiViewport = new FitViewport(size.uiWidth, size.uiHeight, uiCamera);

		screens = new ArrayMap<String, GameScreen>();
	}

	@Override
	public void dispose()
	{
		Assets.dispose();
		batch.dispose();
	}

	public void addScreen(String name, GameScreen screen)
	{
		// Putting an existing name replaces the earlier screen.
		screens.put(name, screen);
	}

	public GameScreen getScreen(String name)
	{
		return screens.get(name);
	}

	/**
	 * 设置显示页面
	 * 执行自定义的页面切换，该方法会渲染过度动画
	 * 若要遵循默认setScreen方式切换，直接调用Game.setScreen()
	 */
	public void setScreen(String name)
	{
		((GameScreen) getScreen()).switchScreen(name);
	}

	/**
	 * 退出游戏
	 */
	public void exit()
	{
		Gdx.app.exit();
	}
}
