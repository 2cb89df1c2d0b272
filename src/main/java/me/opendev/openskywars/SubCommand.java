package me.opendev.openskywars;

import org.bukkit.entity.Player;

public abstract class SubCommand
{
    /**
     * player is the sender. args holds the arguments after the alias.
     */
    public abstract void execute(final Player player, final String[] args);
}
