// Stand-in for the CraftBukkit 1.8.8 server (org.bukkit.craftbukkit.Main): see README.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.EntityType;

/**
 * The console: starts the server in the current directory, loads and enables plugins/*.jar, then reads one
 * line at a time from standard input. Each line calls one host method; "stop" or end of input stops.
 */
public final class Main {
    private static final java.util.List<String> VERBS = java.util.Arrays.asList("!join", "!quit", "!as", "!hold", "!use", "!click", "!place",
            "!break", "!rightclick", "!sign", "!move", "!spawn", "!killmob", "!die", "!hurt", "!wait", "!show", "!world");

    private Main() {}

    /**
     * Arguments are ignored here, whereas CraftBukkit's Main reads them as server options, such as
     * the port, before it starts.
     */
    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer(new File("."));
        server.loadPlugins();
        server.enablePlugins();
        server.takeOutput();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            // Here "stop" just ends the loop, whereas in CraftBukkit stop is a command that shuts
            // the server down.
            if (line.equals("stop")) break;
            if (line.isEmpty() || line.startsWith("#")) continue;
            try {
                run(server, line);
            } catch (RuntimeException e) {
                server.print("[console] " + line + ": " + e);
            }
            server.takeOutput();
        }
        server.stop();
        System.exit(0);
    }

    private static String usage(String verb) {
        switch (verb) {
            case "!join": return "!join <player> [op]";
            case "!as": return "!as <player> <text>";
            case "!hold": return "!hold <player> <MATERIAL> [amount]";
            case "!click": return "!click <player> <slot> [right]";
            case "!sign": return "!sign <player> <x> <y> <z> <l0>|<l1>|<l2>|<l3>";
            case "!spawn": return "!spawn <ENTITY_TYPE> <x> <y> <z>";
            case "!killmob": return "!killmob <player> <ENTITY_TYPE>";
            case "!wait": return "!wait <seconds>";
            case "!world": return "!world <name>";
            case "!place": case "!break": case "!rightclick": case "!move": return verb + " <player> <x> <y> <z>";
            default: return verb + " <player>";
        }
    }

    /**
     * Lines starting with "!" drive this stub's host methods, whereas CraftBukkit's console hands
     * every line to its command handling.
     */
    static void run(CraftServer s, String line) {
        if (!line.startsWith("!")) {
            s.consoleCommand(line);
            return;
        }
        String[] a = line.split("\\s+");
        String verb = a[0];
        if (!VERBS.contains(verb)) {
            s.print("[console] unknown verb " + verb);
            return;
        }
        int need = verb.equals("!wait") || verb.equals("!world") || verb.equals("!quit") || verb.equals("!use") || verb.equals("!die")
                || verb.equals("!hurt") || verb.equals("!show") || verb.equals("!join") ? 2
                : verb.equals("!as") || verb.equals("!hold") || verb.equals("!click") || verb.equals("!killmob") ? 3 : 5;
        if (a.length < need) {
            s.print("[console] usage: " + usage(verb));
            return;
        }
        switch (verb) {
            case "!join": s.join(a[1], a.length > 2 && a[2].equalsIgnoreCase("op")); break;
            case "!quit": s.quit(a[1]); break;
            case "!as": s.as(a[1], line.split("\\s+", 3)[2]); break;
            case "!hold": {
                Material m = Material.matchMaterial(a[2]);
                if (m == null) s.print("[console] no material " + a[2]);
                else s.hold(a[1], m, a.length > 3 ? Integer.parseInt(a[3]) : 1);
                break;
            }
            case "!use": s.use(a[1]); break;
            case "!click": s.click(a[1], Integer.parseInt(a[2]), a.length > 3 && a[3].equalsIgnoreCase("right")); break;
            case "!place": s.place(a[1], Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4])); break;
            case "!break": s.breakBlock(a[1], Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4])); break;
            case "!rightclick": s.rightClick(a[1], Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4])); break;
            case "!sign": {
                String[] p = line.split("\\s+", 6);
                s.sign(a[1], Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4]), p.length > 5 ? p[5].split("\\|", -1) : new String[0]);
                break;
            }
            case "!move": s.move(a[1], Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4])); break;
            case "!spawn": s.spawn(EntityType.valueOf(a[1].toUpperCase()), Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4])); break;
            case "!killmob": s.killMob(a[1], EntityType.valueOf(a[2].toUpperCase())); break;
            case "!die": s.die(a[1]); break;
            case "!hurt": s.hurt(a[1]); break;
            case "!wait": s.waitSeconds(Integer.parseInt(a[1])); break;
            case "!show": s.show(a[1]); break;
            case "!world": s.showWorld(a[1]); break;
            default: s.print("[console] unknown verb " + verb);
        }
    }
}
