/*
 * Checks the saving and loading in RecordOperations on the store names the MIDlet uses. Every test
 * starts with no stores.
 */
package record;

import static org.junit.Assert.assertEquals;

import main.Phone;

import org.junit.Before;
import org.junit.Test;

public class RecordOperationsTest {

    @Before
    public void startWithNoStores() throws Exception {
        Phone.restart();
        Phone.clearStores();
    }

    @Test
    public void loadGivesTheLastSavedNumber() {
        // Separate instances on the same store name share the data, and a load gives the later
        // save.
        new RecordOperations("currentNumber").saveNumber(5);
        new RecordOperations("currentNumber").saveNumber(9);
        assertEquals(9, new RecordOperations("currentNumber").loadNumber());
    }

    @Test
    public void onlyTheStopNumberFallsBackToThirtyThree() {
        // With no stores, only the stop number gives 33, and the current number gives 0.
        assertEquals(33, new RecordOperations("stopNumber").loadNumber());
        assertEquals(0, new RecordOperations("currentNumber").loadNumber());
    }
}
