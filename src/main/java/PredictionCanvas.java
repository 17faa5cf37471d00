import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class PredictionCanvas extends Canvas implements Runnable,
		CommandListener {
	/** The owning MIDlet */
	public AskQuestion midlet;

	/** The canvas dimensions */
	private int canvasWidth = getWidth(), canvasHeight = getHeight();

	/** Saves the Display object for the MIDlet */
	private Display display = null;
	
	/** The prediction text for the current question*/
	private String predictionResult = "";
	
	/** Flag indicating if Intro/Help, Prediction or grid screen is to be shown*/
	private int screenState = 2;
	
	/** Flags indicating what portion of help screen is to be shown*/
	private int helpFlags = 3;
	
	/** The splash images loaded from the application resources */
	public Image webImage = null;
	public Image titleImage = null;

	/** The canvas's Commands */
	private Command exitCommand = null;
	private Command startCommand = null;
	private Command predictCommand = null;
	private Command aboutCommand = null;
	private Command howToCommand = null;
	
	/** The canvas's Strings and their display details*/
	private int lineHeight = 10;
	private int scrollOffset = 0;	
	/**
	 * 0 means the text fits. 1 is set while drawing when text runs past the bottom. After drawing,
	 * 1 becomes 2 if the last line is on screen, otherwise 3. UP needs bit 2 and DOWN needs bit 1.
	 */
	private int overflowState = 0;
	
	/**Grid Animation Flags and Indexes*/
	public boolean predicted = false;
	public int gridX = 5;
	public int gridY = 5;
	
	public int cursorX = 0;
	public int cursorY = 0;
	
	private int cellIndex = 0;
	private int chosenIndex;	
	
	private Random random = new Random();
    private QuestionData data;

	/**
	 * stepCount counts every cursor step, and rowStepCount counts steps within the current column.
	 * Both feed cellIndex when a prediction is made.
	 */
	public int stepCount = 0;
	public int rowStepCount = 0;
	
	public int gridWidth = canvasWidth - 10; 
	public int gridHeight = canvasHeight - 10; 
	
	/**
	 * These are ten equal cells with a 5-pixel margin. For example, a width of 176 gives gridWidth
	 * 166 and cellWidth 16.
	 */
	public int cellWidth = gridWidth / 10;
	public int cellHeight = gridHeight / 10;

	/**
	 * Construct a PredictionCanvas object, load the splash images and set up
	 * the commands.
	 */

	public PredictionCanvas(AskQuestion midlet) {
		super();
		System.out.println("in canvas");
		this.midlet = midlet; // for calling the MIDlet
		try {
			// load the splash images
			webImage = Image.createImage("/webFone.PNG");
			titleImage = Image.createImage("/RamayanText.PNG");
			display = midlet.getDisplay();
		} catch (Exception e) {
			// leave images uninitialized if creation fails
		}
		
		// Save some screen parameters for later
		canvasWidth = getWidth();
		canvasHeight = getHeight();


		// Fetch the current display
		display = midlet.getDisplay();
		// Create the command set
		exitCommand = new Command("Exit", Command.EXIT, 1);
		startCommand = new Command("Start", Command.SCREEN, 2);
		aboutCommand = new Command("About App", Command.SCREEN, 3);
		howToCommand = new Command("How To Use", Command.SCREEN, 4);
		predictCommand = new Command("Predict", Command.SCREEN, 5);
		// And, add them to the Canvas
		addCommand(exitCommand);
		addCommand(startCommand);
		addCommand(aboutCommand);
		addCommand(howToCommand);
		addCommand(predictCommand);
		// Say who'll handle events
		setCommandListener(this);

	}

	/**
	 * Handles the commands set up in the constructor.
	 */


	public final void commandAction(Command c, Displayable s) {
		if (c == exitCommand) {
		   System.out.println("Exit App");
		   midlet.destroyApp(false);
		   midlet.notifyDestroyed();
		}
		else if (c == startCommand) {
			predicted = false;
			screenState = 4;
			// Each Start schedules a new timer task, which begins sweeping the cursor one second
			// later.
			Timer animate = new Timer();
	        GridAnimationTask anim = new GridAnimationTask();
	        animate.schedule(anim, 1000L);
			// Resets the cursor position when it has moved outside the canvas.
			if (gridX >= (canvasWidth - 5)) {
				gridX = 5;
				stepCount = 0;
			}
			if (gridY >= (canvasHeight - 5)){
				gridY = 5;
				rowStepCount = 0;
			}
		}
		else if (c == aboutCommand) {
			screenState = 2;
			helpFlags = 2;	
			scrollOffset = 0;
			repaint();
		}
		
		else if (c == howToCommand) {
			screenState = 2;
			helpFlags = 1;
			scrollOffset = 0;
			repaint();
		}
		else if (c == predictCommand) {
			// A prediction is computed only once per visit. Pressing Predict again on the result
			// screen only repaints.
			if (screenState != 1)
			{
				scrollOffset = 0;
				predicted = true;
				screenState = 1;
				// cellIndex is the cursor position when the user stops the sweep. It is offset by
				// a random number from 0 to 224.
				cellIndex = 10 * rowStepCount + stepCount;
				chosenIndex = random.nextInt(225);
				chosenIndex = cellIndex + chosenIndex;
				// Sums above 225 are folded back down. For example, 300 becomes 225 - 150 = 75.
				if (chosenIndex > 225)
					chosenIndex = 225 - (chosenIndex>>1) ;

				computePrediction();
				screenState = 1;
			}
			repaint();
		}


	}

	/**
	 * Draw the "About App" and "How To Use" text.
	 */
	private void drawIntro(Graphics g) {
		String body = "This Application is based on RAMAYANA PRASHNAWALI which is deeply related to Hindu Mythology."
		+"Some facts about Ramayana Prashnawali, was originally created by the Hindu Saint Tulsidas."
		+"Famed as a poet and believed to be an incarnation of Valmiki, the author of the ancient Sanskrit epic Ramayana, Tulsidas is one of the most beloved figures in Indian religion, especially the inspired poetic reshaping (in Hindi) of the Ramayana in his Ram-charit-manas."
		+"It consists of some small pros which state about the final outcome of work.";
		String howTo = "How To use:-";
		String body2 = "Think of some question in your mind, select start from the menu small grid animation will be shown to stop press FIRE/Select key "
			+ " or Select 'Predict' from Menu respective prediction will be shown. "	
		    +"Use this application"
			+"once for one question.";
		int c, xPos = 10, yPos = 0, length;
		
		g.setColor(0x00, 0x00, 0x00);

		Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
		g.setFont(font);
		
		// Measure the font's height for later
		lineHeight = font.getHeight();

		
		// Each block lays text out one character at a time and wraps when the next character would
		// come within 10 pixels of the right edge. Characters above the top after scrolling are
		// skipped.
		if ((helpFlags & 2) == 2 )
		{	
			// Retrieve the string's length
			length = body.length();
			
			// And draw the string out character-by-character
			for (c = 0; c < length; c++) {
				if (yPos - scrollOffset >= 0) {
					g.drawChar(body.charAt(c), xPos, yPos - scrollOffset,
							Graphics.LEFT | Graphics.TOP);                     
				}

				// Advance on the drawing axis
				xPos += font.charWidth(body.charAt(c));

				// And advance to the text's next line
				if (xPos + 10 >= canvasWidth) {
					xPos = 10;
					yPos += lineHeight;
				}
				if (yPos - scrollOffset > canvasHeight) {
					overflowState = 1;
					 
				}
			}
			
			// Set up for the next line of text
			xPos = 10;
			yPos += lineHeight;
		}

		
		
		if ((helpFlags & 1) == 1 )
		{
					
			// Retrieve the string's length
			length = howTo.length();
			font =Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD | Font.STYLE_UNDERLINED, Font.SIZE_LARGE);
			g.setFont(font);
			// And draw the string out character-by-character
			for (c = 0; c < length; c++) {
				if (yPos - scrollOffset >= 0) {
					g.drawChar(howTo.charAt(c), xPos, yPos - scrollOffset,
							Graphics.LEFT | Graphics.TOP);                     
				}

				// Advance on the drawing axis
				xPos += font.charWidth(howTo.charAt(c));

				// And advance to the text's next line
				if (xPos + 10 >= canvasWidth) {
					xPos = 10;
					yPos += lineHeight ;
				}	
				if (yPos - scrollOffset > canvasHeight) {
					overflowState = 1;
					 
				}
			}
			
			// Set up for the next line of text
			xPos = 10;
			yPos += lineHeight + 5 ;
						
			// Retrieve the string's length
			length = body2.length();
			font =Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
			g.setFont(font);
			
			// And draw the string out character-by-character
			for (c = 0; c < length; c++) {
				if (yPos - scrollOffset >= 0) {
					g.drawChar(body2.charAt(c), xPos, yPos - scrollOffset,
							Graphics.LEFT | Graphics.TOP);                     
				}

				// Advance on the drawing axis
				xPos += font.charWidth(body2.charAt(c));

				// And advance to the text's next line
				if (xPos + 10 >= canvasWidth) {
					xPos = 10;
					yPos += lineHeight;
				}
				if (yPos - scrollOffset > canvasHeight) {
					overflowState = 1;
					 
				}
			}
			
		}

		// Converts a detected overflow into state 2 or 3, as described at the overflowState field.
		g.setColor(0, 0, 255);
		if (overflowState == 1) {
			if (yPos - scrollOffset > 0 && yPos - scrollOffset < canvasHeight)
				overflowState = 2;
			else
				overflowState = 3;
		}
	}
	
	/**
	 * Draw the prediction text.
	 */
	private void drawPrediction(Graphics g) {
		String heading = "Please find the prediction for your question below. In case of negative prediction , just keep doing your work.";
		String label = "Prediction" ;
		int c, xPos = 2, yPos = 10, length;

		// An "Error" result draws nothing on the coloured background.
		if (screenState == 1 &&	!(predictionResult.equals("Error")))
		{
			// Draw the text in white
			g.setColor(255,255,255);
	
			// Set up for the upcoming text
			Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
			g.setFont(font);
			
			// Measure the font's height for later
			lineHeight = font.getHeight();
			
			// Write the greeting out
			g.drawString ("Hi ", xPos, yPos - scrollOffset, Graphics.LEFT | Graphics.TOP);
			xPos = xPos + font.stringWidth ("Hi ");
			yPos += lineHeight + 5;
			
			// Retrieve the string's length
			length = heading.length();
			font =Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
			g.setFont(font);
			
			// And draw the string out character-by-character
			for (c = 0; c < length; c++) {
				if (yPos - scrollOffset >= 0) {
					g.drawChar(heading.charAt(c), xPos, yPos - scrollOffset,
							Graphics.LEFT | Graphics.TOP);
				}
				// Advance on the drawing axis
				xPos += font.charWidth(heading.charAt(c));
	
				// And advance to the text's next line
				if (xPos + 10 >= canvasWidth) {
					xPos = 5;
					yPos += lineHeight;
				}
			}
	
			// Set up for the next line of text
			xPos = 5;
			yPos += lineHeight + 10;
			
			// Retrieve the string's length
			length = label.length();
			font =Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
			g.setFont(font);
			
			// And draw the string out character-by-character
			for (c = 0; c < length; c++) {
				if (yPos - scrollOffset >= 0) {
					g.drawChar(label.charAt(c), xPos, yPos - scrollOffset,
							Graphics.LEFT | Graphics.TOP);                     
				}
	
				// Advance on the drawing axis
				xPos += font.charWidth(label.charAt(c));
	
				// And advance to the text's next line
				if (xPos + 10 >= canvasWidth) {
					xPos = 5;
					yPos += lineHeight;
				}
				
				if (yPos - scrollOffset > canvasHeight) {
					overflowState = 1;
					 
				}
			}

			xPos = 5;
			yPos += lineHeight + 10;
			// Retrieve the string's length
			length = predictionResult.length();
			font =Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
			g.setFont(font);
			
			// And draw the string out character-by-character
			for (c = 0; c < length; c++) {
				if (yPos - scrollOffset >= 0) {
					g.drawChar(predictionResult.charAt(c), xPos, yPos - scrollOffset,
							Graphics.LEFT | Graphics.TOP);                     
				}
	
				// Advance on the drawing axis
				xPos += font.charWidth(predictionResult.charAt(c));
	
				// And advance to the text's next line
				if (xPos + 10 >= canvasWidth) {
					xPos = 5;
					yPos += lineHeight;
				}
				if (yPos - scrollOffset > canvasHeight) {
					overflowState = 1;
				}	 
			}
			g.setColor(0, 0, 255);
			if (overflowState == 1) {
				if (yPos - scrollOffset > 0 && yPos - scrollOffset < canvasHeight)
					overflowState = 2;
				else
					overflowState = 3;
			}
	
		}
		else
			return;
	}

	/**
	 * Repaint the canvas.
	 */
	public final void paint(Graphics g) {

		// A non-null webImage means the splash is still showing. StartupTask sets it to null after
		// one second.
		if (webImage != null) {
			g.setColor(0x00ffffff);
			g.fillRect(0, 0, getWidth(), getHeight());
				
			g.drawImage(titleImage, canvasWidth >> 1, (canvasHeight >> 1) - 45,
					Graphics.VCENTER | Graphics.HCENTER);
			g.drawImage(webImage, canvasWidth >> 1, canvasHeight >> 1,
					Graphics.VCENTER | Graphics.HCENTER);

		} else {
			// First, erase the frame's background.
			g.setColor(0xaabbff);
			g.fillRect(0, 0, canvasWidth, canvasHeight);

			// Then draw a double border.
			g.setColor(0, 0, 255);
			g.drawRect(0, 0, canvasWidth, canvasHeight);
			g.drawRect(1, 1, canvasWidth - 2, canvasHeight - 2);

			// Then, based on screenState, either show the "Help" / "About", the "Prediction" or the grid
			System.out.println ("showFlag: "  + screenState);
			if (screenState == 1)
			{
				drawPrediction(g);
			}
			else if (screenState == 2)
				{
				drawIntro(g);
				}
			else if (screenState == 4) 
				{
					// The grid is drawn only after the animation has moved the cursor off its
					// initial (0, 0) position.
					if ((cursorX != 0)|| (cursorY != 0)) {
						drawGrid(g);
						g.setColor(0xbb00);
						g.fillRect(cursorX, cursorY, cellWidth, cellHeight);	
						// Queues run(), which does nothing, on the display's event thread after
						// this paint.
						display.callSerially(this);
					}					

				}
		}
	}

	protected final void keyPressed(int keyCode) {
		
		switch (this.getGameAction(keyCode)) {

		case Canvas.UP:
			// If we're not at the top of the text, scroll up one line

			if ((overflowState & 2) == 2)
				if (scrollOffset > 0)
					scrollOffset -= lineHeight;
			repaint();
			break;

		case Canvas.DOWN:
			// If we're not at the bottom of the text, scroll down one line
			if ((overflowState & 1) == 1)
					scrollOffset += lineHeight;
			repaint();

			break;
		// FIRE stops the sweep in the same way as the Predict command. Setting predicted ends the
		// GridAnimationTask loop.
		case Canvas.FIRE:
			if (screenState != 1)
			{
				scrollOffset = 0;
				predicted = true;
				screenState = 1;
				cellIndex = 10 * rowStepCount + stepCount;
				chosenIndex = random.nextInt(225);
				chosenIndex = cellIndex + chosenIndex;
				if (chosenIndex > 225)
					chosenIndex = 225 - (chosenIndex>>1) ;
		
				computePrediction();
				screenState = 1;
				repaint();
			}
		
		}	
	}

	private void drawGrid(Graphics g) {
		
		int rows = 0;
		int columns = 0;
		int location = 5;
		
		Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		g.setFont(font);

		
		g.setColor(0xff, 0, 0);
		g.drawRect(5, 5, gridWidth, gridHeight);
	
		// Draws up to ten vertical and ten horizontal lines, one cell apart, starting at the
		// 5-pixel margin.
		for (location = 5; location <= gridWidth && columns < 10; location += cellWidth, columns++)
			g.drawLine(location, 5, location, 5 + gridHeight);
		for (location = 5; location <= gridHeight && rows < 10; location += cellHeight, rows++)
			g.drawLine(5, location, 5 + gridWidth, location);

		
		
	
		int cellNumber = 1;
		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
		g.setFont(font);
	
		// Number the cells 1..100
		g.setColor(0, 0, 255);
		for (int y = 5; y <= gridHeight && cellNumber <= 100; y += cellHeight)
			for (int x = 5; x <= gridWidth && cellNumber <= 100; cellNumber++, x += cellWidth)
				g.drawString(cellNumber + "", x + 1, y + 1, Graphics.TOP | Graphics.LEFT);
	    
		return;
	}

	public final void run() {
		
		return;
	}
	
	private void computePrediction() {
		int limit = 225;
		int dist = 9;
		String tempCat = "";
		String nayaCat = "";
		int index = 0;
		// A new QuestionData is created for each prediction. Syllables holds 225 entries, which
		// matches the limit.
		data = new QuestionData();
		
		// Collect every ninth syllable starting at the chosen index, wrapping around
		for (index = chosenIndex; index < limit; index += dist) {
				tempCat = tempCat + data.syllables[index];
		}
		
		// Carries the stride past the end back to the start, then collects indices below
		// chosenIndex. With chosenIndex 4 the carry is 229 - 225 = 4, so nothing is added.
		index -= limit;
		for (; index < chosenIndex; index += dist)
				nayaCat = nayaCat + data.syllables[index];
	
		// When chosenIndex is 9 or more, the wrapped part is placed in front. Below 9, the wrapped
		// part is empty or follows the main part.
		if (chosenIndex >= dist)
			tempCat = nayaCat + tempCat;
		else
			tempCat += nayaCat;
	
		// The first matching key selects the prediction with the same index. If none of the nine
		// keys match, the result is "Error".
		for (int x = 0; x < 9; x++) {

			if (tempCat.equals(data.lookupKeys[x])) {
				predictionResult = data.predictions[x]; 
				break;
			}
			else
			{
				predictionResult = "Error" ;
			}
		}
	}

}
