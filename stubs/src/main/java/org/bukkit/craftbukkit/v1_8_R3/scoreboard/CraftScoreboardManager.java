// Stand-in for the CraftBukkit 1.8.8 server (org.bukkit.craftbukkit.v1_8_R3.scoreboard.CraftScoreboardManager): see README.
package org.bukkit.craftbukkit.v1_8_R3.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

/** The main scoreboard: objectives by name, each with a display name and slot. */
public class CraftScoreboardManager implements ScoreboardManager {
    private final CraftScoreboard main = new CraftScoreboard();

    @Override public Scoreboard getMainScoreboard() { return main; }

    public static class CraftScoreboard implements Scoreboard {
        final Map<String, CraftObjective> objectives = new LinkedHashMap<>();

        @Override public Objective getObjective(String name) { return objectives.get(name); }

        @Override
        public Objective registerNewObjective(String name, String criteria) {
            // Only duplicates are refused, whereas CraftBukkit also rejects names over 16
            // characters.
            if (objectives.containsKey(name)) throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
            CraftObjective o = new CraftObjective(this, name, criteria);
            objectives.put(name, o);
            return o;
        }

        public Map<String, CraftObjective> getObjectives() { return objectives; }
    }

    public static class CraftObjective implements Objective {
        private final CraftScoreboard board;
        private final String name, criteria;
        private String displayName;
        private DisplaySlot slot;

        CraftObjective(CraftScoreboard board, String name, String criteria) { this.board = board; this.name = name; this.criteria = criteria; this.displayName = name; }

        private void check() { if (board.objectives.get(name) != this) throw new IllegalStateException("Unregistered scoreboard component"); }

        @Override public void setDisplayName(String displayName) { check(); this.displayName = displayName; }
        /**
         * Other objectives keep the same slot here, whereas CraftBukkit shows one objective per
         * slot and takes the slot from the previous one.
         */
        @Override public void setDisplaySlot(DisplaySlot slot) { check(); this.slot = slot; }
        @Override public void unregister() { check(); board.objectives.remove(name); }

        @Override
        public String toString() { return name + "(" + criteria + ", " + displayName + ", " + slot + ")"; }
    }
}
