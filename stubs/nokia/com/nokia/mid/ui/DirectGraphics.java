// Stand-in for the Nokia UI API's DirectGraphics, written on MIDP 2.0 with only what Seldezo calls;
// a Nokia phone supplies the real interface.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

/**
 * Only one constant and one method exist here; Nokia's interface declares more.
 */
public interface DirectGraphics {
	int FLIP_HORIZONTAL = 8192;

	void drawImage(Image img, int x, int y, int anchor, int manipulation);
}
