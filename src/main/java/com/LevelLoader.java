/*
 * Parses a level resource into one LaneSpec per line, each line holding three space-separated lane
 * masks. The array is cached by path, so repeat loads return the same object.
 */
package com;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

public class LevelLoader {
    private static Hashtable levelCache = new Hashtable();

    public static LaneSpec[] loadLevel(String path) {
        if (levelCache.containsKey(path)) {
            return (LaneSpec[])levelCache.get(path);
        }
        
        InputStream in = LevelLoader.class.getResourceAsStream(path);
        Vector laneSpecs = new Vector();
        
        try {
            // A missing or unreadable resource, a short line or non-numeric text throws. The catch
            // keeps the specs parsed so far, possibly none, and that partial array is cached for
            // good.
            byte[] data = readStream(in);
            in.close();
        
            String[] lines = GameUtils.splitString(new String(data), '\n');
            for (int i = 0; i < lines.length; i++) {
                String[] parts = GameUtils.splitString(lines[i], ' ');
                laneSpecs.addElement(new LaneSpec(
                    Integer.parseInt(parts[0]),
                    Integer.parseInt(parts[1]),
                    Integer.parseInt(parts[2])));
            }
        } catch (Exception ex) {
        }
        
        LaneSpec[] result = new LaneSpec[laneSpecs.size()];
        laneSpecs.copyInto(result);
        
        levelCache.put(path, result);
        return result;
    }

    /**
     * Copies the stream in 1024-byte chunks and returns null on any read error.
     */
    private static byte[] readStream(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int read;
        
        try {
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception ex) {
            return null;
        }
        return out.toByteArray();
    }
}
