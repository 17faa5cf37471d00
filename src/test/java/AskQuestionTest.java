/*
 * Runs the AskQuestion MIDlet in MicroEmulator's headless host and checks its canvas through a
 * recording Graphics. Before each test, launch starts a fresh MIDlet and stores its canvas in a
 * shared field. Tests then fire commands by label and key presses on the event thread, and call
 * paint into a new Screen whose captured characters, numbers and fills they assert. Most tests
 * first wait in afterSplash for the splash to end before driving the app.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Starts AskQuestion in MicroEmulator's headless host, as the phone starts it, and reads what the
 * canvas draws.
 */
public class AskQuestionTest {

	/**
	 * Only the opening words of each intro text; tests match them with startsWith and contains.
	 */
	static final String ABOUT = "This Application is based on RAMAYANA PRASHNAWALI";
	static final String HOW_TO = "How To use:-Think of some question";

	/** Records the text that a paint draws, and the last filled rectangle; draws nothing. */
	static class Screen extends Graphics {
		/**
		 * Characters from drawChar, in drawing order; charYs holds the y of the character at the
		 * same index.
		 */
		StringBuffer text = new StringBuffer();
		/**
		 * Each drawString followed by one space, so the hundred-cell grid reads "1 2 ... 100 ".
		 */
		StringBuffer numbers = new StringBuffer();
		List<Integer> charYs = new ArrayList<Integer>();
		/**
		 * x, y, width and height of the latest fillRect; the grid test takes this as the cursor
		 * cell.
		 */
		int[] lastFill;
		/**
		 * y of the latest drawString, used to show that the prediction's strings scroll with its
		 * characters.
		 */
		int lastStringY;

		public void drawChar(char c, int x, int y, int anchor) {
			text.append(c);
			charYs.add(y);
		}

		public void drawString(String s, int x, int y, int anchor) {
			numbers.append(s).append(' ');
			lastStringY = y;
		}

		public void fillRect(int x, int y, int w, int h) {
			lastFill = new int[] { x, y, w, h };
		}

		public void setColor(int rgb) {
		}

		public void setFont(Font font) {
		}

		/**
		 * Returns a real Font, since setFont is ignored and code that measures text through
		 * getFont still needs one.
		 */
		public Font getFont() {
			return Font.getDefaultFont();
		}

		public void drawRect(int x, int y, int w, int h) {
		}

		public void drawLine(int x1, int y1, int x2, int y2) {
		}

		public void drawImage(Image img, int x, int y, int anchor) {
		}
	}

	PredictionCanvas canvas;

	@Before
	public void launch() throws Exception {
		// The static instance outlives a test, so the wait below needs a different instance to be
		// sure a new launch has happened.
		AskQuestion before = AskQuestion.instance;
		Headless.main(new String[] { "--usesystemclassloader", "AskQuestion" });
		// The canvas field may still be null just after the instance appears, so both are awaited.
		waitFor(() -> AskQuestion.instance != before && AskQuestion.instance.canvas != null);
		canvas = AskQuestion.instance.canvas;
	}

	@After
	public void stopSweep() {
		// A sweep left running would move the cursor of the next test's canvas.
		canvas.predicted = true;
	}

	/**
	 * Polls up to 100 times at 50 ms, about five seconds, then checks once more so that a
	 * condition met on the last poll still passes.
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
			Thread.sleep(50);
		assertTrue("timed out", condition.getAsBoolean());
	}

	static DisplayAccess displayAccess() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	/** Runs a step on the display's event thread, where the phone runs every key and paint. */
	static void onEventThread(Runnable step) throws InterruptedException {
		// Lets the caller block until the step has run; countDown sits in finally so a step that
		// throws still releases the wait.
		CountDownLatch done = new CountDownLatch(1);
		displayAccess().getDisplay().callSerially(() -> {
			try {
				step.run();
			} finally {
				done.countDown();
			}
		});
		// await returns false if five seconds pass first, which fails the test as a timeout.
		assertTrue("timed out", done.await(5, TimeUnit.SECONDS));
	}

	Screen paint() throws InterruptedException {
		// A fresh Screen per paint keeps each recording apart from earlier ones.
		Screen screen = new Screen();
		onEventThread(() -> canvas.paint(screen));
		return screen;
	}

	void afterSplash() throws InterruptedException {
		waitFor(() -> canvas.webImage == null);
	}

	void command(String label) {
		// Searches only the commands of the current UI, dispatches the first whose label matches,
		// and fails if none does.
		for (Object ui : displayAccess().getCurrentUI().getCommandsUI()) {
			Command command = ((CommandUI) ui).getCommand();
			if (command.getLabel().equals(label)) {
				displayAccess().commandAction(command, canvas);
				return;
			}
		}
		throw new AssertionError("no command " + label);
	}

	void key(int gameAction) throws InterruptedException {
		// Converts the game action to this canvas's key code, so tests do not depend on the
		// device's key numbering.
		onEventThread(() -> canvas.keyPressed(canvas.getKeyCode(gameAction)));
	}

	void startSweep() throws InterruptedException {
		afterSplash();
		command("Start");
		// cursorX starting at 0 and leaving it is the sign that the sweep has begun.
		waitFor(() -> canvas.cursorX != 0);
	}

	/** Asserts that one of the nine predictions is shown and that the cursor no longer moves. */
	void assertPrediction() throws InterruptedException {
		String text = paint().text.toString();
		assertTrue(text, text.contains("Prediction"));
		boolean known = false;
		// The prediction must be the last text drawn: "Prediction" followed directly by one of the
		// known predictions.
		for (String prediction : new QuestionData().predictions)
			known |= text.endsWith("Prediction" + prediction);
		assertTrue(text, known);
		// Two readings 200 ms apart; if they match, the sweep has stopped.
		Thread.sleep(200);
		int x = canvas.cursorX, y = canvas.cursorY;
		Thread.sleep(200);
		assertEquals(x, canvas.cursorX);
		assertEquals(y, canvas.cursorY);
	}

	@Test
	public void launchShowsSplashThenIntro() throws Exception {
		assertNotNull(canvas.webImage);
		assertNotNull(canvas.titleImage);
		waitFor(() -> displayAccess().getCurrent() == canvas);
		afterSplash();
		assertEquals(null, canvas.titleImage);
		String text = paint().text.toString();
		assertTrue(text, text.startsWith(ABOUT));
		assertTrue(text, text.contains(HOW_TO));
	}

	@Test
	public void aboutShowsAboutTextAlone() throws Exception {
		afterSplash();
		command("About App");
		String text = paint().text.toString();
		assertTrue(text, text.startsWith(ABOUT));
		assertFalse(text, text.contains("How To"));
	}

	@Test
	public void howToShowsHowToTextAlone() throws Exception {
		afterSplash();
		command("How To Use");
		String text = paint().text.toString();
		assertTrue(text, text.startsWith(HOW_TO));
		assertFalse(text, text.contains("RAMAYANA"));
	}

	@Test
	public void downScrollsIntroByALineAndUpBringsItBack() throws Exception {
		afterSplash();
		Screen top = paint();
		key(Canvas.DOWN);
		Screen scrolled = paint();
		// The first line is gone and the second now stands at the top.
		int cut = top.text.length() - scrolled.text.length();
		assertTrue(top.text.toString().endsWith(scrolled.text.toString()));
		assertEquals(Font.getFont(0, 0, Font.SIZE_MEDIUM).getHeight(), (int) top.charYs.get(cut));
		assertEquals(0, (int) scrolled.charYs.get(0));
		key(Canvas.UP);
		assertEquals(top.charYs, paint().charYs);
		// UP at the top goes no further.
		key(Canvas.UP);
		assertEquals(top.charYs, paint().charYs);
	}

	@Test
	public void startSweepsTheCursorOverTheNumberedGrid() throws Exception {
		startSweep();
		StringBuffer numbers = new StringBuffer();
		for (int n = 1; n <= 100; n++)
			numbers.append(n).append(' ');
		Set<String> cursors = new HashSet<String>();
		// Twenty paints about 20 ms apart collect distinct cursor cells; more than one proves that
		// the cursor moved.
		for (int i = 0; i < 20; i++) {
			Screen screen = paint();
			assertEquals(numbers.toString(), screen.numbers.toString());
			assertEquals(canvas.cellWidth, screen.lastFill[2]);
			assertEquals(canvas.cellHeight, screen.lastFill[3]);
			cursors.add(screen.lastFill[0] + "," + screen.lastFill[1]);
			Thread.sleep(20);
		}
		assertTrue(cursors.toString(), cursors.size() > 1);
	}

	@Test
	public void predictStopsTheSweepAndShowsAPrediction() throws Exception {
		startSweep();
		command("Predict");
		assertPrediction();
	}

	@Test
	public void fireStopsTheSweepAndShowsAPrediction() throws Exception {
		startSweep();
		key(Canvas.FIRE);
		assertPrediction();
	}

	@Test
	public void predictionOpensAtTopScrollsAndGivesWayToHowTo() throws Exception {
		afterSplash();
		paint();
		// Scrolls the intro three lines first, so the next steps show that the prediction ignores
		// that offset.
		for (int i = 0; i < 3; i++)
			key(Canvas.DOWN);
		startSweep();
		// FIRE, like Predict, opens the prediction at its top, whatever the intro's scroll.
		key(Canvas.FIRE);
		Screen top = paint();
		assertTrue(top.text.toString(), top.text.toString().startsWith("Please find the prediction"));
		// DOWN moves the whole prediction, greeting too, up by a line.
		key(Canvas.DOWN);
		Screen scrolled = paint();
		int lineHeight = Font.getFont(0, 0, Font.SIZE_MEDIUM).getHeight();
		assertEquals(top.lastStringY - lineHeight, scrolled.lastStringY);
		int cut = top.text.length() - scrolled.text.length();
		// Each remaining character must sit exactly one line higher than it did before DOWN.
		for (int i = 0; i < scrolled.charYs.size(); i++)
			assertEquals(top.charYs.get(cut + i) - lineHeight, (int) scrolled.charYs.get(i));
		// How To Use leaves the prediction for the How To text.
		command("How To Use");
		String text = paint().text.toString();
		assertTrue(text, text.startsWith(HOW_TO));
	}

	@Test
	public void exitDropsTheMIDlet() throws Exception {
		afterSplash();
		command("Exit");
		// Exit counts as done once the bridge no longer reports this instance as the current
		// MIDlet.
		waitFor(() -> MIDletBridge.getCurrentMIDlet() != AskQuestion.instance);
		assertNotSame(AskQuestion.instance, MIDletBridge.getCurrentMIDlet());
	}
}
