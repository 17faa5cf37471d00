/*
 * Sweeps a highlighted cell over the canvas grid from a timer thread, writing the cursor position
 * and step counters straight into the shared canvas fields until the Predict command or FIRE key
 * sets predicted. The canvas paints the cell at cursorX and cursorY, and later turns rowStepCount
 * and stepCount into its prediction index.
 */
import java.util.TimerTask;

final class GridAnimationTask extends TimerTask {

    /** Sweeps the highlighted cell across the grid until a prediction is requested
     */
    public final void run() {
    	System.out.println ("In run");
    	int gridWidth = AskQuestion.instance.canvas.gridWidth;
    	int gridHeight =  AskQuestion.instance.canvas.gridHeight;
    	
    	int cellWidth = AskQuestion.instance.canvas.cellWidth;
    	int cellHeight = AskQuestion.instance.canvas.cellHeight ;
    	// predicted is checked only here, so a request stops the sweep only after the current pass
    	// over the grid ends.
    	while (!AskQuestion.instance.canvas.predicted){
	    	int w, h;
	    			
	    	if (AskQuestion.instance.canvas.gridX >= gridWidth ) {
				AskQuestion.instance.canvas.gridX = 5;    		
				AskQuestion.instance.canvas.stepCount = 0;    	
	    	}
	    	
	    	if (AskQuestion.instance.canvas.gridY >= gridHeight) {
				AskQuestion.instance.canvas.gridY = 5;    		
				AskQuestion.instance.canvas.rowStepCount = 0;    	
			}
	    	
	    	
			for (w = AskQuestion.instance.canvas.gridX ; w <= gridWidth; w += cellWidth) {
				for (h = AskQuestion.instance.canvas.gridY; h <= gridHeight; h += cellHeight) {
					AskQuestion.instance.canvas.cursorX = w + 1;
					AskQuestion.instance.canvas.cursorY =  h + 1;
										
					// The cursor moves down a column. With cellHeight 30 and gridHeight 310, gridY
					// goes 5, 35, and so on up to 305; the next step gives 335, which resets it to
					// 5 and moves gridX one column right.
					AskQuestion.instance.canvas.gridY += cellHeight;
					
					if (AskQuestion.instance.canvas.gridY >= gridHeight) {
						AskQuestion.instance.canvas.gridY = 5;
						AskQuestion.instance.canvas.gridX += cellWidth;
						AskQuestion.instance.canvas.rowStepCount = 0;
					}
					
					AskQuestion.instance.canvas.stepCount += 1;
					AskQuestion.instance.canvas.rowStepCount += 1;
				   	AskQuestion.instance.canvas.repaint();
					}
				}
				
			AskQuestion.instance.canvas.gridX = 5;
			AskQuestion.instance.canvas.gridY = 5;
			AskQuestion.instance.canvas.stepCount = 0;
			AskQuestion.instance.canvas.rowStepCount = 0;
		    	
    	}
    	
    	try {
			new Thread(AskQuestion.instance.canvas).start();
		} catch (Exception e) {
		}
		return;
	}
}
