package seldezo;

import static org.junit.Assert.fail;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Displayable;

import org.microemu.app.Headless;

/** Runs Seldezo in MicroEmulator's headless mode inside the test JVM, and the stub server program beside it. */
class Phone {
	static final String SCORE_URL = "http://wap.scoreserver.example/cep/servlet/ScoreMaster1";
	private static Process stubServer;
	private static int stubPort;

	/** A freshly started MIDlet, showing its first screen; a game left running is stopped first. */
	static SeldezoMIDlet start() throws Exception {
		SeldezoMIDlet old = SeldezoMIDlet.instance;
		// A previous game's thread and MIDlet are stopped, so SeldezoMIDlet.instance belongs to
		// the new start.
		if (old != null) {
			if (old.gameCanvas != null) {
				old.gameCanvas.stopThread();
			}
			SeldezoMIDlet.exitGame();
		}
		// The system class loader makes the emulator load the test's own classes, so the statics
		// read here are the MIDlet's. The device is 128 x 128.
		Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "128", "128",
				"seldezo.SeldezoMIDlet", "--propertiesjad", "target/classes/META-INF/MANIFEST.MF"});
		final SeldezoMIDlet midlet = SeldezoMIDlet.instance;
		waitFor("the first screen", new Callable<Boolean>() {
			public Boolean call() {
				return midlet.display.getCurrent() != null;
			}
		});
		return midlet;
	}

	/** Waits up to 15 s (the waiting screen's 3 s and a server round of 5 s fit) for a screen of this class. */
	static Displayable waitForScreen(final SeldezoMIDlet midlet, final Class<?> screen) throws Exception {
		waitFor(screen.getSimpleName(), new Callable<Boolean>() {
			public Boolean call() {
				return screen.isInstance(midlet.display.getCurrent());
			}
		});
		return midlet.display.getCurrent();
	}

	static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		// The wait is 15 s in all. fail throws, which ends the loop with the message.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			Thread.sleep(50);
		}
	}

	/** Calls a private method of the game, such as PlayerSprite's changeEnergy. */
	static void call(Object target, String method, int argument) throws Exception {
		// Only methods declared on the target's own class are found, and the parameter must be
		// exactly int.
		Method m = target.getClass().getDeclaredMethod(method, int.class);
		m.setAccessible(true);
		m.invoke(target, argument);
	}

	/** Points the JVM's HTTP proxy at the stub server program, starting it once. */
	static void stubServer() throws Exception {
		if (stubServer == null) {
			// The port is free at the moment of asking. The stub server binds it after this socket
			// is closed.
			stubPort = freePort();
			// The server runs as a separate JVM launched on a single source file, with its output
			// kept in target/stub-server.log.
			stubServer = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
					"stubs/server/StubServer.java", String.valueOf(stubPort)).redirectErrorStream(true)
					.redirectOutput(new File("target/stub-server.log")).start();
			// The hook keeps the server from outliving the test JVM.
			Runtime.getRuntime().addShutdownHook(new Thread() {
				public void run() {
					stubServer.destroy();
				}
			});
			// Tests may only proceed once the server accepts connections.
			waitFor("the stub server", new Callable<Boolean>() {
				public Boolean call() {
					try {
						new Socket("127.0.0.1", stubPort).close();
						return true;
					} catch (Exception e) {
						return false;
					}
				}
			});
		}
		// This is set on every call, because noServer may have pointed the proxy elsewhere since.
		// Requests to SCORE_URL's host reach the stub through it.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(stubPort));
	}

	/** Points the JVM's HTTP proxy at a port where nothing listens. */
	static void noServer() throws Exception {
		System.setProperty("http.proxyHost", "127.0.0.1");
		// A closed port makes every request fail, which drives the game's no-connection paths.
		System.setProperty("http.proxyPort", String.valueOf(freePort()));
	}

	/** Asks the score server directly, as another phone would. */
	static String askScoreServer(String query) throws Exception {
		InputStream in = new URL(SCORE_URL + "?" + query).openStream();
		StringBuilder answer = new StringBuilder();
		// Each byte becomes one char, so only single-byte answers come out as sent.
		for (int c = in.read(); c != -1; c = in.read()) {
			answer.append((char) c);
		}
		in.close();
		return answer.toString();
	}

	private static int freePort() throws Exception {
		// Port 0 lets the system pick any free port.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		return port;
	}
}
