package com.lorlaza.ninja.PhysicsObjects;

import com.badlogic.gdx.math.Vector2;

/**
 * World y grows downward, as on the screen, so gravity points to +y. Sizes are in metres unless
 * named in pixels; WORLDSCALE pixels make one metre.
 */
public class PhysicsContants {
	/* world size in pixels, wide enough for long free runs; its bottom line is where the bamboos
	 * stand and the ground lies */
	public static final int WORLDWIDTH = 100000;
	public static final int WORLDHEIGHT = 800;
	public static final float WORLDSCALE = 10f;

	public static final Vector2 GRAVITY_NORMAL = new Vector2(0f, 1.5f);
	public static final boolean PHYSICSENGINE_SLEEP = true;
	public static final int PHYSICSENGINE_VELOCITY_ITERATIONCOUNT = 10;
	public static final int PHYSICSENGINE_POSITION_ITERATIONCOUNT = 8;

	/* the forearm's start: 480 pixels above the world's bottom, 160 above a 320-high screen */
	public static final float MAN_STARTX = 10f;
	public static final float MAN_STARTY = 32f;
	public static final float MAN_UNIT = 1f;

	public static final float MAN_HEAD_WIDTH = 1.0f;
	public static final float MAN_HEAD_HEIGHT = 1.0f;
	public static final float MAN_HEAD_DENSITY = 1f;
	public static final float MAN_UPPERBODY_WIDTH = 1.2f;
	public static final float MAN_UPPERBODY_HEIGHT = 1.4f;
	public static final float MAN_UPPERBODY_DENSITY = 1f;
	public static final float MAN_UPPERARM_WIDTH = 0.6f;
	public static final float MAN_UPPERARM_HEIGHT = 1.0f;
	public static final float MAN_UPPERARM_DENSITY = 1f;
	public static final float MAN_FOREARM_WIDTH = 0.5f;
	public static final float MAN_FOREARM_HEIGHT = 1.0f;
	public static final float MAN_FOREARM_DENSITY = 1f;
	public static final float MAN_THIGH_WIDTH = 0.7f;
	public static final float MAN_THIGH_HEIGHT = 1.4f;
	public static final float MAN_THIGH_DENSITY = 1f;
	public static final float MAN_SHANK_WIDTH = 0.6f;
	public static final float MAN_SHANK_HEIGHT = 1.4f;
	public static final float MAN_SHANK_DENSITY = 1f;

	public static final SpiderManUserData MAN_HEAD_DATA = new SpiderManUserData(0, "head");
	public static final SpiderManUserData MAN_UPPERBODY_DATA = new SpiderManUserData(1, "upperbody");
	public static final SpiderManUserData MAN_UPPERARM_DATA = new SpiderManUserData(2, "upperarm");
	public static final SpiderManUserData MAN_FOREARM_DATA = new SpiderManUserData(3, "forearm");
	public static final SpiderManUserData MAN_THIGH_DATA = new SpiderManUserData(4, "thigh");
	public static final SpiderManUserData MAN_SHANK_DATA = new SpiderManUserData(5, "shank");

	public static final boolean JOINT_LIMIT = true;
	/* pushes each part forward while the rope swings the man toward its anchor */
	public static final Vector2 APPLY_FORCE = new Vector2(1f, 0f);
}
