import java.util.Timer;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class AskQuestion extends MIDlet implements Runnable, CommandListener {

	public PredictionCanvas canvas;
	public static AskQuestion instance;

	/** Private data */
	private Display display = null;

	/**
	 * Constructor for the application; shows the canvas with the splash images
	 * and schedules their removal after one second.
	 */
	public AskQuestion() {

		// Set before anything else because the timer tasks reach the canvas only through this
		// static field.
		instance = this;
		// The display must be fetched before the canvas is built, since the canvas constructor
		// calls getDisplay().
		display = Display.getDisplay(this);
		canvas = new PredictionCanvas(this);
		canvas.midlet = this;
		// The canvas is made current and painted at once, so the splash images are visible before
		// the timer runs.
		Display.getDisplay(this).setCurrent(canvas);
		canvas.repaint();
		canvas.serviceRepaints();
		Timer startNow = new Timer();
		// After one second StartupTask clears the splash images, and the canvas switches to its
		// normal frame.
		startNow.schedule(new StartupTask(), 1000L);
	}

	// Return the current display
	final Display getDisplay() {
		return display;
	}

	public void run() {

	}

	public void startApp() {
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}

	public void commandAction(Command c, Displayable s) {

	}

}
