/*
 * Shows the top-score entries it is given as numbered text items in a form, and its back command
 * returns to the options screen.
 */
package seldezo;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class TopScoresForm extends Form implements CommandListener {
	
	private SeldezoMIDlet    	midlet      = null;
	private Command          	backCommand = new Command("GERI",Command.BACK , 2);
	private Vector				scores      = new Vector();
	
	public TopScoresForm(SeldezoMIDlet m,Vector scores) {
		super("Top Skorlar");
		midlet = m;
		this.scores = scores;
		fillScores();
		
		addCommand(backCommand);
        setCommandListener(this);
	}	
	
	protected void fillScores() {
		String score;
		this.append("TOP Skorlar\n-----------------\n");
		for(int i=0;i<scores.size();i++) {
			score = (String) scores.elementAt(i);
			// Each entry is split at its first colon; for example, "ali:500" at index 0 shows as
			// "1. ali 500".
			this.append(String.valueOf(i+1)+". "+ score.substring(0,score.indexOf(":"))+" "+score.substring(score.indexOf(":")+1)+" \n");
		}
		this.append("-----------------");
	}
	
    public void commandAction(Command c, Displayable d)   {
        if(c == backCommand) {
        	midlet.showOptions();
        }
    }
}
