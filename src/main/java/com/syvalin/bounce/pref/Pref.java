/*
 * Keeps settings and progress in the libGDX Preferences store "Pref" behind static methods. init
 * must be called before most methods, since they use the store it opens. It writes defaults on a
 * first run, then caches the audio flags and the unlocked-level progress in static fields. Writes
 * are flushed at once, and the matching cache is refreshed.
 */
package com.syvalin.bounce.pref;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * 记录游戏数据
 */
public class Pref
{
	private static final String PREF_NAME = "Pref";										// 保存名称

	private static final String PREF_FIRST_INIT = "first_init";							// 判断该游戏是否第一次运行
	private static final String PREF_PLAY_AUDIO = "play_audio";							// 是否播放音效
	private static final String PREF_PLAY_MUSIC = "play_music";							// 是否播放音乐
	/**
	 * The key is this prefix plus the level number, e.g. level_3; a missing key counts as locked.
	 */
	private static final String PREF_LEVEL_PREFIX = "level_";							// 关卡解锁
	private static final String PREF_CURRENT_LEVEL = "current_level";					// 当前关卡
	private static final String PREF_SCORE_LEVEL_PREFIX = "score_level_";				// 关卡最高分
	private static final String PREF_CUR_LEVEL_SELECTOR_PAGE = "clsp";					// 当前关卡选择页面位置

	public static final int MAX_LEVEL = 25;												// 最大关卡数

	private static Preferences pref;	// 存储接口
	private static boolean playAudio;	// 是否允许播放音效
	private static boolean playMusic;	// 是否允许播放音乐
	private static int levelProgress;	// 已解锁关卡最大值
	/**
	 * Held in memory only, never written to the store.
	 */
	private static boolean currentCompletedLevel;	// 是否过关

	public static void init()
	{
		pref = Gdx.app.getPreferences(PREF_NAME);
		firstInit();
		refreshAudio();
		refreshProgress();
	}

	/**
	 * 初始化，设置初始值
	 */
	private static void firstInit()
	{
		// first_init is missing on a fresh store, so the default true enters this branch once;
		// afterwards it reads false.
		if(isFirstInit())
		{
			// 初始化完成后不再进入该方法
			pref.putBoolean(PREF_FIRST_INIT, false);

			// 设置默认属性
			setPlayAudio(true);		// 是否需要播放音效
			setPlayMusic(true);		// 是否需要播放音乐

			// 保存
			pref.flush();
		}
	}

	public static boolean isFirstInit()
	{
		return pref.getBoolean(PREF_FIRST_INIT, true);
	}

	public static void refreshAudio()
	{
		// The defaults are false, but on a first run firstInit has already written true.
		playAudio = pref.getBoolean(PREF_PLAY_AUDIO, false);
		playMusic = pref.getBoolean(PREF_PLAY_MUSIC, false);
	}

	public static void refreshProgress()
	{
		// levelProgress ends as the last level of the unbroken unlocked run from 1: with levels 1,
		// 2 and 4 unlocked it becomes 2. If level 1 is locked, the loop breaks at once and the
		// field keeps its previous value, which is 0 at start.
		for(int i = 1; i <= MAX_LEVEL; i++)
		{
			if(!isLevelAvailable(i))
				break;
			levelProgress = i;
		}
	}

	public static boolean isPlayAudio()
	{
		return playAudio;
	}

	public static boolean isPlayMusic()
	{
		return playMusic;
	}

	public static void setPlayAudio(boolean play)
	{
		pref.putBoolean(PREF_PLAY_AUDIO, play);
		pref.flush();
		refreshAudio();
	}

	public static void setPlayMusic(boolean play)
	{
		pref.putBoolean(PREF_PLAY_MUSIC, play);
		pref.flush();
		refreshAudio();
	}

	public static void unlockLevel(int level)
	{
		pref.putBoolean(PREF_LEVEL_PREFIX + level, true);
		pref.flush();
		refreshProgress();
	}

	public static void lockLevel(int level)
	{
		pref.putBoolean(PREF_LEVEL_PREFIX + level, false);
		pref.flush();
		refreshProgress();
	}

	public static boolean isLevelAvailable(int level)
	{
		return pref.getBoolean(PREF_LEVEL_PREFIX + level, false);
	}

	public static void setCurrentLevel(int level)
	{
		pref.putInteger(PREF_CURRENT_LEVEL, level);
		pref.flush();
	}

	public static int getCurrentLevel()
	{
		// No default is given, so a missing key reads as 0.
		return pref.getInteger(PREF_CURRENT_LEVEL);
	}

	public static void putScore(int level, int score)
	{
		// Only a new best is stored; missing scores read as 0, so a score of 0 or less is never
		// written.
		if(score > getScore(level))
		{
			pref.putInteger(PREF_SCORE_LEVEL_PREFIX + level, score);
			pref.flush();
		}
	}

	public static int getScore(int level)
	{
		return pref.getInteger(PREF_SCORE_LEVEL_PREFIX + level, 0);
	}

	public static int getLevelProgress()
	{
		return levelProgress;
	}

	public static void incrementLevelProgress()
	{
		// At progress 25 this writes level_26, which refreshProgress never scans.
		Pref.unlockLevel(getLevelProgress() + 1);
	}

	/**
	 * Any key is accepted, so a caller can overwrite the named keys above.
	 */
	public static void putInt(String key, int value)
	{
		pref.putInteger(key, value);
		pref.flush();
	}

	public static int getInt(String key)
	{
		return pref.getInteger(key, 0);
	}

	public static void setLevelSelectorPage(int page)
	{
		pref.putInteger(PREF_CUR_LEVEL_SELECTOR_PAGE, page);
		pref.flush();
	}

	public static int getLevelSelectorPage()
	{
		// Pages count from 1.
		return pref.getInteger(PREF_CUR_LEVEL_SELECTOR_PAGE, 1);
	}

	public static void setCurrentLevelCompleted(boolean completed)
	{
		currentCompletedLevel = completed;
	}

	public static boolean isCurrentLevelCompleted()
	{
		return currentCompletedLevel;
	}
}
