package counter;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import lang.LocalizationSupport;

import main.Tasbih;

import record.RecordOperations;

/**
 * Full-screen counter: keys or commands change the number, and reaching stopNumber shows an alert,
 * vibrates and resets the count to 0.
 */
public class CounterCanvas extends Canvas implements CommandListener {

    public int number;// current number
    /**
     * Static so that Tasbih can write it directly when the stop number is saved or the counter is
     * opened.
     */
    public static int stopNumber;
    private Command loadCommand;
    private Command resetCommand;
    private Command saveCommand;
    private Command exitCommand;
    private Command backCommand;
    public Tasbih midlet;
    private Alert stopAlert;// Used when reach particular number
    private RecordOperations currentNumberRecord, stopNumberRecord;
    private CounterDraw counterDraw;

    public CounterCanvas() {
        try {
            setCommandListener(this);
            setFullScreenMode(true);
            currentNumberRecord = new RecordOperations("currentNumber");
            stopNumberRecord = new RecordOperations("stopNumber");
            // This is only the value at construction; Tasbih reloads it from the store every time
            // the counter is opened.
            stopNumber = stopNumberRecord.loadNumber();// read stop number from the record
            /**
                         * Initialize commands
                         */
            loadCommand = new Command(LocalizationSupport.getMessage("LOADCOMMAND1"), Command.SCREEN, 0);
            saveCommand = new Command(LocalizationSupport.getMessage("SAVECOMMAND1"), Command.SCREEN, 0);
            exitCommand = new Command(LocalizationSupport.getMessage("EXITCOMMAND1"), Command.EXIT, 1);
            backCommand = new Command(LocalizationSupport.getMessage("BACKCOMMAND2"), Command.BACK, 0);
            // Reset and back are both BACK commands, so commandAction tells them apart by
            // identity, not by type.
            resetCommand = new Command(LocalizationSupport.getMessage("RESETCOMMAND"), Command.BACK, 0);
            /**
             * Add commands to the canvas
             */
            addCommand(exitCommand);
            addCommand(resetCommand);
            addCommand(backCommand);
            addCommand(saveCommand);
            addCommand(loadCommand);
            int W = this.getWidth();// calculate width
            int H = this.getHeight();// calculate height
            System.out.println("Width=" + W + " Height=" + H);
            // The size is captured once here, after full-screen mode is set; CounterDraw clears
            // and places its hints using these stored values.
            counterDraw = new CounterDraw(W, H);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Paints the canvas
     * @param g Graphic object
     */
    public void paint(Graphics g) {
        Font fontBP = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
        g.setFont(fontBP);
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, getWidth(), getHeight());// fill the canvas black
        g.setColor(255, 255, 255);
        try {
            counterDraw.draw(g, number);// draw the number
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Key pressed event
     * @param keyCode Code of the pressed key
     */
    protected void keyPressed(int keyCode) {
        int gameAction = getGameAction(keyCode);
        // Game actions are checked as well as the digit keys, so arrow keys also count.
        if (gameAction == RIGHT || gameAction == UP || keyCode == KEY_NUM6 || keyCode == KEY_NUM2)// If RIGHT, UP or keys 6, 2
        {
            ++number;// Up the number
        } else if (gameAction == LEFT || gameAction == DOWN || keyCode == KEY_NUM8)// If LEFT, DOWN or key 8
        {
            // The count never goes below 0 from the keys.
            if (number > 0)// Decrease the number
            {
                --number;
            }
        } else if (gameAction == FIRE || keyCode == KEY_NUM5) {
            currentNumberRecord.saveNumber(number);// Save the current number to the record store
        } else if (keyCode == KEY_NUM0 || keyCode == KEY_STAR) {
            number = 0;//reset the currnet number
        } else if (keyCode == KEY_POUND) {
            Display.getDisplay(midlet).setCurrent(midlet.getUygulamalar());
        }
        // Only equality is tested, so a count already above stopNumber (for example after Load)
        // keeps rising without an alert. If stopNumber is 0, any key that leaves the count at 0
        // fires the alert.
        if (stopNumber == number)
        // If current number equals to stop number,Switch to alert and vibrate the phone for 1 sec
        {
            stopAlert = new Alert(LocalizationSupport.getMessage("STOPMESSAGE"));
            stopAlert.setType(AlertType.WARNING);
            stopAlert.setTimeout(Alert.FOREVER);
            Display.getDisplay(midlet).vibrate(1000);
            // The alert returns to this same canvas once dismissed.
            Display.getDisplay(midlet).setCurrent(stopAlert, midlet.getCounterCanvas());
            number = 0;
            // Full-screen mode is set again for when the alert returns to this canvas.
            setFullScreenMode(true);
        }
        repaint();
    }

    /**
     * Executes the action asociated with the pressed command
     * @param c Command which was pressed
     * @param d Current displayable object
     */
    public void commandAction(Command c, Displayable d) {
        if (c == saveCommand) {
            currentNumberRecord.saveNumber(number);// Save the current number to the record store

        } else if (c == resetCommand) {
            number = 0;// Reset the current number
        } else if (c == loadCommand) {
            // A loaded number replaces the count without any stop-number check.
            number = currentNumberRecord.loadNumber();// Load current number from the record store
            System.out.print(number);

        } else if (c == exitCommand) {
            midlet.exitMIDlet();// Close the midlet
        } else if (c == backCommand) {
            Display.getDisplay(midlet).setCurrent(midlet.getUygulamalar());
        }
        repaint();
    }
}
