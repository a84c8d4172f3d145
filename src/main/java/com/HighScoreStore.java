package com;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * Static utility for persisting and retrieving settings and the high score via RMS.
 *
 * The record store is opened on every access. Record 1 holds the sound
 * setting (1 = on) and record 2 holds the high score; both are created
 * with the value 1 when the store is empty.
 */
public final class HighScoreStore {
    private static RecordStore rs  = null;
    /**
     * Returned when a read fails, so a failed read yields whichever record was read last, not
     * necessarily the one asked for.
     */
    private static long        score = 0;   // last value read

    /** Opens the RMS store, creating it if needed. */
    private static void openStore() {
        try {
            // A failed open is ignored and rs keeps its previous value.
            rs = RecordStore.openRecordStore("SubWayRunnerSTORE1", true);
        } catch (Exception e) { /* ignore */ }
    }

    /** Appends a new record holding the value 1. */
    private static void addInitialRecord() {
        openStore();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream      dos  = new DataOutputStream(baos);
        try { dos.writeLong(1); dos.flush(); } catch (IOException e) { /* ignore */ }

        byte[] data = baos.toByteArray();
        try {
            // In a new record store IDs start at 1, so two calls on an empty store create records
            // 1 and 2.
            int id = rs.addRecord(data, 0, data.length);
            System.out.println("id hai:" + id);
        } catch (RecordStoreException e) {
            System.out.println("addrecord catch");
        }
    }

    /**
     * Reads a value from RMS.
     * <p>
     * If the store has no records yet, records 1 and 2 are created first.
     * Pass <b>1</b> to read the sound setting, or <b>2</b> to read the high score.
     * </p>
     *
     * @param recordId 1 = sound setting, 2 = high score
     * @return the stored value, or the last value read if reading fails
     */
    public static long readScore(int recordId) {
        openStore();
        try { System.out.println("no of records:" + rs.getNumRecords()); }
        catch (RecordStoreNotOpenException e) { /* ignore */ }

        try {
            if (rs.getNumRecords() != 0) {
                if (rs.getRecord(recordId) != null) {
                    score = decodeLong(rs.getRecord(recordId));
                    System.out.println("score" + score);
                }
            } else {
                // Empty store: create records 1 and 2
                addInitialRecord();
                addInitialRecord();
                // Both new records hold 1, so sound starts on and the first high score is 1.
                score = decodeLong(rs.getRecord(recordId));
                System.out.println(" added");
            }
        } catch (Exception e) {
            System.out.println(" readRecRecords catch");
        }
        return score;
    }

    /**
     * Writes a value to RMS record {@code recordId}.
     *
     * @param recordId Record index (convention: 2 = high score)
     * @param newScore New value to persist
     */
    public static void writeScore(int recordId, long newScore) {
        openStore();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream      dos  = new DataOutputStream(baos);
        try { dos.writeLong(newScore); dos.flush(); } catch (IOException e) { /* ignore */ }

        byte[] data = baos.toByteArray();
        try { rs.setRecord(recordId, data, 0, data.length); }
        catch (RecordStoreException e) { /* ignore */ }
    }

    // ── Private helpers ──────────────────────────────────────────────────

    /** Converts a big-endian byte array to an {@code int} (low 32 bits only). */
    private static int decodeLong(byte[] data) {
        int result = 0;
        // Each shift pushes older bytes out of the int, so only the last four of the eight bytes
        // survive: a stored 4294967297 reads back as 1.
        for (int i = 0; i < data.length; i++) result = (result << 8) + (data[i] & 0xff);
        return result;
    }
}
