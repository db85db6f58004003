/*
 * Lets the user drill down from car brand to family to model year, fetching each list from a
 * server, and collect models into a comparison set shown in a slide-in right panel. Each request
 * runs in a CarInfoTask: it builds a JSON request, Base64-encodes it, hands it to
 * MessageTool.SendMessageToServer, decodes the reply and posts the parsed list to the handler,
 * which fills the matching adapter. Choosing a brand triggers the family request, and choosing a
 * family triggers the year request, so the family and year headers stay disabled until the step
 * before them has run. selectedCarMap, the compare rows in list and selectedNumber are shared by
 * the year rows, the compare panel and onDestroyView.
 */
package com.cydaza.dealer.view;

import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cydaza.dealer.MessageTool;
import com.cydaza.dealer.R;
import com.cydaza.dealer.fragment.BaseFragment;
import com.cydaza.model.CarBrandResult;
import com.cydaza.model.CarDateRequest;
import com.cydaza.model.CarDateResult;
import com.cydaza.model.CarFamilyRequest;
import com.cydaza.model.CarFamilyResult;
import com.cydaza.model.CarFileResult;
import com.cydaza.model.PriceQuerySavePojo;
import com.cydaza.widget.MyLetterListView;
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
import java.util.Set;

import org.apache.commons.codec.binary.Base64;

public class CarFilterFragment extends BaseFragment implements MyLetterListView.OnTouchEventInterface {
	private final String TAG = CarFilterFragment.class.getSimpleName();

	private ImageView img_back;
	private Button btn_showRight;
	private TextView tv_selectedNum;
	private LinearLayout layout_screening, layout_brand, layout_family, layout_year;
	private LinearLayout layout_brandList, layout_familyList, layout_yearList;
	private ImageView img_brand, img_family, img_year;
	private TextView tv_brand, tv_family;
	private ListView list_brand, list_family, list_year;
	private TextView overlay;
	private MyLetterListView my_letter;
	private BrandAdapter brandAdapter;
	private FamilyAdapter familyAdapter;
	private YearAdapter yearAdapter;
	private CarInfoTask carInfoTask;
	private CarCompareFragment carCompareFragment;

	/**
	 * Message codes for the three server requests; they double as the prefix that doInBackground
	 * puts on its result and must differ from WHAT_CHAR_KEY_INDEX (0).
	 */
	private final int WHAT_BRAND = 33;
	private final int WHAT_FAMILY = 34;
	private final int WHAT_YEAR = 35;
	/**
	 * Template for the next car added to the comparison; requestFamily and requestDate may
	 * pre-create it, and it is set to null once it has been stored in selectedCarMap.
	 */
	PriceQuerySavePojo pojo;
	/**
	 * Car handed to the price result screen when a year row is tapped; it gets brand, make code
	 * and family from requestFamily and requestDate and the row's own fields on tap.
	 */
	PriceQuerySavePojo pojoDetail;
	private List<PriceQuerySavePojo> pojoList = new ArrayList<PriceQuerySavePojo>();
	/**
	 * Incremented on each add and decremented on each removal of a compare entry; nothing in this
	 * class reads it back.
	 */
	private int compareNum;
	/**
	 * Last make code and brand chosen, stamped onto each car added to the comparison.
	 */
	private String makeCode;
	private String brand;
	/**
	 * Number of compare rows ticked in the right panel; the panel allows at most 2 and refreshTV
	 * recounts it from list.
	 */
	private int selectedNumber;

	private CompareListAdapter adapter = new CompareListAdapter();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.price_select_car, null);
		img_back = (ImageView) view.findViewById(R.id.select_car_back);
		btn_showRight = (Button) view.findViewById(R.id.select_car_show_right);
		tv_selectedNum = (TextView) view.findViewById(R.id.selected_num);
		layout_screening = (LinearLayout) view.findViewById(R.id.screening_layout);
		layout_brand = (LinearLayout) view.findViewById(R.id.select_brand_layout);
		layout_family = (LinearLayout) view.findViewById(R.id.select_family_layout);
		layout_year = (LinearLayout) view.findViewById(R.id.select_year_layout);

		layout_brandList = (LinearLayout) view.findViewById(R.id.select_brand_list_layout);
		layout_familyList = (LinearLayout) view.findViewById(R.id.select_family_list_layout);
		layout_yearList = (LinearLayout) view.findViewById(R.id.select_year_list_layout);

		img_brand = (ImageView) view.findViewById(R.id.brand_arrow_right);
		img_family = (ImageView) view.findViewById(R.id.family_arrow_right);
		img_year = (ImageView) view.findViewById(R.id.year_arrow_right);

		tv_brand = (TextView) view.findViewById(R.id.selected_brand);
		tv_family = (TextView) view.findViewById(R.id.selected_family);
		list_brand = (ListView) view.findViewById(R.id.select_brand_list);
		list_family = (ListView) view.findViewById(R.id.select_family_list);
		list_year = (ListView) view.findViewById(R.id.select_year_list);

		my_letter = (MyLetterListView) view.findViewById(R.id.my_letter);

		// Shows how many cars are already held for comparison; 0 on first creation because
		// selectedCarMap starts empty.
		tv_selectedNum.setText(selectedCarMap.size() + "");
		brandAdapter = new BrandAdapter();
		familyAdapter = new FamilyAdapter();
		yearAdapter = new YearAdapter();

		list_brand.setAdapter(brandAdapter);
		list_family.setAdapter(familyAdapter);
		list_year.setAdapter(yearAdapter);
		my_letter.setOnTouchEventInterface(this);
		keys = new HashMap<String, Integer>();

		// The letter overlay floats in its own window as non-touchable and non-focusable, so it
		// never takes input from the list below; onDestroyView removes it, and the two calls must
		// stay paired or the window keeps a view whose fragment is gone.
		overlay = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.overlay, null);

		WindowManager windowManager = (WindowManager) getActivity().getWindowManager();
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		windowManager.addView(overlay, lp);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		layout_brand.setOnClickListener(layoutClickListener);
		layout_family.setOnClickListener(layoutClickListener);
		layout_year.setOnClickListener(layoutClickListener);

		list_brand.setOnItemClickListener(onItemClickListener);
		list_family.setOnItemClickListener(onItemClickListener);

		layout_screening.setOnClickListener(layoutClickListener);

		img_back.setOnClickListener(layoutClickListener);
		btn_showRight.setOnClickListener(layoutClickListener);

		// Family and year can only be opened after a brand, and then a family, has been chosen;
		// the item click listener enables them.
		layout_family.setEnabled(false);
		layout_year.setEnabled(false);

		list_family.setAdapter(familyAdapter);
		list_year.setAdapter(yearAdapter);

		// Builds the right panel, binds the compare rows to selectedCarMap, and then starts the
		// brand download that fills the first list.
		carCompareFragment = new CarCompareFragment();
		adapter.setData(selectedCarMap);
		setRightView(carCompareFragment);
		setCanSliding(false, true);
		requestCarBrand();
	}

	/**
	 * Drives the brand → family → year chain: each choice clears the lists below it, starts the
	 * next request and swaps which list is open.
	 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (parent == list_brand) {
				// brandList is the same list object the brand adapter shows, so a row position
				// maps straight to its brand.
				tv_brand.setText(brandList.get(position).getBrand());
				familyAdapter.clear();
				yearAdapter.clear();
				// The brand text shown in the header is what the family request sends as its brand
				// value.
				requestFamily(tv_brand.getText().toString().trim());
				layout_family.setEnabled(true);
				img_brand.setImageResource(R.drawable.filter_arrow_right);
				layout_brandList.setVisibility(View.GONE);
				img_family.setImageResource(R.drawable.filter_arrow_down);
				layout_familyList.setVisibility(View.VISIBLE);
			} else if (parent == list_family) {
				tv_family.setText(familyList.get(position).getDesc());
				// holderList is only ever appended to by the year handler, so it is emptied here;
				// without this the models of the previous family would stay in the year list.
				if (holderList.size() > 0) {
					holderList.clear();
				}
				yearAdapter.clear();
				requestDate(familyList.get(position).getMakecode(), familyList.get(position).getFamily());
				layout_year.setEnabled(true);
				img_family.setImageResource(R.drawable.filter_arrow_right);
				layout_familyList.setVisibility(View.GONE);
				img_year.setImageResource(R.drawable.filter_arrow_down);
				layout_yearList.setVisibility(View.VISIBLE);
				layout_yearList.setClickable(true);
			}
		}
	};
	/**
	 * Hold the latest lists delivered through the handler; the item click listener reads them by
	 * row position.
	 */
	private List<CarBrandResult> brandList = new ArrayList<CarBrandResult>();
	private List<CarFamilyResult> familyList = new ArrayList<CarFamilyResult>();
	private List<CarDateResult<List<CarFileResult>>> dateList = new ArrayList<CarDateResult<List<CarFileResult>>>();
	/**
	 * Cars chosen for comparison, keyed by vehicle key, so a model can be held once only; the
	 * compare button keeps it at 10 or fewer entries.
	 */
	private Map<String, PriceQuerySavePojo> selectedCarMap = new HashMap<String, PriceQuerySavePojo>();
	/**
	 * Each of the three headers opens its own list and collapses the other two, pointing its arrow
	 * down and the others right; the right-button only opens the panel when at least one car is
	 * held.
	 */
	private View.OnClickListener layoutClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.select_brand_layout:
				img_brand.setImageResource(R.drawable.filter_arrow_down);
				layout_brandList.setVisibility(View.VISIBLE);

				img_family.setImageResource(R.drawable.filter_arrow_right);
				layout_familyList.setVisibility(View.GONE);

				img_year.setImageResource(R.drawable.filter_arrow_right);
				layout_yearList.setVisibility(View.GONE);
				break;
			case R.id.select_family_layout:
				img_brand.setImageResource(R.drawable.filter_arrow_right);
				layout_brandList.setVisibility(View.GONE);

				img_family.setImageResource(R.drawable.filter_arrow_down);
				layout_familyList.setVisibility(View.VISIBLE);

				img_year.setImageResource(R.drawable.filter_arrow_right);
				layout_yearList.setVisibility(View.GONE);
				break;
			case R.id.select_year_layout:
				img_brand.setImageResource(R.drawable.filter_arrow_right);
				layout_brandList.setVisibility(View.GONE);

				img_family.setImageResource(R.drawable.filter_arrow_right);
				layout_familyList.setVisibility(View.GONE);

				img_year.setImageResource(R.drawable.filter_arrow_down);
				layout_yearList.setVisibility(View.VISIBLE);
				layout_yearList.setClickable(true);
				break;

			case R.id.select_car_back:
				back();
				break;
			case R.id.select_car_show_right:
				if (selectedCarMap.size() != 0) {
					// Rebuilds the compare rows from the map before the panel opens, so cars added
					// since the last opening appear.
					adapter.setData(selectedCarMap);
					setCanSliding_R(true);
					showRight();
					adapter.notifyDataSetChanged();
				} else {
					notice("请选择对比车型");
				}
				break;
			}
		}

	};
	/**
	 * Flat rows for the year list, one per model, built by the WHAT_YEAR handler branch.
	 */
	private List<DataHolder> holderList = new ArrayList<DataHolder>();
	/**
	 * Compare rows rebuilt from selectedCarMap; its entries are the same objects stored in the
	 * map, so ticking a row changes the stored car too.
	 */
	private List<PriceQuerySavePojo> list = new ArrayList<PriceQuerySavePojo>();

	private Map<Integer, String> keyMap = new HashMap<Integer, String>();


	/**
	 * First letter → position of the first brand that carries it, filled when brands arrive and
	 * read by getSelection.
	 */
	private HashMap<String, Integer> keys;

	/**
	 * Lists the cars in selectedCarMap for the right panel, showing each one's description and
	 * year with a radio button reflecting its isSelected value.
	 */
	private class CompareListAdapter extends BaseAdapter {
		private Map<String, PriceQuerySavePojo> map;

		/**
		 * Keeps a reference to the given map, not a copy, and refills list from its values in the
		 * map's iteration order; a null map leaves both as they were and only redraws.
		 */
		public void setData(Map<String, PriceQuerySavePojo> brandInfos) {
			if (brandInfos != null) {
				map = brandInfos;
				list.clear();
				if (map.size() > 0) {
					Set<String> set = map.keySet();
					for (String key : set) {
						list.add(map.get(key));
					}
				}
			}
			notifyDataSetChanged();
		}

		/**
		 * Clears the map held from setData, which is selectedCarMap itself, so this empties the
		 * whole selection; setData with a non-null map must have run first.
		 */
		public void clear() {
			map.clear();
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
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			// Rows are only built while the fragment is attached, because inflation needs the
			// activity.
			if (getActivity() != null) {
				if (convertView == null) {
					convertView = LayoutInflater.from(getActivity()).inflate(R.layout.car_compare_list_item, null);
				}
				TextView tv_compareCar = (TextView) convertView.findViewById(R.id.tv_compare_car);
				RadioButton rbtn = (RadioButton) convertView.findViewById(R.id.rbtn_compare_car);
				tv_compareCar.setText(list.get(position).getVehicleDesc() + " " + list.get(position).getYearDesc());
				if (list.get(position).isSelected() == 1) {
					rbtn.setChecked(true);
				} else if (list.get(position).isSelected() == 0) {
					rbtn.setChecked(false);
				}
				view = convertView;
			}
			return view;
		}

	}

	/**
	 * The right-hand panel: it lists the held cars, lets at most 2 be ticked and opens the detail
	 * comparison for the ticked ones.
	 */
	private class CarCompareFragment extends BaseFragment {
		private LinearLayout layout_addCar;
		private ListView list_compareList;
		public TextView tv_selectedCarNum;
		private Button btn_beginCompare;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.car_compare_layout, null);
			WindowManager manager = (WindowManager) getActivity().getWindowManager();
			// Panel width is two thirds of the display width, e.g. 1080 px wide gives (int)(1080 *
			// 2 / 3) = 720 px.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					(int) (manager.getDefaultDisplay().getWidth() * 2 / 3), LinearLayout.LayoutParams.FILL_PARENT);
			view.setLayoutParams(params);
			layout_addCar = (LinearLayout) view.findViewById(R.id.layout_add_car);
			list_compareList = (ListView) view.findViewById(R.id.compare_list);
			tv_selectedCarNum = (TextView) view.findViewById(R.id.tv_selected_num);
			btn_beginCompare = (Button) view.findViewById(R.id.btn_begin_compare);

			list_compareList.setAdapter(adapter);
			adapter.setData(selectedCarMap);
			// Html.fromHtml renders the limit and the current count in red.
			String str = "最多选择<font color=#ff3000>2</font>个，已选择<font color=#ff3000>" + selectedNumber + "</font>个车款";
			tv_selectedCarNum.setText(Html.fromHtml(str));
			return view;
		}

		/**
		 * With fewer than 2 ticked, a tap toggles the row between 1 and 0; with 2 ticked, only
		 * unticking an already ticked row is allowed. Example: selectedNumber 2 and a tap on a row
		 * at 0 shows the notice and changes nothing.
		 */
		private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (parent == list_compareList) {
					if (selectedNumber < 2) {
						if (list.get(position).isSelected() == 1) {
							list.get(position).setSelected(0);
						} else if (list.get(position).isSelected() == 0) {
							list.get(position).setSelected(1);
						}
						refreshTV();

					} else {
						if (selectedNumber == 2 && list.get(position).isSelected() == 1) {
							list.get(position).setSelected(0);
							refreshTV();

						} else {
							notice("对比起，您最多只能选择2项");
							refreshTV();

						}
					}
				}
			}
		};

		/**
		 * The add-car area calls showRight(); the compare button gathers every row with isSelected
		 * 1 and opens CarCompareDetailFragment with them under the key "vehicleList".
		 */
		private View.OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.layout_add_car:
					showRight();
					break;
				case R.id.btn_begin_compare:
					ArrayList<PriceQuerySavePojo> templist = new ArrayList<PriceQuerySavePojo>();
					for (int i = 0; i < list.size(); i++) {
						if (list.get(i).isSelected() == 1) {
							templist.add(list.get(i));
						}
					}
					// With nothing ticked no detail screen opens; the user only sees a notice.
					if (templist.size() != 0) {
						Bundle bundle = new Bundle();
						bundle.putParcelableArrayList("vehicleList", templist);
						CarCompareDetailFragment fragment = new CarCompareDetailFragment();
						fragment.setArguments(bundle);
						showRight();
						setCenterView(fragment, true);

					} else {
						notice("请选择至少一款车型");
					}

					break;

				default:
					break;
				}
			}

		};

		/**
		 * Recounts selectedNumber from the rows instead of adjusting it in place, and puts each
		 * ticked car back into selectedCarMap under its vehicle key before redrawing the header
		 * and the list.
		 */
		public void refreshTV() {
			selectedNumber = 0;
			for (PriceQuerySavePojo pojo : list) {
				if (pojo.isSelected() == 1) {
					selectedCarMap.put(pojo.getVehicleKey(), pojo);
					selectedNumber++;
				}
			}
			String str = "最多选择<font color=#ff3000>2</font>个\n已选择<font color=#ff3000>" + selectedNumber + "</font>个车款";
			tv_selectedCarNum.setText(Html.fromHtml(str));
			adapter.notifyDataSetChanged();
		}

		public void refreshList() {
			adapter.setData(selectedCarMap);
		}

		/**
		 * Listeners are attached here because the views they belong to are only created in
		 * onCreateView.
		 */
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			list_compareList.setOnItemClickListener(itemClickListener);
			layout_addCar.setOnClickListener(clickListener);
			btn_beginCompare.setOnClickListener(clickListener);
		}

	}

	/**
	 * Shows the brand list with a letter header on a row only when its key is non-empty; the
	 * handler blanks repeated keys, so only the first brand of each letter shows one.
	 */
	private class BrandAdapter extends BaseAdapter {
		private List<CarBrandResult> list = new ArrayList<CarBrandResult>();

		/**
		 * Empties the list held before and then adopts the given list itself, so the adapter and
		 * brandList share one object and a later clear also empties brandList.
		 */
		public void setDatas(List<CarBrandResult> data) {
			if (list != null) {
				list.clear();
				list = data;
				notifyDataSetChanged();
			}
		}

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
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.price_select_car_brand_item, null,
						false);
			}
			TextView tv_key = (TextView) convertView.findViewById(R.id.tv_brand_family_key);
			TextView tv_brand = (TextView) convertView.findViewById(R.id.tv_brand_family_item);
			if (TextUtils.isEmpty(list.get(position).getKey())) {
				tv_key.setVisibility(View.GONE);
			} else {
				tv_key.setText(list.get(position).getKey());
				tv_key.setVisibility(View.VISIBLE);
			}
			tv_brand.setText(list.get(position).getBrand());
			return convertView;
		}

	}

	/**
	 * Shows families with a make header on the first family of each make; unlike BrandAdapter it
	 * copies rows into its own list, so data must not be null.
	 */
	private class FamilyAdapter extends BaseAdapter {
		private List<CarFamilyResult> list = new ArrayList<CarFamilyResult>();

		public void setDatas(List<CarFamilyResult> data) {
			if (list != null) {
				list.clear();
				list.addAll(data);
				notifyDataSetChanged();
			}
		}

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
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.price_select_car_brand_item, null,
						false);
			}
			TextView tv_make = (TextView) convertView.findViewById(R.id.tv_brand_family_key);
			TextView tv_vehicle = (TextView) convertView.findViewById(R.id.tv_brand_family_item);
			if (TextUtils.isEmpty(list.get(position).getMakeDesc())) {
				tv_make.setVisibility(View.GONE);
			} else {
				tv_make.setText(list.get(position).getMakeDesc());
				tv_make.setVisibility(View.VISIBLE);
			}
			tv_vehicle.setText(list.get(position).getVehicle());
			return convertView;
		}
	}

	/**
	 * Shows one row per model with a year header above the first model of each year group; rows
	 * are copied from the given list.
	 */
	private class YearAdapter extends BaseAdapter {
		private List<DataHolder> dataHolders = new ArrayList<CarFilterFragment.DataHolder>();

		public void setDatas(List<DataHolder> data) {
			if (dataHolders != null) {
				dataHolders.clear();
				dataHolders.addAll(data);
				notifyDataSetChanged();
			}
		}

		public void clear() {
			dataHolders.clear();
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return dataHolders == null ? 0 : dataHolders.size();
		}

		@Override
		public Object getItem(int position) {
			return dataHolders == null ? null : dataHolders.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Besides drawing the row, binds two actions: tapping the row opens the price result for
		 * that model, and the compare button adds or removes the model in selectedCarMap.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			final DataHolder item = (DataHolder) getItem(position);
			if (getActivity() != null) {
				if (convertView == null) {
					convertView = LayoutInflater.from(getActivity()).inflate(R.layout.price_select_car_type_item, null,
							false);
				}
				TextView tv_year = (TextView) convertView.findViewById(R.id.tv_year);
				View view1 = (View) convertView.findViewById(R.id.item_divider);
				TextView tv_desc = (TextView) convertView.findViewById(R.id.tv_car_type);
				LinearLayout itemLayout = (LinearLayout) convertView.findViewById(R.id.item_layout);
				itemLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// pojoDetail already exists here, because year rows only appear after
						// requestFamily and requestDate created it.
						pojoDetail.setFamilyCode(item.familyCode);
						pojoDetail.setVehicleDesc(item.carDesc);
						pojoDetail.setVehicleKey(item.vehicleKey);
						pojoDetail.setYear(item.vehicleYear);
						pojoDetail.setYearDesc(item.yearDesc);
						PriceQueryResultFragment fragment = new PriceQueryResultFragment();
						Bundle bundle = new Bundle();
						bundle.putBoolean("save", true);
						bundle.putParcelable("carDetail", pojoDetail);
						fragment.setArguments(bundle);
						// The "save" flag and the filled car are passed to
						// PriceQueryResultFragment, which is shown in the centre view.
						setCenterView(fragment, true);
					}
				});
				Button btn_compare = (Button) convertView.findViewById(R.id.btn_car_compare);
				// Label and colour are recomputed on every bind because row views are recycled and
				// must reflect this row's membership, not the previous one's.
				if (!selectedCarMap.containsKey(item.vehicleKey)) {
					btn_compare.setText("+对比");
					btn_compare.setBackgroundResource(R.drawable.btn_standard_blue);
				} else if (selectedCarMap.containsKey(item.vehicleKey)) {
					btn_compare.setText("-对比");
					btn_compare.setBackgroundResource(R.drawable.btn_standard_grey);
				}
				if (item.flag) {
					tv_year.setText(item.yearDesc);
					tv_year.setVisibility(View.VISIBLE);
					view1.setVisibility(View.VISIBLE);
				} else {
					tv_year.setVisibility(View.GONE);
					view1.setVisibility(View.GONE);
				}
				tv_desc.setText(item.carDesc);
				btn_compare.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// No more than 10 cars can be held for comparison. Removing a car is
						// allowed at any count.
						if (selectedCarMap != null && (selectedCarMap.size() < 10 || selectedCarMap.containsKey(item.vehicleKey))) {
							if (!selectedCarMap.containsKey(item.vehicleKey)) {
								// Reuses the pojo prepared by the request methods when one is
								// waiting, or creates a new one.
								if (pojo == null) {
									pojo = new PriceQuerySavePojo();
								}
								pojo.setVehicleKey(item.vehicleKey);
								pojo.setYearDesc(item.yearDesc);
								pojo.setYear(item.vehicleYear);
								pojo.setVehicleDesc(item.carDesc);
								pojo.setBrand(brand);
								pojo.setFamilyCode(item.familyCode);
								pojo.setMakeCode(makeCode);
								selectedCarMap.put(item.vehicleKey, pojo);
								// Clearing the reference makes the next addition build a new
								// object instead of overwriting the car just stored in the map.
								// Example: with 10 cars held, "+" on an 11th only shows the limit
								// notice, while "-" on a held one still removes it.
								pojo = null;
								adapter.setData(selectedCarMap);
								adapter.notifyDataSetChanged();
								compareNum++;
								tv_selectedNum.setText(selectedCarMap.size() + "");
								btn_compare.setText("-对比");
								item.selected = 1;
								btn_compare.setBackgroundResource(R.drawable.btn_standard_grey);
								notice("已加入对比列表");
								notifyDataSetChanged();

							} else if (selectedCarMap.containsKey(item.vehicleKey)) {
								// A car ticked in the panel also counts toward selectedNumber, so
								// the panel is refreshed and the row removed from list before the
								// map entry goes.
								if (selectedCarMap.get(item.vehicleKey).isSelected() == 1) {
									selectedNumber--;
									carCompareFragment.refreshTV();
									list.remove(selectedCarMap.get(item.vehicleKey));
								}
								selectedCarMap.remove(item.vehicleKey);
								compareNum--;
								btn_compare.setText("+对比");
								item.selected = 0;
								tv_selectedNum.setText(selectedCarMap.size() + "");
								btn_compare.setBackgroundResource(R.drawable.btn_standard_blue);
								notifyDataSetChanged();
							}
						} else {
							notice("您最多只能添加10款车型");
						}
					}
				});
				view = convertView;
			}
			return view;
		}

	}

	/**
	 * One year-list row: year and model text, vehicle key, year value and family code; flag marks
	 * the first model of a year group, and selected mirrors its compare state.
	 */
	private class DataHolder {
		public String yearDesc;
		public String carDesc;
		public String vehicleKey;
		public String vehicleYear;
		public String familyCode;
		public boolean flag;
		public int selected;

		public DataHolder(String year, String carDesc, String vehiclekey, boolean flag, String vehicleYear,
				String family, int selected) {
			this.yearDesc = year;
			this.carDesc = carDesc;
			this.vehicleKey = vehiclekey;
			this.flag = flag;
			this.vehicleYear = vehicleYear;
			familyCode = family;
			this.selected = selected;
		}

	}

	/**
	 * While a letter is touched, scrolls the brand list to that letter's first brand and shows it
	 * in the overlay; each event cancels the pending hide and schedules a new one, so the overlay
	 * disappears 1000 ms after the last touch.
	 */
	@Override
	public void OnTouchCharacter(String str, boolean isfocus) {
		if (isfocus) {
			handler.removeMessages(WHAT_CHAR_KEY_INDEX);
			list_brand.setSelection(getSelection(str));
			overlay.setVisibility(View.VISIBLE);
			overlay.setText(str);
			handler.sendEmptyMessageDelayed(WHAT_CHAR_KEY_INDEX, 1000);
		} else {
			handler.removeMessages(WHAT_CHAR_KEY_INDEX);
			handler.sendEmptyMessageDelayed(WHAT_CHAR_KEY_INDEX, 1000);
		}
	}

	private final int WHAT_CHAR_KEY_INDEX = 0;
	/**
	 * Created without a Looper, it runs on the thread that constructs the fragment; all list and
	 * adapter updates go through here after CarInfoTask has parsed a reply.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			List<String> tmpList = new ArrayList<String>();
			switch (msg.what) {
			case WHAT_CHAR_KEY_INDEX:
				overlay.setVisibility(View.GONE);
				break;

			case WHAT_BRAND:
				// Only the first brand with a given key keeps it and has its position stored in
				// keys; later ones get "". Example: keys A, A, B give "A", "", "B" and keys =
				// {A:0, B:2}.
				brandList = (List<CarBrandResult>) msg.obj;
				for (int i = 0; brandList != null && i < brandList.size(); i++) {
					if (tmpList.contains(brandList.get(i).getKey())) {
						brandList.get(i).setKey("");
					} else {
						tmpList.add(brandList.get(i).getKey());
						keys.put(brandList.get(i).getKey(), i);
					}
				}
				brandAdapter.setDatas(brandList);
				break;
			case WHAT_FAMILY:
				// Same thinning for makes: only the first family of each make keeps its make text,
				// so only that row shows the header.
				familyList = (List<CarFamilyResult>) msg.obj;
				if (tmpList.size() > 0) {
					tmpList.clear();
				}
				if (familyList != null) {
					for (int j = 0; j < familyList.size(); j++) {
						if (tmpList.contains(familyList.get(j).getMakeDesc())) {
							familyList.get(j).setMakeDesc("");
						} else {
							tmpList.add(familyList.get(j).getMakeDesc());
						}
					}
				}
				familyAdapter.setDatas(familyList);
				break;

			case WHAT_YEAR:
				// Flattens each year group into one row per model and sets flag on the first row
				// of each group. Example: a group with 3 models then one with 2 yields 5 rows
				// flagged at positions 0 and 3.
				dateList = (List<CarDateResult<List<CarFileResult>>>) msg.obj;
				if (dateList != null && dateList.size() > 0) {
					for (int x = 0; x < dateList.size(); x++) {
						CarDateResult<List<CarFileResult>> dateResult = dateList.get(x);
						List<CarFileResult> carFileResults = dateResult.getCarFileList();
						if (carFileResults != null && carFileResults.size() > 0) {
							for (int y = 0; y < carFileResults.size(); y++) {
								DataHolder holder = new DataHolder(dateResult.getDesc(),
										carFileResults.get(y).getDesc(), carFileResults.get(y).getVehicleKey(), false,
										dateResult.getVehicleYear(), dateResult.getFamily(), 0);
								if (y == 0) {
									holder.flag = true;
								}
								holderList.add(holder);
							}
						}
					}
				}
				yearAdapter.setDatas(holderList);
				break;
			}
		}

	};

	/**
	 * Runs one request per execute call; params are {what}, {what, brand} or {what, make code,
	 * family}, matching the three request builders.
	 */
	private class CarInfoTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		@Override
		protected void onPostExecute(Object result) {
			closeProgressDialog();
			// The result is "<what>_<response>"; an empty response part counts as a network error.
			String[] resultStr = ((String) result).split("_");
			int what = Integer.parseInt(resultStr[0].trim());
			if (resultStr.length > 1 && resultStr[1].trim().length() > 0) {
				String returnResult = resultStr[1].trim();
				try {
					// The reply is Base64 text holding UTF-8 JSON; once decoded it is parsed with
					// the type for this request code.
					String service = new String(Base64.decodeBase64(returnResult.getBytes()), "UTF-8");
					Tools.debug("NET", TAG, "service return:" + service);
					switch (what) {
					case WHAT_BRAND:
						// The TypeToken keeps the full generic type, which erasure would otherwise
						// lose, so Gson can build the nested lists.
						Type type1 = new TypeToken<BaseMessage<List<CarBrandResult<?>>>>() {
						}.getType();
						BaseMessage<List<CarBrandResult<?>>> message1 = (BaseMessage<List<CarBrandResult<?>>>) JsonBeanTrans
								.json2bean(service, type1);
						// Only a parsed reply with a non-null body reaches the handler; otherwise
						// nothing is posted and the list stays as it was.
						if (message1 != null) {
							if (message1.getBody() != null) {
								List<CarBrandResult<?>> carBrandResult = message1.getBody();
								Message msg = Message.obtain();
								msg.obj = carBrandResult;
								msg.what = WHAT_BRAND;
								handler.sendMessage(msg);
							}
						}

						break;

					case WHAT_FAMILY:
						Type type2 = new TypeToken<BaseMessage<List<CarFamilyResult>>>() {
						}.getType();
						BaseMessage<List<CarFamilyResult>> message2 = (BaseMessage<List<CarFamilyResult>>) JsonBeanTrans
								.json2bean(service, type2);
						if (message2 != null) {
							if (message2.getBody() != null) {
								List<CarFamilyResult> carFamilyResult = message2.getBody();
								Message msg = Message.obtain();
								msg.obj = carFamilyResult;
								msg.what = WHAT_FAMILY;
								handler.sendMessage(msg);
							}
						}

						break;

					case WHAT_YEAR:
						Type type3 = new TypeToken<BaseMessage<List<CarDateResult<List<CarFileResult>>>>>() {
						}.getType();
						BaseMessage<List<CarDateResult<List<CarFileResult>>>> message3 = (BaseMessage<List<CarDateResult<List<CarFileResult>>>>) JsonBeanTrans
								.json2bean(service, type3);
						if (message3 != null) {
							if (message3.getBody() != null) {
								List<CarDateResult<List<CarFileResult>>> carDateResult = message3.getBody();
								Message msg = Message.obtain();
								msg.obj = carDateResult;
								msg.what = WHAT_YEAR;
								handler.sendMessage(msg);
							}
						}
						break;
					}

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

			} else {
				onNetError();
				closeProgressDialog();
			}
		}

		@Override
		protected Object doInBackground(Object... params) {
			// Builds and encodes the request on the background thread and waits there for the
			// server's reply.
			int what = (Integer) params[0];
			String base64 = null;
			switch (what) {
			case WHAT_BRAND:
				base64 = getCarBrandResult();
				break;
			case WHAT_FAMILY:
				base64 = getCarFamilyMessage((String) params[1]);
				break;
			case WHAT_YEAR:
				base64 = getCarDate((String) params[1], (String) params[2]);
				break;
			}
			String result = MessageTool.SendMessageToServer(base64);
			// "<what>_<response>", split again in onPostExecute
			return what + "_" + (result == null ? "" : result);
		}

	}

	/**
	 * A new task is created for every request because an AsyncTask instance can be executed only
	 * once.
	 */
	private void requestCarBrand() {
		carInfoTask = new CarInfoTask();
		carInfoTask.execute(WHAT_BRAND);
	}

	/**
	 * Brand request: service 7001 with an empty body, serialised to JSON and Base64-encoded from
	 * the platform default charset bytes.
	 */
	private String getCarBrandResult() {
		BaseRequestMessage<?> message = new BaseRequestMessage<Object>();
		AutoRequestMessageHeader requestHead = new AutoRequestMessageHeader();
		requestHead.setService(7001);
		requestHead.init(getActivity());
		message.setBody(null);
		message.setHeader(requestHead);
		Type token = new TypeToken<BaseRequestMessage<?>>() {
		}.getType();
		String messageStr = JsonBeanTrans.bean2json(message, token);
		Tools.debug("NET", TAG, "carBrandMessage str:" + messageStr);
		String base64 = new String(Base64.encodeBase64(messageStr.getBytes()));
		return base64;
	}

	/**
	 * Besides starting the request, remembers the chosen brand on both pojos and in brand, so
	 * later compare entries and the price screen carry it.
	 */
	private void requestFamily(String makeDesc) {
		carInfoTask = new CarInfoTask();
		carInfoTask.execute(WHAT_FAMILY, makeDesc);
		if (pojo == null) {
			pojo = new PriceQuerySavePojo();
		}
		brand = makeDesc;
		pojo.setBrand(makeDesc);
		if (pojoDetail == null) {
			pojoDetail = new PriceQuerySavePojo();
		}
		pojoDetail.setBrand(makeDesc);
	}

	/**
	 * Family request: service 7002 with the chosen brand as the body's brand value.
	 */
	private String getCarFamilyMessage(String makecode) {
		BaseRequestMessage<CarFamilyRequest> message = new BaseRequestMessage<CarFamilyRequest>();
		AutoRequestMessageHeader header = new AutoRequestMessageHeader();
		header.setService(7002);
		header.init(getActivity());
		CarFamilyRequest body = new CarFamilyRequest();
		body.setBrand(makecode);
		message.setHeader(header);
		message.setBody(body);
		Type token = new TypeToken<BaseRequestMessage<CarFamilyRequest>>() {
		}.getType();
		String messageStr = JsonBeanTrans.bean2json(message, token);
		Tools.debug("NET", TAG, "carFamilyMessage str:" + messageStr);
		String base64 = new String(Base64.encodeBase64(messageStr.getBytes()));
		return base64;
	}

	/**
	 * Records the make code and family on both pojos, and the make code in makeCode, for later
	 * compare additions and the price screen.
	 */
	private void requestDate(String makecode, String family) {
		carInfoTask = new CarInfoTask();
		carInfoTask.execute(WHAT_YEAR, makecode, family);
		if (pojo == null) {
			pojo = new PriceQuerySavePojo();
		}
		pojo.setMakeCode(makecode);
		makeCode = makecode;
		pojo.setFamily(family);
		if (pojoDetail == null) {
			pojoDetail = new PriceQuerySavePojo();
		}
		pojoDetail.setMakeCode(makecode);
		pojoDetail.setFamily(family);
	}

	/**
	 * Year request: service 7008 with make code and family in the body.
	 */
	private String getCarDate(String makecode, String family) {
		BaseRequestMessage<CarDateRequest> message = new BaseRequestMessage<CarDateRequest>();
		AutoRequestMessageHeader header = new AutoRequestMessageHeader();
		header.setService(7008);
		header.init(getActivity());
		CarDateRequest body = new CarDateRequest();
		body.setMakecode(makecode);
		body.setFamily(family);
		message.setHeader(header);
		message.setBody(body);
		Type token = new TypeToken<BaseRequestMessage<CarDateRequest>>() {
		}.getType();
		String messageStr = JsonBeanTrans.bean2json(message, token);
		Tools.debug("NET", TAG, "carDateRequest str" + messageStr);
		String base64 = new String(Base64.encodeBase64(messageStr.getBytes()));
		return base64;
	}

	/**
	 * Recurses letter by letter toward "A" until a stored key is found. Example: keys {A:0, C:5}:
	 * "B" falls back to "A" and returns 0, "D" falls back to "C" and returns 5; if even "A" is
	 * missing the list is moved to 0 and 0 is returned.
	 */
	private int getSelection(String str) {
		int temp = 0;
		if (keys.get(str) == null) {
			// no brand under this letter: fall back to the previous letter
			if (!"A".equals(str)) {
				char ch = (char) (str.charAt(0) - 1);
				temp = getSelection(ch + "");
			} else {
				list_brand.setSelection(0);
			}
		} else {
			temp = keys.get(str);
		}
		return temp;
	}

	/**
	 * Removes the overlay window added in onCreateView and empties every list and the selection;
	 * refreshTV then recounts against the now-empty rows, resetting the panel's count to 0.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		getActivity().getWindowManager().removeView(overlay);
		brandAdapter.clear();
		familyAdapter.clear();
		yearAdapter.clear();
		selectedCarMap.clear();
		selectedNumber = 0;
		adapter.clear();
		carCompareFragment.refreshTV();
	}
}
