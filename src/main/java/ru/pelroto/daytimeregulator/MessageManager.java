/*
 * Prints console lines under the plugin tag, with an optional debug marker.
 */
package ru.pelroto.daytimeregulator;

public class MessageManager{
    
    public static void writeConsole(boolean debug, String message){
        System.out.println("[DayTimeRegulator] "+(debug ? "[DEBUG] " : "")+message);
    }
    
}
