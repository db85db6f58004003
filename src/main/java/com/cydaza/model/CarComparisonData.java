/*
 * Builds the rows of a side-by-side car comparison table, one row per spec item with one value per
 * car. ToArrayList pivots a list of per-car CarComparisonResult objects into rows: each fixed
 * section (base info, body, engine, gearbox, steering, brakes) yields a fixed run of labelled
 * rows, then each Car_Standard menu yields one row per item. A row's tag marks it as the first of
 * its section (1), a following row (0) or hidden (-1). ShowSameItem retags such a list so rows
 * whose values agree across all cars can be hidden, and isSameValues decides that agreement.
 */
package com.cydaza.model;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import android.text.TextUtils;

public class CarComparisonData {
	private int tag;//1 是类型的第一行  0 否   -1 相同项不显示
	private String typeName;//类型名称
	private String itemName;//子项名称
	/**
	 * Index i holds the value of the i-th car, in the order of the results list given to
	 * ToArrayList.
	 */
	private  String[] itemValues;//子项值


	public CarComparisonData(int tag,String typeName,String itemName,String [] itemValues){
		this.tag = tag;
		this.typeName = typeName;
		this.itemName = itemName;
		this.itemValues = itemValues;
	}
	
	
	/**
	 * True only when the array is non-empty and every entry equals the first under
	 * TextUtils.equals, which also counts two nulls as equal: {"5","5"} gives true, {"5",null}
	 * false, {null,null} true. A null or empty array gives false, so such a row is never treated
	 * as identical. The loop starts at 0, so the first entry is also compared with itself, which
	 * always passes.
	 */
	public boolean isSameValues(){
		if(itemValues!=null&&itemValues.length>0){
			String values = itemValues[0];
			for(int i=0;i<itemValues.length;i++){
				if(!TextUtils.equals(values, itemValues[i]))
					return false;
			}
		}
		else return false;
		return  true;
	}
	
	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String[] getItemValues() {
		return itemValues;
	}

	public void setItemValues(String[] itemValues) {
		this.itemValues = itemValues;
	}


	/**
	 * Rewrites the tag of every row in place and returns a new list holding the same objects in
	 * the same order. When isshowsame is false, rows whose values all agree get -1; every other
	 * row gets 1 if its section differs from the last visible row's section, else 0.
	 */
	public static ArrayList<CarComparisonData> ShowSameItem(boolean isshowsame, ArrayList<CarComparisonData> items){
		
		// Section name of the last row left visible; hidden rows do not update it, so the first
		// visible row of a section gets 1 even if earlier rows of that section were hidden.
		// Example with isshowsame false and section A rows r1 (all values equal) then r2 (values
		// differ): r1 gets -1, r2 gets 1.
		String type = null;
		
		ArrayList<CarComparisonData> datas = new ArrayList<CarComparisonData>();
		for(CarComparisonData data : items){
			//不显示相同项，并且相同
			if(!isshowsame&&data.isSameValues()){
				data.tag = -1;
			}
			else{
				// A null typeName never matches here, so such a row always starts a new section
				// with tag 1.
				if(type!= null && type.equals(data.typeName))
					data.tag = 0;
				else{
					type = data.typeName;
					data.tag = 1;
				}
			}
				
			datas.add(data);
		}
		return datas;
	}
	
	
/**
 * Each element of results is one car; its index becomes the column index in every row's value
 * array.
 */
public static  ArrayList<CarComparisonData> ToArrayList(List<CarComparisonResult<Car_BaseParam, Car_CarBody, Car_EngineInfo, Car_Gear, Car_WheelSteering, Car_WheelBrake,List<Car_Standard<List<Car_Item>>>>> results){
		
		// results must hold at least one car, since index 0 is read below.
		int len = results.size();
		Car_BaseParam[] baseparams = new Car_BaseParam[len];
		Car_CarBody[] carbodys = new Car_CarBody[len];
		Car_EngineInfo[] engineinfos = new Car_EngineInfo[len];
		Car_Gear[] gears = new Car_Gear[len];
		Car_WheelSteering[] wheelsteerings = new Car_WheelSteering[len];
		Car_WheelBrake[] wheelbrake = new Car_WheelBrake[len];
		List<List<Car_Standard<List<Car_Item>>>>  standards = new ArrayList<List<Car_Standard<List<Car_Item>>>>();
		
		// Unpacks each car into per-section arrays so each section can be read column by column.
		for(int i=0;i<len;i++){
			baseparams[i] = results.get(i).getBaseParam();
			carbodys[i] = results.get(i).getCarBody();
			engineinfos[i] = results.get(i).getEngineInfo();
			gears[i] = results.get(i).getGear();
			wheelsteerings[i] = results.get(i).getWheelSteering();
			wheelbrake[i] = results.get(i).getWheelBrake();
			standards.add(results.get(i).getStandard());
		}
		
		ArrayList<CarComparisonData> data = new ArrayList<CarComparisonData>();
		
		// Whether a section appears is decided by the first car alone; once it does, the loop
		// reads the same section of every car, so all of them must be present. With two cars the
		// first row here holds {make of car 0, make of car 1}.
		if(baseparams[0]!=null){
			String type = "基本信息";
			String[] makes = new String[len];// 厂商
			String[] jbns = new String[len];//级别
			String[] vfs = new String[len];//长*宽*高(mm)
			String[] bsds = new String[len];//车身结构
			String[] mss = new String[len];//最高车速
			String[] accs = new String[len];//官方0-100加速时间(s)
			String[] fcs = new String[len];//官方综合路况油耗(L)
			String[] wcas = new String[len];//整车质保
			
			for(int i=0;i<len;i++){
				makes[i] = baseparams[i].getMake();
				jbns[i] = baseparams[i].getJiBieName();
				vfs[i] = baseparams[i].getVehicleFileSize();
				bsds[i] = baseparams[i].getBodyStyleDesc();
				mss[i] = baseparams[i].getMaxSpeed();
				accs[i] = baseparams[i].getAcceleration();
				fcs[i] = baseparams[i].getFuelCombined();
				wcas[i] = baseparams[i].getWarrantyCustAssist();
			}
			
			// The first row of each section is tagged 1 and the rest 0, matching what ShowSameItem
			// computes when every row is shown and neighbouring sections have different names.
			data.add(new CarComparisonData(1,type, "厂商",makes));
			data.add(new CarComparisonData(0,type, "级别",jbns));
			data.add(new CarComparisonData(0,type, "长*宽*高(mm)",vfs));
			data.add(new CarComparisonData(0,type, "车身结构",bsds));
			data.add(new CarComparisonData(0,type, "最高车速(km/h)",mss));
			data.add(new CarComparisonData(0,type, "官方0-100km/h加速(s)",accs));
			data.add(new CarComparisonData(0,type, "官方综合路况油耗(L)",fcs));
			data.add(new CarComparisonData(0,type, "整车质保",wcas));
		}
		// Same pattern for the body section: presence checked on car 0, values read from every
		// car.
		if(carbodys[0] != null){
			String type = "车身";
			String[] dns = new String[len];// 车门数
			String[] scs = new String[len];//座位数
			String[] wbs = new String[len];//轴距(mm)
			String[] wds = new String[len];//前/后轮距(mm)
			String[] gcs = new String[len];//最小离地间隙(mm)
			String[] lcus = new String[len];//行李箱容积(L)
			String[] fcs = new String[len];//油箱容积(L)
			String[] ws = new String[len];//车重
			
			for(int i=0;i<len;i++){
				dns[i] = carbodys[i].getDoorNum();
				scs[i] = carbodys[i].getSeatCapacity();
				wbs[i] = carbodys[i].getWheelBase();
				wds[i] = carbodys[i].getWheelDistance();
				gcs[i] = carbodys[i].getGroundClearance();
				lcus[i] = carbodys[i].getLuggageCapacitySeatUp();
				fcs[i] = carbodys[i].getFuelCapactiy();
				ws[i] = carbodys[i].getWeight();
			}
			
			data.add(new CarComparisonData(1,type, "车门数(个)",dns));
			data.add(new CarComparisonData(0,type, "座位数(个)",scs));
			data.add(new CarComparisonData(0,type, "轴距(mm)",wbs));
			data.add(new CarComparisonData(0,type, "前/后轮距(mm)",wds));
			data.add(new CarComparisonData(0,type, "最小离地间隙(mm)",gcs));
			data.add(new CarComparisonData(0,type, "行李箱容积(L)",lcus));
			data.add(new CarComparisonData(0,type, "油箱容积(L)",fcs));
			data.add(new CarComparisonData(0,type, "车重(Kg)",ws));
		}
		if(engineinfos[0] != null){
			String type = "发动机";
			String[] egs = new String[len];// 发动机
			String[] esds = new String[len];//排量/ 汽缸容积(L/cc)
			String[] sss = new String[len];//工作方式
			String[] ets = new String[len];//发动机特有技术
			String[] ess = new String[len];//环保标准
			String[] ffs = new String[len];//燃料形式
			String[] sms = new String[len];//供油方式
			String[] cls = new String[len];//汽缸数(个)
			String[] crs = new String[len];//气缸排列形式
			String[] vcs = new String[len];//每缸气门数(个)
			String[] vss = new String[len];//气门结构
			String[] rrs = new String[len];//压缩比
			String[] bs = new String[len];//缸径
			String[] ecds = new String[len];//冲程
			String[] cs = new String[len];//缸盖/缸体材质
			String[] ps = new String[len];//发动机最大功率(Kw/rpm)
			String[] tqs = new String[len];//发动机最大扭矩(N.m/rpm)
			
			for(int i=0;i<len;i++){
				egs[i] = engineinfos[i].getEngine();
				esds[i] = engineinfos[i].getEngineSizeDesc();
				sss[i] = engineinfos[i].getSuctionStyle();
				ets[i] = engineinfos[i].getEngineTech();
				ess[i] = engineinfos[i].getEmissionStandard();
				ffs[i] = engineinfos[i].getFuelForm();
				sms[i] = engineinfos[i].getSupplyMode();
				cls[i] = engineinfos[i].getCylinders();
				crs[i] = engineinfos[i].getCylindersRank();
				vcs[i] = engineinfos[i].getValvesCylinder();
				vss[i] = engineinfos[i].getValueStructure();
				rrs[i] = engineinfos[i].getReductionRatio();
				bs[i] = engineinfos[i].getBore();
				ecds[i] = engineinfos[i].getEngineCycleDesc();
				cs[i] = engineinfos[i].getCover();
				ps[i] = engineinfos[i].getPower();
				tqs[i] = engineinfos[i].getTorque();
			}
			
			data.add(new CarComparisonData(1,type, "发动机",egs));
			data.add(new CarComparisonData(0,type, "排量/ 汽缸容积(L/cc)",esds));
			data.add(new CarComparisonData(0,type, "工作方式",sss));
			data.add(new CarComparisonData(0,type, "发动机特有技术",ets));
			data.add(new CarComparisonData(0,type, "环保标准",ess));
			data.add(new CarComparisonData(0,type, "燃料形式",ffs));
			data.add(new CarComparisonData(0,type, "供油方式",sms));
			data.add(new CarComparisonData(0,type, "汽缸数(个)",cls));
			data.add(new CarComparisonData(0,type, "气缸排列形式",crs));
			data.add(new CarComparisonData(0,type, "每缸气门数(个)",vcs));
			data.add(new CarComparisonData(0,type, "气门结构",vss));
			data.add(new CarComparisonData(0,type, "压缩比",rrs));
			data.add(new CarComparisonData(0,type, "缸径",bs));
			data.add(new CarComparisonData(0,type, "冲程",ecds));
			data.add(new CarComparisonData(0,type, "缸盖/缸体材质",cs));
			data.add(new CarComparisonData(0,type, "发动机最大功率(Kw/rpm)",ps));
			data.add(new CarComparisonData(0,type, "发动机最大扭矩(N.m/rpm)",tqs));
		}
		if(gears[0]!=null){
			String type = "变速箱";
			String[] gts = new String[len];//变速箱
			String[] gls = new String[len];//变速箱类型
			String[] sns = new String[len];//简称
			String[] gns = new String[len];//挡位个数
			
			for(int i=0;i<len;i++){
				gts[i] = gears[i].getGearType();
				gls[i] = gears[i].getGearLocation();
				sns[i] = gears[i].getShortName();
				gns[i] = gears[i].getGearNum();
			}
			
			data.add(new CarComparisonData(1,type, "变速箱",gts));
			data.add(new CarComparisonData(0,type, "变速箱类型",gls));
			data.add(new CarComparisonData(0,type, "简称",sns));
			data.add(new CarComparisonData(0,type, "挡位个数",gns));
		}
		if(wheelsteerings[0]!=null){
			String type = "底盘转向";
			String[] sds = new String[len];// 转向系统
			String[] dms = new String[len];//驱动方式
			String[] sfds = new String[len];//前悬挂类型
			String[] rss = new String[len];//后悬挂类型
			String[] ats = new String[len];//助力类型
			String[] cs = new String[len];//底盘结构
			
			for(int i=0;i<len;i++){
				sds[i] = wheelsteerings[i].getSteeringDesc();
				dms[i] = wheelsteerings[i].getDriveMode();
				sfds[i] = wheelsteerings[i].getSuspensionFrontDesc();
				rss[i] = wheelsteerings[i].getRearSuspension();
				ats[i] = wheelsteerings[i].getAssistanceType();
				cs[i] = wheelsteerings[i].getChassis();
			}
			
			data.add(new CarComparisonData(1,type, "转向系统",sds));
			data.add(new CarComparisonData(0,type, "驱动方式",dms));
			data.add(new CarComparisonData(0,type, "前悬挂类型",sfds));
			data.add(new CarComparisonData(0,type, "后悬挂类型",rss));
			data.add(new CarComparisonData(0,type, "助力类型",ats));
			data.add(new CarComparisonData(0,type, "底盘结构",cs));
		}
		if(wheelbrake[0]!=null){
			String type = "车轮制动";
			String[] fbds = new String[len];// 前制动器类型
			String[] rbts = new String[len];//后制动器类型
			String[] ps = new String[len];//驻车制动类型
			String[] ftss = new String[len];//前轮胎规格
			String[] ats = new String[len];//后轮胎规格
			String[] ss = new String[len];//备胎规格
			
			for(int i=0;i<len;i++){
				fbds[i] = wheelbrake[i].getFrontBrakeDesc();
				rbts[i] = wheelbrake[i].getRearBrakeType();
				ps[i] = wheelbrake[i].getParking();
				ftss[i] = wheelbrake[i].getFrontTyreSize();
				ats[i] = wheelbrake[i].getAfterTireSize();
				ss[i] = wheelbrake[i].getSpare();
			}
			
			data.add(new CarComparisonData(1,type, "前制动器类型",fbds));
			data.add(new CarComparisonData(0,type, "后制动器类型",rbts));
			data.add(new CarComparisonData(0,type, "驻车制动类型",ps));
			data.add(new CarComparisonData(0,type, "前轮胎规格",ftss));
			data.add(new CarComparisonData(0,type, "后轮胎规格",ats));
			data.add(new CarComparisonData(0,type, "备胎规格",ss));
		}
		
		// Menus are matched between cars by position j, not by menu name, and their count comes
		// from the first car, so every other car needs at least that many menus.
		if(standards.get(0) != null){
			int size = standards.get(0).size();
			String[] types = new String[size];
			for(int j=0;j<size;j++){
				String[] itemnames = null ;//子项目名称
				String[][] itemvals = null;//子项目值
				for(int i=0;i<len;i++){
					Car_Standard<List<Car_Item>> car_standard = standards.get(i).get(j);
					
					int itemsize = car_standard.getItemList().size();
					// The menu name, item names and value grid are sized from the first car's item
					// count; items of later cars are matched to rows by position, so they may not
					// have more items than the first car.
					if(i == 0){
						types[j] = car_standard.getMenuName();
						
						itemnames = new String[itemsize];
						// Creates a String[itemsize][len] grid: one row per item, one column per
						// car.
						itemvals = (String [][])Array.newInstance(String.class,new int[]{itemsize,len});
						
					}
					
					for(int m=0;m<itemsize;m++){
						//子项目名称取第一辆车的
						if(i == 0&&itemnames != null){
							itemnames[m] =car_standard.getItemList().get(m).getItemName();
						}
						if(itemvals!=null){
							itemvals[m][i] = car_standard.getItemList().get(m).getItemVal();
						}
					}
				}
				
				// Emits one row per item name, tagging the first row of each menu 1. Example: a
				// menu with items a and b over two cars yields (1, menu, a, [a of car 0, a of car
				// 1]) then (0, menu, b, [b of car 0, b of car 1]).
				for(int n =0;n<itemnames.length;n++){
					CarComparisonData data1;
					data.add(data1 =new CarComparisonData((n==0)?1:0,types[j],itemnames[n],itemvals[n]));
				}
			}
		}
		// Rows come out in fixed section order followed by the menus in the first car's order.
		return data;
	}	
	
	
	
}
