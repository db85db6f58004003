/*
 * Shows a side-by-side specification comparison for the vehicles passed in the "vehicleList"
 * argument, fetched from a server and listed as one row per field. onActivityCreated builds a
 * vehicle key string and starts CarCompareInfoTask, which sends a Base64-encoded JSON request
 * through MessageTool, decodes and parses the Base64 reply, and hands the parsed car list to the
 * handler. The handler appends the cars to picList, fills the header images and descriptions,
 * flattens each car's sections into DataHolder rows, and gives them to CompareAdapter. The
 * right-hand button switches the adapter between showing and hiding rows whose two values match.
 * The back and add-car clicks and onDestroyView empty the shared state (dataList, dataHolders,
 * hideMap, picList and the adapter rows), so the next load starts from an empty picList.
 */
package com.cydaza.dealer.view;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cydaza.dealer.MessageTool;
import com.cydaza.dealer.R;
import com.cydaza.dealer.fragment.BaseFragment;
import com.cydaza.model.CarCompareDataRequest;
import com.cydaza.model.CompareCarDataLayer_1;
import com.cydaza.model.CompareCarDataLayer_1_BP;
import com.cydaza.model.CompareCarDataLayer_1_CB;
import com.cydaza.model.CompareCarDataLayer_1_EI;
import com.cydaza.model.CompareCarDataLayer_1_G;
import com.cydaza.model.CompareCarDataLayer_1_WB;
import com.cydaza.model.CompareCarDataLayer_1_WS;
import com.cydaza.model.CompareCarDataLayer_2;
import com.cydaza.model.CompareCarDataLayer_3;
import com.cydaza.model.PriceQuerySavePojo;
import com.hh.image.AsyncImageView;
import com.hh.util.Tools;
import com.evsabex.auto.util.JsonBeanTrans;
import com.evsabex.message.BaseMessage;
import com.evsabex.message.BaseRequestMessage;
import com.evsabex.message.header.AutoRequestMessageHeader;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;

/**
 * Fragment whose views and adapter are created in onCreateView, and whose arguments, listeners and
 * network request are set up in onActivityCreated. That order matters: onActivityCreated, the
 * click listener and the handler all use the views and compareAdapter that onCreateView assigns.
 */
public class CarCompareDetailFragment extends BaseFragment {
	private ImageView img_showLeft;
	private Button btn_showRight;
	/**
	 * Header slots for the first and second car; layout_addCar01 is the add-car slot shown in
	 * place of a missing car.
	 */
	private LinearLayout layout_car01, layout_car02;
	private AsyncImageView img_car01, img_car02;
	private ImageView img_cancel01, img_cancel02;
	private TextView tv_carDesc01, tv_carDesc02;
	private TextView tv_viewDetail01, tv_viewDetail02;
	private LinearLayout layout_addCar01;
	private ListView list_compare;
	/**
	 * Vehicles from the "vehicleList" argument; the detail clicks read indices 0 and 1 from it, so
	 * the second detail link needs at least two entries.
	 */
	private ArrayList<PriceQuerySavePojo> vehicleKeyList;
	/**
	 * Request body key: one vehicle key, or two keys joined by a comma; it stays null when the
	 * argument list is missing or empty.
	 */
	private String requestKeyStr;
	private static final String TAG = CarCompareDetailFragment.class.getSimpleName();
	private PriceQuerySavePojo priceQuerySavePojo;
	private CarCompareInfoTask carCompareInfoTask;
	/**
	 * Reference to the parsed reply body last delivered to the handler; it is only assigned once a
	 * reply has been parsed, hence the null checks before clearing it.
	 */
	private List<CompareCarDataLayer_1<CompareCarDataLayer_1_BP,CompareCarDataLayer_1_CB,CompareCarDataLayer_1_EI,CompareCarDataLayer_1_G,CompareCarDataLayer_1_WS,CompareCarDataLayer_1_WB,List<CompareCarDataLayer_2<List<CompareCarDataLayer_3>>>>> dataList;
	private Context context;
	private CompareAdapter compareAdapter;
	/**
	 * Rows most recently built by the handler; the adapter keeps its own copy of them.
	 */
	private List<DataHolder> dataHolders;
	/**
	 * Action the next right-button click performs: true means it hides matching rows. It starts
	 * true, matching a first click that hides.
	 */
	private boolean hide = true;

	/**
	 * Long-pressing a car image shows that car's cancel icon, and only then attaches the icon's
	 * click handler.
	 */
	private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {
			switch (v.getId()) {
			case R.id.img_car_01:
				img_cancel01.setVisibility(View.VISIBLE);
				img_cancel01.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Removing car one hides its slot and brings back the add-car slot.
						layout_car01.setVisibility(View.GONE);
						layout_addCar01.setVisibility(View.VISIBLE);
					}
				});

				break;
			case R.id.img_car_02:
				img_cancel02.setVisibility(View.VISIBLE);
				img_cancel02.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						layout_car02.setVisibility(View.GONE);
						layout_addCar01.setVisibility(View.VISIBLE);
						// isShown is true only when the view and all of its ancestors are visible,
						// so this test decides the final state of the add-car slot and overrides
						// the setVisibility call just above it.
						if (layout_car01.isShown()) {
							layout_addCar01.setVisibility(View.GONE);
						} else {
							layout_addCar01.setVisibility(View.VISIBLE);
						}
					}
				});
				break;

			default:
				break;
			}

			// Returning true marks the long press as consumed.
			return true;
		}
	};

	/**
	 * Handles the back icon, the hide/show toggle, the add-car slot and both detail links. The
	 * result fragment and bundle are built on every click, but only the two detail cases use them.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			PriceQueryResultFragment fragment = new PriceQueryResultFragment();
			Bundle bundle = new Bundle();
			switch (v.getId()) {
			case R.id.car_compare_detail_show_left:
				// After back() and showRight(), every piece of comparison state is emptied, so a
				// later load does not add to the cars already in picList.
				back();
				showRight();
				if (dataList != null) {
					dataList.clear();
				}
				// dataHolders is still null until the first reply has been handled.
				if (dataHolders != null) {
					dataHolders.clear();
				}
				hideMap.clear();
				picList.clear();
				compareAdapter.clear();
				break;
			case R.id.car_compare_detail_show_right:

				// The button label names the action the next click will take. After hiding, it
				// reads "显示相同项" (show same items); after showing, it reads "隐藏相同项" (hide same
				// items).
				if (hide) {
					compareAdapter.hideSameItems(hide);
					btn_showRight.setText("显示相同项");
					hide = false;
				} else {
					compareAdapter.hideSameItems(hide);
					btn_showRight.setText("隐藏相同项");
					hide = true;
				}

				break;
			case R.id.tv_view_detail_01:
				// Opens a PriceQueryResultFragment for the first car, passing its pojo under
				// "carDetail" and "save" set to true, through setCenterView.
				priceQuerySavePojo = vehicleKeyList.get(0);
				bundle.putParcelable("carDetail", priceQuerySavePojo);
				bundle.putBoolean("save", true);
				fragment.setArguments(bundle);
				setCenterView(fragment, true);
				break;

			case R.id.layout_add_car01:
				// Same reset as the back icon, so tapping the add-car slot also leaves this screen
				// with all lists empty.
				back();
				showRight();
				if (dataList != null) {
					dataList.clear();
				}
				if (dataHolders != null) {
					dataHolders.clear();
				}
				hideMap.clear();
				picList.clear();
				compareAdapter.clear();

				break;

			case R.id.tv_view_detail_02:
				// get(1) needs a second entry in vehicleKeyList; with a single vehicle, this index
				// is out of range.
				priceQuerySavePojo = vehicleKeyList.get(1);
				bundle.putParcelable("carDetail", priceQuerySavePojo);
				bundle.putBoolean("save", true);
				fragment.setArguments(bundle);
				setCenterView(fragment, true);
				break;
			default:
				break;
			}
		}
	};

	private Map<Integer, Boolean> hideMap = new HashMap<>();
	/**
	 * Holds every car delivered to the handler; it is never cleared by the handler itself.
	 * Example: two one-car replies without a reset in between leave picList at size 2, so the
	 * two-car branch runs.
	 */
	private List<CompareCarDataLayer_1<CompareCarDataLayer_1_BP,CompareCarDataLayer_1_CB,CompareCarDataLayer_1_EI,CompareCarDataLayer_1_G,CompareCarDataLayer_1_WS,CompareCarDataLayer_1_WB,List<CompareCarDataLayer_2<List<CompareCarDataLayer_3>>>>> picList = new ArrayList<>();

	/**
	 * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
	 * that constructs the fragment. onPostExecute posts the parsed car list here, and the rows are
	 * built in a later pass of that looper.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Unchecked cast; msg.obj is the reply body list set in onPostExecute.
			dataList = (List<CompareCarDataLayer_1<CompareCarDataLayer_1_BP,CompareCarDataLayer_1_CB,CompareCarDataLayer_1_EI,CompareCarDataLayer_1_G,CompareCarDataLayer_1_WS,CompareCarDataLayer_1_WB,List<CompareCarDataLayer_2<List<CompareCarDataLayer_3>>>>>) msg.obj;
			List<DataHolder> tempList = new ArrayList<>();
			List<String> tempList02 = new ArrayList<>();
			// The cars are appended, not replaced, so picList's size reflects every delivery since
			// the last reset.
			if (dataList != null && dataList.size() > 0) {
				for (int i = 0; i < dataList.size(); i++) {
					picList.add(dataList.get(i));
				}

			}

			
			// Only one or two cars produce rows. With three or more, neither branch runs, tempList
			// stays empty, and the adapter is given an empty list.
			if (picList.size() > 0) {
				if (picList.size() == 1) {
					// With one car, only the first header slot is filled.
					img_car01.setUrl(picList.get(0).getPic());
					tv_carDesc01.setText(picList.get(0).getDesc());
					CompareCarDataLayer_1<CompareCarDataLayer_1_BP,CompareCarDataLayer_1_CB,CompareCarDataLayer_1_EI,CompareCarDataLayer_1_G,CompareCarDataLayer_1_WS,CompareCarDataLayer_1_WB,List<CompareCarDataLayer_2<List<CompareCarDataLayer_3>>>> compareCarDataLayer_1 = picList.get(0);
					
					// Single-car rows: each row takes the section title, the field label and the
					// car's value, with null as the second value (getView shows it as "无"). The
					// section objects (base params, body, engine, gear, steering, brakes) must be
					// non-null, or these calls throw a NullPointerException.
					tempList.add(new DataHolder(compareCarDataLayer_1.getBpTitle(), compareCarDataLayer_1.getBaseParam().getMakeTitle(), compareCarDataLayer_1.getBaseParam().getMake(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getBpTitle(), compareCarDataLayer_1.getBaseParam().getJiBieTitle(), compareCarDataLayer_1.getBaseParam().getJiBieName(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getBpTitle(), compareCarDataLayer_1.getBaseParam().getVehicleFileTitle(), compareCarDataLayer_1.getBaseParam().getVehicleFileSize(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getBpTitle(), compareCarDataLayer_1.getBaseParam().getBodyStyleTitle(), compareCarDataLayer_1.getBaseParam().getBodyStyleDesc(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getBpTitle(), compareCarDataLayer_1.getBaseParam().getMaxSpeedTitle(), compareCarDataLayer_1.getBaseParam().getMaxSpeed(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getBpTitle(), compareCarDataLayer_1.getBaseParam().getAcclerationTitle(), compareCarDataLayer_1.getBaseParam().getAcceleration(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getBpTitle(), compareCarDataLayer_1.getBaseParam().getFuelCombinedTitle(), compareCarDataLayer_1.getBaseParam().getFuelCombined(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getBpTitle(), compareCarDataLayer_1.getBaseParam().getWarrantyCustAssistTitle(), compareCarDataLayer_1.getBaseParam().getWarrantyCustAssist(), null, false));
					// Car body rows: labels and values come from getCarBody(), under the cbTitle
					// section title.
					tempList.add(new DataHolder(compareCarDataLayer_1.getCbTitle(), compareCarDataLayer_1.getCarBody().getDoorNumTitle(), compareCarDataLayer_1.getCarBody().getDoorNum(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getCbTitle(), compareCarDataLayer_1.getCarBody().getSeatCapacityTitle(), compareCarDataLayer_1.getCarBody().getSeatCapacity(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getCbTitle(), compareCarDataLayer_1.getCarBody().getDoorNumTitle(), compareCarDataLayer_1.getCarBody().getDoorNum(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getCbTitle(), compareCarDataLayer_1.getCarBody().getWheelBaseTitle(), compareCarDataLayer_1.getCarBody().getWheelBase(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getCbTitle(), compareCarDataLayer_1.getCarBody().getWheelDistanceTitle(), compareCarDataLayer_1.getCarBody().getWheelDistance(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getCbTitle(), compareCarDataLayer_1.getCarBody().getGroundClearanceTitle(), compareCarDataLayer_1.getCarBody().getGroundClearance(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getCbTitle(), compareCarDataLayer_1.getCarBody().getLuggageCapacitySeatUpTitle(), compareCarDataLayer_1.getCarBody().getLuggageCapacitySeatUp(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getCbTitle(), compareCarDataLayer_1.getCarBody().getFuelCapacityTitle(), compareCarDataLayer_1.getCarBody().getFuelCapacity(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getCbTitle(), compareCarDataLayer_1.getCarBody().getWeightTitle(), compareCarDataLayer_1.getCarBody().getWeight(), null, false));
					// Engine rows, under the eiTitle section title.
					tempList.add(new DataHolder(compareCarDataLayer_1.getEiTitle(), compareCarDataLayer_1.getEngineInfo().getEngineTitle(), compareCarDataLayer_1.getEngineInfo().getEngine(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getEiTitle(), compareCarDataLayer_1.getEngineInfo().getEngineCycleDescTitle(), compareCarDataLayer_1.getEngineInfo().getEngineCycleDesc(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getEiTitle(), compareCarDataLayer_1.getEngineInfo().getSuctionStyleTitle(), compareCarDataLayer_1.getEngineInfo().getSuctionStyle(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getEiTitle(), compareCarDataLayer_1.getEngineInfo().getEngineTechTitle(), compareCarDataLayer_1.getEngineInfo().getEngineTech(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getEiTitle(), compareCarDataLayer_1.getEngineInfo().getEmissionStandardTitle(), compareCarDataLayer_1.getEngineInfo().getEmissionStandard(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getEiTitle(), compareCarDataLayer_1.getEngineInfo().getFuelFormTitle(), compareCarDataLayer_1.getEngineInfo().getFuelForm(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getEiTitle(), compareCarDataLayer_1.getEngineInfo().getSupplyModeTitle(), compareCarDataLayer_1.getEngineInfo().getSupplyMode(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getEiTitle(), compareCarDataLayer_1.getEngineInfo().getCylindersTitle(), compareCarDataLayer_1.getEngineInfo().getCylinders(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getEiTitle(), compareCarDataLayer_1.getEngineInfo().getCylindersRankTitle(), compareCarDataLayer_1.getEngineInfo().getCylindersRank(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getEiTitle(), compareCarDataLayer_1.getEngineInfo().getValvesCylinderTitle(), compareCarDataLayer_1.getEngineInfo().getValvesCylinder(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getEiTitle(), compareCarDataLayer_1.getEngineInfo().getValueStructureTitle(), compareCarDataLayer_1.getEngineInfo().getValueStructure(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getEiTitle(), compareCarDataLayer_1.getEngineInfo().getReductionRatioTitle(), compareCarDataLayer_1.getEngineInfo().getReductionRatio(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getEiTitle(), compareCarDataLayer_1.getEngineInfo().getBoreTitle(), compareCarDataLayer_1.getEngineInfo().getBore(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getEiTitle(), compareCarDataLayer_1.getEngineInfo().getEngineCycleDescTitle(), compareCarDataLayer_1.getEngineInfo().getEngineCycleDesc(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getEiTitle(), compareCarDataLayer_1.getEngineInfo().getCoverTitle(), compareCarDataLayer_1.getEngineInfo().getCover(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getEiTitle(), compareCarDataLayer_1.getEngineInfo().getPowerTitle(), compareCarDataLayer_1.getEngineInfo().getPower(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getEiTitle(), compareCarDataLayer_1.getEngineInfo().getTorqueTitle(), compareCarDataLayer_1.getEngineInfo().getTorque(), null, false));
					// Gear rows, under the gTitle section title.
					tempList.add(new DataHolder(compareCarDataLayer_1.getgTitle(), compareCarDataLayer_1.getGear().getGearTypeTitle(), compareCarDataLayer_1.getGear().getGearType(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getgTitle(), compareCarDataLayer_1.getGear().getGearLocationTitle(), compareCarDataLayer_1.getGear().getGearLocation(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getgTitle(), compareCarDataLayer_1.getGear().getShortNameTitle(), compareCarDataLayer_1.getGear().getShortName(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getgTitle(), compareCarDataLayer_1.getGear().getGearNumTitle(), compareCarDataLayer_1.getGear().getGearNum(), null, false));
					// Steering and suspension rows, under the wsTitle section title.
					tempList.add(new DataHolder(compareCarDataLayer_1.getWsTitle(), compareCarDataLayer_1.getWheelSteering().getSteeringDescTitle(), compareCarDataLayer_1.getWheelSteering().getSteeringDesc(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getWsTitle(), compareCarDataLayer_1.getWheelSteering().getDriveModeTitle(), compareCarDataLayer_1.getWheelSteering().getDriveMode(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getWsTitle(), compareCarDataLayer_1.getWheelSteering().getSuspensionFrontDescTitle(), compareCarDataLayer_1.getWheelSteering().getSuspensionFrontDesc(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getWsTitle(), compareCarDataLayer_1.getWheelSteering().getRearSuspensionTitle(), compareCarDataLayer_1.getWheelSteering().getRearSuspension(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getWsTitle(), compareCarDataLayer_1.getWheelSteering().getAssistanceTypeTitle(), compareCarDataLayer_1.getWheelSteering().getAssistanceType(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getWsTitle(), compareCarDataLayer_1.getWheelSteering().getChassisTitle(), compareCarDataLayer_1.getWheelSteering().getChassis(), null, false));
					// Brake and tyre rows, under the wbTitle section title.
					tempList.add(new DataHolder(compareCarDataLayer_1.getWbTitle(), compareCarDataLayer_1.getWheelBrake().getFrontBrakeDescTitle(), compareCarDataLayer_1.getWheelBrake().getFrontBrakeDesc(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getWbTitle(), compareCarDataLayer_1.getWheelBrake().getRearBrakeTypeTitle(), compareCarDataLayer_1.getWheelBrake().getRearBrakeType(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getWbTitle(), compareCarDataLayer_1.getWheelBrake().getParkingTitle(), compareCarDataLayer_1.getWheelBrake().getParking(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getWbTitle(), compareCarDataLayer_1.getWheelBrake().getFrontTyreSizeTitle(), compareCarDataLayer_1.getWheelBrake().getFrontTyreSize(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getWbTitle(), compareCarDataLayer_1.getWheelBrake().getAfterTireSizeTitle(), compareCarDataLayer_1.getWheelBrake().getAfterTireSize(), null, false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getWbTitle(), compareCarDataLayer_1.getWheelBrake().getSpareTitle(), compareCarDataLayer_1.getWheelBrake().getSpare(), null, false));
					// Each standard-equipment menu becomes a section titled with its menu name,
					// with one row per item. Menus whose item list is null or empty add no rows.
					if (compareCarDataLayer_1.getStandard() != null && compareCarDataLayer_1.getStandard().size() > 0) {

						for (int j = 0; j < compareCarDataLayer_1.getStandard().size(); j++) {
							if(compareCarDataLayer_1.getStandard().get(j).getItemList()!=null && (compareCarDataLayer_1.getStandard().get(j).getItemList().size()>0)){
								for(int i1=0;i1<compareCarDataLayer_1.getStandard().get(j).getItemList().size();i1++){
									tempList.add(new DataHolder(compareCarDataLayer_1.getStandard().get(j).getMenuName(), compareCarDataLayer_1.getStandard().get(j).getItemList().get(i1).getItemName(), compareCarDataLayer_1.getStandard().get(j).getItemList().get(i1).getItemVal(), null, false));
								}
							} 
						}

					}
				} else if (picList.size() == 2) {
					// With two cars, both header slots are filled, in picList order.
					img_car01.setUrl(picList.get(0).getPic());
					tv_carDesc01.setText(picList.get(0).getDesc());
					img_car02.setUrl(picList.get(1).getPic());
					tv_carDesc02.setText(picList.get(1).getDesc());
					CompareCarDataLayer_1<CompareCarDataLayer_1_BP,CompareCarDataLayer_1_CB,CompareCarDataLayer_1_EI,CompareCarDataLayer_1_G,CompareCarDataLayer_1_WS,CompareCarDataLayer_1_WB,List<CompareCarDataLayer_2<List<CompareCarDataLayer_3>>>> compareCarDataLayer_1 = picList.get(0);
					CompareCarDataLayer_1<CompareCarDataLayer_1_BP,CompareCarDataLayer_1_CB,CompareCarDataLayer_1_EI,CompareCarDataLayer_1_G,CompareCarDataLayer_1_WS,CompareCarDataLayer_1_WB,List<CompareCarDataLayer_2<List<CompareCarDataLayer_3>>>> compareCarDataLayer_2 = picList.get(1);
					// Section titles and field labels are read from the first car only; the second
					// car supplies just its value, so any labels in the second reply are not
					// shown. Both cars' section objects must be non-null.
					tempList.add(new DataHolder(compareCarDataLayer_1.getBpTitle(), compareCarDataLayer_1.getBaseParam().getMakeTitle(), compareCarDataLayer_1.getBaseParam().getMake(), compareCarDataLayer_2.getBaseParam().getMake(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getBpTitle(), compareCarDataLayer_1.getBaseParam().getJiBieTitle(), compareCarDataLayer_1.getBaseParam().getJiBieName(), compareCarDataLayer_2.getBaseParam().getJiBieName(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getBpTitle(), compareCarDataLayer_1.getBaseParam().getVehicleFileTitle(), compareCarDataLayer_1.getBaseParam().getVehicleFileSize(), compareCarDataLayer_2.getBaseParam().getVehicleFileSize(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getBpTitle(), compareCarDataLayer_1.getBaseParam().getBodyStyleTitle(), compareCarDataLayer_1.getBaseParam().getBodyStyleDesc(), compareCarDataLayer_2.getBaseParam().getBodyStyleDesc(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getBpTitle(), compareCarDataLayer_1.getBaseParam().getMaxSpeedTitle(), compareCarDataLayer_1.getBaseParam().getMaxSpeed(), compareCarDataLayer_2.getBaseParam().getMaxSpeed(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getBpTitle(), compareCarDataLayer_1.getBaseParam().getAcclerationTitle(), compareCarDataLayer_1.getBaseParam().getAcceleration(), compareCarDataLayer_2.getBaseParam().getAcceleration(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getBpTitle(), compareCarDataLayer_1.getBaseParam().getFuelCombinedTitle(), compareCarDataLayer_1.getBaseParam().getFuelCombined(), compareCarDataLayer_2.getBaseParam().getFuelCombined(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getBpTitle(), compareCarDataLayer_1.getBaseParam().getWarrantyCustAssistTitle(), compareCarDataLayer_1.getBaseParam().getWarrantyCustAssist(), compareCarDataLayer_2.getBaseParam().getWarrantyCustAssist(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getCbTitle(), compareCarDataLayer_1.getCarBody().getDoorNumTitle(), compareCarDataLayer_1.getCarBody().getDoorNum(), compareCarDataLayer_2.getCarBody().getDoorNum(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getCbTitle(), compareCarDataLayer_1.getCarBody().getSeatCapacityTitle(), compareCarDataLayer_1.getCarBody().getSeatCapacity(), compareCarDataLayer_2.getCarBody().getSeatCapacity(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getCbTitle(), compareCarDataLayer_1.getCarBody().getDoorNumTitle(), compareCarDataLayer_1.getCarBody().getDoorNum(), compareCarDataLayer_2.getCarBody().getDoorNum(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getCbTitle(), compareCarDataLayer_1.getCarBody().getWheelBaseTitle(), compareCarDataLayer_1.getCarBody().getWheelBase(), compareCarDataLayer_2.getCarBody().getWheelBase(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getCbTitle(), compareCarDataLayer_1.getCarBody().getWheelDistanceTitle(), compareCarDataLayer_1.getCarBody().getWheelDistance(), compareCarDataLayer_2.getCarBody().getWheelDistance(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getCbTitle(), compareCarDataLayer_1.getCarBody().getGroundClearanceTitle(), compareCarDataLayer_1.getCarBody().getGroundClearance(), compareCarDataLayer_2.getCarBody().getGroundClearance(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getCbTitle(), compareCarDataLayer_1.getCarBody().getLuggageCapacitySeatUpTitle(), compareCarDataLayer_1.getCarBody().getLuggageCapacitySeatUp(), compareCarDataLayer_2.getCarBody().getLuggageCapacitySeatUp(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getCbTitle(), compareCarDataLayer_1.getCarBody().getFuelCapacityTitle(), compareCarDataLayer_1.getCarBody().getFuelCapacity(), compareCarDataLayer_2.getCarBody().getFuelCapacity(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getCbTitle(), compareCarDataLayer_1.getCarBody().getWeightTitle(), compareCarDataLayer_1.getCarBody().getWeight(), compareCarDataLayer_2.getCarBody().getWeight(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getEiTitle(), compareCarDataLayer_1.getEngineInfo().getEngineTitle(), compareCarDataLayer_1.getEngineInfo().getEngine(), compareCarDataLayer_2.getEngineInfo().getEngine(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getEiTitle(), compareCarDataLayer_1.getEngineInfo().getEngineCycleDescTitle(), compareCarDataLayer_1.getEngineInfo().getEngineCycleDesc(), compareCarDataLayer_2.getEngineInfo().getEngineCycleDesc(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getEiTitle(), compareCarDataLayer_1.getEngineInfo().getSuctionStyleTitle(), compareCarDataLayer_1.getEngineInfo().getSuctionStyle(), compareCarDataLayer_2.getEngineInfo().getSuctionStyle(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getEiTitle(), compareCarDataLayer_1.getEngineInfo().getEngineTechTitle(), compareCarDataLayer_1.getEngineInfo().getEngineTech(), compareCarDataLayer_2.getEngineInfo().getEngineTech(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getEiTitle(), compareCarDataLayer_1.getEngineInfo().getEmissionStandardTitle(), compareCarDataLayer_1.getEngineInfo().getEmissionStandard(), compareCarDataLayer_2.getEngineInfo().getEmissionStandard(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getEiTitle(), compareCarDataLayer_1.getEngineInfo().getFuelFormTitle(), compareCarDataLayer_1.getEngineInfo().getFuelForm(), compareCarDataLayer_2.getEngineInfo().getFuelForm(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getEiTitle(), compareCarDataLayer_1.getEngineInfo().getSupplyModeTitle(), compareCarDataLayer_1.getEngineInfo().getSupplyMode(), compareCarDataLayer_2.getEngineInfo().getSupplyMode(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getEiTitle(), compareCarDataLayer_1.getEngineInfo().getCylindersTitle(), compareCarDataLayer_1.getEngineInfo().getCylinders(), compareCarDataLayer_2.getEngineInfo().getCylinders(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getEiTitle(), compareCarDataLayer_1.getEngineInfo().getCylindersRankTitle(), compareCarDataLayer_1.getEngineInfo().getCylindersRank(), compareCarDataLayer_2.getEngineInfo().getCylindersRank(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getEiTitle(), compareCarDataLayer_1.getEngineInfo().getValvesCylinderTitle(), compareCarDataLayer_1.getEngineInfo().getValvesCylinder(), compareCarDataLayer_2.getEngineInfo().getValvesCylinder(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getEiTitle(), compareCarDataLayer_1.getEngineInfo().getValueStructureTitle(), compareCarDataLayer_1.getEngineInfo().getValueStructure(), compareCarDataLayer_2.getEngineInfo().getValueStructure(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getEiTitle(), compareCarDataLayer_1.getEngineInfo().getReductionRatioTitle(), compareCarDataLayer_1.getEngineInfo().getReductionRatio(), compareCarDataLayer_2.getEngineInfo().getReductionRatio(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getEiTitle(), compareCarDataLayer_1.getEngineInfo().getBoreTitle(), compareCarDataLayer_1.getEngineInfo().getBore(), compareCarDataLayer_2.getEngineInfo().getBore(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getEiTitle(), compareCarDataLayer_1.getEngineInfo().getEngineCycleDescTitle(), compareCarDataLayer_1.getEngineInfo().getEngineCycleDesc(), compareCarDataLayer_2.getEngineInfo().getEngineCycleDesc(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getEiTitle(), compareCarDataLayer_1.getEngineInfo().getCoverTitle(), compareCarDataLayer_1.getEngineInfo().getCover(), compareCarDataLayer_2.getEngineInfo().getCover(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getEiTitle(), compareCarDataLayer_1.getEngineInfo().getPowerTitle(), compareCarDataLayer_1.getEngineInfo().getPower(), compareCarDataLayer_2.getEngineInfo().getPower(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getEiTitle(), compareCarDataLayer_1.getEngineInfo().getTorqueTitle(), compareCarDataLayer_1.getEngineInfo().getTorque(), compareCarDataLayer_2.getEngineInfo().getTorque(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getgTitle(), compareCarDataLayer_1.getGear().getGearTypeTitle(), compareCarDataLayer_1.getGear().getGearType(), compareCarDataLayer_2.getGear().getGearType(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getgTitle(), compareCarDataLayer_1.getGear().getGearLocationTitle(), compareCarDataLayer_1.getGear().getGearLocation(), compareCarDataLayer_2.getGear().getGearLocation(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getgTitle(), compareCarDataLayer_1.getGear().getShortNameTitle(), compareCarDataLayer_1.getGear().getShortName(), compareCarDataLayer_2.getGear().getShortName(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getgTitle(), compareCarDataLayer_1.getGear().getGearNumTitle(), compareCarDataLayer_1.getGear().getGearNum(), compareCarDataLayer_2.getGear().getGearNum(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getWsTitle(), compareCarDataLayer_1.getWheelSteering().getSteeringDescTitle(), compareCarDataLayer_1.getWheelSteering().getSteeringDesc(), compareCarDataLayer_2.getWheelSteering().getSteeringDesc(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getWsTitle(), compareCarDataLayer_1.getWheelSteering().getDriveModeTitle(), compareCarDataLayer_1.getWheelSteering().getDriveMode(), compareCarDataLayer_2.getWheelSteering().getDriveMode(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getWsTitle(), compareCarDataLayer_1.getWheelSteering().getSuspensionFrontDescTitle(), compareCarDataLayer_1.getWheelSteering().getSuspensionFrontDesc(), compareCarDataLayer_2.getWheelSteering().getSuspensionFrontDesc(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getWsTitle(), compareCarDataLayer_1.getWheelSteering().getRearSuspensionTitle(), compareCarDataLayer_1.getWheelSteering().getRearSuspension(), compareCarDataLayer_2.getWheelSteering().getRearSuspension(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getWsTitle(), compareCarDataLayer_1.getWheelSteering().getAssistanceTypeTitle(), compareCarDataLayer_1.getWheelSteering().getAssistanceType(), compareCarDataLayer_2.getWheelSteering().getAssistanceType(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getWsTitle(), compareCarDataLayer_1.getWheelSteering().getChassisTitle(), compareCarDataLayer_1.getWheelSteering().getChassis(), compareCarDataLayer_2.getWheelSteering().getChassis(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getWbTitle(), compareCarDataLayer_1.getWheelBrake().getFrontBrakeDescTitle(), compareCarDataLayer_1.getWheelBrake().getFrontBrakeDesc(), compareCarDataLayer_2.getWheelBrake().getFrontBrakeDesc(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getWbTitle(), compareCarDataLayer_1.getWheelBrake().getRearBrakeTypeTitle(), compareCarDataLayer_1.getWheelBrake().getRearBrakeType(), compareCarDataLayer_2.getWheelBrake().getRearBrakeType(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getWbTitle(), compareCarDataLayer_1.getWheelBrake().getParkingTitle(), compareCarDataLayer_1.getWheelBrake().getParking(), compareCarDataLayer_2.getWheelBrake().getParking(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getWbTitle(), compareCarDataLayer_1.getWheelBrake().getFrontTyreSizeTitle(), compareCarDataLayer_1.getWheelBrake().getFrontTyreSize(), compareCarDataLayer_2.getWheelBrake().getFrontTyreSize(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getWbTitle(), compareCarDataLayer_1.getWheelBrake().getAfterTireSizeTitle(), compareCarDataLayer_1.getWheelBrake().getAfterTireSize(), compareCarDataLayer_2.getWheelBrake().getAfterTireSize(), false));
					tempList.add(new DataHolder(compareCarDataLayer_1.getWbTitle(), compareCarDataLayer_1.getWheelBrake().getSpareTitle(), compareCarDataLayer_1.getWheelBrake().getSpare(), compareCarDataLayer_2.getWheelBrake().getSpare(), false));
					// Equipment rows are built only when both cars have a non-null, non-empty
					// standard list. Otherwise the comparison ends after the brake rows. Example:
					// if car one has 5 menus and car two has 3, menus 0 to 2 are compared and car
					// one's menus 3 and 4 are dropped.
					if (compareCarDataLayer_1.getStandard()!=null && compareCarDataLayer_2.getStandard()!=null && compareCarDataLayer_1.getStandard().size()>0 && compareCarDataLayer_2.getStandard().size()>0) {
						for (int i = 0; i < Math.min(compareCarDataLayer_1.getStandard().size(), compareCarDataLayer_2.getStandard().size()); i++) {
							// The second car's menu and item are read at the same indices i and j
							// as the first car's. Matching depends on both lists having the same
							// order. Only indices present in both lists are read.
							if(compareCarDataLayer_1.getStandard().get(i).getItemList()!=null && compareCarDataLayer_1.getStandard().get(i).getItemList().size()>0 && compareCarDataLayer_2.getStandard().get(i).getItemList()!=null && compareCarDataLayer_2.getStandard().get(i).getItemList().size()>0){
								// Within a menu, the shorter item list bounds j. Example: with 8
								// and 6 items, items 0 to 5 become rows and car one's items 6 and
								// 7 are not shown.
								for(int j=0;j<Math.min(compareCarDataLayer_1.getStandard().get(i).getItemList().size(), compareCarDataLayer_2.getStandard().get(i).getItemList().size());j++){
									tempList.add(new DataHolder(compareCarDataLayer_1.getStandard().get(i).getMenuName(), compareCarDataLayer_1.getStandard().get(i).getItemList().get(j).getItemName(), compareCarDataLayer_1.getStandard().get(i).getItemList().get(j).getItemVal(), compareCarDataLayer_2.getStandard().get(i).getItemList().get(j).getItemVal(), false));
								}
							}
							
						}
					}
				}
			}

			// Repeated section titles are blanked so only the first row of each section shows it
			List<String> checkList = new ArrayList<>();
			// A title seen anywhere earlier is blanked, not just a title seen in the previous row.
			// Example: titles A, A, B, A become A, "", B, "". A null title is tracked like any
			// other value, because ArrayList.contains accepts null.
			for (int i = 0; tempList != null && i < tempList.size(); i++) {
				if (checkList.contains(tempList.get(i).getTitle())) {
					tempList.get(i).setTitle("");
				} else {
					checkList.add(tempList.get(i).getTitle());
				}
			}

			// Rows that kept a non-empty title are flagged so getView shows a section header above
			// them. Blanked rows, and rows whose title was empty from the start, keep the false
			// flag given by the constructor.
			for (int j = 0; j < tempList.size(); j++) {
				if (!TextUtils.isEmpty(tempList.get(j).getTitle())) {
					tempList.get(j).setFlagTitle(true);
				}
			}
			// The adapter copies these rows in setData, so clearing dataHolders later does not
			// empty the list on screen; compareAdapter.clear() does that.
			dataHolders = tempList;
			
			compareAdapter.setData(dataHolders);
			// Setting the adapter again on each reply resets the list to its first row.
			list_compare.setAdapter(compareAdapter);

		}
	};

	/**
	 * Binds every view used elsewhere in the class and creates the single CompareAdapter instance
	 * that the click handlers and the handler share. The layout is inflated without a parent.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.car_compare_detail, null);
		img_showLeft = (ImageView) view.findViewById(R.id.car_compare_detail_show_left);
		btn_showRight = (Button) view.findViewById(R.id.car_compare_detail_show_right);
		layout_car01 = (LinearLayout) view.findViewById(R.id.layout_car_01);
		layout_car02 = (LinearLayout) view.findViewById(R.id.layout_car_02);
		img_car01 = (AsyncImageView) view.findViewById(R.id.img_car_01);
		img_car02 = (AsyncImageView) view.findViewById(R.id.img_car_02);
		img_cancel01 = (ImageView) view.findViewById(R.id.img_cancel_01);
		img_cancel02 = (ImageView) view.findViewById(R.id.img_cancel_02);
		tv_carDesc01 = (TextView) view.findViewById(R.id.car_desc_01);
		tv_carDesc02 = (TextView) view.findViewById(R.id.car_desc_02);
		tv_viewDetail01 = (TextView) view.findViewById(R.id.tv_view_detail_01);
		tv_viewDetail02 = (TextView) view.findViewById(R.id.tv_view_detail_02);
		layout_addCar01 = (LinearLayout) view.findViewById(R.id.layout_add_car01);
		list_compare = (ListView) view.findViewById(R.id.type_compare_list);
		compareAdapter = new CompareAdapter();
		setCanSliding(false, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// context must be set before requestCarData runs, because getCarData passes it to the
		// header's init.
		context = getActivity();
		vehicleKeyList = getArguments().getParcelableArrayList("vehicleList");
		if (vehicleKeyList != null && vehicleKeyList.size() > 0) {
			// With one vehicle, the key is that vehicle's key, and the add-car slot sits beside
			// car one.
			if (vehicleKeyList.size() == 1) {
				requestKeyStr = vehicleKeyList.get(0).getVehicleKey();
				img_car01.setDefaultImageResource(R.drawable.car_default);
				layout_addCar01.setVisibility(View.VISIBLE);
				layout_car01.setVisibility(View.VISIBLE);
				layout_car02.setVisibility(View.GONE);
			} else {
				img_car01.setDefaultImageResource(R.drawable.car_default);
				img_car02.setDefaultImageResource(R.drawable.car_default);
				layout_addCar01.setVisibility(View.GONE);
				layout_car01.setVisibility(View.VISIBLE);
				layout_car02.setVisibility(View.VISIBLE);
				// Each pass overwrites requestKeyStr, so only the last adjacent pair remains.
				// Example: keys a, b give "a,b", and keys a, b, c give "b,c".
				for (int i = 0; i < vehicleKeyList.size() - 1; i++) {
					requestKeyStr = vehicleKeyList.get(i).getVehicleKey() + "," + vehicleKeyList.get(i + 1).getVehicleKey();
				}

			}
		} else {
			// With no vehicles, car one's slot is INVISIBLE and still takes up space, while car
			// two's slot is GONE. The request is still sent, with a null key.
			layout_addCar01.setVisibility(View.VISIBLE);
			layout_car01.setVisibility(View.INVISIBLE);
			layout_car02.setVisibility(View.GONE);
		}

		// The hide/show toggle is usable only when at least two vehicles were passed in.
		if(vehicleKeyList!=null && vehicleKeyList.size()>=2){
			btn_showRight.setEnabled(true);
		}else{
			btn_showRight.setEnabled(false);
		}
		
		btn_showRight.setOnClickListener(onClickListener);
		img_showLeft.setOnClickListener(onClickListener);
		layout_addCar01.setOnClickListener(onClickListener);
		tv_viewDetail01.setOnClickListener(onClickListener);
		tv_viewDetail02.setOnClickListener(onClickListener);
		// The request starts after the listeners are attached, and runs again each time
		// onActivityCreated is called.
		requestCarData(requestKeyStr);
		setCanSliding(false, false);
	}

	/**
	 * A new task instance is needed for every request, because an AsyncTask instance can be
	 * executed only once.
	 */
	private void requestCarData(String vehicleKeys) {
		carCompareInfoTask = new CarCompareInfoTask();
		carCompareInfoTask.execute(vehicleKeys);
	}

	/** 数据请求 */
	private String getCarData(String vehicleKeys) {
		BaseRequestMessage<CarCompareDataRequest> message = new BaseRequestMessage<>();
		AutoRequestMessageHeader header = new AutoRequestMessageHeader();
		header.setService(7072);
		header.init(context);
		CarCompareDataRequest body = new CarCompareDataRequest();
		body.setVehicleKey(vehicleKeys);
		message.setBody(body);
		message.setHeader(header);
		Type type = new TypeToken<BaseRequestMessage<CarCompareDataRequest>>() {
		}.getType();
		String messageStr = JsonBeanTrans.bean2json(message, type);
		Tools.debug(TAG, "carCompareMessage Str:" + messageStr);
		// getBytes() uses the platform default charset. Base64 output is plain ASCII, so building
		// a String from it keeps it unchanged.
		String base64String = new String(Base64.encodeBase64(messageStr.getBytes()));
		return base64String;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (dataList != null) {
			dataList.clear();
		}
		if (dataHolders != null) {
			dataHolders.clear();
		}
		hideMap.clear();
		picList.clear();
		compareAdapter.clear();
	}

	/** 数据获取 */
	private class CarCompareInfoTask extends AsyncTask<String, Object, String> {

		@Override
		protected void onPreExecute() {
			// Runs on the main thread before the background work starts.
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			// params[0] is the comma-joined key string from requestCarData, and may be null.
			String dataBase64String = getCarData(params[0]);
			// The reply string is passed to onPostExecute exactly as MessageTool returns it.
			String result = MessageTool.SendMessageToServer(dataBase64String);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// The dialog is closed before any parsing, so it goes away even when the reply is
			// empty or yields no body.
			closeProgressDialog();
			// A null or empty reply ends here; the screen is left unchanged and no message is
			// shown.
			if (!TextUtils.isEmpty(result)) {

				try {
					// The reply is Base64 text whose decoded bytes are read as UTF-8 JSON.
					String service = new String(Base64.decodeBase64(result.getBytes()), "UTF-8");
					Tools.debug(TAG, "service return:" + service);
					// The TypeToken captures the full nested generic type, so json2bean can build
					// the nested model classes instead of generic maps.
					Type type = new TypeToken<BaseMessage<List<CompareCarDataLayer_1<CompareCarDataLayer_1_BP,CompareCarDataLayer_1_CB,CompareCarDataLayer_1_EI,CompareCarDataLayer_1_G,CompareCarDataLayer_1_WS,CompareCarDataLayer_1_WB,List<CompareCarDataLayer_2<List<CompareCarDataLayer_3>>>>>>>() {
					}.getType();
					BaseMessage<List<CompareCarDataLayer_1<CompareCarDataLayer_1_BP,CompareCarDataLayer_1_CB,CompareCarDataLayer_1_EI,CompareCarDataLayer_1_G,CompareCarDataLayer_1_WS,CompareCarDataLayer_1_WB,List<CompareCarDataLayer_2<List<CompareCarDataLayer_3>>>>>> message = (BaseMessage) JsonBeanTrans
							.json2bean(service, type);
					// A reply with no parsed message or no body leaves the screen unchanged, with
					// no error shown.
					if ((message != null) && (message.getBody() != null)) {
						List<CompareCarDataLayer_1<CompareCarDataLayer_1_BP,CompareCarDataLayer_1_CB,CompareCarDataLayer_1_EI,CompareCarDataLayer_1_G,CompareCarDataLayer_1_WS,CompareCarDataLayer_1_WB,List<CompareCarDataLayer_2<List<CompareCarDataLayer_3>>>>> carCompareList = message.getBody();
						// The list goes through the handler rather than being used directly here;
						// Message.obtain takes a message from the shared pool.
						Message msg = Message.obtain();
						msg.obj = carCompareList;
						handler.sendMessage(msg);
					}
				} catch (UnsupportedEncodingException e) {
					onNetError("数据获取失败");
					e.printStackTrace();
				}

			}
		}

	}

	/**
	 * Holds its own copy of the rows plus a flag that hides rows whose two values match. The
	 * hidden rows stay in the count and are only collapsed in getView.
	 */
	private class CompareAdapter extends BaseAdapter {
		private List<DataHolder> list = new ArrayList<>();
		private boolean isHide;

		/**
		 * Replaces the rows with a copy of dataHolders, then records isSame() in each row's public
		 * same field. After the loop, same equals isSame(), because the constructor starts it at
		 * false. A null argument makes addAll throw.
		 */
		public void setData(List<DataHolder> dataHolders) {
			if (list != null) {
				list.clear();
			}
			list.addAll(dataHolders);
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).isSame()) {
					list.get(i).same = true;
				}
			}
			notifyDataSetChanged();
		}

		/**
		 * Used by every reset path; it empties only the adapter's own copy of the rows.
		 */
		public void clear() {
			list.clear();
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list == null ? null : list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position itself serves as the row id.
			return list == null ? 0 : position;
		}

		/**
		 * Stores the flag and redraws, so getView collapses or restores the matching rows on the
		 * next pass.
		 */
		public void hideSameItems(boolean isHide) {
			this.isHide = isHide;
			notifyDataSetChanged();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// The row is looked up by position on every call, because recycled views may belong to
			// a different row.
			final DataHolder holder = (DataHolder) getItem(position);
			ViewHolder viewHolder;
			if (convertView == null) {
				// New row views are inflated without a parent, and their child lookups are cached
				// in a ViewHolder stored as the view tag.
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.car_type_compare_item, null, false);
				viewHolder = new ViewHolder();
				viewHolder.layout_item = (LinearLayout) convertView.findViewById(R.id.layout_item);
				viewHolder.tv_carTypeTitle = (TextView) convertView.findViewById(R.id.tv_car_type_title);
				viewHolder.tv_index = (TextView) convertView.findViewById(R.id.tv_index);
				viewHolder.tv_car01 = (TextView) convertView.findViewById(R.id.tv_car01);
				viewHolder.tv_car02 = (TextView) convertView.findViewById(R.id.tv_car02);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// Both branches set visibility, because a recycled view may still carry the GONE or
			// VISIBLE state of another row. A collapsed row keeps its list slot, but its inner
			// layout is gone.
			if (isHide && holder.same) {
				viewHolder.layout_item.setVisibility(View.GONE);
			} else {
				viewHolder.layout_item.setVisibility(View.VISIBLE);
			}
			// Only the first row of each section shows the header text; the header is hidden on
			// all other rows.
			if (holder.flagTitle) {
				viewHolder.tv_carTypeTitle.setText(holder.getTitle());
				viewHolder.tv_carTypeTitle.setVisibility(View.VISIBLE);
			} else {
				viewHolder.tv_carTypeTitle.setVisibility(View.GONE);
			}
			viewHolder.tv_index.setText(holder.getIndexTxt());
			// A null value is shown as "无" (none); an empty string is shown as blank.
			viewHolder.tv_car01.setText(holder.getFirstTxt() == null ? "无" : holder.getFirstTxt());
			viewHolder.tv_car02.setText(holder.getSecondTxt() == null ? "无" : holder.getSecondTxt());
			return convertView;
		}

		/**
		 * Caches the row's child views so findViewById runs only when a row view is first
		 * inflated.
		 */
		private class ViewHolder {
			private LinearLayout layout_item;
			private TextView tv_carTypeTitle, tv_index, tv_car01, tv_car02;
		}

	}

	// 比较信息的数据模型
	private class DataHolder {
		private String title;
		private String indexTxt, firstTxt, secondTxt;
		private boolean flagTitle;
		/**
		 * Public so the adapter can set it directly; it stays false until setData runs.
		 */
		public boolean same;

		/**
		 * The arguments are title, label, first value, second value and header flag, in that
		 * order; second is null for single-car rows.
		 */
		public DataHolder(String title, String index, String first, String second, boolean flagTitle) {
			this.title = title;
			this.indexTxt = index;
			this.secondTxt = second;
			this.firstTxt = first;
			this.flagTitle = flagTitle;
			same = false;
		}

		public boolean isSame() {
			// Two values match when both are null or empty, or when the first is non-null and
			// equal to the second. Examples: null and "" match; "5" and "5" match; null and "5" do
			// not. For a single-car row, whose second value is null, the row matches only when the
			// first value is empty.
			return (TextUtils.isEmpty(firstTxt) && TextUtils.isEmpty(secondTxt)) || (firstTxt != null && firstTxt.equals(secondTxt));
		}
		
		public boolean isFlagTitle() {
			return flagTitle;
		}

		public String getIndexTxt() {
			return indexTxt;
		}

		public String getFirstTxt() {
			return firstTxt;
		}

		public String getSecondTxt() {
			return secondTxt;
		}

		public String getTitle() {
			return title;
		}

		public void setFlagTitle(boolean flagTitle) {
			this.flagTitle = flagTitle;
		}

		public void setIndexTxt(String indexTxt) {
			this.indexTxt = indexTxt;
		}

		public void setFirstTxt(String firstTxt) {
			this.firstTxt = firstTxt;
		}

		public void setSecondTxt(String secondTxt) {
			this.secondTxt = secondTxt;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}
}
