/*
 * Reads every value from the MediaPlayerControl given to setMediaPlayer, which must come before
 * the first click or run. A click toggles playback and refreshes at once; run refreshes the four
 * views, then reposts itself after 1000 ms only while VISIBLE, so hiding the control ends the loop
 * at its next tick.
 */
package peldelin.AddOn.Video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.MediaController.MediaPlayerControl;
import android.widget.ProgressBar;
import android.widget.TextView;

import gts.finaldefence.full.en.all.google.R;

/**
 * The on-screen control of the video: the pause button pauses and resumes it, and the elapsed
 * time, the progress and the length follow the playback, every second while the control shows.
 */
public class MediaControl extends FrameLayout implements View.OnClickListener, Runnable {
	private MediaPlayerControl player;
	private ImageButton pause;
	private TextView timeCurrent, time;
	private ProgressBar progress;

	public MediaControl(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.media_control, this);
		pause = findViewById(R.id.pause);
		timeCurrent = findViewById(R.id.time_current);
		progress = findViewById(R.id.mediacontrol_progress);
		time = findViewById(R.id.time);
		pause.setOnClickListener(this);
	}

	public void setMediaPlayer(MediaPlayerControl player) {
		this.player = player;
	}

	@Override
	public void onClick(View v) {
		if (player.isPlaying()) {
			player.pause();
		} else {
			player.start();
		}
		// Refreshes now, so the icon matches the new state without waiting up to a second.
		run();
	}

	@Override
	public void run() {
		int position = player.getCurrentPosition();
		int duration = player.getDuration();
		timeCurrent.setText(format(position));
		time.setText(format(duration));
		// getDuration can be negative while the length is unknown; the maximum is kept at zero or
		// more.
		progress.setMax(Math.max(duration, 0));
		progress.setProgress(position);
		pause.setImageResource(player.isPlaying() ? android.R.drawable.ic_media_pause
				: android.R.drawable.ic_media_play);
		// Clears any pending tick first, so calls from clicks and from VideoManager never stack
		// several loops.
		removeCallbacks(this);
		if (getVisibility() == VISIBLE) {
			postDelayed(this, 1000);
		}
	}

	private static String format(int milliseconds) {
		// Negative times show as 0:00; 65000 ms gives 65 s, shown as "1:05".
		int seconds = Math.max(milliseconds, 0) / 1000;
		return String.format("%d:%02d", seconds / 60, seconds % 60);
	}
}
