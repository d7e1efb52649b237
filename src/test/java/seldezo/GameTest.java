/*
 * Drives a running game through the emulator: the title screen, the walk from the street into the
 * hall, the game ending on the score screen, the bounds on energy and health, and the time bonus
 * around a pause. Private methods are called by reflection through Phone.call, and each wait polls
 * until its condition holds or 15 s pass.
 */
package seldezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class GameTest {

	private GameScreen newGame(SeldezoMIDlet midlet) throws Exception {
		// The new-game action passes through the waiting screen before the GameScreen appears.
		midlet.showScreen(5, 1);
		return (GameScreen) Phone.waitForScreen(midlet, GameScreen.class);
	}

	@Test
	public void startShowsTheTitle() throws Exception {
		SeldezoMIDlet midlet = Phone.start();
		MenuScreen title = (MenuScreen) midlet.display.getCurrent();
		assertEquals(1, title.screenState);
		assertEquals("0", midlet.playerId);

		// painted again, as when the phone redraws it, the title still shows its logo
		Image screen = Image.createImage(128, 128);
		// Two paints in a row, so the check covers a repaint and not just the first paint.
		title.paint(screen.getGraphics());
		title.paint(screen.getGraphics());
		int[] logo = new int[1];
		screen.getRGB(logo, 0, 1, 60, 20, 1, 1);
		// Only the RGB part of the pixel is compared, because the alpha byte is masked away.
		assertEquals(0xFFFFFF, logo[0] & 0xFFFFFF);
	}

	@Test
	public void playWalksIntoTheHallAndEndsOnTheScoreScreen() throws Exception {
		SeldezoMIDlet midlet = Phone.start();
		final GameScreen game = newGame(midlet);
		assertTrue(game.introActive);
		Phone.waitFor("the end of the day intro", new Callable<Boolean>() {
			public Boolean call() {
				return !game.introActive && game.level == 1;
			}
		});
		assertEquals(0, game.stageView.stage);
		assertEquals(105, game.gameLogic.posY);

		// up from the street's start, through the door at the top
		int up = game.getKeyCode(Canvas.UP);
		game.keyPressed(up);
		Phone.waitFor("the hall", new Callable<Boolean>() {
			public Boolean call() {
				return game.stageView.stage == 1;
			}
		});
		// Released only once the hall shows, so the walk up has reached the door.
		game.keyReleased(up);
		assertEquals(65, game.gameLogic.posX);
		assertTrue(game.gameLogic.posY < 105);
		Phone.waitFor("the hall's entrance", new Callable<Boolean>() {
			public Boolean call() {
				return !game.fadeOut;
			}
		});
		assertEquals(20, game.gameLogic.posX);
		assertEquals(80, game.gameLogic.posY);

		// the energy runs out: the game ends with its total on the score screen
		game.updateScoreBonus();
		// updateScoreBonus runs first so that totalScore is set; taking away exactly the current
		// energy brings it to zero and ends the game.
		Phone.call(game.gameLogic, "changeEnergy", -game.gameLogic.energy);
		MenuScreen scores = (MenuScreen) Phone.waitForScreen(midlet, MenuScreen.class);
		assertEquals(2, scores.screenState);
		assertTrue(game.totalScore > 0);
		assertEquals(game.totalScore, midlet.score);
	}

	@Test
	public void energyAndHealthStayInTheirBounds() throws Exception {
		GameScreen game = newGame(Phone.start());
		PlayerSprite ferhat = game.gameLogic;

		Phone.call(ferhat, "adjustHealth", 10);
		// Adding 10 stops at 6, so health has a ceiling of 6; at zero, hasHazard turns on.
		assertEquals(6, ferhat.health);
		assertFalse(game.stageView.hasHazard);
		Phone.call(ferhat, "adjustHealth", -10);
		assertEquals(0, ferhat.health);
		assertTrue(game.stageView.hasHazard);

		Phone.call(ferhat, "changeEnergy", 10);
		// Energy stops at 20 going up and at 0 going down, and only zero sets exitRequested.
		assertEquals(20, ferhat.energy);
		assertFalse(game.exitRequested);
		Phone.call(ferhat, "changeEnergy", -30);
		assertEquals(0, ferhat.energy);
		assertTrue(game.exitRequested);
	}

	@Test
	public void timeBonusLeavesOutThePauseAndEndsAtZero() throws Exception {
		SeldezoMIDlet midlet = Phone.start();
		GameScreen game = newGame(midlet);

		// the star key pauses; two seconds on the pause message cost no bonus
		game.keyPressed(Canvas.KEY_STAR);
		MessageScreen pause = (MessageScreen) Phone.waitForScreen(midlet, MessageScreen.class);
		assertEquals(9, pause.message);
		assertTrue(game.paused);
		// 2.2 s spent paused is more than a whole second, so a counted pause would lower the
		// bonus.
		Thread.sleep(2200);
		pause.keyPressed(Canvas.KEY_NUM5);
		assertSame(game, Phone.waitForScreen(midlet, GameScreen.class));
		assertFalse(game.paused);

		game.updateScoreBonus();
		assertEquals(120 * 60, game.timeBonus);
		int level = game.level;
		// At level 1 the sum is 7200 + health*500 + energy*100.
		assertEquals(120 * 60 + game.gameLogic.health * 100 * (level + 4) + game.gameLogic.energy * 100 * level,
				game.totalScore);

		// five points a second: after 1500 s nothing is left
		java.lang.reflect.Field lastTime = GameScreen.class.getDeclaredField("lastTime");
		lastTime.setAccessible(true);
		// Moves the last tick 1500 s back: at five points a second, 7200 lasts 1440 s, so the
		// bonus stops at 0 instead of going negative.
		lastTime.setLong(game, System.currentTimeMillis() - 1500 * 1000L);
		game.updateScoreBonus();
		assertEquals(0, game.timeBonus);
	}
}
