/*
 * Ends the splash after the one-second timer delay: clearing both images makes paint draw the
 * framed screen instead, then it starts the MIDlet's thread.
 */
import java.util.TimerTask;

final class StartupTask extends TimerTask {

    /** Removes the splash images and repaints the canvas
     */
    public final void run() {

		AskQuestion.instance.canvas.webImage = null;
		AskQuestion.instance.canvas.titleImage = null;
		AskQuestion.instance.canvas.repaint();
		AskQuestion.instance.canvas.serviceRepaints();
		
    	try {
			new Thread(AskQuestion.instance).start();
		} catch (Exception e) {
		}
		return;
	}

}
