/*
 * Static helpers record microphone audio to an AMR-NB file and play a recorded file back. One
 * shared recorder, one shared player and two flags carry state between calls, so
 * startRecordListener must come before stopRecordListener and startPlayListener before
 * stopPlayListener. When staticType is 1, stopping a recording also posts a Lua call that passes
 * the recording id to the game's UI queue on the GL thread.
 */
package com.fendedex.rexue.tc;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxHelper;

public class RecordActivity {
	private static MediaRecorder mRecorder = null;
	private static MediaPlayer mPlayer = null;

	// 用来判断是否需要手动停止
	private static boolean mRecorderExit = false;
	// 用来校验是否第一次使用
	private static boolean recorderFirst = false;

	private static final String LOG_TAG = "AudioRecordTest";

	// record listener
	@SuppressLint("InlinedApi")
	public static void startRecordListener(String recordId) {
		// Both flags become true only after prepare() succeeds, so a recording still running is
		// stopped and released here before a new recorder replaces it.
		if (mRecorderExit && recorderFirst) {
			try {
				mRecorder.stop();
			} catch (RuntimeException stopException) {
				Log.e(LOG_TAG, "stop() failed");
			} finally {
				mRecorder.release();
				mRecorder = null;
				mRecorderExit = false;
				recorderFirst = false;
			}
		}
		// Only the output path gets the ".amr" suffix, and stopRecordListener receives whatever id
		// its caller passes.
		recordId = recordId+ ".amr";

		// 录音 开始
		mRecorder = new MediaRecorder();
		mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		// 设置最大时长 60 秒
		mRecorder.setMaxDuration(60000);
		mRecorder.setOutputFile(recordId);

		try {
			mRecorder.prepare();
			mRecorderExit = true;
			recorderFirst = true;
			mRecorder.start();
		} catch (IOException e) {
			mRecorder.release();
			mRecorder = null;
			Log.e(LOG_TAG, "prepare() failed");
		}

	}

	// stop record
	public static void stopRecordListener(final String recordId, int staticType) {
		Log.d(LOG_TAG, "AudioRecordTest  stopRecordListener   ===    ");
		if (mRecorderExit && recorderFirst) {
			try {
				mRecorder.stop();
			} catch (RuntimeException stopException) {
				Log.e(LOG_TAG, "stop() failed");
			} finally {
				mRecorder.release();
				mRecorder = null;
				mRecorderExit = false;
				recorderFirst = false;
			}
		}
		// excutelua

		if (staticType == 1) {
			// 在 GL 线程中执行
			Cocos2dxHelper.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					// recordId is final so the Runnable can capture it; it is embedded unescaped
					// as audioID beside the fixed type 3333.
					String cmdStr = String
							.format("local uiqueue=require'uiqueue';uiqueue.setresponsetoui({type=3333,audioID = \"%s\"});",
									recordId);
					
					AndroidUtils.excuteLuaCode(cmdStr);
				}
			});
		}
	}

	// 播放录音
	public static void startPlayListener(String recordId) {
		Log.d(LOG_TAG, "AudioRecordTest  startPlayListener   ===    " + recordId);
		if (mPlayer != null) {
			mPlayer.release();
		}
		mPlayer = new MediaPlayer();
		try {
			if (recordId.startsWith("/")) {
				Log.d(LOG_TAG, "AudioRecordTest  startPlayListener   === 成功   ");
				try (FileInputStream audioFile = new FileInputStream(recordId)) {
					mPlayer.setDataSource(audioFile.getFD());
				}
			} else {
				Log.e(LOG_TAG, "播放失败");
			}
			mPlayer.prepare();
			mPlayer.start();
		} catch (IOException | IllegalStateException e) {
			// The player is released and set to null on failure; without a path prepare() throws
			// IllegalStateException.
			mPlayer.release();
			mPlayer = null;
			Log.e(LOG_TAG, "播放失败");
		}
	}

	// stop play
	public static void stopPlayListener() {
		try {
			// If mPlayer is null, the NullPointerException is a RuntimeException, so it is caught
			// and only logged.
			mPlayer.release();
			mPlayer = null;
		} catch (RuntimeException stopException) {
			Log.e(LOG_TAG, "stop() failed");
		}
	}

}
