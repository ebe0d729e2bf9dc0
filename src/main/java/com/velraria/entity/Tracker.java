package com.velraria.entity;

/**
 * Counts of one formation: how many members have spawned (hits), and how many of them resolved
 * as a bonus or as a miss. group is the formation size.
 */
public class Tracker
{
    int id;
    int group;
    boolean active;
    int hits;
    int bonus;
    int misses;

    public Tracker(final int id, final int group, final boolean active, final int hits, final int bonus, final int misses)
    {
        this.id = id;
        this.group = group;
        this.active = active;
        this.hits = hits;
        this.bonus = bonus;
        this.misses = misses;
    }

    public int getId()     { return this.id;     }
    public int getGroup()  { return this.group;  }
    public int getHits()   { return this.hits;   }
    public int getBonus()  { return this.bonus;  }
    public int getMisses() { return this.misses; }

    public void incrementHits()   { ++this.hits;   }
    public void incrementBonus()  { ++this.bonus;  }
    public void incrementMisses() { ++this.misses; }
}
