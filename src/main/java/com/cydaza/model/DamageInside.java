/*
 * Holds an interior damage survey as string codes and turns them into a numeric severity and a
 * text report. Each mark field holds its letter plus a grade digit, such as "K2". damageLevel
 * reduces the codes and the problem score to 0 to 3, and damageDescription writes one line per
 * recognised code. Fields start as non-null strings, so the equals calls work until a setter
 * stores null.
 */
package com.cydaza.model;

import com.hh.util.Tools;

import java.io.Serializable;

//内饰评估.
public class DamageInside implements Serializable{

	private String A="";//划伤或磨损
	private String K="";//烧焦痕迹.(其中K1:香烟烫伤痕迹,K2:多处香烟烫伤痕迹,K3:大面积香烟烫伤,难看无法修复)
	private String W="";//变形.
	private String Y="";//污渍.
	private String Z="";//加工痕迹.
	private String N="";//物品缺失. 
	private String X="";//需要更换. 
	private String picUrls="";
	private String problem="-1";
	private String qLevel="";
	
	public int damageLevel(){
		int level=0;
		// Passes the codes to Tools.debug joined with no separator before grading, so A="A1" and
		// W="W2" appear as "A1W2".
		Tools.debug("damageLevel 内饰: "+A+K+W+Y+N+X+Z); 
		// Grades are tested worst first, so the highest wins: Y="Y2" with Z="Z1" gives 2. problem
		// "0" counts as grade 3 and "3" as grade 2, and no problem value yields grade 1.
		if(A.equals("A3") || K.equals("K3") || W.equals("W3") || Y.equals("Y3") || N.equals("N3") || X.equals("X3") || Z.equals("Z3") || problem.equals("0"))
			level=3;//大面积痕迹.
		else if(A.equals("A2") || K.equals("K2") || W.equals("W2") || Y.equals("Y2") || N.equals("N2") || X.equals("X2") || Z.equals("Z2") || problem.equals("3"))
			level=2;//多处痕迹.
		else if(A.equals("A1") || K.equals("K1") || W.equals("W1") || Y.equals("Y1") || N.equals("N1") || X.equals("X1") || Z.equals("Z1"))
			level=1;//轻微痕迹.
		
		return level;
	}

	public String damageDescription(){
		StringBuffer desc=new StringBuffer();
		// The header is always written; problem is not described here, so problem "0" raises
		// damageLevel to 3 but adds no text.
		desc.append("损伤描述:\n");

		if(A.equals("A1"))
			desc.append("划伤或磨损:正常使用导致轻微磨损.\n");
		else if(A.equals("A2"))
			desc.append("划伤或磨损:多处划伤，使用时间长，磨损严重.\n");
		else if(A.equals("A3"))
			desc.append("划伤或磨损:磨损严重处面积较大，有破损.\n");
		
		if(K.equals("K1"))
			desc.append("烧焦痕迹:香烟烫伤痕迹.\n");
		else if(K.equals("K2"))
			desc.append("烧焦痕迹:多处香烟烫伤痕迹.\n");
		else if(K.equals("K3"))
			desc.append("烧焦痕迹:大面积香烟烫伤，难看无法修复.\n");
		
		if(W.equals("W1"))
			desc.append("变形:正常使用导致轻微变形.\n");
		else if(W.equals("W2"))
			desc.append("变形:过度使用明显形变.\n");
		else if(W.equals("W3"))
			desc.append("变形:严重变形，无法修复.\n");
		
		if(Y.equals("Y1"))
			desc.append("污渍:较轻污渍，可清洗掉.\n");
		else if(Y.equals("Y2"))
			desc.append("污渍:大面积污渍，需大洗.\n");
		else if(Y.equals("Y3"))
			desc.append("污渍:大面积污渍，部分无法清除.\n");

		if(Z.equals("Z1"))
			desc.append("加工痕迹:局部小部件改装.\n");
		else if(Z.equals("Z2"))
			desc.append("加工痕迹:多处改装.\n");
		else if(Z.equals("Z3"))
			desc.append("加工痕迹:大面积改装，无法复原.\n");
		
		// "N1" and "N2" append empty strings, so only "N3" writes a line; the X block below
		// follows the same pattern.
		if(N.equals("N1"))
			desc.append("");
		else if(N.equals("N2"))
			desc.append("");
		else if(N.equals("N3"))
			desc.append("物品缺失:零部件缺失.\n");
		
		if(X.equals("X1"))
			desc.append("");
		else if(X.equals("X2"))
			desc.append("");
		else if(X.equals("X3"))
			desc.append("需要更换:一半以上损坏，需更换.\n");

		return new String(desc);
	}

	public String getA() {
		return A;
	}
	public void setA(String a) {
		A = a;
	}
	public String getK() {
		return K;
	}
	public void setK(String k) {
		K = k;
	}
	public String getW() {
		return W;
	}
	public void setW(String w) {
		W = w;
	}
	public String getY() {
		return Y;
	}
	public void setY(String y) {
		Y = y;
	}
	public String getZ() {
		return Z;
	}
	public void setZ(String z) {
		Z = z;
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
	public String getProblem() {
		return problem;
	}
	public void setProblem(String problem) {
		this.problem = problem;
	}
	public String getqLevel() {
		return qLevel;
	}
	public void setqLevel(String qLevel) {
		this.qLevel = qLevel;
	}
}
