/*
 * Turns night into morning in one chosen world. It reacts when a player gets into a bed there, but
 * only if the config "mode" is 2 or 4 and every other player in that world is already asleep. When
 * all three hold, it cancels the plugin's task, sets the world time to dawn and calls
 * reload(true). MainPluginClass.DEBUG_SEH controls console messages at each step.
 */
package ru.pelroto.daytimeregulator;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedEnterEvent;

public class SleepEventHandler implements Listener{
    
    /**
     * Tick value given to World.setTime; 0 is the start of the day cycle.
     */
    public static final int TIME_DAWN = 0;
    MainPluginClass plugin;
    World world;
    
    public SleepEventHandler(MainPluginClass plugin, World world){
        this.plugin = plugin;
        this.world = world;
    }
    
    @EventHandler
    public void playerGoesToBed(PlayerBedEnterEvent e){
        if (MainPluginClass.DEBUG_SEH)  MessageManager.writeConsole(true, "PlayerBedEnterEvent was caused");
        // If another listener cancelled the bed entry, this player won't sleep, so the night must
        // not be skipped.
        if (e.isCancelled())  return;
        Player player = e.getPlayer();
        if (player.getWorld()!=world){
            if (MainPluginClass.DEBUG_SEH)  
                MessageManager.writeConsole(true, "Player "+player.getName()+" is in world "+player.getWorld().getName()+", but plugin works only in world "+world.getName()+". Handling was canceled.");
            return;
        }
        int mode = plugin.getConfig().getInt("mode");
        if (mode!=2 && mode!=4){
            if (MainPluginClass.DEBUG_SEH)  
                MessageManager.writeConsole(true, "Current mode = "+mode+". Handling is only available for modes 2 and 4. Handling was canceled.");
            return;
        }
        // The player entering the bed is not sleeping yet, so they are skipped here
        for (Player playerIterator : world.getPlayers()){
            // With no other players in the world the loop finds nobody awake, so one player in bed
            // is enough to trigger morning.
            if (playerIterator != player && !playerIterator.isSleeping()){
                if (MainPluginClass.DEBUG_SEH)  
                    MessageManager.writeConsole(true, "Not all players are sleeping. For example player "+playerIterator.getName()+" is not. Handling was canceled.");
                return;
            }
        }
        // cancelTask runs before setTime, so the plugin's task is no longer running when the time
        // jumps to dawn.
        plugin.cancelTask();
        world.setTime(TIME_DAWN);
        plugin.reload(true);
        if (MainPluginClass.DEBUG_SEH)  
            MessageManager.writeConsole(true, "Good morning, dude.");
        
    }
    
    
    
}
