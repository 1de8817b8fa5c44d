/*
 * Checks the counter screen by driving the MIDlet through Phone. Before each test the MIDlet is
 * restarted, its record stores are deleted and list entry 0 is opened, so every test starts with a
 * count of 0 and nothing saved. The tests press keys or invoke commands by their localized labels,
 * then read counter.number and compare the screen on display.
 */
package counter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;

import lang.LocalizationSupport;

import main.Phone;
import main.Tasbih;

import org.junit.Before;
import org.junit.Test;

import record.RecordOperations;

public class CounterCanvasTest {

    private Tasbih tasbih;
    private CounterCanvas counter;

    @Before
    public void openCounter() throws Exception {
        tasbih = Phone.restart();
        Phone.clearStores();
        Phone.open(0);
        // This is the CounterCanvas instance that later tests expect to get back after leaving the
        // counter and returning to it.
        counter = (CounterCanvas) Phone.current();
    }

    @Test
    public void keysAndResetChangeTheCount() throws Exception {
        // Each of these four keys is expected to add one, so the count ends at 4.
        int[] up = {Phone.UP, Phone.RIGHT, Canvas.KEY_NUM2, Canvas.KEY_NUM6};
        for (int i = 0; i < up.length; i++) {
            Phone.key(up[i]);
        }
        assertEquals(4, counter.number);
        // Each of these three keys takes one away, so the count goes from 4 to 1.
        int[] down = {Phone.DOWN, Phone.LEFT, Canvas.KEY_NUM8};
        for (int i = 0; i < down.length; i++) {
            Phone.key(down[i]);
        }
        assertEquals(1, counter.number);
        int[] reset = {Canvas.KEY_NUM0, Canvas.KEY_STAR};
        for (int i = 0; i < reset.length; i++) {
            // UP first makes the count non-zero, so a result of 0 shows that the key reset it. The
            // count goes 1 to 2 to 0 on the first pass and 0 to 1 to 0 on the second.
            Phone.key(Phone.UP);
            Phone.key(reset[i]);
            assertEquals(0, counter.number);
        }
        // The reset command is checked the same way, from a count of 1.
        Phone.key(Phone.UP);
        Phone.command(LocalizationSupport.getMessage("RESETCOMMAND"));
        assertEquals(0, counter.number);
    }

    @Test
    public void countNeverGoesBelowZero() throws Exception {
        // The count starts at 0 here, so DOWN is expected to leave it at 0 rather than make it -1.
        Phone.key(Phone.DOWN);
        assertEquals(0, counter.number);
    }

    @Test
    public void savedCountIsLoadedAfterARestart() throws Exception {
        Phone.key(Phone.UP);
        Phone.key(Phone.UP);
        // FIRE is expected to save the count of 2. Phone.restart keeps the record stores, and no
        // clearStores runs after it.
        Phone.key(Phone.FIRE);
        Phone.restart();
        Phone.open(0);
        counter = (CounterCanvas) Phone.current();
        // After a restart the counter starts at 0, and only the load command brings back the saved
        // 2.
        assertEquals(0, counter.number);
        Phone.command(LocalizationSupport.getMessage("LOADCOMMAND1"));
        assertEquals(2, counter.number);
    }

    @Test
    public void stopNumberShowsTheAlertAndCountsAgainFromZero() throws Exception {
        // The stop number is written straight to its store.
        new RecordOperations("stopNumber").saveNumber(2);
        // Pound goes to the list and FIRE reopens the counter, so the stored 2 is in place before
        // counting starts.
        Phone.key(Canvas.KEY_POUND);
        Phone.key(Phone.FIRE);
        Phone.key(Phone.UP);
        Phone.key(Phone.UP);
        // The second UP reaches the stop number of 2. The alert is then on screen and the count is
        // already back to 0.
        Alert alert = (Alert) Phone.current();
        assertEquals(LocalizationSupport.getMessage("STOPMESSAGE"), alert.getTitle());
        assertEquals(0, counter.number);
        Phone.command(Alert.DISMISS_COMMAND);
        assertSame(counter, Phone.current());
    }

    @Test
    public void poundAndBackReturnToTheListKeepingTheCount() throws Exception {
        Phone.key(Phone.UP);
        Phone.key(Canvas.KEY_POUND);
        // Pound is expected to show the same list object the MIDlet hands out.
        assertSame(tasbih.getUygulamalar(), Phone.current());
        Phone.key(Phone.FIRE);
        assertSame(counter, Phone.current());
        // Returning gives the same CounterCanvas with its count of 1 kept.
        assertEquals(1, counter.number);
        Phone.command(LocalizationSupport.getMessage("BACKCOMMAND2"));
        assertSame(tasbih.getUygulamalar(), Phone.current());
    }
}
