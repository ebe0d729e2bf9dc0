package com.velraria.entity;

/**
 * Arcade spawn state kept between ShotRoller calls. posX/posY and deltaX/deltaY drive the bonus
 * rows (segment count and start), level/levelStep/scale/limit/counter the formation runs, index
 * the formation pattern of the current run, amount the length in ms of the last spawned wave.
 */
public class ShotState
{
    public float posX;
    public float posY;
    public float deltaX;
    public float deltaY;
    public float level;
    public float levelStep;
    public float scale;
    public int amount;
    public int counter;
    public int limit;
    public int index;
    public int cycles;

    public ShotState()
    {
        reset();
    }

    public void reset()
    {
        this.posX = 1.0f;
        this.posY = 1.5f;
        this.deltaX = 0.25f;
        this.deltaY = 0.5f;
        this.level = 1.0f;
        this.levelStep = 1.0f;
        this.scale = 1.0f;
        this.amount = 0;
        this.counter = 0;
        this.limit = 2;
        this.index = 0;
        this.cycles = 0;
    }
}
