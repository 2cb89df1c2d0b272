/*
 * Sends Bukkit events to the arena a player is in, found through ArenaManager.getArenaByPlayer. A
 * death updates PlayerStats and the arena's kills, then forces a respawn. The respawn handler
 * keeps a sole survivor in place and otherwise removes the player through Arena.removePlayer,
 * which runs the winner check. Chat stays inside the arena or the plugin lobby, arena players are
 * limited to /sw commands, and block breaks and places are cancelled before JOGO. Block breaks,
 * places, burns, growth, decay and explosions record the earlier BlockState in the owning arena
 * for rollback.
 */
package me.opendev.openskywars;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockGrowEvent;
import org.bukkit.event.block.BlockMultiPlaceEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class SkywarsListener implements Listener
{
  /**
   * A kill by a player gives the killer 1 kill and 3 points and the victim 1 death and minus 2
   * points; any other death gives only the victim's death and minus 2 points.
   */
  @EventHandler
  private void onPlayerDeath(PlayerDeathEvent ev) {
    final Player p = ev.getEntity();
    Arena a = ArenaManager.getInstance().getArenaByPlayer(p);
    if (a != null) {
      if (p.getKiller() instanceof Player) {
        PlayerStats.getInstance().addDeaths(p, 1);
        PlayerStats.getInstance().addKills(p.getKiller(), 1);
        PlayerStats.getInstance().addPoints(p.getKiller(), 3);
        PlayerStats.getInstance().removePoints(p, 2);

        a.addKill(p.getKiller(), 1);
      }
      else {
        PlayerStats.getInstance().addDeaths(p, 1);
        PlayerStats.getInstance().removePoints(p, 2);
      }

      for (Player recipient : a.getPlayers()) {
        // The weapon name is the killer's held item type with underscores turned into spaces and
        // lowercased, so DIAMOND_SWORD shows as "diamond sword".
        if ((p.getKiller() instanceof Player))
          recipient.sendMessage(net.md_5.bungee.api.ChatColor.GREEN + p.getName() + " " + net.md_5.bungee.api.ChatColor.GRAY + "Morreu para o " + net.md_5.bungee.api.ChatColor.GREEN + 
            p.getKiller().getName() + " " + net.md_5.bungee.api.ChatColor.GRAY + "Usando " + 
            p.getKiller().getItemInHand().getType().toString().replace("_", " ").toLowerCase());
        else {
          recipient.sendMessage(net.md_5.bungee.api.ChatColor.GREEN + p.getName() + " " + net.md_5.bungee.api.ChatColor.GRAY + "Morreu");
        }
      }

      // Hides the server-wide death message; only arena players get the message above.
      ev.setDeathMessage(null);
      p.setScoreboard(Skywars.getPlugin().getServer().getScoreboardManager().getNewScoreboard());
      // Skips the death screen and fires the respawn event handled below while the player is still
      // in the arena.
      p.spigot().respawn();
    }
  }

  @EventHandler
  private void onPlayerRespawn(PlayerRespawnEvent ev) {
    final Player player = ev.getPlayer();

    Arena a = ArenaManager.getInstance().getArenaByPlayer(player);

    // Can't access null object
    if (a != null) {
      // If the dead player is the only one in the arena they respawn where they stood. Otherwise
      // they are removed, which runs checkWinner; with two players left, the survivor wins. The
      // respawn location matches removePlayer's teleport target, so both send the player to the
      // same place.
      if (a.getPlayers().length == 1) {
        ev.setRespawnLocation(player.getLocation());
      }
      else {
        a.removePlayer(player);

        if (PlayerManager.getInstance().hasLobby())
          ev.setRespawnLocation(PlayerManager.getInstance().getLobbyLocation());
        else
          ev.setRespawnLocation(Bukkit.getServer().getWorlds().get(0).getSpawnLocation());
      }
    }
  }

  @EventHandler
  private void onPlayerQuit(PlayerQuitEvent ev)
  {
    Player p = ev.getPlayer();

    // Hides the quit message for every player, whether in an arena or not.
    ev.setQuitMessage(null);

    Arena a = ArenaManager.getInstance().getArenaByPlayer(p);

    if (a != null)
      a.removePlayer(p);
  }

  @EventHandler
  private void onPlayerDropItem(PlayerDropItemEvent ev)
  {
    Player p = ev.getPlayer();

    Arena a = ArenaManager.getInstance().getArenaByPlayer(p);

    // Items can only be dropped once the match is running.
    if ((a != null) && 
      (a.getGameState() != GameState.JOGO)) {
      ev.setCancelled(true);
    }
  }

  @EventHandler
  private void onPlayerChat(AsyncPlayerChatEvent ev)
  {
    Player p = ev.getPlayer();

    Arena a = ArenaManager.getInstance().getArenaByPlayer(p);

    if (a != null) {
      // The normal broadcast is cancelled and the "[points] name >> message" line goes only to
      // this arena's players; plugin lobby chat below works the same way for lobby players.
      ev.setCancelled(true);

      for (Player recipient : a.getPlayers()) {
        recipient.sendMessage(ChatColor.GRAY + "[" + ChatColor.GREEN + PlayerStats.getInstance().getPoints(p) + ChatColor.GRAY + "] " + ChatColor.RESET + p.getDisplayName() + " " + ChatColor.RED + ChatColor.BOLD + ">> " + ChatColor.RESET + ev.getMessage());
      }
    }
    else if (PlayerManager.getInstance().containsPlayer(p)) {
      for (Player recipient : PlayerManager.getInstance().getPlayers()) {
        recipient.sendMessage(ChatColor.GRAY + "[" + ChatColor.GREEN + PlayerStats.getInstance().getPoints(p) + ChatColor.GRAY + "] " + ChatColor.RESET + p.getDisplayName() + " " + ChatColor.RED + ChatColor.BOLD + ">> " + ChatColor.RESET + ev.getMessage());
      }

      ev.setCancelled(true);
    }
  }

  @EventHandler
  private void onPlayerCommand(PlayerCommandPreprocessEvent ev)
  {
    Player p = ev.getPlayer();

    // An arena player may not use the lobby join or leave aliases. Any command not starting with
    // "/sw" is blocked too; startsWith is case-sensitive, so "/SW" counts as another command.
    if ((ev.getMessage().equalsIgnoreCase("/sw leavelobby")) || (ev.getMessage().equalsIgnoreCase("/sw ll")) || (ev.getMessage().equalsIgnoreCase("/sw jl")) || (ev.getMessage().equalsIgnoreCase("/sw joinlobby"))) {
      if (ArenaManager.getInstance().getArenaByPlayer(p) != null) {
        p.sendMessage(ChatColor.GREEN + "Você está em um skywars use /sw l|leave");
        ev.setCancelled(true);
      }
    }
    else if ((!ev.getMessage().startsWith("/sw")) && 
      (ArenaManager.getInstance().getArenaByPlayer(p) != null)) {
      p.sendMessage(ChatColor.GREEN + "Você está em um skywars use /sw l|leave");
      ev.setCancelled(true);
    }
  }

  @EventHandler
  private void onBlockBreak(BlockBreakEvent ev)
  {
    Player p = ev.getPlayer();

    Arena a = ArenaManager.getInstance().getArenaByPlayer(p);

    if (a == null) {
      return;
    }

    // The event is cancelled but the method goes on. In AGUARDANDO, or in CONTAGEM outside the
    // region, the state is still recorded below; the early return only applies inside the region
    // during CONTAGEM.
    if ((a.getGameState() == GameState.CONTAGEM) || (a.getGameState() == GameState.AGUARDANDO)) {
      ev.setCancelled(true);
    }

    if ((a.getRegion().contains(ev.getBlock().getState().getLocation())) && 
      (a.getGameState() == GameState.CONTAGEM)) {
      ev.setCancelled(true);

      return;
    }

    // Records the block's state before it breaks, in the player's arena.
    recordBlockChange(ev.getBlock().getState(), p);
  }

  @EventHandler
  private void onEntityExplode(EntityExplodeEvent ev)
  {
    Arena a = null;

    // A blast inside any arena region is cancelled, so it destroys no blocks; only the block at
    // the blast's centre is recorded, in the last matching arena.
    for (Arena a2 : ArenaManager.getInstance().getArenas()) {
      if (a2.getRegion().contains(ev.getLocation())) {
        ev.setCancelled(true);
        a = a2;
      }
    }

    if (a != null)
      recordBlockChange(ev.getLocation().getBlock().getState(), a);
  }

  @EventHandler
  private void onBlockPlace(BlockPlaceEvent ev)
  {
    Arena a = ArenaManager.getInstance().getArenaByPlayer(ev.getPlayer());

    if (a == null) {
      return;
    }

    if ((a.getGameState() == GameState.CONTAGEM) || (a.getGameState() == GameState.AGUARDANDO)) {
      ev.setCancelled(true);
    }

    // Uses the state being replaced, which is what a rollback has to restore.
    if ((a.getRegion().contains(ev.getBlockReplacedState().getLocation())) && 
      (a.getGameState() == GameState.CONTAGEM)) {
      ev.setCancelled(true);

      return;
    }

    recordBlockChange(ev.getBlockReplacedState(), ev.getPlayer());
  }

  @EventHandler
  private void onBlockBurn(BlockBurnEvent ev)
  {
    handleBlockChange(ev.getBlock().getState());
  }

  @EventHandler
  private void onBlockGrow(BlockGrowEvent ev) {
    handleBlockChange(ev.getBlock().getState());
  }

  @EventHandler
  private void onBlockMultiPlace(BlockMultiPlaceEvent ev)
  {
    // Records every replaced state without the game-state checks that single placements get.
    for (BlockState bs : ev.getReplacedBlockStates()) {
      recordBlockChange(bs, ev.getPlayer());
    }
  }

  @EventHandler
  private void onLeavesDecay(LeavesDecayEvent ev) {
    handleBlockChange(ev.getBlock().getState());
  }

  @EventHandler
  private void onCreatureSpawn(CreatureSpawnEvent ev) {
    // Cancels every creature spawn on the server, not only those in arenas.
    ev.setCancelled(true);
  }

  /**
   * Records the change in the first arena whose region contains the block, whatever that arena's
   * game state.
   */
  private void handleBlockChange(BlockState b) {
    for (Arena a : ArenaManager.getInstance().getArenas()) {
      if (a.getRegion().contains(b.getLocation())) {
        recordBlockChange(b, a);
        break;
      }
    }
  }

  /**
   * Changes by players who are not in an arena are ignored.
   */
  private void recordBlockChange(BlockState b, Player p) {
    Arena a = ArenaManager.getInstance().getArenaByPlayer(p);

    if (a == null) {
      return;
    }

    recordBlockChange(b, a);
  }

  private void recordBlockChange(BlockState b, Arena a) {
    a.recordBlock(b);
  }
}
