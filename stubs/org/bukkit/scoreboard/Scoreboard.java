// Stand-in for the Bukkit API: only what the plug-in and the stand-in server call.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Scoreboard {
    private final Map<String, Objective> objectives = new LinkedHashMap<String, Objective>();
    private final Map<String, Team> teams = new LinkedHashMap<String, Team>();
    final Map<DisplaySlot, Objective> slots = new EnumMap<DisplaySlot, Objective>(DisplaySlot.class);

    /** Throws IllegalArgumentException if the name is taken. */
    public Objective registerNewObjective(String name, String criteria) {
        if (name == null || objectives.containsKey(name)) {
            throw new IllegalArgumentException("Objective name already taken: " + name);
        }
        Objective objective = new Objective(this, name);
        objectives.put(name, objective);
        return objective;
    }

    public Objective getObjective(String name) {
        return objectives.get(name);
    }

    /** The objective shown in that slot, or null. */
    public Objective getObjective(DisplaySlot slot) {
        return slots.get(slot);
    }

    /** Throws IllegalArgumentException if the name is taken. */
    public Team registerNewTeam(String name) {
        if (name == null || teams.containsKey(name)) {
            throw new IllegalArgumentException("Team name already taken: " + name);
        }
        Team team = new Team(name);
        teams.put(name, team);
        return team;
    }

    public Team getTeam(String name) {
        return teams.get(name);
    }

    /** The team holding this entry, or null. */
    public Team getEntryTeam(String entry) {
        for (Team team : teams.values()) {
            if (team.hasEntry(entry)) {
                return team;
            }
        }
        return null;
    }

    /**
     * For the console: the sidebar objective's display name, then each scored entry as
     * entry + team suffix, highest score first. Empty when nothing is in the sidebar.
     */
    public List<String> getSidebarLines() {
        List<String> lines = new ArrayList<String>();
        Objective objective = slots.get(DisplaySlot.SIDEBAR);
        if (objective == null) {
            return lines;
        }
        lines.add(objective.getDisplayName());
        List<Score> scores = objective.setScores();
        Collections.sort(scores, new Comparator<Score>() {
            @Override
            public int compare(Score a, Score b) {
                if (a.getScore() != b.getScore()) {
                    return a.getScore() > b.getScore() ? -1 : 1;
                }
                return a.getEntry().compareTo(b.getEntry());
            }
        });
        for (Score score : scores) {
            Team team = getEntryTeam(score.getEntry());
            if (team == null) {
                lines.add(score.getEntry());
            } else {
                lines.add(score.getEntry() + team.getSuffix());
            }
        }
        return lines;
    }
}
