/*
 * Shows a side-by-side specification comparison of two vehicles whose keys arrive in the key_sel
 * argument. onActivityCreated starts CarComparisonTask, which builds a Base64-encoded JSON
 * request, sends it through MessageTool off the main thread and decodes the reply on the UI
 * thread. The decoded result list goes to handler, which fills the two car headers and passes
 * ItemAdapter the rows produced by CarComparisonData.ToArrayList. The right button flips the
 * adapter between its two row filters and relabels itself to match.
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydaza.dealer.MessageTool;
import com.cydaza.dealer.R;
import com.cydaza.dealer.fragment.BaseFragment;
import com.cydaza.model.CarComparisonData;
import com.cydaza.model.CarComparisonRequest;
import com.cydaza.model.CarComparisonResult;
import com.cydaza.model.Car_BaseParam;
import com.cydaza.model.Car_CarBody;
import com.cydaza.model.Car_EngineInfo;
import com.cydaza.model.Car_Gear;
import com.cydaza.model.Car_Item;
import com.cydaza.model.Car_Standard;
import com.cydaza.model.Car_WheelBrake;
import com.cydaza.model.Car_WheelSteering;
import com.hh.image.AsyncImageView;
import com.hh.util.Tools;
import com.evsabex.auto.util.JsonBeanTrans;
import com.evsabex.message.BaseMessage;
import com.evsabex.message.BaseRequestMessage;
import com.evsabex.message.header.AutoRequestMessageHeader;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

public class ComparisonFragment extends BaseFragment{

    private ListView listView;
    private ItemAdapter adapter;
    private Button left_bu,right_bu,car1_moreinfo_bu,car2_moreinfo_bu;
    private RelativeLayout car1_info_rl,car2_info_rl;
    private LinearLayout car1_info_ll,car2_info_ll,car1_add_ll,car2_add_ll;
    private ProgressBar car1_loading_pb,car2_loading_pb;
    private AsyncImageView car1_img_aiv,car2_img_aiv;
    private TextView car1_brand_tv,car2_brand_tv;
    /**
     * Vehicle keys from the arguments, sent as one string in the request body.
     */
    private String selKeys;
    /**
     * One listener serves all header buttons; each button is identified by comparing the clicked
     * view with the stored fields.
     */
    private View.OnClickListener mOCL = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if(v == left_bu){

                back();

            }else if(v == right_bu){
                // switchShowSameItem returns the new filter state: true sets the label to 显示不同项目
                // and false sets it to 显示全部项目. The state starts as true, so the first click gives
                // false and shows 显示全部项目.
                if(adapter.switchShowSameItem()){
                    right_bu.setText("显示不同项目");
                }else{
                    right_bu.setText("显示全部项目");
                }
            }else if(v == car1_moreinfo_bu){

            }

        }

    };
    @SuppressWarnings("rawtypes")
    private Handler handler = new Handler(){

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {

            if(msg.obj != null){
                List<CarComparisonResult<Car_BaseParam, Car_CarBody, Car_EngineInfo, Car_Gear, Car_WheelSteering, Car_WheelBrake, List<Car_Standard<List<Car_Item>>>>> datalist = (List<CarComparisonResult<Car_BaseParam, Car_CarBody, Car_EngineInfo, Car_Gear, Car_WheelSteering, Car_WheelBrake, List<Car_Standard<List<Car_Item>>>>>) msg.obj;
                // The two headers are filled only when there are at least two results, using the
                // first two in order. With fewer results the add panels stay as they are, but the
                // rows are still passed to the adapter.
                if(datalist.size() > 1){
                    car1_info_ll.setVisibility(View.VISIBLE);
                    car2_info_ll.setVisibility(View.VISIBLE);
                    car1_add_ll.setVisibility(View.GONE);
                    car2_add_ll.setVisibility(View.GONE);
                    car1_img_aiv.setUrl(datalist.get(0).getPic());
                    car2_img_aiv.setUrl(datalist.get(1).getPic());
                    car1_brand_tv.setText(datalist.get(0).getDesc());
                    car2_brand_tv.setText(datalist.get(1).getDesc());
                    Tools.debug("get carDesc"+datalist.get(0).getDesc()+"||"+datalist.get(1).getDesc());
                    // getStandard may return null, so its size is logged only when a list is
                    // present.
                    if(datalist.get(0).getStandard()!=null)
                    Tools.debug("car1 :"+datalist.get(0).getStandard().size());
                    if(datalist.get(1).getStandard()!=null)
                    Tools.debug("car2 :"+datalist.get(1).getStandard().size());
                }

                // addData ignores a null or empty row list and keeps whatever rows are already
                // shown.
                adapter.addData(CarComparisonData.ToArrayList(datalist));
            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.layout_f_comparison, null);
        left_bu = (Button)mView.findViewById(R.id.left_bu);
        left_bu.setOnClickListener(mOCL);
        right_bu = (Button)mView.findViewById(R.id.right_bu);
        right_bu.setOnClickListener(mOCL);
        car1_info_rl = (RelativeLayout)mView.findViewById(R.id.car1_info_rl);
        car2_info_rl = (RelativeLayout)mView.findViewById(R.id.car2_info_rl);
        car1_info_ll = (LinearLayout)mView.findViewById(R.id.car1_info_ll);
        car2_info_ll = (LinearLayout)mView.findViewById(R.id.car2_info_ll);
        car1_add_ll = (LinearLayout)mView.findViewById(R.id.car1_add_ll);
        car2_add_ll = (LinearLayout)mView.findViewById(R.id.car2_add_ll);
        car1_loading_pb = (ProgressBar)mView.findViewById(R.id.car1_loading_pb);
        car2_loading_pb = (ProgressBar)mView.findViewById(R.id.car2_loading_pb);
        car1_img_aiv = (AsyncImageView)mView.findViewById(R.id.car1_img_aiv);
        car2_img_aiv = (AsyncImageView)mView.findViewById(R.id.car2_img_aiv);
        car1_brand_tv = (TextView)mView.findViewById(R.id.car1_brand_tv);
        car2_brand_tv = (TextView)mView.findViewById(R.id.car2_brand_tv);
        car1_moreinfo_bu = (Button)mView.findViewById(R.id.car1_moreinfo_bu);
        car1_moreinfo_bu.setOnClickListener(mOCL);
        car2_moreinfo_bu = (Button)mView.findViewById(R.id.car2_moreinfo_bu);
        car2_moreinfo_bu.setOnClickListener(mOCL);
        listView = (ListView)mView.findViewById(R.id.comparison_lv);
        listView.setDividerHeight(-1);
        // The adapter starts empty and is filled later by handler.
        adapter = new ItemAdapter();
        listView.setAdapter(adapter);

        return mView;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        setCanSliding(false, false);

        // Without arguments no request is sent and the list stays empty.
        Bundle bundle = getArguments();
        if (bundle != null) {
            selKeys = bundle.getString("key_sel");
            reqComparison(selKeys);
        }
    }



    private void reqComparison(String keys){
        CarComparisonTask task = new CarComparisonTask();
        task.execute(keys);
    }

    /**
     * Returns null for null or empty keys. Otherwise it wraps the keys in a request with service
     * code 7072 and serialises it with an explicit generic type token. The JSON bytes, in the
     * platform default charset, are then Base64-encoded.
     */
    private String carComparisonMessage(String keys) {
        if(TextUtils.isEmpty(keys))
            return null;
        BaseRequestMessage<CarComparisonRequest> message = new BaseRequestMessage<CarComparisonRequest>();

        AutoRequestMessageHeader head = new AutoRequestMessageHeader() ;
        head.setService(7072);
        head.init(this.getActivity());


        CarComparisonRequest body = new CarComparisonRequest();
        body.setVehicleKey(keys);

        message.setHeader(head);
        message.setBody(body);

        Type token = new TypeToken<BaseRequestMessage<CarComparisonRequest>>() {
        }.getType();


        String messageStr = JsonBeanTrans.bean2json(message, token);
        Tools.debug("NET", "carComparisonMessage str:" + messageStr);



        String value = new String(Base64.encodeBase64(messageStr.getBytes()));
        return value;
    }

    @SuppressWarnings("unchecked")
    class CarComparisonTask extends AsyncTask<Object,Object ,Object > {

        /**
         * Runs off the UI thread, so it only builds and sends the request and leaves all view work
         * to onPostExecute.
         */
        @Override
        protected Object doInBackground(Object... args) {
            String keys = (String)args[0];
            String base64 = null;
            base64 = carComparisonMessage(keys);
            String result = MessageTool.SendMessageToServer(base64);
            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            closeProgressDialog();
            // A null reply reports a network error. Otherwise the reply is Base64-decoded as UTF-8
            // and parsed as a list of comparison results.
            if (result == null) {
                onNetError();
            }else {
                BaseMessage<List<CarComparisonResult<Car_BaseParam, Car_CarBody, Car_EngineInfo, Car_Gear, Car_WheelSteering, Car_WheelBrake, List<Car_Standard<List<Car_Item>>>>>> message = null;
                String resultStr = (String) result;

                try {
                    String service = new String(Base64.decodeBase64(resultStr.getBytes()), "UTF-8");
                    Tools.debug("NET",  " service return:" + service);
                    message = (BaseMessage<List<CarComparisonResult<Car_BaseParam, Car_CarBody, Car_EngineInfo, Car_Gear, Car_WheelSteering, Car_WheelBrake, List<Car_Standard<List<Car_Item>>>>>>)JsonBeanTrans.json2bean(service, new TypeToken<BaseMessage<List<CarComparisonResult<Car_BaseParam, Car_CarBody, Car_EngineInfo, Car_Gear, Car_WheelSteering, Car_WheelBrake, List<Car_Standard<List<Car_Item>>>>>>>(){}.getType());

                } catch (Exception e) {
                    e.printStackTrace();
                    Tools.debug('e',"NET",  "Exception :" + e.toString() );
                }
                if (message == null || message.getBody() == null) {
                }else {
                    List<CarComparisonResult<Car_BaseParam, Car_CarBody, Car_EngineInfo, Car_Gear, Car_WheelSteering, Car_WheelBrake, List<Car_Standard<List<Car_Item>>>>> resultdata
                            = message.getBody();
                    // The body list travels to handler in Message.obj, where it is cast back to
                    // the same generic type.
                    Message msg = new Message();
                    msg.obj = resultdata;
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
     * Holds the flattened comparison rows. Each row carries a section name, an item name, a tag
     * that controls which parts are visible, and the values for each car.
     */
    private class ItemAdapter extends BaseAdapter{
        private ArrayList<CarComparisonData> datas  = new ArrayList<CarComparisonData>();
        /**
         * Replaces all rows with the new list and refreshes the view. A null or empty list is
         * ignored, so this method cannot clear the list.
         */
        public void addData(ArrayList<CarComparisonData> list){

            if(list == null || list.size() <= 0)
                return;
            datas.clear();
            datas.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Starts as true. Each toggle flips it and replaces datas with whatever
         * CarComparisonData.ShowSameItem returns for the new state.
         */
        private boolean isShowSameItem = true;
        public boolean switchShowSameItem(){


            isShowSameItem = isShowSameItem?false:true;

            datas = CarComparisonData.ShowSameItem(isShowSameItem, datas);
            notifyDataSetChanged();

            return isShowSameItem;
        }
        @Override
        public int getCount() {
            // datas is reassigned by switchShowSameItem, so both accessors check for a null list
            // before using it.
            return datas!=null?datas.size():0;
        }

        @Override
        public Object getItem(int position) {
            return datas!=null?datas.get(position):null;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so rows are identified by position alone.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CarComparisonData cdata = datas.get(position);
            ViewHolder holder;
            // A new row caches its child views in a ViewHolder stored as the view's tag. A
            // recycled row reads them back from the tag instead of looking them up again.
            if(convertView == null){
                convertView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.car_comparison_item, null, false);
                holder = new ViewHolder();
                holder.typename_ll = (LinearLayout) convertView.findViewById(R.id.car_typename_ll);
                holder.itemInfo_ll = (LinearLayout) convertView.findViewById(R.id.itemInfo_ll);
                holder.typename_tv = (TextView) convertView.findViewById(R.id.car_typename_tv);
                holder.itemName_tv = (TextView) convertView.findViewById(R.id.itemName_tv);
                holder.itemVal1_tv = (TextView) convertView.findViewById(R.id.itemVal1_tv);
                holder.itemVal2_tv = (TextView) convertView.findViewById(R.id.itemVal2_tv);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }


            if(cdata != null){
                holder.typename_tv.setText(cdata.getTypeName());
                holder.itemName_tv.setText(cdata.getItemName());
                // Visibility is reset on every bind because row views are recycled.
                holder.itemInfo_ll.setVisibility(View.VISIBLE);
                // Tag 1 shows the section header above the item, 0 hides the header, and -1 hides
                // both header and item. Any other tag leaves itemInfo_ll visible and typename_ll
                // as the recycled view had it.
                if(cdata.getTag() == 1){
                    holder.typename_ll.setVisibility(View.VISIBLE);
                }else if(cdata.getTag() == 0){
                    holder.typename_ll.setVisibility(View.GONE);
                }else if(cdata.getTag() == -1){
                    holder.itemInfo_ll.setVisibility(View.GONE);
                    holder.typename_ll.setVisibility(View.GONE);
                }

                // Values are written only when at least two exist: index 0 goes to the first car
                // column and index 1 to the second. With fewer values, both value views keep the
                // text from their last bind.
                if(cdata.getItemValues().length > 1){
                    holder.itemVal1_tv.setText(cdata.getItemValues()[0]);
                    holder.itemVal2_tv.setText(cdata.getItemValues()[1]);
                }

            }

            return convertView;
        }


        /**
         * Caches the six child views of one car_comparison_item row.
         */
        class ViewHolder{
            LinearLayout typename_ll,itemInfo_ll;
            TextView typename_tv,itemName_tv,itemVal1_tv,itemVal2_tv;

        }
    }
}
