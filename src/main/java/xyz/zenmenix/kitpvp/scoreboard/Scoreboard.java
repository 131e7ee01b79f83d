/*
 * Builds a sidebar scoreboard for one player from the scoreboard configuration, filling
 * placeholders with that player's values. scoreboard(p) creates a new Bukkit board and stores it
 * in the shared public field board. It then fills one sidebar objective with a title, up to ten
 * configured lines and a footer, and adds every shown row to one team. reloadScoreboard runs that
 * build for each online player and applies the board it has just built, so board must be read
 * right after each build, before the next build replaces it. removeScoreboard moves every online
 * player onto an empty new board, which clears the sidebar.
 */
package xyz.zenmenix.kitpvp.scoreboard;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

import xyz.zenmenix.kitpvp.KitPvP;
import xyz.zenmenix.kitpvp.config.ConfigManager;
import xyz.zenmenix.kitpvp.placeholders.InternalPlaceholders;
import xyz.zenmenix.kitpvp.util.ChatUtil;

/**
 * One instance serves every player: it holds the config and placeholder collaborators given at
 * construction, and its board field only ever refers to the board from the latest build.
 */
public class Scoreboard {
    KitPvP plugin;
    ConfigManager cm;
    InternalPlaceholders ip;

    /**
     * Line count taken from lineamount and capped at 10. It is recomputed on each build, so a
     * changed config value takes effect at the next call to scoreboard.
     */
    private int lines;
    /**
     * Replaced by a brand-new board on every call to scoreboard(Player). Callers must read it
     * straight after that call, as reloadScoreboard does, because a build for another player
     * overwrites it.
     */
    public org.bukkit.scoreboard.Scoreboard board;


    /**
     * Only stores the collaborators; no board exists until scoreboard(Player) has run at least
     * once.
     */
    public Scoreboard(KitPvP plugin, ConfigManager cm, InternalPlaceholders ip) {
        this.plugin = plugin;
        this.cm = cm;
        this.ip = ip;
    }

    /**
     * Builds a new board whose lines are resolved for p but does not attach it to p, so the caller
     * has to pass board to p.setScoreboard. Every value is read from the scoreboard section of
     * cm.getScoreboard(). That section must exist, since each chained getString or getInt call is
     * made on it directly.
     */
    public void scoreboard(Player p) {

        ScoreboardManager sm = Bukkit.getScoreboardManager();
        // A new board on each call keeps one player's placeholder values off other players'
        // sidebars. It also lets the fixed names "all" below be registered again without clashing
        // with names registered on a board from an earlier call.
        board = sm.getNewScoreboard();
        // With the dummy criterion, the scores change only through the setScore calls below, never
        // through game statistics. The formatted scoreboard.title becomes the heading shown above
        // the rows.
        Objective o = board.registerNewObjective("all",
                "dummy",
                ChatUtil.format(cm.getScoreboard().getConfigurationSection("scoreboard").getString("title")));
        // Only this objective is placed in the sidebar slot, so the rows below are exactly what
        // the player sees there.
        o.setDisplaySlot(DisplaySlot.SIDEBAR);

        // The team may reuse the name "all" because a board keeps teams and objectives in separate
        // namespaces. The footer and every configured line become entries of this team.
        Team all = board.registerNewTeam("all");
        // The footer is read and formatted here and read again at the end of the method. Both
        // reads must produce the same string so that the team entry and the scored row are the
        // same entry.
        all.addEntry(ChatUtil.format(cm.getScoreboard().getConfigurationSection("scoreboard").getString("footer")));

        // Bukkit's getInt returns 0 when lineamount is missing or not a number. Like any negative
        // value, that skips every line, leaving only the title and the footer.
        lines = cm.getScoreboard().getConfigurationSection("scoreboard").getInt("lineamount");
        // The cap is ten because only ten prefixes, &0 through &9, and the keys "1" to "10" are
        // handled below. For example, a lineamount of 15 gives ten lines, and keys 11 to 15 are
        // never read.
        if (lines > 10) {
            lines = 10;
        }
        // Each line gets a distinct invisible colour-code prefix so identical texts stay separate entries
        if (lines > 0) {
            if (lines == 1) {
                // The team entry and the score name are built from the same expression, running
                // ip.convert for p each time. The two strings must stay identical when either is
                // edited, or the scored row would not be the entry that was added to the team.
                all.addEntry(ChatUtil.format("&0&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("1"))));
                o.getScore(ChatUtil.format("&0&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("1")))).setScore(1);
            }
            // With two lines, key 2 gets prefix &1&r and score 2, so it sits above key 1, and the
            // different prefixes keep the rows apart even if both keys hold the same text.
            if (lines == 2) {
                all.addEntry(ChatUtil.format("&0&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("1"))));
                o.getScore(ChatUtil.format("&0&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("1")))).setScore(1);
                all.addEntry(ChatUtil.format("&1&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("2"))));
                o.getScore(ChatUtil.format("&1&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("2")))).setScore(2);
            }
            if (lines == 3) {
                all.addEntry(ChatUtil.format("&0&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("1"))));
                o.getScore(ChatUtil.format("&0&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("1")))).setScore(1);
                all.addEntry(ChatUtil.format("&1&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("2"))));
                o.getScore(ChatUtil.format("&1&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("2")))).setScore(2);
                all.addEntry(ChatUtil.format("&2&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("3"))));
                o.getScore(ChatUtil.format("&2&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("3")))).setScore(3);
            }
            // From four lines on, the pattern continues unchanged: prefix digit one below the key,
            // and score equal to the key.
            if (lines == 4) {
                all.addEntry(ChatUtil.format("&0&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("1"))));
                o.getScore(ChatUtil.format("&0&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("1")))).setScore(1);
                all.addEntry(ChatUtil.format("&1&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("2"))));
                o.getScore(ChatUtil.format("&1&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("2")))).setScore(2);
                all.addEntry(ChatUtil.format("&2&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("3"))));
                o.getScore(ChatUtil.format("&2&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("3")))).setScore(3);
                all.addEntry(ChatUtil.format("&3&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("4"))));
                o.getScore(ChatUtil.format("&3&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("4")))).setScore(4);
            }
            if (lines == 5) {
                all.addEntry(ChatUtil.format("&0&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("1"))));
                o.getScore(ChatUtil.format("&0&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("1")))).setScore(1);
                all.addEntry(ChatUtil.format("&1&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("2"))));
                o.getScore(ChatUtil.format("&1&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("2")))).setScore(2);
                all.addEntry(ChatUtil.format("&2&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("3"))));
                o.getScore(ChatUtil.format("&2&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("3")))).setScore(3);
                all.addEntry(ChatUtil.format("&3&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("4"))));
                o.getScore(ChatUtil.format("&3&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("4")))).setScore(4);
                all.addEntry(ChatUtil.format("&4&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("5"))));
                o.getScore(ChatUtil.format("&4&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("5")))).setScore(5);
            }
            if (lines == 6) {
                all.addEntry(ChatUtil.format("&0&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("1"))));
                o.getScore(ChatUtil.format("&0&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("1")))).setScore(1);
                all.addEntry(ChatUtil.format("&1&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("2"))));
                o.getScore(ChatUtil.format("&1&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("2")))).setScore(2);
                all.addEntry(ChatUtil.format("&2&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("3"))));
                o.getScore(ChatUtil.format("&2&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("3")))).setScore(3);
                all.addEntry(ChatUtil.format("&3&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("4"))));
                o.getScore(ChatUtil.format("&3&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("4")))).setScore(4);
                all.addEntry(ChatUtil.format("&4&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("5"))));
                o.getScore(ChatUtil.format("&4&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("5")))).setScore(5);
                all.addEntry(ChatUtil.format("&5&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("6"))));
                o.getScore(ChatUtil.format("&5&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("6")))).setScore(6);
            }
            if (lines == 7) {
                all.addEntry(ChatUtil.format("&0&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("1"))));
                o.getScore(ChatUtil.format("&0&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("1")))).setScore(1);
                all.addEntry(ChatUtil.format("&1&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("2"))));
                o.getScore(ChatUtil.format("&1&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("2")))).setScore(2);
                all.addEntry(ChatUtil.format("&2&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("3"))));
                o.getScore(ChatUtil.format("&2&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("3")))).setScore(3);
                all.addEntry(ChatUtil.format("&3&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("4"))));
                o.getScore(ChatUtil.format("&3&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("4")))).setScore(4);
                all.addEntry(ChatUtil.format("&4&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("5"))));
                o.getScore(ChatUtil.format("&4&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("5")))).setScore(5);
                all.addEntry(ChatUtil.format("&5&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("6"))));
                o.getScore(ChatUtil.format("&5&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("6")))).setScore(6);
                all.addEntry(ChatUtil.format("&6&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("7"))));
                o.getScore(ChatUtil.format("&6&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("7")))).setScore(7);
            }
            if (lines == 8) {
                all.addEntry(ChatUtil.format("&0&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("1"))));
                o.getScore(ChatUtil.format("&0&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("1")))).setScore(1);
                all.addEntry(ChatUtil.format("&1&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("2"))));
                o.getScore(ChatUtil.format("&1&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("2")))).setScore(2);
                all.addEntry(ChatUtil.format("&2&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("3"))));
                o.getScore(ChatUtil.format("&2&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("3")))).setScore(3);
                all.addEntry(ChatUtil.format("&3&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("4"))));
                o.getScore(ChatUtil.format("&3&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("4")))).setScore(4);
                all.addEntry(ChatUtil.format("&4&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("5"))));
                o.getScore(ChatUtil.format("&4&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("5")))).setScore(5);
                all.addEntry(ChatUtil.format("&5&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("6"))));
                o.getScore(ChatUtil.format("&5&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("6")))).setScore(6);
                all.addEntry(ChatUtil.format("&6&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("7"))));
                o.getScore(ChatUtil.format("&6&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("7")))).setScore(7);
                all.addEntry(ChatUtil.format("&7&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("8"))));
                o.getScore(ChatUtil.format("&7&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("8")))).setScore(8);
            }
            if (lines == 9) {
                all.addEntry(ChatUtil.format("&0&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("1"))));
                o.getScore(ChatUtil.format("&0&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("1")))).setScore(1);
                all.addEntry(ChatUtil.format("&1&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("2"))));
                o.getScore(ChatUtil.format("&1&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("2")))).setScore(2);
                all.addEntry(ChatUtil.format("&2&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("3"))));
                o.getScore(ChatUtil.format("&2&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("3")))).setScore(3);
                all.addEntry(ChatUtil.format("&3&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("4"))));
                o.getScore(ChatUtil.format("&3&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("4")))).setScore(4);
                all.addEntry(ChatUtil.format("&4&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("5"))));
                o.getScore(ChatUtil.format("&4&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("5")))).setScore(5);
                all.addEntry(ChatUtil.format("&5&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("6"))));
                o.getScore(ChatUtil.format("&5&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("6")))).setScore(6);
                all.addEntry(ChatUtil.format("&6&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("7"))));
                o.getScore(ChatUtil.format("&6&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("7")))).setScore(7);
                all.addEntry(ChatUtil.format("&7&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("8"))));
                o.getScore(ChatUtil.format("&7&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("8")))).setScore(8);
                all.addEntry(ChatUtil.format("&8&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("9"))));
                o.getScore(ChatUtil.format("&8&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("9")))).setScore(9);
            }
            // The ten-line case uses every prefix from &0 to &9. Key 10 gets score 10 and
            // therefore appears at the top, just below the title.
            if (lines == 10) {
                all.addEntry(ChatUtil.format("&0&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("1"))));
                o.getScore(ChatUtil.format("&0&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("1")))).setScore(1);
                all.addEntry(ChatUtil.format("&1&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("2"))));
                o.getScore(ChatUtil.format("&1&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("2")))).setScore(2);
                all.addEntry(ChatUtil.format("&2&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("3"))));
                o.getScore(ChatUtil.format("&2&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("3")))).setScore(3);
                all.addEntry(ChatUtil.format("&3&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("4"))));
                o.getScore(ChatUtil.format("&3&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("4")))).setScore(4);
                all.addEntry(ChatUtil.format("&4&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("5"))));
                o.getScore(ChatUtil.format("&4&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("5")))).setScore(5);
                all.addEntry(ChatUtil.format("&5&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("6"))));
                o.getScore(ChatUtil.format("&5&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("6")))).setScore(6);
                all.addEntry(ChatUtil.format("&6&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("7"))));
                o.getScore(ChatUtil.format("&6&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("7")))).setScore(7);
                all.addEntry(ChatUtil.format("&7&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("8"))));
                o.getScore(ChatUtil.format("&7&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("8")))).setScore(8);
                all.addEntry(ChatUtil.format("&8&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("9"))));
                o.getScore(ChatUtil.format("&8&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("9")))).setScore(9);
                all.addEntry(ChatUtil.format("&9&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("10"))));
                o.getScore(ChatUtil.format("&9&r" + ip.convert(p, cm.getScoreboard().getConfigurationSection("scoreboard").getString("10")))).setScore(10);
            }
        }
        // Both are cleared after the entries are added, so the team puts no extra text in front of
        // or behind any line or the footer.
        all.setPrefix("");
        all.setSuffix("");
        // Score 0 places the footer below every configured line, since line scores start at 1.
        // Unlike the lines, the footer gets no colour-code prefix; it is the same formatted string
        // that was added to the team earlier.
        o.getScore(ChatUtil.format(cm.getScoreboard().getConfigurationSection("scoreboard").getString("footer"))).setScore(0);

    }

    /**
     * Rebuilds the board only for players online now and applies it, and does nothing while
     * scoreboard.enabled is false. Players who join later get no board from this call. Config and
     * placeholder values are read again for each player.
     */
    public void reloadScoreboard() {
        // The flag is read by its full dotted path from the root of the scoreboard config rather
        // than through the section. Bukkit's getBoolean returns false for a missing key, so an
        // absent flag also skips the rebuild.
        if (!cm.getScoreboard().getBoolean("scoreboard.enabled")) {
            return;
        }
        // Building and applying must stay paired inside the loop. scoreboard(p) replaces board, so
        // applying boards after the loop would give every player the last player's board and that
        // player's placeholder values.
        for (Player p : Bukkit.getOnlinePlayers()) {
            scoreboard(p);
            p.setScoreboard(board);
        }
    }

    /**
     * Unlike reloadScoreboard, this ignores scoreboard.enabled and leaves the board field holding
     * whatever was built last. Reloading later builds new boards from the config.
     */
    public void removeScoreboard() {
        for (Player p : Bukkit.getOnlinePlayers()) {
            // getNewScoreboard returns a separate empty board for each call, with no objectives or
            // teams, so the "all" objective and team do not carry over and the sidebar disappears.
            p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
        }
    }

}
