/*
 * Stand-in for the Cocos2d-x engine's GL surface: no renderer runs here, so the game's area is a
 * plain dark green placeholder.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		setBackgroundColor(0xFF1B5E20);
	}
}
