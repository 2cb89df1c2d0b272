// Stand-in server's console: starts the stand-in server with the plug-in loaded and plays the players' part,
// one line at a time (the verbs are listed in the README).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

/**
 * Splits each console line on whitespace and acts on the first word: it plays a player's or the
 * world's action, advances ticks, prints state with colour codes stripped, or passes a line
 * starting with / to the server's command dispatcher. Any RuntimeException from a line is logged
 * with that line, and reading goes on. The stop line or the end of input ends the loop, and then
 * the plug-in is disabled.
 */
public class Console {
    private final Server server;

    public Console(Server server) {
        this.server = server;
    }

    /** Starts a server in the folder given (server/ by default) and reads console lines from standard input. */
    public static void main(String[] args) throws IOException {
        Server server = new Server(new File(args.length > 0 ? args[0] : "server"), System.out);
        server.start();
        Console console = new Console(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && console.run(line)) {
            continue;
        }
        server.disablePlugin();
    }

    /** Runs one console line; false once it is stop. */
    public boolean run(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            switch (a[0]) {
                case "", "#" -> { }
                case "join" -> server.join(a[1], a.length > 2 && a[2].equals("op"));
                case "quit" -> server.quit(a[1]);
                case "chat" -> player(a[1]).chat(line.trim().split("\\s+", 3)[2]);
                case "tp" -> player(a[1]).teleport(location(a, 2));
                case "look" -> player(a[1]).setTarget(location(a, 2));
                case "hold" -> player(a[1]).getInventory().setHeldItemSlot(Integer.parseInt(a[2]));
                case "use" -> player(a[1]).interact(Action.RIGHT_CLICK_AIR, null);
                case "rightclick" -> player(a[1]).interact(Action.RIGHT_CLICK_BLOCK, block(a, 2));
                case "click" -> player(a[1]).clickSlot(Integer.parseInt(a[2]));
                case "drop" -> report(player(a[1]).dropItemInHand());
                case "break" -> report(player(a[1]).breakBlock(block(a, 2)));
                case "place", "multiplace" -> report(player(a[1]).placeBlock(block(a, 2), Material.valueOf(a[5]), a[0].equals("multiplace")));
                case "damage" -> report(player(a[1]).damage(Double.parseDouble(a[2]), a.length > 3 ? player(a[3]) : null));
                case "hunger" -> report(player(a[1]).hunger());
                case "setblock" -> block(a, 1).setType(Material.valueOf(a[4]));
                case "explode" -> report(world().explode(location(a, 1)));
                case "burn" -> report(world().burn(block(a, 1)));
                case "grow" -> report(world().grow(block(a, 1), Material.valueOf(a[4])));
                case "decay" -> report(world().decay(block(a, 1)));
                case "mob" -> report(world().spawnCreature(location(a, 1)));
                case "tick" -> server.tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
                case "reload" -> server.reload();
                case "stop" -> {
                    return false;
                }
                case "inv" -> print(player(a[1]).getInventory().describe());
                case "board" -> print(player(a[1]).getScoreboard().getSidebarLines());
                case "where" -> {
                    Player p = player(a[1]);
                    server.log(p.getLocation() + " health " + p.getHealth() + " food " + p.getFoodLevel() + " " + p.getGameMode() + (p.getAllowFlight() ? " flight" : ""));
                }
                case "block" -> server.log(block(a, 1).getType() + ":" + block(a, 1).getData());
                case "sign" -> print(Arrays.asList(((Sign) block(a, 1).getState()).getLines()));
                case "chest" -> print(((Chest) block(a, 1).getState()).getInventory().describe());
                default -> {
                    if (a[0].startsWith("/")) {
                        server.dispatchCommand(server.getConsoleSender(), line.trim().substring(1));
                    } else {
                        server.log("Unknown console line: " + line);
                    }
                }
            }
        } catch (RuntimeException e) {
            server.log("Bad console line: " + line + " (" + e + ")");
        }
        return true;
    }

    private Player player(String name) {
        return server.getPlayer(name);
    }

    private World world() {
        return server.getWorlds().get(0);
    }

    private Location location(String[] a, int from) {
        return new Location(world(), Double.parseDouble(a[from]), Double.parseDouble(a[from + 1]), Double.parseDouble(a[from + 2]));
    }

    private Block block(String[] a, int from) {
        return world().getBlockAt(location(a, from));
    }

    private void report(boolean done) {
        if (!done) {
            server.log("(cancelled)");
        }
    }

    private void print(List<String> lines) {
        for (String line : lines) {
            server.log(ChatColor.stripColor(line));
        }
    }
}
