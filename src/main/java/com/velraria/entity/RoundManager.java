/*
 * Moves entries from a SpawnQueue into a depth-ordered list of EffectSpawner objects and updates
 * them each turn. It also keeps TrackerList records, one per formation key, that decide when a
 * group of spawners is finished. runTurn first spawns up to five queued entries. It then updates
 * every live spawner, feeding it its tracker's group and miss counts, explodes the remaining
 * spawners on a frenzy result, and drops one finished spawner. applyEffect routes hits to a
 * spawner; calling it while runTurn runs sets keepFlag, which defers that turn's removal. clearAll
 * empties spawners, queue and trackers together.
 */
package com.velraria.entity;

import com.velraria.animation3.AspectScale;
import com.velraria.render.Renderer;
import com.velraria.animation.GameHud;

import java.util.ArrayList;

// =====================================================================================
/**
 *
 *<p>Manages the active effect spawners and the queue that feeds them.</p>
 */
// =====================================================================================
public class RoundManager
{    
    // Data
    static int maxSteps = 4;
    int[][] counts;
    int[] flags;
    /**
     * Holds both live and finished spawners. Loops only look at the first itemCount entries, and
     * itemCount changes in step with every add and remove.
     */
    ArrayList<EffectSpawner> items;
    int itemCount;
    int total;
    public SpawnQueue queue;
    TrackerList table;
    /**
     * Id handed to the next EffectSpawner; starts at 1 and goes back to 1 in clearAll.
     */
    int nextId;
    /**
     * Set by applyEffect while runTurn is running so that the end of that turn skips removing a
     * finished spawner; runTurn clears it on exit.
     */
    boolean keepFlag;
    boolean running;
    
    /**
     *    Constructor
     *    Sets starting values for the controller
     */
    public RoundManager()
    {    
        this.counts = new int[4][4];
        this.flags = new int[4];
        for(int i = 0; i < 4; ++i) {
            this.counts[i][0] = 0;
            this.counts[i][1] = 0;
            this.counts[i][2] = 0;
            this.counts[i][3] = 0;
            this.flags[i] = -1;
        }
        this.items = new ArrayList<EffectSpawner>();
        this.itemCount = 0;
        this.total = 0;
        this.queue = new SpawnQueue();
        this.table = new TrackerList();
        this.nextId = 1;
        this.keepFlag = false;
        this.running = false;
    }
    
    /**
     *   findItemIndex   
     */  
    public int findItemIndex(final int id)
    {
        // Returns the first spawner that is not done and whose getSpriteLimit() equals id, or -1.
        // Finished spawners are skipped, so a dead entry never matches. Setting i to the list size
        // ends the loop early.
        int result = -1;
        for (int i = 0; i < this.items.size() && i < this.itemCount; ++i) {            
            if (!this.items.get(i).isDone() && this.items.get(i).getSpriteLimit() == id) {
                result = i;
                i = this.items.size();
            }
        }
        return result;
    }
    
    /**
     *   runTurn
     */  
    public int runTurn(
        final int runTicks, 
        final float touchX, 
        final float touchY, 
        final AspectScale aspectScale,
        final Renderer renderer,         
        final PageFlipper pageFlipper,
        final GameHud gameHud,
        final Tally tally,        
        final SplatManager splatManager,
        final boolean canFrenzy,
        final boolean touchWasReleased,
        final float assumedInterleaveInterval)
    {
        int result = 0;
        this.running = true;
        // Accumulates every turn's ticks until clearAll sets it back to 0.
        this.total += runTicks;
        int spawnCounter = 0;
        boolean spawnsComplete = false;
        while(this.queue.size() > 0 && !spawnsComplete) {
            // get depth first object
            float firstDepth = this.queue.first().getFloat(FloatField.ZP_0TO1.ordinal());
            // Inserts before the first live spawner whose z is below the queued entry's depth; if
            // none is, insertAt stays at itemCount and the new spawner goes after all counted
            // ones. Example: live z values 0.9, 0.6, 0.3 and a queued depth of 0.5 give insertAt
            // 2.
            int insertAt = this.itemCount;
            for (int i = 0; i < this.items.size() && i < this.itemCount; ++i) {
                if (!this.items.get(i).isDone() && this.items.get(i) != null) {
                    if (this.items.get(i).getZPos() < firstDepth) {
                        insertAt = i;
                        i = this.items.size();
                    }
                }
            }
            // create a new effect object
            this.items.add(insertAt, new EffectSpawner(this.nextId));
            // The spawner is added and counted before spawnObject runs. When spawnObject refuses
            // the entry, the new spawner stays in the list and the entry stays at the queue head
            // for a later turn.
            ++this.itemCount;
            ++this.nextId;
            if (this.items.get(insertAt).spawnObject(queue.first(), aspectScale, gameHud, touchX, touchY, tally)) {
                queue.removeFirst();
                // getComboCount gives the tracker key and getFormationCount the value stored when
                // a tracker is first made; a key of 0 or less gets no tracker.
                int tableId = items.get(insertAt).getComboCount();
                int speed = items.get(insertAt).getFormationCount();
                // Trackers are keyed by the spawner formation id. The first spawn creates a tracker
                // with one hit, and later spawns add hits.
                if(tableId > 0) {            
                    int idx = table.indexOfId(tableId);
                    if(table.isValidIndex(idx)) {
                        table.getTracker(idx).incrementHits();
                    } else {
                        table.addTracker(tableId, speed, true, 1, 0, 0);
                    }
                }
            } else {
                spawnsComplete = true;
            }
            ++spawnCounter;
            
            // The counter counts attempts, so with maxSteps 4 the loop ends after the fifth:
            // values 1 to 4 pass and 5 stops it.
            if(spawnCounter > this.maxSteps) {
                spawnsComplete = true;
            }
        }
        // Update active spawners
        boolean isFrenzy = false;
        for (int i = 0; i < this.items.size() && i < this.itemCount; ++i) {
            if (i < this.items.size() && !this.items.get(i).isDone()) {
                int score = this.items.get(i).getComboCount();
                int group = 0;
                int needed = 0;
                // idx is looked up before updateEnemy and reused below. When no tracker exists,
                // group and needed stay 0.
                int idx = table.indexOfId(score);
                if(table.isValidIndex(idx)) {
                    group  = table.getTracker(idx).getGroup();
                    needed = table.getTracker(idx).getMisses();
                }
                int advance = this.items.get(i).updateEnemy(
                               runTicks, 
                               touchX, 
                               touchY, 
                               group, 
                               needed, 
                               queue, 
                               aspectScale, 
                               renderer, 
                               pageFlipper, 
                               gameHud, 
                               tally, 
                               splatManager,
                               canFrenzy,
                               assumedInterleaveInterval);
                // A nonzero result means the spawner finished this turn: it is marked done and the
                // page flipper advances. Bit 4 requests a frenzy, bit 1 counts a bonus on the
                // tracker and bit 2 counts a miss.
                if (advance != 0) {
                    if(this.items.get(i).isLootDropped()) {
                        // result counts the spawners that finished this turn with loot dropped.
                        ++result;
                    }
                    pageFlipper.advance(this.items.get(i).getSpriteLimit()); 
                    this.items.get(i).markDone();
                    if ((advance & 4) == 4) {                            
                        isFrenzy = true;
                    } 
                    boolean touched = false;
                    if ((advance & 1) == 1 && table.isValidIndex(idx)) {
                        table.getTracker(idx).incrementBonus();
                        touched = true;
                    } 
                    if ((advance & 2) == 2 && table.isValidIndex(idx)) {
                        table.getTracker(idx).incrementMisses();
                        touched = true;
                    }
                    if (touched) {
                        // A tracker is removed only once all its members have spawned (hits equals
                        // group) and each has ended as a bonus or a miss. Example: group 3, hits
                        // 3, bonus 2 and misses 1 give progress 3, so the tracker goes; with hits
                        // 2 it stays.
                        if (table.isValidIndex(idx) && table.getTracker(idx).getHits() == table.getTracker(idx).getGroup()) {                            
                            int progress = table.getTracker(idx).getBonus() + table.getTracker(idx).getMisses();
                            if(table.getTracker(idx).getGroup() == progress) {
                                table.removeTracker(idx);
                            }
                        }
                    }
                }
            }
        }
        
        // Frenzy is applied after the whole update pass, so spawners later in the list still got
        // this turn's update before exploding.
        if(isFrenzy) {
            // explode all remaining spawners
            for(int i = 0; i < this.items.size() && i < this.itemCount; ++i) {
                if(!this.items.get(i).isDone()) {
                    this.items.get(i).startExplode();
                }
            }
        }
        
        // At most one finished spawner is pruned per turn, and none when keepFlag was set during
        // the turn, so indices found during the turn are not shifted by this removal.
        int index = this.findDeadIndex();
        if(index >= 0 && index < this.items.size() && this.items.get(index) != null && this.items.get(index).isDone() && !this.keepFlag) { 
            --this.itemCount;
            this.items.remove(index);
        }
        this.running = false;
        this.keepFlag = false;
        return result;
    }

    /**
     * Passes the three arrays to SpawnQueue.addEntry and returns its result unchanged; entries
     * wait there until runTurn spawns them.
     */
    public int fillQueue(final float[] wpn_values, final int[] group_values, final boolean[] group_enemies)
    {
        return this.queue.addEntry(wpn_values, group_values, group_enemies);
    }
    
    public SpawnQueue getQueue()
    {
        return this.queue;
    }
            
    public void renderItems(final com.velraria.render.Renderer renderer, final com.velraria.render.InputState inputState, final float overlayAlpha)
    {
        // Draws live spawners in list order, which is the order runTurn's depth insertion set up.
        for (int i = 0; i < items.size() && i < itemCount; ++i) {
            if (!items.get(i).isDone()) {
                items.get(i).playEffect(renderer, inputState, overlayAlpha);
            }
        }
    }
    
    public boolean applyEffect(final int spawnId, final int wpn, final int touchId)
    {
        if(this.running) {
            this.keepFlag = true;
        }
        boolean result = false;
        int idx = this.findItemIndex(spawnId);
        
        // Only a live spawner takes the hit; a missing or finished one makes this return false.
        if(idx >= 0 && idx < this.itemCount && idx < items.size() && this.items.get(idx) != null && !this.items.get(idx).isDone()) {
            this.items.get(idx).onHit(wpn, touchId);
            result = true;
        } 
        
        return result;
    }
    
    public void clearAll()
    {
        // Removes from the front until either the list or the count is empty; running and keepFlag
        // are left as they are.
        while(this.items.size() > 0 && this.itemCount > 0) {
            this.items.remove(0);
            --this.itemCount; 
        }
        while(this.queue.size() > 0) {
            this.queue.removeFirst();
        }
        this.table.clear();
        this.total = 0;
        this.nextId = 1; 
    }
    
    public int findDeadIndex() {
        
        int result = -1;
        // Returns the lowest index of a finished spawner, or -1. Unlike the other loops, it scans
        // the whole list, not just the first itemCount entries.
        for(int i = 0; i < items.size(); ++i) {
            if(items.get(i) != null && items.get(i).isDone()) {
                result = i;
                i = items.size();
            }
        }
        
        return result;
    }
}
