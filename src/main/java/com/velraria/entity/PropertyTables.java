package com.velraria.entity;

/**
 * Level-script rows that SpawnTable reads before the rows of FrameTable.frameTable, read as
 * propertyTable[block][row][column] with the same columns. One block per frameTable block; the
 * blocks hold no rows, so element 0 of a script is frame row 0.
 */
public class PropertyTables {

    public static final int[][][] propertyTable = new int[FrameTable.frameTable.length][0][];
}
