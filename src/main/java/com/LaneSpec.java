/*
 * Turns three bit masks, one per lane, into arrays of object type codes from 0 to 8. Each set bit
 * adds one code in a fixed check order, so a lane can hold several types or none.
 */
package com;

import java.util.Vector;

public final class LaneSpec {
    /**
     * Codes for the first lane in check order. The array is empty when its mask has none of the
     * nine checked bits.
     */
    int[] typesFirst;
    int[] typesSecond;
    int[] typesThird;

    public LaneSpec(int flags1, int flags2, int flags3) {
        Vector list1 = new Vector();
        Vector list2 = new Vector();
        Vector list3 = new Vector();

        // Bits map as 4 to 6, 2 to 7, 256 to 0, 128 to 3, 32 to 1, 64 to 2, 16 to 4, 8 to 8 and
        // 512 to 5. Bit 1 and bits above 512 are ignored. Example: 260 has bits 256 and 4 and
        // gives [6, 0], because the check order, not the bit value, fixes the order.
        if ((flags1 & 4) != 0) list1.addElement(new Integer(6));
        if ((flags1 & 2) != 0) list1.addElement(new Integer(7));
        if ((flags1 & 256) != 0) list1.addElement(new Integer(0));
        if ((flags1 & 128) != 0) list1.addElement(new Integer(3));
        if ((flags1 & 32) != 0) list1.addElement(new Integer(1));
        if ((flags1 & 64) != 0) list1.addElement(new Integer(2));
        if ((flags1 & 16) != 0) list1.addElement(new Integer(4));
        if ((flags1 & 8) != 0) list1.addElement(new Integer(8));
        if ((flags1 & 512) != 0) list1.addElement(new Integer(5));

        if ((flags2 & 4) != 0) list2.addElement(new Integer(6));
        if ((flags2 & 2) != 0) list2.addElement(new Integer(7));
        if ((flags2 & 256) != 0) list2.addElement(new Integer(0));
        if ((flags2 & 128) != 0) list2.addElement(new Integer(3));
        if ((flags2 & 32) != 0) list2.addElement(new Integer(1));
        if ((flags2 & 64) != 0) list2.addElement(new Integer(2));
        if ((flags2 & 16) != 0) list2.addElement(new Integer(4));
        if ((flags2 & 8) != 0) list2.addElement(new Integer(8));
        if ((flags2 & 512) != 0) list2.addElement(new Integer(5));

        if ((flags3 & 4) != 0) list3.addElement(new Integer(6));
        if ((flags3 & 2) != 0) list3.addElement(new Integer(7));
        if ((flags3 & 256) != 0) list3.addElement(new Integer(0));
        if ((flags3 & 128) != 0) list3.addElement(new Integer(3));
        if ((flags3 & 32) != 0) list3.addElement(new Integer(1));
        if ((flags3 & 64) != 0) list3.addElement(new Integer(2));
        if ((flags3 & 16) != 0) list3.addElement(new Integer(4));
        if ((flags3 & 8) != 0) list3.addElement(new Integer(8));
        if ((flags3 & 512) != 0) list3.addElement(new Integer(5));

        // Arrays are sized to the exact count, so a mask of 0 yields a zero-length array, never
        // null.
        int size1 = list1.size();
        int size2 = list2.size();
        int size3 = list3.size();
        
        typesFirst = new int[size1];
        typesSecond = new int[size2];
        typesThird = new int[size3];
        
        for (int i = 0; i < size1; i++) {
            typesFirst[i] = ((Integer)list1.elementAt(i)).intValue();
        }
        for (int i = 0; i < size2; i++) {
            typesSecond[i] = ((Integer)list2.elementAt(i)).intValue();
        }
        for (int i = 0; i < size3; i++) {
            typesThird[i] = ((Integer)list3.elementAt(i)).intValue();
        }
    }
}
