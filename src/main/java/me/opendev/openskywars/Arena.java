/*
 * Holds one arena's state: its cuboid region, spawn points, lobby location, joined players,
 * per-player kits and kills, and the block states recorded for rollback. The constructor reads the
 * world, corners, spawns, chests and lobby from the arenas config under the id prefix. join moves
 * a player from the plugin lobby set into the arena and starts a countdown once enough players are
 * in. start switches to JOGO, hands out kits, places players on spawns and fills chests.
 * removePlayer and start both end in checkWinner, which rewards the last player left and schedules
 * fireworks and an arena reset.
 */
package me.opendev.openskywars;

import com.sk89q.worldedit.bukkit.selections.CuboidSelection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitTask;

public class Arena
{
  /**
   * Prefix for this arena's config keys; for id "a1" the constructor reads "a1.world",
   * "a1.cornerA", "a1.spawns" and so on.
   */
  String id;
  /**
   * Built from cornerA and cornerB in the configured world; the listener uses it to decide whether
   * a location belongs to this arena.
   */
  private CuboidSelection region;
  /**
   * Set to CONTAGEM by join and to JOGO by start; join turns players away only in JOGO.
   */
  GameState gameState;
  /**
   * Its size is also the player cap, through getMaxPlayers and the full check in join.
   */
  private ArrayList<SpawnPoint> spawns;
  /**
   * Keyed by Arena, but the constructor only stores an entry under this, which is the key join
   * looks up.
   */
  private HashMap<Arena, Location> lobbies;
  HashMap<Player, String> kits;
  HashMap<Player, Integer> kills;
  ArrayList<Player> players;
  /**
   * Block states captured before a change, replayed by rollback.
   */
  ArrayList<BlockState> changedBlocks;
  /**
   * Rebuilt as an equal item on every join; start checks inventories against it to find players
   * still holding the selector.
   */
  private ItemStack kitSelector;
  CountdownTask countdown;

  protected Arena(String id) {
    this.id = id;
    this.region = new CuboidSelection(Bukkit.getServer().getWorld((String)ConfigFile.getArenas().get(id + ".world")), 
      Skywars.parseLocation((ConfigurationSection)ConfigFile.getArenas().get(id + ".cornerA")), 
      Skywars.parseLocation((ConfigurationSection)ConfigFile.getArenas().get(id + ".cornerB")));
    this.gameState = GameState.AGUARDANDO;
    this.spawns = new ArrayList();

    // Each child key under spawns becomes one SpawnPoint; with no spawns section there are zero
    // slots and join reports every arena as full, since 0 + 1 > 0.
    if (ConfigFile.getArenas().contains(id + ".spawns"))
    {
      for (String key : ((ConfigurationSection)ConfigFile.getArenas().get(id + ".spawns")).getKeys(false)) {
        this.spawns.add(new SpawnPoint(Skywars.parseLocation((ConfigurationSection)ConfigFile.getArenas().get(id + ".spawns." + key))));
      }

    }

    if (ConfigFile.getArenas().contains(id + ".chests")) {
      for (String key : ((ConfigurationSection)ConfigFile.getArenas().get(id + ".chests")).getKeys(false)) {
        Location loc = Skywars.parseLocation((ConfigurationSection)ConfigFile.getArenas().get(id + ".chests." + key + ".location"));

        if ((loc.getBlock() != null) && (loc.getBlock().getState() instanceof Chest)) {
          Chest c = (Chest)loc.getBlock().getState();

          // Writes the chest's current state back unchanged; the contents are filled later in
          // start.
          c.update();
        } else {
          // Setting a key to null removes the entry, so a chest location that no longer holds a
          // chest drops out of the config.
          ConfigFile.getArenas().set(id + ".chests." + key, null);
        }
      }
    }

    this.lobbies = new HashMap();

    if (ConfigFile.getArenas().contains(id + ".lobby")) {
      Location loc = Skywars.parseLocation((ConfigurationSection)ConfigFile.getArenas().get(id + ".lobby.location"));

      // Stored under this so that hasLobby(this) and getLobby(this) in join find it.
      this.lobbies.put(this, loc);
    }

    this.kills = new HashMap();
    this.kits = new HashMap();
    this.players = new ArrayList();
    this.changedBlocks = new ArrayList();
  }

  public String getID()
  {
    return this.id;
  }

  public CuboidSelection getRegion() {
    return this.region;
  }

  public int getMaxPlayers() {
    return this.spawns.size();
  }

  public GameState getGameState() {
    return this.gameState;
  }

  public void setGameState(GameState gameState) {
    this.gameState = gameState;
  }

  /**
   * Returns a copy as an array, so callers that remove players while looping over it do not change
   * what they iterate.
   */
  public Player[] getPlayers() {
    return this.players.toArray(new Player[this.players.size()]);
  }

  public boolean containsPlayer(Player player) {
    return this.players.contains(player);
  }

  /**
   * getKills maps a missing entry to 0, so a player's first kill stores n itself.
   */
  public void addKill(Player player, int n) {
    this.kills.put(player, getKills(player) + n);
  }

  public Integer getKills(Player player) {
    return this.kills.get(player) != null ? this.kills.get(player) : 0;
  }

  public void setKit(Player player, String kit) {
    this.kits.put(player, kit);
  }

  public String getKit(Player player) {
    return this.kits.get(player) != null ? this.kits.get(player) : "Nenhum";
  }

  /**
   * Checks run in this order: in the plugin lobby set, match not running, a free spawn left, not
   * in another arena, arena lobby set. A player may still join during CONTAGEM.
   */
  public void join(Player player) {
    if (!PlayerManager.getInstance().containsPlayer(player)) {
      player.sendMessage(ChatColor.RED + "Você não está no lobby do skywars.");
      return;
    }

    if (this.gameState == GameState.JOGO) {
      player.sendMessage(ChatColor.RED + "Esse skywars já começou.");
      return;
    }

    // With 8 spawns and 8 players already in, 8 + 1 > 8, so the ninth is refused.
    if (this.players.size() + 1 > this.spawns.size()) {
      player.sendMessage(ChatColor.RED + "Esse skywars está cheio.");
      return;
    }

    if (ArenaManager.getInstance().getArenaByPlayer(player) != null) {
      player.sendMessage(ChatColor.RED + "Você já esta em uma arena.");
      return;
    }

    if (!hasLobby(this)) {
      player.sendMessage(ChatColor.RED + "O administrador não setou o lobby desta arena");
      return;
    }

    // The player moves from the plugin lobby set into this arena. Leaving the lobby sends them to
    // the quit location, so the teleport to the arena lobby comes after it.
    PlayerManager.getInstance().removePlayer(player);
    player.teleport(getLobby(this));
    this.players.add(player);
    // A fresh scoreboard drops whatever the player was showing before.
    player.setScoreboard(Skywars.getPlugin().getServer().getScoreboardManager().getNewScoreboard());

    for (PotionEffect potioneffect : player.getActivePotionEffects()) {
      player.removePotionEffect(potioneffect.getType());
    }

    player.getInventory().clear();
    player.getInventory().setArmorContents(null);
    player.setHealth(20.0D);
    player.setFoodLevel(20);

    this.kitSelector = new ItemStack(Material.CHEST, 1);
    ItemMeta itemMeta = this.kitSelector.getItemMeta();
    itemMeta.setDisplayName(ChatColor.GOLD + "Kits");
    itemMeta.setLore(Arrays.asList(new String[] { "§6Clique com Direito", "§6Para escolher um kit" }));
    this.kitSelector.setItemMeta(itemMeta);

    player.getInventory().addItem(new ItemStack[] { this.kitSelector });
    player.updateInventory();

    // Any kit chosen earlier is forgotten, so each join starts with no kit.
    if (this.kits.containsKey(player)) {
      this.kits.remove(player);
    }

    player.sendMessage(ChatColor.GREEN + "Voce entrou no skywars " + this.id + ".");

    // The countdown starts when the player count reaches half the spawns (integer division) with
    // at least two players. With 8 spawns the fourth player triggers it; with 3 spawns half is 1,
    // so the second player does. Requiring AGUARDANDO keeps later joiners from restarting it.
    if ((this.players.size() >= this.spawns.size() / 2) && (this.players.size() != 1) && (this.gameState == GameState.AGUARDANDO)) {
      this.gameState = GameState.CONTAGEM;
      this.countdown = new CountdownTask(this, 15, 15, 10, 5, 4, 3, 2, 1);
      this.countdown.start();
    }
  }

  /**
   * Serves both leaving and quitting: returns the player to the plugin lobby location, or the
   * first world's spawn if none is set, re-adds them to the PlayerManager set and clears their kit
   * and spawn claim.
   */
  public void removePlayer(Player player) {
    this.players.remove(player);
    player.getInventory().clear();
    player.getInventory().setArmorContents(null);

    if (PlayerManager.getInstance().hasLobby())
      player.teleport(PlayerManager.getInstance().getLobbyLocation());
    else {
      player.teleport(Bukkit.getServer().getWorlds().get(0).getSpawnLocation());
    }

    PlayerManager.getInstance().addPlayer(player);

    player.setScoreboard(Skywars.getPlugin().getServer().getScoreboardManager().getNewScoreboard());
    player.setHealth(20.0D);
    player.setFoodLevel(20);

    if (this.kits.containsKey(player)) {
      this.kits.remove(player);
    }

    // Frees any spawn slot this player holds so another player can take it.
    for (SpawnPoint spawnpoint : this.spawns) {
      if ((spawnpoint.isOccupied()) && (spawnpoint.getPlayer().equals(player)))
      {
        spawnpoint.setPlayer(null);
      }

    }

    for (PotionEffect potioneffect : player.getActivePotionEffects()) {
      player.removePotionEffect(potioneffect.getType());
    }

    // Runs after the removal, so when only one player remains they are declared the winner.
    checkWinner();
  }

  /**
   * Acts only while the match is running and exactly one player remains.
   */
  public void checkWinner() {
    if (this.players.size() <= 1) {
      if (this.gameState != GameState.JOGO || this.players.isEmpty()) {
        return;
      }

      // The winner gains 1 win and 10 points.
      Player winner = this.players.get(0);

      PlayerStats.getInstance().addWins(winner, 1);
      PlayerStats.getInstance().addPoints(winner, 10);

      for (PotionEffect potioneffect : winner.getActivePotionEffects()) {
        winner.removePotionEffect(potioneffect.getType());
      }

      if (this.players.size() == 1) {
        for (Player p : PlayerManager.getInstance().getPlayers()) {
          p.sendMessage(ChatColor.GOLD + winner.getName() + " Venceu o skywars " + this.id + "!");
        }

        winner.sendMessage(ChatColor.GOLD + "Você ganhou o skywars.");
        winner.setAllowFlight(true);

        // Fireworks every 20 ticks, starting at once; the reset task gets this task's handle and
        // runs 200 ticks later.
        BukkitTask task = new WinnerFireworkTask(this, winner).runTaskTimer(Skywars.getPlugin(), 0L, 20L);

        new ArenaResetTask(this, task, winner).runTaskLater(Skywars.getPlugin(), 200L);
      }

      // Clears dropped items inside the region, using the world that the region belongs to.
      for (Entity e : Bukkit.getWorld(getRegion().getWorld().getName()).getEntities()) {
        if ((getRegion().contains(e.getLocation())) && (e.getType() == EntityType.DROPPED_ITEM))
          e.remove();
      }
    }
  }

  public void addSpawn(Location location)
  {
    this.spawns.add(new SpawnPoint(location));
  }

  public void setLobby(Location loc, Arena a) {
    this.lobbies.put(a, loc);
  }

  public Location getLobby(Arena a) {
    return this.lobbies.get(a);
  }

  public boolean hasLobby(Arena a) {
    return this.lobbies.containsKey(a);
  }

  /**
   * States already in the list (by equals) are not added again.
   */
  public void recordBlock(BlockState b) {
    if (!this.changedBlocks.contains(b))
      this.changedBlocks.add(b);
  }

  /**
   * The same value is used as both the first delay and the repeat period of BlockRestoreTask; the
   * task gets the list passed in, not a copy.
   */
  public void scheduleRollback(List blocks, boolean playEffect, long after)
  {
    new BlockRestoreTask(this, blocks, playEffect).runTaskTimer(Skywars.getPlugin(), after, after);
  }

  public void rollback()
  {
    // Hands the live changedBlocks list to the task, with the effect on and a 1-tick interval.
    scheduleRollback(this.changedBlocks, true, 1L);
  }

  /**
   * The state becomes JOGO before anything else. Only players still holding the selector get their
   * inventory replaced by their kit's items; the others keep what they carry.
   */
  public void start() {
    this.gameState = GameState.JOGO;

    for (Player player : this.players) {
      if (player.getInventory().contains(this.kitSelector)) {
        player.getInventory().clear();
        player.getInventory().setArmorContents(null);

        if (this.kits.containsKey(player)) {
          for (ItemStack itemstack : KitManager.getInstance().getKit(this.kits.get(player)).getItems()) {
            player.getInventory().addItem(new ItemStack[] { itemstack });
          }
        }

        player.updateInventory();
      }

      player.setHealth(20.0D);
      player.setFoodLevel(20);

      if (player.getGameMode() != GameMode.SURVIVAL) {
        player.setGameMode(GameMode.SURVIVAL);
      }

      // Each player takes the first free spawn slot in list order.
      boolean found = false;

      for (SpawnPoint spawnpoint : this.spawns) {
        if (!spawnpoint.isOccupied()) {
          spawnpoint.setPlayer(player);
          player.teleport(spawnpoint.getLocation());

          found = true;
          break;
        }
      }

      // Returns from start as a whole: the remaining players, the chest filling and checkWinner
      // are skipped while the state stays JOGO.
      if (!found) {
        player.sendMessage(ChatColor.RED + "Esse skywars não está setado.");
        return;
      }
    }

    // Every slot is released once all players are placed; the claims only keep two players off one
    // spot during the loop above.
    for (SpawnPoint spawnpoint : this.spawns) {
      spawnpoint.setPlayer(null);
    }

    // Refills each configured chest; chest locations that no longer hold a chest are removed from
    // the config, as in the constructor.
    if (ConfigFile.getArenas().contains(this.id + ".chests")) {
      for (String key : ((ConfigurationSection)ConfigFile.getArenas().get(this.id + ".chests")).getKeys(false)) {
        Location loc = Skywars.parseLocation((ConfigurationSection)ConfigFile.getArenas().get(this.id + ".chests." + key + ".location"));

        if ((loc.getBlock() != null) && (loc.getBlock().getState() instanceof Chest)) {
          Chest chest = (Chest)loc.getBlock().getState();
          // Each "items" entry is "id,amount,third", and the third field becomes the item's data
          // value. Each entry picks a random empty slot out of 27, then is placed only if
          // nextInt(100) is below the "chance" setting. For example, chance 30 places it 30% of
          // the time. Once those 27 slots are all taken, the remaining entries are skipped.
          for (String s : Skywars.getPlugin().getConfig().getStringList("items")) {
            String[] fields = s.split(",");
            int materialId = Integer.parseInt(fields[0]);
            int materialAmount = Integer.parseInt(fields[1]);
            int materialData = Integer.parseInt(fields[2]);
            ItemStack item = new ItemStack(Material.getMaterial(materialId), materialAmount, (short) materialData);
            int firstEmpty = chest.getInventory().firstEmpty();
            if (firstEmpty == -1 || firstEmpty >= 27) break;
            int randomNumber;
            // Draws random slots until it finds an empty one; the firstEmpty check above makes
            // sure an empty slot below 27 exists.
            do { randomNumber = new Random().nextInt(27); } while (chest.getInventory().getItem(randomNumber) != null);
            int roll = new Random().nextInt(100);
            if (roll < Skywars.getPlugin().getConfig().getInt("chance")) {
              chest.getInventory().setItem(randomNumber, item);
            }
          }
          // Writes the chest state back to the block.
          chest.update();
        } else {
          ConfigFile.getArenas().set(this.id + ".chests." + key, null);
        }
      }
    }

    // Ends the match at once if only one player is left when it starts.
    checkWinner();
  }

  /**
   * Compares players by reference and returns null when the player holds no slot.
   */
  public Location getPlayerSpawn(Player p) {
    for (SpawnPoint spawnpoint : this.spawns) {
      if (spawnpoint.getPlayer() == p) {
        return spawnpoint.getLocation();
      }
    }
    return null;
  }

  /**
   * Spawns a firework with power 0 and an orange large-ball effect, whatever the roll, with random
   * flicker and trail. FireworkDetonateTask runs 5 ticks later.
   */
  final void spawnFirework(Location loc) {
    Firework fw = (Firework)loc.getWorld().spawnEntity(loc, EntityType.FIREWORK);
    FireworkMeta fm = fw.getFireworkMeta();
    Random r = new Random();

    int rt = r.nextInt(4) + 1;
    FireworkEffect.Type type = FireworkEffect.Type.BALL_LARGE;
    if (rt == 1) {
      type = FireworkEffect.Type.BALL_LARGE;
    }
    if (rt == 2) {
      type = FireworkEffect.Type.BALL_LARGE;
    }
    if (rt == 3) {
      type = FireworkEffect.Type.BALL_LARGE;
    }
    if (rt == 4) {
      type = FireworkEffect.Type.BALL_LARGE;
    }
    if (rt == 5) {
      type = FireworkEffect.Type.BALL_LARGE;
    }

    Color c1 = Color.ORANGE;
    Color c2 = Color.ORANGE;
    Color c3 = Color.ORANGE;

    FireworkEffect effect = FireworkEffect.builder().flicker(r.nextBoolean()).withColor(c1).withColor(c2).withFade(c3).with(type).trail(r.nextBoolean()).build();

    fm.addEffect(effect);

    fm.setPower(0);

    fw.setFireworkMeta(fm);

    Bukkit.getScheduler().scheduleSyncDelayedTask(Skywars.getPlugin(), new FireworkDetonateTask(this, fw), 5L);
  }
}
