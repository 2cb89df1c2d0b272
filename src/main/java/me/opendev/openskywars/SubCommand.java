package me.opendev.openskywars;

import org.bukkit.entity.Player;

public abstract class SubCommand
{
    /**
     * p0 is the sender. p1 holds the arguments after the alias.
     */
    public abstract void execute(final Player p0, final String[] p1);
}
