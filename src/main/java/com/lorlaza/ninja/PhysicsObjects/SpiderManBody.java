/*
 * Holds one part's drawing center and rotation matrix, as filled by getSpiderManWorldPosion.
 */
package com.lorlaza.ninja.PhysicsObjects;

import android.graphics.Matrix;

import com.badlogic.gdx.math.Vector2;

public class SpiderManBody {
	public Matrix matrix = null;
	public Vector2 center = null;
}
