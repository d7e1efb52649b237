/*
 * Draws the menu-side screens on a dark red background, chosen by screenState: 1 is the title with
 * a logo and soft-key labels, 2 is the game-over screen with the MIDlet's score, and 5 is a
 * waiting message. The MIDlet reuses one instance and changes screenState on it. The left soft key
 * opens the options dialog in mode 1 or 3 depending on the screen, and the right soft key exits
 * the application.
 */
package seldezo;

import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuScreen extends FullCanvas {

    
    private SeldezoMIDlet midlet = null;
    private int screenHeight ;
	private int screenWidth = 0;
    private Image logo=null;
    int screenState=0;
    
    int loadingPhase=0;

    //constructor
    public MenuScreen(SeldezoMIDlet m, int screenState) {
        midlet  =  m;
        this.screenState=screenState;
        screenHeight  =  this.getHeight();
        screenWidth   =  getWidth();
                  
        loadLogo();
    }
    
    protected void paint(Graphics g) {
    	g.setFont(SeldezoMIDlet.font);
    	g.setColor(0xA60000);
    	g.fillRect(0,0,screenWidth,screenHeight);
    	
    	g.setColor(0xFFFFFF);
    	
    	if(screenState == 1) 
    	{
    		// The logo is released at the end of each title paint, so it is loaded again on every
    		// repaint.
    		if(logo == null) loadLogo();
    		// Two clipped draws cut parts out of one image: image columns 0 to 42 land at (45,10),
    		// and, with the image shifted to x 7, columns 43 to 74 land in the clip at (50,45),
    		// below the first part.
    		g.setClip(45, 10, 43, 35);
    		g.drawImage(logo,45, 10,Graphics.TOP|Graphics.LEFT);
    		
    		g.setClip(50, 45, 31, 35);
    		g.drawImage(logo,7, 45,Graphics.TOP|Graphics.LEFT);
    		
    		// The clip is reset so the text below is not cut off.
    		g.setClip(0, 0, screenWidth, screenHeight);
    		g.drawString("EXAMPLE STUDIO & SAMPLE SOFT", screenWidth/2, 85, Graphics.HCENTER|Graphics.TOP);
    		g.drawString("(SUBAT 2004)", screenWidth/2, 98, Graphics.HCENTER|Graphics.TOP);
    		g.drawString("SECENEKLER", 5, 116, Graphics.TOP|Graphics.LEFT);
    		
    		g.drawString("CIKIS", 122, 116, Graphics.TOP|Graphics.RIGHT);
    		// Dropping the image and requesting garbage collection frees the logo's memory while
    		// the menu stays shown.
    		logo=null;
    		System.gc();
    			
    	}
    	else if(screenState == 2)
    	{
    		g.drawString("NEREDESIN SELDEZO", screenWidth/2, 50, Graphics.HCENTER|Graphics.TOP);
    		g.drawString("Skor: "+midlet.score ,35, 80, Graphics.TOP|Graphics.LEFT);
    		
    		g.drawString("SECENEKLER", 5, 116, Graphics.TOP|Graphics.LEFT);
    		g.drawString("CIKIS", 122, 116, Graphics.TOP|Graphics.RIGHT);
    		// Leaving the game-over screen up drops the MIDlet's game canvas so its memory can be
    		// collected.
    		midlet.gameCanvas = null;
    		System.gc();
    	}
    	else if(screenState == 5) 
    	{
        	if(loadingPhase == 1) {
        		g.drawString("YUKLENIYOR...", 30, 60, Graphics.TOP|Graphics.LEFT);
        	} else {
        		g.drawString("LUTFEN BEKLEYINIZ...", 10, 60, Graphics.TOP|Graphics.LEFT);
        	}    		
    	}    	
    }
    
    void loadLogo() {
        try {
        	logo=Image.createImage("/images/logo.png");
        } catch (IOException ex) {
            System.out.println("Logo image loading problem"+ex.toString());     
        }    	
    }
        
    public void keyPressed(int keyCode) {
    	if(keyCode == KEY_SOFTKEY1) {
    		if(screenState == 1) 
    		{
    			midlet.showDialog(1);
    		}
    		else if(screenState == 2)
    		{
    			midlet.showDialog(3);
    		}        		
    	} else if(keyCode == KEY_SOFTKEY2) {
    			SeldezoMIDlet.exitGame();
    	}
    }
    
}
