// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

/**
 * A player connected to the server.
 */
public interface Player extends CommandSender
{
    String getName();

    UUID getUniqueId();

    GameMode getGameMode();

    /**
     * @throws IllegalArgumentException when the mode is null
     */
    void setGameMode(GameMode mode);

    void setHealth(double health);

    double getMaxHealth();

    void setMaxHealth(double health);

    void setFoodLevel(int level);

    void setSaturation(float saturation);

    boolean getAllowFlight();

    void setAllowFlight(boolean flight);

    /**
     * A copy of where the player stands.
     */
    Location getLocation();

    World getWorld();

    boolean teleport(Location location);

    boolean teleport(Player destination);

    boolean isDead();

    Spigot spigot();

    void hidePlayer(Player player);

    void showPlayer(Player player);

    boolean canSee(Player player);

    Inventory getInventory();

    Inventory getEnderChest();

    void openInventory(Inventory inventory);

    void closeInventory();

    void playSound(Location location, Sound sound, float volume, float pitch);

    boolean performCommand(String command);

    void chat(String message);

    /**
     * What the server adds to the player.
     */
    interface Spigot
    {
        /**
         * Respawns a dead player, as the Respawn button does.
         */
        void respawn();
    }
}
