/*
 * Full-screen red canvas that shows one of five numbered messages and, on any key, goes to the
 * screen that fits that message.
 */
package seldezo;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;

public class MessageScreen extends FullCanvas {

    private SeldezoMIDlet midlet = null;
    private int screenHeight ;
	private int screenWidth = 0;
    /**
     * Message code, valid from 5 to 9; paint indexes messageLines with message-5, so 7 shows the
     * third line.
     */
    int message=0;
    // messages 5 to 9
    private String[] messageLines = {
    		"BAGLANTI KURULAMADI",
    		"ISTEK REDDEDILDI",
    		"SKORUNUZ KAYDEDILDI",
    		"SKOR LISTESI YOK",
    		"OYUN DURAKLATILDI" };

    //constructor
    public MessageScreen(SeldezoMIDlet m) {
        midlet  =  m;
        // paint fills only the size read here.
        screenHeight  =  this.getHeight();
        screenWidth   =  getWidth();
    }
    
    void setMessage(int state) {
    	message = state;
    	repaint();
    }
    
    protected void paint(Graphics g) {
    	g.setFont(SeldezoMIDlet.font);
    	g.setColor(0xA60000);
    	g.fillRect(0,0,screenWidth,screenHeight);
    	
    	g.setColor(0xFFFFFF);
    	g.drawString(messageLines[message-5], screenWidth/2, 50, Graphics.HCENTER|Graphics.TOP);
    	g.drawString("BIR TUSA BASINIZ", screenWidth/2, 80, Graphics.HCENTER|Graphics.TOP);
    }
        
    public void keyPressed(int keyCode) {
    	// 9 resumes the paused game, and 5 or 6 go back to the send form; every other code returns
    	// to the options.
    	if(message == 9) {
    		midlet.resumeGame();
    	} else if(message == 5 || message == 6) {
    		midlet.showGprsScreen();
    	} else {
    		midlet.showOptions();
    	}
    }
    
}
