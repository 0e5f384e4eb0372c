/*
 * Advances a day/hour/minute/second/tick clock once per call to tick and shows it to every player
 * in the action bar. tick either counts up, carrying at 20 ticks, 60 seconds, 60 minutes and 24
 * hours, or counts down until it reaches zero and then pauses itself. FileManager loads these
 * shared fields at init and saves them in writeData. stringifyTime and formPlural render them
 * using the unit strings from FileManager.messages.
 */
package de.lannoria.manager;

import java.util.StringJoiner;

import net.minecraft.class_2561;
import net.minecraft.server.MinecraftServer;

public class TimingManager {
    /**
     * Has no initializer here; FileManager.basicMemory assigns it from memory.
     */
    public static boolean paused;
    public static boolean pausedWhenNoOn = false;
    public static boolean countdown = false;

    public static int days = 0;
    public static int hours = 0;
    public static int minutes = 0;
    public static int seconds = 0;
    public static int ticks = 0;

    public static void tick(MinecraftServer server){
        if(!paused){
            // With pausedWhenNoOn set, time moves only while method_3788() is above zero;
            // otherwise the call sends nothing.
            if(!pausedWhenNoOn || server.method_3788() > 0){
                if(!countdown){
                    ticks++;
                    // Every carry is checked in the same call, so a full rollover happens at once:
                    // from 19 ticks, 59 s and 59 min, one call gives 0 ticks, 0 s, 0 min and one
                    // more hour.
                    if(ticks >= 20){
                        seconds++;
                        ticks = 0;
                    }
                    if(seconds >= 60){
                        minutes++;
                        seconds = 0;
                    }
                    if(minutes >= 60){
                        hours++;
                        minutes = 0;
                    }
                    if(hours >= 24){
                        days++;
                        hours = 0;
                    }
                }else{
                    // This check runs before the decrement, so the timer stops on the call after
                    // seconds reach zero and ignores any remaining ticks. It then becomes a paused
                    // count-up clock at zero ticks.
                    if(days <= 0 && hours <= 0 && minutes <= 0 && seconds <= 0){
                        paused = true;
                        countdown = false;
                        ticks = 0;
                    }else{
                        ticks--;
                        // Borrowing runs downward: from 1 tick, 0 s and 1 min, one call resets
                        // ticks to 20 and sets seconds to -1, which then becomes 59 s and 0 min.
                        if(ticks <= 0){
                            ticks = 20;
                            seconds--;
                        }
                        if(seconds <= -1){
                            minutes--;
                            seconds = 59;
                        }
                        if(minutes <= -1){
                            hours--;
                            minutes = 59;
                        }
                        if(hours <= -1){
                            days--;
                            hours = 23;
                        }
                    }
                }

                sendActionBar(server, class_2561.method_43469("counter.actionbar.counting", stringifyTime()).getString());
            }
        }else{
            // While paused, the stored time is still shown on every call, under a different
            // translation key.
            sendActionBar(server, class_2561.method_43469("counter.actionbar.timer_paused", stringifyTime()).getString());
        }
    }

    public static String stringifyTime(){
        // Units below 1 are left out, so 0 d, 1 h, 0 min and 5 s render as "1 hour 5 seconds" with
        // the default suffixes. Only when all four are exactly zero is "0" plus the plural seconds
        // suffix added.
        StringJoiner result = new StringJoiner(" ");
        String day = formPlural("day", days);
        String hour = formPlural("hour", hours);
        String minute = formPlural("minute", minutes);
        String second = formPlural("second", seconds);
        if(day != null) result.add(day);
        if(hour != null) result.add(hour);
        if(minute != null) result.add(minute);
        if(second != null) result.add(second);
        if(days == 0 && hours == 0 && minutes == 0 && seconds == 0) result.add("0" + FileManager.messages.getString("time.second.plural"));

        return result.toString();
    }

    public static String formPlural(String type, int time){
        String result = null;

        // Returns null for zero or negative values, which stringifyTime treats as leaving the unit
        // out. The key is built as "time.<type>.single" or "time.<type>.plural".
        if(time == 1) result = time + FileManager.messages.getString("time." + type + ".single");
        else if(time >= 2) result = time + FileManager.messages.getString("time." + type + ".plural");

        return result;
    }

    private static void sendActionBar(MinecraftServer server, String msg){
        server.method_3760().method_14571().forEach(player -> {
            player.method_7353(class_2561.method_30163(msg), true);
        });
    }
}
