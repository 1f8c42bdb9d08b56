/*
 * Integer kind IDs used as keys into the factories' static bitmap maps. Groups reuse the same
 * small numbers (building, cloud, real-building and spider-man IDs all start at 0), which works
 * because each factory keeps its own map.
 */
package com.lorlaza.ninja.SMObject.Factory;

public class Contants {
	public static final int SPIDERMAN_UNIT1 = 0;
	public static final int SPIDERMAN_UNIT2 = 1;
	public static final int SPIDERMAN_UNIT3 = 2;
	public static final int SPIDERMAN_UNIT4 = 3;
	public static final int SPIDERMAN_UNIT5 = 4;
	public static final int SPIDERMAN_UNIT6 = 5;
	
	public static final int BUILDING_KIND1 = 0;
	public static final int BUILDING_KIND2 = 1;
	public static final int BUILDING_KIND3 = 2;
	public static final int BUILDING_KIND4 = 3;
	public static final int BUILDING_KIND5 = 4;
	
	/**
	 * Shadow IDs start at 10 and 20 so both shadow series can share one map in
	 * BuildingShadowFactory without clashing.
	 */
	public static final int BUILDINGSHADOW_I_KIND1 = 10;
	public static final int BUILDINGSHADOW_I_KIND2 = 11;
	public static final int BUILDINGSHADOW_I_KIND3 = 12;
	public static final int BUILDINGSHADOW_I_KIND4 = 13;
	public static final int BUILDINGSHADOW_I_KIND5 = 14;
	
	public static final int BUILDINGSHADOW_II_KIND1 = 20;
	public static final int BUILDINGSHADOW_II_KIND2 = 21;
	public static final int BUILDINGSHADOW_II_KIND3 = 22;
	public static final int BUILDINGSHADOW_II_KIND4 = 23;
	public static final int BUILDINGSHADOW_II_KIND5 = 24;
	
	/**
	 * RealBuildingFactory stores these darts in the same map as REALBUILDING_KIND1–5 (0–4), so
	 * they must stay outside that range.
	 */
	public static final int DART_1 = 25;
	public static final int DART_2 = 26;
	public static final int DART_3 = 27;
	public static final int DART_4 = 28;
	
	public static final int CLOUD_KIND1 = 0;
	public static final int CLOUD_KIND2 = 1;
	public static final int CLOUD_KIND3 = 2;
	
	public static final int REALBUILDING_KIND1 = 0;
	public static final int REALBUILDING_KIND2 = 1;
	public static final int REALBUILDING_KIND3 = 2;
	public static final int REALBUILDING_KIND4 = 3;
	public static final int REALBUILDING_KIND5 = 4;
	
	/**
	 * -1 is the kind RealBuildingFactory passes when a building gets no dart.
	 */
	public static final int ROPEPOINT_NO_KIND = -1;
	public static final int ROPEPOINT_KIND1 = 0;
	public static final int ROPEPOINT_KIND2 = 1;
	
}
