/*
 * Runs score sends and the top 10 against the local server from Phone.stubServer, or against a
 * port where nothing listens, and checks which numbered MessageScreen follows. A first send logs
 * in and writes the four-record registration; a later send reads that registration and updates.
 * From the form, a playerId of "0" takes the lock path, which the local server always answers with
 * NO. The server keeps its players for the whole run and refuses a taken nickname, so each test's
 * logins need nicknames that no other test uses.
 */
package seldezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class ScoreTest {

	private static int message(SeldezoMIDlet midlet) throws Exception {
		return ((MessageScreen) Phone.waitForScreen(midlet, MessageScreen.class)).message;
	}

	/** The send form, as SKOR GONDER shows it to a player with no registration. */
	private static GprsLockScreen sendForm(SeldezoMIDlet midlet) throws Exception {
		// Dialog 3 comes first, as SKOR GONDER on the score screen does, then the send form.
		midlet.showDialog(3);
		midlet.showGprsLock();
		return (GprsLockScreen) Phone.waitForScreen(midlet, GprsLockScreen.class);
	}

	private static void send(GprsLockScreen form, String nickname) {
		((TextField) form.get(0)).setString(nickname);
		form.commandAction(form.sendCommand, form);
	}

	@Test
	public void top10ShowsTheServersScoresBestFirst() throws Exception {
		Phone.stubServer();
		// Two players log in straight through the server, so the list has known rows before the
		// MIDlet asks for it.
		Phone.askScoreServer("command=login&game=SELDEZO&nickname=ayse&gsm=&score=900001&id=0&model=n");
		Phone.askScoreServer("command=login&game=SELDEZO&nickname=mehmet&gsm=&score=900002&id=0&model=n");
		SeldezoMIDlet midlet = Phone.start();
		midlet.showDialog(1);
		midlet.showScreen(5, 2);
		Form top10 = (Form) Phone.waitForScreen(midlet, TopScoresForm.class);
		// Rows start at item 1 with the higher score first, each as rank, nickname and score, then
		// a space and a newline.
		assertEquals("1. mehmet 900002 \n", ((StringItem) top10.get(1)).getText());
		assertEquals("2. ayse 900001 \n", ((StringItem) top10.get(2)).getText());
	}

	@Test
	public void top10WithoutAServerShowsMessage8() throws Exception {
		Phone.noServer();
		SeldezoMIDlet midlet = Phone.start();
		midlet.showDialog(1);
		midlet.showScreen(5, 2);
		assertEquals(8, message(midlet));
		((MessageScreen) midlet.display.getCurrent()).keyPressed(0);
		Phone.waitForScreen(midlet, OptionsScreen.class);
	}

	@Test
	public void aSendLogsInSavesTheRegistrationAndTheNextSendUpdates() throws Exception {
		Phone.stubServer();
		SeldezoMIDlet midlet = Phone.start();
		midlet.score = 4321;
		GprsLockScreen form = sendForm(midlet);
		assertFalse(form.isReady());

		// behind the GPRS lock: a nickname is set and the send begins
		midlet.nickname = "deniz";
		// There is no registration yet, so start takes action 3; message 7 follows, and records 1
		// to 4 then hold the nickname, id "0", the gsm the server handed out and the score.
		form.start();
		assertEquals(7, message(midlet));
		assertTrue(form.isReady());
		midlet.gameStore.open();
		assertEquals("deniz", midlet.gameStore.readRecord(1));
		assertEquals("0", midlet.gameStore.readRecord(2));
		assertFalse(midlet.gsm.equals(""));
		assertEquals(midlet.gsm, midlet.gameStore.readRecord(3));
		assertEquals("4321", midlet.gameStore.readRecord(4));
		midlet.gameStore.close();
		// The server lists players as nickname:score, so the new score shows up as a substring.
		assertTrue(Phone.askScoreServer("command=top10").indexOf("deniz:4321") != -1);

		// the next send updates without the form
		midlet.score = 5000;
		// Cleared so that the next check proves the nickname was read back from record 1.
		midlet.nickname = "";
		midlet.showGprsLock();
		Phone.waitForScreen(midlet, MenuScreen.class);
		assertEquals(4, midlet.pendingAction);
		assertEquals(7, message(midlet));
		assertEquals("deniz", midlet.nickname);
		assertTrue(Phone.askScoreServer("command=top10").indexOf("deniz:5000") != -1);
		midlet.gameStore.open();
		// The update overwrote record 4 in place.
		assertEquals("5000", midlet.gameStore.readRecord(4));
		midlet.gameStore.close();
	}

	@Test
	public void aTakenNicknameIsRefusedWithMessage6() throws Exception {
		Phone.stubServer();
		Phone.askScoreServer("command=login&game=SELDEZO&nickname=kemal&gsm=&score=10&id=0&model=n");
		SeldezoMIDlet midlet = Phone.start();
		GprsLockScreen form = sendForm(midlet);
		midlet.nickname = "kemal";
		form.start();
		// A nickname already on the server is refused, and no registration is written.
		assertEquals(6, message(midlet));
		assertFalse(form.isReady());
	}

	@Test
	public void aSendWithoutAServerShowsMessage5AndAKeyGoesBackToTheForm() throws Exception {
		Phone.noServer();
		SeldezoMIDlet midlet = Phone.start();
		GprsLockScreen form = sendForm(midlet);
		midlet.nickname = "selin";
		form.start();
		assertEquals(5, message(midlet));
		((MessageScreen) midlet.display.getCurrent()).keyPressed(0);
		// From message 5, any key returns to the same form object.
		assertSame(form, Phone.waitForScreen(midlet, GprsLockScreen.class));
	}

	@Test
	public void theGprsLockRefusesAFirstSend() throws Exception {
		Phone.stubServer();
		SeldezoMIDlet midlet = Phone.start();
		GprsLockScreen form = sendForm(midlet);

		// an empty nickname stays on the form
		send(form, "");
		// Half a second for any screen change to happen before checking that none did.
		Thread.sleep(500);
		assertSame(form, midlet.display.getCurrent());

		send(form, "ferhat");
		assertEquals("ferhat", midlet.nickname);
		assertEquals(6, message(midlet));
		// The lock path's refusal keeps playerId at "0" and leaves rms_lockCode with no records.
		assertEquals("0", midlet.playerId);
		assertEquals(0, RecordStore.openRecordStore("rms_lockCode", true).getNumRecords());
		assertFalse(form.isReady());
	}

	@Test
	public void theGprsLockWithoutAServerShowsMessage5() throws Exception {
		Phone.noServer();
		SeldezoMIDlet midlet = Phone.start();
		send(sendForm(midlet), "ferhat");
		// With nothing listening, the lock path ends on message 5, the same as a failed score
		// send.
		assertEquals(5, message(midlet));
		assertEquals("0", midlet.playerId);
	}
}
