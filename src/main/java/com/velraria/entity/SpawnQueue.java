/*
 * Keeps SpawnEntry objects in insertion order: addEntry builds and appends one, while first and
 * removeFirst read and drop the head, returning null or doing nothing when empty.
 */
package com.velraria.entity;

import java.util.ArrayList;

//Basically an ArrayList of SpawnEntries 
 public class SpawnQueue { 

 ArrayList<SpawnEntry> entries = new ArrayList<SpawnEntry>(); 

 public int size() { 
        return entries.size(); 
 } ; 

 public int addEntry(float floatVals[], int intVals[], boolean flagVals[]) {  
        return (entries.add(new SpawnEntry(floatVals, intVals, flagVals ))) ?  entries.size()-1 : -1;
 };
 
 public SpawnEntry first() {
        return (entries.size()>0) ? entries.get(0): null;
 };

 public void removeFirst() {
        if(entries.size()>0) entries.remove(0);
 };

}
