/*
 * Plays short click sounds through one shared SoundPool of up to five streams on the music stream.
 * The default drop sound is loaded once at class initialisation. play() posts playback through
 * ThreadManager, while play(int) loads the given resource into the pool and plays it on the
 * caller's thread.
 */
package com.tencent.qqlivekid.view.viewtool;

import android.media.AudioManager;
import android.media.SoundPool;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.ThreadManager;

public class ClickSoundEffects
{
	private static final SoundPool sSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
	private static final int sEffectMusic = loadMusic(R.raw.drop);

	private static int loadMusic(int resId)
	{
		return sSoundPool.load(QQLiveKidApplication.getAppContext(), resId, 1);
	}

	public static void play()
	{
		ThreadManager.getInstance().post(new Runnable()
		{
			public void run()
			{
				try
				{
					// Plays at near-full volume on both channels, priority 0, no loop and normal
					// rate. Failures are logged, not thrown.
					sSoundPool.play(sEffectMusic, 0.99f, 0.99f, 0, 0, 1);
				}
				catch (Exception e)
				{
					LogService.e("ClickSoundEffects", e);
				}
			}
		});
	}

	public static void play(int resId)
	{
		try
		{
			sSoundPool.play(loadMusic(resId), 0.99f, 0.99f, 0, 0, 1);
		}
		catch (Exception e)
		{
			LogService.e("ClickSoundEffects", e);
		}
	}
}
