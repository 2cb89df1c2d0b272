/*
 * Arena states; resets and one-player countdowns return an arena to AGUARDANDO.
 */
package me.opendev.openskywars;

public enum GameState
{
    AGUARDANDO, 
    CONTAGEM, 
    JOGO;
}
