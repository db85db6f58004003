/*
 * Holds an exterior damage survey as string codes and turns them into a numeric severity and a
 * text report. Each mark field holds its own letter plus a grade digit, such as "A2", and problem
 * holds a tyre score such as "9" or "0". damageLevel reduces all codes to 0 to 3,
 * damageDescription builds a multi-line summary, and getProblemDesc maps the tyre score alone.
 * Fields start as non-null strings, so the equals calls below work until a setter stores null,
 * which would throw NullPointerException.
 */
package com.cydaza.model;

import java.io.Serializable;

//外观损伤程度
public class DamageAppearance implements Serializable
{
	private String isPainted="";
	private String isChanged="";
	private String A="";//是否划伤.
	private String C="";//是否锈蚀或锈迹
	private String U="";//是否凹陷
	private String P="";//是否喷漆不良
	private String N="";//是否物品缺失
	private String X="";//是否需要更换
	private String picUrls="";
	/**
	 * The default "-1" matches none of the tyre scores, so an unset score adds nothing to the
	 * level or the description, and getProblemDesc returns "-1".
	 */
	private String problem="-1";//轮胎状况

	public int damageLevel(){
		// Grades are tested worst first, so the highest grade found wins: with A="A1" and U="U3"
		// the first test matches U3 and the result is 3. Tyre score "0" counts as grade 3 and "3"
		// as grade 2, while isPainted or isChanged set to "1" can only raise the level to 1. Codes
		// must match exactly, so "a3" counts as no damage.
		int level=0;
		if(A.equals("A3") || C.equals("C3") || U.equals("U3") || P.equals("P3") || N.equals("N3") || X.equals("X3") || problem.equals("0"))
			level=3;//任一项为最严重等级,或轮胎需更换.
		else if(A.equals("A2") || C.equals("C2") || U.equals("U2") || P.equals("P2") || N.equals("N2") || X.equals("X2") || problem.equals("3"))
			level=2;//任一项为中等损伤,或轮胎接近更换.
		else if(isPainted.equals("1") || isChanged.equals("1") || A.equals("A1") || C.equals("C1") || U.equals("U1") || P.equals("P1") || N.equals("N1") || X.equals("X1"))
			level=1;//轻微损伤,或曾喷漆,或更换过.

		return level;
	}
	//损伤描述
	public String damageDescription(){
		// The header line is always written, so a survey with no recognised codes returns only the
		// header.
		StringBuffer desc=new StringBuffer();
		desc.append("损伤描述:\n");
		
		if(isPainted.equals("1"))
			desc.append("是否喷漆:曾喷漆.\n");
		if(isChanged.equals("1"))
			desc.append("是否更换:更换过.\n");
		
		if(A.equals("A1"))
			desc.append("划伤:轻微划伤.\n");
		else if(A.equals("A2"))
			desc.append("划伤:明显伤底漆划伤.\n");
		else if(A.equals("A3"))
			desc.append("大面积划伤，需修复.\n");
		
		if(C.equals("C1"))
			desc.append("腐蚀或锈迹:轻微锈迹.\n");
		else if(C.equals("C2"))
			desc.append("腐蚀或锈迹:大面积腐蚀痕迹.\n");
		else if(C.equals("C3"))
			desc.append("腐蚀或锈迹:锈穿，铁板腐烂痕迹.\n");
		
		if(U.equals("U1"))
			desc.append("凹陷:局部小凹陷.\n");
		else if(U.equals("U2"))
			desc.append("凹陷:明显较大凹陷.\n");
		else if(U.equals("U3"))
			desc.append("凹陷:多处大凹陷，需修复.\n");
		
		// There is no text for "P3", so that code raises damageLevel to 3 but adds no line here.
		if(P.equals("P1"))
			desc.append("喷漆不良:有垃圾、遮蔽及轻微腻子痕迹.\n");
		else if(P.equals("P2"))
			desc.append("喷漆不良:明显色差，腻子痕迹明显，无光泽.\n");
		
		// Only the third grade of X and N writes a line; "X1", "X2", "N1" and "N2" affect
		// damageLevel but stay silent in the text.
		if(X.equals("X3"))
			desc.append("需要更换:一半以上损坏，需更换.\n");
		
		if(N.equals("N3"))
			desc.append("物品缺失:零部件缺失.\n");

		// Uses the same score-to-text mapping as getProblemDesc; any other score adds no tyre
		// line.
		if(problem.equals("9"))
			desc.append("轮胎情况:新胎.\n");
		else if(problem.equals("7"))
			desc.append("轮胎情况:次新胎.\n");
		else if(problem.equals("5"))
			desc.append("轮胎情况:轮胎正常工况.\n");
		else if(problem.equals("3"))
			desc.append("轮胎情况:轮胎接近更换.\n");
		else if(problem.equals("0"))
			desc.append("轮胎情况:轮胎需更换.\n");

		return new String(desc);
	}
	
	//轮胎状况描述
	public String getProblemDesc(){
		if(problem.equals("9")){
			return "新胎";
		}else if(problem.equals("7")){
			return "次新胎";
		}else if(problem.equals("5")){
			return "轮胎正常工况";
		}else if(problem.equals("3")){
			return "轮胎接近更换";
		}else if(problem.equals("0")){
			return "轮胎需更换";
		}else{
			// An unrecognised score comes back unchanged, for example the default "-1".
			return problem;
		}
	}
	
	public String getProblem() {
		return problem;
	}
	public void setProblem(String problem) {
		this.problem = problem;
	}
	public String getA() {
		return A;
	}
	public void setA(String a) {
		A = a;
	}
	public String getN() {
		return N;
	}
	public void setN(String n) {
		N = n;
	}
	public String getX() {
		return X;
	}
	public void setX(String x) {
		X = x;
	}
	public String getPicUrls() {
		return picUrls;
	}
	public void setPicUrls(String picUrls) {
		this.picUrls = picUrls;
	}
	public String getIsPainted() {
		return isPainted;
	}
	public void setIsPainted(String isPainted) {
		this.isPainted = isPainted;
	}
	public String getIsChanged() {
		return isChanged;
	}
	public void setIsChanged(String isChanged) {
		this.isChanged = isChanged;
	}
	public String getU() {
		return U;
	}
	public void setU(String u) {
		U = u;
	}
	public String getP() {
		return P;
	}
	public void setP(String p) {
		P = p;
	}
	public String getC() {
		return C;
	}
	public void setC(String c) {
		C = c;
	}
}
