/*
 * Checks the start list of the Tasbih MIDlet, the screens its four entries open, and the Exit
 * command. Each test restarts the MIDlet and deletes its stores. Screens are reached with
 * Phone.open by entry index and are compared by identity with the objects returned by the Tasbih
 * getters.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import counter.CounterCanvas;

import fener.FenerCanvas;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

import lang.LocalizationSupport;

import org.junit.Before;
import org.junit.Test;

import record.RecordOperations;

public class TasbihTest {

    private Tasbih tasbih;

    @Before
    public void startAnew() throws Exception {
        tasbih = Phone.restart();
        Phone.clearStores();
    }

    @Test
    public void startShowsTheListWithItsFourEntriesAndIcons() {
        List list = (List) Phone.current();
        assertEquals(LocalizationSupport.getMessage("LISTITEM1"), list.getTitle());
        // The keys are in list order, which is the order of the indexes passed to Phone.open in
        // the later tests.
        String[] keys = {"LISTELEMENT2", "RESETNUMBER", "LISTELEMENT1", "HELPELEMENT"};
        assertEquals(keys.length, list.size());
        for (int i = 0; i < keys.length; i++) {
            assertEquals(LocalizationSupport.getMessage(keys[i]), list.getString(i));
            assertNotNull(keys[i], list.getImage(i));
        }
    }

    @Test
    public void stopNumberFormShowsThirtyThreeAndSavesWhatTheCounterThenUses() throws Exception {
        Phone.open(1);
        assertSame(tasbih.getForm(), Phone.current());
        // With no stores the field shows 33, the value RecordOperationsTest expects for a missing
        // stop number.
        assertEquals("33", tasbih.getTextField().getString());
        // This label is the literal "Back", not a localized text.
        Phone.command("Back");
        assertSame(tasbih.getUygulamalar(), Phone.current());

        // The selection is still on entry 1, so FIRE reopens the form.
        Phone.key(Phone.FIRE);
        tasbih.getTextField().setString("2");
        Phone.command(LocalizationSupport.getMessage("SAVECOMMAND1"));
        // The alert titles are literals as they stand, not keys.
        assertEquals("Kayit yapildi", Phone.current().getTitle());
        Phone.command(Alert.DISMISS_COMMAND);
        assertSame(tasbih.getUygulamalar(), Phone.current());
        assertEquals(2, new RecordOperations("stopNumber").loadNumber());

        Phone.key(Phone.FIRE);
        // An empty field is expected to save nothing, so the store keeps 2.
        tasbih.getTextField().setString("");
        Phone.command(LocalizationSupport.getMessage("SAVECOMMAND1"));
        assertEquals("Kayit yapilmadi", Phone.current().getTitle());
        Phone.command(Alert.DISMISS_COMMAND);
        assertEquals(2, new RecordOperations("stopNumber").loadNumber());

        // Forget the number the form set, so that the counter must read it from the store.
        CounterCanvas.stopNumber = 33;
        // UP moves the selection from entry 1 to entry 0, and FIRE opens the counter. With the
        // static at 33, an alert after two presses shows that the counter read 2 from the store.
        Phone.key(Phone.UP);
        Phone.key(Phone.FIRE);
        Phone.key(Phone.UP);
        Phone.key(Phone.UP);
        assertEquals(LocalizationSupport.getMessage("STOPMESSAGE"), Phone.current().getTitle());
    }

    @Test
    public void torchIsLitWhiteAndGoesBack() throws Exception {
        Phone.open(2);
        FenerCanvas torch = (FenerCanvas) Phone.current();
        Image image = Image.createImage(torch.getWidth(), torch.getHeight());
        // A new mutable image is already white. Filling it first with the default black colour
        // means any pixel that paint misses fails the check.
        image.getGraphics().fillRect(0, 0, torch.getWidth(), torch.getHeight());
        torch.paint(image.getGraphics());
        int[] pixels = new int[torch.getWidth() * torch.getHeight()];
        image.getRGB(pixels, 0, torch.getWidth(), 0, 0, torch.getWidth(), torch.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            assertEquals(0xffffff, pixels[i] & 0xffffff);
        }
        // The torch's back command is taken from the MIDlet and invoked directly.
        Phone.command(tasbih.getFenerBackCommand());
        assertSame(tasbih.getUygulamalar(), Phone.current());
    }

    @Test
    public void helpShowsTheHelpTextAndGoesBack() throws Exception {
        Phone.open(3);
        TextBox help = (TextBox) Phone.current();
        assertEquals(LocalizationSupport.getMessage("HELPELEMENT"), help.getTitle());
        assertEquals(LocalizationSupport.getMessage("HELPTASBIH"), help.getString());
        Phone.command("Back");
        assertSame(tasbih.getUygulamalar(), Phone.current());
    }

    @Test
    public void exitEndsTheMidletFromTheListAndFromTheCounter() throws Exception {
        Phone.command(LocalizationSupport.getMessage("EXITCOMMAND1"));
        // A null midlet shows that Exit ended the MIDlet.
        assertNull(Phone.midlet());

        // Since no MIDlet is running, restart skips exitMIDlet and only starts a new one.
        Phone.restart();
        Phone.open(0);
        Phone.command(LocalizationSupport.getMessage("EXITCOMMAND1"));
        assertNull(Phone.midlet());
    }
}
