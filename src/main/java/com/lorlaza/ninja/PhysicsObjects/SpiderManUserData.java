/*
 * Per-part user data attached to the ragdoll's bodies; doCrash reads IsCrashed to decide which
 * parts detach.
 */
package com.lorlaza.ninja.PhysicsObjects;

public class SpiderManUserData {
	boolean IsCrashed = false;// 是否碰撞
	boolean HasJoints = true;// 是否被连接
	int id=0;
	String name = "";

	public SpiderManUserData(int id, String name) {
		this.id = id;
		this.name = name;
	}
}
