/*
 * Declares forty static int arrays, ATTR_SET_1 through ATTR_SET_40, along with many int constants
 * whose names pair a set number with a position. A constant named ATTR_SET_n_INDEX_k holds the
 * number k, which is a zero-based position in the array ATTR_SET_n, so an entry is read as
 * ATTR_SET_n[ATTR_SET_n_INDEX_k]. For example, ATTR_SET_4_INDEX_6 is 6 and ATTR_SET_4[6] is
 * 2130969586. There are no methods and no instance state, so every lookup is a plain static field
 * read with no checks of its own. The position constants are declared in an interleaved order
 * rather than grouped by set, which has no effect on their values.
 */
package app.resource;

/**
 * Marked final, so no subclass can add fields here or shadow these ones. No constructor is
 * written, so Java supplies a public no-argument one, but nothing here needs an instance because
 * every field is static.
 */
public final class AttrIds {
    /**
     * Each int constant here is a compile-time constant, so javac copies its value into every
     * class that reads it instead of reading this field at run time. After changing a number, the
     * classes that use it must be recompiled or they keep the old value. ATTR_SET_4 has nine
     * entries, and position 6 is its seventh entry, 2130969586.
     */
    public static final int ATTR_SET_4_INDEX_6 = 6;
    /**
     * ATTR_SET_7 has 42 entries, so its valid positions are 0 to 41. The set 7 constants in this
     * class run from 0, declared much further down, up to 41. Traced: ATTR_SET_7[28] is 2130968784
     * and ATTR_SET_7[29] is 2130968785.
     */
    public static final int ATTR_SET_7_INDEX_28 = 28;
    /**
     * Position 19 is the last one in ATTR_SET_12, which holds 20 entries, so ATTR_SET_12[19] is
     * 2130969574. Java checks every array access, so a position of 20 or more would throw
     * ArrayIndexOutOfBoundsException rather than read past the end.
     */
    public static final int ATTR_SET_12_INDEX_19 = 19;
    public static final int ATTR_SET_22_INDEX_8 = 8;
    /**
     * Many constants share a value, most often 0, because each one counts positions within its own
     * array. The number alone does not tell which array it belongs with. Two constants with the
     * same value also cannot both be case labels in one switch, since javac rejects duplicate
     * labels. ATTR_SET_33 has one entry, so 0 is its only valid position and ATTR_SET_33[0] is
     * 2130968677.
     */
    public static final int ATTR_SET_33_INDEX_0 = 0;
    public static final int ATTR_SET_37_INDEX_3 = 3;
    public static final int ATTR_SET_39_INDEX_39 = 39;
    public static final int ATTR_SET_4_INDEX_7 = 7;
    public static final int ATTR_SET_7_INDEX_29 = 29;
    public static final int ATTR_SET_22_INDEX_9 = 9;
    public static final int ATTR_SET_37_INDEX_4 = 4;
    public static final int ATTR_SET_39_INDEX_40 = 40;
    public static final int ATTR_SET_4_INDEX_8 = 8;
    public static final int ATTR_SET_7_INDEX_30 = 30;
    public static final int ATTR_SET_13_INDEX_0 = 0;
    public static final int ATTR_SET_34_INDEX_0 = 0;
    public static final int ATTR_SET_37_INDEX_5 = 5;
    public static final int ATTR_SET_39_INDEX_41 = 41;
    public static final int ATTR_SET_7_INDEX_31 = 31;
    public static final int ATTR_SET_13_INDEX_1 = 1;
    public static final int ATTR_SET_23_INDEX_0 = 0;
    public static final int ATTR_SET_34_INDEX_1 = 1;
    public static final int ATTR_SET_37_INDEX_6 = 6;
    public static final int ATTR_SET_39_INDEX_42 = 42;
    public static final int ATTR_SET_5_INDEX_0 = 0;
    public static final int ATTR_SET_7_INDEX_32 = 32;
    public static final int ATTR_SET_23_INDEX_1 = 1;
    public static final int ATTR_SET_34_INDEX_2 = 2;
    public static final int ATTR_SET_37_INDEX_7 = 7;
    public static final int ATTR_SET_39_INDEX_43 = 43;
    public static final int ATTR_SET_7_INDEX_33 = 33;
    public static final int ATTR_SET_14_INDEX_0 = 0;
    public static final int ATTR_SET_23_INDEX_2 = 2;
    public static final int ATTR_SET_34_INDEX_3 = 3;
    public static final int ATTR_SET_37_INDEX_8 = 8;
    public static final int ATTR_SET_39_INDEX_44 = 44;
    public static final int ATTR_SET_6_INDEX_0 = 0;
    public static final int ATTR_SET_7_INDEX_34 = 34;
    public static final int ATTR_SET_14_INDEX_1 = 1;
    public static final int ATTR_SET_23_INDEX_3 = 3;
    public static final int ATTR_SET_34_INDEX_4 = 4;
    public static final int ATTR_SET_37_INDEX_9 = 9;
    public static final int ATTR_SET_39_INDEX_45 = 45;
    public static final int ATTR_SET_6_INDEX_1 = 1;
    public static final int ATTR_SET_7_INDEX_35 = 35;
    public static final int ATTR_SET_23_INDEX_4 = 4;
    public static final int ATTR_SET_34_INDEX_5 = 5;
    public static final int ATTR_SET_37_INDEX_10 = 10;
    public static final int ATTR_SET_39_INDEX_46 = 46;
    public static final int ATTR_SET_6_INDEX_2 = 2;
    public static final int ATTR_SET_7_INDEX_36 = 36;
    public static final int ATTR_SET_15_INDEX_0 = 0;
    public static final int ATTR_SET_23_INDEX_5 = 5;
    public static final int ATTR_SET_34_INDEX_6 = 6;
    /**
     * ATTR_SET_37 has 16 entries, and position 12 holds 2130969001. Not every slot of a set gets a
     * constant. For set 37, this class names positions 0 to 10, 12 and 14, while slots 11, 13 and
     * 15 (16844165, 2130969010 and 2130969538) have no named position here.
     */
    public static final int ATTR_SET_37_INDEX_12 = 12;
    public static final int ATTR_SET_39_INDEX_47 = 47;
    public static final int ATTR_SET_6_INDEX_3 = 3;
    public static final int ATTR_SET_7_INDEX_37 = 37;
    public static final int ATTR_SET_23_INDEX_6 = 6;
    public static final int ATTR_SET_34_INDEX_7 = 7;
    public static final int ATTR_SET_37_INDEX_14 = 14;
    public static final int ATTR_SET_39_INDEX_48 = 48;
    public static final int ATTR_SET_6_INDEX_4 = 4;
    public static final int ATTR_SET_7_INDEX_39 = 39;
    public static final int ATTR_SET_16_INDEX_0 = 0;
    public static final int ATTR_SET_23_INDEX_7 = 7;
    public static final int ATTR_SET_34_INDEX_8 = 8;
    public static final int ATTR_SET_39_INDEX_49 = 49;
    public static final int ATTR_SET_6_INDEX_5 = 5;
    public static final int ATTR_SET_7_INDEX_40 = 40;
    public static final int ATTR_SET_16_INDEX_1 = 1;
    public static final int ATTR_SET_23_INDEX_8 = 8;
    public static final int ATTR_SET_34_INDEX_9 = 9;
    public static final int ATTR_SET_38_INDEX_0 = 0;
    public static final int ATTR_SET_39_INDEX_50 = 50;
    public static final int ATTR_SET_6_INDEX_6 = 6;
    public static final int ATTR_SET_7_INDEX_41 = 41;
    public static final int ATTR_SET_23_INDEX_9 = 9;
    public static final int ATTR_SET_39_INDEX_51 = 51;
    public static final int ATTR_SET_6_INDEX_7 = 7;
    public static final int ATTR_SET_17_INDEX_0 = 0;
    /**
     * ATTR_SET_35 has eight entries and constants for every position 0 to 7. Position 0 holds
     * 16843039, the same value that sits at position 4 of ATTR_SET_7, so one value can have
     * different positions in different sets.
     */
    public static final int ATTR_SET_35_INDEX_0 = 0;
    public static final int ATTR_SET_39_INDEX_0 = 0;
    public static final int ATTR_SET_39_INDEX_52 = 52;
    public static final int ATTR_SET_6_INDEX_8 = 8;
    public static final int ATTR_SET_8_INDEX_0 = 0;
    public static final int ATTR_SET_17_INDEX_1 = 1;
    /**
     * Sets 24 and 25 each get constants for positions 0 and 1, with ATTR_SET_25's declared a few
     * lines below. Since the two arrays hold the same values, both pairs select the same numbers,
     * 2130968728 and 2130969606.
     */
    public static final int ATTR_SET_24_INDEX_0 = 0;
    public static final int ATTR_SET_35_INDEX_1 = 1;
    public static final int ATTR_SET_39_INDEX_1 = 1;
    public static final int ATTR_SET_39_INDEX_53 = 53;
    public static final int ATTR_SET_6_INDEX_9 = 9;
    public static final int ATTR_SET_8_INDEX_1 = 1;
    public static final int ATTR_SET_17_INDEX_2 = 2;
    public static final int ATTR_SET_24_INDEX_1 = 1;
    public static final int ATTR_SET_35_INDEX_2 = 2;
    public static final int ATTR_SET_39_INDEX_2 = 2;
    public static final int ATTR_SET_39_INDEX_54 = 54;
    public static final int ATTR_SET_6_INDEX_10 = 10;
    public static final int ATTR_SET_8_INDEX_2 = 2;
    public static final int ATTR_SET_35_INDEX_3 = 3;
    public static final int ATTR_SET_39_INDEX_3 = 3;
    public static final int ATTR_SET_39_INDEX_57 = 57;
    public static final int ATTR_SET_6_INDEX_11 = 11;
    public static final int ATTR_SET_8_INDEX_3 = 3;
    /**
     * ATTR_SET_18 has two entries, 2130969056 and 2130969060, at positions 0 and 1. Its values are
     * not consecutive, so neither entry can be worked out from the other.
     */
    public static final int ATTR_SET_18_INDEX_0 = 0;
    public static final int ATTR_SET_25_INDEX_0 = 0;
    public static final int ATTR_SET_35_INDEX_4 = 4;
    public static final int ATTR_SET_39_INDEX_4 = 4;
    public static final int ATTR_SET_39_INDEX_58 = 58;
    public static final int ATTR_SET_6_INDEX_12 = 12;
    public static final int ATTR_SET_8_INDEX_4 = 4;
    public static final int ATTR_SET_18_INDEX_1 = 1;
    public static final int ATTR_SET_25_INDEX_1 = 1;
    public static final int ATTR_SET_35_INDEX_5 = 5;
    public static final int ATTR_SET_39_INDEX_5 = 5;
    public static final int ATTR_SET_39_INDEX_59 = 59;
    public static final int ATTR_SET_6_INDEX_13 = 13;
    public static final int ATTR_SET_8_INDEX_5 = 5;
    public static final int ATTR_SET_35_INDEX_6 = 6;
    public static final int ATTR_SET_39_INDEX_6 = 6;
    public static final int ATTR_SET_39_INDEX_60 = 60;
    public static final int ATTR_SET_6_INDEX_14 = 14;
    public static final int ATTR_SET_8_INDEX_6 = 6;
    public static final int ATTR_SET_19_INDEX_0 = 0;
    public static final int ATTR_SET_26_INDEX_0 = 0;
    public static final int ATTR_SET_35_INDEX_7 = 7;
    public static final int ATTR_SET_39_INDEX_7 = 7;
    public static final int ATTR_SET_39_INDEX_61 = 61;
    public static final int ATTR_SET_6_INDEX_15 = 15;
    public static final int ATTR_SET_26_INDEX_1 = 1;
    public static final int ATTR_SET_39_INDEX_8 = 8;
    public static final int ATTR_SET_39_INDEX_62 = 62;
    public static final int ATTR_SET_6_INDEX_16 = 16;
    public static final int ATTR_SET_9_INDEX_0 = 0;
    public static final int ATTR_SET_20_INDEX_0 = 0;
    public static final int ATTR_SET_36_INDEX_0 = 0;
    public static final int ATTR_SET_39_INDEX_9 = 9;
    public static final int ATTR_SET_39_INDEX_63 = 63;
    public static final int ATTR_SET_9_INDEX_1 = 1;
    public static final int ATTR_SET_20_INDEX_1 = 1;
    public static final int ATTR_SET_27_INDEX_0 = 0;
    public static final int ATTR_SET_36_INDEX_1 = 1;
    public static final int ATTR_SET_39_INDEX_10 = 10;
    /**
     * ATTR_SET_39 is the longest array, with 65 entries, so 64 is its highest valid position.
     * ATTR_SET_39[64] is 2130969464, which is also its largest value because the entries ascend.
     */
    public static final int ATTR_SET_39_INDEX_64 = 64;
    public static final int ATTR_SET_7_INDEX_0 = 0;
    public static final int ATTR_SET_9_INDEX_2 = 2;
    public static final int ATTR_SET_20_INDEX_2 = 2;
    public static final int ATTR_SET_27_INDEX_1 = 1;
    public static final int ATTR_SET_36_INDEX_2 = 2;
    public static final int ATTR_SET_39_INDEX_11 = 11;
    public static final int ATTR_SET_7_INDEX_1 = 1;
    public static final int ATTR_SET_20_INDEX_3 = 3;
    public static final int ATTR_SET_27_INDEX_2 = 2;
    public static final int ATTR_SET_36_INDEX_3 = 3;
    public static final int ATTR_SET_39_INDEX_12 = 12;
    public static final int ATTR_SET_40_INDEX_0 = 0;
    public static final int ATTR_SET_7_INDEX_2 = 2;
    public static final int ATTR_SET_10_INDEX_0 = 0;
    public static final int ATTR_SET_20_INDEX_4 = 4;
    public static final int ATTR_SET_36_INDEX_4 = 4;
    public static final int ATTR_SET_39_INDEX_13 = 13;
    public static final int ATTR_SET_40_INDEX_1 = 1;
    /**
     * ATTR_SET_1 has eight entries, and set 1 has constants for every position 0 through 7. For
     * instance, ATTR_SET_1[3] is 2130968928.
     */
    public static final int ATTR_SET_1_INDEX_0 = 0;
    public static final int ATTR_SET_7_INDEX_3 = 3;
    public static final int ATTR_SET_10_INDEX_1 = 1;
    public static final int ATTR_SET_20_INDEX_5 = 5;
    public static final int ATTR_SET_28_INDEX_0 = 0;
    public static final int ATTR_SET_36_INDEX_5 = 5;
    public static final int ATTR_SET_39_INDEX_14 = 14;
    public static final int ATTR_SET_40_INDEX_2 = 2;
    public static final int ATTR_SET_1_INDEX_1 = 1;
    public static final int ATTR_SET_7_INDEX_4 = 4;
    public static final int ATTR_SET_20_INDEX_6 = 6;
    public static final int ATTR_SET_28_INDEX_1 = 1;
    public static final int ATTR_SET_36_INDEX_6 = 6;
    public static final int ATTR_SET_39_INDEX_15 = 15;
    public static final int ATTR_SET_1_INDEX_2 = 2;
    public static final int ATTR_SET_7_INDEX_5 = 5;
    public static final int ATTR_SET_11_INDEX_0 = 0;
    public static final int ATTR_SET_20_INDEX_7 = 7;
    public static final int ATTR_SET_28_INDEX_2 = 2;
    public static final int ATTR_SET_36_INDEX_7 = 7;
    public static final int ATTR_SET_39_INDEX_16 = 16;
    public static final int ATTR_SET_1_INDEX_3 = 3;
    public static final int ATTR_SET_7_INDEX_6 = 6;
    public static final int ATTR_SET_11_INDEX_1 = 1;
    public static final int ATTR_SET_20_INDEX_8 = 8;
    public static final int ATTR_SET_36_INDEX_8 = 8;
    public static final int ATTR_SET_39_INDEX_17 = 17;
    public static final int ATTR_SET_1_INDEX_4 = 4;
    public static final int ATTR_SET_7_INDEX_7 = 7;
    public static final int ATTR_SET_11_INDEX_2 = 2;
    public static final int ATTR_SET_20_INDEX_9 = 9;
    public static final int ATTR_SET_29_INDEX_0 = 0;
    public static final int ATTR_SET_36_INDEX_9 = 9;
    public static final int ATTR_SET_39_INDEX_18 = 18;
    public static final int ATTR_SET_1_INDEX_5 = 5;
    public static final int ATTR_SET_7_INDEX_8 = 8;
    public static final int ATTR_SET_20_INDEX_10 = 10;
    public static final int ATTR_SET_29_INDEX_1 = 1;
    public static final int ATTR_SET_36_INDEX_10 = 10;
    public static final int ATTR_SET_39_INDEX_19 = 19;
    public static final int ATTR_SET_1_INDEX_6 = 6;
    public static final int ATTR_SET_7_INDEX_9 = 9;
    public static final int ATTR_SET_12_INDEX_0 = 0;
    public static final int ATTR_SET_20_INDEX_11 = 11;
    public static final int ATTR_SET_36_INDEX_11 = 11;
    public static final int ATTR_SET_39_INDEX_20 = 20;
    public static final int ATTR_SET_1_INDEX_7 = 7;
    public static final int ATTR_SET_7_INDEX_10 = 10;
    public static final int ATTR_SET_12_INDEX_1 = 1;
    public static final int ATTR_SET_20_INDEX_12 = 12;
    public static final int ATTR_SET_30_INDEX_0 = 0;
    public static final int ATTR_SET_36_INDEX_12 = 12;
    public static final int ATTR_SET_39_INDEX_21 = 21;
    public static final int ATTR_SET_7_INDEX_11 = 11;
    public static final int ATTR_SET_12_INDEX_2 = 2;
    public static final int ATTR_SET_20_INDEX_13 = 13;
    public static final int ATTR_SET_30_INDEX_1 = 1;
    public static final int ATTR_SET_36_INDEX_13 = 13;
    public static final int ATTR_SET_39_INDEX_22 = 22;
    public static final int ATTR_SET_2_INDEX_0 = 0;
    public static final int ATTR_SET_7_INDEX_12 = 12;
    public static final int ATTR_SET_12_INDEX_3 = 3;
    public static final int ATTR_SET_20_INDEX_14 = 14;
    public static final int ATTR_SET_30_INDEX_2 = 2;
    public static final int ATTR_SET_36_INDEX_14 = 14;
    public static final int ATTR_SET_39_INDEX_23 = 23;
    public static final int ATTR_SET_2_INDEX_1 = 1;
    public static final int ATTR_SET_7_INDEX_13 = 13;
    public static final int ATTR_SET_12_INDEX_4 = 4;
    public static final int ATTR_SET_20_INDEX_15 = 15;
    public static final int ATTR_SET_36_INDEX_15 = 15;
    public static final int ATTR_SET_39_INDEX_24 = 24;
    public static final int ATTR_SET_7_INDEX_14 = 14;
    public static final int ATTR_SET_12_INDEX_5 = 5;
    public static final int ATTR_SET_20_INDEX_16 = 16;
    /**
     * ATTR_SET_31 holds eleven entries, and this class names every position 0 to 10 for it.
     * ATTR_SET_31[9] is 2130969101, and ATTR_SET_31[10], the last, is 2130969230.
     */
    public static final int ATTR_SET_31_INDEX_0 = 0;
    public static final int ATTR_SET_36_INDEX_16 = 16;
    public static final int ATTR_SET_39_INDEX_25 = 25;
    public static final int ATTR_SET_3_INDEX_0 = 0;
    public static final int ATTR_SET_7_INDEX_15 = 15;
    public static final int ATTR_SET_12_INDEX_6 = 6;
    /**
     * ATTR_SET_20 has 21 entries, and its named positions jump from 16 to 19. Entries 17 and 18
     * (2130969394 and 2130969397) have no constant here, while ATTR_SET_20[19] is 2130969453 and
     * ATTR_SET_20[20] is 2130969454.
     */
    public static final int ATTR_SET_20_INDEX_19 = 19;
    public static final int ATTR_SET_31_INDEX_1 = 1;
    public static final int ATTR_SET_36_INDEX_17 = 17;
    public static final int ATTR_SET_39_INDEX_26 = 26;
    public static final int ATTR_SET_3_INDEX_1 = 1;
    public static final int ATTR_SET_7_INDEX_16 = 16;
    public static final int ATTR_SET_12_INDEX_7 = 7;
    public static final int ATTR_SET_20_INDEX_20 = 20;
    public static final int ATTR_SET_31_INDEX_2 = 2;
    public static final int ATTR_SET_36_INDEX_18 = 18;
    public static final int ATTR_SET_39_INDEX_27 = 27;
    public static final int ATTR_SET_3_INDEX_2 = 2;
    public static final int ATTR_SET_7_INDEX_17 = 17;
    public static final int ATTR_SET_12_INDEX_8 = 8;
    public static final int ATTR_SET_31_INDEX_3 = 3;
    public static final int ATTR_SET_36_INDEX_19 = 19;
    public static final int ATTR_SET_39_INDEX_28 = 28;
    public static final int ATTR_SET_3_INDEX_3 = 3;
    public static final int ATTR_SET_7_INDEX_18 = 18;
    public static final int ATTR_SET_12_INDEX_9 = 9;
    public static final int ATTR_SET_21_INDEX_0 = 0;
    public static final int ATTR_SET_31_INDEX_4 = 4;
    public static final int ATTR_SET_36_INDEX_20 = 20;
    public static final int ATTR_SET_39_INDEX_29 = 29;
    public static final int ATTR_SET_3_INDEX_4 = 4;
    public static final int ATTR_SET_7_INDEX_19 = 19;
    public static final int ATTR_SET_12_INDEX_10 = 10;
    public static final int ATTR_SET_21_INDEX_1 = 1;
    public static final int ATTR_SET_31_INDEX_5 = 5;
    public static final int ATTR_SET_36_INDEX_21 = 21;
    public static final int ATTR_SET_39_INDEX_30 = 30;
    public static final int ATTR_SET_3_INDEX_5 = 5;
    public static final int ATTR_SET_7_INDEX_20 = 20;
    public static final int ATTR_SET_12_INDEX_11 = 11;
    public static final int ATTR_SET_21_INDEX_2 = 2;
    public static final int ATTR_SET_31_INDEX_6 = 6;
    public static final int ATTR_SET_36_INDEX_22 = 22;
    public static final int ATTR_SET_39_INDEX_31 = 31;
    public static final int ATTR_SET_3_INDEX_6 = 6;
    public static final int ATTR_SET_7_INDEX_21 = 21;
    public static final int ATTR_SET_12_INDEX_12 = 12;
    public static final int ATTR_SET_31_INDEX_7 = 7;
    public static final int ATTR_SET_36_INDEX_23 = 23;
    public static final int ATTR_SET_39_INDEX_32 = 32;
    public static final int ATTR_SET_7_INDEX_22 = 22;
    public static final int ATTR_SET_12_INDEX_13 = 13;
    public static final int ATTR_SET_22_INDEX_1 = 1;
    public static final int ATTR_SET_31_INDEX_8 = 8;
    public static final int ATTR_SET_36_INDEX_24 = 24;
    public static final int ATTR_SET_39_INDEX_33 = 33;
    public static final int ATTR_SET_4_INDEX_1 = 1;
    public static final int ATTR_SET_7_INDEX_23 = 23;
    public static final int ATTR_SET_12_INDEX_14 = 14;
    public static final int ATTR_SET_22_INDEX_2 = 2;
    public static final int ATTR_SET_31_INDEX_9 = 9;
    /**
     * ATTR_SET_36 has 26 entries, so 25 is its last position and ATTR_SET_36[25] is 2130969504.
     * Its values climb by one for most of the array but skip 2130969501, so a value cannot be
     * found by adding the position to the first entry. ATTR_SET_36[0] is 2130969478, and
     * 2130969478 plus 23 gives 2130969501, yet ATTR_SET_36[23] is 2130969502.
     */
    public static final int ATTR_SET_36_INDEX_25 = 25;
    public static final int ATTR_SET_39_INDEX_34 = 34;
    public static final int ATTR_SET_4_INDEX_2 = 2;
    public static final int ATTR_SET_7_INDEX_24 = 24;
    public static final int ATTR_SET_12_INDEX_15 = 15;
    public static final int ATTR_SET_22_INDEX_3 = 3;
    public static final int ATTR_SET_31_INDEX_10 = 10;
    public static final int ATTR_SET_39_INDEX_35 = 35;
    public static final int ATTR_SET_4_INDEX_3 = 3;
    public static final int ATTR_SET_7_INDEX_25 = 25;
    public static final int ATTR_SET_12_INDEX_16 = 16;
    public static final int ATTR_SET_22_INDEX_4 = 4;
    public static final int ATTR_SET_37_INDEX_0 = 0;
    public static final int ATTR_SET_39_INDEX_36 = 36;
    public static final int ATTR_SET_4_INDEX_4 = 4;
    public static final int ATTR_SET_7_INDEX_26 = 26;
    public static final int ATTR_SET_12_INDEX_17 = 17;
    public static final int ATTR_SET_22_INDEX_6 = 6;
    public static final int ATTR_SET_32_INDEX_0 = 0;
    public static final int ATTR_SET_37_INDEX_1 = 1;
    public static final int ATTR_SET_39_INDEX_37 = 37;
    public static final int ATTR_SET_4_INDEX_5 = 5;
    public static final int ATTR_SET_7_INDEX_27 = 27;
    public static final int ATTR_SET_12_INDEX_18 = 18;
    public static final int ATTR_SET_22_INDEX_7 = 7;
    public static final int ATTR_SET_37_INDEX_2 = 2;
    public static final int ATTR_SET_39_INDEX_38 = 38;
    /**
     * final fixes only the array reference, not its contents, so any code can still overwrite an
     * element. Each field refers to one array shared by every reader, so such a write changes what
     * all later lookups see. Entries in every array here are in strictly ascending order, and
     * adding, removing or reordering values shifts the positions that the INDEX constants count
     * from.
     */
    public static final int[] ATTR_SET_1 = {16842964, 16843919, 16844096, 2130968928, 2130968955, 2130969169, 2130969170, 2130969451};
    public static final int[] ATTR_SET_2 = {2130969167, 2130969168};
    public static final int[] ATTR_SET_3 = {2130968651, 2130968661, 2130968663, 2130969041, 2130969223, 2130969279, 2130969610};
    public static final int[] ATTR_SET_4 = {16843065, 2130969029, 2130969058, 2130969235, 2130969401, 2130969403, 2130969586, 2130969589, 2130969591};
    public static final int[] ATTR_SET_5 = {2130969072};
    public static final int[] ATTR_SET_6 = {16843039, 16843840, 2130968659, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968678, 2130968679, 2130968680, 2130969018, 2130969292, 2130969294, 2130969295, 2130969298, 2130969394, 2130969397};
    /**
     * Inserting one value anywhere before position 28 here would move 2130968784 to position 29.
     * ATTR_SET_7_INDEX_28 would then select a different entry, so a set's constants have to be
     * updated together with its contents.
     */
    public static final int[] ATTR_SET_7 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968746, 2130968747, 2130968750, 2130968751, 2130968753, 2130968754, 2130968755, 2130968757, 2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968768, 2130968769, 2130968770, 2130968772, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968942, 2130969030, 2130969044, 2130969049, 2130969370, 2130969394, 2130969397, 2130969405, 2130969535, 2130969539};
    public static final int[] ATTR_SET_8 = {2130968745, 2130968764, 2130968765, 2130968766, 2130969392, 2130969422, 2130969424};
    public static final int[] ATTR_SET_9 = {2130969059, 2130969061, 2130969062};
    public static final int[] ATTR_SET_10 = {2130968777, 2130968780};
    public static final int[] ATTR_SET_11 = {2130968778, 2130969215, 2130969393};
    public static final int[] ATTR_SET_12 = {2130968792, 2130968793, 2130968840, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968966, 2130969012, 2130969226, 2130969375, 2130969377, 2130969452, 2130969561, 2130969563, 2130969564, 2130969574};
    public static final int[] ATTR_SET_13 = {2130969111, 2130969112};
    public static final int[] ATTR_SET_14 = {2130968670, 2130968671};
    /**
     * ATTR_SET_15's single entry equals ATTR_SET_14[0], 2130968670, but the two arrays differ in
     * length. ATTR_SET_14_INDEX_1 is a valid position in ATTR_SET_14 but would throw
     * ArrayIndexOutOfBoundsException if applied to ATTR_SET_15, so a constant must be used with
     * the set its name gives.
     */
    public static final int[] ATTR_SET_15 = {2130968670};
    public static final int[] ATTR_SET_16 = {2130969086, 2130969173};
    public static final int[] ATTR_SET_17 = {16843017, 16843264, 2130969014};
    public static final int[] ATTR_SET_18 = {2130969056, 2130969060};
    public static final int[] ATTR_SET_19 = {16843296};
    public static final int[] ATTR_SET_20 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968659, 2130968660, 2130968850, 2130968928, 2130969043, 2130969045, 2130969046, 2130969047, 2130969050, 2130969051, 2130969370, 2130969394, 2130969397, 2130969453, 2130969454};
    public static final int[] ATTR_SET_21 = {2130968744, 2130969392, 2130969424};
    public static final int[] ATTR_SET_22 = {16843277, 2130968876, 2130968877, 2130968878, 2130968879, 2130969277, 2130969357, 2130969631, 2130969632, 2130969633};
    public static final int[] ATTR_SET_23 = {16843191, 16843192, 16843193, 16843194, 2130969070, 2130969079, 2130969080, 2130969087, 2130969088, 2130969092};
    public static final int[] ATTR_SET_24 = {2130968728, 2130969606};
    /**
     * Holds the same two values in the same order as ATTR_SET_24, but it is a separate array
     * object. == between the two fields is false while Arrays.equals reports true, and a write
     * into one leaves the other unchanged.
     */
    public static final int[] ATTR_SET_25 = {2130968728, 2130969606};
    public static final int[] ATTR_SET_26 = {2130969394, 2130969397};
    public static final int[] ATTR_SET_27 = {16843958, 16844159, 2130969172};
    public static final int[] ATTR_SET_28 = {16842804, 16844159, 2130969172};
    public static final int[] ATTR_SET_29 = {2130968779, 2130969096};
    public static final int[] ATTR_SET_30 = {2130969270, 2130969458, 2130969562};
    public static final int[] ATTR_SET_31 = {2130968659, 2130968928, 2130969069, 2130969074, 2130969075, 2130969078, 2130969090, 2130969091, 2130969092, 2130969101, 2130969230};
    public static final int[] ATTR_SET_32 = {2130969215};
    public static final int[] ATTR_SET_33 = {2130968677};
    public static final int[] ATTR_SET_34 = {2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968851, 2130968852, 2130968853, 2130968854, 2130968855};
    public static final int[] ATTR_SET_35 = {16843039, 2130968611, 2130968633, 2130968656, 2130968659, 2130968660, 2130968928, 2130969221};
    public static final int[] ATTR_SET_36 = {2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969498, 2130969499, 2130969500, 2130969502, 2130969503, 2130969504};
    public static final int[] ATTR_SET_37 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969001, 2130969010, 2130969510, 2130969538};
    public static final int[] ATTR_SET_38 = {2130969536};
    /**
     * ATTR_SET_39_INDEX_57 is 57 and ATTR_SET_39[57] is 2130969439. Positions are counted from the
     * start of the array, not derived from the values, so a constant stays valid only while the
     * entries before its slot stay the same.
     */
    public static final int[] ATTR_SET_39 = {16842766, 16842906, 16843039, 16843071, 16843088, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968856, 2130968857, 2130968858, 2130968859, 2130968860, 2130968861, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968956, 2130969025, 2130969026, 2130969027, 2130969028, 2130969035, 2130969036, 2130969037, 2130969038, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969316, 2130969317, 2130969318, 2130969346, 2130969347, 2130969348, 2130969394, 2130969397, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969462, 2130969463, 2130969464};
    /**
     * ATTR_SET_40 has three entries, and positions 0, 1 and 2 are all named, so every slot here is
     * reachable through a constant. ATTR_SET_40[2] is 2130968941.
     */
    public static final int[] ATTR_SET_40 = {16842804, 2130968940, 2130968941};
}
