/*
 * Runs the play screen. A thread loop calls tick, repaints synchronously and then waits out the
 * rest of a 30 ms frame. tick steps the intro, fade and dialogue counters and then always steps
 * the stage view and the player logic. Key presses set the player's direction and move mode, while
 * the star key and the right soft key pause the game and hand control to the MIDlet. Paused time
 * is added back to lastTime by resumeTimer, so updateScoreBonus counts only play time.
 */
package seldezo;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;

public class GameScreen extends FullCanvas implements Runnable {
	/**
	 * The run loop continues only while this field still refers to its own thread, so clearing or
	 * replacing it ends the old loop after its current frame; volatile makes the change visible to
	 * that thread.
	 */
	private volatile Thread thread = null;
	//DIRECTIONCONSTANTS
	final static int ACTION_UP = 1;
	final static int ACTION_RIGHT = 2;
	final static int ACTION_DOWN = 3;
	final static int ACTION_LEFT = 4;

	private DirectGraphics dg = null;
	/**
	 * Target frame length in milliseconds; run waits only for the part of it that the frame did
	 * not use.
	 */
	private int sleepTime = 30;
	private int frameCounter = 0;
	/**
	 * Counts frames since the current dialogue began: the bubble grows below 10, dialogueIndex
	 * shows from 11 to 35, dialogueLine shows after that, and tick closes the dialogue once the
	 * count passes 60.
	 */
	private int dialogueTimer = 0;
	private int bubbleX = 0;
	private int bubbleWidth = 0;
	/**
	 * lastTime marks the start of level timing, now is refreshed on every tick, and pauseStart
	 * holds now at the moment of pausing.
	 */
	private long elapsedLevelTime = 0;
	private long lastTime = 0;
	private long now;
	private long pauseStart = 0;

	SeldezoMIDlet midlet = null;
	LevelImage stageView = null;
	PlayerSprite gameLogic = null;
	boolean paused;
	boolean ended;
	// dialog, oyun icinde sohbet yazilari
	boolean dialogueActive;
	boolean levelComplete;
	boolean exitRequested;
	
	boolean fadeOut = false;
	boolean introActive = true;

	int screenWidth;
	int screenHeight = 0;
	int totalScore = 0;
	int pointsEarned = 0;
	int timeBonus = 0;
	int level = 0;
	int selectedIndex = -1;
	/**
	 * dialogueIndex picks the first line of a dialogue, and dialogueLine picks the second line,
	 * where -1 means there is none.
	 */
	int dialogueIndex = 0;
	int dialogueLine = 0;
	/**
	 * Text before the first colon is drawn as the speaker's name, and each semicolon in the rest
	 * starts a new line.
	 */
	private String[] dialogueLines = {
			/* 0 */
			"Ferhat:  Merhaba Hayri;Abi.Ucaktan iner inmez;yanina geldim.",
			/* 1 */
			"Hayri:Oglum Ferhat,;unlu olmak istiyorsan;carsidaki berbere git;su saclarini kestir once.",
			/* 2 */
			"Ferhat:   Usta benim;saclari bir adam ediver.",
			/* 3 */
			"Kahtali:   Sana artist;saci yapayim.Bu arada;Hayri Abin aradi.Seni;Umut Plak'ta bekliyor.",
			/* 4 */
			"Kahtali:    Artist saci;yaptim sana daha ne;istiyorsun!!!?",
			/* 5 */
			"Ferhat:  Haklisin Kahtali;Abi. Yanlis geldim;galiba.",
			/* 6 */
			"Usak: Ferhat Bey;yanlis geldiniz galiba.",
			/* 7 */
			"Usak: Ferhat Bey;kostumunuzu giymissiniz iste.;",
			/* 8 */
			"Ferhat:   Hayri Abi,;Kahtali beni cagirdigini;soyledi.",
			/* 9 */
			"Hayri: Kaset cikarmak;icin para vermen lazim.;Simdi git Karton;otelde kostumunu giy.",
			/* 10 */
			"Hayri: Hala ne;bekliyorsun burada.;Cabuk kostumunu giy.",
			/* 11 */
			"Ferhat:  Hayri Abi,;kostumu giydim.;Simdi ne yapacagiz?",
			/* 12 */
			"Hayri: Ferhat,Dugunde;sarki soyleyeceksin.;Gazinoda seyirciler;seni bekliyor.",
			/* 13 */
			"Seyirciler:        Yuuhhh;Yine mi sen!!!!;Yuuhhhhhh....",
			/* 14 */
			"Spiker:  Sayin;Seyirciler,yeni starimiz;Ferhat karsinizda.;Alkislarinizla...",
			/* 15 */
			"Ferhat:    Hayri Abi,;Inanamiyorum sahneye;ciktim. Unlu olmama;az kaldi.",
			/* 16 */
			"Hayri: Ferhat, demo;kasetini rakip MPlak;calmis onu ordan;alman lazim.",
			/* 17 */
			"Koruma:      Sen ne;ariyorsun burada;bakayim?",
			/* 18 */
			"Ferhat:   Alo Hayri Abi,;kaseti aldim.Hemen;st\u00fcdyoya geliyorum.",
			/* 19 */
			"Ferhat:   Sonunda;benimde bir kasetim;oldu.\u00dcnl\u00fcy\u00fcm artik.",
			/* 20 */
			"Ferhat:   Seldezo bu;yardimini hic;unutmayacagim.",
			/* 21 */
			"Ferhat:   Yine bes;parasiz kaldim. Ne;yapacagim ben simdi!!",
			/* 22 */
			"Seldezo:   Ferhat,uzulme;sen.Senin icin bankaya;para yatirdim.Umarim;yardimci olur." };

	public GameScreen(SeldezoMIDlet m) {
		midlet = m;
		screenWidth = getWidth();
		screenHeight = getHeight();

		// stageView must exist first because PlayerSprite is given it.
		stageView = new LevelImage(this);
		gameLogic = new PlayerSprite(this, stageView);
		lastTime = now = System.currentTimeMillis();
	}

	void startThread() {
		thread = new Thread(this);
		thread.start();
	}

	void stopThread() {
		thread = null;
	}

	public void keyPressed(int keyCode) {
		// Both pause keys are checked before the blocking test below, so pausing works even during
		// a dialogue, a fade or a stun; pauseStart takes the last tick's time for resumeTimer.
		if (keyCode == KEY_STAR) {
			pauseStart = now;
			paused = true;
			midlet.showLoadingState(9);
			return;
		} else if (keyCode == KEY_SOFTKEY2) {
			pauseStart = now;
			paused = true;
			midlet.showDialog(2);
			return;
		} else if ((paused) || (fadeOut) || (dialogueActive) || (gameLogic.stunned == true)
				|| (gameLogic.attached == true)
				|| (gameLogic.rebounding == true)) {
			return;
		}
		
		// getGameAction maps keypad and joystick codes alike; other actions leave moveDir
		// unchanged.
		int action = getGameAction(keyCode);
		if(action == UP) {
			gameLogic.moveDir = ACTION_UP;
		} else if(action == DOWN) {
			gameLogic.moveDir = ACTION_DOWN;
		} else if(action == LEFT) {
			gameLogic.moveDir = ACTION_LEFT;
		} else if(action == RIGHT) {
			gameLogic.moveDir = ACTION_RIGHT;
		}
		
		// update movemode, except for up/down on stage 2.
		if((stageView.stage != 2) ||
		  (!((gameLogic.moveDir == ACTION_UP) || (gameLogic.moveDir == ACTION_DOWN)))) {
			// For example, on stage 2 pressing UP sets moveDir to 1 but keeps the previous
			// moveMode.
			gameLogic.moveMode = gameLogic.moveDir;
		}
	}

	public void keyReleased(int keyCode) {
		// Releasing any key clears the direction, even if it is not the key that set it.
		gameLogic.moveDir = 0;
	}

	protected void paint(Graphics g) {
		// DirectGraphics is obtained once from the first Graphics and reused on later frames.
		if (dg == null) 
		{
			dg = DirectUtils.getDirectGraphics(g);
		}
		if (fadeOut) 
		{
			g.setColor(0x000000);
			g.fillRect(0, 0, screenWidth, screenHeight);
		} 
		else if (introActive && !dialogueActive) 
		{
			g.setColor(0x000000);
			g.fillRect(0, 0, screenWidth, screenHeight);
			g.setColor(0xFFFFFF);
			g.drawString(Integer.toString(level + 1).concat(".G\u00dcN"), screenWidth / 2, 50,Graphics.HCENTER | Graphics.TOP);
		} 
		else 
		{
			stageView.render(g, dg);
			gameLogic.draw(g, dg);

			// do not paint dialogues when dialogueActive is false;
			if (dialogueActive == true) 
			{
				drawSpeechBubble(g, dg);
			}
		}

		// This is checked after drawing, so the final frame is still painted before the loop stops
		// and the score goes to the MIDlet's screen 2.
		if (exitRequested || levelComplete) 
		{
			stopThread();
			midlet.showScreenAfterGame(2);
		}
	}

	private void drawSpeechBubble(Graphics g, DirectGraphics dg) 
	{
		g.setColor(244, 240, 231);

		if (dialogueTimer > 0) 
		{
			// the speech bubble grows during the first frames
			if (dialogueTimer < 10) 
			{
				bubbleX = 12 - dialogueTimer;
				bubbleWidth = 13 * dialogueTimer;
			}
			// On stage 2 the bubble sits lower, and drawDialogue uses the matching text baseline
			// of 78 instead of 10.
			if (stageView.stage == 2) 
			{
				g.fillRoundRect(bubbleX, 73, bubbleWidth, 54, 20, 20);
			} 
			else 
			{
				g.fillRoundRect(bubbleX, 5, bubbleWidth, 54, 20, 20);
			}
		}
		if ((dialogueTimer > 10) && (dialogueTimer <= 35)) 
		{
			drawDialogue(g, dialogueLines[dialogueIndex]);
		}
		else if (dialogueTimer > 35) 
		{
			if (dialogueLine != -1) 
			{
				drawDialogue(g, dialogueLines[dialogueLine]);
			}
			else 
			{
				// With no second line, jumping from 36 to 60 lets the next tick pass 60 and close
				// the dialogue at once.
				dialogueTimer = 60;
			}
		}
	}

	void updateScoreBonus() {
		pointsEarned = 0;
		timeBonus = 0;
		// The result is in whole seconds of play since lastTime.
		elapsedLevelTime = (now - lastTime) / 1000;
		// 120 minutes' worth of points, minus 5 per second: 100 seconds gives 6700, and the bonus
		// reaches 0 after 1440 seconds.
		timeBonus = (120 * 60) - (int) (elapsedLevelTime) * 5;
		if (timeBonus <= 0) {
			timeBonus = 0;
		}
		// final scoring.
		pointsEarned = timeBonus + (gameLogic.health * (100 * (level + 4)))
				+ (gameLogic.energy * (100 * level));

		totalScore = totalScore + pointsEarned;
		// Resets timing so the next level's bonus starts from zero elapsed time.
		lastTime = now = System.currentTimeMillis();
	}

	/* dialog speech bubbles */
	private void drawDialogue(Graphics g, String dline) {
		int fromIndex = 0;
		int colonIndex = 0;
		String name;
		String dialogue;
		int dy = 10;
		if (stageView.stage == 2) {
			dy = 78;
		}
		g.setFont(SeldezoMIDlet.font);
		if (dline.equals("")) return;
		// With no colon, colonIndex is -1, so the name is empty and the whole string becomes the
		// dialogue.
		colonIndex = dline.indexOf(":", fromIndex);
		name = dline.substring(0,colonIndex+1);
		dialogue = dline.substring(colonIndex+1);
		// Text without a semicolon is drawn on one line at x 40, beside the name.
		int index = dialogue.indexOf(";", fromIndex);
		if (index == -1) {
			g.setColor(255,0,0);
			g.drawString(name, 5, dy,
					Graphics.TOP | Graphics.LEFT);
			g.setColor(0,0,0);
			g.drawString(dialogue, 40, dy,
					Graphics.TOP | Graphics.LEFT);
			return;
		} else {
			int i = 0;
			int x = 0;
			
			g.setColor(255,0,0);
			g.drawString(name, 5, dy,
					Graphics.TOP | Graphics.LEFT);
			g.setColor(0,0,0);
			
			while (index != -1) {
				// The first line starts at x 35 after the name, and later lines start at x 5, each
				// 12 px lower; for example, "A:b;c;d" draws b at dy, c at dy+12 and d at dy+24.
				if (i == 0) {
					x = 35;
				} else {
					x = 5;
				}
				g.drawString(dialogue.substring(fromIndex, index), x, dy,
						Graphics.TOP | Graphics.LEFT);
				dy = dy + 12;
				fromIndex = index + 1;
				index = dialogue.indexOf(";", fromIndex);
				i++;
			}
			g.drawString(dialogue.substring(fromIndex), 5, dy,
					Graphics.TOP | Graphics.LEFT);
			return;
		}
	}

	void resumeTimer() {
		long duration = 0;
		now = System.currentTimeMillis();
		duration = now - pauseStart;
		// Example: a pause from 50,000 ms to 62,000 ms moves lastTime forward by 12,000, so the
		// paused time does not reduce the time bonus.
		lastTime = lastTime + duration;
		pauseStart = 0;
	}

	private void tick() 
	{
		now = System.currentTimeMillis();
		if (dialogueActive == true) {
			dialogueTimer++;
			if (dialogueTimer > 60) {
				dialogueTimer = 0;
				dialogueActive = false;
				if (stageView.hasHazard == false) {
					// When the stage has no hazard, closing a dialogue shifts the player 3 px
					// left.
					gameLogic.posX = gameLogic.posX - 3;
				}

				// do process for GAME_OVER.
				if (level == 5) {
					levelComplete = true;
				}
			}
		} else if (introActive) {
			frameCounter++;
			if (frameCounter > 30) {
				frameCounter = 0;
				// The first intro, at level 0, raises the level to 1 and ends the intro here;
				// later intros call advanceLevel each time the 30-frame count runs out.
				if (level == 0) { // initialization for first level
					level++;
					introActive = false;
				} else
					gameLogic.advanceLevel();
			}
		} else if (fadeOut) {
			frameCounter++;
			// After 20 black frames the player enters the next zone and the fade ends.
			if (frameCounter > 20) {
				frameCounter = 0;
				gameLogic.enterZone();
				fadeOut = false;
			}
		}
		// The stage and player step on every frame, whatever state the screen is in.
		stageView.run();
		gameLogic.tick();
	}

	public void run() 
	{
		Thread currThread = Thread.currentThread();
		try 
		{
			while (currThread == thread) 
			{
				if (paused == false) 
				{
					long startTime = System.currentTimeMillis();
					tick();
					// serviceRepaints blocks until paint finishes, so the measured frame time
					// includes drawing.
					repaint(0, 0, screenWidth, screenHeight);
					serviceRepaints();
					long elapsed = System.currentTimeMillis() - startTime;
					if (elapsed < sleepTime) {
						// wait needs this object's monitor and serves here as a timed sleep for
						// the rest of the frame.
						synchronized (this) {
							wait(sleepTime - elapsed);
						}
					}
				}
			}
		} 
		catch (InterruptedException ie) 
		{

		}
	}
}
