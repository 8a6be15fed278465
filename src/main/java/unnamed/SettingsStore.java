/*
 * Keeps four MIDP record stores of one record each: four colour names as UTF strings, four picker
 * indices, six time values and one image value, the last three kinds stored one byte per value.
 * The constructor opens the stores, writes defaults into any that are empty, then loads the
 * indices and names into the instance fields. Each write method reopens its store by name,
 * serializes with a DataOutputStream, overwrites the last record the enumeration yields (or adds
 * the first one) and closes the store again. Each read method reopens the store and decodes every
 * record into the same buffer, so the last record's values win. loadColors must follow any write
 * for the public colour fields to reflect it.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class SettingsStore {

    /**
     * These handles are reassigned by every read and write, which reopen the store by name; the
     * has* checks use whatever handle is current.
     */
    private RecordStore settingsRecords;
    private RecordStore lastDataRecords;
    private RecordStore timeRecords;
    private RecordStore imageRecords;

    /**
     * Overwritten by readSettings in the constructor, so these initial strings survive only if
     * that read fails before reaching them.
     */
    public String profileName1 = "Robin1";
    public String profileName2 = "Robin2";
    public String profileName3 = "Robin3";
    public String profileName5 = "Robin5";
    public int lastValue1 = 0;
    public int lastValue3 = 0;
    public int lastValue4 = 0;
    public int lastValue2 = 0;
    /**
     * Static, so shared by every instance; the constructor writes these as the first-run time
     * record. Each is stored as one byte, so only the low 8 bits survive: 300 would be written as
     * 44 and read back as 44.
     */
    public static int timeValue1 = 43;
    public static int timeValue2 = 3;
    public static int imageValue = 0;
    public static int timeValue4 = 15;
    public static int timeValue5 = 7;
    public static int timeValue6 = 24;
    public static int timeValue3 = 18;
    /**
     * Colour names by part (face is the frame, tick the point marks) and the colour pickers'
     * indices (frame, point, hand, text), as loadColors last read them.
     */
    public String faceColor, tickColor, handColor, textColor;
    public int frameIndex, pointIndex, handIndex, textIndex;

    public SettingsStore(MainCanvas app) {
        try {
            settingsRecords = RecordStore.openRecordStore("SettDetails11",
                    true);
            lastDataRecords = RecordStore.openRecordStore("LastData11", true);
            timeRecords = RecordStore.openRecordStore("TimeDatabase11", true);
            imageRecords = RecordStore.openRecordStore("ImageDetails1", true);

        } catch (Exception rse) {
        }

        // Defaults go in only when a store reports no records, so values saved earlier persist
        // across restarts.
        if (!hasSettingRecords()) {
            writeSettings("Red", "Orange", "Spring Green", "Black");
        }
        if (!hasLastDataRecords()) {
            writeLastData(lastValue1, lastValue2, lastValue3, lastValue4);
        }
        if (!hasTimeRecords()) {
            writeTimeRecord(timeValue1, timeValue2, timeValue3, timeValue4,
                    timeValue5, timeValue6);
        }
        if (!hasImageRecords()) {
            writeImageRecord(0);
        }

        // Only indices and names are loaded here; the time and image values keep their static
        // defaults until readTimeRecords or readImageRecords is called.
        readLastData();
        readSettings();
    }

    /**
     * Returns false both for an empty store and on RecordStoreException, so an error leads the
     * constructor to try writing defaults.
     */
    private boolean hasImageRecords() {
        try {
            if (imageRecords.getNumRecords() <= 0) {
                return false;
            } else {
                return true;
            }
        } catch (RecordStoreException ex) {
            System.out.println(ex);
            ex.printStackTrace();
            return false;
        }
    }

    private boolean hasTimeRecords() {
        try {
            if (timeRecords.getNumRecords() <= 0) {
                return false;
            } else {
                return true;
            }
        } catch (RecordStoreException ex) {
            System.out.println(ex);
            ex.printStackTrace();
            return false;
        }
    }

    private boolean hasSettingRecords() {
        try {
            if (settingsRecords.getNumRecords() <= 0) {
                return false;
            } else {
                return true;
            }
        } catch (RecordStoreException ex) {
            System.out.println(ex);
            ex.printStackTrace();
            return false;
        }
    }

    private boolean hasLastDataRecords() {
        try {
            if (lastDataRecords.getNumRecords() <= 0) {
                return false;
            } else {
                return true;
            }
        } catch (RecordStoreException ex) {
            System.out.println(ex);
            ex.printStackTrace();
            return false;
        }
    }

    public final void writeImageRecord(int image) {
        try {
            imageRecords = RecordStore.openRecordStore("ImageDetails1", true);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            // write(int) keeps only the low byte, so the value must lie in 0..255 to read back
            // unchanged.
            dos.write(image);

            dos.flush();
            byte[] recData = baos.toByteArray();
            if (imageRecords.getNumRecords() > 0) {
                // id is replaced by each id the enumeration yields and ends on the last one. With
                // the single record these methods maintain, that is its own id, so the write
                // overwrites rather than grows the store.
                RecordEnumeration enu = imageRecords.enumerateRecords(null, null, true);
                int id = 1;
                while (enu.hasNextElement()) {
                    id = enu.nextRecordId();

                }
                imageRecords.setRecord(id, recData, 0, recData.length);

            } else {
                imageRecords.addRecord(recData, 0, recData.length);
            }

            baos.reset();
            baos.close();

            dos.close();
            // MIDP counts opens; this close balances this method's own open, leaving the store
            // open as many times as it was before the call.
            imageRecords.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Problen in Write image DB=" + e);
        }

    }

    public final void readImageRecords() {
        try {
            imageRecords = RecordStore.openRecordStore("ImageDetails1", true);
            // One buffer is reused for each record and wrapped by the streams once. getRecord
            // fills it in place, and bais.reset() returns the read position to 0 so the next
            // record decodes from its first byte.
            byte[] recData = new byte[50];
            ByteArrayInputStream bais = new ByteArrayInputStream(recData);
            DataInputStream dais = new DataInputStream(bais);

            // Reads ids 1..getNumRecords(); a missing id makes getRecord throw, and the catch ends
            // the read with the values assigned so far kept.
            for (int i = 1; i <= imageRecords.getNumRecords(); i++) {
                imageRecords.getRecord(i, recData, 0);
                // read() returns the byte as 0..255. Bytes past the record's end are whatever the
                // buffer held, which is 0 on the first pass.
                imageValue = dais.read();

                bais.reset();
            }
            bais.close();
            dais.close();
            imageRecords.closeRecordStore();

        } catch (Exception e) {
            System.out.println("Problen in Read image DB=" + e);
        }


    }

    public final void writeTimeRecord(int countryIndex, int zoneIndex, int city1Index,
            int city2Index, int city3Index, int city4Index) {
        try {
            timeRecords = RecordStore.openRecordStore("TimeDatabase11", true);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            // Byte order is the contract with readTimeRecords: countryIndex, zoneIndex and
            // city1..city4 become timeValue1 through timeValue6 in that order.
            dos.write(countryIndex);
            dos.write(zoneIndex);
            dos.write(city1Index);
            dos.write(city2Index);
            dos.write(city3Index);
            dos.write(city4Index);
            dos.flush();
            byte[] recData = baos.toByteArray();
            if (timeRecords.getNumRecords() > 0) {
                RecordEnumeration enu = timeRecords.enumerateRecords(null, null, true);
                int id = 1;
                while (enu.hasNextElement()) {
                    id = enu.nextRecordId();

                }
                timeRecords.setRecord(id, recData, 0, recData.length);
            } else {
                timeRecords.addRecord(recData, 0, recData.length);
            }

            baos.reset();
            baos.close();

            dos.close();
            timeRecords.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Problen in Write time DB=" + e);
        }

    }

    public final void readTimeRecords() {
        try {
            timeRecords = RecordStore.openRecordStore("TimeDatabase11", true);
            // The record is six bytes, so 400 leaves ample room; a record longer than the buffer
            // makes getRecord throw into the catch.
            byte[] recData = new byte[400];
            ByteArrayInputStream bais = new ByteArrayInputStream(recData);
            DataInputStream dais = new DataInputStream(bais);

            for (int i = 1; i <= timeRecords.getNumRecords(); i++) {
                timeRecords.getRecord(i, recData, 0);
                // The parameters of writeTimeRecord map in order: countryIndex to timeValue1,
                // zoneIndex to timeValue2, city1Index..city4Index to timeValue3..timeValue6.
                timeValue1 = dais.read();
                timeValue2 = dais.read();
                timeValue3 = dais.read();
                timeValue4 = dais.read();
                timeValue5 = dais.read();
                timeValue6 = dais.read();
                bais.reset();
            }
            bais.close();
            dais.close();
            timeRecords.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Problen in Read time DB=" + e);
        }
    }

    public final void writeLastData(int frame, int point, int hand, int text) {
        try {
            lastDataRecords = RecordStore.openRecordStore("LastData11", true);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            // Four bytes in the order frame, point, hand, text; readLastData relies on that order.
            dos.write(frame);
            dos.write(point);
            dos.write(hand);
            dos.write(text);
            dos.flush();
            byte[] recData = baos.toByteArray();

            if (lastDataRecords.getNumRecords() > 0) {
                RecordEnumeration enu = lastDataRecords.enumerateRecords(null, null, true);
                int id = 1;
                while (enu.hasNextElement()) {
                    id = enu.nextRecordId();
                }

                lastDataRecords.setRecord(id, recData, 0, recData.length);
            } else {
                lastDataRecords.addRecord(recData, 0, recData.length);
            }

            baos.reset();
            baos.close();

            dos.close();
            lastDataRecords.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Problen in Write Last DB=" + e);
        }

    }

    public final void readLastData() {
        try {
            lastDataRecords = RecordStore.openRecordStore("LastData11", true);
            // The record holds four bytes; reading stops at the fourth, and the remaining buffer
            // bytes are ignored.
            byte[] recData = new byte[400];
            ByteArrayInputStream bais = new ByteArrayInputStream(recData);
            DataInputStream dais = new DataInputStream(bais);

            for (int i = 1; i <= lastDataRecords.getNumRecords(); i++) {
                lastDataRecords.getRecord(i, recData, 0);
                // Bytes map back in write order: frame to lastValue1, point to lastValue2, hand to
                // lastValue3, text to lastValue4.
                lastValue1 = dais.read();
                lastValue2 = dais.read();

                lastValue3 = dais.read();
                lastValue4 = dais.read();
                bais.reset();
            }
            bais.close();
            dais.close();
            lastDataRecords.closeRecordStore();

        } catch (Exception e) {
            System.out.println("Problen in Read Last DB=" + e);
        }

    }

    public final void writeSettings(String frame, String point,
            String hand, String text) {
        try {
            settingsRecords = RecordStore.openRecordStore("SettDetails11",
                    true);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            // writeUTF prefixes each string with a two-byte length, so the defaults "Red",
            // "Orange", "Spring Green", "Black" take 5+8+14+7 = 34 bytes.
            dos.writeUTF(frame);
            dos.writeUTF(point);
            dos.writeUTF(hand);
            dos.writeUTF(text);
            dos.flush();
            byte[] recData = baos.toByteArray();

            if (settingsRecords.getNumRecords() > 0) {
                RecordEnumeration enu = settingsRecords.enumerateRecords(null, null, true);
                int id = 1;
                while (enu.hasNextElement()) {
                    id = enu.nextRecordId();
                }
                // Update the last record with the new data
                settingsRecords.setRecord(id, recData, 0, recData.length);
            } else {
                // Insert data into the record store.
                settingsRecords.addRecord(recData, 0, recData.length);
            }

            baos.reset();
            baos.close();

            dos.close();
            settingsRecords.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Problen in Write Setting DB=" + e);
        }

    }

    /**
     * The picker indices go to the last-data record, in the order of writeLastData.
     */
    public final void applyColors(int frame, int point, int hand, int text) {
        writeLastData(frame, point, hand, text);
    }

    /**
     * The colour names go to the settings record, in the order of writeSettings.
     */
    public final void applyColorNames(String frame, String point, String hand, String text) {
        writeSettings(frame, point, hand, text);
    }

    /**
     * Reads both stores first so the public colour fields mirror what was last saved, not what is
     * cached in memory.
     */
    public final void loadColors() {
        readLastData();
        readSettings();
        // Names map by position in writeSettings: frame to faceColor, point to tickColor, hand to
        // handColor, text to textColor.
        faceColor = profileName1;
        tickColor = profileName5;
        handColor = profileName2;
        textColor = profileName3;
        // Indices map by position in writeLastData: frame, point, hand and text to frameIndex,
        // pointIndex, handIndex and textIndex.
        frameIndex = lastValue1;
        pointIndex = lastValue2;
        handIndex = lastValue3;
        textIndex = lastValue4;
    }

    public final void readSettings() {
        try {
            settingsRecords = RecordStore.openRecordStore("SettDetails11",
                    true);
            // The four strings together, with their two-byte length prefixes, must fit in 400
            // bytes, or getRecord throws into the catch and the names stay as they were.
            byte[] recData = new byte[400];
            ByteArrayInputStream bais = new ByteArrayInputStream(recData);
            DataInputStream dais = new DataInputStream(bais);

            // readUTF assigns field by field, so a failure partway through a record leaves the
            // earlier names updated and the later ones unchanged.
            for (int i = 1; i <= settingsRecords.getNumRecords(); i++) {
                settingsRecords.getRecord(i, recData, 0);
                // Strings map back in write order: frame to profileName1, point to profileName5,
                // hand to profileName2, text to profileName3.
                profileName1 = dais.readUTF();
                profileName5 = dais.readUTF();

                profileName2 = dais.readUTF();
                profileName3 = dais.readUTF();
                bais.reset();
            }
            bais.close();
            dais.close();
            settingsRecords.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Problen in Read Setting DB=" + e);
        }

    }
}
