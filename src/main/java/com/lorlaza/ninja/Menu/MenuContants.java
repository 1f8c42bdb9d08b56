/*
 * Integer IDs for the menu system: touch result codes (NOMENUTOUCHED and the *_ONTOUCH values),
 * screen and button IDs in the 1000s, background kinds 0 to 2, and result-screen IDs. MenuFactory
 * stores both kind values and button IDs as keys in one shared bitmap map. Any value used there
 * must therefore differ from every other key in that map, or a later put replaces the earlier
 * image.
 */
package com.lorlaza.ninja.Menu;

public class MenuContants {
	//button_id
	//功能说明:如果菜单中需要新增一个菜单按钮,则在这里增加一个int常量,代表一个菜单项，
	//在MenuFactory.java中增加一个对应的IMAGE到IMAGE_MAP中,把相应的图片添加到HashMap<Integer,Bitmap> IMAGE_MAP,供MenuItem建立对根据ID的查询和相关点击操作

	public static final int NOMENUTOUCHED=-1;

	/**
	 * In MenuFactory, MODE, WEATHER and CITY are mapped to the same bitmap as HELP and VOLUMN.
	 */
	public static final int MODE = 10012;
	public static final int WEATHER=1013;
	public static final int CITY=1014;
	public static final int BACKTOMAIN_ONTOUCH=10;
	public static final int RESTART_ONTOUCH=11;
	public static final int SUBMIT_ONTOUCH=12;
	public static final int START_ONTOUCH=20;
	public static final int OPTION_ONTOUCH=21;
	public static final int HIGHSCORE_ONTOUCH=22;
	public static final int HELP_ONTOUCH=23;
	public static final int BACKMAINFROMOPTION_ONTOUCH=30;
	public static final int EDITPROFILE_ONTOUCH=31;
	public static final int VOLUMN_ONTOUCH=40;
	
    //menu_id,代码中以数字表示菜单选择的枚举在下面增加
	public static final int MENU_MAIN=1000;
	public static final int MENU_OPTION=1001;
	public static final int BACK_TO_MAIN=1004;
	public static final int START=1007;
	public static final int OPTION=1008;
	public static final int HIGH_SCORE=1009;
	public static final int HELP=1010;
	public static final int VOLUMN=1011;

	public static final int BACK_MAIN_FROM_OPTION=1015;
	public static final int EDIT_PROFILE=1016;



    //menu_kind
	public static final int MENU_KIND1=0;
	public static final int MENU_KIND2=1;
	public static final int MENU_KIND3=2;

	//result
	public static final int MENU_RESULT=1002;
	public static final int RESULT=1003;
	public static final int RESTART=1005;
	public static final int SUBMIT=1006;
	
	public static final int MENU_DISTANCE=1017;
	public static final int MENU_TIME=1018;


	public static final int ARROW_1=1019;
	public static final int ARROW_2=1020;
}
