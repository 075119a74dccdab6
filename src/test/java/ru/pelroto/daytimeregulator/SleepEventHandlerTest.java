/*
 * Checks that the sleep handler moves the world to dawn once all its players sleep, ignores
 * cancelled bed events, and silently reloads the plugin.
 */
package ru.pelroto.daytimeregulator;

import static org.mockito.Mockito.*;

import java.util.Arrays;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.junit.Test;

public class SleepEventHandlerTest{
    
    @Test
    public void nightEndsWhenAllPlayersSleep(){
        World world = mock(World.class);
        Player first = mock(Player.class), second = mock(Player.class);
        // Deep stubs let the chained getConfig().getInt("mode") call be stubbed to mode 2.
        MainPluginClass plugin = mock(MainPluginClass.class, RETURNS_DEEP_STUBS);
        when(plugin.getConfig().getInt("mode")).thenReturn(2);
        when(first.getWorld()).thenReturn(world);
        when(world.getPlayers()).thenReturn(Arrays.asList(first, second));
        SleepEventHandler handler = new SleepEventHandler(plugin, world);
        PlayerBedEnterEvent event = new PlayerBedEnterEvent(first, null);
        handler.playerGoesToBed(event);
        // The first player's mock never reports sleeping, so the expected dawn means the handler
        // counts the event's player as asleep.
        when(second.isSleeping()).thenReturn(true);
        // A cancelled bed entry must not end the night even though everyone would be asleep.
        event.setCancelled(true);
        handler.playerGoesToBed(event);
        verify(world, never()).setTime(anyLong());
        event.setCancelled(false);
        handler.playerGoesToBed(event);
        verify(world).setTime(SleepEventHandler.TIME_DAWN);
        verify(plugin).reload(true);
    }
    
}
