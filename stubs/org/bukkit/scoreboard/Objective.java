// Stand-in for the Bukkit API: only what the plug-in and the stand-in server call.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.OfflinePlayer;

public class Objective {
    private final Scoreboard scoreboard;
    private final String name;
    private String displayName;
    private final Map<String, Score> scores = new LinkedHashMap<String, Score>();

    Objective(Scoreboard scoreboard, String name) {
        this.scoreboard = scoreboard;
        this.name = name;
        this.displayName = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /** Moves this objective into the slot, replacing whatever was there; null hides it. */
    public void setDisplaySlot(DisplaySlot slot) {
        DisplaySlot current = getDisplaySlot();
        if (current != null) {
            scoreboard.slots.remove(current);
        }
        if (slot != null) {
            scoreboard.slots.put(slot, this);
        }
    }

    public DisplaySlot getDisplaySlot() {
        for (Map.Entry<DisplaySlot, Objective> entry : scoreboard.slots.entrySet()) {
            if (entry.getValue() == this) {
                return entry.getKey();
            }
        }
        return null;
    }

    public Score getScore(OfflinePlayer player) {
        return getScore(player.getName());
    }

    /** One Score per entry name, created on first use and kept. */
    public Score getScore(String entry) {
        Score score = scores.get(entry);
        if (score == null) {
            score = new Score(entry);
            scores.put(entry, score);
        }
        return score;
    }

    List<Score> setScores() {
        List<Score> out = new ArrayList<Score>();
        for (Score score : scores.values()) {
            if (score.isSet()) {
                out.add(score);
            }
        }
        return out;
    }
}
