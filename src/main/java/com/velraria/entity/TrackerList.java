/*
 * Keeps formation trackers in one list in insertion order; indexOfId finds a tracker's position by
 * a linear scan, and getTracker and removeTracker take that position, answering null or doing
 * nothing when it is out of range.
 */
package com.velraria.entity;

import java.util.ArrayList;

/**
 * The formation trackers of a round, looked up by formation id.
 */
public class TrackerList
{
    ArrayList<Tracker> trackers;

    public TrackerList()
    {
        this.trackers = new ArrayList<Tracker>();
    }

    /**
     * Index of the tracker with this id, or -1.
     */
    public int indexOfId(final int id)
    {
        // addTracker never checks ids, so when two trackers share an id the earliest added one is
        // found.
        for (int i = 0; i < this.trackers.size(); ++i) {
            if (this.trackers.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    public boolean isValidIndex(final int index)
    {
        return index >= 0 && index < this.trackers.size();
    }

    public Tracker getTracker(final int index)
    {
        return isValidIndex(index) ? this.trackers.get(index) : null;
    }

    public void addTracker(final int id, final int group, final boolean active, final int hits, final int bonus, final int misses)
    {
        this.trackers.add(new Tracker(id, group, active, hits, bonus, misses));
    }

    public void removeTracker(final int index)
    {
        if (isValidIndex(index)) {
            // Later trackers shift down one place, so any index taken from indexOfId before a
            // removal may point at a different tracker afterwards.
            this.trackers.remove(index);
        }
    }

    public void clear()
    {
        this.trackers.clear();
    }
}
