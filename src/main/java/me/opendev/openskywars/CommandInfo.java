/*
 * Holds the help text and aliases for a subcommand class; runtime retention lets the command
 * executor read them by reflection.
 */
package me.opendev.openskywars;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface CommandInfo {
    String description();
    
    String usage();
    
    String[] aliases();
}
