/*
 * Keeps a single int in a MIDP RecordStore whose name is given at construction. saveNumber deletes
 * the whole store, reopens it empty and appends the value, so the value gets record ID 1, which is
 * the ID loadNumber reads. Each public operation opens and closes the store itself, sharing the rs
 * handle and the number field between calls. Errors are printed or swallowed, not thrown.
 */
package record;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * DataBase ile olan tüm islemleri yapan class
 */
public class RecordOperations {

    private RecordStore rs = null;
    private DataInputStream inputStream;
    private int number;
    String recordStoreName;


    public RecordOperations(String recordName){
        recordStoreName = recordName;
    }

    /**
     * Data base e tutulacak bilginin kayit islemi
     */
    public void saveNumber(int number) {
        // Deleting first discards earlier records, so the new value lands at record ID 1 in a
        // fresh store.
        delete();
        open();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream outputStream = new DataOutputStream(baos);
        try {
            // writeInt stores the value as four big-endian bytes, which readInt in loadNumber
            // decodes.
            outputStream.writeInt(number);
            final byte[] bytes = baos.toByteArray();
            rs.addRecord(bytes, 0, bytes.length);

            System.out.println("Record ID " + rs.addRecord(bytes, 0, bytes.length));

        } catch (Exception error) {
            System.out.println("Error");
        }
        try {
            inputStream.close();
        } catch (Exception ex) {
        }

        close();
    }

    /**
     * Data base e tutulan bilginin cekilmesini saglayan method
     *
     * @return kayitli olan bilgi
     */
    public int loadNumber() {
        try {
            open();
            // Reads record ID 1, the slot that saveNumber fills after recreating the store.
            final byte[] bytes = rs.getRecord(1);
            final ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            inputStream = new DataInputStream(bais);
            number = inputStream.readInt();
            inputStream.close();
        } catch (Exception ex) {
            // On any failure, such as a missing store or record, a store named "stopNumber" falls
            // back to 33. Other names return whatever number last held, which is 0 if it was never
            // set.
            if (recordStoreName.equals("stopNumber"))
                number = 33;
            ex.printStackTrace();
        }
        close();

        return number;
    }

    /**
     * Data baseinin açilmasi saglayacak
     */
    public void open() {
        try {
            // Passing true creates the store when it does not exist.
            rs = RecordStore.openRecordStore(recordStoreName, true); // open or create RecordStore
        } catch (Exception e) {
            System.out.println(" Data base i acarken bir hata olustu error opening data base");
            e.printStackTrace();
        }
    }

    /**
     * Data baseinin kapanisini saglayacak
     */
    public void close() {
        try {
            rs.closeRecordStore(); // closing the RecordStore
        } catch (Exception e) {
        }
    }

    /**
     * Data base inin silinmesini saglayacak
     */
    public void delete() {
        // listRecordStores returns null when the suite owns no stores, and deletion is then
        // skipped. The exception for a store that does not exist is ignored.
        if (RecordStore.listRecordStores() != null)
            try {
                RecordStore.deleteRecordStore(recordStoreName); // deleting the RecordStore
            } catch (Exception e) {

            }

    }

}
