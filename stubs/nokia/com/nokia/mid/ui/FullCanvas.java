// Stand-in for the Nokia UI API's FullCanvas, written on MIDP 2.0 with only what Seldezo calls;
// a Nokia phone supplies the real class.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {
	public static final int KEY_SOFTKEY1 = -6;
	public static final int KEY_SOFTKEY2 = -7;

	protected FullCanvas() {
		setFullScreenMode(true);
	}
}
