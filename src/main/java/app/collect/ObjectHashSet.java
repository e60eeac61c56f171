/*
 * Stores distinct objects in an open-addressed array whose length is a power of two, placing each
 * at its mixed hash masked to the table size and probing forward one slot at a time on collision.
 * add doubles the table through rehash once size reaches three quarters of capacity, and rehash
 * reinserts every element into the new array. removeShifted closes the gap left by a removed entry
 * by pulling later entries of the same probe run back, so each entry stays reachable from its home
 * slot without crossing a null. Callers pass it the position, mask and table themselves.
 */
package app.collect;

/**
 * A hash set implementation that uses a linear probing algorithm.
 */
public final class ObjectHashSet<T> {
    public int size;
    /**
     * Always capacity minus one, and capacity stays a power of two, so masking wraps any index
     * into the table.
     */
    public int mask;
    public int threshold;
    public T[] table;

    public ObjectHashSet() {
        // 15 has 28 leading zeros, so capacity is 1 << 4 = 16, which gives mask 15 and threshold
        // 12.
        int capacity = 1 << (32 - Integer.numberOfLeadingZeros(15));
        mask = (capacity - 1);
        threshold = (int) (capacity * 0.75f);
        //noinspection unchecked
        table = (T[])new Object[capacity];
    }

    public void add(Object o) {
        final T[] table = this.table;
        final int mask = this.mask;
        int index = mix(o.hashCode()) & mask;
        T t = table[index];
        if (t == null) {
            table[index] = (T)o;
            // Growing once size reaches three quarters of capacity keeps at least one null slot,
            // which the probe loop below needs in order to stop. For example, the 12th element in
            // 16 slots doubles the table to 32 slots with threshold 24.
            if (++size >= threshold) {
                rehash();
            }
        } else if (!t.equals(o)) {
            while (true) {
                index = (index + 1) & mask;
                t = table[index];
                if (t == null) {
                    table[index] = (T)o;
                    if (++size >= threshold) {
                        rehash();
                    }
                    break;
                }
                if (t.equals(o)) {
                    break;
                }
            }
        }
    }

    private void rehash() {
        T[] oldTable = table;
        int oldCapacity = oldTable.length;
        int newCapacity = oldCapacity << 1;
        int newMask = newCapacity - 1;
        T[] newTable = (T[])new Object[newCapacity];

        // Scans downward from the top slot, skipping nulls, and stops after size entries, so it
        // relies on size matching the number of occupied slots. Entries are already distinct, so
        // reinsertion only probes for a free slot.
        for (int i = size, j = oldCapacity - 1; i-- != 0; j--) {
            for(; oldTable[j] == null; --j) {
            }

            int pos = mix(oldTable[j].hashCode()) & newMask;
            if (newTable[pos] != null) {
                do {
                    pos = (pos + 1) & newMask;
                } while(newTable[pos] != null);
            }

            newTable[pos] = oldTable[j];
        }

        mask = newMask;
        threshold = (int) (newCapacity * 0.75f);
        table = newTable;
    }

    // Fibonacci hashing: multiply by the golden ratio constant and fold in the high bits
    private static int mix(int x) {
        final int h = x * 0x9E_37_79_B9;
        return h ^ (h >>> 16);
    }

    /**
     * The gap starts at the caller's slot and moves forward until an empty slot ends the probe
     * run.
     */
    public void removeShifted(int currentPos, int mask, Object[] table) {
        --size;

        while (true) {
            int nextPos = currentPos + 1;
            while (true) {
                // Masking here wraps nextPos from mask + 1 back to 0.
                nextPos &= mask;
                Object o = table[nextPos];
                if (o == null) {
                    table[currentPos] = null;
                    return;
                }
                int slot = mix(o.hashCode()) & mask;
                // Shift the entry back unless its home slot lies cyclically within (currentPos, nextPos]
                if (currentPos <= nextPos ? currentPos >= slot || slot > nextPos : currentPos >= slot && slot > nextPos) {
                    // For example, with the gap at 5 and an entry at 7, an entry whose home is 6
                    // stays put, while one whose home is 4 moves into slot 5 and slot 7 becomes
                    // the new gap.
                    table[currentPos] = o;
                    currentPos = nextPos;
                    break;
                }
                nextPos++;
            }
        }
    }
}
