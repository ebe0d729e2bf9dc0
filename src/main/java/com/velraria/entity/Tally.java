/*
 * Holds a long score, an int step counter and three small tables: tallies indexed by batch and
 * effect type, sums kept in two rows (row 0 as sums, row 1 as bonuses), and four labels where -1
 * means unset. Every indexed setter and getter ignores indexes outside 0 to 3. Out-of-range
 * getters then return 0, or -1 for labels. reset clears all of it, while resetScore and resetSteps
 * each clear one counter.
 */
package com.velraria.entity;

public class Tally
{
    long score;
    int steps;
    int[][] tallies;
    /**
     * Sized 4 by 4, but only rows 0 and 1 are read or written in this class, each indexed by slot
     * 0 to 3.
     */
    int[][] sums;
    int[] labels;
    
    public Tally()
    {
       this.tallies = new int[4][4];
       this.sums    = new int[4][4];
       this.labels  = new int[] { -1, -1, -1, -1 };
    }
      
    public long       getScore()             { return this.score;                  }
    /**
     * steps is an int and is widened to long on return.
     */
    public long       getSteps()             { return this.steps;                  }
    
    public int        getSum(int i)           { return (i >= 0 && i < 4) ? this.sums[0][i] : 0; }
    public int        getBonus(int i)         { return (i >= 0 && i < 4) ? this.sums[1][i] : 0; }
    public int        getTally(int i, int j)  { return (i >= 0 && i < 4 && j >= 0 && j < 4) ? this.tallies[i][j] : 0; }
    public int        getLabel(int i)         { return (i >= 0 && i < 4)  ? this.labels[i] : -1;                   }

    public void resetSteps() { this.steps = 0; }
    
     
    public void reset()
    {
        this.score = 0;
        this.steps = 0;
        for(int i = 0; i < 4; ++i) {
            this.tallies[i][0] = 0;
            this.tallies[i][1] = 0;
            this.tallies[i][2] = 0;
            this.tallies[i][3] = 0;
            this.sums[0][i] = 0;
            this.sums[1][i] = 0;
            this.labels[i] = -1;
        }
        
    }
    //addTally
    public void addTally(final int batchId,final int effectType,final int numPoints)
    {
       if (batchId >= 0 && batchId < 4 && effectType >= 0 && effectType < 4) {
          // Accumulates, so repeated calls for the same pair add up until clearTally or reset sets
          // it back to 0.
          this.tallies[batchId][effectType] += numPoints;
       }
    }
    
    public void resetScore()
    {
        this.score = 0;
    }
    
    public void addScore(long pts)
    {
        this.score += pts;
    }
    
    /** An escape's minus icon takes its amount off the progress steps; the points stay. */
    public void subtract(final int pts)
    {
        // Math.abs makes the sign of pts irrelevant: both 5 and -5 take 5 off the steps. steps may
        // go below zero.
        this.steps -= Math.abs(pts);
    }
     
    public void clearTally(final int batchId, final int effectType)
    {
        if(batchId < 0 || batchId >= 4 || effectType < 0  || effectType >= 4 ) {
            return;
        }
        
        this.tallies[batchId][effectType] = 0;
    }
        
    public void clearBonus(final int batchId)
    {
        if(batchId < 0 || batchId >= 4) {
            return;
        }
        this.sums[1][batchId] = 0;
    }
    
    public void addBonus(final int batchId, final int value)
    {
        if(batchId < 0 || batchId >= 4) {
            return;
        }
        this.sums[1][batchId] += value;
    }
       
    public void clearSum(final int pts)
    {
        if(pts < 0 || pts >= 4) {
            return;
        }
        this.sums[0][pts] = 0;
    }
    
    public void addSum(final int whichSum, final int pts)
    {
        if(whichSum < 0 || whichSum >= 4) {
            return;
        }
        this.sums[0][whichSum] += pts;
    }
    
    public void setLabel(final int spriteId, final int letterId)
    {
        if(spriteId < 0 || spriteId >= 4 || letterId < 0 || letterId >= 4) {
            return;
        }
        // Only letter ids 0 to 3 are stored; -1 comes back only through clearLabel or reset.
        this.labels[spriteId] = letterId;
    }
    
    public void clearLabel(final int pts)
    {
        if(pts < 0 || pts >= 4) {
            return;
        }
        this.labels[pts] = -1;
    }
        
    public void addSteps(final int amount)
    {
        this.steps += amount;
    }
    
    
}
