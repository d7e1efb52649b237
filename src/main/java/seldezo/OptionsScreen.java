/*
 * Builds a text menu whose items depend on a game mode, then maps the picked item's label to a
 * call on the MIDlet. After construction, setMode must be called to fill the list.
 */
package seldezo;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class OptionsScreen extends List implements CommandListener {
	
	private SeldezoMIDlet    	midlet      = null;
	// entries of modes 1 (title), 2 (paused game) and 3 (after the game)
	private String[][]			entries     = {
			{"YENI OYUN", "TOP 10", "CIKIS"},
			{"DEVAM", "CIKIS"},
			{"SKOR GONDER", "TOP 10", "YENI OYUN", "CIKIS"} };
	
	public OptionsScreen(SeldezoMIDlet m) {
		super("SECENEKLER", List.IMPLICIT);
		midlet = m;
        setCommandListener(this);
	}
	
	/**
	 * Mode is 1-based: mode 2 reads entries[1], giving DEVAM and CIKIS, and a mode outside 1..3
	 * throws. Items are only appended, never cleared.
	 */
	void setMode(int mode) {
		for(int i=0;i<entries[mode-1].length;i++) {
			this.append(entries[mode-1][i], null);
		}
	}
	
    public void commandAction(Command c, Displayable d)   {
        if(c == SELECT_COMMAND) {
        	String entry = getString(getSelectedIndex());
        	// Dispatch goes by label text, so any unmatched label, CIKIS included, exits.
        	if(entry.equals("YENI OYUN")) midlet.showScreen(5,1);
        	else if(entry.equals("TOP 10")) midlet.showScreen(5,2);
        	else if(entry.equals("DEVAM")) midlet.resumeGame();
        	else if(entry.equals("SKOR GONDER")) midlet.showGprsLock();
        	else SeldezoMIDlet.exitGame();
        }
    }
}
