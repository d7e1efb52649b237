/*
 * Checks the options list that each screen opens and what its entries do: a new game from the
 * title, continuing a paused game, the score send from the score screen, and exit. choose acts as
 * the phone's select key: it marks an entry and fires SELECT_COMMAND on the OptionsScreen.
 */
package seldezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.List;

import org.junit.Test;

import com.nokia.mid.ui.FullCanvas;

public class MenuTest {

	private static String entries(List list) {
		StringBuffer all = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			// The entries are joined with ", " and nothing comes before the first one, so a whole
			// list compares as one string.
			all.append(i == 0 ? "" : ", ").append(list.getString(i));
		}
		return all.toString();
	}

	private static void choose(List list, String entry) {
		for (int i = 0; i < list.size(); i++) {
			if (list.getString(i).equals(entry)) {
				// A name that matches no entry leaves the selection as it was, and the command
				// still fires.
				list.setSelectedIndex(i, true);
			}
		}
		((OptionsScreen) list).commandAction(List.SELECT_COMMAND, list);
	}

	@Test
	public void titleMenuStartsANewGame() throws Exception {
		SeldezoMIDlet midlet = Phone.start();
		((MenuScreen) midlet.display.getCurrent()).keyPressed(FullCanvas.KEY_SOFTKEY1);
		List options = (List) Phone.waitForScreen(midlet, OptionsScreen.class);
		assertEquals("SECENEKLER", options.getTitle());
		assertEquals("YENI OYUN, TOP 10, CIKIS", entries(options));

		choose(options, "YENI OYUN");
		MenuScreen waiting = (MenuScreen) Phone.waitForScreen(midlet, MenuScreen.class);
		// State 5 is the waiting screen that shows before the game starts.
		assertEquals(5, waiting.screenState);
		Phone.waitForScreen(midlet, GameScreen.class);
	}

	@Test
	public void pauseMenuContinuesTheGameWhereItStood() throws Exception {
		SeldezoMIDlet midlet = Phone.start();
		midlet.showGame();
		GameScreen game = (GameScreen) Phone.waitForScreen(midlet, GameScreen.class);
		game.keyPressed(FullCanvas.KEY_SOFTKEY2);
		List options = (List) Phone.waitForScreen(midlet, OptionsScreen.class);
		assertEquals("DEVAM, CIKIS", entries(options));
		// Opening the menu from the game pauses it; DEVAM must bring back the same GameScreen,
		// unpaused.
		assertTrue(game.paused);

		choose(options, "DEVAM");
		assertSame(game, Phone.waitForScreen(midlet, GameScreen.class));
		assertFalse(game.paused);
	}

	@Test
	public void scoreScreenMenuOffersTheSend() throws Exception {
		SeldezoMIDlet midlet = Phone.start();
		// Goes straight to the score screen, state 2, as the end of a game shows it.
		midlet.showScreen(2, 0);
		((MenuScreen) midlet.display.getCurrent()).keyPressed(FullCanvas.KEY_SOFTKEY1);
		List options = (List) Phone.waitForScreen(midlet, OptionsScreen.class);
		assertEquals("SKOR GONDER, TOP 10, YENI OYUN, CIKIS", entries(options));

		choose(options, "SKOR GONDER");
		assertTrue(((GprsLockScreen) Phone.waitForScreen(midlet, GprsLockScreen.class)).shown);
	}

	@Test
	public void exitEndsTheMidletFromTheMenuAndTheTitle() throws Exception {
		SeldezoMIDlet midlet = Phone.start();
		midlet.showDialog(1);
		choose((List) Phone.waitForScreen(midlet, OptionsScreen.class), "CIKIS");
		// Exit clears the static instance; from the title, the second soft key exits without a
		// menu.
		assertNull(SeldezoMIDlet.instance);

		midlet = Phone.start();
		((MenuScreen) midlet.display.getCurrent()).keyPressed(FullCanvas.KEY_SOFTKEY2);
		assertNull(SeldezoMIDlet.instance);
	}
}
