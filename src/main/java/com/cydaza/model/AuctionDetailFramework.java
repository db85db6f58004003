/*
 * Holds one value of the caller-chosen type T for each body-framework part of an auctioned
 * vehicle: the grille, the foot rest, the rear panels, the inner plates, beams and pillars, the
 * roof, and afterDndPlate. Callers fill it through the setters and read it back through the
 * getters. No method checks, copies or derives a value, so any part never set reads as null. The
 * same T applies to every part, so one instance cannot hold different value types for different
 * parts.
 */
package com.cydaza.model;

import java.io.Serializable;

/**
 * The class is declared Serializable, but T has no bound. Java serialization of an instance
 * therefore succeeds only when each non-null part value is itself serializable.
 */
public class AuctionDetailFramework<T> implements Serializable {
	private T radiatorGrille;	
	private T footRest;
	private T backPanel;//后围板
	private T rearApronBoard;//后翼子板
	
	/**
	 * The inner plates, strength beams and overhanging beams each come as four fields that differ
	 * only in their two-letter prefix. Adding or renaming one of them also means adding or
	 * renaming its getter and setter pair.
	 */
	private T LFInnerPlate;//左前内挡板
	private T RFInnerPlate;//右前内挡板
	private T LRInnerPlate;//左后内挡板
	private T RRInnerPlate;//右后内挡板
	
	private T LFStrengthBeam;//左前加强梁
	private T RFStrengthBeam;//右前加强梁
	private T LRStrengthBeam;//左后加强梁
	private T RRStrengthBeam;//右后加强梁
	
	private T RFOverhangingBeam;//右前纵梁
	private T LFOverhangingBeam;//左前纵梁
	private T LROverhangingBeam;//左后纵梁
	private T RROverhangingBeam;//右后纵梁
	
	/**
	 * The roof and the six pillars follow the same pattern as the groups above: one T field each,
	 * with no link between fields, so setting one part never changes another.
	 */
	private T roof;
	private T RAPillar;//右A柱
	private T LAPillar;//左A柱
	private T LBPillar;//左B柱
	private T RBPillar;//右B柱	
	
	private T LCPillar;//左C柱
	private T RCPillar;//右C柱
	/**
	 * afterDndPlate has no label comment. It is read and written only through getAfterDndPlate and
	 * setAfterDndPlate, in the same way as every other part.
	 */
	private T afterDndPlate;
	
	/**
	 * Each getter returns the stored reference as it is. Each setter overwrites it with no null
	 * check, so passing null to a setter clears that part.
	 */
	public T getRadiatorGrille(){
		return radiatorGrille;
	}
	
	public void setRadiatorGrille(T t){
		this.radiatorGrille=t;
	}
	
	public T getFootRest(){
		return footRest;
	}
	
	public void setFootRest(T t){
		this.footRest=t;
	}
	
	public T getBackPanel(){
		return backPanel;
	}
	
	public void setBackPanel(T t){
		this.backPanel=t;
	}
	
	public T getRearApronBoard(){
		return rearApronBoard;
	}
	
	public void setRearApronBoard(T t){
		this.rearApronBoard=t;
	}
	
	public T getLFInnerPlate(){
		return LFInnerPlate;
	}
	
	public void setLFInnerPlate(T t){
		this.LFInnerPlate=t;
	}
	
	public T getRFInnerPlate(){
		return RFInnerPlate;
	}
	
	public void setRFInnerPlate(T t){
		this.RFInnerPlate=t;
	}
	
	public T getLRInnerPlate(){
		return LRInnerPlate;
	}
	
	public void setLRInnerPlate(T t){
		this.LRInnerPlate=t;
	}
	
	public T getRRInnerPlate(){
		return RRInnerPlate;
	}
	
	public void setRRInnerPlate(T t){
		this.RRInnerPlate=t;
	}
	
	public T getLFStrengthBeam(){
		return LFStrengthBeam;
	}
	
	public void   setLFStrengthBeam(T t){
		this.LFStrengthBeam=t;
	}
	
	public T getRFStrengthBeam(){
		return RFStrengthBeam;
	}
	
	public void   setRFStrengthBeam(T t){
		this.RFStrengthBeam=t;
	}
	
	public T getLRStrengthBeam(){
		return LRStrengthBeam;
	}
	
	public void   setLRStrengthBeam(T t){
		this.LRStrengthBeam=t;
	}
	
	public T getRRStrengthBeam(){
		return RRStrengthBeam;
	}
	
	public void   setRRStrengthBeam(T t){
		this.RRStrengthBeam=t;
	}
	
	public T getRFOverhangingBeam(){
		return RFOverhangingBeam;
	}
	
	public void   setRFOverhangingBeam(T t){
		this.RFOverhangingBeam=t;
	}
	
	public T getLFOverhangingBeam(){
		return LFOverhangingBeam;
	}
	
	public void   setLFOverhangingBeam(T t){
		this.LFOverhangingBeam=t;
	}
	
	public T getLROverhangingBeam(){
		return LROverhangingBeam;
	}
	
	public void   setLROverhangingBeam(T t){
		this.LROverhangingBeam=t;
	}
	
	public T getRROverhangingBeam(){
		return RROverhangingBeam;
	}
	
	public void   setRROverhangingBeam(T t){
		this.RROverhangingBeam=t;
	}
	
	public T getRoof(){
		return roof;
	}
	
	public void   setRoof(T t){
		this.roof=t;
	}
	
	public T getRAPillar(){
		return RAPillar;
	}
	
	public void   setRAPillar(T t){
		this.RAPillar=t;
	}
	public T getLAPillar(){
		return LAPillar;
	}
	
	public void   setLAPillar(T t){
		this.LAPillar=t;
	}
	
	public T getLBPillar(){
		return LBPillar;
	}
	
	public void   setLBPillar(T t){
		this.LBPillar=t;
	}
	
	public T getRBPillar(){
		return RBPillar;
	}
	
	public void   setRBPillar(T t){
		this.RBPillar=t;
	}
	public T getLCPillar(){
		return LCPillar;
	}
	
	public void   setLCPillar(T t){
		this.LCPillar=t;
	}
	
	public T getRCPillar(){
		return RCPillar;
	}
	
	public void   setRCPillar(T t){
		this.RCPillar=t;
	}
	public T getAfterDndPlate(){
		return afterDndPlate;
	}
	
	public void   setAfterDndPlate(T t){
		this.afterDndPlate=t;
	}
}
