// Stand-in for the Bukkit API: only what the plug-in and the stand-in server call.
package org.bukkit.scoreboard;

public class Score {
    private final String entry;
    private int score;
    private boolean set;

    Score(String entry) {
        this.entry = entry;
    }

    public String getEntry() {
        return entry;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
        this.set = true;
    }

    boolean isSet() {
        return set;
    }
}
