/*
 * Pairs groups of attribute ids with the position of each attribute inside its group, all held as
 * private static fields. An index field without an initializer defaults to 0, the first position.
 * For example, the first group's three indices are 0, 1 and 2. The static initializer builds one
 * id array per group, and each array's length matches that group's index fields: the
 * seventeen-entry group spans 0 to 16, the eleven-entry group 0 to 10, and the one-entry group
 * uses only 0.
 */
package com.bellebex.op;

// Attribute id arrays, each followed by the index of every attribute within it
public final class ResourceIdTable {
	private static int[] styleable7f01000c;
	private static int attrIndex7f01000c;
	private static int attrIndex7f01000d = 1;
	private static int attrIndex7f01000e = 2;
	private static int[] styleable7f010032;
	private static int attrIndex7f010032;
	private static int[] styleable7f01000f;
	private static int attrIndex7f010011 = 2;
	private static int attrIndex7f010010 = 1;
	private static int attrIndex7f01000f;
	private static int[] styleable7f010012;
	/**
	 * Index fields are not declared in ascending order; each value is its attribute's position in
	 * the group's array, and 16 here is the last slot of seventeen.
	 */
	private static int attrIndex7f010022 = 16;
	private static int attrIndex7f010013 = 1;
	private static int attrIndex7f010014 = 2;
	private static int attrIndex7f010015 = 3;
	private static int attrIndex7f010016 = 4;
	private static int attrIndex7f010017 = 5;
	private static int attrIndex7f010018 = 6;
	private static int attrIndex7f010012;
	private static int attrIndex7f010019 = 7;
	private static int attrIndex7f010021 = 15;
	private static int attrIndex7f01001a = 8;
	private static int attrIndex7f01001b = 9;
	private static int attrIndex7f01001c = 10;
	private static int attrIndex7f01001d = 11;
	private static int attrIndex7f01001e = 12;
	private static int attrIndex7f01001f = 13;
	private static int attrIndex7f010020 = 14;
	private static int[] styleable7f010023;
	private static int attrIndex7f010023;
	private static int attrIndex7f010024 = 1;
	private static int attrIndex7f010026 = 3;
	private static int attrIndex7f010025 = 2;
	private static int[] styleable7f010027;
	private static int attrIndex7f01002a = 3;
	private static int attrIndex7f010027;
	private static int attrIndex7f010029 = 2;
	private static int attrIndex7f010028 = 1;
	private static int attrIndex7f01002d = 6;
	private static int attrIndex7f01002f = 8;
	private static int attrIndex7f01002e = 7;
	private static int attrIndex7f01002c = 5;
	private static int attrIndex7f010031 = 10;
	private static int attrIndex7f010030 = 9;
	private static int attrIndex7f01002b = 4;
	private static int[] styleable7f010006;
	private static int attrIndex7f01000a = 4;
	private static int attrIndex7f010006;
	private static int attrIndex7f01000b = 5;
	private static int attrIndex7f010007 = 1;
	private static int attrIndex7f010008 = 2;
	private static int attrIndex7f010009 = 3;
	private static int[] styleable7f010000;
	private static int attrIndex7f010000;
	private static int attrIndex7f010001 = 1;
	private static int attrIndex7f010002 = 2;
	private static int attrIndex7f010003 = 3;
	private static int[] styleable7f010004;
	private static int attrIndex7f010005 = 1;
	private static int attrIndex7f010004;

	static {
		// The arrays follow the same group order as the styleable fields above, and each array's
		// entry count equals the number of index fields declared for that group.
		int[] attrIds7f01000c = {2130771980, 2130771981, 2130771982};
		int[] attrIds7f010032 = {2130772018};
		int[] attrIds7f01000f = {2130771983, 2130771984, 2130771985};
		int[] attrIds7f010012 = {2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993,
				2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001,
				2130772002};
		int[] attrIds7f010023 = {2130772003, 2130772004, 2130772005, 2130772006};
		int[] attrIds7f010027 = {2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014,
				2130772015, 2130772016, 2130772017};
		int[] attrIds7f010006 = {2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979};
		int[] attrIds7f010000 = {2130771968, 2130771969, 2130771970, 2130771971};
		int[] attrIds7f010004 = {2130771972, 2130771973};
	}
}
