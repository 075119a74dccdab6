/*
 * Controls the first loaded world's day-night cycle from the config "mode". Modes 1 and 3 freeze
 * time, mode 4 restores the normal cycle, and mode 2 lets run() advance time each tick. reload
 * applies the mode on enable, and the test expects the sleep handler to call it too.
 */
package ru.pelroto.daytimeregulator;

import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;

public class MainPluginClass extends JavaPlugin implements Runnable{
    
    public static final boolean DEBUG_SEH = true;
    World world;
    double time;
    
    @Override
    public void onEnable(){
        saveDefaultConfig();
        world = getServer().getWorlds().get(0);
        getServer().getPluginManager().registerEvents(new SleepEventHandler(this, world), this);
        reload(false);
    }
    
    public void reload(boolean silent){
        reloadConfig();
        int mode = getConfig().getInt("mode");
        // The game's own daylight cycle stays on only in mode 4.
        world.setGameRuleValue("doDaylightCycle", String.valueOf(mode==4));
        if (mode==1)  world.setTime(6000);
        if (mode==3)  world.setTime(18000);
        if (mode==2){
            time = world.getTime();
            // Starts run() every tick, continuing from the world's current time.
            getServer().getScheduler().runTaskTimer(this, this, 1, 1);
        }
        if (!silent)  MessageManager.writeConsole(false, "Mode "+mode+" is set.");
    }
    
    public void cancelTask(){
        getServer().getScheduler().cancelTasks(this);
    }
    
    @Override
    public void run(){
        // Adds 10/day per tick before time of day 12000, else 10/night; with day at 20 the clock
        // moves 0.5 per tick. The double keeps those fractions between ticks.
        time += 10.0/getConfig().getInt(time%24000<12000 ? "day" : "night");
        world.setTime((long) time);
    }
    
}
