/*
 * Holds game-option ids, the current choices as mutable statics, and two tables from id to a short
 * label and a description. The ids use separate ranges: modes 100–111, weather 200–201 and city
 * 300–301. Because of this, both maps share one key space without clashes. The engine reads the
 * choices on reset, and physics reads GAME_MODE on every addLine.
 */
package com.lorlaza.ninja.gameengine;

import java.util.HashMap;

public class SpiderSetting {
    /**
     * Both maps are public and are filled in the static block below.
     */
    public static HashMap<Integer,String>map_content=new HashMap<Integer, String>();
    public static HashMap<Integer,String>map_describe=new HashMap<Integer, String>();
    /*Game mode*/
    public static final int rope_1=100;
    public static final int rope_3=101;
    public static final int rope_10=102;
    public static final int distance_1000=103;
    public static final int distance_3000=104;
    public static final int distance_10000=105;
    public static final int time_10=106;
    public static final int time_30=107;
    public static final int time_60=108;
    public static final int free_easy=109;
    public static final int free_normal=110;
    public static final int free_hard=111;
    /*Game mode describe*/
    static{
        map_content.put(rope_1,"Only one rope");
        map_content.put(rope_3,"Three ropes");
        map_content.put(rope_10,"Ten ropes");
        map_content.put(distance_1000,"1000 distance");
        map_content.put(distance_3000,"3000 distance");
        map_content.put(distance_10000,"10000 distance");
        map_content.put(time_10,"10 seconds");
        map_content.put(time_30,"30 seconds");
        map_content.put(time_60,"60 seconds");
        map_content.put(free_easy,"Free mode(easy)");
        map_content.put(free_normal,"Free mode(normal)");
        map_content.put(free_hard,"Free mode(hard)");

        /*weather*/
        map_content.put(SpiderSetting.DAY,"Day");
        map_content.put(SpiderSetting.NIGHT,"Night");
        /*city*/
        map_content.put(SpiderSetting.RANDOMCITY,"Random city");
        map_content.put(SpiderSetting.BCCITY,"A city named bc");

        /*decription of GAME mode*/
        map_describe.put(rope_1,"rope count limited");
        map_describe.put(rope_3,"rope count limited");
        map_describe.put(rope_10,"rope count limited");
        map_describe.put(distance_1000,"distance limited");
        map_describe.put(distance_3000,"distance limited");
        map_describe.put(distance_10000,"distance limited");
        map_describe.put(time_10,"time limited");
        map_describe.put(time_30,"time limited");
        map_describe.put(time_60,"time limited");
        map_describe.put(free_easy,"Free mode for Random city");
        map_describe.put(free_normal,"Free mode for Random city");
        map_describe.put(free_hard,"Free mode for Random city");

        /*weather*/
        map_describe.put(SpiderSetting.DAY,"Flys in the daytime");
        map_describe.put(SpiderSetting.NIGHT,"Flys in the night");

        /*city*/
        map_describe.put(SpiderSetting.RANDOMCITY,"It is a random city");
        map_describe.put(SpiderSetting.BCCITY,"A fixed city");
    }
    /**
     * The default is the 60-second mode. Physics reads it live, and the draw side gets it only at
     * the next reset.
     */
    public static int GAME_MODE=time_60;
    /*Game weather*/
    public static final int DAY=200;
    public static final int NIGHT=201;
    /**
     * The default weather is day. The draw side gets it at reset.
     */
    public static int GAME_WEATHER=DAY;
    /*Game city*/
    public static final int RANDOMCITY=300;
    public static final int BCCITY=301;
    /**
     * The default city is the random one. The draw side gets it at reset.
     */
    public static int GAME_CITY=RANDOMCITY;

}
