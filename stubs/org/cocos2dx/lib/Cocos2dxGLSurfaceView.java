/*
 * Stand-in for the cocos2d-x engine's game view: the engine and its GL renderer are not rebuilt.
 * It takes focus as the game view does and keeps the text field that the game types into.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.widget.EditText;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	private EditText textField;

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		setFocusableInTouchMode(true);
	}

	public void setTextField(EditText textField) {
		this.textField = textField;
	}

	// GLSurfaceView pauses and resumes its render thread; with no renderer there is none.
	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}
}
