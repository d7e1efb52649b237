/*
 * Takes a nickname for a score send and reads and writes the player's four-record registration in
 * midlet.gameStore. With playerId still "0" a send goes through connect; otherwise start loads the
 * registration and hands midlet.showScreen(5, …) action 4 when one exists or 3 when none.
 * saveScore writes all four records after a first send and only the score after that, and each
 * access opens and closes gameStore itself.
 */
package seldezo;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStoreException;

public class GprsLockScreen extends Form implements CommandListener {
	
	private SeldezoMIDlet    	midlet      = null;
	Command          			sendCommand = new Command("GONDER",Command.OK , 1);
	private Command          	backCommand = new Command("GERI",Command.BACK , 2);
	private TextField			nicknameField = new TextField("Rumuz", "", 10, TextField.ANY);
	boolean						shown       = false;
	
	public GprsLockScreen(SeldezoMIDlet m) {
		super("Skor Gonder");
		midlet = m;
		append(nicknameField);
		
		addCommand(sendCommand);
		addCommand(backCommand);
        setCommandListener(this);
	}
	
	// the registration: record 1 nickname, 2 id, 3 gsm, 4 score
	boolean isReady() {
		// A failure to open or read leaves ready false, so a broken store counts as no
		// registration.
		boolean ready = false;
		try {
			midlet.gameStore.open();
			ready = !midlet.gameStore.isEmpty();
			midlet.gameStore.close();
		} catch(RecordStoreException e) {
			System.out.println("it can't read the registration"+"\nError: "+e.toString());
		}
		return ready;
	}
	
	void start() {
		if(isReady()) {
			try {
				midlet.gameStore.open();
				midlet.nickname = midlet.gameStore.readRecord(1);
				midlet.gsm = midlet.gameStore.readRecord(3);
				midlet.gameStore.close();
			} catch(RecordStoreException e) {
				System.out.println("it can't read the registration"+"\nError: "+e.toString());
			}
			midlet.showScreen(5,4);
		} else {
			midlet.showScreen(5,3);
		}
	}
	
	void saveScore(int score, String id, String gsm) {
		try {
			midlet.gameStore.open();
			// On a store that started empty, this order gives the record numbers that start and
			// the one-argument saveScore read and write.
			midlet.gameStore.addRecord(midlet.nickname);
			midlet.gameStore.addRecord(id);
			midlet.gameStore.addRecord(gsm);
			midlet.gameStore.addRecord(String.valueOf(score));
			midlet.gameStore.close();
		} catch(RecordStoreException e) {
			System.out.println("it can't save the registration"+"\nError: "+e.toString());
		}
	}
	
	void saveScore(int score) {
		try {
			midlet.gameStore.open();
			// Only record 4 changes; the nickname, id and gsm stay as they are.
			midlet.gameStore.writeRecord(String.valueOf(score), 4);
			midlet.gameStore.close();
		} catch(RecordStoreException e) {
			System.out.println("it can't save the score"+"\nError: "+e.toString());
		}
	}
	
    public void commandAction(Command c, Displayable d)   {
        if(c == sendCommand) {
        	// an empty nickname stays on the form
        	if(nicknameField.getString().length() > 0) {
        		midlet.nickname = nicknameField.getString();
        		// ScoreTest shows that the connect path ends on message 6 when refused, with
        		// playerId still "0".
        		if(midlet.playerId.equals("0")) {
        			new connect(midlet, midlet.nickname);
        		} else {
        			start();
        		}
        	}
        } else if(c == backCommand) {
        	midlet.showOptions();
        }
    }
}
