/*
 * Drives the application: startApp shows the title menu and takes the player id from the lock-code
 * record store, and the show methods switch the Display between the menu, game, options, message,
 * lock and top-score screens. Delayed work goes through showScreen(5, action), which shows the
 * waiting screen and starts a one-shot 3-second timer that runs the pending action. The action can
 * be starting a game, fetching the top 10, or submitting or updating the score. Each network
 * request enqueues a command and then polls serverResponse every 5 seconds until setServerResponse
 * replaces the "BOS" placeholder; the placeholder is restored afterward.
 */
package seldezo;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStoreException;

public class SeldezoMIDlet extends MIDlet implements lock_gprs{
	static SeldezoMIDlet instance=null;
	/**
	 * A shared small bold system font used by the canvases for text.
	 */
	static final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD ,Font.SIZE_SMALL);

	private Timer timer;
	GameScreen gameCanvas;
	private MenuScreen menuScreen=null;
	private OptionsScreen optionsScreen=null;
	private MessageScreen messageScreen=null;
	private GprsLockScreen gprsScreen=null;
	
	int score;
	String nickname;
	String gsm;
	String playerId;
	private String gameName;
	/**
	 * The "BOS" value means no server reply has arrived yet.
	 */
	String serverResponse;
	
	/**
	 * The action code (1 to 4) that the timer task runs after the waiting screen.
	 */
	int pendingAction;
	int resultCode;
	
	private ScoreRequestSender scoreSender;
    RecordStoreHelper gameStore;

	
    Display display;

    //constructor
    public SeldezoMIDlet()
    {
	    timer = null;
	    gameCanvas = null;
	    score = 0;
	    nickname = new String("");
	    gsm = new String("");
	    playerId = new String("");
	    gameName = new String("SELDEZO");
	    serverResponse = new String("BOS");

	    scoreSender = new ScoreRequestSender("http://wap.scoreserver.example/cep/servlet/ScoreMaster1",this);
	    gameStore = new RecordStoreHelper(gameName);
    	display = Display.getDisplay(this);
    	instance = this;
    	messageScreen = new MessageScreen(this);
    }	
    	
	public void startApp(){
		showScreen(1,0);
		// readLockCode returns 0 when nothing can be read, which makes the id "0".
		playerId  = String.valueOf(readLockCode())+"" ;
	}
	
	void showScreen(int screenState,int action)
	{
		// One menu instance is created and then reused by changing its state.
		if(menuScreen == null) {
			menuScreen = new MenuScreen(this,screenState);
		} else {
			menuScreen.screenState = screenState;
		}
		display.setCurrent(menuScreen);
		
		// screen 5 is the waiting screen; the pending action runs after a delay
		if(screenState == 5) {
			pendingAction = action;
			startTimer();
		}
		
	}
	
	void showGame()
	{
		if(gameCanvas != null)
		{
			// Stopping the old loop first keeps two game threads from running on the same MIDlet.
			gameCanvas.stopThread();
			gameCanvas = null;
			System.gc();
		}
		
		gameCanvas = new GameScreen(this);
		display.setCurrent(gameCanvas);
		gameCanvas.startThread();
	}


	void showScreenAfterGame(int screenState) {
		score = gameCanvas.totalScore;
		showScreen(screenState,0);
	}	
	
    /**
     * reads the lock code from the rms_lockCode record store
     * 
     * return -> lockcode as long, 0 if it can't be read
     */	
    public long readLockCode()
    {
    	RecordStoreHelper idRecordStore;
    	String musicPack = null;
        long id = 0;
    	try 
		{
    		idRecordStore = new RecordStoreHelper("rms_lockCode");
    		idRecordStore.open();
    		musicPack = idRecordStore.readRecord(1);
    		// Record 1 holds the lock code as decimal text.
    		id = Long.parseLong(musicPack);
			idRecordStore.close();
		} 
		catch (RecordStoreException e) {
			System.out.println("it can't get id values in db"+"\nError: "+e.toString());
		}
		return id;	
    }
    
	/**
	 * Open the options screen in the given mode
	 *
	 */
	void showDialog(int dialogType) {
		// A fresh options screen is made each time and kept in the field so showOptions can return
		// to it.
		optionsScreen = new OptionsScreen(this);
		optionsScreen.setMode(dialogType);
		display.setCurrent(optionsScreen);
	}
	
	void startTimer()
	{
		// Cancelling any earlier timer means only the latest pending action runs.
		if(timer != null) timer.cancel();
		
		timer = new Timer();
		TimerTask timerTask = new TimerTask(){
			public void run(){
				// The task cancels its own timer so it runs once; the chosen action then runs on
				// the timer's thread.
				timer.cancel();
				if(pendingAction == 1) showGame();
				else if(pendingAction == 2) showTop10();
				else if(pendingAction == 3) submitScore();
				else if(pendingAction == 4) updateScore();
			}
		};
		timer.schedule(timerTask,3000);
	}
	
	void showTop10()
	{
		Vector scores = fetchTop10();
		// An empty list, whether from a failed request or an empty reply, shows message state 8
		// instead of the form.
		if(scores.size() == 0) {
			showLoadingState(8);
		} else {
			TopScoresForm top10Form = new TopScoresForm(this,scores);
			display.setCurrent(top10Form);
		}
	}
	
	void submitScore()
	{
		String command = new String("command=login&game=SELDEZO&nickname=" +nickname+ "&gsm=" +gsm+ "&score=" +score) +"&id="+playerId+"&model=n";
		try {
			scoreSender.enqueue(command);
		} catch(IOException e) {
		}				
		while(serverResponse.equals("BOS") == true) {
			try { Thread.sleep(5000);
			} catch(InterruptedException ie) {
			}
		}
		
		if(serverResponse.equals("false")) {
			showLoadingState(5);
		}else if(serverResponse.equals("ERROR")) {
			showLoadingState(6);
		}
		
		else if(serverResponse.startsWith("OK")) 
		{
			// After "OK", the text from the fourth character on becomes gsm; for example, "OK:123"
			// gives "123".
			gsm = serverResponse.substring(3);			
			gprsScreen.saveScore(score,playerId,gsm);
			showLoadingState(7);
		} else {
			showLoadingState(5);
		}
		// Restores the placeholder so the next request waits for its own reply.
		serverResponse = "BOS";
	}
	
	void updateScore()
	{
		String command = new String("command=update&game=SELDEZO&nickname=" +nickname+ "&gsm=" +gsm+ "&score=" +score) +"&id="+playerId+"&model=n";
		try {
			scoreSender.enqueue(command);
		} catch(IOException e) {
		}		
		while(serverResponse.equals("BOS") == true) {
			try { Thread.sleep(5000);
			} catch(InterruptedException ie) {
			}
		}
		
		if(serverResponse.equals("false")) 
			showLoadingState(5); 
		else if(serverResponse.startsWith("OK"))
		{
			gprsScreen.saveScore(score);
			showLoadingState(7);
		}
		else 
			showLoadingState(5);
		serverResponse = "BOS";
	}	
	
	void showGprsLock()
	{
		gprsScreen = new GprsLockScreen(this);
		if(gprsScreen.isReady() == true)
		{
			gprsScreen.start();
		}
		else
		{
			gprsScreen.shown = true;
			display.setCurrent(gprsScreen);
		}				
	}
	
	void resumeGame()
	{
		gameCanvas.paused = false;
		// The clock is corrected before the canvas is shown again.
		gameCanvas.resumeTimer();
		display.setCurrent(gameCanvas);
	}
	
	void showLoadingState(int state)
	{
		messageScreen.setMessage(state);
		display.setCurrent(messageScreen);
	}
	
	void showOptions() {
		display.setCurrent(optionsScreen);
	}
	
	void showGprsScreen() {
		gprsScreen.shown = true;
		display.setCurrent(gprsScreen);
	}	
	
	
	/**
	 * the unlock server's answer: a granted answer is the lock code
	 */
	public void proccessMsg(String msg) {
		long code = 0;
		try {
			// Input that does not parse, or a code of 0 or less, ends on message state 6 without
			// storing anything.
			code = Long.parseLong(msg.trim());
		} catch(NumberFormatException e) {
		}
		if(code <= 0) {
			showLoadingState(6);
			return;
		}
		try {
			RecordStoreHelper idRecordStore = new RecordStoreHelper("rms_lockCode");
			idRecordStore.open();
			idRecordStore.addRecord(String.valueOf(code));
			idRecordStore.close();
		} catch (RecordStoreException e) {
			System.out.println("it can't save the lock code"+"\nError: "+e.toString());
		}
		playerId = String.valueOf(code);
		gprsScreen.start();
	}
	
	public void errorScreen() {
		showLoadingState(5);
	}
	
	public void setServerResponse(String s){
		serverResponse = s;
	}

    
	private Vector fetchTop10() 
	{
		Vector scores = new Vector();
		try {
		  scoreSender.enqueue("command=top10&game=SELDEZO");
		} catch(IOException e) {}        
		while(serverResponse.equals("BOS") == true) {
			try {
				 Thread.sleep(5000);
			} catch(InterruptedException ie) {}
		}
		// "false" means the request failed, so there are no scores to show
		if(serverResponse.equals("") == false && serverResponse.equals("false") == false) {
			String score;
			// The reply is split at each semicolon; for example, "a:10;b:5" yields "a:10" and
			// "b:5".
			while(serverResponse.indexOf(";") != -1) {
				score = serverResponse.substring(0,serverResponse.indexOf(";"));
				serverResponse = serverResponse.substring(serverResponse.indexOf(";")+1);
				scores.addElement(score);
			}
			scores.addElement(serverResponse);
		}			
		serverResponse = "BOS";
		return scores;		
	}	
	
    public void pauseApp()
    {
    	
    }

    public void destroyApp(boolean unconditional)
    {
    	
    }
    
    public static void exitGame() 
    {
    	instance.destroyApp(true);
    	instance.notifyDestroyed();
    	instance = null;
    }
    
}
