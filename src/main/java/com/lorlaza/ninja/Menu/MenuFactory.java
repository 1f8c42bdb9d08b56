/*
 * Loads the menu images into a static map keyed by integer ID and builds menu items from that map.
 * mapAllKindsOfMenuItem must run, with a Context, before either produce method; until then the map
 * is empty and both methods return null. Each produce method looks up a background by kind, plus
 * either an icon or two arrow images. It hands these to MenuItem or MenuSelecteItem, so the items
 * built share the Bitmap objects held in the map.
 */
package com.lorlaza.ninja.Menu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorlaza.ninja.R;

import java.util.HashMap;

// ----------------------------------------------------------------------
//MenuFactory 描述
//	类MenuFactory用以初始化并生成某一类的游戏物品，比如从各个不同的公用图片资源中取出相应的图片，
//并根据每种物品所需要的数据创建新的物品。
//   类中所有方法都必须是 public static 方式，
//	1.初始化的图片类型的描述都写在mapAllKindsOfMenuItem()方法里,其中IMAGE_MAP存放以Bitmap的key，value存放Bitmap所对应的Resource里的图片内容 
//	2.提供每一种可用的图片对象面向其他类的接口
//		MenuItem produceMenuItemByKindsID(int w,int h,int kind,int contentKind),直接返回一个此图片的MenuItem对象
// ---------------------------------------------------------------------
public class MenuFactory {
	/**
	 * Set to true only after every image has been decoded and stored; an exception anywhere leaves
	 * it false, and entries stored before the failure stay in the map.
	 */
	private static boolean finishMap = false;
	/**
	 * Shared by all callers; the keys mix the MENU_KIND values and button IDs from MenuContants.
	 */
	private static HashMap<Integer,Bitmap> IMAGE_MAP = new HashMap<Integer,Bitmap>();
	public static final int MENU_KINDS_COUNT = 3;
	/**
	 * Decodes each drawable resource and stores it under its ID; calling this again replaces the
	 * existing entries.
	 */
	public static void mapAllKindsOfMenuItem(Context c){
		try{
	        //因为在android的R.drawable.xxx定义中,xxx要求全部是整形的,所以用int的ID标注一个游戏对象
	    	Resources res=c.getResources();
			Bitmap bm;
	        //得到原始资源,同一个文件夹中的资源对象其名称的对应关系是在R.java文件定义好的,这里要调用用来建立图片资源表的方法
			bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.menu1));
			//创建取一个Integer兑现转换成Bitmap类型,然后存入IMAGE_MAP,此值对于程序中存储的图片资源的标号可以认为是onstantant
	        IMAGE_MAP.put(new Integer( MenuContants.MENU_KIND1), bm);
	        
			bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.menu2));
	        IMAGE_MAP.put(new Integer( MenuContants.MENU_KIND2), bm);
	        
	        bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.selectedmenu));
	        IMAGE_MAP.put(new Integer( MenuContants.MENU_KIND3), bm);
	        
			bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.result_title));
	        IMAGE_MAP.put(new Integer( MenuContants.RESULT), bm);
	        
			bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.menu_time));
	        IMAGE_MAP.put(new Integer( MenuContants.MENU_TIME), bm);
	        

            bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.menu_distance));
            IMAGE_MAP.put(new Integer( MenuContants.MENU_DISTANCE), bm);
            
	        
			bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.back_to_menu));
	        IMAGE_MAP.put(new Integer( MenuContants.BACK_TO_MAIN), bm);


			bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.menu_restart));
	        IMAGE_MAP.put(new Integer( MenuContants.RESTART), bm);
	        

			bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.menu_submit));
	        IMAGE_MAP.put(new Integer( MenuContants.SUBMIT), bm);



			bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.start));
	        IMAGE_MAP.put(new Integer( MenuContants.START), bm);


            bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.option));
            IMAGE_MAP.put(new Integer( MenuContants.OPTION), bm);

            bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.highscore));
	        IMAGE_MAP.put(new Integer( MenuContants.HIGH_SCORE), bm);

            bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.help));
	        IMAGE_MAP.put(new Integer( MenuContants.HELP), bm);

	        // No new decode here: VOLUMN, MODE, WEATHER and CITY are stored with the bitmap still
	        // held in bm, which is the help image.
	        IMAGE_MAP.put(new Integer( MenuContants.VOLUMN), bm);
	        IMAGE_MAP.put(new Integer( MenuContants.MODE), bm);
	        IMAGE_MAP.put(new Integer( MenuContants.WEATHER), bm);
	        IMAGE_MAP.put(new Integer( MenuContants.CITY), bm);

			// BACK_MAIN_FROM_OPTION gets its own decode of the same back_to_menu resource that
			// BACK_TO_MAIN uses.
			bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.back_to_menu));
	        IMAGE_MAP.put(new Integer( MenuContants.BACK_MAIN_FROM_OPTION), bm);

			bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.edit_profile));
	        IMAGE_MAP.put(new Integer( MenuContants.EDIT_PROFILE), bm);
	        
			bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.arrow_01));
	        IMAGE_MAP.put(new Integer( MenuContants.ARROW_1), bm);

			bm=Bitmap.createBitmap(BitmapFactory.decodeResource(res, R.drawable.arrow_02));
	        IMAGE_MAP.put(new Integer( MenuContants.ARROW_2), bm);
	        
	        finishMap = true;
		} catch (Exception e) {finishMap = false;}
	}
	
	//外界是否可以调用
	public static boolean isFinishMap() {return finishMap;}

	/**
	 * Returns null when no background is stored under kind. A missing contentKind only yields a
	 * null icon, which MenuItem accepts by drawing no content. w and h become the item's size, and
	 * kind is kept as the item's ID.
	 */
	public static MenuItem produceMenuItemByKindsID(int w,int h,int kind, int contentKind){
		//直接返回一个MenuItem对象
		Bitmap bm=IMAGE_MAP.get(new Integer(kind));
    	if(bm ==null)
    		return null;
		Bitmap icon=IMAGE_MAP.get(new Integer(contentKind));
    	return new MenuItem(w,h,null,bm,kind,icon);
	}
	
	/**
	 * Returns null when no background is stored under kind; the arrows are looked up first and may
	 * be null, in which case MenuSelecteItem draws without them.
	 */
	public static MenuSelecteItem produceSelectedMenuItemByKindsID(int kind){
		Bitmap bm=IMAGE_MAP.get(new Integer(kind));
		Bitmap arrow_1 = IMAGE_MAP.get(new Integer(MenuContants.ARROW_1)); 
		Bitmap arrow_2 = IMAGE_MAP.get(new Integer(MenuContants.ARROW_2)); 
    	if(bm ==null)
    		return null;
    	return new MenuSelecteItem(null,bm,kind,arrow_1,arrow_2);
	}
}
