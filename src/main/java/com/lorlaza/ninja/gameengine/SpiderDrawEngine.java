/*
 * Draws a side-scrolling swinging game and its menus on an Android Canvas, moving a camera offset
 * that follows one physics body and scrolling parallax scenery past it. init loads bitmaps, fonts,
 * factory tables and menu items, then seeds the scene; initReStart and initBegining reset state
 * between rounds. On each physics tick, step(list, rope) turns the tracked body's movement into a
 * camera offset and moves every layer at its own rate, recycling items that leave the left edge.
 * drawGaming then paints the frame and detects dart contact, which sets crash or adds time. Two
 * Handlers drive the seconds counter and the splash progress, and isOver combines the mode's goal
 * with crash.
 */
package com.lorlaza.ninja.gameengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.lorlaza.ninja.Menu.MenuContants;
import com.lorlaza.ninja.Menu.MenuFactory;
import com.lorlaza.ninja.Menu.MenuItem;
import com.lorlaza.ninja.Menu.MenuSelecteItem;
import com.lorlaza.ninja.PhysicsObjects.PhysicsContants;
import com.lorlaza.ninja.PhysicsObjects.SpiderManBody;
import com.lorlaza.ninja.R;
import com.lorlaza.ninja.SMObject.BuildingShadow;
import com.lorlaza.ninja.SMObject.Cloud;
import com.lorlaza.ninja.SMObject.Factory.BuildingShadowFactory;
import com.lorlaza.ninja.SMObject.Factory.CloudFactory;
import com.lorlaza.ninja.SMObject.Factory.Contants;
import com.lorlaza.ninja.SMObject.Factory.KillerFactory;
import com.lorlaza.ninja.SMObject.Factory.RealBuildingFactory;
import com.lorlaza.ninja.SMObject.Factory.SpiderManFactory;
import com.lorlaza.ninja.SMObject.RealBuilding;
import com.lorlaza.ninja.SMObject.SpiderManPart;
import com.lorlaza.ninja.android.game.Draws.DrawObj_Bitmap;
import com.lorlaza.ninja.txt.TextItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Holds all drawing and round state for one session. init must run before any step, draw or touch
 * method, because the layer lists, bitmaps and menu items stay null until then.
 */
public class SpiderDrawEngine {

	/*
	 * 主屏幕高度
	 */
	private int m_int_screenHeight;
	/**
	 * Used to centre items, as the ground wrap threshold and as the right edge for HUD placement.
	 */
	private int m_int_screenWidth;

	/*
	 * 云朵移动的速度
	 */
	private int m_int_cloudSpeed = 0;

	/*
	 * 杀手移动的速度
	 */
	private int m_int_killerSpeed = 0;

	/*
	 * 天气 默认为确认 200 = sunshine 201 = rainning
	 */
	private int m_int_weather = SpiderSetting.DAY;

	/*
	 * city跟关卡信息相绑定 默认为default 300 = default 301 = B.C
	 */
	private int m_int_city = SpiderSetting.RANDOMCITY;

	/*
	 * 相关Image或者图形信息
	 */
	private DrawObj_Bitmap mTitle;

	private DrawObj_Bitmap mSplashImage;

	private Bitmap mVolumnImage;
	private Bitmap mNoVolumnImage;

	private Bitmap time_text;// time图片
	private Bitmap distance_text;// distance图片
	private Bitmap pause;// 暂停键
	private Bitmap knife;// 飞镖
	private Bitmap time_plus;// time+图片
	private Bitmap click_any;// click_any图片
	private Bitmap splash_loading;// splash圆圈
	private DrawObj_Bitmap mResultImage;// Result图片
	/**
	 * 地上模型，是按照相机的世界坐标系。
	 */
	private DrawObj_Bitmap mBackgroundImage_Day;
	private DrawObj_Bitmap mBackgroundImage_Night;
	private DrawObj_Bitmap mGroundImage;
	private DrawObj_Bitmap mGroundImage1;

	/**
	 * Translation applied to the time_plus bitmap after it is scaled around its own centre.
	 */
	private int drawx;
	private int drawy;

	/*
	 * 当前蜘蛛侠移动的X坐标
	 */
	private int mMovedX = 0;

	/*
	 * 当前蜘蛛侠移动的Y坐标
	 */
	private int mMovedY = 0;

	/*
	 * 当前画布的offset坐标值
	 */
	private Point m_physiceObject_OffsetXY = null;
	/**
	 * Cumulative camera offset. It is subtracted from physics-derived screen positions when the
	 * body and rope are drawn, and added back in isValidPoint to map a touch into world
	 * coordinates.
	 */
	private int offsetX = 0;
	private int offsetY = 0;

	/*
	 * 当前蜘蛛侠移动的距离
	 */
	private int mDistance = Math.round(PhysicsContants.MAN_STARTX
			* PhysicsContants.WORLDSCALE);

	/*
	 * 当前移动的时间 mTimeLeft 当前剩余的时间
	 */
	private int mTime = -1;
	/**
	 * Time budget in seconds for the timed modes; each collected time dart adds 5. The HUD shows
	 * mTimeLeft - mTime, for example 30 - 12 = 18s.
	 */
	private int mTimeLeft = 0;
	/**
	 * Set through setters and only shown on the result panel by drawResults.
	 */
	private int DISTANCE_RESULT = 0;
	private int TIME_RESULT = 0;

	/*
	 * 游戏结束信息
	 */
	private boolean crash = false;

	/*
	 * 储存重要信息
	 */
	private int crashCount = 0;
	/**
	 * 0 means no +time popup. Collecting a time dart sets it to 1, drawGaming increments it each
	 * frame and clears it at 50, so the popup is painted for 49 frames.
	 */
	private int mShowTime = 0; // 显示是否需要加时

	/*
	 * Handler信息
	 */
	private SplashHandler splash = new SplashHandler();
	/**
	 * While running, each message raises mTime by one and reschedules itself one period later.
	 */
	private myHandler timer = new myHandler();

	/*
	 * 重要的Image资源
	 */
	private List<BuildingShadow> m_list_BuildingShadowII = null;
	/**
	 * Each layer list stays ordered left to right, because births append after the last element
	 * and removals take index 0. The recycling code relies on the head being the leftmost item.
	 */
	private List<BuildingShadow> m_list_BuildingShadowI = null;
	private List<RealBuilding> m_list_realBuildings = null;
	private List<Cloud> m_list_Clouds = null;

	/**
	 * Sprites paired by index with the bodies in m_list_manParts. init fills indices 0 to 5, and
	 * the draw loops index this array with the body list's index, so the body list must not be
	 * longer than the filled part.
	 */
	private SpiderManPart[] mSpidermanpart = null;
	/**
	 * Body list from the latest physics step; element 5 is the one the camera follows. It is null
	 * before the first step and after initBegining.
	 */
	private ArrayList<SpiderManBody> m_list_manParts = null;

	/**
	 * Rope points, joined in list order by white segments.
	 */
	private ArrayList<Vector2> m_list_rope = null;// 绳索

	/*
	 * 相关Menu信息
	 */
	private MenuItem mResult = null;
	/**
	 * Result-screen items. drawResults moves them every frame, and whatMenu hit-tests the three
	 * buttons on the result screen.
	 */
	private MenuItem mResultTime = null;
	private MenuItem mResultDistance = null;
	private MenuItem mBackToMain = null;
	private MenuItem mReStart = null;

	/**
	 * Main-menu buttons, stacked by drawMainMenu and hit-tested in this order by whatMenu.
	 */
	private MenuItem mStart = null;
	private MenuItem mOption = null;
	private MenuItem mHighScore = null;
	private MenuItem mHelp = null;

	private TextItem mLoading = null;
	private TextItem mDescription = null;

	private MenuItem mVolumn = null;

	/**
	 * Mode selector; doSelectMenuItem reads its left and right touch areas to cycle
	 * SpiderSetting.GAME_MODE.
	 */
	private MenuSelecteItem mMode = null;

	private MenuItem mBackMainFromOption = null;
	private MenuItem mEditProfile = null;

	private MenuItem mSubmit = null;

	/*
	 * 画布强化工具
	 */
	private Paint myPaint = new Paint();
	/**
	 * mTF is used for HUD text and most button labels; mTF1 is used for main-menu labels and
	 * result values.
	 */
	private Typeface mTF = null;
	private Typeface mTF1 = null;
	/**
	 * Reused for the +time popup. setScale replaces the whole matrix each frame, so the
	 * postTranslate of earlier frames does not add up.
	 */
	private Matrix cm = new Matrix();

	/*
	 * 必要的动画控制
	 */
	private float clickAni = 0f;
	/**
	 * clickAni is the phase in radians of the popup pulse. The drawn scale is 1 +
	 * 0.2·sin(clickAni), applied only while the phase is below π.
	 */
	private boolean isFadeIn = true;
	float clickScale = 0f;
	/**
	 * Screen positions of the tracked body at the previous and current step. Their difference is
	 * the per-tick movement that drives the camera.
	 */
	private Point prePoint = new Point(0, 0);
	private Point curPoint = new Point(0, 0);
	/**
	 * Counts drawTeaching calls; nothing shown here resets it.
	 */
	private int teachCount = 0;

	/**
	 * Top of the result panel. It starts at 360 and moves up by acc, which grows by 2 each frame:
	 * the steps are 12, 14, 16…, so after 13 frames resultY = 360 - 130 - 182 = 48, which is at
	 * most 50, and the panel stops.
	 */
	private int resultY = 360;
	private int acc = 10;
	/**
	 * Button fade value, raised by 20 per frame. 260 is clamped to 255 on the 13th result frame,
	 * and that frame reports completion.
	 */
	private int alpha = 0;
	private int m_int_drawDistance = 0;
	private int m_int_drawTime = 0;
	/**
	 * Frames already spent showing "Times Up"; drawResults compares it with drawTimeUpCOUNTS.
	 */
	private int mTimeup = 0;
	/**
	 * White flash alpha, raised by 15 per call. After 17 calls it reaches 255, is reset to 0 and
	 * the flash reports done.
	 */
	private int whiteAlpha = 0;
	/**
	 * Set by isOver when a timed mode runs out, so drawResults shows "Times Up" before the panel.
	 */
	private boolean isShowTimesup = false;
	private boolean isShowDistanceup = false;

	/*
	 * CONSTANTS常量信息
	 */
	private static final int drawTimeUpCOUNTS = 30;
	private static final int drawResultCOUNTS = 125;

	// CLOUD VALUE
	// 1. cloud height & width range
	private static final int CLOUD_MAX_HEIGHT = 50;
	/**
	 * Clouds get widths in [30,180) and heights in [10,50) from the random scaling in
	 * birthOneCloud.
	 */
	private static final int CLOUD_MIN_HEIGHT = 10;
	private static final int CLOUD_MAX_WIDTH = 180;
	private static final int CLOUD_MIN_WIDTH = 30;
	// 2. cloud distance range
	private static final int CLOUD_MAX_DISTANCE_X = 180;
	/**
	 * Clouds get horizontal gaps in [80,180) and absolute y values in [-350,-80), measured before
	 * the vertical scroll shift is applied.
	 */
	private static final int CLOUD_MIN_DISTANCE_X = 80;
	private static final int CLOUD_MAX_DISTANCE_Y = -80;
	private static final int CLOUD_MIN_DISTANCE_Y = -350;

	// REALBUILDING VALUE
	/*
	 * 真正需要蜘蛛侠荡过来的建筑物： 建筑物模型建立 建筑物分布策略（kindsId&订制的distance&概率）
	 */
	private static final int[] ALL_REALBUILDING_KINDS = new int[] {
			Contants.REALBUILDING_KIND1, Contants.REALBUILDING_KIND2,
			Contants.REALBUILDING_KIND3, Contants.REALBUILDING_KIND4,
			Contants.REALBUILDING_KIND5 };
	/**
	 * Percent weights for the building kinds above, in the same order. They must total 100,
	 * because getKindByRate draws an integer in [0,100). setLevelOfFreeMode replaces this static
	 * array, so every instance sees the change.
	 */
	private static int[] ALL_REALBUILDING_KINDS_RATES = new int[] { 30, 25, 20,
			15, 10 };
	/**
	 * Gap range between real buildings; birthOneRealBuilding picks from [min, max).
	 * setLevelOfFreeMode overwrites both values.
	 */
	private static int REALBUILDING_MAX_DISTANCE = 130;
	private static int REALBUILDING_MIN_DISTANCE = 50;

	// BUILDINGSHADOW I VALUE
	/*
	 * 建筑物阴影I
	 */
	private static final int[] ALL_BUILDINGSHADOW_I_KINDS = new int[] {
			Contants.BUILDINGSHADOW_I_KIND1, Contants.BUILDINGSHADOW_I_KIND2,
			Contants.BUILDINGSHADOW_I_KIND3, Contants.BUILDINGSHADOW_I_KIND4,
			Contants.BUILDINGSHADOW_I_KIND5 };
	/**
	 * Equal weights, giving each shadow-I kind a one-in-five chance.
	 */
	private static final int[] ALL_BUILDINGSHADOW_I_KINDS_RATES = new int[] {
			20, 20, 20, 20, 20 };
	private static final int BUILDINGSHADOW_I_MAX_DISTANCE = 100;
	private static final int BUILDINGSHADOW_I_MIN_DISTANCE = 20;

	// BUILDINGSHADOW II VALUE
	/*
	 * 建筑物阴影II
	 */
	private static final int[] ALL_BUILDINGSHADOW_II_KINDS = new int[] {
			Contants.BUILDINGSHADOW_II_KIND1, Contants.BUILDINGSHADOW_II_KIND2,
			Contants.BUILDINGSHADOW_II_KIND3, Contants.BUILDINGSHADOW_II_KIND4,
			Contants.BUILDINGSHADOW_II_KIND5 };
	/**
	 * Shadow II kind weights; they total 100 as getKindByRate requires.
	 */
	private static final int[] ALL_BUILDINGSHADOW_II_KINDS_RATES = new int[] {
			30, 25, 20, 15, 10 };
	/**
	 * birthOneBuildingShadowII uses only the difference of these two values, so shadow II gaps
	 * fall in [0,70).
	 */
	private static final int BUILDINGSHADOW_II_MAX_DISTANCE = 80;
	private static final int BUILDINGSHADOW_II_MIN_DISTANCE = 10;

	// 1. B.C CITY VALUE
	/*
	 * 全局城市信息
	 */
	private static final int BC_CITY_KINDS[] = new int[] { 0, 1, 1, 0, 0, 3, 2,
			0, 4, 1, 0, 0, 1, 2, 0, 3, 1, 0, 0, 0, 1, 1, 4, 3, 1, 2, 2, 2, 1, 0,
			1, 2, 3, 4 };
	/**
	 * Has the same 34 entries as BC_CITY_KINDS. The two indices advance together, so each kind
	 * keeps its paired gap.
	 */
	private static final int BC_CITY_DISTANCE[] = new int[] { 30, 40, 40, 50,
			30, 20, 10, 20, 40, 30, 100, 10, 100, 50, 80, 40, 30, 20, 20, 100,
			120, 30, 20, 30, 10, 20, 20, 20, 100, 10, 10, 20, 30, 40 };
	/**
	 * Incremented before use, so the first building after a reset uses element 1; after the last
	 * element (index 33) it wraps to 0.
	 */
	private int kindIndex = 0;// city index
	private int distanceIndex = 0;// distance index

	/**
	 * 按概率选取种类时使用的映射表
	 */
	Map<Integer, Integer> result = new LinkedHashMap<Integer, Integer>();

	/**
	 * @ init all things
	 * **/
	public boolean init(Context mContext, int screenWidth, int screenHeight) {

		/*
		 * 根据用户制定的game mode, 设置初始条件
		 */
		if (SpiderSetting.GAME_MODE == SpiderSetting.time_10) {
			// Only the three timed modes set a budget. Other modes keep the previous mTimeLeft,
			// which is 0 on the first init.
			mTimeLeft = 10;
		} else if (SpiderSetting.GAME_MODE == SpiderSetting.time_30) {
			mTimeLeft = 30;
		} else if (SpiderSetting.GAME_MODE == SpiderSetting.time_60) {
			mTimeLeft = 60;
		}
		// Stored first, because the layout of the splash, ground and buildings below reads these
		// fields.
		m_int_screenWidth = screenWidth;
		m_int_screenHeight = screenHeight;
		mMovedX = 0;
		mMovedY = 0;
		offsetX = 0;
		offsetY = 0;
		// Distance restarts at the body's starting x converted from world units to pixels.
		mDistance = Math.round(PhysicsContants.MAN_STARTX
				* PhysicsContants.WORLDSCALE);
		// -1 marks that no second has elapsed. The first timer tick jumps straight to 1, and
		// drawGaming shows it as 0 until then.
		mTime = -1;
		// Initial vertical camera shift: the start height in pixels, minus the world height hidden
		// above the screen (the same conversion step uses), plus 160.
		mMovedY = Math.round(PhysicsContants.MAN_STARTY
				* PhysicsContants.WORLDSCALE)
				- (PhysicsContants.WORLDHEIGHT - m_int_screenHeight) + 160;
		// offsetY was just zeroed, so after this it equals mMovedY.
		offsetY += mMovedY;

		/*
		 * 初始化重要的資源，关乎内存的处理
		 */
		m_list_realBuildings = Collections.synchronizedList(new LinkedList<RealBuilding>());
		m_list_BuildingShadowII = Collections
				.synchronizedList(new LinkedList<BuildingShadow>());
		m_list_BuildingShadowI = Collections.synchronizedList(new LinkedList<BuildingShadow>());
		m_list_Clouds = Collections.synchronizedList(new LinkedList<Cloud>());

		Bitmap bmtitle = Bitmap.createBitmap(BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.spiderman));
		// Title is centred horizontally, 30 pixels from the top.
		mTitle = new DrawObj_Bitmap((m_int_screenWidth - bmtitle.getWidth())/2, 30,
				bmtitle.getWidth(), bmtitle.getHeight(), null, bmtitle);

		Bitmap bmsplash = Bitmap.createBitmap(BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.teaching));
		// Created with -1 sizes and then resized to the screen. Move centres it horizontally and
		// puts one third of the spare height above it.
		mSplashImage = new DrawObj_Bitmap(0, 0, -1, -1, null, bmsplash);
		mSplashImage.Resize(screenWidth, screenHeight);
		mSplashImage.Move((m_int_screenWidth - mSplashImage.getIMAGE_INT_W()) / 2, 
				(m_int_screenHeight - mSplashImage.getIMAGE_INT_H()) / 3);
		
		mVolumnImage = Bitmap
				.createBitmap(BitmapFactory.decodeResource(
						mContext.getResources(), R.drawable.ring01));
		mNoVolumnImage = Bitmap
				.createBitmap(BitmapFactory.decodeResource(
						mContext.getResources(), R.drawable.ring02));

		time_text = Bitmap.createBitmap(BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.time));
		distance_text = Bitmap.createBitmap(BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.distance));
		pause = Bitmap.createBitmap(BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.pause1));
		knife = Bitmap.createBitmap(BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.knife));
		time_plus = Bitmap.createBitmap(BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.time_plus));
		click_any = Bitmap.createBitmap(BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.click_any));
		splash_loading = Bitmap.createBitmap(BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.splash));

		Bitmap bmres = Bitmap.createBitmap(BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.result));
		// Result image is scaled to 140 by 53.
		mResultImage = new DrawObj_Bitmap(0, 0, -1, -1, null, bmres);
		mResultImage.Resize(140, 53);

		Bitmap bmnight = Bitmap.createBitmap(BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.bg1));
		Bitmap bmday = Bitmap.createBitmap(BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.bg0));

		// Both backgrounds are scaled to the full screen. Each frame draws only one of them,
		// chosen by m_int_weather.
		mBackgroundImage_Day = new DrawObj_Bitmap(0, 0, -1, -1, null, bmday);
		mBackgroundImage_Day.Resize(screenWidth, screenHeight);

		mBackgroundImage_Night = new DrawObj_Bitmap(0, 0, -1, -1, null, bmnight);
		mBackgroundImage_Night.Resize(screenWidth, screenHeight);

		Bitmap bmg = Bitmap.createBitmap(BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.ground));

		// Two 10-pixel ground strips sit side by side at x 0 and x screenWidth, at the bottom
		// shifted up by mMovedY. stepGround wraps whichever strip scrolls fully off the left.
		mGroundImage = new DrawObj_Bitmap(0, m_int_screenHeight
				- 10 - mMovedY, -1, -1, null, bmg);
		mGroundImage.Resize(screenWidth, 10);
		mGroundImage1 = new DrawObj_Bitmap(screenWidth + 0, m_int_screenHeight
				- 10 - mMovedY, -1, -1, null, bmg);
		mGroundImage1.Resize(screenWidth, 10);

		/*
		 * 所有牵涉到内存的设置都在这里完成
		 */
		CloudFactory.mapAllKindsOfCloud(mContext);
		KillerFactory.mapAllKindsOfKiller(mContext);
		RealBuildingFactory.mapAllKindsOfRealBuiding(mContext);
		BuildingShadowFactory.mapAllKindsOfBuildingShadow(mContext);
		SpiderManFactory.mapAllUnitOfSpiderMan(mContext);
		MenuFactory.mapAllKindsOfMenuItem(mContext);

		/*
		 * 给相关菜单实例化
		 */
		mResult = MenuFactory.produceMenuItemByKindsID(180, 50,
				MenuContants.MENU_KIND1, MenuContants.RESULT);
		mResultTime = MenuFactory.produceMenuItemByKindsID(140, 40,
				MenuContants.MENU_KIND1, MenuContants.MENU_TIME);
		mResultDistance = MenuFactory.produceMenuItemByKindsID(140, 40,
				MenuContants.MENU_KIND1, MenuContants.MENU_DISTANCE);
		mBackToMain = MenuFactory.produceMenuItemByKindsID(120, 50,
				MenuContants.MENU_KIND2, MenuContants.BACK_TO_MAIN);
		mReStart = MenuFactory.produceMenuItemByKindsID(120, 50,
				MenuContants.MENU_KIND2, MenuContants.RESTART);
		mSubmit = MenuFactory.produceMenuItemByKindsID(120, 50,
				MenuContants.MENU_KIND2, MenuContants.SUBMIT);
		mStart = MenuFactory.produceMenuItemByKindsID(170, 50,
				MenuContants.MENU_KIND2, MenuContants.START);
		mOption = MenuFactory.produceMenuItemByKindsID(170, 50,
				MenuContants.MENU_KIND2, MenuContants.OPTION);
		mHighScore = MenuFactory.produceMenuItemByKindsID(170, 50,
				MenuContants.MENU_KIND2, MenuContants.HIGH_SCORE);
		mHelp = MenuFactory.produceMenuItemByKindsID(170, 50,
				MenuContants.MENU_KIND2, MenuContants.HELP);

		mVolumn = MenuFactory.produceMenuItemByKindsID(35, 50,
				MenuContants.MENU_KIND2, MenuContants.VOLUMN);
		mMode = MenuFactory.produceSelectedMenuItemByKindsID(MenuContants.MENU_KIND3);

		mBackMainFromOption=MenuFactory.produceMenuItemByKindsID(140, 50,
				MenuContants.MENU_KIND2, MenuContants.BACK_MAIN_FROM_OPTION);
		mEditProfile=MenuFactory.produceMenuItemByKindsID(140, 50,
				MenuContants.MENU_KIND2, MenuContants.EDIT_PROFILE);
		
		// Loading text is centred on a 60-pixel width, 18 pixels below the splash image.
		mLoading = new TextItem(60, 35, null, 36f);
		mLoading.Move((m_int_screenWidth - 60) / 2,
				mSplashImage.getIMAGE_INT_Y() + mSplashImage.getIMAGE_INT_H() + 18);
		mDescription = new TextItem(200, 35, null, 18f);
		mDescription.Move(20, m_int_screenHeight - 50);

		/*
		 * 初始化背景
		 */
		initFirstBackGround();

		// 画蜘蛛侠
		mSpidermanpart = new SpiderManPart[SpiderManFactory.SPIDERMAN_UNIT_COUNT];
		// Each part's pixel size is the physics dimension times WORLDSCALE. The index order must
		// match the body order in the physics list, since drawing pairs them by index.
		mSpidermanpart[0] = SpiderManFactory.produceSpiderManPart(
				Math.round(PhysicsContants.MAN_UPPERBODY_WIDTH
						* PhysicsContants.WORLDSCALE),
				Math.round(PhysicsContants.MAN_UPPERBODY_HEIGHT
						* PhysicsContants.WORLDSCALE),
				Contants.SPIDERMAN_UNIT1);
		mSpidermanpart[1] = SpiderManFactory.produceSpiderManPart(
				Math.round(PhysicsContants.MAN_HEAD_WIDTH
						* PhysicsContants.WORLDSCALE),
				Math.round(PhysicsContants.MAN_HEAD_HEIGHT
						* PhysicsContants.WORLDSCALE),
				Contants.SPIDERMAN_UNIT2);
		mSpidermanpart[2] = SpiderManFactory.produceSpiderManPart(
				Math.round(PhysicsContants.MAN_THIGH_WIDTH
						* PhysicsContants.WORLDSCALE),
				Math.round(PhysicsContants.MAN_THIGH_HEIGHT
						* PhysicsContants.WORLDSCALE),
				Contants.SPIDERMAN_UNIT3);
		mSpidermanpart[3] = SpiderManFactory.produceSpiderManPart(
				Math.round(PhysicsContants.MAN_SHANK_WIDTH
						* PhysicsContants.WORLDSCALE),
				Math.round(PhysicsContants.MAN_SHANK_HEIGHT
						* PhysicsContants.WORLDSCALE),
				Contants.SPIDERMAN_UNIT4);
		mSpidermanpart[4] = SpiderManFactory.produceSpiderManPart(
				Math.round(PhysicsContants.MAN_UPPERARM_WIDTH
						* PhysicsContants.WORLDSCALE),
				Math.round(PhysicsContants.MAN_UPPERARM_HEIGHT
						* PhysicsContants.WORLDSCALE),
				Contants.SPIDERMAN_UNIT5);
		mSpidermanpart[5] = SpiderManFactory.produceSpiderManPart(
				Math.round(PhysicsContants.MAN_FOREARM_WIDTH
						* PhysicsContants.WORLDSCALE),
				Math.round(PhysicsContants.MAN_FOREARM_HEIGHT
						* PhysicsContants.WORLDSCALE),
				Contants.SPIDERMAN_UNIT6);
		// 设置画笔信息
		mTF = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/comic.ttf");
		// Both typefaces load from the app's assets folder and are kept for every later draw.
		mTF1 = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/alger.ttf");

		// Every path through this method that completes returns true.
		return true;
	}

	/**
	 * 游戏是在gameOver之后，重新开始的时候调用
	 */
	public void initReStart() {
		// 操作游戏前的初始化
		crash = false;
		// Clearing these makes drawResults replay "Times Up", the slide and the fade from the
		// start.
		isShowTimesup = false;
		isShowDistanceup = false;
		mTimeup = 0;
		m_int_drawDistance = 0;
		m_int_drawTime = 0;
		resultY = 360;
		acc = 10;
		alpha = 0;
		// Restarts the fixed B.C building sequence.
		kindIndex = 0;
		distanceIndex = 0;
		mMovedX = 0;
		mMovedY = 0;
		offsetX = 0;
		offsetY = 0;
		// Both points go back to the origin, and the next step call uses this as the previous
		// position.
		prePoint = new Point(0, 0);
		curPoint = new Point(0, 0);
		mDistance = Math.round(PhysicsContants.MAN_STARTX
				* PhysicsContants.WORLDSCALE);
		mTime = -1;
		if (SpiderSetting.GAME_MODE == SpiderSetting.time_10) {
			mTimeLeft = 10;
		} else if (SpiderSetting.GAME_MODE == SpiderSetting.time_30) {
			mTimeLeft = 30;
		} else if (SpiderSetting.GAME_MODE == SpiderSetting.time_60) {
			mTimeLeft = 60;
		}
		// Recomputes the same vertical start shift as init, so a restarted round begins with the
		// same camera as the first.
		mMovedY = Math.round(PhysicsContants.MAN_STARTY
				* PhysicsContants.WORLDSCALE)
				- (PhysicsContants.WORLDHEIGHT - m_int_screenHeight) + 160;
		offsetY += mMovedY;
		// Ground strips are moved back to their starting spots for the new mMovedY.
		mGroundImage.Move(0, m_int_screenHeight - 10
				- mMovedY);
		mGroundImage1.Move(m_int_screenWidth, m_int_screenHeight
				- 10 - mMovedY);

		// Lists are emptied so initFirstBackGround places the first items at their fixed starting
		// x again.
		m_list_realBuildings.clear();
		m_list_Clouds.clear();
		m_list_BuildingShadowII.clear();
		m_list_BuildingShadowI.clear();

		initFirstBackGround();
	}

	/**
	 * 游戏是前期的初始化
	 */
	public void initBegining() {
		// 操作游戏前的初始化
		crash = false;
		// Resets only crash and the vertical shift, not timers or camera offsets. The ground sits
		// unshifted at the screen bottom.
		mMovedY = 0;
		mGroundImage.Move(0, m_int_screenHeight - 10);
		mGroundImage1.Move(m_int_screenWidth, m_int_screenHeight
				- 10);

		m_list_realBuildings.clear();
		m_list_Clouds.clear();
		m_list_BuildingShadowII.clear();
		m_list_BuildingShadowI.clear();
		// Dropping the body list makes drawBGOnliy skip drawing the character.
		m_list_manParts = null;

		initFirstBackGround();
	}

	/**
	 * 记录每次物理计算结束的数值
	 * 
	 * @param spiderman
	 * @param rope
	 */
	public void step(ArrayList<SpiderManBody> spiderman, ArrayList<Vector2> rope) {
		// Keeps the caller's list references without copying. Later changes by the caller show up
		// in the next draw.
		m_list_manParts = spiderman;
		m_list_rope = rope;

		// Current becomes previous before the new position is read, so the pair always spans
		// exactly one tick.
		prePoint.x = curPoint.x;
		prePoint.y = curPoint.y;

		// Body 5 is tracked. Its y is converted to screen space by subtracting the part of the
		// world that lies above the screen.
		curPoint.x = Math.round(spiderman.get(5).center.x);
		curPoint.y = Math.round(spiderman.get(5).center.y)
				- (PhysicsContants.WORLDHEIGHT - m_int_screenHeight);

		// The private overload scrolls every layer and returns how far the camera moved this tick,
		// which is added to the cumulative offset.
		m_physiceObject_OffsetXY = step(prePoint, curPoint);

		offsetX += m_physiceObject_OffsetXY.x;
		offsetY += m_physiceObject_OffsetXY.y;
		// Distance is the tracked body's world x truncated to int; the HUD and isOver read it.
		mDistance = (int) spiderman.get(5).center.x;
	}
	
	/**
	 * 游戏的物理体信息不参与，仅仅是Draw信息走步
	 */
	public void step(int speedX) {
		// 建筑物阴影II
		stepBuildingShadowII(speedX, 0);
		// GROUND图片动画
		stepGround(-speedX,0);
		// 云动图片
		stepCloud(speedX, 0);
		// 建筑物动图片
		stepRealBuilding(speedX, 0);	
	}

	/**
	 * Turns body movement into camera movement with two clamps. mMovedX and mMovedY hold the total
	 * scroll, and each branch decides whether the camera follows or holds still. The chosen speeds
	 * also move every layer.
	 */
	private Point step(Point preP, Point curP) {
		Point offsetXY = new Point();
		int speedX = curP.x - preP.x;
		int speedY = curP.y - preP.y;

		// The camera holds still vertically when mMovedY ≥ 0 and the body moves down, or when it
		// is in the lower half and not moving down. Otherwise the camera follows, clamped so
		// mMovedY does not go above 0: with mMovedY = -10 and speedY = 25, speedY becomes 10 and
		// mMovedY ends at 0.
		if ((mMovedY >= 0 && curP.y > m_int_screenHeight / 2 && speedY <= 0)
				|| (mMovedY >= 0 && speedY > 0)) {
			offsetXY.y = 0;
			speedY = 0;
		} else {
			// 常规网线操作
			if (mMovedY + speedY > 0) {
				speedY = -mMovedY;
			}
			offsetXY.y = speedY;
		}

		// Horizontally the camera starts following once the body passes half the width moving
		// right. mMovedX holds the negated scroll, so it stays ≤ 0. Example: mMovedX -8 and speedX
		// -20 give -8+20 = 12 > 0, so speedX is clamped to -8 and mMovedX returns to 0.
		if ((mMovedX >= 0 && curP.x < m_int_screenWidth / 2 && speedX >= 0)
				|| (mMovedX >= 0 && speedX < 0)) {
			offsetXY.x = 0;
			speedX = 0;
		} else {
			// 常规网线操作
			if (mMovedX - speedX > 0) {
				speedX = mMovedX;
			}
			offsetXY.x = speedX;
		}

		// mMovedX gets the negated horizontal speed and mMovedY the vertical speed, matching the
		// signs the clamps above test.
		mMovedX += -speedX;
		mMovedY += speedY;

		// {建筑物阴影II}
		stepBuildingShadowII(speedX, speedY);
		// {建筑物阴影I}
		stepBuildingShadowI(speedX, speedY);
		// 云动图片
		stepCloud(speedX, speedY);
		// GROUND图片动画
		stepGround(-speedX, speedY);
		// 建筑物动图片
		stepRealBuilding(speedX, speedY);

		return offsetXY;
	}

	/**
	 * Draws the teaching image and returns true from the 50th call onward. teachCount is not reset
	 * here, so later calls return true at once.
	 */
	public boolean drawTeaching(Canvas canvas) {
		mSplashImage.DrawBitmap(canvas);
		teachCount++;
		return teachCount >= 50;
	}

	/**
	 * Paints back to front: background, far shadows, near shadows, ground, buildings, clouds,
	 * body, rope, night tint, HUD, then the +time popup. It also checks body-to-dart contact,
	 * which sets crash or adds time.
	 */
	public void drawGaming(Canvas canvas) {

		// 0. 显示背景
		if (m_int_weather == SpiderSetting.DAY)
			mBackgroundImage_Day.DrawBitmap(canvas);
		else
			mBackgroundImage_Night.DrawBitmap(canvas);

		// 1. 绘制{建筑物阴影II}
		for (int i = 0; i < m_list_BuildingShadowII.size(); i++) {
			// A new Paint with alpha 100 for far shadows (120 for near ones) is set on every draw,
			// so the far layer is always fainter.
			Paint p = new Paint();
			p.setAlpha(100);
			m_list_BuildingShadowII.get(i).setIMAGE_PAINT(p);
			m_list_BuildingShadowII.get(i).DrawBitmap(canvas);
		}

		// 2. 绘制{建筑物阴影I}
		for (int i = 0; i < m_list_BuildingShadowI.size(); i++) {
			Paint p = new Paint();
			p.setAlpha(120);
			m_list_BuildingShadowI.get(i).setIMAGE_PAINT(p);
			m_list_BuildingShadowI.get(i).DrawBitmap(canvas);
		}

		// 3. 绘制两张GROUND
		mGroundImage.DrawBitmap(canvas);
		mGroundImage1.DrawBitmap(canvas);

		// 4. 绘制{真正的建筑物}
		for (int i = 0; i < m_list_realBuildings.size(); i++) {
			m_list_realBuildings.get(i).DrawBitmap(canvas);
		}

		// 5. 绘制{云朵}
		for (int i = 0; i < m_list_Clouds.size(); i++) {
			m_list_Clouds.get(i).DrawBitmap(canvas);
		}

		// 6. 绘制{蜘蛛侠}, 检查是否踩到飞镖(跟建筑物不同)
		for (int i = 0; i < m_list_manParts.size(); i++) {
			// Every body part is tested against every building that carries a dart. A hit needs
			// both axis distances between centres below the dart width plus the part width: for a
			// 20-pixel dart and a 30-pixel part, 50, so centres 40 apart in x and 10 in y count as
			// contact.
			for (int j = 0; j < m_list_realBuildings.size(); j++) {
				// 目标建筑物上有飞镖
				if (m_list_realBuildings.get(j).getDartKinds() != Contants.ROPEPOINT_NO_KIND) {
					// Sprite positions come from their last Move, and the Move loop runs after
					// this check, so contact uses the positions from the previous frame.
					int imageSpider_X_Abs = mSpidermanpart[i]
							.getIMAGE_INT_X() + mSpidermanpart[i].getIMAGE_INT_W() / 2;
					// The dart's centre x is taken from the building's left edge plus half the
					// dart width. Its centre y adds the dart's vertical offset inside the
					// building.
					int imageBuilding_X_Abs = m_list_realBuildings.get(j)
							.getIMAGE_INT_X() + m_list_realBuildings.get(j).getDartW() / 2;
					int disX = Math.abs(imageSpider_X_Abs - imageBuilding_X_Abs);

					int imageSpider_Y_Abs = mSpidermanpart[i]
							.getIMAGE_INT_Y() + mSpidermanpart[i].getIMAGE_INT_H() / 2;
					int imageBuilding_Y_Abs = m_list_realBuildings.get(j)
							.getIMAGE_INT_Y() + m_list_realBuildings.get(j).getDartY() + m_list_realBuildings.get(j).getDartW() / 2;
					int disY = Math.abs(imageSpider_Y_Abs - imageBuilding_Y_Abs);

					int disT = m_list_realBuildings.get(j).getDartW()
							+ mSpidermanpart[i].getIMAGE_INT_W();

					/*
					 * 重要记录dart的信息
					 */
					if (disX < disT && disY < disT) {
						
						// DART_4 adds 5 seconds and is cleared to ROPEPOINT_NO_KIND, so it is
						// collected once. drawx and drawy record where the +time image appears.
						// Any other dart kind ends the game through crash.
						if (m_list_realBuildings.get(j).getDartKinds() == Contants.DART_4) { // 自加时
							mTimeLeft += 5; 
							
							m_list_realBuildings.get(j)
							.setDartKinds(Contants.ROPEPOINT_NO_KIND);
							mShowTime = 1;
							drawx = m_list_realBuildings.get(j)
									.getIMAGE_INT_X() - m_list_realBuildings.get(j).getDartW()/2;
							drawy = m_list_realBuildings.get(j)
							.getIMAGE_INT_Y() + m_list_realBuildings.get(j).getDartY() + m_list_realBuildings.get(j).getDartW()/2;
							// Breaks only out of the building loop; the remaining body parts are
							// still tested against every building.
							break;
						} else {
							crash = true; //游戏结束
							break;
						}

					}
				}
			}
		}

		// Each sprite is placed so its centre matches the body centre converted to screen space
		// and shifted by the camera. Example: centre x 300, converted centre y 200, size 20x40,
		// offset (100,0) gives Move(190,180).
		if (m_list_manParts != null) {
			for (int i = 0; i < m_list_manParts.size(); i++) {
				int w = mSpidermanpart[i].getIMAGE_INT_W();
				int h = mSpidermanpart[i].getIMAGE_INT_H();
				int x = (int) m_list_manParts.get(i).center.x - w / 2;
				int y = (int) m_list_manParts.get(i).center.y
						- (PhysicsContants.WORLDHEIGHT - m_int_screenHeight)
						- h / 2;
				// The body's own matrix is applied to the sprite so its rotation follows the
				// physics.
				Matrix mx = m_list_manParts.get(i).matrix;
				mSpidermanpart[i].Move(x - offsetX, y - offsetY);
				mSpidermanpart[i].ChangeByMatrix(mx);
				mSpidermanpart[i].DrawBitmap(canvas);
			}
		}

		// 7. 绘制{绳索}
		if (m_list_rope != null) {
			// Each point is joined to the next; the last point draws a zero-length segment to
			// itself.
			for (int i = 0; i < m_list_rope.size(); i++) {
				float x1 = m_list_rope.get(i).x;
				float y1 = m_list_rope.get(i).y
						- (PhysicsContants.WORLDHEIGHT - m_int_screenHeight);
				float x2 = x1;
				float y2 = y1;
				if (i < m_list_rope.size() - 1) {
					x2 = m_list_rope.get(i + 1).x;
					y2 = m_list_rope.get(i + 1).y
							- (PhysicsContants.WORLDHEIGHT - m_int_screenHeight);
				}
				// Colour and stroke width are set again for every segment, so all rope segments
				// look the same.
				myPaint.setColor(Color.WHITE);
				myPaint.setStrokeWidth(1.5f);
				canvas.drawLine(x1 - offsetX, y1 - offsetY, x2 - offsetX, y2
						- offsetY, myPaint);
			}
		}

		// 8. 雨天遮罩
		if (m_int_weather == SpiderSetting.NIGHT) {
			// Night covers the screen with a translucent tint. setAlpha has to follow setColor,
			// because setColor also writes the alpha byte.
			Paint p = new Paint();
			p.setStyle(Paint.Style.FILL);
			p.setColor(0x413A7A);
			p.setAlpha(70);
			canvas.drawRect(new Rect(0, 0, m_int_screenWidth, m_int_screenHeight), p);
		}

		// 9. 绘制时间、距离和暂停键
		myPaint.setColor(Color.WHITE);
		myPaint.setTextSize(12);
		myPaint.setTypeface(mTF);
		canvas.drawBitmap(time_text, 20, 0, myPaint);
		// Turns the unstarted -1 into 0 for display. The timer's first tick still gives 1 either
		// way.
		if(mTime == -1) mTime = 0;
		canvas.drawText(mTimeLeft - mTime + "s", 25 + time_text.getWidth(), 15,
				myPaint);

		// Distance label starts 110 pixels from the right edge, and its value is drawn just after
		// the label.
		canvas.drawBitmap(distance_text, m_int_screenWidth - 110, 0, myPaint);
		canvas.drawText("" + mDistance, m_int_screenWidth - 100
				+ distance_text.getWidth(), 15, myPaint);

		canvas.drawBitmap(pause, m_int_screenWidth - pause.getWidth() - 10,
				m_int_screenHeight - 30, myPaint);

		// 10. hit a dart ,time+5s
		if (mShowTime != 0) {
			// Pulse: the scale is 1 + 0.2·sin(clickAni), with clickAni rising by 0.2 per frame.
			// That covers 16 frames (0 to 3.0, all below π) and peaks near 1.2. After that the
			// scale stays 1 until mShowTime reaches 50.
			clickScale = 1f;
			if (clickAni < Math.PI) {
				clickScale += Math.sin(clickAni) * 0.2f;
				clickAni += 0.2f;
			}
			Log.i("clickScale",clickScale+"");
			Log.i("clickAni",clickAni+"");
			// Scaling around the bitmap's centre keeps the pulse in place; the translation then
			// moves it to drawx, drawy.
			cm.setScale(clickScale, clickScale, time_plus.getWidth() / 2, time_plus
					.getHeight() / 2);
			cm.postTranslate(drawx, drawy);
			canvas
					.drawBitmap(time_plus, cm, myPaint);
			mShowTime++;
			// At 50 the popup ends, and the pulse phase is cleared so the next time dart starts a
			// fresh animation.
			if (mShowTime >= 50) {
				clickScale = 0f;
				clickAni = 0f;
				mShowTime = 0;
			}

		} else {
			isFadeIn = true;
		}
	}

	/**
	 * splash.start does nothing while a run is active, so calling it every frame is harmless. The
	 * loading image shows until 10 ticks of 500 ms, about 5 seconds, have passed; then the "click
	 * any" image replaces it.
	 */
	public void drawSplash(Canvas canvas) {
		canvas.drawColor(Color.BLACK);
		mSplashImage.DrawBitmap(canvas);
		if (!splash.isCompleted) {
			splash.start(500, "Load", 10);
			canvas
					.drawBitmap(
							splash_loading,
							(m_int_screenWidth - splash_loading.getWidth()) / 2,
							(m_int_screenHeight - splash_loading.getHeight())
									/ 2 + 60, myPaint);
		} else {
			canvas.drawBitmap(click_any, (m_int_screenWidth - click_any
					.getWidth()) / 2, (m_int_screenHeight
					- click_any.getHeight()) / 2 + 60, myPaint);
		}
	}

	/**
	 * Clears the completed flag so the next drawSplash starts a new count.
	 */
	public void resetSplash() {
		splash.reset();
	}

	public boolean isSplashFinished() {
		return splash.isCompleted;
	}

	/**
	 * 只绘制背景、建筑物、云朵和蜘蛛侠
	 */
	public void drawBGOnliy(Canvas canvas) {

		// 0. 显示背景
		if (m_int_weather == SpiderSetting.DAY)
			mBackgroundImage_Day.DrawBitmap(canvas);
		else
			mBackgroundImage_Night.DrawBitmap(canvas);

		// 1. 绘制{建筑物阴影II}
		for (int i = 0; i < m_list_BuildingShadowII.size(); i++) {
			Paint p = new Paint();
			p.setAlpha(100);
			m_list_BuildingShadowII.get(i).setIMAGE_PAINT(p);
			m_list_BuildingShadowII.get(i).DrawBitmap(canvas);
		}

		// 2. 绘制{建筑物阴影I}
		for (int i = 0; i < m_list_BuildingShadowI.size(); i++) {
			Paint p = new Paint();
			p.setAlpha(120);
			m_list_BuildingShadowI.get(i).setIMAGE_PAINT(p);
			m_list_BuildingShadowI.get(i).DrawBitmap(canvas);
		}

		// 3. 绘制两张GROUND
		mGroundImage.DrawBitmap(canvas);
		mGroundImage1.DrawBitmap(canvas);

		// 4. 绘制{真正的建筑物}
		for (int i = 0; i < m_list_realBuildings.size(); i++) {
			m_list_realBuildings.get(i).DrawBitmap(canvas);
		}

		// 5. 绘制{云朵}
		for (int i = 0; i < m_list_Clouds.size(); i++) {
			m_list_Clouds.get(i).DrawBitmap(canvas);
		}

		// Unlike drawGaming, this writes a plain translation into the body's own matrix, which
		// drops its rotation. The parts are drawn upright, and the shared matrix object itself is
		// changed.
		if (m_list_manParts != null) {
			for (int i = 0; i < m_list_manParts.size(); i++) {
				int w = mSpidermanpart[i].getIMAGE_INT_W();
				int h = mSpidermanpart[i].getIMAGE_INT_H();
				int x = (int) m_list_manParts.get(i).center.x - w / 2;
				int y = (int) m_list_manParts.get(i).center.y
						- (PhysicsContants.WORLDHEIGHT - m_int_screenHeight)
						- h / 2;
				Matrix mx = m_list_manParts.get(i).matrix;
				mx.setTranslate(x - offsetX, y - offsetY);
				mSpidermanpart[i].DrawBitmap(canvas, mx);
			}
		}
		// 6. 雨天遮罩
		if (m_int_weather == SpiderSetting.NIGHT) {
			Paint p = new Paint();
			p.setStyle(Paint.Style.FILL);
			p.setColor(0x413A7A);
			p.setAlpha(70);
			canvas.drawRect(new Rect(0, 0, m_int_screenWidth, m_int_screenHeight), p);
		} 

	}

	/**
	 * 绘制成绩画面，按钮完全显示后返回true
	 */
	public boolean drawResults(Canvas canvas) {
		// Returns true only on the frame when the buttons become fully opaque; the caller keeps
		// calling until then.
		boolean completed = false;

		Paint paint = new Paint();

		Rect bounds = new Rect();
		paint.setTypeface(mTF);
		// "Times Up" shows for drawTimeUpCOUNTS frames, and only when isOver ended a timed mode.
		// Otherwise the result panel starts at once.
		if (isShowTimesup && mTimeup < drawTimeUpCOUNTS) {
			// "Times Up" is centred using its measured width and the height of an "s" glyph.
			paint.setColor(Color.WHITE);
			paint.setTextSize(26f);
			String strUp = "Times Up";
			paint.getTextBounds(strUp, 0, strUp.length(), bounds);
			int strUpWidth = bounds.width();
			paint.getTextBounds("s", 0, 1, bounds);
			int strUpHight = bounds.height();
			canvas.drawText(strUp,
					(m_int_screenWidth - strUpWidth) / 2,
					(m_int_screenHeight - strUpHight) / 2, paint);
			mTimeup++;
		} else  {
			// The panel moves up with growing steps until its top is at most 50, then stays there.
			if (resultY > 50) {
				acc += 2;
				resultY -= acc;
			}
			
			Paint p = new Paint();
			// Title, time row and distance row are stacked down from resultY and centred
			// horizontally.
			mResult.Move((m_int_screenWidth - mResult.getIMAGE_INT_W()) / 2,
					resultY);
			mResult.setIMAGE_PAINT(p);
			mResult.DrawMenuWithoutBack(canvas, "", mTF1, 255);

			mResultTime.Move((m_int_screenWidth - mResultTime.getIMAGE_INT_W()) / 2,
					resultY + mResult.getIMAGE_INT_H() + 5);
			mResultTime.setIMAGE_PAINT(p);
			mResultTime.DrawMenuWithContentAndText(canvas,
					TIME_RESULT + "s", mTF1, 255);

			mResultDistance.Move((m_int_screenWidth - mResultDistance.getIMAGE_INT_W()) / 2,
					resultY + mResult.getIMAGE_INT_H()+mResultTime.getIMAGE_INT_H() + 5);
			mResultDistance.setIMAGE_PAINT(p);
			mResultDistance.DrawMenuWithContentAndText(canvas,
					DISTANCE_RESULT + "", mTF1, 255);

			paint.setColor(Color.WHITE);
			paint.setTextSize(13f);
			// Both rects measure the same "s" glyph at 13 pixels, so the two heights are equal;
			// they only space the button row.
			Rect touchRangeTime = new Rect();
			Rect touchRangeDistance = new Rect();
			paint.getTextBounds("s", 0, 1, touchRangeTime);
			int strUpHightTime = touchRangeTime.height();
			paint.getTextBounds("s", 0, 1, touchRangeDistance);
			int strUpHightDistance = touchRangeDistance.height();

			// Back, Submit and Restart sit in one centred row with 20-pixel gaps (the 40 in the
			// width sum). Each x adds the widths of the buttons to its left.
			mBackToMain.Move((m_int_screenWidth - (mBackToMain.getIMAGE_INT_W()+mReStart.getIMAGE_INT_W()+mSubmit.getIMAGE_INT_W()+40)) / 2,
					resultY + mResult.getIMAGE_INT_H() +strUpHightTime + 35 + 20 + strUpHightDistance + 30);
			
			mSubmit.Move((m_int_screenWidth - (mBackToMain.getIMAGE_INT_W()+mReStart.getIMAGE_INT_W()+mSubmit.getIMAGE_INT_W()+40)) / 2 + mBackToMain.getIMAGE_INT_W()+20,
					resultY + mResult.getIMAGE_INT_H() +strUpHightTime + 35 + 20 + strUpHightDistance + 30);
			
			mReStart.Move((m_int_screenWidth - (mBackToMain.getIMAGE_INT_W()+mReStart.getIMAGE_INT_W()+mSubmit.getIMAGE_INT_W()+40)) / 2 + mBackToMain.getIMAGE_INT_W()+20 + mSubmit.getIMAGE_INT_W() + 20,
					resultY + mResult.getIMAGE_INT_H() +strUpHightTime + 35 + 20 + strUpHightDistance + 30);
			
			Paint p2 = new Paint();

			// The paint's alpha follows the fade only up to 200. Above that p2 keeps its default
			// full opacity, while the label alpha passed in keeps rising.
			if (alpha <= 200) {
				p2.setAlpha(alpha);
			}

			mBackToMain.setIMAGE_PAINT(p2);
			mBackToMain.DrawMenuWithContent(canvas, "Back to menu", mTF, alpha);

			mSubmit.setIMAGE_PAINT(p2);
			mSubmit.DrawMenuWithContent(canvas, "Submit", mTF, alpha);
			
			mReStart.setIMAGE_PAINT(p2);
			mReStart.DrawMenuWithContent(canvas, "Restart", mTF, alpha);
			
			// The fade completes on the frame alpha reaches or passes 255.
			alpha = alpha + 20;
			if (alpha >= 255) {
				alpha = 255;
				completed = true;
			}

		}
		return completed;

	}

	/**
	 * @ draw Volumn button
	 * */
	private void drawVolumn(Canvas canvas, int status) {
		// The button sits 20 pixels in from the top right. Status 0 selects the muted image; any
		// other value selects the sound-on image.
		mVolumn.Move(m_int_screenWidth - mVolumn.getIMAGE_INT_W() - 20, 20);
		if (status == 0)
			mVolumn.setBITMAP(mNoVolumnImage);
		else
			mVolumn.setBITMAP(mVolumnImage);
		mVolumn.DrawBitmap(canvas);
	}

	/**
	 * @ 绘制菜单
	 * */
	public void drawMainMenu(Canvas canvas, int volumnStatus) {

		// The title is drawn, then four buttons are centred 50 pixels apart starting 210 above the
		// bottom, sharing one paint with alpha 200.
		mTitle.DrawBitmap(canvas);

		Paint p = new Paint();
		p.setAlpha(200);
		mStart.Move((m_int_screenWidth - mStart.getIMAGE_INT_W()) / 2,
				m_int_screenHeight - 210);
		mStart.setIMAGE_PAINT(p);
		mStart.DrawMenuWithContent(canvas, "Start", mTF1, 255);
		mOption.Move((m_int_screenWidth - mOption.getIMAGE_INT_W()) / 2,
				m_int_screenHeight - 160);
		mOption.setIMAGE_PAINT(p);
		mOption.DrawMenuWithContent(canvas, "Option", mTF1, 255);
		mHighScore.Move((m_int_screenWidth - mHighScore.getIMAGE_INT_W()) / 2,
				m_int_screenHeight - 110);
		mHighScore.setIMAGE_PAINT(p);
		mHighScore.DrawMenuWithContent(canvas, "HighScore", mTF1, 255);
		mHelp.Move((m_int_screenWidth - mHelp.getIMAGE_INT_W()) / 2,
				m_int_screenHeight - 60);
		mHelp.setIMAGE_PAINT(p);
		mHelp.DrawMenuWithContent(canvas, "Help", mTF1, 255);

		drawVolumn(canvas, volumnStatus);

	}

	/**
	 * @ 绘制选项
	 * */
	public void drawOption(Canvas canvas) {
		// The selector is centred 20 pixels above the middle. Its text comes from the
		// SpiderSetting maps keyed by the current GAME_MODE.
		Paint p = new Paint();
		p.setAlpha(200);
		mMode.Move((m_int_screenWidth - mMode.getIMAGE_INT_W()) / 2, (m_int_screenHeight - mMode.getIMAGE_INT_H()) / 2 -20);
		mMode.setIMAGE_PAINT(p);
		mMode.DrawBitmap(canvas);
		mMode.DrawTitle(canvas, "Select game mode", mTF);
		mMode.DrawContent(canvas, SpiderSetting.map_content.get(SpiderSetting.GAME_MODE), mTF);
		mMode.DrawDescribe(canvas, SpiderSetting.map_describe.get(SpiderSetting.GAME_MODE), mTF);
		
		// The two buttons are centred as a pair with 100 pixels between them, just below the
		// vertical middle.
		mBackMainFromOption.Move((m_int_screenWidth - (mBackMainFromOption.getIMAGE_INT_W()+mEditProfile.getIMAGE_INT_W()+100)) / 2,
				m_int_screenHeight/2+mBackMainFromOption.getIMAGE_INT_H());
		mBackMainFromOption.setIMAGE_PAINT(p);
		mBackMainFromOption.DrawMenuWithContent(canvas, "Back to main", mTF, 255);
		
		mEditProfile.Move((m_int_screenWidth - (mBackMainFromOption.getIMAGE_INT_W()+mEditProfile.getIMAGE_INT_W()+100)) / 2 + mBackMainFromOption.getIMAGE_INT_W()+100,
				m_int_screenHeight/2+mEditProfile.getIMAGE_INT_H());
		mEditProfile.setIMAGE_PAINT(p);
		mEditProfile.DrawMenuWithContent(canvas, "Edit profile", mTF, 255);

	}


	/**
	 * @ 逐步绘制白色闪烁，完成后返回true
	 * */
	public boolean drawWhiteStepByStep(Canvas canvas) {
		// Each call paints the screen white at the current alpha, then raises it by 15, so the
		// flash grows brighter over the calls until it resets.
		boolean isComplete = false;

		// 绘制白色的闪烁
		Paint whitePaint = new Paint();
		whitePaint.setColor(Color.WHITE);
		whitePaint.setStyle(Paint.Style.FILL);
		whitePaint.setAlpha(whiteAlpha);
		whiteAlpha += 15;
		canvas.drawRect(0, 0, m_int_screenWidth,
				m_int_screenHeight, whitePaint);
		if (whiteAlpha >= 255) {
			whiteAlpha = 0;
			isComplete = true;
		}

		return isComplete;
	}

	/**
	 * @ point validate
	 * */
	public Point isValidPoint(int x, int y) {
		// Returns the world point of a touch that lies inside any building's rectangle, or null if
		// none. When rectangles overlap, the last match in the list wins. World y adds back the
		// hidden world height and the camera offset: screen (50,100) with offset (300,0) gives x
		// 350.
		Point worldPoint = null;

		for (int i = 0; i < m_list_realBuildings.size(); i++) {
			int left = m_list_realBuildings.get(i).getIMAGE_INT_X();
			int right = left + m_list_realBuildings.get(i).getIMAGE_INT_W();
			int top = m_list_realBuildings.get(i).getIMAGE_INT_Y();
			int bottom = top + m_list_realBuildings.get(i).getIMAGE_INT_H();
			if (x >= left && x <= right && y >= top && y <= bottom) {
				worldPoint = new Point();
				worldPoint.x = offsetX + x;
				worldPoint.y = PhysicsContants.WORLDHEIGHT - m_int_screenHeight
						+ y + offsetY;
			}
		}

		return worldPoint;
	}

	/**
	 * @ base on on-touched Item => add something for control
	 * */
	public int whatMenu(int x, int y, int state) {
		// MENU_MAIN checks the main menu, MENU_OPTION the option screen and MENU_RESULT the result
		// screen. The first button that matches wins. NOMENUTOUCHED means nothing was hit or the
		// state is unknown.
		switch (state) {
		case MenuContants.MENU_MAIN: {
			if (mStart.isOnTouched(x, y)) {
				return MenuContants.START_ONTOUCH;
			} else if (mOption.isOnTouched(x, y)) {
				return MenuContants.OPTION_ONTOUCH;
			} else if (mHighScore.isOnTouched(x, y)) {
				return MenuContants.HIGHSCORE_ONTOUCH;
			} else if (mHelp.isOnTouched(x, y)) {
				return MenuContants.HELP_ONTOUCH;
			}  else if (mVolumn.isOnTouched(x, y)) {
				return MenuContants.VOLUMN_ONTOUCH;
			}

		}
			break;
		case MenuContants.MENU_OPTION:
		{
			if (mBackMainFromOption.isOnTouched(x, y)) {
				return MenuContants.BACKMAINFROMOPTION_ONTOUCH;
			}else if (mEditProfile.isOnTouched(x, y)) {
				return MenuContants.EDITPROFILE_ONTOUCH;
			}
		}
			break;
		case MenuContants.MENU_RESULT:{
			if (mBackToMain.isOnTouched(x, y)) {
				return MenuContants.BACKTOMAIN_ONTOUCH;
			}else if (mReStart.isOnTouched(x, y)) {
				return MenuContants.RESTART_ONTOUCH;
			} else if (mSubmit.isOnTouched(x, y)) {
				return MenuContants.SUBMIT_ONTOUCH;
			}
		}
			break;
		default:
			break;
		}
		return MenuContants.NOMENUTOUCHED;
	}

	/**
	 * Left is checked before right. Modes are stepped as consecutive integers from rope_1 to
	 * free_hard, wrapping at both ends. Returns whether the mode changed.
	 */
	public boolean doSelectMenuItem(int x, int y) {
		boolean changed = false;
		if (mMode.isLeftTouched(x, y)) {
			if (SpiderSetting.GAME_MODE - 1 < SpiderSetting.rope_1) {
				SpiderSetting.GAME_MODE = SpiderSetting.free_hard;
			} else {
				SpiderSetting.GAME_MODE--;
			}
			changed = true;
		} else if (mMode.isRightTouched(x, y)) {
			if (SpiderSetting.GAME_MODE + 1 > SpiderSetting.free_hard) {
				SpiderSetting.GAME_MODE = SpiderSetting.rope_1;
			} else {
				SpiderSetting.GAME_MODE++;
			}
			changed = true;
		}
		return changed;
	}

	/**
	 * @ Method use for controlling the step
	 * */
	public int getTime() {
		return mTime;
	}

	public int getDistance() {
		return mDistance;
	}

	public void setDISTANCE_RESULT(int distance_result) {
		DISTANCE_RESULT = distance_result;
	}

	public void setTIME_RESULT(int time_result) {
		TIME_RESULT = time_result;
	}

	public void setWeather(int m_int_weather) {
		this.m_int_weather = m_int_weather;
	}

	public void setCity(int city) {
		m_int_city = city;
	}

	/**
	 * The timer's start clears any pending tick first, so repeated calls do not speed up the
	 * count.
	 */
	public void startTimer() {
		timer.start(1000);
	}

	public void pauseTimer() {
		// Stopping only clears the run flag. A tick already queued still arrives but neither
		// counts nor reschedules.
		if (timer != null) {
			timer.stop();
		}
	}

	public void resetTimer() {
		// Puts the counter back to unstarted and restores the budget for timed modes, then stops
		// the timer.
		mTime = -1;
		if (SpiderSetting.GAME_MODE == SpiderSetting.time_10) {
			mTimeLeft = 10;
		} else if (SpiderSetting.GAME_MODE == SpiderSetting.time_30) {
			mTimeLeft = 30;
		} else if (SpiderSetting.GAME_MODE == SpiderSetting.time_60) {
			mTimeLeft = 60;
		}
		if (timer != null) {
			timer.stop();
		}
	}

	public int getTimeLeft() {
		// Only time_30 and time_60 report time left; every other mode, time_10 included, returns
		// 0. Example: budget 30 with 12 elapsed returns 18.
		int timeLeft = 0;

		if (mTime < mTimeLeft
				&& (SpiderSetting.GAME_MODE == SpiderSetting.time_30 || SpiderSetting.GAME_MODE == SpiderSetting.time_60)) {
			timeLeft = mTimeLeft - mTime;
		}

		return timeLeft;

	}

	public void setLevelOfFreeMode(int level) {
		// Writes static fields, so the change applies to every instance and lasts until the next
		// call. Each rate set totals 100, and unknown levels fall back to the easy values.
		switch (level) {
		case SpiderSetting.free_easy:// easy
			ALL_REALBUILDING_KINDS_RATES = new int[] { 34, 25, 25, 10, 6 };
			REALBUILDING_MAX_DISTANCE = 130;
			REALBUILDING_MIN_DISTANCE = 50;
			break;
		case SpiderSetting.free_normal:// medium
			ALL_REALBUILDING_KINDS_RATES = new int[] { 15, 15, 25, 30, 15 };
			REALBUILDING_MAX_DISTANCE = 150;
			REALBUILDING_MIN_DISTANCE = 80;
			break;
		case SpiderSetting.free_hard:// difficult
			ALL_REALBUILDING_KINDS_RATES = new int[] { 10, 10, 10, 40, 30 };
			REALBUILDING_MAX_DISTANCE = 220;
			REALBUILDING_MIN_DISTANCE = 120;
			break;
		default:
			ALL_REALBUILDING_KINDS_RATES = new int[] { 34, 25, 25, 10, 6 };
			REALBUILDING_MAX_DISTANCE = 130;
			REALBUILDING_MIN_DISTANCE = 50;
			break;
		}
	}

	public boolean getCrash() {
		return crash;
	}

	/**
	 * Timed modes end when elapsed seconds reach the budget (with 30 s plus one time dart, at 35).
	 * Distance modes end at 1000, 3000 or 10000. Any mode also ends on crash. Finishing a timed or
	 * distance mode stops the timer.
	 */
	public boolean isOver() {

		if (SpiderSetting.GAME_MODE == SpiderSetting.time_10) {
			if (mTime >= mTimeLeft) {
				pauseTimer();
				isShowTimesup = true;
				return true;
			}
		} else if (SpiderSetting.GAME_MODE == SpiderSetting.time_30) {
			if (mTime >= mTimeLeft) {
				pauseTimer();
				isShowTimesup = true;
				return true;
			}
		} else if (SpiderSetting.GAME_MODE == SpiderSetting.time_60) {
			if (mTime >= mTimeLeft) {
				pauseTimer();
				isShowTimesup = true;
				return true;
			}
		}

		if (SpiderSetting.GAME_MODE == SpiderSetting.distance_1000) {
			if (mDistance >= 1000) {
				pauseTimer();
				return true;
			}
		} else if (SpiderSetting.GAME_MODE == SpiderSetting.distance_3000) {
			if (mDistance >= 3000) {
				pauseTimer();
				return true;
			}
		} else if (SpiderSetting.GAME_MODE == SpiderSetting.distance_10000) {
			if (mDistance >= 10000) {
				pauseTimer();
				return true;
			}
		}

		return crash;
	}

	/**
	 * @ 初始化云朵、建筑物和建筑物阴影
	 * */
	private int initFirstBackGround() {
		// Seeds 5 clouds, 8 buildings, 7 near shadows and 9 far shadows. Each birth is placed
		// after the last item in its list, so callers empty the lists first.
		birthOneCloud();
		birthOneCloud();
		birthOneCloud();
		birthOneCloud();
		birthOneCloud();

		birthOneRealBuilding();
		birthOneRealBuilding();
		birthOneRealBuilding();
		birthOneRealBuilding();
		birthOneRealBuilding();
		birthOneRealBuilding();
		birthOneRealBuilding();
		birthOneRealBuilding();

		birthOneBuildingShadowI();
		birthOneBuildingShadowI();
		birthOneBuildingShadowI();
		birthOneBuildingShadowI();
		birthOneBuildingShadowI();
		birthOneBuildingShadowI();
		birthOneBuildingShadowI();

		birthOneBuildingShadowII();
		birthOneBuildingShadowII();
		birthOneBuildingShadowII();
		birthOneBuildingShadowII();
		birthOneBuildingShadowII();
		birthOneBuildingShadowII();
		birthOneBuildingShadowII();
		birthOneBuildingShadowII();
		birthOneBuildingShadowII();

		return 0;
	}
	
	/**
	 * @ Method to step real buildings, recycling the first one once it leaves the screen
	 * */
	private void stepRealBuilding(int speedX, int speedY) {
		// Layers move opposite to the camera. At most one building is recycled per call: the head,
		// once its right edge is 100 pixels past the left side of the screen.
		for (int i = 0; i < m_list_realBuildings.size(); i++) {
			m_list_realBuildings.get(i).setIMAGE_INT_SPEEDX(-speedX);
			m_list_realBuildings.get(i).setIMAGE_INT_SPEEDY(-speedY);
			m_list_realBuildings.get(i).MoveBySpeed();
		}
		int firstBuilding_X = m_list_realBuildings.get(0).getIMAGE_INT_X();
		int firstBuildingWidth = m_list_realBuildings.get(0)
				.getIMAGE_INT_W();
		if (firstBuilding_X + firstBuildingWidth <= -100) {
			// The new building is appended after the current last building before the head is
			// removed, so its x comes from the tail, not from the building that left.
			birthOneRealBuilding();
			removeOneRealBuilding();
		}
	}
	
	/**
	 * @ Method to step building shadows I at 0.6 of the speed
	 * */
	private void stepBuildingShadowI(int speedX, int speedY) {
		// Near shadows move at 0.6 of the speed, rounded: speedX 7 gives 4.
		int speedTemp = Math.round(0.6f * speedX);
		for (int i = 0; i < m_list_BuildingShadowI.size(); i++) {
			m_list_BuildingShadowI.get(i).setIMAGE_INT_SPEEDX(
					-speedTemp);
			m_list_BuildingShadowI.get(i).setIMAGE_INT_SPEEDY(
					-speedY);
			m_list_BuildingShadowI.get(i).MoveBySpeed();
		}

		// Any off-screen item triggers a birth at the tail and removal of the head. Because the
		// list is in x order, the head is the leftmost item.
		for (int i = 0; i < m_list_BuildingShadowI.size(); i++) {
			int BuildingShadow_X = m_list_BuildingShadowI.get(i)
					.getIMAGE_INT_X();
			int BuildingShadow_Width = m_list_BuildingShadowI.get(i)
					.getIMAGE_INT_W();
			if (BuildingShadow_X + BuildingShadow_Width <= -50) {
				birthOneBuildingShadowI();
				removeOneBuildingShadowI();
			}
		}
	}
	
	/**
	 * @ Method to step building shadows II at 0.4 of the speed
	 * */
	private void stepBuildingShadowII(int speedX, int speedY) {
		// Far shadows move at 0.4 of the speed, rounded: speedX 7 gives 3 and speedX 1 gives 0.
		int speedTemp = Math.round(0.4f * speedX);
		for (int i = 0; i < m_list_BuildingShadowII.size(); i++) {
			m_list_BuildingShadowII.get(i).setIMAGE_INT_SPEEDX(
					-speedTemp);
			m_list_BuildingShadowII.get(i).setIMAGE_INT_SPEEDY(
					-speedY);
			m_list_BuildingShadowII.get(i).MoveBySpeed();
		}

		for (int i = 0; i < m_list_BuildingShadowII.size(); i++) {
			int BuildingShadow_X = m_list_BuildingShadowII.get(i)
					.getIMAGE_INT_X();
			int BuildingShadow_Width = m_list_BuildingShadowII.get(i)
					.getIMAGE_INT_W();
			if (BuildingShadow_X + BuildingShadow_Width <= -50) {
				birthOneBuildingShadowII();
				removeOneBuildingShadowII();
			}
		}
		
	}
	
	/**
	 * @ Method to step clouds at 0.2 of the speed
	 * */
	private void stepCloud(int speedX, int speedY) {
		// Clouds move at 0.2 of the speed, rounded: speedX 7 gives 1, and speedX 2 gives 0, so
		// slow movement leaves clouds still.
		m_int_cloudSpeed = Math.round(0.2f * speedX);
		for (int i = 0; i < m_list_Clouds.size(); i++) {
			m_list_Clouds.get(i).setIMAGE_INT_SPEEDX(
					-m_int_cloudSpeed);
			m_list_Clouds.get(i).setIMAGE_INT_SPEEDY(
					-speedY);
			m_list_Clouds.get(i).MoveBySpeed();
		}

		for (int i = 0; i < m_list_Clouds.size(); i++) {
			int Cloud_X = m_list_Clouds.get(i).getIMAGE_INT_X();
			int CloudWidth = m_list_Clouds.get(i).getIMAGE_INT_W();
			if (Cloud_X + CloudWidth <= -100) {
				birthOneCloud();
				removeOneCloud();
			}
		}
	}
	
	/**
	 * @ Method to move the ground vertically by the moved Y
	 * */
	private void stepGround(int speedY) {
		mGroundImage.setIMAGE_INT_SPEEDY(mMovedY);
		mGroundImage1.setIMAGE_INT_SPEEDY(mMovedY);
		mGroundImage.MoveBySpeed();
		mGroundImage1.MoveBySpeed();
	}
	
	private void stepGround(int speedX, int speedY) {
		// Callers pass speedX already negated, because the strips use it directly while other
		// layers negate it themselves. Vertical speed is negated here as for the other layers.
		mGroundImage.setIMAGE_INT_SPEEDX(speedX);
		mGroundImage1.setIMAGE_INT_SPEEDX(speedX);
		mGroundImage.setIMAGE_INT_SPEEDY(-speedY);
		mGroundImage1.setIMAGE_INT_SPEEDY(-speedY);
		mGroundImage.MoveBySpeed();
		mGroundImage1.MoveBySpeed();

		// When a strip is a full screen width past the left edge, it jumps to x = screenWidth.
		// With width 480, a strip at -480 moves to 480, behind the other one.
		if (mGroundImage.getIMAGE_INT_X() <= -m_int_screenWidth) { // 地面模型的错位处理
			mGroundImage.Move(m_int_screenWidth, m_int_screenHeight
					- 10);
		}

		if (mGroundImage1.getIMAGE_INT_X() <= -m_int_screenWidth) { // 地面模型的错位处理
			mGroundImage1.Move(m_int_screenWidth, m_int_screenHeight
					- 10);
		}
		// Each strip's y is clamped to at least screenHeight - 10, so the ground can move down
		// with the camera but never above the bottom edge.
		if(mGroundImage1.getIMAGE_INT_Y()<m_int_screenHeight
				- 10)
		{
			  mGroundImage1.setIMAGE_INT_Y(m_int_screenHeight
						- 10);
		}
		
		if(mGroundImage.getIMAGE_INT_Y()<m_int_screenHeight
				- 10)
		{
			  mGroundImage.setIMAGE_INT_Y(m_int_screenHeight
						- 10);
		}
		
	}

	/**
	 * @ Method to birth one real buildings
	 * @return 0 => make successful one
	 * @return -1 => make one failed
	 * */
	private int birthOneRealBuilding() {
		// Defaults of kind 0 and gap 10 are used when the city is neither random nor B.C. Random
		// mode draws a gap from [min, max), for example [50,130) on easy.
		int theOneKind = 0;
		int distance = 10;

		if (m_int_city == SpiderSetting.RANDOMCITY) {
			theOneKind = getKindByRate(ALL_REALBUILDING_KINDS,
					ALL_REALBUILDING_KINDS_RATES);
			// 下一座建筑物可以出现的距离
			distance = (int) ((REALBUILDING_MAX_DISTANCE - REALBUILDING_MIN_DISTANCE) * Math
					.random())
					+ REALBUILDING_MIN_DISTANCE;
		} else if (m_int_city == SpiderSetting.BCCITY) {
			if (kindIndex == (BC_CITY_KINDS.length - 1)) {
				kindIndex = 0;
			} else {
				kindIndex++;
			}
			theOneKind = BC_CITY_KINDS[kindIndex];

			if (distanceIndex == (BC_CITY_DISTANCE.length - 1)) {
				distanceIndex = 0;
			} else {
				distanceIndex++;
			}
			distance = BC_CITY_DISTANCE[distanceIndex];
		}

		RealBuilding newBuilding = null;

		// The first building goes at x 10. Each later one goes at the last building's right edge
		// plus the gap: last at 300 with width 80 and gap 60 gives 440.
		if (m_list_realBuildings.size() == 0) {
			newBuilding = RealBuildingFactory
					.produceRealBuildingByKindsID(theOneKind);
			newBuilding.Move(10, m_int_screenHeight
					- newBuilding.getIMAGE_INT_H());
			// New buildings are bottom-aligned, then shifted by -mMovedY so they match the current
			// vertical scroll.
			newBuilding.setIMAGE_INT_SPEEDY(-mMovedY);
			newBuilding.MoveBySpeed();
			m_list_realBuildings.add(newBuilding);
		} else if (m_list_realBuildings.size() > 0) {
			RealBuilding lastBuilding = m_list_realBuildings
					.get(m_list_realBuildings.size() - 1);
			if (lastBuilding == null) {
				return -1;
			} else {
				int x = lastBuilding.getIMAGE_INT_X()
						+ lastBuilding.getIMAGE_INT_W() + distance;
				newBuilding = RealBuildingFactory
						.produceRealBuildingByKindsID(theOneKind);
				newBuilding.Move(x, m_int_screenHeight
						- newBuilding.getIMAGE_INT_H());
				newBuilding.setIMAGE_INT_SPEEDY(-mMovedY);
				newBuilding.MoveBySpeed();
				m_list_realBuildings.add(newBuilding);
			}
		} else {
			return -1;
		}

		return 0;
	}

	/**
	 * @ Method to remove one real buildings
	 * @return 0 => remove successful
	 * @return -1 => remove failed
	 * */
	private int removeOneRealBuilding() {
		// Removes the head, which the x-order rule makes the leftmost item. Returns -1 only on an
		// empty list.
		if (m_list_realBuildings.size() > 0) {
			m_list_realBuildings.remove(0);
		} else {
			return -1;
		}
		return 0;
	}

	/**
	 * @ Method to make one building I
	 * @return 0 => make a successful one
	 * @return -1 => make one failed
	 * */
	private int birthOneBuildingShadowI() {
		// Kinds are drawn with equal weights, and the loop below redraws until the result differs
		// from 19.
		int theOneKind = getKindByRate(ALL_BUILDINGSHADOW_I_KINDS,
				ALL_BUILDINGSHADOW_I_KINDS_RATES);

		while (theOneKind == 19) {
			theOneKind = getKindByRate(ALL_BUILDINGSHADOW_I_KINDS,
					ALL_BUILDINGSHADOW_I_KINDS_RATES);
		}

		// 下一座建筑物可以出现的距离
		int distance = (int) ((BUILDINGSHADOW_I_MAX_DISTANCE - BUILDINGSHADOW_I_MIN_DISTANCE) * Math
				.random())
				+ BUILDINGSHADOW_I_MIN_DISTANCE;

		BuildingShadow newBuilding = null;

		if (m_list_BuildingShadowI.size() == 0) {
			newBuilding = BuildingShadowFactory
					.produceBuildingShadowByKindsID(theOneKind);
			Log.i("kind", theOneKind+"");
			Log.i("newBuilding", newBuilding+"");
			newBuilding.Move(20, m_int_screenHeight
					- newBuilding.getIMAGE_INT_H());
			newBuilding.setIMAGE_INT_SPEEDY(-mMovedY);
			newBuilding.MoveBySpeed();
			m_list_BuildingShadowI.add(newBuilding);
		} else if (m_list_BuildingShadowI.size() > 0) {
			BuildingShadow lastBuilding = m_list_BuildingShadowI
					.get(m_list_BuildingShadowI.size() - 1);
			if (lastBuilding == null) {
				return -1;
			} else {
				int x = lastBuilding.getIMAGE_INT_X()
						+ lastBuilding.getIMAGE_INT_W() + distance;
				newBuilding = BuildingShadowFactory
						.produceBuildingShadowByKindsID(theOneKind);
				Log.i("kind", theOneKind+"");
				Log.i("newBuilding", newBuilding+"");
				newBuilding.Move(x, m_int_screenHeight
						- newBuilding.getIMAGE_INT_H());
				newBuilding.setIMAGE_INT_SPEEDY(-mMovedY);
				newBuilding.MoveBySpeed();
				m_list_BuildingShadowI.add(newBuilding);
			}
		} else {
			return -1;
		}

		return 0;
	}

	/**
	 * @ Method to remove building I
	 * @return 0 => remove successful
	 * @return -1 => remove failed
	 * */
	private int removeOneBuildingShadowI() {
		if (m_list_BuildingShadowI.size() > 0) {
			m_list_BuildingShadowI.remove(0);
		} else {
			return -1;
		}
		return 0;
	}

	/**
	 * @ Method to make one building II
	 * @return 0 => make a successful one
	 * @return -1 => make one failed
	 * */
	private int birthOneBuildingShadowII() {
		// The gap here has no minimum added, so far shadows can touch: gaps fall in [0,70).
		int theOneKind = getKindByRate(ALL_BUILDINGSHADOW_II_KINDS,
				ALL_BUILDINGSHADOW_II_KINDS_RATES);

		// 下一座建筑物可以出现的距离
		int distance = (int) ((BUILDINGSHADOW_II_MAX_DISTANCE - BUILDINGSHADOW_II_MIN_DISTANCE) * Math
				.random());

		BuildingShadow newBuilding = null;

		if (m_list_BuildingShadowII.size() == 0) {
			newBuilding = BuildingShadowFactory
					.produceBuildingShadowByKindsID(theOneKind);
			// The first far shadow starts at x 30, bottom-aligned and shifted by the current
			// vertical scroll.
			newBuilding.Move(30, m_int_screenHeight
					- newBuilding.getIMAGE_INT_H());
			newBuilding.setIMAGE_INT_SPEEDY(-mMovedY);
			newBuilding.MoveBySpeed();
			m_list_BuildingShadowII.add(newBuilding);
		} else if (m_list_BuildingShadowII.size() > 0) {
			BuildingShadow lastBuilding = m_list_BuildingShadowII
					.get(m_list_BuildingShadowII.size() - 1);
			if (lastBuilding == null) {
				return -1;
			} else {
				int x = lastBuilding.getIMAGE_INT_X()
						+ lastBuilding.getIMAGE_INT_W() + distance;
				newBuilding = BuildingShadowFactory
						.produceBuildingShadowByKindsID(theOneKind);
				newBuilding.Move(x, m_int_screenHeight
						- newBuilding.getIMAGE_INT_H());
				newBuilding.setIMAGE_INT_SPEEDY(-mMovedY);
				newBuilding.MoveBySpeed();
				m_list_BuildingShadowII.add(newBuilding);
			}
		} else {
			return -1;
		}

		return 0;
	}

	/**
	 * @ Method to remove building II
	 * @return 0 => remove successful one
	 * @return -1 => remove failed
	 * */
	private int removeOneBuildingShadowII() {
		if (m_list_BuildingShadowII.size() > 0) {
			m_list_BuildingShadowII.remove(0);
		} else {
			return -1;
		}
		return 0;
	}

	/**
	 * @ Method to make one cloud
	 * @return 0 => make a successful one
	 * @return -1 => make one failed
	 * */
	private int birthOneCloud() {
		// Size, kind, horizontal gap and y are each drawn independently. The y is absolute and is
		// not taken from the previous cloud, so heights vary freely.
		int theWidth = (int) ((CLOUD_MAX_WIDTH - CLOUD_MIN_WIDTH) * Math
				.random())
				+ CLOUD_MIN_WIDTH;
		int theHeight = (int) ((CLOUD_MAX_HEIGHT - CLOUD_MIN_HEIGHT) * Math
				.random())
				+ CLOUD_MIN_HEIGHT;
		int theOneKind = (int) (CloudFactory.CLOUD_KINDS_COUNT * Math.random());
		// 下一朵云可以出现的距离
		int distance_x = (int) ((CLOUD_MAX_DISTANCE_X - CLOUD_MIN_DISTANCE_X) * Math
				.random())
				+ CLOUD_MIN_DISTANCE_X;
		int distance_y = (int) ((CLOUD_MAX_DISTANCE_Y - CLOUD_MIN_DISTANCE_Y) * Math
				.random())
				+ CLOUD_MIN_DISTANCE_Y;

		Cloud newCloud = null;

		// The first cloud starts at x 20; later ones follow the last cloud's right edge plus the
		// gap.
		if (m_list_Clouds.size() == 0) {
			newCloud = CloudFactory.produceCloudByKindsID(theWidth, theHeight,
					theOneKind);
			newCloud.Move(20, distance_y);
			newCloud.setIMAGE_INT_SPEEDY(-mMovedY);
			newCloud.MoveBySpeed();
			m_list_Clouds.add(newCloud);
		} else if (m_list_Clouds.size() > 0) {
			Cloud lastCloud = m_list_Clouds.get(m_list_Clouds.size() - 1);
			if (lastCloud == null) {
				return -1;
			} else {
				int x = lastCloud.getIMAGE_INT_X()
						+ lastCloud.getIMAGE_INT_W() + distance_x;
				newCloud = CloudFactory.produceCloudByKindsID(theWidth,
						theHeight, theOneKind);
				newCloud.Move(x, distance_y);
				newCloud.setIMAGE_INT_SPEEDY(-mMovedY);
				newCloud.MoveBySpeed();
				m_list_Clouds.add(newCloud);
			}
		} else {
			return -1;
		}

		return 0;
	}

	

	public int getShowTime() {
		return mShowTime;
	}

	/**
	 * @ Method to remove one cloud
	 * @return 0 => remove successful
	 * @return -1 => remove failed
	 * */
	private int removeOneCloud() {
		if (m_list_Clouds.size() > 0) {
			m_list_Clouds.remove(0);
		} else {
			return -1;
		}
		return 0;
	}

	/**
	 * @ Method to make all kinds by the probability overall 100%
	 * 
	 * @param kinds
	 *            all kind Ids
	 * @param rates
	 *            the chance probability of each kind
	 * 
	 * @return return one of kind by the rules
	 * @return return -1 => return failed
	 * */
	private int getKindByRate(int[] kinds, int[] rates) {
		// Rebuilds a map from each integer in 0..99 to a kind, one cumulative range per rate. With
		// rates 30,25,20,15,10, keys 0-29 give the first kind, 30-54 the second, 55-74 the third,
		// 75-89 the fourth and 90-99 the fifth, so a draw of 62 gives the third. Returns -1 when
		// the array lengths differ.
		result.clear();
		if (kinds.length == rates.length) {
			for (int i = 0; i < rates.length; i++) {
				int begin = 0;
				for (int k = 0; k < i; k++) {
					begin = begin + rates[k];
				}
				for (int j = begin; j < begin + rates[i]; j++) {
					result.put(j, kinds[i]);
				}
			}
		} else {
			return -1;
		}
		// If the rates total less than 100, some draws find no key. The null then fails when it is
		// unboxed to int.
		return result.get((int) (100 * Math.random()));
	}

	/**
	 * @ Handler for Counting Time
	 * **/
	class myHandler extends Handler {
		/**
		 * timeslot is the tick period in milliseconds; run lets queued ticks take effect.
		 */
		private long timeslot;
		private boolean run;

		@Override
		public void handleMessage(Message msg) {
			// While running, each tick moves mTime from -1 straight to 1, or up by one, and
			// schedules the next tick.
			if (run) {
				if (mTime == -1) {
					mTime = 1;
				} else {
					mTime++;
				}
				sleep(timeslot);
			}
		}

		private void sleep(long delayMillis) {
			this.sendEmptyMessageDelayed(0, delayMillis);
		}

		/**
		 * Each call starts a new message chain; a message of the old chain still queued is removed,
		 * so mTime advances once per period however often start is called.
		 */
		public void start(long delayMillis) {
			timeslot = delayMillis;
			run = true;
			removeMessages(0);
			sleep(timeslot);
		}

		public void stop() {
			// Only clears the flag; the next queued tick then ends the chain.
			run = false;
		}

	}

	/**
	 * @ Handler for display SplashScreen
	 * **/
	class SplashHandler extends Handler {

		/**
		 * number counts ticks, mStart is the base text, mString is the base text with dots, and
		 * max is the tick count at which the splash completes.
		 */
		private int number = 0;
		private String mString;
		private String mStart;
		private boolean isRun;
		private boolean isCompleted;
		private long timeslot;
		private int max;

		@Override
		public void handleMessage(Message msg) {
			number++;
			// Dots cycle with the tick count: tick 1 gives "Load..", tick 2 "Load...", tick 3
			// "Load.", and then the cycle repeats.
			switch (number % 3) {
			case 0:
				mString = mStart + ".";
				break;
			case 1:
				mString = mStart + "..";
				break;
			case 2:
				mString = mStart + "...";
				break;
			}
			// Once number reaches max, no further tick is scheduled, and the completed flag lets
			// drawSplash switch images.
			if (number < max) {
				sleep(timeslot);
			} else {
				isRun = false;
				isCompleted = true;
			}
		}

		private void sleep(long delayMillis) {
			this.sendEmptyMessageDelayed(0, delayMillis);
		}

		public String getStart() {
			return mString;
		}

		public void start(long delayMillis, String start, int max) {
			// The isRun guard means per-frame calls start only one chain; a new chain can start
			// only after completion or reset.
			if (!isRun) {
				number = 0;
				this.mStart = start;
				mString = start;
				timeslot = delayMillis;
				this.max = max;
				sleep(timeslot);
				isRun = true;
			}
		}

		/**
		 * Clearing both flags allows start to begin again from tick 0.
		 */
		public void reset() {
			isRun = false;
			isCompleted = false;
		}

	}
}
