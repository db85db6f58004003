/*
 * Groups the four damage sections of a vehicle, each typed by its own parameter so the caller
 * chooses every section's type. The accessors are plain and there are no defaults, so an unset
 * section reads null.
 */
package com.cydaza.model;

import java.io.Serializable;

public class AuctionDetailDamageData<S,T,P,Q> implements Serializable{
	//车损数据模型
	private S appearance;
	private T inside;
	private P framework;
	private Q equipments;
	public S getAppearance() {
		return appearance;
	}
	public void setAppearance(S appearance) {
		this.appearance = appearance;
	}
	public T getInside() {
		return inside;
	}
	public void setInside(T inside) {
		this.inside = inside;
	}
	public P getFramework() {
		return framework;
	}
	public void setFramework(P framework) {
		this.framework = framework;
	}
	public Q getEquipments() {
		return equipments;
	}
	public void setEquipments(Q equipments) {
		this.equipments = equipments;
	}
	
}
