package peldelin.AddOn.Video;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

/** The video view of the game: Android's VideoView, with its on-screen control shown over it. */
public class VideoManager extends VideoView {
	private MediaControl mediaControl;

	public VideoManager(Context context) {
		super(context);
	}

	public void setMediaControl(MediaControl mediaControl) {
		this.mediaControl = mediaControl;
		mediaControl.setMediaPlayer(this);
	}

	// The control shows and hides with the video, at its bottom, in the same parent.
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if (mediaControl == null) {
			return;
		}
		if (mediaControl.getParent() == null && getParent() != null) {
			((ViewGroup) getParent()).addView(mediaControl, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
					Gravity.BOTTOM));
		}
		mediaControl.setVisibility(visibility);
		mediaControl.run();
	}
}
