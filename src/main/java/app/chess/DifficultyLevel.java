/*
 * Six bot difficulty levels, each pairing a thinking-time limit with a strength value. Both
 * numbers rise from LEVEL_1 to LEVEL_6.
 */
package app.chess;

public enum DifficultyLevel {
    LEVEL_1(200, 50),
    LEVEL_2(300, 100),
    LEVEL_3(500, 200),
    LEVEL_4(1000, 400),
    LEVEL_5(5000, 800),
    LEVEL_6(20000, 1000);

    public static final DifficultyLevel defaultLevel = DifficultyLevel.LEVEL_4;

    //Thời gian suy nghĩ giới hạn, tính bằng seconds.
    private int limitThinkingTime;
    //Độ mạnh của Bot
    private int strength;

    private DifficultyLevel(int limitThinkingTime, int strength) {
        this.limitThinkingTime = limitThinkingTime;
        this.strength = strength;
    }

    /**
     * Scans values() in declaration order for an exact match on the limit. For example, 1000 gives
     * LEVEL_4 and 999 gives null. Because all limits are distinct, at most one level can match.
     */
    public static DifficultyLevel getEnum(int limitThinkingTime) {
        for (DifficultyLevel level : values())
            if (level.getLimitThinkingTime() == limitThinkingTime)
                return level;

        return null;
    }

    public int getLimitThinkingTime() {
        return limitThinkingTime;
    }

    public int getStrength() {
        return strength;
    }

    @Override
    public String toString() {
        // Produces, for example, "LEVEL_4 (limit thinking time: 1000 seconds)".
        return String.format("%s (limit thinking time: %s seconds)", name(), limitThinkingTime);
    }
}
