// Stand-in for the Minecraft server's Bukkit API, written for this plugin's calls.
package org.bukkit.craftbukkit.v1_10_R1.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.v1_10_R1.EntityPlayer;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * The server's player. Beside the API it keeps what the player was shown, and it takes the
 * player's own actions (walking, dying, clicking...), each firing its event as a server does.
 */
public class CraftPlayer implements Player
{
    private final Server server;
    private final String name;
    private final UUID uuid;
    private final boolean op;
    private final Set<String> permissions = new HashSet<>();
    private final EntityPlayer handle = new EntityPlayer();
    private final List<String> messages = new ArrayList<>();
    private final List<Sound> sounds = new ArrayList<>();
    private final Set<Player> hidden = new HashSet<>();
    private final Inventory inventory = new Inventory(36, "container.inventory");
    private final Inventory enderChest = new Inventory(27, "container.enderchest");
    private Inventory openInventory;
    private Location location;
    private GameMode gameMode = GameMode.SURVIVAL;
    private double health = 20;
    private double maxHealth = 20;
    private int foodLevel = 20;
    private float saturation = 5;
    private boolean allowFlight;

    /**
     * The UUID follows from the name, so a player who comes back is the same player.
     */
    public CraftPlayer(Server server, String name, boolean op, int ping, Location location)
    {
        this.server = server;
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.op = op;
        this.handle.ping = ping;
        this.location = location;
    }

    public EntityPlayer getHandle()
    {
        return handle;
    }

    /**
     * Every message the player received, in order.
     */
    public List<String> getMessages()
    {
        return messages;
    }

    /**
     * Every sound the player heard, in order.
     */
    public List<Sound> getSounds()
    {
        return sounds;
    }

    public void grant(String permission)
    {
        permissions.add(permission.toLowerCase());
    }

    @Override
    public void sendMessage(String message)
    {
        messages.add(message);
        // Records the message and prints it to standard output; Bukkit's CraftPlayer sends it to
        // the player's client and prints nothing.
        System.out.println("[" + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String permission)
    {
        // Ops hold every permission here and others only those granted, with no permission
        // defaults, unlike Bukkit, where a permission's declared default decides what ops and
        // non-ops hold.
        return op || permissions.contains(permission.toLowerCase());
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public UUID getUniqueId()
    {
        return uuid;
    }

    @Override
    public GameMode getGameMode()
    {
        return gameMode;
    }

    @Override
    public void setGameMode(GameMode mode)
    {
        if (mode == null)
        {
            throw new IllegalArgumentException("Mode cannot be null");
        }
        gameMode = mode;
    }

    public double getHealth()
    {
        return health;
    }

    @Override
    public void setHealth(double health)
    {
        if (health < 0 || health > maxHealth)
        {
            throw new IllegalArgumentException("Health must be between 0 and " + maxHealth);
        }
        this.health = health;
    }

    @Override
    public double getMaxHealth()
    {
        return maxHealth;
    }

    @Override
    public void setMaxHealth(double health)
    {
        // Accepts any value and leaves a health above a lowered maximum as it is; Bukkit rejects a
        // maximum of zero or less and lowers health to the new maximum.
        maxHealth = health;
    }

    public int getFoodLevel()
    {
        return foodLevel;
    }

    @Override
    public void setFoodLevel(int level)
    {
        foodLevel = level;
    }

    public float getSaturation()
    {
        return saturation;
    }

    @Override
    public void setSaturation(float saturation)
    {
        this.saturation = saturation;
    }

    @Override
    public boolean getAllowFlight()
    {
        return allowFlight;
    }

    @Override
    public void setAllowFlight(boolean flight)
    {
        allowFlight = flight;
    }

    @Override
    public Location getLocation()
    {
        return location.clone();
    }

    @Override
    public World getWorld()
    {
        return location.getWorld();
    }

    @Override
    public boolean teleport(Location location)
    {
        this.location = location.clone();
        // Always moves and returns true without firing PlayerTeleportEvent; Bukkit fires that
        // event and returns false when it is cancelled.
        return true;
    }

    @Override
    public boolean teleport(Player destination)
    {
        return teleport(destination.getLocation());
    }

    @Override
    public boolean isDead()
    {
        return health <= 0;
    }

    /**
     * Respawning fires PlayerRespawnEvent at the world's spawn; the player then stands alive at
     * the event's respawn location.
     */
    @Override
    public Spigot spigot()
    {
        return () ->
        {
            if (isDead())
            {
                PlayerRespawnEvent event = call(new PlayerRespawnEvent(this, getWorld().getSpawnLocation()));
                teleport(event.getRespawnLocation());
                health = maxHealth;
            }
        };
    }

    @Override
    public void hidePlayer(Player player)
    {
        hidden.add(player);
    }

    @Override
    public void showPlayer(Player player)
    {
        hidden.remove(player);
    }

    @Override
    public boolean canSee(Player player)
    {
        return !hidden.contains(player);
    }

    @Override
    public Inventory getInventory()
    {
        return inventory;
    }

    @Override
    public Inventory getEnderChest()
    {
        return enderChest;
    }

    /**
     * The inventory open on the player's screen, or null.
     */
    public Inventory getOpenInventory()
    {
        return openInventory;
    }

    @Override
    public void openInventory(Inventory inventory)
    {
        openInventory = inventory;
    }

    @Override
    public void closeInventory()
    {
        // Fires no InventoryCloseEvent, which Bukkit fires when an open inventory closes.
        openInventory = null;
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch)
    {
        sounds.add(sound);
        // Only records and prints the sound, ignoring location, volume and pitch, where Bukkit
        // plays it to the client at that location.
        System.out.println("[" + name + " hears " + sound + "]");
    }

    @Override
    public boolean performCommand(String command)
    {
        return server.dispatch(this, command);
    }

    /**
     * Fires AsyncPlayerChatEvent and, unless it is cancelled, broadcasts its message.
     */
    @Override
    public void chat(String message)
    {
        AsyncPlayerChatEvent event = call(new AsyncPlayerChatEvent(this, message));
        if (!event.isCancelled())
        {
            // Broadcasts to everyone in a fixed "<name> message" form; Bukkit formats with the
            // event's format and sends only to the event's recipients.
            server.broadcastMessage("<" + name + "> " + event.getMessage());
        }
    }

    /**
     * Walks to the location unless the move is cancelled.
     */
    public void move(Location to)
    {
        if (!call(new PlayerMoveEvent(this)).isCancelled())
        {
            teleport(to);
        }
    }

    public void die()
    {
        health = 0;
        call(new PlayerDeathEvent(this));
    }

    public void enterBed()
    {
        call(new PlayerBedEnterEvent(this));
    }

    public void leaveBed()
    {
        call(new PlayerBedLeaveEvent(this));
    }

    /**
     * Places a sign; returns its four lines as they stand, or null when it was cancelled.
     */
    public String[] placeSign(String[] lines)
    {
        return call(new SignChangeEvent(this, lines)).isCancelled() ? null : lines;
    }

    /**
     * Clicks a slot of the open inventory; unless the click is cancelled, its item moves into the
     * player's own inventory. Returns whether the click went through.
     */
    public boolean click(int slot)
    {
        Inventory open = openInventory != null ? openInventory : inventory;
        if (call(new InventoryClickEvent(this, open, slot)).isCancelled())
        {
            return false;
        }
        ItemStack item = open.getItem(slot);
        if (item != null && open != inventory)
        {
            open.setItem(slot, null);
            inventory.addItem(item);
        }
        return true;
    }

    /**
     * Right-clicks the air holding the item in that slot of the player's own inventory.
     */
    public void use(int slot)
    {
        call(new PlayerInteractEvent(this, Action.RIGHT_CLICK_AIR, inventory.getItem(slot)));
    }

    /**
     * The food level wants to drop by one; returns the level after the event.
     */
    public int hunger()
    {
        if (!call(new FoodLevelChangeEvent()).isCancelled())
        {
            foodLevel--;
        }
        return foodLevel;
    }

    /**
     * What the player's screen shows, one fact a line.
     */
    public String look()
    {
        StringBuilder screen = new StringBuilder();
        screen.append("at ").append(location).append('\n');
        screen.append("mode ").append(gameMode).append(", health ").append(health).append(" / ").append(maxHealth)
                .append(", food ").append(foodLevel).append(" saturation ").append(saturation)
                .append(", may fly ").append(allowFlight).append(", dead ").append(isDead()).append('\n');
        if (openInventory != null)
        {
            screen.append("open: ").append(openInventory.getName()).append('\n');
            items(screen, openInventory);
        }
        screen.append("own inventory:\n");
        items(screen, inventory);
        for (Player player : hidden)
        {
            screen.append("cannot see ").append(player.getName()).append('\n');
        }
        return screen.toString();
    }

    private static void items(StringBuilder screen, Inventory inventory)
    {
        for (int slot = 0; slot < inventory.getSize(); slot++)
        {
            ItemStack item = inventory.getItem(slot);
            if (item != null)
            {
                ItemMeta meta = item.getItemMeta();
                screen.append("  ").append(slot).append(": ").append(item.getAmount()).append(' ')
                        .append(item.getType());
                if (meta.getDisplayName() != null)
                {
                    screen.append(" \"").append(meta.getDisplayName()).append('"');
                }
                if (meta.getLore() != null)
                {
                    screen.append(" lore ").append(meta.getLore());
                }
                if (meta instanceof SkullMeta)
                {
                    screen.append(" owner ").append(((SkullMeta) meta).getOwner());
                }
                screen.append('\n');
            }
        }
    }

    private <E extends Event> E call(E event)
    {
        server.getPluginManager().callEvent(event);
        return event;
    }
}
