package lang;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * Gives the texts of the MIDlet. They are read once from /lang/messages.properties, one KEY=text a
 * line in UTF-8.
 */
public class LocalizationSupport {

    private static final Hashtable messages = loadMessages();

    /**
     * Returns the text of a key
     * @param key key of the text in the messages resource
     * @return the text, or null when the resource has no such key
     */
    public static String getMessage(String key) {
        return (String) messages.get(key);
    }

    /**
     * Reads the messages resource line by line into a table
     * @return the texts by their keys
     */
    private static Hashtable loadMessages() {
        Hashtable table = new Hashtable();
        try {
            InputStreamReader reader = new InputStreamReader(
                    LocalizationSupport.class.getResourceAsStream("/lang/messages.properties"), "UTF-8");
            StringBuffer line = new StringBuffer();
            int c;
            do {
                c = reader.read();
                if (c == '\n' || c == -1) {
                    // Everything before the first '=' is the key, the rest of the line its text.
                    String text = line.toString();
                    int separator = text.indexOf('=');
                    if (separator > 0) {
                        table.put(text.substring(0, separator), text.substring(separator + 1));
                    }
                    line.setLength(0);
                } else if (c != '\r') {
                    line.append((char) c);
                }
            } while (c != -1);
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return table;
    }
}
