/*
 * Runs a three-step car picker: the user chooses a brand, then a family within it, then a vehicle
 * model, each shown in its own list panel, and only one panel is visible at a time. Each step
 * builds a JSON request, Base64-encodes it and sends it through MessageTool on an AsyncTask. The
 * reply is decoded on the UI thread and passed as a list to the Handler, which fills the matching
 * adapter. Choices build up in the shared info object. A vehicle click puts info in a Bundle,
 * calls setFramentStack and then back().
 */
package com.cydaza.dealer.view;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.cydaza.model.CarSearchRequest;
import com.cydaza.model.SelectCarBrandInfo;
import com.hh.image.AsyncImageView;
import com.hh.util.Tools;
import com.evsabex.auto.util.JsonBeanTrans;
import com.evsabex.message.BaseMessage;
import com.evsabex.message.BaseRequestMessage;
import com.evsabex.message.header.AutoRequestMessageHeader;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

/**
 * 车型选择信息
 * 
 */
public class CarBrandMessageFragment extends BaseFragment 
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// The view is inflated with no parent, so the root's layout params are not resolved
		// against the container. The brand panel starts visible. The adapters are created here but
		// attached to their lists only when the Handler receives data.
		View view = inflater.inflate(R.layout.layout_screening, null);
		text_tv = (TextView)view.findViewById(R.id.layout_screening_text);
		brand_tv = (TextView)view.findViewById(R.id.layout_screening_brand);
		family_tv = (TextView)view.findViewById(R.id.layout_screening_family);
		vehicle_tv  = (TextView)view.findViewById(R.id.layout_screening_vehicle);
		brand_tv.setOnClickListener(clickListener);
		family_tv.setOnClickListener(clickListener);		
		vehicle_tv.setOnClickListener(clickListener);
		vehicle_tv.setVisibility(View.VISIBLE);
		brand_ll  = (LinearLayout)view.findViewById(R.id.layout_screening_brand_ll);
		family_ll  = (LinearLayout)view.findViewById(R.id.layout_screening_family_ll);
		vehicl_ll = (LinearLayout)view.findViewById(R.id.layout_screening_vehicle_ll);
		brand_ll.setVisibility(View.VISIBLE);
		brand_list = (ListView) view.findViewById(R.id.contrast_lv);
		family_list = (ListView) view.findViewById(R.id.layout_screening_family_list);
		vehicle_list = (ListView) view.findViewById(R.id.layout_screening_vehicle_list);
		brand_list.setOnItemClickListener(onItemClickListener);
		family_list.setOnItemClickListener(onItemClickListener);
		vehicle_list.setOnItemClickListener(onItemClickListener);
		brandAdapter = new BrandAdapter();
		familyAdapter = new FamilyAdapter(); 
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The brand request starts here and not in onCreateView because building the message calls
		// head.init(getActivity()), which needs the attached activity.
		reqBrand();
	}
	/**
	 * 请求品牌数据
	 */
	private void reqBrand(){
		CarBrandTask task = new CarBrandTask();
		task.execute();
	}
	private String carBrandMessage()
	{
		// The request has no body, so only the header and its service code reach the server.
		BaseRequestMessage<?> message = new BaseRequestMessage<CarSearchRequest>();
		AutoRequestMessageHeader head = new AutoRequestMessageHeader();
		head.setService(7001);
		head.init(getActivity());
		message.setHeader(head);
		message.setBody(null);
		// A TypeToken keeps the generic type so JsonBeanTrans serializes BaseRequestMessage with
		// its CarSearchRequest parameter.
		Type token = new TypeToken<BaseRequestMessage<CarSearchRequest>>(){}.getType();
		String messageStr = JsonBeanTrans.bean2json(message, token);
		Tools.debug("NET", "carBrandMessage str:" + messageStr);
		// The JSON text is Base64-encoded before sending. The task's onPostExecute reverses this
		// by Base64-decoding the reply and reading it as UTF-8.
		String base64 = new String(Base64.encodeBase64(messageStr.getBytes()));
		return base64;
	}
	/**
	 * 请求车系
	 */
	private void reqFamily(String brand){
		CarFamilyTask task = new CarFamilyTask();
		task.execute(brand);
	}
	/**
	 * 请求车系报文
	 */
	private String carFamilyMessage(String brand){
		// Same shape as carBrandMessage, but with a different service code and a CarFamilyRequest
		// body that carries the chosen brand.
		BaseRequestMessage<CarFamilyRequest> message = new BaseRequestMessage<CarFamilyRequest>();
		AutoRequestMessageHeader head = new AutoRequestMessageHeader();
		head.setService(7002);
		head.init(getActivity());
		CarFamilyRequest body = new CarFamilyRequest();
		body.setBrand(brand);
		message.setHeader(head);
		message.setBody(body);
		Type token = new TypeToken<BaseRequestMessage<CarFamilyRequest>>(){}.getType();
		String messageStr = JsonBeanTrans.bean2json(message, token);
		Tools.debug("NET", "carFamilyMessage str:" + messageStr);
		String base64 = new String(Base64.encodeBase64(messageStr.getBytes()));
		return base64;
	}
	//车型信息
	private void reqDateInfo(String makeCode,String family){
		// The two values are passed as varargs and read back by position in
		// CarDateTask.doInBackground, so their order here must match: makeCode first, then family.
		CarDateTask task = new CarDateTask();
		task.execute(makeCode,family);
	}
	private String carDateMessage(String makeCode,String family){
		// Builds the vehicle request whose body holds the family's makecode and family value, both
		// taken from the family the user picked.
		BaseRequestMessage<CarDateRequest> message = new BaseRequestMessage<CarDateRequest>();
		AutoRequestMessageHeader head = new AutoRequestMessageHeader();
		head.setService(7008);
		head.init(getActivity());
		CarDateRequest body = new CarDateRequest();
		body.setMakecode(makeCode);
		body.setFamily(family);
		message.setHeader(head);
		message.setBody(body);
		Type token = new TypeToken<BaseRequestMessage<CarDateRequest>>(){}.getType();
		String messageStr = JsonBeanTrans.bean2json(message, token);
		Tools.debug("NET", "carDateRequest str:" + messageStr);
		String base64 = new String(Base64.encodeBase64(messageStr.getBytes()));
		return base64;
	}
	/**
	 * Header text that shows the current selection: the brand alone, then the brand plus the
	 * family description.
	 */
	private TextView text_tv;
	private TextView brand_tv;
	private TextView family_tv;
	private TextView vehicle_tv;
	private LinearLayout brand_ll;
	private LinearLayout family_ll;
	private LinearLayout vehicl_ll;
	private ListView brand_list;
	private ListView family_list;
	private ListView vehicle_list;
	private BrandAdapter brandAdapter;
	private FamilyAdapter familyAdapter;
	/**
	 * Switches panels from the three header tabs. The brand tab always opens. The family tab opens
	 * only once info has a brand, and the vehicle tab only once info has a family, so the user
	 * cannot jump ahead of a selection.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v == brand_tv){
				brand_ll.setVisibility(View.VISIBLE);
				family_ll.setVisibility(View.GONE);
				vehicl_ll.setVisibility(View.GONE);
			}else if(v == family_tv){
				if(!TextUtils.isEmpty(info.getBrand())){
					brand_ll.setVisibility(View.GONE);
					family_ll.setVisibility(View.VISIBLE);
					vehicl_ll.setVisibility(View.GONE);
				}
			}else if(v == vehicle_tv){
				if(!TextUtils.isEmpty(info.getFamily())){
					brand_ll.setVisibility(View.GONE);
					family_ll.setVisibility(View.GONE);
					vehicl_ll.setVisibility(View.VISIBLE);
				}
			}
		}
	};
	/**
	 * Created again for each vehicle reply in the Handler, so it is null until the first vehicle
	 * list arrives; onItemClick checks for that.
	 */
	private SectionedItemAdapter adapter;
	/**
	 * Feeds the brand list from the outer datas list, so onItemClick reads the same list by
	 * position.
	 */
	private class BrandAdapter extends BaseAdapter{
		public void setDatas(List<CarBrandResult<?>> data){
			// Replaces the contents of the existing list in place rather than swapping the
			// reference, so datas stays the list onItemClick reads from.
			if(datas != null){
				datas.clear();
				datas.addAll(data);
				notifyDataSetChanged();
			}
		}
		public void clear(){
			datas.clear();
			notifyDataSetChanged();
		}
		@Override
		public int getCount() {
			return datas != null ?datas.size():0;
		}
		@Override
		public Object getItem(int position) {
			// Positions past the end give null instead of throwing.
			return (datas != null && 
					position < datas.size())?
							datas.get(position) : null;
		}
		public CarBrandResult<?> getSelItem(int position){
			return (datas != null && 
					position < datas.size())?
							datas.get(position) : null;					
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null){
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.car_brand_item, null, false);
			}
			AsyncImageView imageView = (AsyncImageView) convertView.findViewById(R.id.brand_iv);
			LinearLayout key_ll = (LinearLayout) convertView.findViewById(R.id.car_brand_item_key_ll);
			TextView key = (TextView) convertView.findViewById(R.id.car_brand_item_key);
			TextView brand_tv = (TextView) convertView.findViewById(R.id.headTxt_tv);
			TextView number_tv = (TextView) convertView.findViewById(R.id.itemVal1_tv);
			ImageView image_iv = (ImageView) convertView.findViewById(R.id.arrow_iv);
			// A row with an empty key hides its letter header. The Handler clears repeated keys,
			// so only the first brand with a given key shows it.
			if(datas!= null && datas.get(position) != null){
				// The default image is set before any URL, so a brand with no image keeps the
				// placeholder, and a recycled row has it in place until its own image loads.
				imageView.setDefaultImageResource(R.drawable.cartypedefault);
				if(!TextUtils.isEmpty(datas.get(position).getImg())){
					imageView.setUrl(datas.get(position).getImg());				
				}
				image_iv.setVisibility(View.VISIBLE);
					CarBrandResult<?> brandInfo = datas.get(position);
				String brand = "";
				if(!TextUtils.isEmpty(brandInfo.getBrand())){
					brand = brandInfo.getBrand();
				}
				brand_tv.setText(brand);
				number_tv.setVisibility(View.GONE);
				key_ll.setVisibility(View.GONE);
				if(!TextUtils.isEmpty(datas.get(position).getKey())){
					key_ll.setVisibility(View.VISIBLE);
					key.setText(datas.get(position).getKey());
				}
			}
			return convertView;
		}
	}
	/**
	 * Holds the choices made so far. A brand click replaces it with a fresh instance, so any
	 * family and vehicle fields from an earlier path are dropped.
	 */
	private SelectCarBrandInfo info = new SelectCarBrandInfo();
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			// Picking a brand moves to the family panel, requests that brand's families and clears
			// the old family rows while the request runs.
			if(parent == brand_list){
				brand_ll.setVisibility(View.GONE);
				family_ll.setVisibility(View.VISIBLE);
				family_list.setVisibility(View.VISIBLE);
				info = new SelectCarBrandInfo();
				info.setBrand(datas.get(position).getBrand());
				text_tv.setText(datas.get(position).getBrand());
				reqFamily(datas.get(position).getBrand());
				if(familyAdapter != null){
					familyAdapter.clear();
				}
			}else if(parent == family_list){
				brand_ll.setVisibility(View.GONE);
				family_ll.setVisibility(View.GONE);
				vehicl_ll.setVisibility(View.VISIBLE);
				info.setFamily(myItems.get(position).getFamily());
				info.setFamily_desc(myItems.get(position).getDesc());
				info.setFamily_img(myItems.get(position).getImg());
				info.setFamily_makecode(myItems.get(position).getMakecode());
				info.setFamily_makeDesc(myItems.get(position).getMakeDesc());
				info.setFamily_vehicle(myItems.get(position).getVehicle());
				// For example, brand "A" and family description "B" give the header text "A B".
				text_tv.setText(new StringBuilder(String.valueOf(info.getBrand())).append(" ").append(info.getFamily_desc()).toString());
				reqDateInfo(info.getFamily_makecode(), info.getFamily());
				// Empties the previous vehicle rows until the new reply builds a fresh adapter.
				if(adapter != null){
					adapter.clear();
				}
			}else if(parent == vehicle_list){
				// The item comes from SectionedItemAdapter. Each of its rows has fileData set,
				// which supplies the vehicle description and key.
				CarDateData seldate = (CarDateData) ((Adapter) parent.getAdapter()).getItem(
						position);
				info.setVehicle_desc(seldate.fileData.getDesc());
				info.setVehicle_key(seldate.fileData.getVehicleKey());
				Bundle bundle = new Bundle();
				bundle.putInt("KEY", 20);
				bundle.putSerializable("key_brandinfo_sel", info);
				setFramentStack(bundle);
				back();	
			}
		}
	};
	/**
	 * Shared by BrandAdapter and onItemClick; filled only through setDatas.
	 */
	private List<CarBrandResult<?>> datas = new ArrayList<CarBrandResult<?>>();
	/**
	 * Shared by FamilyAdapter and onItemClick.
	 */
	private List<CarFamilyResult> myItems = new ArrayList<CarFamilyResult>();
	/**
	 * Reassigned by each SectionedItemAdapter constructor, so it always holds the rows of the
	 * newest vehicle adapter.
	 */
	private List<CarDateData> myItemss = new ArrayList<CarDateData>();
	/**
	 * Values for Message.what that tell the Handler which reply a message carries.
	 */
	private final int H_BRANK = 100;
	private final int H_FAMILY = 200;
	private final int H_VEHICLE = 300;
	/**
	 * Built with the no-argument constructor, so it is tied to the looper of the thread that
	 * creates the fragment. Each task's onPostExecute already runs on the UI thread, so
	 * sendMessage here only defers the work to the next loop pass.
	 */
	private Handler handler = new Handler(){
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case H_BRANK:
				// Clears every repeated key after its first occurrence. For example, keys
				// "A","A","B" become "A","","B", so each letter header appears once. The check is
				// over the whole list, not just neighbouring rows.
				List<String> tempList = new ArrayList<String>();
				List<CarBrandResult<?>> resultData = (List<CarBrandResult<?>>) msg.obj;
				for (int i = 0; i < resultData.size(); i++) {
					if(tempList.contains(resultData.get(i).getKey())){
						resultData.get(i).setKey("");
					}else{
						tempList.add(resultData.get(i).getKey());
					}
				}
				brandAdapter.setDatas(resultData);
				brand_list.setAdapter(brandAdapter);			
				break;
			case H_FAMILY:
				List<CarFamilyResult> familyResultData = (List<CarFamilyResult>) msg.obj;
				// A null list leaves the family panel unchanged.
				if(familyResultData != null){
					familyAdapter.setDatas(familyResultData);
					family_list.setAdapter(familyAdapter);
				}
				break;
			case H_VEHICLE:
				List<CarDateResult<List<CarFileResult>>> vehicleResultData = (List<CarDateResult<List<CarFileResult>>>) msg.obj;
				ArrayList<CarDateData> listData = new ArrayList<CarBrandMessageFragment.CarDateData>();
				// Turns each year group into rows, one per file. The first file of a group gets sl
				// = 1 and the rest keep -1. For example, groups with 2, 0 and 1 files give rows
				// with sl 1, -1, 1, and the empty group adds no row.
				if(vehicleResultData != null && vehicleResultData.size()>0){
					// One entry per year group, rebuilt on each reply.
					CHEESES = new CarDateData[vehicleResultData.size()];						
					for (int i = 0; i < vehicleResultData.size(); i++) {
						CarDateResult<List<CarFileResult>> data = vehicleResultData.get(i);
						CHEESES[i] = new CarDateData(data.getVehicleYear(), data.getDesc(), -1);
						List<CarFileResult> fileresult = data.getCarFileList();
						if(fileresult != null){
							for (int j = 0; j < fileresult.size(); j++) {
								CarDateData cardatedata = new CarDateData(data.getVehicleYear(), data.getDesc(), -1);
								if(j == 0){
									cardatedata.sl = 1;
								}
								cardatedata.fileData=fileresult.get(j);							
								listData.add(cardatedata);
							}							
						}
					}	
					// An empty or null reply skips this step, so the list keeps whatever adapter
					// it had.
					adapter = new SectionedItemAdapter(listData);							
					vehicle_list.setAdapter(adapter);
				}				
				break;
			}
		};
	};
	//车型日期信息
	private CarDateData[] CHEESES = new CarDateData[0];
	/**
	 * One row of the vehicle list. In the Handler, id is the group's vehicle year, name is the
	 * group's description (used as the section header), and fileData is the file shown in the row.
	 */
	class CarDateData{
		public String id;
		public String name;
		public int sl;//大于0表示分组首项
		public CarFileResult fileData;
		public CarDateData(String id, String name, int sl) {
			super();
			this.id = id;
			this.name = name;
			this.sl = sl;
		}					
	}
	/**
	 * 请求车型数据
	 * 
	 *
	 */
	class CarDateTask extends AsyncTask<Object, Object, Object>{
		/**
		 * Runs the vehicle request off the UI thread, then decodes the reply and posts it as
		 * H_VEHICLE. The progress dialog shown in onPreExecute is closed first in onPostExecute.
		 */
		@Override
		protected Object doInBackground(Object... params) {
			String makeCode = (String) params[0];
			String family = (String) params[1];
			String base64 = carDateMessage(makeCode,family);
			String result = MessageTool.SendMessageToServer(base64);
			return result;
		}

		@Override
		protected void onPostExecute(Object result) {
			closeProgressDialog();
			// A null response from MessageTool counts as a network error, and nothing is posted.
			if(result == null){
				onNetError();
			}else{
				String resultStr = (String) result;
				BaseMessage<List<CarDateResult<List<CarFileResult>>>> message = null;
				// A decode or parse failure is logged and leaves message null, so the check below
				// posts nothing and the screen keeps its current rows.
				try {
					String service = new String(Base64.decodeBase64(resultStr.getBytes()),"UTF-8");
					Tools.debug("NET", " service return:" + service);
					message = (BaseMessage<List<CarDateResult<List<CarFileResult>>>>) 
						JsonBeanTrans.json2bean(service, new TypeToken<BaseMessage<List<CarDateResult<List<CarFileResult>>>>>(){}.getType());
				} catch (Exception e) {
					e.printStackTrace();
					Tools.debug('e', "NET", "Exception :" + e.toString());
				}
				if(message != null && message.getBody()!=null){
					List<CarDateResult<List<CarFileResult>>> resultData = message.getBody();
					Message msg = new Message();
					msg.obj = resultData;
					msg.what = H_VEHICLE;
					handler.sendMessage(msg);
				}
			}
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}
	}
	/**
	 * Same flow as CarDateTask for the family request, posting H_FAMILY.
	 */
	class CarFamilyTask extends AsyncTask<Object, Object, Object>{
		@Override
		protected Object doInBackground(Object... params) {
			String brand = (String) params[0];
			String base64 = carFamilyMessage(brand);
			String result = MessageTool.SendMessageToServer(base64);
			return result;
		}

		@Override
		protected void onPostExecute(Object result) {
			closeProgressDialog();
			if(result == null){
				onNetError();
				closeProgressDialog();
			}else{
				String resultStr = (String) result;
				BaseMessage<List<CarFamilyResult>> message = null;
				try {
					String service = new String(Base64.decodeBase64(resultStr.getBytes()),"UTF-8");
					Tools.debug("NET", " service return:" + service);
					message = (BaseMessage<List<CarFamilyResult>>) 
						JsonBeanTrans.json2bean(service, new TypeToken<BaseMessage<List<CarFamilyResult>>>(){}.getType());
				} catch (Exception e) {
					e.printStackTrace();
					Tools.debug('e', "NET", "Exception :" + e.toString());
				}
				if(message != null && message.getBody()!=null){
					List<CarFamilyResult> resultData = message.getBody();
					Message msg = new Message();
					msg.obj = resultData;
					msg.what = H_FAMILY;
					handler.sendMessage(msg);
				}
			}
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}
	}
	/**
	 * Same flow for the brand request. Unlike the other two tasks, it posts H_BRANK only when the
	 * body is non-empty, so an empty reply leaves the brand list untouched.
	 */
	class CarBrandTask extends AsyncTask<Object, Object, Object>{
		@Override
		protected Object doInBackground(Object... params) {
			String base64 = carBrandMessage();
			String result = MessageTool.SendMessageToServer(base64);
			return result;
		}
		@Override
		protected void onPostExecute(Object result) {
			closeProgressDialog();
			if(result == null){
				onNetError();
				closeProgressDialog();
			}else{
				String resultStr = (String) result;
				BaseMessage<List<CarBrandResult<?>>> message = null;
				try {
					String service = new String(Base64.decodeBase64(resultStr.getBytes()),"UTF-8");
					Tools.debug("NET", " service return:" + service);
					message = (BaseMessage<List<CarBrandResult<?>>>) 
						JsonBeanTrans.json2bean(service, new TypeToken<BaseMessage<List<CarBrandResult<?>>>>(){}.getType());
				} catch (Exception e) {
					e.printStackTrace();
					Tools.debug('e', "NET", "Exception :" + e.toString());
				}
				if(message != null && message.getBody()!=null){
					List<CarBrandResult<?>> resultData = message.getBody();
					if(resultData != null && resultData.size() > 0){
						Message msg = new Message();
						msg.obj = resultData;
						msg.what = H_BRANK;
						handler.sendMessage(msg);						
					}

				}
			}
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}
	}
	/**
	 * Shows the families of the chosen brand from myItems. Each row shows only the description;
	 * the arrow, count and price views are hidden.
	 */
	private class FamilyAdapter extends BaseAdapter{
		public void setDatas(List<CarFamilyResult> data){
			// Refills myItems in place, so onItemClick and this adapter keep reading the same
			// list.
			if(myItems != null){
				myItems.clear();
				myItems.addAll(data);
				notifyDataSetChanged();
			}
		}
		public void clear(){
			myItems.clear();
			notifyDataSetChanged();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = (View) LayoutInflater.from(getActivity()).inflate(
						R.layout.car_kind_item_view, parent, false);
			}
			ImageView arrow_iv = (ImageView) convertView.findViewById(R.id.arrow_iv);
			TextView name_tv = (TextView) convertView.findViewById(R.id.kind_name_tv);
			TextView sl_tv = (TextView) convertView.findViewById(R.id.kind_sl_tv);
			TextView price_tv = (TextView) convertView.findViewById(R.id.kind_price_tv);
			name_tv.setVisibility(View.VISIBLE);
			arrow_iv.setVisibility(View.GONE);
			sl_tv.setVisibility(View.GONE);
			price_tv.setVisibility(View.GONE);
			name_tv.setText(myItems.get(position).getDesc());
			return convertView;
		}
		@Override
		public int getCount() {
			return myItems != null?myItems.size():0;
		}

		@Override
		public Object getItem(int position) {
			// Unlike BrandAdapter, there is no bounds check, so the position must be within
			// myItems.
			return myItems != null? myItems.get(position):null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}
	/**
	 * 
	 * 车型选择列表显示
	 */
	private  class SectionedItemAdapter extends BaseAdapter {  
		/**
		 * Sectioned vehicle list. Rows with sl greater than 0 show the group name as a header, and
		 * each row picks its background from its own sl and the next row's sl.
		 */
		public void clear(){
			myItemss.clear();
			notifyDataSetChanged();
		}
	    public SectionedItemAdapter(CarDateData[] items) {  
	        myItemss = Arrays.asList(items);  
	    }  
	    public SectionedItemAdapter(ArrayList<CarDateData> items) {  
	    	// The list is shared by reference, so myItemss and this adapter point to the Handler's
	    	// listData.
	    	myItemss = items;  
	    }  
	  
	    public View getView(int position, View convertView, ViewGroup parent) {     
	        CarDateData item = (CarDateData) getItem(position); 
	        CarDateData itemNext = null;
	        // The last row has no next row, which the background logic treats as the end of a
	        // group.
	        if(position == getCount()-1){
	        	itemNext = null;
	        }else{
	        	itemNext = (CarDateData) getItem(position+1);
	        }
	        if (convertView == null)  
	        {  
	 	        convertView = LayoutInflater.from(getActivity()).inflate(R.layout.car_brand_item_view, parent, false);       
	        }  
	        RelativeLayout brand_rl = (RelativeLayout) convertView.findViewById(R.id.brand_rl);
	        LinearLayout brand_ll = (LinearLayout) convertView.findViewById(R.id.brand_ll);
	        AsyncImageView brand_iv = (AsyncImageView) convertView.findViewById(R.id.brand_iv);
	        TextView head_tv = (TextView) convertView.findViewById(R.id.head_tv);
	        TextView headtxt_tv = (TextView) convertView.findViewById(R.id.headTxt_tv);
	        TextView view = (TextView) convertView.findViewById(R.id.headSl_tv);
	        // The image and the relative layout are hidden on every row, recycled ones included.
	        brand_iv.setVisibility(View.GONE);
	        brand_rl.setVisibility(View.GONE);
	        if(item.sl>0){
	        	head_tv.setText(item.name);
	        	head_tv.setVisibility(View.VISIBLE);
	        }else{
	        	head_tv.setVisibility(View.GONE);
	        }
	        headtxt_tv.setText(item.fileData.getDesc());
	        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) brand_ll.getLayoutParams();
  	        // Reset on every bind, so a recycled row does not keep the gap from its previous use.
  	        params.bottomMargin = 0;
	        // Rows 1, -1, 1 resolve as follows: the first gets the top background; the second is
	        // followed by an sl greater than 0, so it gets the bottom background with a 1-pixel
	        // margin; the third is last and starts its own group, so it gets the single background
	        // with a margin. A margin appears only where a group ends.
	        if(item.sl>0){
	        	if(itemNext!=null && itemNext.sl<=0){
	        		brand_ll.setBackgroundResource(R.drawable.top_background);
	        	}else{
	        		brand_ll.setBackgroundResource(R.drawable.yuan_background);
	  	        	params.bottomMargin = 1;
	        	}
	        }else{
	        	// A row that is not the group's first uses the middle background while the next
	        	// row continues the group; otherwise it closes the group with the bottom
	        	// background.
	        	if(itemNext!=null && itemNext.sl<=0){
	        		brand_ll.setBackgroundResource(R.drawable.middle_background_);
	        	}else{
		        	brand_ll.setBackgroundResource(R.drawable.buttom_background);  
		        	params.bottomMargin = 1;
	        	}
	        }  
	        // The params object is changed in place and set again so the new margin is applied.
	        brand_ll.setLayoutParams(params);
	        return convertView;  
	    }  
	    @Override  
	    public Object getItem(int position)  
	    {  
	        // Reads from the outer myItemss, the list given by the latest constructor call.
	        return myItemss != null ? myItemss.get(position) : null;
	    }  
	  
	    @Override  
	    public long getItemId(int position) {  
	        return position;  
	    }  
	  
	    @Override  
	    public int getCount() {  
	        return myItemss != null ? myItemss.size() : 0;  
	    }  
	  
	  
	}
}
