package main;

import counter.CounterCanvas;

import fener.FenerCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import lang.LocalizationSupport;

import record.RecordOperations;

/**
 * Main MIDlet. It shows the application list and creates each screen lazily on first use.
 */
public class Tasbih extends MIDlet implements CommandListener {

    private boolean midletPaused = false;
    RecordOperations stopNumberRecord;

    private List uygulamalar;
    private FenerCanvas fenerCanvas;
    private CounterCanvas counterCanvas;
    private TextBox textBox;
    private Form form;
    private TextField textField;
    private Alert alert;
    private Command fenerBackCommand;
    private Command exitCommand;
    private Command backCommand;
    private Command saveCommand;
    private Image torchImage;
    private Image counterImage;
    private Image stopImage;
    private Image helpImage;

    /**
     * The Tasbih constructor.
     */
    public Tasbih() {
    }

    /**
     * Initilizes the application.
     * It is called only once when the MIDlet is started. The method is called before the <code>startMIDlet</code> method.
     */
    private void initialize() {
    }

    /**
     * Performs an action assigned to the Mobile Device - MIDlet Started point.
     */
    public void startMIDlet() {
        switchDisplayable(null, getUygulamalar());
    }

    /**
     * Performs an action assigned to the Mobile Device - MIDlet Resumed point.
     */
    public void resumeMIDlet() {
    }

    /**
     * Switches a current displayable in a display. The <code>display</code> instance is taken from <code>getDisplay</code> method. This method is used by all actions in the design for switching displayable.
     * @param alert the Alert which is temporarily set to the display; if <code>null</code>, then <code>nextDisplayable</code> is set immediately
     * @param nextDisplayable the Displayable to be set
     */
    public void switchDisplayable(Alert alert, Displayable nextDisplayable) {
        Display display = getDisplay();
        if (alert == null) {
            display.setCurrent(nextDisplayable);
        } else {
            display.setCurrent(alert, nextDisplayable);
        }
    }

    /**
     * Called by a system to indicated that a command has been invoked on a particular displayable.
     * @param command the Command that was invoked
     * @param displayable the Displayable where the command was invoked
     */
    public void commandAction(Command command, Displayable displayable) {
        // Commands are dispatched by the screen that raised them. The counter canvas handles its
        // own commands.
        if (displayable == fenerCanvas) {
            if (command == fenerBackCommand) {
                switchDisplayable(null, getUygulamalar());
            }
        } else if (displayable == form) {
            if (command == backCommand) {
                switchDisplayable(null, getUygulamalar());
            } else if (command == saveCommand) {
                // Clearing the alert forces getAlert to rebuild it, and the stop number is saved
                // only when the alert is built. Without this, only the first Save would store the
                // value.
                alert = null;
                switchDisplayable(getAlert(), getUygulamalar());
            }
        } else if (displayable == textBox) {
            if (command == backCommand) {
                switchDisplayable(null, getUygulamalar());
            }
        } else if (displayable == uygulamalar) {
            if (command == List.SELECT_COMMAND) {
                uygulamalarAction();
            } else if (command == exitCommand) {
                exitMIDlet();
            }
        }
    }

    /**
     * Returns an initiliazed instance of uygulamalar component.
     * @return the initialized component instance
     */
    public List getUygulamalar() {
        if (uygulamalar == null) {
            uygulamalar = new List(LocalizationSupport.getMessage("LISTITEM1"), List.IMPLICIT);
            uygulamalar.append(LocalizationSupport.getMessage("LISTELEMENT2"), getCounterImage());
            uygulamalar.append(LocalizationSupport.getMessage("RESETNUMBER"), getStopImage());
            uygulamalar.append(LocalizationSupport.getMessage("LISTELEMENT1"), getTorchImage());
            uygulamalar.append(LocalizationSupport.getMessage("HELPELEMENT"), getHelpImage());
            uygulamalar.addCommand(getExitCommand());
            uygulamalar.setCommandListener(this);
            // Starts with no element selected.
            uygulamalar.setSelectedFlags(new boolean[]{false, false, false, false});
        }
        return uygulamalar;
    }

    /**
     * Performs an action assigned to the selected list element in the uygulamalar component.
     */
    public void uygulamalarAction() {
        // Entries are matched by their localized text, so two entries with the same text would
        // always take the first matching branch.
        String selectedString = getUygulamalar().getString(getUygulamalar().getSelectedIndex());
        if (selectedString != null) {
            if (selectedString.equals(LocalizationSupport.getMessage("LISTELEMENT2"))) {
                // The stop number is reloaded on each open so a value saved from the form takes
                // effect.
                stopNumberRecord = new RecordOperations("stopNumber");
                CounterCanvas.stopNumber = stopNumberRecord.loadNumber();
                switchDisplayable(null, getCounterCanvas());
                // Full-screen mode is applied again after the switch.
                counterCanvas.setFullScreenMode(true);
            } else if (selectedString.equals(LocalizationSupport.getMessage("RESETNUMBER"))) {
                switchDisplayable(null, getForm());
            } else if (selectedString.equals(LocalizationSupport.getMessage("LISTELEMENT1"))) {
                switchDisplayable(null, getFenerCanvas());
            } else if (selectedString.equals(LocalizationSupport.getMessage("HELPELEMENT"))) {
                switchDisplayable(null, getTextBox());
            }
        }
    }

    /**
     * Returns an initiliazed instance of fenerCanvas component.
     * @return the initialized component instance
     */
    public FenerCanvas getFenerCanvas() {
        if (fenerCanvas == null) {
            fenerCanvas = new FenerCanvas();
            fenerCanvas.setTitle("fenerCanvas");
            fenerCanvas.addCommand(getFenerBackCommand());
            fenerCanvas.setCommandListener(this);
            fenerCanvas.setFullScreenMode(true);
        }
        return fenerCanvas;
    }

    public CounterCanvas getCounterCanvas() {
        if (counterCanvas == null) {
            counterCanvas = new CounterCanvas();
            counterCanvas.setTitle("");
            // The midlet reference is set after construction. The canvas uses it only in key and
            // command handlers.
            counterCanvas.midlet = this;
            counterCanvas.setCommandListener(counterCanvas);
        }
        return counterCanvas;
    }

    /**
     * Returns an initiliazed instance of fenerBackCommand component.
     * @return the initialized component instance
     */
    public Command getFenerBackCommand() {
        if (fenerBackCommand == null) {
            fenerBackCommand = new Command(LocalizationSupport.getMessage("BACKCOMMAND2"), Command.BACK, 0);
        }
        return fenerBackCommand;
    }

    /**
     * Returns an initiliazed instance of exitCommand component.
     * @return the initialized component instance
     */
    public Command getExitCommand() {
        if (exitCommand == null) {
            exitCommand = new Command(LocalizationSupport.getMessage("EXITCOMMAND1"), Command.EXIT, 0);
        }
        return exitCommand;
    }

    /**
     * Returns an initiliazed instance of textBox component.
     * @return the initialized component instance
     */
    public TextBox getTextBox() {
        if (textBox == null) {
            // The help text must fit in 1000 characters, or the TextBox constructor throws.
            textBox = new TextBox(LocalizationSupport.getMessage("HELPELEMENT"), LocalizationSupport.getMessage("HELPTASBIH"), 1000, TextField.ANY);
            textBox.addCommand(getBackCommand());
            textBox.setCommandListener(this);
        }
        return textBox;
    }

    /**
     * Returns an initiliazed instance of backCommand component.
     * @return the initialized component instance
     */
    public Command getBackCommand() {
        if (backCommand == null) {
            // This label is not localized. The form and the help text box share this command.
            backCommand = new Command("Back", Command.BACK, 0);
        }
        return backCommand;
    }

    /**
     * Returns an initiliazed instance of torchImage component.
     * @return the initialized component instance
     */
    public Image getTorchImage() {
        if (torchImage == null) {
            try {
                // If loading fails, the image stays null and the list shows the entry without an
                // icon. A later call tries to load it again.
                torchImage = Image.createImage("/res/torch.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return torchImage;
    }

    /**
     * Returns an initiliazed instance of form component.
     * @return the initialized component instance
     */
    public Form getForm() {
        if (form == null) {
            form = new Form(LocalizationSupport.getMessage("RESETNUMBER"), new Item[]{getTextField()});
            form.addCommand(getBackCommand());
            form.addCommand(getSaveCommand());
            form.setCommandListener(this);
        }
        return form;
    }

    /**
     * Returns an initiliazed instance of textField component.
     * @return the initialized component instance
     */
    public TextField getTextField() {
        if (textField == null) {
            // The "33" default is replaced at once with the stored stop number.
            textField = new TextField(LocalizationSupport.getMessage("RESETNUMBER"), "33", 32, TextField.NUMERIC);
            stopNumberRecord = new RecordOperations("stopNumber");// create object of record operations class
            textField.setString(stopNumberRecord.loadNumber() + "");
        }
        return textField;
    }

    /**
     * Returns an initiliazed instance of saveCommand component.
     * @return the initialized component instance
     */
    public Command getSaveCommand() {
        if (saveCommand == null) {
            saveCommand = new Command(LocalizationSupport.getMessage("SAVECOMMAND1"), Command.ITEM, 0);
        }
        return saveCommand;
    }

    /**
     * Returns an initiliazed instance of stopImage component.
     * @return the initialized component instance
     */
    public Image getStopImage() {
        if (stopImage == null) {
            try {
                stopImage = Image.createImage("/res/stop.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return stopImage;
    }

    /**
     * Returns an initiliazed instance of helpImage component.
     * @return the initialized component instance
     */
    public Image getHelpImage() {
        if (helpImage == null) {
            try {
                helpImage = Image.createImage("/res/help.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return helpImage;
    }

    /**
     * Returns an initiliazed instance of alert component.
     * @return the initialized component instance
     */
    public Alert getAlert() {
        // Built only when Save is pressed on the form, which has already created textField.
        if (alert == null) {
            alert = new Alert("Kayit yapildi");
            alert.setTimeout(Alert.FOREVER);
            try {
                int stopNumber = Integer.parseInt(textField.getString());
                stopNumberRecord = new RecordOperations("stopNumber");// create object of record operations class
                stopNumberRecord.saveNumber(stopNumber);// save to the record store
                CounterCanvas.stopNumber = stopNumber;
            } catch (NumberFormatException e) {
                // An empty field holds no number: nothing is saved, and the alert says so.
                alert.setTitle("Kayit yapilmadi");
            }
        }
        return alert;
    }

    /**
     * Returns an initiliazed instance of counterImage component.
     * @return the initialized component instance
     */
    public Image getCounterImage() {
        if (counterImage == null) {
            try {
                counterImage = Image.createImage("/res/tesbih2.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return counterImage;
    }

    /**
     * Returns a display instance.
     * @return the display instance.
     */
    public Display getDisplay() {
        return Display.getDisplay(this);
    }

    /**
     * Exits MIDlet.
     */
    public void exitMIDlet() {
        // The display is cleared before the MIDlet is destroyed and the platform is notified.
        switchDisplayable(null, null);
        destroyApp(true);
        notifyDestroyed();
    }

    /**
     * Called when MIDlet is started.
     * Checks whether the MIDlet have been already started and initialize/starts or resumes the MIDlet.
     */
    public void startApp() {
        // midletPaused separates a resume after pauseApp from the first start, so the list is
        // shown only once.
        if (midletPaused) {
            resumeMIDlet();
        } else {
            initialize();
            startMIDlet();
        }
        midletPaused = false;
    }

    /**
     * Called when MIDlet is paused.
     */
    public void pauseApp() {
        midletPaused = true;
    }

    /**
     * Called to signal the MIDlet to terminate.
     * @param unconditional if true, then the MIDlet has to be unconditionally terminated and all resources has to be released.
     */
    public void destroyApp(boolean unconditional) {
    }
}
