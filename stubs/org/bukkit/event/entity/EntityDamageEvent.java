// Stand-in for the Bukkit API: only what the plug-in and the stand-in server call.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityDamageEvent extends EntityEvent implements Cancellable {
    public EntityDamageEvent(Entity entity) {
        super(entity);
    }
}
