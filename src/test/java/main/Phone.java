package main;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStore;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Drives the MIDlet in MicroEmulator's headless host with the calls the emulator makes for a key
 * or a soft key. The host is started once for the whole run; its record stores are in memory.
 */
public class Phone {

    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;

    private static boolean started;

    /**
     * Ends the running Tasbih through exitMIDlet, as its Exit command does, and starts it again,
     * keeping the record stores.
     * @return the new Tasbih
     */
    public static synchronized Tasbih restart() throws Exception {
        if (!started) {
            Headless.main(new String[] {"--appclassloader", "system", "main.Tasbih"});
            started = true;
        } else {
            if (midlet() != null) {
                midlet().exitMIDlet();
            }
            ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        }
        for (int i = 0; i < 100 && (midlet() == null || display() == null); i++) {
            Thread.sleep(50);
        }
        settle();
        return midlet();
    }

    /**
     * Deletes the stores of the MIDlet, as on a phone where it never ran.
     */
    public static void clearStores() {
        String[] names = RecordStore.listRecordStores();
        for (int i = 0; names != null && i < names.length; i++) {
            try {
                RecordStore.deleteRecordStore(names[i]);
            } catch (Exception e) {
                throw new IllegalStateException(e.toString());
            }
        }
    }

    /**
     * @return the running Tasbih, or null when it has ended
     */
    public static Tasbih midlet() {
        Object midlet = MIDletBridge.getCurrentMIDlet();
        return midlet instanceof Tasbih ? (Tasbih) midlet : null;
    }

    public static Displayable current() {
        return display().getCurrent();
    }

    /**
     * Presses and releases a key, then waits until the MIDlet has handled it.
     */
    public static void key(int keyCode) throws InterruptedException {
        display().keyPressed(keyCode);
        display().keyReleased(keyCode);
        settle();
    }

    /**
     * Invokes a command on the current screen, as its soft key does, and waits until it is handled.
     */
    public static void command(Command command) throws InterruptedException {
        display().commandAction(command, current());
        settle();
    }

    /**
     * Invokes the command of the current screen that has the given label.
     */
    public static void command(String label) throws Exception {
        Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
        getCommands.setAccessible(true);
        Vector commands = (Vector) getCommands.invoke(current());
        for (int i = 0; i < commands.size(); i++) {
            Command command = (Command) commands.elementAt(i);
            if (command.getLabel().equals(label)) {
                command(command);
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + current());
    }

    /**
     * Moves down the list to an entry and selects it with Fire.
     * @param entry index of the entry, counted from the list's first
     */
    public static void open(int entry) throws InterruptedException {
        for (int i = 0; i < entry; i++) {
            key(DOWN);
        }
        key(FIRE);
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /**
     * Waits until the event thread has run what is queued, and what that queued in turn.
     */
    private static void settle() throws InterruptedException {
        for (int round = 0; round < 3; round++) {
            final boolean[] done = {false};
            display().getDisplay().callSerially(new Runnable() {
                public void run() {
                    synchronized (done) {
                        done[0] = true;
                        done.notifyAll();
                    }
                }
            });
            synchronized (done) {
                long end = System.currentTimeMillis() + 5000;
                while (!done[0] && System.currentTimeMillis() < end) {
                    done.wait(100);
                }
            }
        }
    }
}
